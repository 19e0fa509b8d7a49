/*
 * Builds SQL text for the group-based import configuration tables: group and config-item rows in
 * T_V_IMP_GROUP, and the path, port, file, rule and rule-relation tables linked to them by group
 * code and config code. In T_V_IMP_GROUP, a row whose C_CFG_CODE is '[root]' stands for the group
 * itself, and any other row is a config item under that group; most statements split on that
 * marker. Each method returns a new string with positional ? markers, so the caller must bind
 * values in the order they appear in the text. Several builders start from another builder's text
 * and append conditions, so the base statement's markers always come first. A TABLE(?) marker
 * takes a bound collection instead of a single value.
 */
package com.brabelor.fast.dataintegration.imp.impgroup.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 配置分组表SQL构建类
 */
public class CfgGroupSqlBuilder implements SQLBuilder {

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
        // The table name is resolved by passing the CFG_GROUP table constant to the resolver.
        return dbNameResolver.getColumnName(CfgGroupTableName.CFG_GROUP);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The property name is turned into a CfgGroupColumnName value with valueOf and then
        // resolved through the resolver, so it must match a defined constant.
        return dbNameResolver.getColumnName(CfgGroupColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        // Uses the same resolver call as getTableName, with the recycle constant in place of
        // CFG_GROUP.
        return dbNameResolver.getColumnName(CfgGroupTableName.recycle);
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The log sequence is looked up with the main CFG_GROUP constant, not the recycle one.
        return dbNameResolver.getLogSequenceName(CfgGroupTableName.CFG_GROUP);
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * 执行分组信息插入SQL
     * 
     * @return
     */
    public String buildInsertSql() {
        // C_IDEN comes from the sequence. The 11 markers bind, in order: group code, group name,
        // config code, config name, holiday code, updater, update time, parent group code, public
        // flag, view user and order number.
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP ");
        buf.append("(C_IDEN,C_GROUP_CODE,C_GROUP_NAME,");
        buf.append("C_CFG_CODE,C_CFG_NAME,C_HDAY_CODE,");
        buf.append("C_UPDATE_BY,C_UPDATE_TIME,C_GROUP_CODE_P,C_IS_PUBLIC,C_VIEW_USER,N_ORDER)");
        buf.append(" VALUES(SEQU_V_IMP_GROUP.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?)");
        return buf.toString();
    }

    /**
     * 目录配置插入SQL
     * 
     * @return
     */
    public String buildPathInsertSql() {
        // C_IDEN comes from the sequence. The 7 markers bind group code, config code, path type,
        // path, data identifier, recursive flag and path data.
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP_PATH ");
        buf.append("(C_IDEN,C_GROUP_CODE,C_CFG_CODE,");
        buf.append("C_PATH_TYPE,C_PATH,C_DATA_IDF,C_PATH_RECURSIVE,C_PATH_DATA)");
        buf.append(" VALUES(SEQU_V_IMP_GROUP_PATH.NEXTVAL,?,?,?,?,?,?,?)");
        return buf.toString();
    }

    /**
     * 按配置插入目录路径信息
     * 
     * @return
     */
    public String buildCfgPathInsertSql() {
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP_PATH ");
        buf.append("(C_IDEN,C_GROUP_CODE,C_CFG_CODE,");
        buf.append("C_PATH_TYPE,C_PATH,C_DATA_IDF,C_PATH_RECURSIVE,C_PATH_DATA)");
        // Inserts one path row for every T_V_IMP_GROUP row in the listed groups, '[root]' rows
        // included. The five path values are bound first and the group-code collection last.
        // Example: two groups, each with a root row and three items, produce 8 path rows.
        buf.append(" SELECT SEQU_V_IMP_GROUP_PATH.NEXTVAL,C_GROUP_CODE,C_CFG_CODE,?,?,?,?,? ");
        buf.append(" FROM T_V_IMP_GROUP A ");
        buf.append(" WHERE A.C_GROUP_CODE IN (SELECT * FROM TABLE(?) ");
        buf.append(" )");
        return buf.toString();
    }

    /**
     * 执行分组信息删除sql
     * 
     * @return
     */
    public String buildDeleteSql() {
        // With no config filter, this removes both the group's '[root]' row and all of its
        // config-item rows.
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM T_V_IMP_GROUP ");
        buf.append(" WHERE C_GROUP_CODE = ? ");
        return buf.toString();
    }

    /**
     * 执行组信息删除sql
     * 
     * @param isGroup true 分组 false 配置项
     * @return
     */
    public String buildDeleteSql(boolean isGroup) {
        // Same as buildDeleteSql(isGroup, false), so only the group code is bound.
        return buildDeleteSql(isGroup, false);
    }

    /**
     * 执行组信息删除sql
     * 
     * @param isGroup true 分组 false 配置项
     * @param filterImpCode true 过滤 false 不过滤
     * @return
     */
    public String buildDeleteSql(boolean isGroup, boolean filterImpCode) {
        // Starts from the plain delete, so the first marker is always the group code. Any
        // config-code collection is bound after it.
        StringBuffer buf = new StringBuffer(buildDeleteSql());
        if (isGroup) {
            // True removes only the group's own '[root]' row. False removes only its config items.
            buf.append(" AND C_CFG_CODE = '[root]' ");
        } else {
            buf.append(" AND C_CFG_CODE != '[root]' ");
        }

        if (filterImpCode) {
            // Adds a second marker for a collection of config codes. A row is deleted only if it
            // also passes the '[root]' condition above.
            buf.append(" AND C_CFG_CODE IN (SELECT * FROM table(?)) ");
        }

        return buf.toString();
    }

    /**
     * 目录配置信息删除sql
     * 
     * @return
     */
    public String buildPathDeleteSql(boolean dataIdf) {
        // The first marker is a collection of group codes. When dataIdf is true, a second
        // collection of data identifiers follows.
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM T_V_IMP_GROUP_PATH ");
        buf.append(" WHERE C_GROUP_CODE IN (SELECT * FROM TABLE(?)) ");
        if (dataIdf) {
            buf.append(" AND C_DATA_IDF IN (SELECT * FROM table(?)) ");
        }
        return buf.toString();
    }

    /**
     * 执行组目录信息删除sql
     * 
     * @param isGroup true 分组 false 配置项
     * @return
     */
    public String buildPathDeleteSql(boolean dataIdf, boolean isGroup) {
        // Appends the '[root]' condition after every marker of the base statement, so it does not
        // change the bind order.
        StringBuffer buf = new StringBuffer(buildPathDeleteSql(dataIdf));
        if (isGroup) {
            buf.append(" AND C_CFG_CODE = '[root]' ");
        } else {
            buf.append(" AND C_CFG_CODE != '[root]' ");
        }
        return buf.toString();
    }

    /**
     * 按配置执行集合删除
     * 
     * @return
     */
    public String buildCfgPathDeleteSql() {
        // Built with dataIdf true and isGroup false. Binds a group-code collection, then a
        // data-identifier collection, then a single config code. Only non-root path rows are
        // removed.
        StringBuffer buf = new StringBuffer(buildPathDeleteSql(true, false));
        buf.append(" AND C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * 按组配置执行目录信息删除
     * 
     * @return
     */
    public String buildCfgPathDeleteSql(boolean dataIdf) {
        // Single-value form: binds group code, config code and, if dataIdf is true, one data
        // identifier.
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM T_V_IMP_GROUP_PATH ");
        buf.append(" WHERE C_GROUP_CODE = ? ");
        buf.append(" AND C_CFG_CODE = ? ");
        if (dataIdf) {
            buf.append(" AND C_DATA_IDF = ? ");
        }
        return buf.toString();
    }

    /**
     * 查询出所有的可用配置信息
     * 
     * @return
     */
    public String getAllEnableCfgSql() {
        // Three values are bound, in order: a port-code collection, a user code, and a post-code
        // collection. The inner query B2 keeps rows whose group has no port or has a port in the
        // collection. The outer query keeps every '[root]' row, and keeps a config item only when
        // a checked 'D_IF' role reachable from the user through the listed posts grants that
        // config code as C_FUN_CODE. Output is sorted by group code, then config code.
        StringBuffer buf = new StringBuffer();
        buf.append(" select * ");
        buf.append(" from ( select A.C_GROUP_CODE,C_GROUP_NAME,a.C_CFG_CODE,C_CFG_NAME,C_HDAY_CODE,C_GROUP_CODE_P, ");
        // A group-level file prefix takes priority. The prefix from the deploy view is used only
        // when the group has no file row or its prefix is null.
        buf.append(" nvl(groupFile.c_Fn_Prefix,cfg.c_fn_prefix) as C_FN_PREFIX ");
        buf.append(" from T_V_IMP_GROUP A ");
        // Each port of a group becomes its own joined row. A group with two matching ports
        // therefore returns each of its rows twice.
        buf.append(" LEFT JOIN (SELECT C_GROUP_CODE, C_PORT_CODE FROM T_V_IMP_GROUP_PORT) B ");
        buf.append(" ON B.C_GROUP_CODE = A.C_GROUP_CODE ");
        buf.append(" left join (SELECT C_CFG_CODE, C_FN_PREFIX FROM V_V_IMP_DEPLOY) cfg ");
        buf.append(" on A.C_CFG_CODE = cfg.C_CFG_CODE ");
        buf.append(" left join t_v_imp_group_file groupFile ");
        buf.append(" on a.c_group_code= groupFile.c_Group_Code ");
        buf.append(" and A.C_CFG_CODE = groupFile.C_CFG_CODE ");
        // TRIM(...) IS NULL lets through groups with no port row (the left join gives null) and
        // groups whose port code is blank.
        buf.append(" WHERE (TRIM(B.C_PORT_CODE) IS NULL OR ");
        buf.append(" B.C_PORT_CODE IN (SELECT * FROM table(?)))) B2 ");
        buf.append(" where c_cfg_code = '[root]' ");
        buf.append("  or EXISTS ");
        buf.append(" (SELECT * ");
        buf.append(" FROM T_S_ROLE_RELA B3 ");
        buf.append(" WHERE B3.C_ROLE_CODE IN ");
        buf.append(" (SELECT C_ROLE_CODE FROM T_S_ROLE WHERE C_ROLE_SYSCLS = 'D_IF' AND N_CHECK_STATE = 1)");
        buf.append(" AND EXISTS ");
        buf.append(" (SELECT C1.*, C2.C_ROLE_CODE FROM T_S_USER_RELA C1, T_S_POST_RELA C2 ");
        buf.append(" WHERE C1.C_USER_CODE = ? ");
        buf.append(" AND C1.C_POST_CODE IN (SELECT * FROM table(?))");
        buf.append(" AND C1.C_POST_CODE = C2.C_POST_CODE AND B3.C_ROLE_CODE = C2.C_ROLE_CODE) ");
        buf.append(" AND B3.C_FUN_CODE = B2.C_CFG_CODE) ");
        buf.append(" ORDER BY C_GROUP_CODE,C_CFG_CODE ");

        return buf.toString();
    }

    /** 查询可用配置信息，交易端口及配置项按R_S_FAST_CODE中的代码过滤 */
    public String getAllEnableCfgWithFastRightSql() {
        // Binds nothing. Ports are limited to R_S_FAST_CODE type 'P'. Config items are kept only
        // if their code is a type 'C' entry and their deploy mode is 'TEMP_USABLE'. '[root]' rows
        // always pass.
        StringBuffer buf = new StringBuffer();
        buf.append(" select * ");
        buf.append(" from ( select A.C_GROUP_CODE,C_GROUP_NAME,a.C_CFG_CODE,C_CFG_NAME,C_HDAY_CODE,C_GROUP_CODE_P, A.N_ORDER,");
        buf.append(" nvl(groupFile.c_Fn_Prefix,cfg.c_fn_prefix) as C_FN_PREFIX ");
        // A group rule's check type and content override the deploy table's check type and rule,
        // and the deploy values are used when there is no group rule.
        buf.append(" ,nvl(groupRule.c_check_type, cfg.c_check_type) as c_check_type ");
        buf.append(" ,nvl(groupRule.c_Content, cfg.c_check_rule) as c_content ");
        buf.append(" ,groupRule.c_Keyword,ruleRela.c_port_code,cfg.c_data_dimension,cfg.c_custom_property ");
        buf.append(" from T_V_IMP_GROUP A ");
        buf.append(" LEFT JOIN (SELECT C_GROUP_CODE, C_PORT_CODE FROM T_V_IMP_GROUP_PORT) B ");
        buf.append(" ON B.C_GROUP_CODE = A.C_GROUP_CODE ");
        buf.append(" left join (SELECT C_CFG_CODE, C_FN_PREFIX,C_CHECK_TYPE,C_CHECK_RULE,C_DATA_DIMENSION,C_CUSTOM_PROPERTY FROM T_V_IMP_DEPLOY) cfg ");
        buf.append(" on A.C_CFG_CODE = cfg.C_CFG_CODE ");
        buf.append(" left join ");
        // The group-file override is read only from '[root]' rows or from permitted, TEMP_USABLE
        // config codes. For any other row the prefix falls back to the deploy table.
        buf.append(" (select  c_Group_Code,C_CFG_CODE,c_fn_prefix from t_v_imp_group_file ");
        buf.append(" where c_cfg_code = '[root]' ");
        buf.append("  or (");
        buf.append(" c_cfg_code in (select c_code from R_S_FAST_CODE where c_type = 'C' ) ");
        buf.append(" and ");
        buf.append(" c_cfg_code in (select c_cfg_code from T_V_IMP_DEPLOY where c_dv_deploy_mode = 'TEMP_USABLE') ");
        buf.append(" )) ");
        buf.append("  groupFile ");
        buf.append(" on a.c_group_code= groupFile.c_Group_Code ");
        buf.append(" and A.C_CFG_CODE = groupFile.C_CFG_CODE ");
        buf.append("           left join t_v_imp_group_rule groupRule ");
        buf.append("             on a.c_group_code = groupRule.c_group_code  and A.C_CFG_CODE = groupRule.C_CFG_CODE   ");
        buf.append("           left join (                     ");
        // Merges the distinct port codes of each group and config pair into one string separated
        // by '|'. For example, rows with ports P1 and P2 become a single value made of both codes
        // joined by '|'.
        buf.append("                     select f_concat_array(CAST(collect(distinct c_port_code) AS ");
        buf.append("                                                 VARTABLETYPE), ");
        buf.append("                                         '|') c_port_code, ");
        buf.append("                            c_group_code,c_cfg_code  ");
        buf.append("                      from t_v_imp_group_rule_rela ");
        buf.append("                      group by c_group_code,c_cfg_code ) ruleRela ");
        // Joined on the group-rule columns, so port codes appear only for pairs that have a row in
        // t_v_imp_group_rule.
        buf.append("            on groupRule.c_group_code = ruleRela.c_group_code   and groupRule.c_cfg_code = ruleRela.c_cfg_code  ");
        buf.append(" WHERE (TRIM(B.C_PORT_CODE) IS NULL OR ");
        buf.append(" B.C_PORT_CODE IN (select c_code from R_S_FAST_CODE where c_type = 'P'))) B2 ");
        // The same fast-code filter as the groupFile subquery, now applied to the result rows
        // themselves.
        buf.append(" where c_cfg_code = '[root]' ");
        buf.append("  or (");
        buf.append(" c_cfg_code in (select c_code from R_S_FAST_CODE where c_type = 'C' ) ");
        buf.append(" and ");
        buf.append(" B2.c_cfg_code in (select c_cfg_code from T_V_IMP_DEPLOY where c_dv_deploy_mode = 'TEMP_USABLE') ");
        buf.append(" ) ");
        return buf.toString();
    }

    /** 查询所有的分组信息 */
    public String getAllGroup() {
        // Only '[root]' rows are read, so each row describes a group. DISTINCT removes repeated
        // group rows.
        return "SELECT DISTINCT C_GROUP_CODE,C_GROUP_NAME,C_GROUP_CODE_P,C_HDAY_CODE "
                + " FROM T_V_IMP_GROUP WHERE C_CFG_CODE = '[root]'";
    }

    /**
     * 获取分组及配置的信息
     * 
     * @param isExecute true 执行 false 配置
     * @return
     */
    public String getCfgGroupInfo(boolean isExecute) {
        // Binds only the group code. In execute mode the inner join drops config items that have
        // no file row, and '[root]' is excluded. In configuration mode only the group's '[root]'
        // row is returned.
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT A.C_GROUP_CODE, A.C_GROUP_CODE_P, ");
        buf.append(" A.C_GROUP_NAME,A.C_CFG_CODE,");
        buf.append(" A.C_CFG_NAME,C.C_DV_OPER_TYPE,");
        buf.append(" A.C_HDAY_CODE,B.C_FN_PREFIX,B.C_FN_LIST,");
        buf.append(" A.C_IS_PUBLIC,A.C_VIEW_USER,A.N_ORDER ");
        buf.append(" ,B.C_MATCH_REGEX, B.C_FILE_SORT_TYPE ");
        buf.append(" FROM T_V_IMP_GROUP A ");
        if (!isExecute) {
            buf.append(" LEFT JOIN T_V_IMP_GROUP_FILE B ");// 配置查询存在[root]目录，使用左连接
        } else {
            buf.append(" JOIN T_V_IMP_GROUP_FILE B ");
        }
        buf.append(" ON A.C_CFG_CODE = B.C_CFG_CODE ");
        buf.append(" and A.C_GROUP_CODE = b.C_GROUP_CODE ");
        buf.append(" LEFT JOIN V_V_IMP_DEPLOY C ");
        buf.append(" ON A.C_CFG_CODE = C.C_CFG_CODE ");
        buf.append(" WHERE A.C_GROUP_CODE = ? ");
        if (isExecute) {
            buf.append(" AND A.C_CFG_CODE != '[root]' ");
        } else {
            buf.append(" AND A.C_CFG_CODE = '[root]' ");
        }
        buf.append(" ORDER BY A.C_GROUP_CODE");
        return buf.toString();
    }

    public String getCfgInfo() {
        StringBuffer buf = new StringBuffer();
        // Binds group code, then config code. The match regex falls back to the deploy table when
        // the group file has none.
        buf.append("SELECT A.*, C.C_FN_PREFIX,C.C_FN_LIST,B.C_DV_OPER_TYPE");
        buf.append(" ,nvl(C.c_match_regex, CFG.c_match_regex) as C_MATCH_REGEX, C.C_FILE_SORT_TYPE ");
        buf.append(" FROM T_V_IMP_GROUP A LEFT JOIN T_V_IMP_GROUP_FILE C ");
        buf.append(" ON A.C_GROUP_CODE = C.C_GROUP_CODE ");
        buf.append(" AND A.C_CFG_CODE = C.C_CFG_CODE ");
        buf.append(" LEFT JOIN V_V_IMP_DEPLOY B ");
        buf.append(" ON A.C_CFG_CODE = B.C_CFG_CODE ");
        buf.append(" LEFT JOIN T_V_IMP_DEPLOY CFG ");
        buf.append(" ON A.C_CFG_CODE = CFG.C_CFG_CODE ");
        buf.append(" WHERE A.C_GROUP_CODE = ? AND A.C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * 根据组代码和配置项代码取文件代码信息，并关联取分组校验规则信息
     * 
     * @return
     */
    public String getCfgGroupFile() {
        StringBuffer buf = new StringBuffer();
        // Binds group code, then config code. real_match_regex holds the effective pattern: the
        // file's own regex, or the deploy regex when the file's is null. The original
        // c_match_regex column is still included through a.*.
        buf.append(" SELECT a.*, groupRule.c_Keyword,ruleRela.c_port_code ");
        buf.append(" ,nvl(groupRule.c_check_type, cfg.c_check_type) as c_check_type ");
        buf.append(" ,nvl(groupRule.c_Content, cfg.c_check_rule) as c_content ");
        buf.append(" ,nvl(a.c_match_regex, cfg.c_match_regex) as real_match_regex");
        buf.append(" FROM T_V_IMP_GROUP_FILE a  ");
        buf.append(" LEFT JOIN T_V_IMP_DEPLOY cfg ");
        buf.append(" ON a.c_cfg_code = cfg.c_cfg_code ");
        buf.append("           left join t_v_imp_group_rule groupRule ");
        buf.append("             on a.c_group_code = groupRule.c_group_code  and A.C_CFG_CODE = groupRule.C_CFG_CODE   ");
        buf.append("           left join (                     ");
        buf.append("                     select f_concat_array(CAST(collect(distinct c_port_code) AS ");
        buf.append("                                                 VARTABLETYPE), ");
        buf.append("                                         '|') c_port_code, ");
        buf.append("                            c_group_code,c_cfg_code  ");
        buf.append("                      from t_v_imp_group_rule_rela ");
        buf.append("                      group by c_group_code,c_cfg_code ) ruleRela ");
        buf.append("            on groupRule.c_group_code = ruleRela.c_group_code   and groupRule.c_cfg_code = ruleRela.c_cfg_code  ");
        buf.append("  WHERE a.C_GROUP_CODE = ? AND a.C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * 批量根据组代码取自动识别文件代码信息
     * 
     * @return
     */
    public String getCfgGroupFileByGroup() {
        StringBuffer buf = new StringBuffer();
        // Same joins and fallbacks as getCfgGroupFile, but filtered only by group code, so one row
        // comes back for each file row in the group.
        buf.append(" SELECT a.*, groupRule.c_Keyword,ruleRela.c_port_code ");
        buf.append(" ,nvl(groupRule.c_check_type, cfg.c_check_type) as c_check_type ");
        buf.append(" ,nvl(groupRule.c_Content, cfg.c_check_rule) as c_content ");
        buf.append(" ,nvl(a.c_match_regex, cfg.c_match_regex) as real_match_regex");
        buf.append(" FROM T_V_IMP_GROUP_FILE a  ");
        buf.append(" LEFT JOIN T_V_IMP_DEPLOY cfg ");
        buf.append(" ON a.c_cfg_code = cfg.c_cfg_code ");
        buf.append("           left join t_v_imp_group_rule groupRule ");
        buf.append("             on a.c_group_code = groupRule.c_group_code  and A.C_CFG_CODE = groupRule.C_CFG_CODE   ");
        buf.append("           left join (                     ");
        buf.append("                     select f_concat_array(CAST(collect(distinct c_port_code) AS ");
        buf.append("                                                 VARTABLETYPE), ");
        buf.append("                                         '|') c_port_code, ");
        buf.append("                            c_group_code,c_cfg_code  ");
        buf.append("                      from t_v_imp_group_rule_rela ");
        buf.append("                      group by c_group_code,c_cfg_code ) ruleRela ");
        buf.append("            on groupRule.c_group_code = ruleRela.c_group_code   and groupRule.c_cfg_code = ruleRela.c_cfg_code  ");
        buf.append("  WHERE a.C_GROUP_CODE = ?");

        return buf.toString();
    }

    /**
     * 获取配置的目录路径信息
     * 
     * @return
     */
    public String getCfgPathInfo() {
        // 按路径去重，其余字段取min
        StringBuffer buf = new StringBuffer();
        // Groups by path, and takes the minimum of every other column on its own. One output row
        // can therefore mix values from different source rows. Example: the same path stored with
        // data identifiers 'H' and 'Z' returns 'H'.
        buf.append(" select min(c_iden) as c_iden, min(c_group_code) as c_group_code,");
        buf.append(" min(c_cfg_code) as c_cfg_code, min(c_path_type) as c_path_type, ");
        buf.append(" c_path,min(c_data_idf) as c_data_idf, min(c_path_recursive) as c_path_recursive, min(c_path_data) as c_path_data from T_V_IMP_GROUP_PATH ");
        buf.append(" WHERE C_GROUP_CODE = ? AND C_CFG_CODE = ? group by c_path");
        return buf.toString();
    }

    /**
     * 批量获取包含的配置相关信息
     * 
     * @return
     */
    public String getBatachCfgPathInfo() {
        StringBuffer buf = new StringBuffer();
        // Items are matched on the key group code || '_' || config code. The same key collection
        // is bound twice, once for each branch. Every 'H' path is returned. A 'Z' path is returned
        // only if no 'H' row of the same group and config has that path. Example: 'H' /a with 'Z'
        // /a and /b gives /a and /b. C_DATA_IDF is not selected, so the result does not show which
        // branch a row came from.
        buf.append(" SELECT distinct A.C_CFG_CODE , A.C_GROUP_CODE, A.C_PATH_TYPE, A.C_PATH , A.C_PATH_RECURSIVE, A.C_PATH_DATA ");
        buf.append(" FROM T_V_IMP_GROUP_PATH A ");
        buf.append(" WHERE A.C_DATA_IDF = 'H' ");
        buf.append(" AND C_GROUP_CODE || '_' || C_CFG_CODE IN (SELECT * FROM table(?)) ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT distinct A.C_CFG_CODE , A.C_GROUP_CODE, A.C_PATH_TYPE, A.C_PATH , A.C_PATH_RECURSIVE, A.C_PATH_DATA ");
        buf.append(" FROM T_V_IMP_GROUP_PATH A ");
        buf.append(" WHERE A.C_DATA_IDF = 'Z' ");
        buf.append(" AND C_GROUP_CODE || '_' || C_CFG_CODE IN (SELECT * FROM table(?)) ");
        buf.append(" AND C_PATH NOT IN (SELECT C_PATH ");
        buf.append(" FROM T_V_IMP_GROUP_PATH B ");
        buf.append(" WHERE B.C_DATA_IDF = 'H' ");
        buf.append(" AND A.C_GROUP_CODE = B.C_GROUP_CODE ");
        buf.append(" AND A.C_CFG_CODE = B.C_CFG_CODE) ");

        return buf.toString();
    }

    /** 获取组关联的交易端口信息 */
    public String getCfgPortInfo() {
        StringBuffer buf = new StringBuffer();
        // Binds one group code and returns every port row linked to it.
        buf.append(" SELECT A.* FROM T_V_IMP_GROUP_PORT A WHERE C_GROUP_CODE = ? ");
        return buf.toString();
    }

    /**
     * 执行交易端口创建SQL
     * 
     * @return
     */
    public String buildPortInsertSql() {
        StringBuffer buf = new StringBuffer();
        // C_IDEN comes from the sequence. Binds group code, then port code.
        buf.append("INSERT INTO T_V_IMP_GROUP_PORT ");
        buf.append("(C_IDEN,C_GROUP_CODE,C_PORT_CODE)");
        buf.append(" VALUES(SEQU_V_IMP_GROUP_PORT.NEXTVAL,?,?)");
        return buf.toString();
    }

    /**
     * 执行清空交易端口关联信息
     * 
     * @return
     */
    public String buildPortDeleteSql() {
        StringBuffer buf = new StringBuffer();
        // Removes every port link of the group.
        buf.append("DELETE FROM T_V_IMP_GROUP_PORT ");
        buf.append(" WHERE C_GROUP_CODE = ? ");
        return buf.toString();
    }

    /**
     * 执行文件匹配模式及命名列表插入SQL
     * 
     * @return
     */
    public String buildFileInsertSql() {
        StringBuffer buf = new StringBuffer();
        // C_IDEN comes from the sequence. The 6 markers bind group code, config code, prefix, file
        // list, match regex and file sort type.
        buf.append("INSERT INTO T_V_IMP_GROUP_FILE ");
        buf.append("(C_IDEN,C_GROUP_CODE,C_CFG_CODE,C_FN_PREFIX,C_FN_LIST,C_MATCH_REGEX,C_FILE_SORT_TYPE)");
        buf.append(" VALUES(SEQU_V_IMP_GROUP_FILE.NEXTVAL,?,?,?,?,?,?)");
        return buf.toString();
    }

    /**
     * 执行清除文件信息sql
     * 
     * @return
     */
    public String buildFileDeleteSql() {
        /** 删除组对应的文件配置信息 */
        StringBuffer buf = new StringBuffer();
        // Removes file rows for every config code of the group, '[root]' included.
        buf.append("DELETE FROM T_V_IMP_GROUP_FILE ");
        buf.append(" WHERE C_GROUP_CODE = ? ");
        return buf.toString();
    }

    /**
     * 执行清除文件信息sql
     * 
     * @return
     */
    public String buildFileDeleteSql(boolean filterImpCode) {
        /** 删除组对应的文件配置信息 */
        StringBuffer buf = new StringBuffer();
        // When filterImpCode is true, a second marker takes a collection of config codes after the
        // group code.
        buf.append("DELETE FROM T_V_IMP_GROUP_FILE ");
        buf.append(" WHERE C_GROUP_CODE = ? ");
        if (filterImpCode) {
            buf.append(" AND C_CFG_CODE IN (SELECT * FROM table(?)) ");
        }
        return buf.toString();
    }

    /**
     * 执行清除配置项对应的文件配置信息
     * 
     * @return
     */
    public String buildCfgFileDeleteSql() {
        // Built on the plain file delete: binds group code, then config code.
        StringBuffer buf = new StringBuffer(buildFileDeleteSql());
        buf.append(" AND C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * 文件列表追加
     * 
     * @return
     */
    public String updateFileList() {
        StringBuffer buf = new StringBuffer();
        buf.append("UPDATE T_V_IMP_GROUP_FILE ");
        // Binds the new entry first, then group code and config code. A null or blank list is
        // replaced by the entry alone. Otherwise the entry is added after a ';'. Example: "a.txt"
        // plus "b.txt" gives "a.txt;b.txt".
        buf.append(" SET C_FN_LIST  = CASE WHEN TRIM (C_FN_LIST) IS NULL THEN '' ELSE C_FN_LIST || ';' END || ? ");
        buf.append(" WHERE C_GROUP_CODE = ? AND C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * 根据组数组获取相关配置信息
     * 
     * @return
     */
    public String getExeCfgGroupInfosByGroups() {
        // Binds a collection of group codes. Because the join to T_V_IMP_GROUP_FILE is an inner
        // join, only config items that have a file row are returned. The match regex falls back to
        // the deploy table.
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT A.C_GROUP_CODE, A.C_GROUP_CODE_P, ");
        buf.append(" A.C_GROUP_NAME,A.C_CFG_CODE,");
        buf.append(" A.C_CFG_NAME,C.C_DV_OPER_TYPE,");
        buf.append(" A.C_HDAY_CODE,B.C_FN_PREFIX,B.C_FN_LIST,A.N_ORDER ");
        buf.append(" ,nvl(B.c_match_regex, cfg.c_match_regex) as C_MATCH_REGEX ");
        buf.append(", A.C_HDAY_CODE ");
        buf.append(", C.C_DV_DIF_CODE");
        buf.append(", C.N_SERIAL_NUMBER ");
        buf.append(", B.C_FILE_SORT_TYPE ");
        buf.append(" FROM T_V_IMP_GROUP A ");
        buf.append(" JOIN T_V_IMP_GROUP_FILE B ");
        buf.append(" ON A.C_CFG_CODE = B.C_CFG_CODE ");
        buf.append(" and A.C_GROUP_CODE = b.C_GROUP_CODE ");
        buf.append(" LEFT JOIN V_V_IMP_DEPLOY C ");
        buf.append(" ON A.C_CFG_CODE = C.C_CFG_CODE ");
        buf.append(" LEFT JOIN T_V_IMP_DEPLOY cfg ");
        buf.append(" ON A.C_CFG_CODE = cfg.C_CFG_CODE ");
        buf.append(" WHERE A.C_GROUP_CODE in (select * from table(?)) ");
        buf.append(" AND A.C_CFG_CODE != '[root]' ");
        buf.append(" ORDER BY A.C_GROUP_CODE");
        return buf.toString();
    }

    /**
     * 根据组批量获取相关联的交易端信息
     * 
     * @return
     */
    public String getCfgPortInfoByGroups() {
        StringBuffer buf = new StringBuffer();
        // Binds a collection of group codes and returns one row for each linked port.
        buf.append("SELECT c_group_code,c_port_code FROM T_V_IMP_GROUP_PORT A WHERE C_GROUP_CODE in (select * from table(?)) ");
        return buf.toString();
    }

    /** 获取树某配置分组的所有子分组编码 */
    public String queryAllSubGroupsSQL() {
        // Walks the group tree from the bound group down through C_GROUP_CODE_P. The result
        // includes the start group and all of its descendants at any depth. Only '[root]' rows
        // take part in the walk.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C_GROUP_CODE ");
        buf.append("   FROM (SELECT * FROM T_V_IMP_GROUP WHERE C_CFG_CODE = '[root]') A ");
        buf.append("  START WITH C_GROUP_CODE = ? ");
        buf.append(" CONNECT BY PRIOR C_GROUP_CODE = C_GROUP_CODE_P ");
        return buf.toString();
    }

    /** 根据配置编码 获取分组编码 */
    public String queryGroupCodeByCFGCode() {
        StringBuffer sb = new StringBuffer();
        // Returns every group that holds the bound config code, once for each matching row.
        sb.append(" SELECT C_GROUP_CODE ");
        sb.append(" FROM T_V_IMP_GROUP ");
        sb.append(" WHERE C_CFG_CODE = ? ");
        return sb.toString();
    }

    /**
     * 复制组信息
     * 
     * @return
     */
    public String copyGroupInfoSQL() {
        // Binds new group code, name, config code, config name, holiday code, updater, update time
        // and parent code. The public flag, view user and order columns are not set.
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO T_V_IMP_GROUP ");
        buf.append(" (C_IDEN,C_GROUP_CODE,C_GROUP_NAME,C_CFG_CODE,C_CFG_NAME,C_HDAY_CODE,C_UPDATE_BY,C_UPDATE_TIME,C_GROUP_CODE_P)  ");
        buf.append(" VALUES ");
        buf.append(" (SEQU_V_IMP_GROUP.NEXTVAL,?,?,?,?,?,?,?,?) ");
        return buf.toString();
    }

    /**
     * 复制组路径信息
     * 
     * @return
     */
    public String copyGroupPathSQL() {
        StringBuffer buf = new StringBuffer();
        // The first marker is the new group code. The source group and source config follow. Only
        // path type, path and data identifier are copied.
        buf.append(" INSERT INTO T_V_IMP_GROUP_PATH(C_IDEN,C_GROUP_CODE,C_CFG_CODE,C_PATH_TYPE,C_PATH,C_DATA_IDF) ");
        buf.append(" SELECT SEQU_V_IMP_GROUP_PATH.NEXTVAL AS C_IDEN, ? AS C_GROUP_CODE, C_CFG_CODE,C_PATH_TYPE,C_PATH,C_DATA_IDF ");
        buf.append(" FROM T_V_IMP_GROUP_PATH WHERE  C_GROUP_CODE = ? AND C_CFG_CODE =? ");
        return buf.toString();
    }

    /**
     * 复制组文件信息
     * 
     * @return
     */
    public String copyGroupFileSQL() {
        StringBuffer buf = new StringBuffer();
        // Binds new group code, source group, source config. Copies only the prefix and the file
        // list.
        buf.append(" INSERT INTO T_V_IMP_GROUP_FILE(C_IDEN,C_GROUP_CODE,C_CFG_CODE,C_FN_PREFIX,C_FN_LIST) ");
        buf.append(" SELECT SEQU_V_IMP_GROUP_FILE.NEXTVAL, ? AS C_GROUP_CODE,C_CFG_CODE,C_FN_PREFIX,C_FN_LIST  ");
        buf.append(" FROM T_V_IMP_GROUP_FILE WHERE C_GROUP_CODE = ? AND C_CFG_CODE = ? ");
        return buf.toString();
    }

    /**
     * With allGroup true, all rules of the group are removed. With false, a second marker limits
     * the delete to one config code.
     */
    public String deleteGroupRule(boolean allGroup) {
        StringBuffer buf = new StringBuffer();

        buf.append(" DELETE FROM T_V_IMP_GROUP_RULE where  C_GROUP_CODE = ?");
        if (!allGroup) {
            buf.append("  AND C_CFG_CODE = ?  ");
        }

        return buf.toString();
    }

    public String deleteAllGroupRule() {
        StringBuffer buf = new StringBuffer();

        // Has no WHERE clause, so every group rule in the table is deleted.
        buf.append(" DELETE FROM T_V_IMP_GROUP_RULE");

        return buf.toString();
    }

    public String deleteAllGroupRuleRela() {
        StringBuffer buf = new StringBuffer();

        // Has no WHERE clause, so every rule-to-port link in the table is deleted.
        buf.append(" DELETE FROM T_V_IMP_GROUP_RULE_RELA");

        return buf.toString();
    }

    public String deleteGroupRuleRela(boolean allGroup) {
        StringBuffer buf = new StringBuffer();

        // Works like deleteGroupRule: allGroup true clears the whole group, and false adds a
        // config-code marker.
        buf.append(" DELETE FROM T_V_IMP_GROUP_RULE_RELA where C_GROUP_CODE = ? ");

        if (!allGroup) {
            buf.append("  AND C_CFG_CODE = ?  ");
        }

        return buf.toString();
    }

    public String insertGroupRule() {
        StringBuilder buf = new StringBuilder();
        // C_IDEN comes from the sequence. Binds check type, keyword, content, group code and
        // config code.
        buf.append(" INSERT INTO T_V_IMP_GROUP_RULE (C_IDEN, C_CHECK_TYPE,C_KEYWORD,C_CONTENT,C_GROUP_CODE,C_CFG_CODE)")

        .append("  values (SEQU_V_IMP_GROUP_RULE.NEXTVAL,?,?,?,?,?) ");

        return buf.toString();

    }

    public String insertGroupRuleRela() {
        StringBuilder buf = new StringBuilder();
        // C_IDEN comes from the sequence. Binds port code, group code and config code.
        buf.append(" INSERT INTO T_V_IMP_GROUP_RULE_RELA (C_IDEN, C_PORT_CODE,C_GROUP_CODE,C_CFG_CODE)")

        .append("  values (SEQU_V_IMP_GROUP_RULE_RELA.NEXTVAL,?,?,?) ");

        return buf.toString();

    }

    /**
     * 初始化默认的公共分组主要信息
     * 
     * @return
     */
    public String insertGroupSql() {
        // Copies the group rows under a source code prefix to a new prefix. The five markers are:
        // REPLACE source and target for the group code, a new name, REPLACE source and target for
        // the parent code, and the LIKE prefix.
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO T_V_IMP_GROUP");
        buf.append(" (C_IDEN,");
        buf.append(" C_GROUP_CODE,");
        buf.append(" C_GROUP_NAME,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_CFG_NAME,");
        buf.append(" C_HDAY_CODE,");
        buf.append(" C_UPDATE_BY,");
        buf.append(" C_UPDATE_TIME,");
        buf.append(" C_GROUP_CODE_P)");
        buf.append(" SELECT SEQU_V_IMP_GROUP.NEXTVAL AS C_IDEN,");
        buf.append(" C_GROUP_CODE,");
        buf.append(" C_GROUP_NAME,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_CFG_NAME,");
        buf.append(" C_HDAY_CODE,");
        buf.append(" C_UPDATE_BY,");
        buf.append(" C_UPDATE_TIME,");
        buf.append(" C_GROUP_CODE_P");
        // REPLACE swaps every occurrence, not just the leading one. Example: source "X" and target
        // "Y" turn "X/sub" with parent "X" into "Y/sub" with parent "Y".
        buf.append(" FROM (SELECT REPLACE(C_GROUP_CODE, ?, ?) AS C_GROUP_CODE,");
        // Rows whose parent is '[root]' take the bound name. All other rows keep their own name.
        buf.append(" DECODE(C_GROUP_CODE_P,");
        buf.append(" '[root]',");
        buf.append(" ?,");
        buf.append(" C_GROUP_NAME) AS C_GROUP_NAME,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_CFG_NAME,");
        buf.append(" C_HDAY_CODE,");
        buf.append(" C_UPDATE_BY,");
        buf.append(" C_UPDATE_TIME,");
        buf.append(" REPLACE(C_GROUP_CODE_P, ?, ?) AS C_GROUP_CODE_P");
        buf.append(" FROM T_V_IMP_GROUP");
        // A prefix match. Two fixed group-code patterns are excluded after it.
        buf.append(" WHERE C_GROUP_CODE LIKE ? || '%'");
        buf.append(" and c_group_code not like '%TA数据%'");
        buf.append(" and c_group_code not like '%港股通数据%')");
        // Skips any copied pair whose new group code and config code already exist. Running the
        // statement again does not re-insert those rows.
        buf.append(" G1 WHERE NOT EXISTS (SELECT C_GROUP_CODE, C_CFG_CODE ")
        .append(" FROM T_V_IMP_GROUP G2 ")
        .append(" WHERE G1.C_GROUP_CODE = G2.C_GROUP_CODE ").append("AND G1.C_CFG_CODE = G2.C_CFG_CODE)");
        return buf.toString();
    }

    /**
     * 初始化默认的公共分组路径信息
     * 
     * @return
     */
    public String insertGroupPathSql() {
        // Binds REPLACE source and target, then the LIKE prefix. Copies path rows to the new group
        // codes under the same exclusions as insertGroupSql.
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP_PATH");
        buf.append("(C_IDEN, C_GROUP_CODE, C_CFG_CODE, C_PATH_TYPE, C_PATH, C_DATA_IDF)");
        buf.append(" SELECT SEQU_V_IMP_GROUP_PATH.NEXTVAL AS C_IDEN,");
        buf.append(" C_GROUP_CODE,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_PATH_TYPE,");
        buf.append(" C_PATH,");
        buf.append(" C_DATA_IDF");
        buf.append(" FROM (SELECT REPLACE(C_GROUP_CODE, ?, ?) AS C_GROUP_CODE,");
        buf.append("  C_CFG_CODE,");
        buf.append("  C_PATH_TYPE,");
        // Groups whose code contains one of the listed fragments get a fixed path value. All other
        // rows keep their stored C_PATH.
        buf.append("  CASE");
        buf.append("   WHEN C_GROUP_CODE LIKE '%交易数据%' THEN");
        buf.append("   'C:\\Test'");
        buf.append("   WHEN C_GROUP_CODE LIKE '%对账数据%' THEN");
        buf.append("   'C:\\Test'");
        buf.append("   WHEN C_GROUP_CODE LIKE '%基金数据%' THEN");
        buf.append("   'C:\\Test'");
        buf.append("   WHEN C_GROUP_CODE LIKE '%融资融券%' THEN");
        buf.append("   'C:\\Test'");
        buf.append("   WHEN C_GROUP_CODE LIKE '%权益数据%' THEN");
        buf.append("   'C:\\Test'");
        buf.append("   ELSE");
        buf.append("   C_PATH");
        buf.append("   END AS C_PATH,");
        buf.append("   C_DATA_IDF");
        buf.append("  FROM T_V_IMP_GROUP_PATH A");
        buf.append("  WHERE C_GROUP_CODE LIKE ? || '%'");
        buf.append("   and C_GROUP_CODE not like '%TA数据%'");
        buf.append("   and C_GROUP_CODE not like '%港股通数据%')")

        .append(" G1 WHERE NOT EXISTS (SELECT C_GROUP_CODE, C_CFG_CODE")
        .append(" FROM T_V_IMP_GROUP_PATH G2 ")
        .append(" WHERE G1.C_GROUP_CODE = G2.C_GROUP_CODE AND G1.C_CFG_CODE = G2.C_CFG_CODE)");
        return buf.toString();
    }

    /**
     * 复制原有的文件链接信息
     * 
     * @return
     */
    public String insertGroupFileSql() {
        // Binds REPLACE source and target, then the LIKE prefix. Only prefix and file list are
        // copied, and existing group and config pairs are skipped.
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP_FILE");
        buf.append(" (C_IDEN, C_GROUP_CODE, C_CFG_CODE, C_FN_PREFIX, C_FN_LIST)");
        buf.append(" SELECT SEQU_V_IMP_GROUP_FILE.NEXTVAL AS C_IDEN,");
        buf.append(" C_GROUP_CODE,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_FN_PREFIX,");
        buf.append(" C_FN_LIST");
        buf.append(" FROM (SELECT REPLACE(C_GROUP_CODE, ?, ?) AS C_GROUP_CODE,");
        buf.append(" C_CFG_CODE,");
        buf.append(" C_FN_PREFIX,");
        buf.append(" C_FN_LIST");
        buf.append(" FROM T_V_IMP_GROUP_FILE A");
        buf.append(" WHERE C_GROUP_CODE LIKE  ? || '%'");
        buf.append(" and c_group_code not like '%TA数据%'");
        buf.append(" and c_group_code not like '%港股通数据%')");

        buf.append(" G1 WHERE NOT EXISTS (SELECT C_GROUP_CODE, C_CFG_CODE ")
        .append(" FROM T_V_IMP_GROUP_FILE G2 ")
        .append(" WHERE G1.C_GROUP_CODE = G2.C_GROUP_CODE ").append("AND G1.C_CFG_CODE = G2.C_CFG_CODE)");

        return buf.toString();
    }

    /**
     * Binds REPLACE source and target, a port code, then the LIKE prefix. Every copied row gets
     * the bound port code, not the source row's port.
     */
    public String insertGroupPortSql() {
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO T_V_IMP_GROUP_PORT");
        buf.append(" (C_IDEN, C_GROUP_CODE, C_PORT_CODE)");
        buf.append(" SELECT SEQU_V_IMP_GROUP_PORT.NEXTVAL AS C_IDEN,");
        buf.append(" C_GROUP_CODE,");
        buf.append(" C_PORT_CODE");
        buf.append(" FROM (SELECT REPLACE(C_GROUP_CODE, ?, ?) AS C_GROUP_CODE,");
        buf.append("   ? AS C_PORT_CODE");
        buf.append(" FROM T_V_IMP_GROUP_PORT A");
        buf.append(" WHERE C_GROUP_CODE LIKE ? || '%'");
        buf.append(" and c_group_code not like '%TA数据%'");
        buf.append(" and c_group_code not like '%港股通数据%')")
        .append(" G1 WHERE NOT EXISTS (SELECT C_GROUP_CODE, C_PORT_CODE")
        .append(" FROM T_V_IMP_GROUP_PORT G2 ").append(" WHERE G1.C_GROUP_CODE = G2.C_GROUP_CODE")
        .append(" AND G1.C_PORT_CODE = G2.C_PORT_CODE)");
        return buf.toString();
    }

    /**
     * 查询分组树下的所有分组信息
     * 
     * @return
     */
    public String buildQueryGroupTreeCodeSql() {
        StringBuffer buf = new StringBuffer();
        // Same tree walk as queryAllSubGroupsSQL: the result includes the start group and all of
        // its '[root]' descendants.
        buf.append(" SELECT A.C_GROUP_CODE FROM (SELECT * FROM T_V_IMP_GROUP WHERE C_CFG_CODE = '[root]') A ");
        buf.append(" START WITH (A.C_GROUP_CODE = ? AND C_CFG_CODE = '[root]') CONNECT BY PRIOR A.C_GROUP_CODE = A.C_GROUP_CODE_P ");

        return buf.toString();
    }

    /**
     * 删除某个配置项
     * 
     * @return
     */
    public String buildCfgDeleteSql(boolean isGroup) {
        // isGroup true removes only the group's '[root]' row and binds the group code. False
        // removes one config item and binds group code, then config code.
        StringBuffer buf = new StringBuffer(buildDeleteSql(isGroup));
        if (!isGroup) {
            buf.append(" AND C_CFG_CODE = ? ");
        }
        return buf.toString();
    }

    public String check() {
        StringBuffer buf = new StringBuffer();
        // Binds group code and config code. n is 0 when the pair does not exist.
        buf.append(" SELECT COUNT(1) AS n ");
        buf.append("   FROM t_v_imp_group s ");
        buf.append("  WHERE s.c_group_code = ? ");
        buf.append("   AND s.c_cfg_code = ? ");
        return buf.toString();
    }

    public String buildPathDeleteSqlFilterImpCode(boolean dataIdf) {
        // Binds a group-code collection, then a data-identifier collection if dataIdf is true, and
        // always ends with a config-code collection.
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM T_V_IMP_GROUP_PATH ");
        buf.append(" WHERE C_GROUP_CODE IN (SELECT * FROM TABLE(?)) ");
        if (dataIdf) {
            buf.append(" AND C_DATA_IDF IN (SELECT * FROM table(?)) ");
        }
        buf.append(" AND C_CFG_CODE IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }

    /**
     * 执行组目录信息删除sql
     * 
     * @param isGroup true 分组 false 配置项
     * @return
     */
    public String buildPathDeleteSqlFilterImpCode(boolean dataIdf, boolean isGroup) {
        // Adds the '[root]' condition after every marker of the base statement. A row is deleted
        // only if its config code is both in the collection and passes this condition.
        StringBuffer buf = new StringBuffer(buildPathDeleteSqlFilterImpCode(dataIdf));
        if (isGroup) {
            buf.append(" AND C_CFG_CODE = '[root]' ");
        } else {
            buf.append(" AND C_CFG_CODE != '[root]' ");
        }
        return buf.toString();
    }

    /**
     * 取所有分组信息
     * 
     * @return
     */
    public String getAllGroupFilterPortSql() {
        // Returns one row for each group and port, reading only '[root]' rows. A group is kept
        // when its port is a type 'P' fast code or when it has no port or a blank one.
        StringBuffer buf = new StringBuffer();
        buf.append("select * from (SELECT DISTINCT t1.C_GROUP_CODE, t1.C_GROUP_NAME,  t1.C_GROUP_CODE_P, t1.C_HDAY_CODE, t2.c_port_code ");
        buf.append("FROM T_V_IMP_GROUP t1 ");
        buf.append("left join t_v_imp_group_port t2 ");
        buf.append("on t1.c_group_code = t2.c_group_code ");
        buf.append("WHERE t1.C_CFG_CODE = '[root]') ");
        buf.append("where c_port_code in (select c_code from R_S_FAST_CODE where c_type = 'P') or  TRIM(c_port_code) IS NULL ");
        return buf.toString();

    }
}
