/*
 * Produces the SQL text that the dispatch-plan data layer runs against T_S_WF_DISPATCH and its
 * related tables T_S_WF_RELA, T_S_WF_RELA_N, T_S_WF_RELA_PARAM and T_T_TASK_EVENT_MAP. Most
 * methods return a fixed statement with ? placeholders, so the caller owns the binding and must
 * supply values in the order the placeholders appear. A few methods take an argument, and that
 * argument only chooses between statement variants. The filtered query methods share
 * buildWhereSql, which turns a list of parameter names into a WHERE fragment. Framework table,
 * column and sequence names come from the DBNameResolver, while the hand-written statements name
 * tables directly and use Oracle features such as DECODE, NLSSORT, TABLE(?) collection binding and
 * sequence nextval; the class declares no fields.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 调度方案业务层sql生成类
 */
public class DispatchSqlBuilder implements SQLBuilder {

	/**
	 * buildDeleteSql(DBNameResolver dbResolver)解析器生成删除SQL
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbResolver) {
		return null;
	}

	/**
	 * buildInsertSql(DBNameResolver dbResolver)解析器生成插入SQL
	 */
	@Override
	public String buildInsertSql(DBNameResolver dbResolver) {
		return null;
	}

	/**
	 * buildSelectSql(DBNameResolver dbResolver)解析器生成查询SQL
	 */
	@Override
	public String buildSelectSql(DBNameResolver dbResolver) {
		return null;
	}

	/**
	 * buildUpdateSql(DBNameResolver dbResolver)解析器生成更新SQL
	 */
	@Override
	public String buildUpdateSql(DBNameResolver dbResolver) {
		return null;
	}

	/**
	 * getColumnNameByProperty(DBNameResolver dbResolver, String propertyName)
	 * 获取表中字段名称，这里由propertyName转为该表的ColumnName字段来匹配对应字段。
	 */
	public String getColumnNameByProperty(DBNameResolver dbResolver, String propertyName) {
		// The property name goes through DispatchColumnName.valueOf before the resolver is asked,
		// so the caller must pass a name that type accepts exactly as written; no case folding
		// happens here.
		return dbResolver.getColumnName(DispatchColumnName.valueOf(propertyName));
	}

	/**
	 * getLogSequenceName(DBNameResolver dbResolver)取得该表的序列名称。
	 */
	public String getLogSequenceName(DBNameResolver dbResolver) {
		// Sequence lookup uses the main table descriptor tableInfo, the same one getTableName
		// uses, not the recycle descriptor.
		return dbResolver.getLogSequenceName(DispatchTableName.tableInfo);
	}

	/**
	 * getQueryConditionCountSql(List<String>paraNameList)获取查询总行数SQL
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		String queryCountSql = "";
		StringBuffer buf = new StringBuffer(); // sql主体
		StringBuffer fieldValueBuf = new StringBuffer(); // sql 条件

		try {
			// 构造基本SQL语句
			buf.append("SELECT COUNT(*) AS CNT from T_S_WF_DISPATCH A ");

			// 获取Where语句
			this.buildWhereSql(fieldValueBuf, paraNameList);

			// WHERE is added only when buildWhereSql produced at least one clause, so an empty
			// list, or one holding only unrecognised names, counts the whole table. Example:
			// ["C_PLAN_CODE"] yields a WHERE with A.C_PLAN_CODE = ? and one value to bind.
			if (fieldValueBuf.length() > 0) {
				buf.append(" WHERE ").append(fieldValueBuf);
			}

			queryCountSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			// buf is cleared only after toString has copied its text into queryCountSql, so the
			// returned string is unaffected; the catch rethrows any exception unchanged.
			StringUtil.clearStringBuffer(buf);
		}
		return queryCountSql;
	}
	

	/**
	 * getQueryConditionSql(List<String>paraNameList)获取条件查询SQL
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// Built the same way as getQueryConditionCountSql but selects A.* instead of a count, so
		// for a given paraNameList both statements take the same placeholders in the same order.
		String queryCountSql = "";
		StringBuffer buf = new StringBuffer(); // sql主体
		StringBuffer fieldValueBuf = new StringBuffer(); // sql 条件

		try {
			// 构造基本SQL语句
			buf.append("SELECT A.* from T_S_WF_DISPATCH A ");

			// 获取Where语句
			this.buildWhereSql(fieldValueBuf, paraNameList);

			if (fieldValueBuf.length() > 0) {
				buf.append(" WHERE ").append(fieldValueBuf);
			}

			queryCountSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
		return queryCountSql;
	}
	
    /**
     * buildWhereSql(StringBuffer conBuf, List<String> paraNameList)构造查询sql的where语句。
     */
    private void buildWhereSql(StringBuffer conBuf, List<String> paraNameList) {
		// Each recognised name is matched case-insensitively and appends one clause ending in "
		// AND ". Unknown names are ignored, and duplicates add duplicate clauses and placeholders.
		// Placeholder order follows list order, so for ["ARRAY_C_PLAN_CODE", "C_PLAN_CODE"] the
		// caller binds a collection first and then a single code. A null list fails with
		// NullPointerException.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_PLAN_CODE")) {
				conBuf.append(" A.C_PLAN_CODE = ? AND ");
			}

			if (fieldedName.equalsIgnoreCase("ARRAY_C_PLAN_CODE")) {
				// TABLE(?) unnests a bound collection into rows, letting one placeholder carry any
				// number of plan codes.
				conBuf.append(" A.C_PLAN_CODE in (select * from table(?)) AND ");
			}
		}
		
	    // The trailing separator is handled only when something was appended, so an empty buffer
	    // stays empty and the callers' length check still skips WHERE.
	    if (conBuf.length() > 0) {
	    	StringUtil.delLastSplitMark(conBuf, " AND ");
	    }
    }

    /**
     * getRecycleTableName(DBNameResolver dbResolver)获取回收站表名称
     */
    public String getRecycleTableName(DBNameResolver dbResolver) {
		// Resolves the recycle descriptor, which is distinct from the tableInfo descriptor used by
		// getTableName.
		return dbResolver.getTableName(DispatchTableName.recycle);
    }	

    /**
     * getTableName(DBNameResolver dbResolver)取得该表的表名称
     */
    @Override
    public String getTableName(DBNameResolver dbResolver) {
		return dbResolver.getTableName(DispatchTableName.tableInfo);	
    }

	/**
	 * 获取方案及方案组
	 */
	public String getPlanSql() {
		StringBuffer buf = new StringBuffer();
		// The first branch returns plan rows. For a top-level plan (C_PLAN_CODE_P = '[root]') the
		// name shown is the plan name and the parent stays '[root]'. Otherwise the row keeps its
		// item name and its own plan code becomes the parent. N_ORDER is fixed at 0 for these
		// rows.
		buf.append(" SELECT DISTINCT C_PLAN_CODE, ");
		buf.append(" DECODE(C_PLAN_CODE_P,'[root]',C_PLAN_NAME,C_ITEM_NAME) AS C_ITEM_NAME, ");
		buf.append(" DECODE(C_PLAN_CODE_P,'[root]',C_PLAN_CODE_P,C_PLAN_CODE) AS C_PLAN_CODE_P, ");
		buf.append(" N_PLAN_ORDER,C_PLAN_NAME,N_CHECK_STATE,0 as N_ORDER,C_HDAY_CODE,N_DAYS_OFFSET,C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH ");
		buf.append(" WHERE C_DATA_IDF = 'Z' ");//'Z'为计划类型
		buf.append(" UNION ALL ");
		// The second branch returns root items, keyed by C_FUN_CODE; the parent is the plan code
		// when C_PLAN_CODE_P is '[root]', otherwise the function code itself. UNION ALL keeps both
		// branches, and the shared ORDER BY on N_PLAN_ORDER then N_ORDER puts a plan row (N_ORDER
		// 0) ahead of items with the same N_PLAN_ORDER whose N_ORDER is above 0.
		buf.append(" SELECT DISTINCT C_FUN_CODE AS C_PLAN_CODE, ");
		buf.append(" C_ITEM_NAME AS C_ITEM_NAME, ");
		buf.append(" DECODE(C_PLAN_CODE_P,'[root]',C_PLAN_CODE,C_FUN_CODE) AS C_PLAN_CODE_P, ");
		buf.append(" N_PLAN_ORDER,C_PLAN_NAME,N_CHECK_STATE,N_ORDER ,C_HDAY_CODE,N_DAYS_OFFSET,C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH ");
		buf.append(" WHERE C_DATA_IDF = 'Z' ");//'Z'为计划类型
		buf.append(" AND C_ITEM_CODE_P = '[root]' ");
		buf.append(" ORDER BY N_PLAN_ORDER,N_ORDER ");
    	
		return buf.toString();
	}
	
	/**
	 * 根据方案代码获取方案及方案组
	 */
	public String getPlanByCodesSql() {
		
    	// Takes one collection bind holding the plan codes. The constant 0 AS C_IDEN gives every
    	// row the same identifier value, and DISTINCT collapses a plan's item rows into one row
    	// whenever the selected plan-level columns agree.
    	return "SELECT DISTINCT 0 AS C_IDEN, C_PLAN_CODE,C_PLAN_NAME, N_PLAN_ORDER,C_PLAN_CODE_P,N_CHECK_STATE FROM T_S_WF_DISPATCH " +
    			"where C_PLAN_CODE in(SELECT * FROM TABLE(?)) " +
    			" ORDER BY N_CHECK_STATE,N_PLAN_ORDER,C_PLAN_CODE";
	}
	
	/**
	 * 获取方案及方案组
	 */
	public String getEnablePlanSql() {
		
    	// Returns checked plans (N_CHECK_STATE = 1) that the bound user last updated (C_UPDATE_BY)
    	// or that are shared (N_SHARED = 1); the single placeholder is that user code.
    	return "SELECT DISTINCT 0 AS C_IDEN, C_PLAN_CODE,C_PLAN_NAME, N_PLAN_ORDER,C_UPDATE_BY,N_SHARED,C_PLAN_CODE_P,N_CHECK_STATE,N_DAYS_OFFSET,C_HDAY_CODE,C_APPLY_PORT FROM T_S_WF_DISPATCH " + 
    			" WHERE N_CHECK_STATE = 1 " +
    			" AND (C_UPDATE_BY = ? OR N_SHARED = 1) " + 
    			" ORDER BY N_PLAN_ORDER,C_PLAN_CODE";
	}
	
	/**
	 * 更新信息展示获取所有有效方案
	 */
	public String getAllEnablePlan() {
		
    	// Visibility comes from T_S_WF_RELA_N: a plan is returned only if a relation row with the
    	// same plan code names the bound user as viewer.
    	return "SELECT DISTINCT 0 AS C_IDEN, a.C_PLAN_CODE, a.C_PLAN_NAME, a.N_PLAN_ORDER,a.C_UPDATE_BY, a.C_PLAN_CODE_P,a.N_CHECK_STATE,a.C_HDAY_CODE,a.N_DAYS_OFFSET,C_APPLY_PORT FROM T_S_WF_DISPATCH a, t_s_wf_rela_N b " + 
    			" WHERE a.N_CHECK_STATE = 1 " +
    			" AND A.C_PLAN_CODE = B.C_PLAN_CODE " +
    			" AND b.c_view_user = ? " +
    			" ORDER BY N_PLAN_ORDER,C_PLAN_CODE";
	}	
	
	/**
	 * 根据方案代码查询当前方案下的所有端口
	 */
	public String buildGetAllPortCodesByPlanCode(){
		StringBuilder sb = new StringBuilder();
		
		// C_TYPE '1' or null marks a port row, and '0' rows are excluded; this is the same filter
		// as getPortCodeByPlan and getPlanPortsByPlanCode.
		sb.append("SELECT C_PORT_CODE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? AND (C_TYPE = '1' OR C_TYPE IS NULL)"); 

		return sb.toString();
	}	
	

	/**
	 * 删除方案
	 */
	public String getDelPlanSql() {
		
		return "DELETE FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? ";
	}

	/**
	 * 删除方案-调度相关
	 */
	public String getDelPlanRelaSql() {
		
		// Removes the plan's relation rows. getDelPlanSql and getDelPlanRelaParamSql clear the
		// dispatch rows and port rows for the same bound plan code.
		return "DELETE FROM T_S_WF_RELA_N WHERE C_PLAN_CODE = ? ";
	}

	/**
	 * 查询方案关联的更新人名称
	 */
	public String getCheckPlanSql() {
		
		// The inner join keeps only dispatch rows that have a relation row with the same
		// identifier and plan code. The left join to T_S_USER yields a null name when C_UPDATE_BY
		// matches no user.
		return "select DISTINCT c.c_user_name from t_s_wf_dispatch  A JOIN T_S_WF_RELA_N B ON A.C_IDEN = B.C_IDEN_RELA AND A.C_PLAN_CODE = B.C_PLAN_CODE "
				+ "left join t_s_user c on a.c_update_by = c.c_user_code WHERE A.C_PLAN_CODE = ? ";
	}

    /**
     * 检查方案是否启用
     */
	public String getUsedPlanSql() {
		
		// A row comes back only when the plan is both enabled (N_ENABLE = 1) and checked
		// (N_CHECK_STATE = 1), so an empty result means at least one of the two is not met.
		return "SELECT * FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? AND N_ENABLE = 1 AND N_CHECK_STATE = 1";
	}
	
    /**
     * 检查方案是否自动运行
     */
	public String getAutoExecuteSql() {
		
		return "SELECT C_ITEM_CODE, C_FUN_CODE, N_SHARED "
				+ " FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? ORDER BY N_SHARED";
	}

    /**
     * 检查方案是否自动运行
     */
	public String getAutoExecuteSqlWithCategory() {
		
		// Two binds: the plan code, then the task category.
		return "SELECT C_ITEM_CODE, C_FUN_CODE, N_SHARED "
				+ " FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? AND C_TASK_CATEGORY = ? ORDER BY N_SHARED";
	}
	/**
	 * 
	 * 根据管理方案下的板块id查询板块信息
	 */
	public String getDispatchItemByPlanCode() {
		
		return "SELECT *  FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? ORDER BY N_SHARED";
	}

	/**
	 * 更新方案状态
	 */
	public String getUpdatePlanSql() {
		
		// Binds in order: new check state, checker, check time, then plan code. Every row of the
		// plan is updated, not only its root row.
		return "UPDATE T_S_WF_DISPATCH SET N_CHECK_STATE = ? , C_CHECK_BY = ? , C_CHECK_TIME = ? WHERE C_PLAN_CODE = ? ";
	}

	/**
	 * 更新方案启用及自动执行设置
	 */
	public String getUpdatePlanAutoExecuteSql() {
		
		// Binds in order: enable flag, auto-execute setting, plan code; it applies to every row of
		// the plan.
		return "UPDATE T_S_WF_DISPATCH SET N_ENABLE = ? , C_AUTO_EXECUTE = ? WHERE C_PLAN_CODE = ? ";
	}
	
	/**
	 * getSubPlanItem()获取子根节点下所有一级板块
	 */
	public String getSubPlanItem(){
		StringBuffer buf = new StringBuffer();
		// Lists first-level items across all plans in the bound collection, meaning rows whose
		// parent is '[root]' or whose data type is 'H'. Each is reported under '[root]' with
		// C_FUN_CODE as its item code.
		buf.append(" SELECT DISTINCT B1.C_FUN_CODE AS C_ITEM_CODE, ");
		buf.append(" B1.c_Item_Name AS C_ITEM_NAME, ");
		buf.append(" '[root]' AS C_ITEM_CODE_P, ");
		buf.append(" B1.C_FUN_CODE, ");
		buf.append(" B1.C_DATA_IDF, ");
		buf.append(" B1.N_ORDER,B1.C_DESC, ");
		buf.append(" B1.N_SHARED ");
		buf.append(" ,B1.C_HDAY_CODE,B1.N_DAYS_OFFSET,B1.C_APPLY_PORT ,B1.C_TASK_CATEGORY ");
		buf.append(" FROM T_S_WF_DISPATCH B1 ");
		buf.append(" WHERE ");
		buf.append(" C_PLAN_CODE IN (SELECT * FROM table(?)) ");
		
		buf.append(" AND (c_item_code_p = '[root]' OR C_DATA_IDF = 'H') ");//'H'为板块类型	
		// NLSSORT with SCHINESE_STROKE_M orders the category text by Chinese stroke order rather
		// than by binary code; ties fall to N_SHARED and then n_order.
		buf.append(" ORDER BY NLSSORT(C_TASK_CATEGORY,'NLS_SORT = SCHINESE_STROKE_M') ,N_SHARED,n_order ");
		return buf.toString();
	}

	/**
	 * getPlanInfo()获取方案详细信息
	 */
	public String getPlanInfo(){
		StringBuffer buf = new StringBuffer();
		// DISTINCT over plan-level columns collapses a plan's many item rows into one row when
		// those columns agree across rows; binds the plan code once.
		buf.append("SELECT DISTINCT C_PLAN_CODE,");
		buf.append(" C_PLAN_NAME,C_PLAN_CODE_P,");
		buf.append(" N_ENABLE,C_AUTO_EXECUTE,");
		buf.append(" N_PLAN_ORDER,N_SHARED,");
		buf.append(" C_ENABLE_MONITOR,");
		buf.append(" N_CHECK_STATE,C_UPDATE_BY,C_CHECK_BY ");
		buf.append(" ,N_DAYS_OFFSET,C_HDAY_CODE,C_APPLY_PORT,C_PORT_STATE ");
		buf.append(" FROM T_S_WF_DISPATCH ");
		buf.append(" WHERE C_PLAN_CODE = ? ");
		return buf.toString();
	}
	
    /**
     * getPlanSubDetailItemsByCategory()按任务分组获取方案下一级明细任务明细
     */
	public String getPlanSubDetailItemsByCategory(String isCollection){
		
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT C_ITEM_CODE, ");
		buf.append(" C_ITEM_NAME, ");
		// DECODE re-parents root-level items under their C_FUN_CODE, so first-level and deeper
		// rows form one tree keyed by item code.
		buf.append(" DECODE(C_ITEM_CODE_P, '[root]', ");
		buf.append(" A1.C_FUN_CODE, C_ITEM_CODE_P) AS C_ITEM_CODE_P, ");
		buf.append(" A1.C_FUN_CODE, ");
		buf.append(" A1.C_DATA_IDF, ");
		buf.append(" A1.N_ORDER ");
		buf.append(" ,A1.C_HDAY_CODE,A1.N_DAYS_OFFSET,A1.C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH A1 ");
		buf.append(" WHERE 1=1 ");
		
		// Only the literal "collection" (any case) keeps '[root]' rows. Any other value drops
		// them, and null fails with NullPointerException. Binds: plan-code collection, function
		// code, task category.
		if (!(isCollection.equalsIgnoreCase("collection"))) {
		    buf.append(" AND C_ITEM_CODE_P !='[root]' ");		
		}
		buf.append(" AND C_PLAN_CODE IN(SELECT * FROM table(?)) ");
		buf.append(" AND C_FUN_CODE = ? ");
		
		buf.append(" AND C_TASK_CATEGORY = ? ");//任务在方案内的分组
		return buf.toString();
	}
	
    /**
     * getPlanSubDetailItems()获取方案下一级明细任务明细
     */
	public String getPlanSubDetailItems(String isCollection){
		
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT C_ITEM_CODE, ");
		buf.append(" C_ITEM_NAME, ");
		buf.append(" DECODE(C_ITEM_CODE_P, '[root]', ");
		buf.append(" A1.C_FUN_CODE, C_ITEM_CODE_P) AS C_ITEM_CODE_P, ");
		buf.append(" A1.C_FUN_CODE, ");
		buf.append(" A1.C_DATA_IDF, ");
		buf.append(" A1.N_ORDER ");
		buf.append(" ,A1.C_HDAY_CODE,A1.N_DAYS_OFFSET,A1.C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH A1 ");
		buf.append(" WHERE 1 = 1 ");
		
		// Same rule as getPlanSubDetailItemsByCategory but without the category filter, so there
		// are only two binds: the plan-code collection and the function code.
		if (!(isCollection.equalsIgnoreCase("collection"))) {
		    buf.append(" AND C_ITEM_CODE_P !='[root]' ");		
		}
		buf.append(" AND C_PLAN_CODE IN(SELECT * FROM table(?)) ");
		buf.append(" AND C_FUN_CODE = ? ");
		return buf.toString();
	}
	
	/**
	 * getSubItems()获取二级板块/预警明细任务
	 */
	public String getSubItems(){
		// Six binds in this order: shared flag, plan-code collection and function code for the
		// first branch, then the same three again for the second branch.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT C_ITEM_CODE, ");
		buf.append(" C_ITEM_NAME, ");
		buf.append(" DECODE(C_ITEM_CODE_P, '[root]', ");
		buf.append(" A1.C_FUN_CODE, C_ITEM_CODE_P) AS C_ITEM_CODE_P, ");
		buf.append(" A1.C_FUN_CODE, ");
		buf.append(" A1.C_DATA_IDF, ");
		buf.append(" A1.N_ORDER ");
		buf.append(" ,A1.C_HDAY_CODE,A1.N_DAYS_OFFSET,A1.C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH A1 ");
		//1:A1打头的Sql将返回板块下的其他板块信息
		buf.append(" WHERE A1.n_shared = ? ");//占位符为 n_shared = (0/1)-公用预警/私有预警
		buf.append(" AND C_ITEM_CODE_P !='[root]' ");
		buf.append(" AND C_PLAN_CODE IN(SELECT * FROM table(?)) ");
		buf.append(" AND C_FUN_CODE = ? ");
		// The second branch adds one row per matching function code, named from v_s_fun through a
		// left join, so the name is null when the view has no entry. The ORDER BY applies to the
		// combined result.
		buf.append(" UNION ALL ");//第二部分返回一级板块下对应的任务明细信息
		buf.append(" SELECT DISTINCT B1.C_FUN_CODE AS C_ITEM_CODE, ");
		buf.append(" B2.C_FUN_NAME AS C_ITEM_NAME, ");
		buf.append(" '[root]' AS C_ITEM_CODE_P, ");
		buf.append(" B1.C_FUN_CODE, ");
		buf.append(" B1.C_DATA_IDF, ");
		buf.append(" B1.N_ORDER ");
		buf.append(" ,B1.C_HDAY_CODE,B1.N_DAYS_OFFSET,B1.C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH B1 ");
		buf.append(" LEFT JOIN v_s_fun B2 ");
		buf.append(" ON B1.C_FUN_CODE = B2.C_FUN_CODE ");
		buf.append(" WHERE B1.n_shared = ? ");//占位符为 n_shared = (0/1)-公用预警/私有预警
		buf.append(" AND C_PLAN_CODE IN (SELECT * FROM table(?)) ");
		buf.append(" AND B1.C_FUN_CODE = ? ");
		buf.append(" ORDER BY N_ORDER, C_ITEM_CODE_P ");
		return buf.toString();
	}
	
	/**
	 * getFunCodeByPlan()获取板块/预警模板信息
	 */
	public String getFunCodeByPlan() {
		StringBuffer buf = new StringBuffer();
		// The left join keeps each root item even when v_s_fun has no match, leaving C_FUN_NAME
		// null; binds the plan code.
		buf.append(" SELECT B.C_FUN_NAME, A.C_FUN_CODE ");
		buf.append(" FROM T_S_WF_DISPATCH A LEFT JOIN v_s_fun B ");
		buf.append(" ON A.C_FUN_CODE = B.C_FUN_CODE ");
		buf.append(" WHERE A.C_PLAN_CODE = ? ");
		buf.append(" AND A.c_item_code_p = '[root]' ");
		buf.append(" ORDER BY A.N_ORDER ");
		return buf.toString();
	}
	
	/*
	 * 获取所有有效方案明细
	 */
	public String getAllEnablePlanInfo() {
		// Joins each dispatch row to its relation rows by C_IDEN = C_IDEN_RELA and keeps those
		// whose viewer is the single bound user. Rows are grouped by plan order and plan code,
		// then by stroke-sorted category, then by item order.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT A1.C_PLAN_CODE, ");
		buf.append(" A1.C_PLAN_NAME, ");
		buf.append(" A1.C_FUN_CODE, ");
		buf.append(" A1.N_PLAN_ORDER, ");
		buf.append(" A1.C_DATA_IDF, ");
		buf.append(" A1.C_ITEM_CODE, ");
		buf.append(" A1.C_ITEM_NAME, ");
		buf.append(" A1.N_ORDER, ");
		buf.append(" A1.N_SHARED, ");
		buf.append(" A1.N_ENABLE, ");
		buf.append(" A1.C_ENABLE_MONITOR, ");
		buf.append(" A1.C_TASK_CATEGORY, ");
		buf.append(" A1.C_UPDATE_BY, ");
		buf.append(" A1.C_UPDATE_TIME, ");
		buf.append(" A2.C_VIEW_USER ");
		buf.append(" ,A1.C_HDAY_CODE,A1.N_DAYS_OFFSET,A1.C_APPLY_PORT ");
		buf.append(" FROM T_S_WF_DISPATCH A1 ");
		buf.append(" join t_s_wf_rela_N A2 ");
		buf.append(" ON A1.C_IDEN = A2.C_IDEN_RELA ");
		buf.append(" where A2.C_VIEW_USER = ? ");//占位符1
		buf.append(" ORDER BY A1.N_PLAN_ORDER ASC,A1.C_PLAN_CODE, NLSSORT(A1.C_TASK_CATEGORY,'NLS_SORT = SCHINESE_STROKE_M') ASC, A1.N_ORDER ASC ");
		return buf.toString();
	}

	/**
	 * Three binds: plan code, function code, and the dispatch row identifier stored in
	 * C_IDEN_RELA. Returns each distinct executor with a user name, which is null when the user
	 * table has no match.
	 */
	public String getHandDispathItem() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT distinct c_exe_user,b.c_user_name FROM T_S_WF_rela_N a left join t_s_user b  on a.c_exe_user = b.c_user_code where a.c_plan_code = ? and a.c_fun_code = ? and c_iden_rela = ? ");
		return buf.toString();
	}
	
	/**
	 * Binds plan code, function code and N_SHARED. Because the WHERE clause tests B.N_SHARED,
	 * relation rows with no matching dispatch row are dropped despite the left join.
	 */
	public String getNotHandDispathItem() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT A.C_EXE_USER,c.c_user_name FROM T_S_WF_RELA_N A LEFT JOIN T_S_WF_DISPATCH B ON A.C_PLAN_CODE = B.C_PLAN_CODE AND A.C_IDEN_RELA = B.C_IDEN  ");
	    buf.append(" left join t_s_user c on a.c_exe_user = c.c_user_code  WHERE A.C_PLAN_CODE = ? AND A.C_FUN_CODE = ? AND B.N_SHARED = ? ");
	    return buf.toString();
	}	
	
	/**
	 *  新增方案时,保存 T_S_wf_Rela 记录(含c_bizitem_rela字段)
	 */
	public String insertDipacthRela() {
		// c_iden comes from sequ_s_wf_rela, which leaves seven binds in column order: c_iden_rela,
		// c_port_code, c_plan_code, c_fun_code, c_exe_user, c_view_user, c_bizitem_rela.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_wf_rela(c_iden,c_iden_rela,c_port_code,c_plan_code,c_fun_code,c_exe_user,c_view_user,c_bizitem_rela)");
		buf.append(" values (sequ_s_wf_rela.nextval,?,?,?,?,?,?,?) ");
		return buf.toString();
	}
	
	/**
	 *  新增方案时,保存 T_S_wf_Rela_N 记录,不存储PortCode字段
	 */
	public String insertDipacthRelaN() {
		// Draws identifiers from the same sequ_s_wf_rela sequence as insertDipacthRela. Six binds:
		// c_iden_rela, c_plan_code, c_fun_code, c_exe_user, c_view_user, c_bizitem_rela.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_wf_rela_N(c_iden,c_iden_rela,c_plan_code,c_fun_code,c_exe_user,c_view_user,c_bizitem_rela)");
		buf.append(" values (sequ_s_wf_rela.nextval,?,?,?,?,?,?) ");
		return buf.toString();
	}	

	/**
	 * getPortCodeByPlan()获取方案关联的端口
	 */
	public String getPortCodeByPlan() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT ");
		buf.append(" A1.C_PORT_CODE, ");
		// The port code is returned twice, with the second copy aliased as C_PORT_NAME.
		buf.append(" A1.C_PORT_CODE C_PORT_NAME ");
		buf.append(" FROM T_S_WF_RELA_PARAM A1 ");
		//C_TYPE为'1'(或为空)时表示端口，为'0'时存储的是方案下的端口分组
		buf.append(" where A1.C_PLAN_CODE = ? and ( A1.C_TYPE = '1' or A1.C_TYPE is null )");
		return buf.toString();
	}	
	
	/**
	 * getViewUserByPlan()获取方案的查看人
	 */
	public String getViewUserByPlan() {
		// The left join keeps viewers that have no T_S_USER row, returning a null C_USER_NAME for
		// them.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT ");
		buf.append(" A1.C_VIEW_USER, ");
		buf.append(" A2.C_USER_NAME ");
		buf.append(" FROM T_S_WF_RELA_N A1 ");
		buf.append(" LEFT join T_S_USER A2 ");
		buf.append(" ON A1.C_VIEW_USER = A2.C_USER_CODE ");
		buf.append(" where A1.C_PLAN_CODE = ? ");
		return buf.toString();
	}		
	
	/**
	 * getExeUserStr()获取执行人
	 */
	public String getExeUserStr() {
		// Binds: plan code, N_SHARED flag, function code. The join requires both the identifier
		// and the plan code to match.
		StringBuffer buf = new StringBuffer();
		buf.append(" select distinct b.c_exe_user ");
		buf.append(" from t_s_wf_dispatch a ");
		buf.append(" join t_s_wf_rela_N b ");
		buf.append(" on a.c_iden = b.c_iden_rela ");
		buf.append(" and a.c_plan_code = b.c_plan_code ");
		buf.append(" where a.c_plan_code = ? ");
		buf.append(" and a.n_shared = ? ");//是否私有预警
		buf.append(" and a.c_fun_code = ? ");
		return buf.toString();
	}		
	
	/**
	 * getExeUserByPlanAndFun 根据plan 和funcode 查询执行人
	 */
	public String getExeUserByPlanAndFun() {
		StringBuffer buf = new StringBuffer();
		buf.append(" select distinct b.c_exe_user ");
		buf.append(" from t_s_wf_dispatch a ");
		buf.append(" join t_s_wf_rela_N b ");
		buf.append(" on a.c_iden = b.c_iden_rela ");
		buf.append(" and a.c_plan_code = b.c_plan_code ");
		buf.append(" where a.c_plan_code = ? ");
		buf.append(" and a.c_fun_code = ? ");
		return buf.toString();
	}	
	
    /**
     * getPlanItemInfo() 当修改方案时,获取父板块信息
     */
	public String getPlanItemInfo() {
		// Returns the relation rows of every dispatch row of the bound plan, with executor, viewer
		// and function code.
		StringBuffer buf = new StringBuffer();
		buf.append(" select distinct b.c_iden_rela,b.c_plan_code,b.c_exe_user,b.c_view_user,b.c_fun_code from t_s_wf_dispatch a join t_s_wf_rela_N b ");
		buf.append(" on a.c_iden = b.c_iden_rela where a.c_plan_code = ? ");
		return buf.toString();
	}
	
    /**
     * savePortRela() 保存端口与方案对应表
     */
	public String savePortRela() {
		// Six binds in this statement's own column order: c_iden_rela, c_port_code, c_plan_code,
		// c_exe_user, c_view_user, c_fun_code. c_fun_code comes last here, unlike in
		// insertDipacthRela.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_wf_rela(c_iden,c_iden_rela,c_port_code, ");
		buf.append(" c_plan_code,c_exe_user,c_view_user,c_fun_code)");
		buf.append(" values (sequ_s_wf_rela.nextval,?,?,?,?,?,?) ");
		return buf.toString();
	}
	
	/**
	 * savePortRelaN() 保存端口与方案对应表
	 */
	public String savePortRelaN() {
		// Has no sequence column; binds plan code, port code and type. Type '1' stores a port and
		// '0' a port group, as getPortCodeByPlan and getPortGroupCodeByPlan read them.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_wf_rela_PARAM(");
		buf.append(" c_plan_code,c_port_code,c_TYPE)");
		buf.append(" values (?,?,?) ");
		return buf.toString();
	}
	
	/**
	 * getDelDetailItemSql()获取删除明细SQL
	 */
    public String getDelDetailItemSql() {
		// Deletes only the non-root detail rows for the bound plan, function code and N_SHARED
		// flag, so the item's '[root]' row survives.
		StringBuffer buf = new StringBuffer();
		buf.append(" delete from T_S_WF_DISPATCH where C_PLAN_CODE = ? ");
		buf.append(" AND C_FUN_CODE = ? and n_shared = ? and c_item_code_p != '[root]' ");
		return buf.toString();
    }
    
    /**
     * 按分组删除明细
     */
    public String getDelDetailItemSqlByCategory() {
		// Same as getDelDetailItemSql with a fourth bind for C_TASK_CATEGORY.
		StringBuffer buf = new StringBuffer();
		buf.append(" delete from T_S_WF_DISPATCH where C_PLAN_CODE = ? ");
		buf.append(" AND C_FUN_CODE = ? and n_shared = ? and c_item_code_p != '[root]' and C_TASK_CATEGORY = ? ");
		return buf.toString();
    }    
    
    /**
     * getAutoExecuteSql1() 获取方案明细的自动执行设置及启用状态
     */
    public String getAutoExecuteSql1() {
		StringBuffer buf = new StringBuffer();
		// Three binds: plan code, function code, N_SHARED. DISTINCT yields one row per
		// auto-execute and enable combination found among the non-root rows.
		buf.append("select DISTINCT C_AUTO_EXECUTE, N_ENABLE from T_S_WF_DISPATCH t where C_PLAN_CODE= ? ");
		buf.append(" AND C_FUN_CODE = ? and n_shared = ? and c_item_code_p != '[root]' ");
		return buf.toString();
    }
    
    /**
     * 插入 到点明细(预警方案)
     */
    public String insertDetailItems() {
		// 24 columns but 22 binds, because c_iden comes from sequ_s_wf_DISPATCH and c_plan_code_p
		// is fixed to '[root]'. Binds run plan code, plan name, function code, then c_item_code
		// through C_PORT_STATE in column order.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into T_S_WF_DISPATCH(c_iden,c_plan_Code,c_plan_name,c_plan_code_p,c_fun_code, ");
		buf.append(" c_item_code,c_item_name,c_item_code_p,N_ENABLE,N_ORDER,N_PLAN_ORDER,C_AUTO_EXECUTE, ");
		buf.append(" c_data_idf,c_desc,n_check_state,c_update_by,c_update_time,c_check_by,c_check_time,n_shared,c_hday_code,n_days_offset,c_apply_port,C_PORT_STATE) ");
		buf.append(" values (sequ_s_wf_DISPATCH.nextval,?,?,'[root]',?, ");
		buf.append(" ?,?,?,?,?,?,?, ");
		buf.append(" ?,?,?,?,?,?,?,?,?,?,?,?) ");
		return buf.toString();
	}
    
    /**
     * 插入 到点明细(调度方案) 添加任务分组
     */
    public String insertDetailItemsWithCategory() {
		// Same layout as insertDetailItems with c_task_category added as the last column, giving
		// 23 binds.
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into T_S_WF_DISPATCH(c_iden,c_plan_Code,c_plan_name,c_plan_code_p,c_fun_code, ");
		buf.append(" c_item_code,c_item_name,c_item_code_p,N_ENABLE,N_ORDER,N_PLAN_ORDER,C_AUTO_EXECUTE, ");
		buf.append(" c_data_idf,c_desc,n_check_state,c_update_by,c_update_time,c_check_by,c_check_time,n_shared,c_hday_code,n_days_offset,c_apply_port,C_PORT_STATE,c_task_category) ");
		buf.append(" values (sequ_s_wf_DISPATCH.nextval,?,?,'[root]',?, ");
		buf.append(" ?,?,?,?,?,?,?, ");
		buf.append(" ?,?,?,?,?,?,?,?,?,?,?,?,?) ");
		return buf.toString();
	}

    /**
     * 获取已启用且设置了自动执行的调度定时任务
     */
	public String initTimedTask() {
		
    	// Joins enabled 'dispatchExecute' tasks to enabled dispatch rows by plan code. The WHERE
    	// test on C_AUTO_EXECUTE, a column from the joined side, removes tasks with no matching
    	// plan because those rows carry null there. A single space also counts as not set. The
    	// statement takes no binds.
    	StringBuffer buf = new StringBuffer();
    	
    	buf.append(" select * FROM T_T_TASK a ");
    	buf.append(" left join (select distinct C_PLAN_CODE,C_AUTO_EXECUTE,C_HDAY_CODE from T_S_WF_DISPATCH where N_ENABLE = 1) b ");
    	buf.append(" on a.C_CODE = b.C_PLAN_CODE ");
    	buf.append(" where a.C_ITEM_ID = 'dispatchExecute' ");
    	buf.append(" and a.N_ENABLE = 1 ");
    	buf.append(" and (C_AUTO_EXECUTE is not null and C_AUTO_EXECUTE <> ' ') ");
    	return buf.toString();	
	}

	
    /**
     *  获取不包含于Navigation中的所有方案的[root]明细信息
     */
	public String getAllPlanWithoutNavi(){
		StringBuffer buf = new StringBuffer();
    	// Lists the root rows of plans not present in t_s_Wf_Navigation, ordered by stroke-sorted
    	// category and then N_SHARED; it takes no binds.
    	buf.append("select distinct c_plan_code, c_plan_name, c_item_code,c_item_name, c_update_by,C_TASK_CATEGORY,N_SHARED from t_s_wf_dispatch ")
    	.append(" where  c_item_code_p = '[root]' ")
    	.append("  and c_plan_code not in (select c_plan_code from t_s_Wf_Navigation) ")
    	.append("  order by NLSSORT(C_TASK_CATEGORY,'NLS_SORT = SCHINESE_STROKE_M') asc,N_SHARED asc ");
    	
    	return buf.toString();
	}	
    
    /**
     * 获取指定方案(不包含于Navigation中)的[root]明细信息,用于Navigation存储
     */
	public String getSpecPlanWithoutNavi(){
		StringBuffer buf = new StringBuffer();
    	// Same as getAllPlanWithoutNavi but restricted to one bound plan code, so the result is
    	// empty once that plan appears in t_s_Wf_Navigation.
    	buf.append("select distinct c_plan_code, c_plan_name, c_item_code,c_item_name, c_update_by,C_TASK_CATEGORY,N_SHARED from t_s_wf_dispatch ")
    	.append(" where  c_item_code_p = '[root]' and c_plan_code= ? ")
    	.append("  and c_plan_code not in (select c_plan_code from t_s_Wf_Navigation) ")
    	.append("  order by NLSSORT(C_TASK_CATEGORY,'NLS_SORT = SCHINESE_STROKE_M') asc,N_SHARED asc ");
    	
    	return buf.toString();
	}	
	
	/**
	 * 根据计划ID和节点ID查询指定条的节点信息,不包括子节点
	 */
	public String getDispatchManagerByPlanCodeAndItemCode() {
		// Two binds: plan code and item code. The '[root]' parent filter excludes child rows.
		return "SELECT *  FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE = ? and c_item_code = ? and c_item_code_p = '[root]' ORDER BY N_SHARED";
	}	
 
	/**
	 * getDelPlanRelaParamSql 删除方案涉及端口
	 */
	public String getDelPlanRelaParamSql() {
		// Removes every C_TYPE for the plan, ports and port groups alike, whereas
		// getDelPlanRelaByTypeSql removes one type.
		return "DELETE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? ";
	}

	/**
	 * 获取调度方案的[root]明细,方案代码为空时查询全部方案
	 */
	public String getDispatchersSql(String planCode) {
		// When StringUtil.IsNullOrEmptyT reports planCode as absent, the statement has no
		// placeholder and covers every plan; otherwise the caller must bind planCode once.
		if (!StringUtil.IsNullOrEmptyT(planCode)) {
			return "SELECT DISTINCT C_PLAN_CODE, C_PLAN_NAME, C_ITEM_CODE, C_ITEM_NAME FROM T_S_WF_DISPATCH WHERE C_PLAN_CODE=? AND C_ITEM_CODE_P ='[root]'";
		}
		return "SELECT DISTINCT C_PLAN_CODE, C_PLAN_NAME, C_ITEM_CODE, C_ITEM_NAME FROM T_S_WF_DISPATCH WHERE C_ITEM_CODE_P ='[root]'";
	}

	/**
	 * getPortGroupCodeByPlan()获取方案关联的端口分组
	 */
	public String getPortGroupCodeByPlan() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DISTINCT ");
		buf.append(" A1.C_PORT_CODE C_GROUP_CODE ");
		buf.append(" FROM T_S_WF_RELA_PARAM A1 ");
		// Returns only C_TYPE '0' rows, with the stored code aliased as C_GROUP_CODE.
		buf.append(" where A1.C_PLAN_CODE = ? and A1.C_TYPE = '0' ");
		return buf.toString();
	}

	/**
	 * 按类型删除方案涉及端口,类型'1'时同时删除类型为空的记录
	 */
	public String getDelPlanRelaByTypeSql(String type) {
		// Both variants take two binds: plan code, then type. For "1" (any case), rows with a null
		// C_TYPE are also removed, since those count as ports. Any other type, including "0" and
		// null, takes the second branch and matches only equal values.
		if ("1".equalsIgnoreCase(type)) {
			return "DELETE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? and ( C_TYPE = ? or C_TYPE is null ) ";
		}
		return "DELETE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? and C_TYPE = ?";
	}
	
	/**
	 * 保存方案与事件的映射
	 */
	public String getSavePlanTaskEventSql() {
		StringBuffer buf = new StringBuffer();
		// c_iden comes from SEQU_T_TASK_EVENT_MAP. Binds: plan code, event code, enable flag,
		// depended-on plan code.
		buf.append(" insert into T_T_TASK_EVENT_MAP(c_iden,C_PLAN_CODE,C_EVENT_CODE,N_ENABLE,C_DEPEND_PLAN_CODE) ");
		buf.append(" values (SEQU_T_TASK_EVENT_MAP.nextval,?,?,?,?) ");

	    return buf.toString();
	}
	
	/**
	 * 删除方案的事件映射
	 */
	public String getDelPlanEventSql() {
		
		StringBuffer buf = new StringBuffer();
		buf.append(" delete from  T_T_TASK_EVENT_MAP where C_PLAN_CODE = ?");
		
		return buf.toString();
	}	

	/**
	 * 事件执行时,通过事件代码获取需触发的方案
	 */
	public String getEventTaskInfoSql() {
		
		StringBuffer buf = new StringBuffer();
		buf.append(" select distinct m.c_plan_code from T_T_TASK_EVENT_MAP m ");
		// Only enabled mappings (n_enable = 1) count, and DISTINCT returns each plan once even
		// when it is mapped to the event more than once.
		buf.append(" where c_event_code = ? and m.n_enable = 1 ");
		
		return buf.toString();
	}
	

	/**
	 * 事件执行时,通过事件代码获取需触发的方案,此外增加父方案限制
	 */
	public String getEventTaskInfoSqlByDependPlan() {
		
		StringBuffer buf = new StringBuffer();
		buf.append(" select distinct m.c_plan_code from T_T_TASK_EVENT_MAP m ");
		// Two binds: the event code, then the parent plan code that must equal the mapping's
		// C_DEPEND_PLAN_CODE.
		buf.append(" where m.c_event_code = ? and m.c_depend_plan_code = ? and m.n_enable = 1 ");
		
		return buf.toString();
	}	
	
	
	/**
	 * 获取方案已关联的事件信息
	 */
	public String getLinkedTaskEventInfoSql() {
		
		StringBuffer buf = new StringBuffer();
		// Returns every mapping of the bound plan, enabled or not, together with its n_enable
		// value.
		buf.append(" select c_event_code,n_enable,c_depend_plan_code from T_T_TASK_EVENT_MAP where c_plan_code = ? ");
			
		return buf.toString();
	}	
	
	/**
	 * 获取当前方案所依赖的父方案
	 */
	public String getDependParentTaskList() {
		
		StringBuffer buf = new StringBuffer();
		
		// Disabled mappings are included as well; only the plan code is bound.
		buf.append(" select distinct c_depend_plan_code from T_T_TASK_EVENT_MAP where c_plan_code = ? ");
			
		return buf.toString();
	}		
	
	/**
	 * 根据方案代码查询当前方案下的所有端口
	 */
	public String getPlanPortsByPlanCode(){
		
		StringBuffer buf = new StringBuffer();
		
		buf.append(" select distinct c_port_code from T_S_WF_RELA_PARAM where c_plan_code = ? and ( c_type = '1' or c_type is null ) ");
			
		return buf.toString();
	}
	
    /**
     * 根据方案代码 板块(根板块) 任务分组 查询执行人
     */
	public String getExeUserByPlanAndFunAndCategory() {
		StringBuffer buf = new StringBuffer();
		// Binds plan code, function code and task category in that order.
		buf.append(" select distinct b.c_exe_user ");
		buf.append(" from t_s_wf_dispatch a ");
		buf.append(" join t_s_wf_rela_N b ");
		buf.append(" on a.c_iden = b.c_iden_rela ");
		buf.append(" and a.c_plan_code = b.c_plan_code ");
		buf.append(" where a.c_plan_code = ? ");
		buf.append(" and a.c_fun_code = ? ");
		buf.append(" and a.c_task_category = ? ");
		return buf.toString();
	}	        

    /**
     * 根据板块代码查询关联项 模板项
     */
    public String getQueryItemCodesByFuncCodeSql(String needRoot) {
    	// Only "false" (any case) drops '[root]' rows. Every other value, including "true", keeps
    	// them, and null fails with NullPointerException. Both variants bind one function code.
    	if (needRoot.equalsIgnoreCase("false")) {
             return " select D.C_IDEN, D.C_PLAN_CODE, D.C_PLAN_NAME, D.C_PLAN_CODE_P, D.C_FUN_CODE, D.C_ITEM_CODE, D.C_ITEM_NAME, D.C_ITEM_CODE_P, D.N_ENABLE, D.N_ORDER, D.N_PLAN_ORDER, D.C_AUTO_EXECUTE, D.C_DATA_IDF, D.C_DESC, D.N_CHECK_STATE, D.C_UPDATE_BY, D.C_UPDATE_TIME, D.C_CHECK_BY, D.C_CHECK_TIME, D.N_SHARED, D.N_DAYS_OFFSET, D.C_APPLY_PORT, D.C_ENABLE_MONITOR, D.C_TASK_CATEGORY, D.C_PORT_STATE from T_S_WF_DISPATCH D WHERE D.C_FUN_CODE= ? AND D.C_ITEM_CODE_P != '[root]' "; 
    	} else {
             return " select D.C_IDEN, D.C_PLAN_CODE, D.C_PLAN_NAME, D.C_PLAN_CODE_P, D.C_FUN_CODE, D.C_ITEM_CODE, D.C_ITEM_NAME, D.C_ITEM_CODE_P, D.N_ENABLE, D.N_ORDER, D.N_PLAN_ORDER, D.C_AUTO_EXECUTE, D.C_DATA_IDF, D.C_DESC, D.N_CHECK_STATE, D.C_UPDATE_BY, D.C_UPDATE_TIME, D.C_CHECK_BY, D.C_CHECK_TIME, D.N_SHARED, D.N_DAYS_OFFSET, D.C_APPLY_PORT, D.C_ENABLE_MONITOR, D.C_TASK_CATEGORY, D.C_PORT_STATE from T_S_WF_DISPATCH D WHERE D.C_FUN_CODE= ? ";
    	}
    }          
    
    /**
     * 获取指定查看人可见的已审核方案
     */
	public String getPlanInfoByUserAndPlanListSql() {
		// The inner query keeps checked plans whose relation rows name the bound viewer; the outer
		// SELECT only wraps it to apply the ordering. The tab characters only format the text.
		StringBuffer buf = new StringBuffer();
		buf.append("SELECT X.* ");
		buf.append("\tFROM (SELECT DISTINCT 0 AS C_IDEN,");
		buf.append("\t\t\t\t\t\tA.C_PLAN_CODE,");
		buf.append("\t\t\t\t\t\tA.C_PLAN_NAME,");
		buf.append("\t\t\t\t\t\tA.N_PLAN_ORDER,");
		buf.append("\t\t\t\t\t\tA.C_UPDATE_BY,");
		buf.append("\t\t\t\t\t\tA.C_PLAN_CODE_P,");
		buf.append("\t\t\t\t\t\tA.N_CHECK_STATE,");
		buf.append("\t\t\t\t\t\tA.C_HDAY_CODE,");
		buf.append("\t\t\t\t\t\tA.N_DAYS_OFFSET,");
		buf.append("\t\t\t\t\t\tB.C_VIEW_USER ");
		buf.append("\t\tFROM T_S_WF_DISPATCH A, T_S_WF_RELA_N B ");
		buf.append("\t\tWHERE A.N_CHECK_STATE = 1 ");
		buf.append("\t\t\t\tAND A.C_PLAN_CODE = B.C_PLAN_CODE ");
		buf.append("\t\t\t\tAND B.C_VIEW_USER = ?) X ");
		buf.append("ORDER BY X.N_CHECK_STATE DESC");
		return buf.toString();
	}
	
}
