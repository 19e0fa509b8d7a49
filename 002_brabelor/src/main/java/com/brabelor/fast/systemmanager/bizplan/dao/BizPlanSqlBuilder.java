/*
 * Supplies the SQL text and table names that the plan DAO runs against T_S_BIZ_PLAN and the
 * per-user default-plan table T_S_BIZ_PLAN_FIRST. Table and column lookups go through the
 * DBNameResolver the framework passes in. The plan-specific statements are fixed strings with ?
 * placeholders, which the caller binds in the order each statement lists them. The list and count
 * builders both call setWhere, so a page query and its total count carry the same filter and take
 * the same parameters.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class BizPlanSqlBuilder implements SQLBuilder{
	/**
	 * 构建Insert语句
	 * @Title: buildInsertSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建Update语句
	 * @Title: buildUpdateSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建Delete语句
	 * @Title: buildDeleteSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建查询语句
	 * @Title: buildSelectSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (非 Javadoc) 
	 * @Title: getTableName
	 * @param dbNameResolver
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver) 
	 */
	public String getTableName(DBNameResolver dbNameResolver) {
		// Resolves the tableInfo entry, whose physical name is T_S_BIZ_PLAN, through the resolver
		// rather than using the literal name.
		return dbNameResolver.getTableName(BizPlanTableName.tableInfo);
	}

	/* (非 Javadoc) 
	 * @Title: getColumnNameByProperty
	 * @param dbNameResolver
	 * @param name
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getColumnNameByProperty(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver, java.lang.String) 
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(BizPlanColumnName.valueOf(name));
	}

	/* (非 Javadoc) 
	 * @Title: getRecycleTableName
	 * @param dbNameResolver
	 * @return
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(BizPlanTableName.recycle);
	}

	/* (非 Javadoc) 
	 * @Title: getLogSequenceName
	 * @param dbNameResolver
	 * @return
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(BizPlanTableName.tableInfo);
	}

	/**
	 * 获取查询语句
	 * @param paraNameList 参数名称列表
	 * @return 针对某种查询条件的查询语句
	 */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// 基础SQL语句
		StringBuffer buf = new StringBuffer();
		// Alias a is the one setWhere's conditions refer to as A.C_PLAN_TYPE and A.C_PLAN_CODE.
		buf.append("select * from t_s_biz_plan a ");

		// 构造where语句
		StringBuffer whereBuf = new StringBuffer();
		setWhere(whereBuf, paraNameList);

		// An empty buffer means no recognised parameter names, so the statement stays unfiltered
		// with no where keyword; a null list yields "select * from t_s_biz_plan a ".
		if (whereBuf.length() > 0) {
			buf.append(" where ");
			buf.append(whereBuf);
		}

		return buf.toString();
	}

	/**
	 * 获取查询语句
	 * @param paraNameList 参数名称列表
	 * @return 针对某种查询条件的查询总记录数语句
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		// 基础SQL语句
		StringBuffer buf = new StringBuffer();
		// Uses the same filter as getQueryConditionSql, so the count accepts the same bound
		// parameters in the same order.
		buf.append("select count(*) from t_s_biz_plan a ");

		// 构造where语句
		StringBuffer whereBuf = new StringBuffer();
		setWhere(whereBuf, paraNameList);

		if (whereBuf.length() > 0) {
			buf.append(" where ");
			buf.append(whereBuf);
		}

		return buf.toString();
	}

	/**
	 * 设置查询条件where
	 * @param buf
	 *          StringBuffer
	 * @param paraNameList
	 *          List
	 */
	public void setWhere(StringBuffer buf, List<String> paraNameList) {
		// Null or empty lists leave buf untouched. Names are matched case-insensitively and in
		// list order, and each match adds one ? placeholder, so values must be bound in that same
		// order. Unrecognised names add nothing and get no placeholder.
		if (paraNameList != null && paraNameList.size() > 0) {
			for (String paraName : paraNameList) {
				if ("C_PLAN_TYPE".equalsIgnoreCase(paraName)) { 			//请客户将具体的条件填写进来	
					buf.append(" A.C_PLAN_TYPE = ? AND ");
					
				} else if ("C_PLAN_CODE".equalsIgnoreCase(paraName)){
					buf.append(" A.C_PLAN_CODE = ? AND ");					
				} 
			}
			// Every condition ends with " AND ", and after the loop the buffer and that separator
			// are handed to StringUtil.delLastSplitMark. For ["c_plan_code", "x"] the buffer holds
			// " A.C_PLAN_CODE = ? AND " just before this call.
			StringUtil.delLastSplitMark(buf, " AND ");
		}

	}
	/**
	 * 根据计划类型查询计划
	 * @return
	 */
	public String getPlanByTypeSQL(){
		StringBuilder buf=new StringBuilder();
		// Takes the physical name straight from the enum's toString, bypassing the resolver used
		// by getTableName; the single parameter is the plan type.
		buf.append("select distinct c_plan_code, c_plan_name from "+BizPlanTableName.tableInfo.toString())
			.append(" where c_plan_type = ? ");
		return buf.toString();
	}
	/**
	 * 据方案编码删除方案
	 * @return
	 */
	public String deleteByPlanCode(){
		StringBuilder buf=new StringBuilder();
		// Binds the plan code first, then the plan type.
		buf.append(" delete from ").append(BizPlanTableName.tableInfo.toString()).append(" where c_plan_code = ? and c_plan_type = ? ");
		return buf.toString();
	}
	/**
	 * 查询默认方案
	 * @return
	 */
	public String getFirstPlanSQL(){
		StringBuilder buf = new StringBuilder();
		// Bind order is user code, then plan type; deleteFirstPlanSQL takes them the other way
		// round.
		buf.append(" select c_plan_code from t_s_biz_plan_first where c_user_code = ? and c_plan_type = ? ");
		return buf.toString();
	}
	/**
	 * 删除默认方案
	 * @return
	 */
	public String deleteFirstPlanSQL(){
		StringBuilder buf = new StringBuilder();
		// Bind order is plan type, then user code.
		buf.append(" delete from t_s_biz_plan_first where c_plan_type = ? and c_user_code = ? ");
		return buf.toString();
	}
	/**
	 * 插入默认方案
	 * @return
	 */
	public String insertFristPlanSQL(){
		StringBuilder buf=new StringBuilder();
		buf.append(" insert into t_s_biz_plan_first(c_iden,c_plan_code,c_plan_type,c_user_code) ");
		buf.append(" values ");
		// The identifier comes from sequence sequ_s_biz_plan_first through Oracle nextval syntax,
		// so only plan code, plan type and user code are bound, in that order.
		buf.append(" (sequ_s_biz_plan_first.nextval, ?, ?, ?) ");
		return buf.toString();
	}
	
	public String getPlanPojoSql() {
		// Takes one parameter, the plan type, and returns the rows ordered by c_share_level.
		return "SELECT DISTINCT * FROM T_S_BIZ_PLAN WHERE C_PLAN_TYPE = ?  order by c_share_level";
	}
}
