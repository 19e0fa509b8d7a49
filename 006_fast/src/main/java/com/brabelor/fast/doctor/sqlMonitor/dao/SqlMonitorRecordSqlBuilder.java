/*
 * Supplies SqlMonitorRecordDao with the SQL text for the T_S_MT_SQL monitor table. Insert, state
 * update, delete by file name and the two node queries are fixed literals with positional
 * parameters. The two condition builders assemble a select or a count from a list of parameter
 * names through setWhereSql. The generic build, recycle and log-sequence methods return null here,
 * and only the table and column names go through the DBNameResolver.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class SqlMonitorRecordSqlBuilder implements SQLBuilder {
    private static Logger logger = LogManager.getLogger(SqlMonitorRecordSqlBuilder.class);

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The resolver receives the enum constant, whose toString yields T_S_MT_SQL.
        return dbNameResolver.getTableName(SqlMonitorRecordTableName.sqlMonitorRecordTableName);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The property name is looked up with SqlMonitorRecordColumnName.valueOf, so it must match
        // a constant's name exactly.
        return dbNameResolver.getColumnName(SqlMonitorRecordColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * Placeholders appear in the order of paraNameList, so the caller must bind values in that
     * order; on failure the error is logged and an empty string is returned.
     */
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();

        buf.append("select a.c_iden, a.c_ip, a.n_port, a.c_type, a.c_metric, a.n_threshold, a.c_threshold_unit, a.n_topn, a.d_begin, a.d_end, " +
                "a.n_period, a.c_period_unit, a.c_filename, a.d_create_time, " +
                "a.c_state ");
        buf.append(" from T_S_MT_SQL a ");
        try {
            setWhereSql(whereBuf, paraNameList);

            if (whereBuf.length() > 0) {
                // Each condition ends in "and ", so dropping the last four characters turns two
                // entries into " C_TYPE = ? and  C_IP = ? "; when no name is recognised, no where
                // clause is added.
                buf.append(" where ").append(whereBuf.substring(0, whereBuf.length() - 4));
            }
            retSql = buf.toString();
        } catch (Exception ex) {
            logger.error("获取Sql失败：" + ex.getMessage(), ex);
        } finally {
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(whereBuf);
        }
        return retSql;
    }


    /**
     * Uses the same conditions as getQueryConditionSql, so the same parameter values bind to both,
     * and it returns the count under the alias CNT.
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        try {
            setWhereSql(valueFieldbuf, paraNameList);
            buf.append(" SELECT count(*) as CNT ");
            buf.append(" FROM T_S_MT_SQL a ");
            if (valueFieldbuf.length() > 0) {
                buf.append(" WHERE ").append(valueFieldbuf.substring(0, valueFieldbuf.length() - 4));
            }
            retSql = buf.toString();
        } catch (Exception ex) {
            logger.error("获取Sql失败：" + ex.getMessage(), ex);
        } finally {
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }
        return retSql;
    }

    public String getDeleteRecordByFileNameSql() {
        return "delete from T_S_MT_SQL where c_filename = ? ";
    }

    public String getUpdateRecordStateSql() {
        return "update T_S_MT_SQL set c_state = ? where c_iden = ?";
    }

    public String getQueryReloadRecord() {
        // Four placeholders: type, a timestamp that d_begin must be at or after, ip and port.
        return "select a.c_iden, a.c_ip, a.n_port, a.c_type, a.c_metric, a.n_threshold, a.c_threshold_unit, a.n_topn, a.d_begin, a.d_end, " +
                "a.n_period, a.c_period_unit, a.c_filename, a.d_create_time, " +
                "a.c_state from T_S_MT_SQL a where a.c_type = ? and a.d_begin >= ? and a.c_ip = ? and a.n_port = ? ";
    }

    public String getQueryAbortRecord() {
        // Differs from the reload query only in taking d_begin before the bound and leaving out
        // rows whose state is COMPLETE.
        return "select a.c_iden, a.c_ip, a.n_port, a.c_type, a.c_metric, a.n_threshold, a.c_threshold_unit, a.n_topn, a.d_begin, a.d_end, " +
                "a.n_period, a.c_period_unit, a.c_filename, a.d_create_time, " +
                "a.c_state from T_S_MT_SQL a where a.c_type = ? and a.d_begin < ? and a.c_ip = ? and a.n_port = ? and a.c_state != 'COMPLETE'";
    }

    public String getInsertSql() {
        StringBuffer buf = new StringBuffer();
        buf.append(" insert into T_S_MT_SQL ");
        buf.append(" (c_iden, c_ip, n_port, c_type, c_metric, n_threshold, c_threshold_unit, n_topn, d_begin, d_end, n_period, c_period_unit, " +
                "c_filename, d_create_time, c_state) ");
        // Fifteen placeholders, one per column above, bound by index in
        // SqlMonitorRecordDao.insert.
        buf.append(" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
        return buf.toString();
    }

    /**
     * Appends one condition per recognised name, ignoring case; unknown names add nothing, and a
     * duplicate name adds its condition twice.
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        for (String para : paraNameList) {
            if (para.equalsIgnoreCase("C_TYPE")) {
                valueFieldbuf.append(" C_TYPE = ? and ");
            } else if (para.equalsIgnoreCase("C_IP")) {
                valueFieldbuf.append(" C_IP = ? and ");
            } else if (para.equalsIgnoreCase("N_PORT")) {
                valueFieldbuf.append(" N_PORT = ? and ");
            } else if (para.equalsIgnoreCase("C_METRIC")) {
                valueFieldbuf.append(" C_METRIC = ? and ");
            } else if (para.equalsIgnoreCase("D_BEGIN")) {
                // D_BEGIN and D_END both filter D_CREATE_TIME as an inclusive range; the bounds
                // are bound as strings in the pattern yyyy-mm-dd hh24:mi:ss.ff9 and converted by
                // to_timestamp.
                valueFieldbuf.append(" D_CREATE_TIME >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss.ff9') and ");
            } else if (para.equalsIgnoreCase("D_END")) {
                valueFieldbuf.append(" D_CREATE_TIME <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss.ff9') and ");
            }
        }
    }
}
