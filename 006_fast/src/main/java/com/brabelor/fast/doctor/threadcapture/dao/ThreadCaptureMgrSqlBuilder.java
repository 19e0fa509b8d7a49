/*
 * Produces SQL text for the T_S_MT_THREAD_PLAN table. It builds a select and a count query that
 * can be filtered by template name, and fixed update and insert statements that
 * ThreadCaptureMgrDao binds by position. Table and column names go through the two enums and the
 * DBNameResolver. The generic build methods and the recycle and log-sequence names return null.
 * Filter clauses each end in "and ", and that trailing text is trimmed before WHERE is added.
 */
package com.brabelor.fast.doctor.threadcapture.dao;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * @ClassName: ThreadCaptureMgrSqlBuilder
 */
public class ThreadCaptureMgrSqlBuilder implements SQLBuilder {
    /**
     * 日志对象
     */
    private static Logger logger = LogManager.getLogger(ThreadCaptureMgrSqlBuilder.class);

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {

        // The enum constant is passed to the resolver instead of a literal. Its toString is
        // "T_S_MT_THREAD_PLAN".
        return dbNameResolver.getTableName(ThreadCaptureMgrTableName.ThreadCaptureMgrTableName);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
    	 // name must match a ThreadCaptureMgrColumnName constant exactly. For example,
    	 // "c_SERVER_IP" gives the C_SERVER_IP column, while any other spelling or case makes
    	 // valueOf throw IllegalArgumentException.
    	 return dbNameResolver.getColumnName(ThreadCaptureMgrColumnName.valueOf(name));
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String retSql = "";

        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        // Eighteen columns are read, including C_CREATE_BY and C_CREATE_TIME. Here the table name
        // is written as a literal rather than resolved.
        buf.append("select a.C_IDEN, a.C_TEMPLATE_NAME, a.C_SERVER_IP,"
                + " a.C_SERVER_IP_PORT, a.C_GENERATE_TYPE, a.D_BEGIN_TIME,"
                + " a.D_END_TIME, a.N_GENERATE_GAP, a.N_GENERATE_GAP_UNIT,"
                + " a.N_CPU_OCCUPY, a.N_ROM_OCCUPY, a.N_CHECK_STATE,"
                + " a.C_CHECK_TIME, a.C_CHECK_BY, a.C_UPDATE_BY,"
                + " a.C_UPDATE_TIME, a.C_CREATE_BY, a.C_CREATE_TIME ");
        buf.append(" from T_S_MT_THREAD_PLAN a ");
        try {
            setWhereSql( whereBuf, paraNameList);

            if (whereBuf.length() > 0) {
                // Cutting the last 4 characters removes the final "and ". With
                // ["C_TEMPLATE_NAME"], the buffer " C_TEMPLATE_NAME like ? and " becomes "
                // C_TEMPLATE_NAME like ? " after " where ".
                buf.append(" where ").append(whereBuf.substring(0, whereBuf.length() - 4));
            }

            retSql = buf.toString();
        } catch (Exception ex) {
            // An exception such as a null paraNameList is logged and swallowed. retSql stays the
            // empty string, so the caller gets "" instead of an exception.
            logger.error("获取Sql失败："+ex.getMessage(), ex);
        } finally {
            // retSql was already copied out by toString, so clearing the buffers here leaves the
            // returned text intact.
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(whereBuf);

        }

        return retSql;
    }
    

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {

        String retSql = "";

        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();

        try {
            setWhereSql( valueFieldbuf, paraNameList);
            // Uses the same filter as the select query, so counts match the rows it returns. With
            // no recognised names there is no WHERE and every row is counted.
            buf.append(" SELECT count(*) as CNT ");
            buf.append(" FROM T_S_MT_THREAD_PLAN a ");
            if (valueFieldbuf.length() > 0) {
                buf.append(" WHERE ").append(valueFieldbuf.substring(0, valueFieldbuf.length() - 4));
            }

            retSql = buf.toString();
        } catch (Exception ex) {
            logger.error("获取Sql失败："+ex.getMessage(), ex);
        } finally {
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }

        return retSql;
    }

    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        for (String para : paraNameList) {
            // Only C_TEMPLATE_NAME, matched case-insensitively, adds a clause, and every other
            // name is ignored. No wildcards are added, so any pattern must be in the bound value.
            if (para.equalsIgnoreCase("C_TEMPLATE_NAME")) {
                valueFieldbuf.append(" C_TEMPLATE_NAME like ? and ");
            }
        }
    }

    public String getUpdateSql() {
        StringBuffer sqlbuf = new StringBuffer();
        // Fifteen placeholders: fourteen set columns, then c_iden. ThreadCaptureMgrDao binds them
        // in this order, so any reordering must be matched there. The template name and creator
        // columns are never updated.
        sqlbuf.append("update T_S_MT_THREAD_PLAN set c_server_ip = ?, c_server_ip_port = ?, "
                + "c_generate_type = ?, d_begin_time = ?, d_end_time = ?, "
                + "n_generate_gap = ?, n_generate_gap_unit = ?, "
                + "n_cpu_occupy = ?, n_rom_occupy = ?,"
                + " n_check_state = ?, c_check_time = ?, c_check_by = ?, "
                + "c_update_by = ?, c_update_time = ? where c_iden = ? ");
        return sqlbuf.toString();
    }

    public String getInsertSql() {
        StringBuffer sqlbuf = new StringBuffer();
        // Sixteen columns match sixteen placeholders, with c_iden first. The creator columns are
        // left out.
        sqlbuf.append("insert into T_S_MT_THREAD_PLAN (c_iden, c_template_name,"
                + " c_server_ip, c_server_ip_port, c_generate_type, d_begin_time, "
                + "d_end_time, n_generate_gap, n_generate_gap_unit, n_cpu_occupy, n_rom_occupy, n_check_state,"
                + " c_check_time, c_check_by, c_update_by, c_update_time) "
                + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        return sqlbuf.toString();
    }
}
