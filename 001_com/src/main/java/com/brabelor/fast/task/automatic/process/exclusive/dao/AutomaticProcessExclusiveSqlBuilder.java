/*
 * Supplies the SQL text for the exclusion DAO and for the framework's paged list query. The
 * generic build*Sql methods return null; the real statements come from
 * getQueryConditionSql/getQueryConditionCountSql, which wrap getSelectSQL in alias A and add the
 * where clause from setCondition, and from the named query methods. In those named queries, the
 * first '?' takes a process code, and where a second '?' follows it repeats that code to exclude
 * it from the result. A third '?', read through table(?), takes an array bound by the DAO.
 */
package com.brabelor.fast.task.automatic.process.exclusive.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AutomaticProcessExclusiveSqlBuilder implements SQLBuilder {
    /**
     * Insert, update, delete and plain select SQL are not provided by this builder; callers
     * receive null.
     */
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
        return dbNameResolver.getTableName(AutomaticProcessExclusiveTableName.T_T_AUTO_PROCESS_EXCLUSIVE);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return dbNameResolver.getColumnName(AutomaticProcessExclusiveColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * The list query and the count query share the same inner select and where clause, so the page
     * rows and the total count always apply the same filters.
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("select * from (");
        sqlBuff.append(this.getSelectSQL(paraNameList));
        sqlBuff.append(" ) A ");
        sqlBuff.append(setCondition(paraNameList));
        return sqlBuff.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("select count(1) from (");
        sqlBuff.append(this.getSelectSQL(paraNameList));
        sqlBuff.append(" ) A ");
        sqlBuff.append(setCondition(paraNameList));
        return sqlBuff.toString();
    }

    /**
     * The where clause is added only for a non-empty list. It starts with the framework's
     * check-state clause for alias A, and each array condition is appended with a trailing " AND
     * ".
     */
    private String setCondition(List<String> paraNameList) {
        StringBuffer sqlBuff = new StringBuffer();
        if (paraNameList != null && paraNameList.size() > 0) {
            sqlBuff.append(" where ");
            sqlBuff.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
            for (String paraName : paraNameList) {
                if ("ARRAY_PROCESS_NOVERSION_CODE".equalsIgnoreCase(paraName)) {
                    // With the array filter, the inner select yields one row per group member
                    // (join h). This keeps only the member whose code is the smallest of that
                    // group's codes found in the bound array. For example, a group holding P1, P2
                    // and P3 with array [P2, P3] keeps only its P2 row, so the group is listed
                    // once.
                    sqlBuff.append("c_process_code_noversion = (select min(r.c_process_code_noversion) from T_T_AUTO_PROC_EXCL_RELA r where r.c_rela_id = A.c_rela_id and r.c_process_code_noversion in (select * from table(?)))  AND ");
                }
            }
        }

        if (sqlBuff.length() > 0) {
            // Strips the trailing " AND " left by the appended conditions, so the clause ends
            // cleanly.
            StringUtil.delLastSplitMark(sqlBuff, " AND ");
        }

        return sqlBuff.toString();
    }

    /**
     * 单表查询封装
     *
     * @param paraNameList
     * @return
     */
    private String getSelectSQL(List<String> paraNameList) {
		// Without the array parameter, the select returns one row per header.
		if(!paraNameList.contains("ARRAY_PROCESS_NOVERSION_CODE")) {
			// Each header is left-joined to its members, so headers with no member rows still
			// appear. XMLAGG joins the codes, and separately the names, into CLOBs with '|' after
			// each item, such as "P1|P2|". The codes and names are each sorted on their own, so a
			// name's position need not match its code's position.
			return " select a.c_iden,a.n_check_state,a.c_update_by,a.c_update_time,a.c_check_by,a.c_check_time,c.c_procodes_exclusive,c.c_procodes_exclusive_name from (SELECT * FROM T_T_AUTO_PROCESS_EXCLUSIVE ) a " +
					" left join (select XMLAGG(XMLPARSE(CONTENT b.c_process_code_noversion || '|' WELLFORMED) ORDER BY b.c_process_code_noversion).GETCLOBVAL() c_procodes_exclusive," +
					"XMLAGG(XMLPARSE(CONTENT f.c_process_name || '|' WELLFORMED) ORDER BY f.c_process_name).GETCLOBVAL() c_procodes_exclusive_name,b.c_rela_id " +
					"from T_T_AUTO_PROC_EXCL_RELA b left join (select e.c_process_code_noversion codeNoversion,e.c_process_name from t_t_auto_process e where e.n_laterst_flag = 0 and e.c_subproc_flag = '0') f on " +
					"b.c_process_code_noversion = f.codeNoversion group by b.c_rela_id) c on a.c_iden = c.c_rela_id  ";
		}

		// Same select, wrapped as g and joined to the member table h, which gives setCondition the
		// per-member c_process_code_noversion and c_rela_id it filters on.
		return " SELECT * FROM (select a.c_iden,a.n_check_state,a.c_update_by,a.c_update_time,a.c_check_by,a.c_check_time,c.c_procodes_exclusive,c.c_procodes_exclusive_name from (SELECT * FROM T_T_AUTO_PROCESS_EXCLUSIVE ) a " +
				" left join (select XMLAGG(XMLPARSE(CONTENT b.c_process_code_noversion || '|' WELLFORMED) ORDER BY b.c_process_code_noversion).GETCLOBVAL() c_procodes_exclusive," +
				"XMLAGG(XMLPARSE(CONTENT f.c_process_name || '|' WELLFORMED) ORDER BY f.c_process_name).GETCLOBVAL() c_procodes_exclusive_name,b.c_rela_id " +
				"from T_T_AUTO_PROC_EXCL_RELA b left join (select e.c_process_code_noversion codeNoversion,e.c_process_name from t_t_auto_process e where e.n_laterst_flag = 0 and e.c_subproc_flag = '0') f on " +
				"b.c_process_code_noversion = f.codeNoversion group by b.c_rela_id) c on a.c_iden = c.c_rela_id  ) g left join T_T_AUTO_PROC_EXCL_RELA h on g.c_iden = h.c_rela_id ";
    }

    /**
     * 查询所有流程信息
     */
    public String queryProcessDatas() {
        StringBuffer sb = new StringBuffer();
        // Only rows with n_laterst_flag = 0 and c_subproc_flag = '0' are listed. A null group
        // becomes 'UNGROUP', which matches the node the DAO appends, and the union adds every
        // group as a 'GROUP' node.
        sb.append(" select a.c_process_code_noversion C_PROCESS_CODE,a.c_process_name,NVL(a.C_PROCESS_GROUP_CODE, 'UNGROUP') parent_code,'PROCESS' DATA_TYPE from t_t_auto_process a where  a.n_laterst_flag = 0 and a.c_subproc_flag = '0' ");
        sb.append(" union SELECT P.C_GROUP_CODE   C_PROCESS_CODE,P.C_GROUP_NAME   C_PROCESS_NAME,P.C_GROUP_CODE_P PARENT_CODE,'GROUP' DATA_TYPE FROM T_T_AUTO_PROCESS_GROUP P ");
        return sb.toString();
    }

    /**
     * 查询已在互斥关联表中的流程信息
     */
    public String queryLeftProcessDatas() {
        StringBuffer sb = new StringBuffer();
        // The join repeats a process once per group it belongs to; UNION removes those duplicates.
        sb.append(" select a.c_process_code_noversion C_PROCESS_CODE,a.c_process_name,NVL(a.C_PROCESS_GROUP_CODE, 'UNGROUP') parent_code,'PROCESS' DATA_TYPE from t_t_auto_process a,T_T_AUTO_PROC_EXCL_RELA b where  a.n_laterst_flag = 0 and a.c_subproc_flag = '0' and a.c_process_code_noversion = b.c_process_code_noversion ");
        sb.append(" union SELECT P.C_GROUP_CODE   C_PROCESS_CODE,P.C_GROUP_NAME   C_PROCESS_NAME,P.C_GROUP_CODE_P PARENT_CODE,'GROUP' DATA_TYPE FROM T_T_AUTO_PROCESS_GROUP P ");
        return sb.toString();
    }

    /**
     * 查询审核状态为审核态的互斥流程
     */
    public String queryExclusiveProcNoversionCode() {
        // The inner select finds the approved groups that contain the first parameter. The outer
        // select returns their other members, with duplicates removed.
        return " select distinct b.c_process_code_noversion from t_t_auto_proc_excl_rela b where b.c_rela_id in (select a.c_rela_id from t_t_auto_proc_excl_rela a,T_T_AUTO_PROCESS_EXCLUSIVE c where a.c_process_code_noversion = ?  and c.n_check_state = 1 and a.c_rela_id = c.c_iden ) and b.c_process_code_noversion != ? ";
    }

    /**
     * 查询审核状态为审核态的互斥流程id信息
     */
    public String queryExclusiveProcessInfo() {
        // Selects approved headers whose groups contain the given process code.
        return " select b.c_iden,b.n_check_state from t_t_auto_process_exclusive b where b.n_check_state = 1 and b.c_iden in (select distinct a.c_rela_id from t_t_auto_proc_excl_rela a where a.c_process_code_noversion = ?) ";
    }

    /**
     * 根据id查询关联关系表下的noversion信息
     */
    public String queryExclusiveProcNoversionCodesById() {
        return " select distinct c.c_process_code_noversion from t_t_auto_proc_excl_rela c where c.c_rela_id = ? ";
    }

    /**
     * 根据流程noversion列表获取私有主键列表
     */
    public String queryExcusiveInfoInProcList() {
        // The parameters are the process code, the same code again to exclude it, and an array of
        // candidate codes. Each approved group containing the process is returned once if any
        // other member is in the array.
        return " select distinct c_rela_id from (select b.c_rela_id from  t_t_auto_proc_excl_rela b where b.c_rela_id in (select c_rela_id from t_t_auto_proc_excl_rela a left join t_t_auto_process_exclusive c on a.c_rela_id = c.c_iden  where a.c_process_code_noversion = ? and c.n_check_state = 1) and b.c_process_code_noversion != ? and b.c_process_code_noversion in (select * from table(?))) ";
    }

    /**
     * 获取流程信息
     */
    public String queryExclusiveProcessNovInfo() {
        // The outer b and the subquery's b are different table references; the inner one only
        // selects the approved group ids that contain the parameter.
        return " select b.c_process_code_noversion from t_t_auto_proc_excl_rela b where b.c_rela_id in (select distinct a.c_iden from t_t_auto_process_exclusive a,t_t_auto_proc_excl_rela b where a.c_iden = b.c_rela_id and b.c_process_code_noversion = ? and a.n_check_state = 1) and b.c_process_code_noversion != ? ";
    }
}
