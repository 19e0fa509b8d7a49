/*
 * Builds Oracle SQL text for listing, counting, deleting and permission-filtering import
 * configurations, and runs none of it itself. The list query and the count share buildWhereSql,
 * which turns a list of condition names into placeholder clauses. It reorders that list in place,
 * so the list the caller holds afterwards follows the order of the clauses the loop appended. The
 * other methods return fixed statements whose ? marks take either a scalar or a collection
 * unnested with table(). The V_V_IMP_DEPLOY view serves most listings, while T_V_IMP_DEPLOY serves
 * deletes, regex lookups and some listings.
 */
package com.brabelor.fast.dataintegration.imp.impcfg.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 导入接口配置的SQL构造器
 */
public class ImpCfgSqlBuilder implements SQLBuilder {

    public String buildDeleteSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbnameresolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbnameresolver,
                                          String propertyName) {
        // valueOf needs the exact constant name, case included, such as "c_CFG_CODE" or
        // "modifyDate". Any other name throws IllegalArgumentException before the resolver is
        // called.
        return dbnameresolver.getColumnName(ImpCfgColumnName
                .valueOf(propertyName));
    }

    public String getRecycleTableName(DBNameResolver dbnameresolver) {
        return dbnameresolver.getTableName(ImpCfgTableName.recycle);
    }

    @Override
    public String getTableName(DBNameResolver dbnameresolver) {
        return dbnameresolver.getTableName(ImpCfgTableName.IC_CFG);
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        // The count uses alias a because every clause from buildWhereSql is qualified with a.
        String queryCountSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer fieldValueBuf = new StringBuffer();
        try {
            buf.append("SELECT COUNT(*) AS CNT FROM ").append("V_V_IMP_DEPLOY");
            buf.append(" a ");

            //构造查询条件子句
            buildWhereSql(fieldValueBuf, paraNameList);
            // If buildWhereSql appended nothing, the WHERE keyword is left out and the whole view
            // is counted.
            if (fieldValueBuf.length() > 0) {
                buf.append(" WHERE ").append(fieldValueBuf);
            }

            queryCountSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            // Clearing the buffer in finally does not change the returned string, because toString
            // already copied its contents.
            StringUtil.clearStringBuffer(buf);
        }
        return queryCountSql;
    }

    /**
     * 模糊查询
     */
    private void buildWhereSql(StringBuffer buf, List<String> paraNameList) {
        // This clause is built from the list as passed, before the reordering below.
        buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));

        // Removes every C_CFG_CODE and C_CFG_NAME entry (case-insensitive) and puts one of each
        // back at the front, code first. For example, [C_DV_FILE_TYPE, C_CFG_NAME, C_CFG_CODE]
        // becomes [C_CFG_CODE, C_CFG_NAME, C_DV_FILE_TYPE]. The list must be modifiable, and
        // repeating the call yields the same order.
        boolean hasCfgCode = false, hasCfgName = false;
        Iterator<String> it = paraNameList.iterator();
        while (it.hasNext()) {
            String paraName = it.next();
            if (ImpCfgColumnName.c_CFG_CODE.toString().equalsIgnoreCase(
                    paraName)) {
                hasCfgCode = true;
                it.remove();
                // Scanning stops once both names are found, so a duplicate that comes later stays
                // in the list but adds no clause. Duplicates met earlier are removed, and only one
                // of each is re-added.
                if (hasCfgName)
                    break;
            } else if (ImpCfgColumnName.c_CFG_NAME.toString()
                    .equalsIgnoreCase(paraName)) {
                hasCfgName = true;
                it.remove();
                if (hasCfgCode)
                    break;
            }
        }

        if (hasCfgName)
            paraNameList.add(0, ImpCfgColumnName.c_CFG_NAME.toString());
        if (hasCfgCode)
            paraNameList.add(0, ImpCfgColumnName.c_CFG_CODE.toString());

        // When both code and name are present, they form one OR group. Continuing the example, the
        // result is (a.C_CFG_CODE LIKE ? OR a.C_CFG_NAME LIKE ?) AND a.C_DV_FILE_TYPE = ?. hasAdd
        // stops the group from being written twice. LIKE adds no % here, so any wildcard must be
        // in the bound value.
        boolean hasAdd = false;
        for (String fieldedName : paraNameList) {
            if (fieldedName
                    .equalsIgnoreCase(ImpCfgColumnName.c_CFG_CODE.toString())) {
                if (hasCfgCode && hasCfgName) {
                    if (!hasAdd) {
                        buf.append(
                                " (a." + ImpCfgColumnName.c_CFG_CODE.toString()
                                        + " LIKE ? OR a."
                                        + ImpCfgColumnName.c_CFG_NAME.toString()
                                        + " LIKE ? ) AND ");
                        hasAdd = true;
                    }
                    continue;
                }
                // Only one of code or name is present here, so it gets its own LIKE clause.
                buf.append(" a." + ImpCfgColumnName.c_CFG_CODE.toString()
                        + " LIKE ? AND ");
            } else if (fieldedName
                    .equalsIgnoreCase(ImpCfgColumnName.c_CFG_NAME.toString())) {
                if (hasCfgCode && hasCfgName) {
                    if (!hasAdd) {
                        buf.append(
                                " (a." + ImpCfgColumnName.c_CFG_NAME.toString()
                                        + " LIKE ? OR a."
                                        + ImpCfgColumnName.c_CFG_CODE.toString()
                                        + " LIKE ? ) AND ");
                        hasAdd = true;
                    }
                    continue;
                }
                buf.append(" a." + ImpCfgColumnName.c_CFG_NAME.toString()
                        + " LIKE ? AND ");
            } else if (fieldedName
                    .equalsIgnoreCase(ImpCfgColumnName.c_DV_DIF_CODE.toString()))
                buf.append(" a." + ImpCfgColumnName.c_DV_DIF_CODE.toString()
                        + " = ? AND ");
            else if (fieldedName.equalsIgnoreCase(
                    ImpCfgColumnName.c_DV_FILE_TYPE.toString()))
                buf.append(" a." + ImpCfgColumnName.c_DV_FILE_TYPE.toString()
                        + " = ? AND ");
            else if (fieldedName.equalsIgnoreCase("C_DEL_TIME_START")) {// 用于回收站 时间段的查询
                // These two names have no enum constant; they bound a.C_DEL_TIME inclusively on
                // both ends. Names that match no branch add no clause.
                buf.append("a.C_DEL_TIME >= ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DEL_TIME_END")) {
                buf.append("a.C_DEL_TIME <= ? AND ");
            }
        }

        // Every clause ends with " AND ", the separator passed to delLastSplitMark. An empty
        // buffer skips the call.
        if (buf.length() > 0)
            StringUtil.delLastSplitMark(buf, " AND ");
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        try {
            // The left join adds C_MATCH_REGEX from T_V_IMP_DEPLOY to each view row. The subquery
            // renames its code column to cfgCode, so the unqualified C_CFG_CODE in ORDER BY can
            // only mean the view's column.
            sqlBuffer.append("SELECT A.*, b.C_MATCH_REGEX FROM ").append(
                    "V_V_IMP_DEPLOY A");
            sqlBuffer.append(" left join " +
                    "(select c_match_regex,c_cfg_code as cfgCode from t_v_imp_deploy) b " +
                    "on a.c_cfg_code = b.cfgCode ");
            //构造查询条件子句
            buildWhereSql(valueFieldbuf, paraNameList);
            if (valueFieldbuf.length() > 0)
                sqlBuffer.append(" WHERE ").append(valueFieldbuf);
            // Rows are ordered newest C_UPDATE_TIME first, then by C_DV_DIF_CODE and C_CFG_CODE.
            sqlBuffer.append(" ORDER BY "
                    + ImpCfgColumnName.modifyDate.toString() + " DESC, "
                    + ImpCfgColumnName.c_DV_DIF_CODE.toString() + ","
                    + ImpCfgColumnName.c_CFG_CODE.toString());
            querySql = sqlBuffer.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(sqlBuffer);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }
        return querySql;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // Uses the recycle constant, the same one getRecycleTableName passes.
        return dbNameResolver.getLogSequenceName(ImpCfgTableName.recycle);
    }

    /**
     * 获得删除SQL语句
     *
     * @return String SQL语句
     */
    public String getDeleteSql() {
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM T_V_IMP_DEPLOY ");
        // Binds one collection of configuration codes, unnested with table(), so many rows are
        // deleted in one statement. An empty collection deletes nothing.
        buf.append(" WHERE C_CFG_CODE IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }

    /**
     * 获取有权限的接口配置信息
     *
     * @return
     */
    public String getCfgInfoList() {
        StringBuffer buf = new StringBuffer();
        // Binds the user code first, then a collection of post codes. A row is returned only if a
        // D_IF role with N_CHECK_STATE = 1 is linked to its C_CFG_CODE in T_S_ROLE_RELA and to one
        // of the listed posts of that user. NVL uses the T_S_INF_VAR name and falls back to the
        // vocabulary name when it is null.
        buf.append(" SELECT A.*, NVL(INF.C_INF_NAME,VOC.C_DV_NAME) AS C_DV_NAME ");
        buf.append(" FROM V_V_IMP_DEPLOY A ");
        buf.append(" LEFT JOIN T_S_INF_VAR INF ");
        buf.append(" ON A.C_DV_DIF_CODE = INF.C_INF_CODE ");
        buf.append(" LEFT JOIN (SELECT * FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE='DIF_CODE' ) VOC ");
        buf.append(" ON A.C_DV_DIF_CODE = VOC.C_DV_CODE ");
        buf.append(" WHERE EXISTS ");
        buf.append(" (SELECT * ");
        buf.append(" FROM T_S_ROLE_RELA B ");
        buf.append(" WHERE B.C_ROLE_CODE IN (SELECT C_ROLE_CODE ");
        buf.append(" FROM T_S_ROLE ");
        buf.append(" WHERE C_ROLE_SYSCLS = 'D_IF' ");
        buf.append(" AND N_CHECK_STATE = 1) ");
        buf.append(" AND EXISTS (SELECT C1.*, C2.C_ROLE_CODE ");
        buf.append(" FROM T_S_USER_RELA C1, T_S_POST_RELA C2 ");
        buf.append(" WHERE C1.C_USER_CODE = ? ");
        buf.append(" AND C1.C_POST_CODE in (select * from table(?)) ");
        buf.append(" AND C1.C_POST_CODE = C2.C_POST_CODE ");
        buf.append(" AND B.C_ROLE_CODE = C2.C_ROLE_CODE) ");
        buf.append(" AND B.C_FUN_CODE = A.C_CFG_CODE) ");
        buf.append(" ORDER BY VOC.N_ORDER,A.C_CFG_CODE ");
        return buf.toString();
    }

    public String getCfgInfoListWithFastRight() {
        StringBuffer buf = new StringBuffer();
        // No role check applies: one bound code collection selects rows straight from the tables
        // rather than the views. There is no ORDER BY, so row order is unspecified.
        buf.append(" SELECT A.*, NVL(INF.C_INF_NAME,VOC.C_DV_NAME) AS C_DV_NAME ");
        buf.append(" FROM T_V_IMP_DEPLOY A ");
        buf.append(" LEFT JOIN T_S_INF_VAR INF ");
        buf.append(" ON A.C_DV_DIF_CODE = INF.C_INF_CODE ");
        buf.append(" LEFT JOIN (SELECT * FROM T_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE='DIF_CODE' ) VOC ");
        buf.append(" ON A.C_DV_DIF_CODE = VOC.C_DV_CODE ");
        buf.append(" WHERE A.C_CFG_CODE IN  ");
        buf.append(" (select * from table(?)) ");
        return buf.toString();
    }

    /**
     * 用于角色配置权限的查询语句
     */
    public String getImpCfgRightData() {
        StringBuffer buf = new StringBuffer();
        // Builds a two-level tree. Each configuration row names its C_DV_DIF_CODE as parent, and
        // each DIF_CODE vocabulary entry becomes a group row under the literal '[root]'. UNION
        // also drops exact duplicate rows.
        buf.append(" SELECT C_CFG_CODE, C_CFG_NAME, C_DV_DIF_CODE AS C_CFG_CODE_P ,C_UPDATE_TIME");
        buf.append("   FROM V_V_IMP_DEPLOY ");
        buf.append(" UNION ");
        buf.append(" SELECT C_DV_CODE AS C_CFG_CODE, ");
        buf.append("    C_DV_NAME AS C_CFG_NAME, ");
        // Oracle treats '' as NULL, and NULLs sort first under DESC, so group rows come before
        // configuration rows.
        buf.append(" '[root]' AS C_CFG_CODE_P ,'' as C_UPDATE_TIME");
        buf.append("  FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE = 'DIF_CODE' ");
        buf.append(" ORDER BY C_UPDATE_TIME DESC, C_CFG_CODE_P, C_CFG_CODE ");
        return buf.toString();
    }

    public String getImpCfgRightDataByCodes() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C_CFG_CODE, C_CFG_NAME, C_DV_DIF_CODE AS C_CFG_CODE_P ,C_UPDATE_TIME");
        // Only the configuration half is filtered by the bound collection; every DIF_CODE group
        // row is still returned.
        buf.append("   FROM V_V_IMP_DEPLOY where C_CFG_CODE in (select * from table(?)) ");
        buf.append(" UNION ");
        buf.append(" SELECT C_DV_CODE AS C_CFG_CODE, ");
        buf.append("    C_DV_NAME AS C_CFG_NAME, ");
        buf.append(" '[root]' AS C_CFG_CODE_P ,'' as C_UPDATE_TIME");
        buf.append("  FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE = 'DIF_CODE' ");
        buf.append(" ORDER BY C_UPDATE_TIME DESC, C_CFG_CODE_P, C_CFG_CODE ");
        return buf.toString();
    }

    public String queryImpCfgRightDataByDifCode() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C_CFG_CODE, C_CFG_NAME, C_DV_DIF_CODE AS C_CFG_CODE_P ,C_UPDATE_TIME");
        buf.append("   FROM V_V_IMP_DEPLOY ");
        // One scalar parameter limits configurations to a single C_DV_DIF_CODE, while all group
        // rows are still returned.
        buf.append(" WHERE C_DV_DIF_CODE = ? ");
        buf.append(" UNION ");
        buf.append(" SELECT C_DV_CODE AS C_CFG_CODE, ");
        buf.append("    C_DV_NAME AS C_CFG_NAME, ");
        buf.append(" '[root]' AS C_CFG_CODE_P ,'' as C_UPDATE_TIME");
        buf.append("  FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE = 'DIF_CODE' ");
        buf.append(" ORDER BY C_UPDATE_TIME DESC, C_CFG_CODE_P, C_CFG_CODE ");
        return buf.toString();
    }

    /**
     * 根据名称查询组、接口
     */
    public String getImpCfgRightDataByName(String name) {
        StringBuffer buf = new StringBuffer();
        // Wrapping the union in a subquery lets the name filter apply to configuration and group
        // rows alike. WHERE 1=1 lets the optional condition begin with AND. A null or empty name
        // returns the whole tree, unordered.
        buf.append(" SELECT C_CFG_CODE, C_CFG_NAME, C_CFG_CODE_P ,C_UPDATE_TIME FROM (");
        buf.append(" SELECT C_CFG_CODE, C_CFG_NAME, C_DV_DIF_CODE AS C_CFG_CODE_P ,C_UPDATE_TIME");
        buf.append("   FROM V_V_IMP_DEPLOY ");
        buf.append(" UNION ");
        buf.append(" SELECT C_DV_CODE AS C_CFG_CODE, ");
        buf.append("    C_DV_NAME AS C_CFG_NAME, ");
        buf.append(" '[root]' AS C_CFG_CODE_P ,'' as C_UPDATE_TIME");
        buf.append("  FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE = 'DIF_CODE' ");
        buf.append(") WHERE 1=1 ");
        if (!StringUtil.IsNullOrEmpty(name)) {
            // 转义单引号，防止SQL注入
            buf.append(" AND C_CFG_NAME like '%" + name.replace("'", "''") + "%'");
        }
        return buf.toString();
    }

    /**
     * 根据CFGCODE查询部署方式为TEMP_USABLE的接口配置信息
     */
    public String getImpCfgByCodeSQL() {
        StringBuffer buf = new StringBuffer();
        // T_V_IMP_DEPLOY is joined by code only to fetch C_MATCH_REGEX. The bound collection picks
        // the codes, and only rows whose deploy mode is TEMP_USABLE are kept.
        buf.append(" SELECT A.*, NVL(INF.C_INF_NAME,VOC.C_DV_NAME) AS C_DV_NAME, cfg.C_MATCH_REGEX as C_MATCH_REGEX");
        buf.append(" FROM V_V_IMP_DEPLOY A ");
        buf.append(" LEFT JOIN T_V_IMP_DEPLOY cfg ");
        buf.append(" ON A.C_CFG_CODE = cfg.C_CFG_CODE ");
        buf.append(" LEFT JOIN T_S_INF_VAR INF ");
        buf.append(" ON A.C_DV_DIF_CODE = INF.C_INF_CODE ");
        buf.append(" LEFT JOIN (SELECT * FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE='DIF_CODE' ) VOC ");
        buf.append(" ON A.C_DV_DIF_CODE = VOC.C_DV_CODE ");
        buf.append(" WHERE A.C_CFG_CODE IN ");
        buf.append(" (SELECT * FROM table(?)) ");
        buf.append(" AND A.C_DV_DEPLOY_MODE = 'TEMP_USABLE' ");
        buf.append(" ORDER BY VOC.N_ORDER,A.C_CFG_CODE ");
        return buf.toString();
    }

    /**
     * 根据CFGCODE查询接口配置信息,不限制部署方式
     */
    public String getImpCfgByCodeIgnoreStatus() {
        StringBuffer buf = new StringBuffer();
        // Uses the same joins and bound code collection as getImpCfgByCodeSQL, but has no
        // deploy-mode filter and no C_MATCH_REGEX column.
        buf.append(" SELECT A.*, NVL(INF.C_INF_NAME,VOC.C_DV_NAME) AS C_DV_NAME ");
        buf.append(" FROM V_V_IMP_DEPLOY A ");
        buf.append(" LEFT JOIN T_S_INF_VAR INF ");
        buf.append(" ON A.C_DV_DIF_CODE = INF.C_INF_CODE ");
        buf.append(" LEFT JOIN (SELECT * FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE='DIF_CODE' ) VOC ");
        buf.append(" ON A.C_DV_DIF_CODE = VOC.C_DV_CODE ");
        buf.append(" WHERE C_CFG_CODE IN ");
        buf.append(" (SELECT * FROM table(?)) ");
        buf.append(" ORDER BY VOC.N_ORDER,A.C_CFG_CODE ");
        return buf.toString();
    }

    public String queryIndexInfoByTablesSQL() {
        StringBuffer buf = new StringBuffer();
        // Reads Oracle's user_indexes and user_ind_columns for the current schema, giving one row
        // per index column with its position. The left join keeps an index even when it has no
        // column rows, and LOB indexes are excluded. Table names in the bound collection must
        // match the stored dictionary spelling.
        buf.append(" select a.index_name, ");
        buf.append("    a.table_name, ");
        buf.append("    a.index_type, ");
        buf.append("    a.uniqueness, ");
        buf.append("    b.column_name, ");
        buf.append("   b.COLUMN_POSITION ");
        buf.append("   from user_indexes a ");
        buf.append("   left join user_ind_columns b ");
        buf.append("     on a.table_name = b.table_name ");
        buf.append("    and a.index_name = b.INDEX_NAME ");
        buf.append("  where a.index_type != 'LOB' ");
        buf.append(" and a.table_name in (select * from table(?)) ");
        return buf.toString();
    }

    public String getAllCfgNameSql() {
        // Returns the code and name of every row, unfiltered and unordered.
        return "select C_CFG_CODE,C_CFG_NAME from T_V_IMP_DEPLOY";
    }

}
