/*
 * Builds SQL text for report groups in T_R_TREP_DEF_GROUP, whose rows are split into a c_is_detail
 * '0' branch and a '1' branch. The listing queries union the '0' rows with '1' rows whose basic
 * definition is TEMP_USABLE, adding optional filters that setWhereSql derives from a list of
 * parameter names. Two variants limit reports by the logged-in user's roles, and two limit them by
 * collection parameters instead. Login user and post codes are written into the SQL as quoted
 * literals, while filter values stay as placeholders. Further builders give insert, delete and
 * lookup statements for the group and path tables.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ExportReportSqlBuilder implements SQLBuilder {
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String columnName) {
		// valueOf is exact and case-sensitive: the argument must be a constant name such as
		// reportCode, not a column name like C_REPORT_CODE, or IllegalArgumentException is thrown.
		return dbNameResolver.getColumnName(ExportReportColumnName.valueOf(columnName));
	}
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(ExportReportTableName.recycle);
	}
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(ExportReportTableName.ExportReport);
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		try {
			buf.append(" SELECT count(*) as CNT FROM (");
			// The count wraps the full listing query as a subquery, so it takes exactly the same
			// placeholders and bind order as getQueryConditionSql.
			buf.append(this.getQueryConditionSql(paraNameList)).append(")");
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
		return retSql;
	}
	
	/**
	 * Every filter placeholder appears twice, once per union branch. Bind the filter values in
	 * paraNameList order for the catalog branch, then (with reportFrequency) the frequency, then
	 * the values again for the report branch. Only report rows are checked against the logged-in
	 * user's D_IF roles.
	 */
	public String getQueryConditionSql(List<String> paraNameList)throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		
		try {
			// Example: for pageName then reportFrequency, both branches get the page-name and
			// a.c_frequency clauses, and the query takes five values: page name, frequency,
			// frequency again for b.c_frequency, page name, frequency.
			setWhereSql(valueFieldbuf, paraNameList);
			// A repeated reportFrequency name still adds this clause only once, while setWhereSql
			// adds its clause once per occurrence.
			String frequencySql = "";
			for (String fieldName : paraNameList) {
				if (fieldName.equalsIgnoreCase("reportFrequency")) {
					// Its placeholder comes between the two branches' filters: bind the frequency
					// once more after the catalog branch's values.
					frequencySql = " and instr(b.c_frequency, ?) > 0 ";
				}
			}
			
			// This branch selects an empty c_data_dimension so its columns line up with the report
			// branch, which takes that column from the joined basic definition; UNION also removes
			// duplicate rows.
			buf.append(" select a.*, '' as c_data_dimension from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0' ");
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" union ");
			// The left join alone would keep a report row without a matching basic definition, but
			// the IN subquery admits only codes that have a TEMP_USABLE definition.
			buf.append(" select a.*, c.c_data_dimension FROM T_R_TREP_DEF_GROUP a left join T_R_TREP_DEF_BASIC c on c.c_rep_code = a.c_report_code");
			buf.append(" where a.c_is_detail = '1' and a.c_report_code in(select c_rep_code from T_R_TREP_DEF_BASIC b where b.c_rep_status = 'TEMP_USABLE' ")
			   .append(frequencySql).append(" ) ");
			
			// A report row passes only if its catalog code has a role relation whose role is a
			// D_IF role with N_CHECK_STATE 1. That role must also be reached through a post of the
			// logged-in user that is among the login post codes.
			buf.append(" AND EXISTS ");
			buf.append(" (SELECT * FROM T_S_ROLE_RELA B ");
			buf.append("         WHERE B.C_ROLE_CODE IN (SELECT C_ROLE_CODE ");
			buf.append("                                   FROM T_S_ROLE ");
			buf.append("                                  WHERE C_ROLE_SYSCLS = 'D_IF' ");
			buf.append("                                    AND N_CHECK_STATE = 1) ");
			buf.append("           AND EXISTS (SELECT C1.*, C2.C_ROLE_CODE ");
			buf.append("                  FROM T_S_USER_RELA C1, T_S_POST_RELA C2 ");
			// A null user code stays null through escapeLiteral, and StringBuffer appends it as
			// the text null.
			buf.append("                 WHERE C1.C_USER_CODE = '").append(escapeLiteral(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode()));
			buf.append("'                   AND C1.C_POST_CODE in ").append("(").append(reBuildPosts()).append(")");
			buf.append("                  AND C1.C_POST_CODE = C2.C_POST_CODE ");
			buf.append("                   AND B.C_ROLE_CODE = C2.C_ROLE_CODE) ");
			buf.append("           AND B.C_FUN_CODE = A.C_catalog_CODE)");
			
			// The report branch's filters come after the role check, so their placeholders are the
			// last ones to bind.
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
		
	}
	/**
	 * 在sofa使用的查询
	 * @param paraNameList
	 * @return
	 * @throws Exception
	 */
	public String getQueryConditionSqlForSofaReport(List<String> paraNameList)
			throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		
		try {
			// Same shape and bind order as getQueryConditionSql, but without the c_data_dimension
			// column. Report rows may also come from D_BB MENU_OUT functions in t_s_fun, and the
			// role check uses D_BB roles.
			setWhereSql(valueFieldbuf, paraNameList);
			String frequencySql = "";
			for (String fieldName : paraNameList) {
				if (fieldName.equalsIgnoreCase("reportFrequency")) {
					frequencySql = " and instr(b.c_frequency, ?) > 0 ";
				}
			}
			
			buf.append(" select a.* from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0' ");
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" union ");
			buf.append(" select a.* FROM T_R_TREP_DEF_GROUP a ");
			buf.append(" where a.c_is_detail = '1' and (a.c_report_code in(select c_rep_code from T_R_TREP_DEF_BASIC b where b.c_rep_status = 'TEMP_USABLE' ")
			   .append(frequencySql).append(" ) ");
			// The closing parenthesis groups the two IN tests, so the role check and filters below
			// apply to reports from either source.
			buf.append(" OR a.c_report_code in(select c_fun_code from t_s_fun fun where fun.c_dv_fun_cls = 'D_BB' and fun.c_dv_menu_cls = 'MENU_OUT')) ");
			
			buf.append(" AND EXISTS ");
			buf.append(" (SELECT * FROM T_S_ROLE_RELA B ");
			buf.append("         WHERE B.C_ROLE_CODE IN (SELECT C_ROLE_CODE ");
			buf.append("                                   FROM T_S_ROLE ");
			buf.append("                                  WHERE C_ROLE_SYSCLS = 'D_BB' ");
			buf.append("                                    AND N_CHECK_STATE = 1) ");
			buf.append("           AND EXISTS (SELECT C1.*, C2.C_ROLE_CODE ");
			buf.append("                  FROM T_S_USER_RELA C1, T_S_POST_RELA C2 ");
			buf.append("                 WHERE C1.C_USER_CODE = '").append(escapeLiteral(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode()));
			buf.append("'                   AND C1.C_POST_CODE in ").append("(").append(reBuildPosts()).append(")");
			buf.append("                  AND C1.C_POST_CODE = C2.C_POST_CODE ");
			buf.append("                   AND B.C_ROLE_CODE = C2.C_ROLE_CODE) ");
			buf.append("           AND B.C_FUN_CODE = A.C_catalog_CODE)");
			
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
		
	}
	
	/**报表代码通过table(?)集合参数过滤
	 * @param paraNameList
	 * @return
	 * @throws Exception
	 */
	public String getQueryConditionSqlFastRight(List<String> paraNameList) throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		
		try {
			// No role check here. The last placeholder is a collection, bound after the report
			// branch's filters, and only report rows whose code it contains are returned.
			setWhereSql(valueFieldbuf, paraNameList);
			String frequencySql = "";
			for (String fieldName : paraNameList) {
				if (fieldName.equalsIgnoreCase("reportFrequency")) {
					frequencySql = " and instr(b.c_frequency, ?) > 0 ";
				}
			}
			
			buf.append(" select a.*, '' as c_data_dimension from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0' ");
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" union ");
			buf.append(" select a.*, c.c_data_dimension FROM T_R_TREP_DEF_GROUP a left join T_R_TREP_DEF_BASIC c on c.c_rep_code = a.c_report_code ");
			buf.append(" where a.c_is_detail = '1' and a.c_report_code in(select c_rep_code from T_R_TREP_DEF_BASIC b where b.c_rep_status = 'TEMP_USABLE' ")
			   .append(frequencySql).append(" ) ");
			
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" AND A.C_REPORT_CODE IN (SELECT * FROM table(?))");
			
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
		
	}
	
	/**sofa使用，报表代码通过两个table(?)集合参数过滤
	 * @param paraNameList
	 * @return
	 * @throws Exception
	 */
	public String getQueryConditionSqlFastRight4Sofa(List<String> paraNameList) throws Exception {
		
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		
		try {
			// Follows the sofa shape with no role check; the two final collection placeholders are
			// bound last, in order, and admit a report code found in either one.
			setWhereSql(valueFieldbuf, paraNameList);
			String frequencySql = "";
			for (String fieldName : paraNameList) {
				if (fieldName.equalsIgnoreCase("reportFrequency")) {
					frequencySql = " and instr(b.c_frequency, ?) > 0 ";
				}
			}
			
			buf.append(" select a.* from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0' ");
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" union ");
			buf.append(" select a.* FROM T_R_TREP_DEF_GROUP a ");
			buf.append(" where a.c_is_detail = '1' and (a.c_report_code in(select c_rep_code from T_R_TREP_DEF_BASIC b where b.c_rep_status = 'TEMP_USABLE' ")
			   .append(frequencySql).append(" ) ");
			
			buf.append(" OR a.c_report_code in(select c_fun_code from t_s_fun fun where fun.c_dv_fun_cls = 'D_BB' and fun.c_dv_menu_cls = 'MENU_OUT')) ");
			
			if (valueFieldbuf.length() > 0) {
				buf.append(" and ").append(valueFieldbuf);
			}
			
			buf.append(" AND (A.C_REPORT_CODE IN (SELECT * FROM table(?))");
			buf.append(" OR A.C_REPORT_CODE IN (SELECT * FROM table(?))) ");
			
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
		
	}
	
	/**
	 * Appends one clause per recognized name, compared case-insensitively and kept in list order:
	 * reportFrequency, pageName and C_CATALOG_CODE_LIKE. Other names add nothing and take no bind
	 * value, while a repeated name adds its clause again. Each clause ends in ' AND ', the
	 * separator later passed to delLastSplitMark.
	 */
	private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
		for (String fieldName : paraNameList) {
			if (fieldName.equalsIgnoreCase("reportFrequency")) {
				valueFieldbuf.append(" instr(a.c_frequency, ?) > 0 AND ");
			} else if (fieldName.equalsIgnoreCase("pageName")) {
				valueFieldbuf.append(" a.c_page_name = ? AND ");
			} else if(fieldName.equalsIgnoreCase("C_CATALOG_CODE_LIKE")) {
				// The bound value is used as the LIKE pattern as given, so any wildcards must come
				// with it.
				valueFieldbuf.append(" a.C_CATALOG_CODE like ? AND ");
			}
		}
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
		}
	}
	
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String buildInsertSql(){
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO T_R_TREP_DEF_GROUP ");
		buf.append("(C_IDEN,C_CATALOG_CODE,C_CATALOG_NAME,C_CATALOG_CODE_P,");
		buf.append("C_REPORT_CODE,C_REPORT_NAME,C_IS_DETAIL,");
		buf.append("C_UPDATE_BY,C_UPDATE_TIME,C_PAGE_NAME,C_DATA_DIMENSION)");
		// C_IDEN comes from SEQU_R_TREP_DEF_GROUP, so ten values bind in the listed column order,
		// from C_CATALOG_CODE to C_DATA_DIMENSION.
		buf.append(" VALUES(SEQU_R_TREP_DEF_GROUP.NEXTVAL,?,?,?,?,?,?,?,?,?,?)");
		return buf.toString();
	}
	public String buildPathInsertSql(){
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO T_R_TREP_DEF_GROUP_PATH ");
		buf.append("(C_IDEN,C_CATALOG_CODE,C_REPORT_CODE,");
		buf.append("C_PATH_TYPE,C_PATH,C_DATA_IDF,C_PAGE_NAME)");
		// Six values bind from C_CATALOG_CODE to C_PAGE_NAME; C_IDEN comes from its sequence.
		buf.append(" VALUES(SEQU_R_TREP_DEF_GROUP_PATH.NEXTVAL,?,?,?,?,?,?)");
		return buf.toString();
	}
	
	public String buildDeleteSql(){
		StringBuffer buf = new StringBuffer();
		buf.append("DELETE FROM T_R_TREP_DEF_GROUP ");
		// Removes every group row with the given catalog code, whatever its c_is_detail value.
		buf.append(" WHERE C_CATALOG_CODE = ? ");
		return buf.toString();
	}
	
	public String buildPathDeleteSql(boolean dataIdf){
		StringBuffer buf = new StringBuffer();
		buf.append("DELETE FROM T_R_TREP_DEF_GROUP_PATH ");
		buf.append(" WHERE C_CATALOG_CODE = ? OR C_REPORT_CODE = ? ");
		
		// AND binds tighter than OR, so the data-id test narrows only the report-code match, and a
		// row with the given catalog code is deleted whatever its C_DATA_IDF. With dataIdf true
		// there are three placeholders, otherwise two.
		if(dataIdf){
			buf.append(" AND C_DATA_IDF = ? ");
		}
		return buf.toString();
	}
	
	public String buildSameReportSql(){
		StringBuffer buf = new StringBuffer();
		// Bind the same report code twice. The query finds other basic reports under that report's
		// parent, none when the parent is [root], and excludes the report itself. bc_iden is the
		// id of each one's detail group row, or null when it has none.
		buf.append("select b.c_iden as bc_iden,a.* FROM T_R_TREP_DEF_BASIC a ");
		buf.append(" left join t_r_Trep_Def_Group b on a.c_rep_code = b.c_report_code and b.c_is_detail = '1'");
		buf.append(" WHERE a.C_REP_CODE_P IN (SELECT C_REP_CODE_P FROM T_R_TREP_DEF_BASIC WHERE C_REP_CODE = ? AND C_REP_CODE_P !='[root]' ) AND a.C_REP_CODE != ? ");
		return buf.toString();
	}
	
	/**
	 * 获得登录岗位代码，拼接为带引号的逗号分隔列表
	 * @return String
	 */
	 private String reBuildPosts() {
		 StringBuffer strBuff = new StringBuffer();
		 String postCodes = YssContextFactory.getInstance().getLogInfo().getLoggingPostCode();
		 if(postCodes == null || postCodes.equalsIgnoreCase("")) {
			 Logger logger = LogManager.getLogger(getClass());
			 logger.error("\u5c97\u4ee3\u7801\u4e3a\u7a7a\u3002");
			 postCodes = "";
		 }
		 // Example: input P1,P2 becomes 'P1','P2', and spaces are kept, so P1, P2 becomes 'P1','
		 // P2'. split drops trailing empty parts, so P1, becomes 'P1'. An empty or missing code
		 // yields a single empty literal, so the IN list always has at least one item.
		 String[] postCodeArray = postCodes.split(",");
		 int count = 1;
		 for(String postCode : postCodeArray) {
			 strBuff.append("'").append(escapeLiteral(postCode)).append("'");
			 if(count < postCodeArray.length) {
				 strBuff.append(",");
			 }
			 count++;
		 }
		return strBuff.toString();
	}

	private static String escapeLiteral(String value) {
		// Doubling each single quote keeps the value inside its quoted SQL literal: a'b becomes
		// a''b.
		return value == null ? null : value.replace("'", "''");
	}
	 
}
