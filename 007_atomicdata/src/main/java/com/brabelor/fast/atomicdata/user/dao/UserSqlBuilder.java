/*
 * Builds Oracle SQL strings for user records in T_S_USER and for the password history, corporate
 * org, authorization org and post tables joined to them; nothing is executed here, and each method
 * returns text with ? placeholders that the caller binds. The list-driven methods add a condition
 * and its placeholder only for the names present in paraNameList, so the bind order follows the
 * order of the appended fragments. Corp-org and auth-org filters use START WITH / CONNECT BY so
 * that a given code also matches all of its descendant codes. Many of the fixed queries share the
 * prefix written by setCommonSql, which is only complete after setCommonOrder closes its last
 * join. Generic table, column and sequence names come from a DBNameResolver.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.right.constants.RightConstants;

import java.util.List;

/**
 * Holds no fields, so every method builds its SQL in a local buffer and calls share no state.
 */
public class UserSqlBuilder implements SQLBuilder{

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

	/**
	 * 列名映射规则／列名规则
	 * 
	 * @param dbNameResolver
	 *            列名转换处理器
	 * @param propertyName
	 *            列名
	 * @return 转换后的数据库列名
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		// Looks up the UserColumnName constant with exactly the given property name through
		// valueOf, and the resolver turns that constant into the database column name.
		return dbNameResolver.getColumnName(UserColumnName.valueOf(propertyName));
	}
	
	
	
	/**
	 * 列名映射规则／列名规则
	 * 
	 * @param dbNameResolver
	 *            列名转换处理器
	 * @param propertyName
	 *            列名
	 * @return 转换后的数据库列名
	 */
	public String getColumnNameByPropertyToDb(DBNameResolver dbNameResolver,
			String propertyName) {
		// Same lookup as getColumnNameByProperty, but against the separate UserColumnNameToDb
		// mapping, so one property name can resolve to a different column here.
		return dbNameResolver.getColumnName(UserColumnNameToDb.valueOf(propertyName));
	}
	

	/**
	 * 获取回收站表名
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// Resolves the table named by UserTableName.recycle, not the userInfo table that
		// getTableName uses.
		return dbNameResolver.getTableName(UserTableName.recycle);
	}

	/**
	 * 表名规则
	 * 
	 * @return 数据库表名
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// Used by both delete builders below, so a change to the userInfo mapping also changes
		// which table they delete from.
		return dbNameResolver.getTableName(UserTableName.userInfo);
	}

	/**
	 * 构建查询人员树
	 */
	public String buildPostUserTreeDataSql(){
		// Flattens posts and users into one parent/child node list: posts hang under the fixed
		// parent '[root]' with NODE_TYPE 1, and users hang under each of their posts with
		// NODE_TYPE 2.
		StringBuilder sb=new StringBuilder();
		sb.append("SELECT C_POST_CODE NODE_CODE_P,C_USER_CODE NODE_CODE,C_USER_NAME NODE_NAME, C_NODE_TYPE NODE_TYPE,CODE ");
		sb.append(" FROM ");
		sb.append(" ( ");
		// A post row uses its own post code as both NODE_CODE and CODE.
		sb.append(" SELECT '[root]' C_POST_CODE,C_POST_CODE C_USER_CODE,C_POST_NAME C_USER_NAME ,1 C_NODE_TYPE,C_POST_CODE CODE   FROM T_S_POST C ");
		sb.append(" UNION ");
		// CODE joins post and user codes with an underscore, so user U07 in post P01 gives
		// P01_U07, and a user in two posts still gets two distinct CODE values; UNION also removes
		// fully duplicate rows.
		sb.append(" SELECT B.C_POST_CODE,A.C_USER_CODE,A.C_USER_NAME ,2 C_NODE_TYPE, B.C_POST_CODE ||'_' || A.C_USER_CODE CODE ");
		sb.append(" FROM T_S_USER A INNER JOIN T_S_USER_POST B ON A.C_USER_CODE = B.C_USER_CODE where B.C_POST_CODE in (SELECT C_POST_CODE FROM T_S_POST)");
		// The outer query keeps only rows whose parent code is not null.
		sb.append(")"); sb.append(" WHERE C_POST_CODE is not null ");
		return sb.toString();
	}
	
	//获取多条件查询时的sql
		private String getWhereConf(List<String> paraNameList) {
			// Starts with " AND 1=1 " so each added fragment can begin with AND; names are matched
			// without regard to case, and names that match neither column are ignored.
			StringBuffer where = new StringBuffer(" AND 1=1 ");
			for (String fieldName : paraNameList) {
				if ("C_USER_CODE".equalsIgnoreCase(fieldName)) {
					where.append(" AND b.C_USER_CODE = ? ");
				} else if ("C_USER_NAME".equalsIgnoreCase(fieldName)) {
					where.append(" AND b.C_USER_NAME LIKE '%'|| ? ||'%' ");
				}
			}
			return where.toString();
		}
		
		/**
		 * Builds the main user list query: a WITH block b of users plus password-history dates, an
		 * optional auth-org tree aoc, and a join to the corp-org tree. For a list holding
		 * C_AUTH_ORG_CODE, C_CORP_ORG_CODE_P, C_CORP_ORG_CODE, C_USER_CODE and C_USER_NAME, the
		 * placeholders appear as auth org, corp org, parent corp org, user code, then user name.
		 */
		@Override
		/**
		 * 用户通用条件查询
		 * @param paraNameList 条件字段名列表
		 * @throws Exception
		 */
		public String getQueryConditionSql(List<String> paraNameList) throws Exception {
			String retSql = "";
			StringBuffer buf = new StringBuffer();
			StringBuffer	valueFieldbuf = new StringBuffer();
			try {
				// Read once and used twice: it decides whether the aoc block and its matching
				// filter are added, and it becomes the tree root when C_AUTH_ORG_CODE is not in
				// the list.
				String authOrgCode = YssUtil.getSessionAuthOrgCode();
				
				// Uses an exact, case-sensitive contains, so C_CORP_ORG_CODE always comes before
				// C_CORP_ORG_CODE_P whatever their order in the list, and a duplicated name still
				// adds one condition.
				if(paraNameList.contains("C_CORP_ORG_CODE")){
					valueFieldbuf.append(" A.C_CORP_ORG_CODE = ? AND ");
				}
				if(paraNameList.contains("C_CORP_ORG_CODE_P")){
					valueFieldbuf.append(" A.C_CORP_ORG_CODE_P = ? AND ");
				}
				if (valueFieldbuf.length() > 0) {
					StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
				}
				// Block b takes the user columns from T_S_USER aa, and the two left joins add one
				// password-history aggregate each.
				buf.append(" with b as (SELECT aa.C_IDEN,aa.c_user_code,aa.c_user_name,aa.c_user_pwd,aa.c_pass_mark,aa.c_dv_state,aa.c_corp_org_code,aa.c_ip,aa.c_mac,aa.c_dv_job_title,aa.c_dv_card_type, ");
				buf.append(" aa.c_card_no,aa.d_birth,aa.d_on_job,aa.c_offic_tel,aa.c_mo_tel,aa.c_fax_no,aa.c_email,aa.c_zip_code,aa.c_offic_addr,aa.c_email_server_code,aa.c_email_pwd,aa.d_eff_enddate, ");
				buf.append(" aa.c_update_by,aa.c_update_time,aa.d_eff_date,aa.c_sex,aa.c_auth_org_code,aa.c_encrypt,aa.c_dyn_psd,  ");
				// D_PASS is the latest c_update_time among the user's history rows with N_STATE =
				// 0, or '1900-01-01' when there is none; D_USER_LIMIT does the same for N_STATE =
				// 1 and falls back to the current time formatted as text.
				buf.append("        nVl(bb.D_PASS, '1900-01-01') as D_PASS, ");
				buf.append("        nVl(cc.D_USER_LIMIT, to_char(SYSDATE, 'yyyy-MM-dd HH24:MI:SS')) as D_USER_LIMIT ");
				buf.append("   FROM T_S_USER aa ");
				buf.append("   left join (select c_user_code, Max(c_update_time) as D_PASS ");
				buf.append("                from t_s_pwd_hist ");
				buf.append("               where N_STATE = 0 ");
				buf.append("               group by c_user_code) bb ");
				buf.append("     on bb.c_user_code = aa.c_user_code ");
				buf.append("   left join (select c_user_code, Max(c_update_time) as D_USER_LIMIT ");
				buf.append("                from t_s_pwd_hist ");
				buf.append("               where N_STATE = 1 group by c_user_code) cc on cc.c_user_code = aa.c_user_code ");
				buf.append(" ) ");
				buf.append("  ");

				//设置权限
				if ( (!StringUtil.IsNullOrEmpty(authOrgCode) && paraNameList.contains("N_AUTHORG"))
						|| paraNameList.contains("C_AUTH_ORG_CODE")) {

					// The same condition guards this aoc block and the filter on it further down;
					// the two must stay identical, or the SQL either refers to a missing aoc or
					// adds an unused block.
					buf.append(" , aoc as ( ");
					buf.append(" select aoc.C_AUTH_ORG_CODE ");
					buf.append(" from T_S_AUTH_ORG aoc");
					buf.append(" where aoc.N_CHECK_STATE = 1 ");
					if(paraNameList.contains("C_AUTH_ORG_CODE")){
						buf.append(" start with aoc.C_AUTH_ORG_CODE= ? ");
					}else{
						// With no C_AUTH_ORG_CODE placeholder, the session code is written in as a
						// literal with its quotes doubled, so it takes no bind slot.
						buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(authOrgCode)+"' ");
					}
					buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P )");
				}

				// N_CHECK_STATE is 1 for C_DV_STATE 'ENAB' and 0 otherwise; C_CHECK_BY and
				// C_CHECK_TIME are single-space constants.
				buf.append(" select b.*, ");
				buf.append(" (case when C_DV_STATE = 'ENAB' then 1 else 0 end) as N_CHECK_STATE,");
				buf.append(" ' ' as C_CHECK_BY,' ' as C_CHECK_TIME ");
				// Without any corp-org condition the subquery lists every corp org, so the join
				// only requires that the user's corp org exists; with one, START WITH at org X
				// followed by CONNECT BY keeps X and every org below it.
				buf.append(" from b join (SELECT c_corp_org_code_p,c_corp_org_code FROM T_S_CORP_ORG A ");
				if(valueFieldbuf.length()>0){
					buf.append(" START WITH ").append(valueFieldbuf);
					buf.append(" connect by prior a.c_corp_org_code = a.c_corp_org_code_p ");
				}
				buf.append(") c on b.c_corp_org_code = c.c_corp_org_code  ");
				
				// No WHERE has been written, so these conditions join the ON clause of the inner
				// join, which filters rows the same way a WHERE would.
				if(paraNameList.contains("C_USER_CODE")){
					buf.append(" AND b.C_USER_CODE = ? ");
				}
				if(paraNameList.contains("ARRAY_C_USER_CODE")){
					buf.append(" AND b.C_USER_CODE in (select * from table(?)) ");
				}
				if ( (!StringUtil.IsNullOrEmpty(authOrgCode) && paraNameList.contains("N_AUTHORG"))
						|| paraNameList.contains("C_AUTH_ORG_CODE")) {
					buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
					buf.append(" select aoc.C_AUTH_ORG_CODE ");
					buf.append(" from aoc ))");
				}
				if (paraNameList.contains("C_USER_NAME")) {
					buf.append(" AND b.C_USER_NAME LIKE '%'|| ? ||'%' ");
				}
				// Ascending order puts rows with N_CHECK_STATE 0 before enabled users, then sorts
				// by user code.
				buf.append("  order by N_CHECK_STATE,b.C_USER_CODE ");
				
				// The string is taken before the finally block clears buf, so clearing does not
				// affect the returned SQL.
				retSql = buf.toString();
			} catch (Exception ex) {
				throw ex;
			} finally {
				StringUtil.clearStringBuffer(buf);
			}
			return retSql;
		}
		/**
		 * 按操作人权限、操作员所在分支机构的权限查询
		 * @param paraNameList 条件字段名列表
		 * @throws Exception
		 */
	public String queryByAuthOrCorpOrg(List<String> paraNameList) throws Exception{
		// Builds a user list filtered only by an optional corp-org root, an optional auth-org root
		// and an optional state; the session auth code is not consulted. The placeholders appear
		// as C_AUTH_ORG_CODE, then C_CORP_ORG_CODE, then C_DV_STATE, each only when present in the
		// list.
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer	valueFieldbuf = new StringBuffer();
		try {
			if(paraNameList.contains("C_CORP_ORG_CODE")){
				valueFieldbuf.append(" A.C_CORP_ORG_CODE = ? AND ");
			}
			
			if (valueFieldbuf.length() > 0) {
				StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			}
			
			// Same b block as getQueryConditionSql but without c_dyn_psd, so rows from the two
			// queries do not have the same columns.
			buf.append(" with b as (SELECT aa.C_IDEN,aa.c_user_code,aa.c_user_name,aa.c_user_pwd,aa.c_pass_mark,aa.c_dv_state,aa.c_corp_org_code,aa.c_ip,aa.c_mac,aa.c_dv_job_title,aa.c_dv_card_type, ");
			buf.append(" aa.c_card_no,aa.d_birth,aa.d_on_job,aa.c_offic_tel,aa.c_mo_tel,aa.c_fax_no,aa.c_email,aa.c_zip_code,aa.c_offic_addr,aa.c_email_server_code,aa.c_email_pwd,aa.d_eff_enddate, ");
			buf.append(" aa.c_update_by,aa.c_update_time,aa.d_eff_date,aa.c_sex,aa.c_auth_org_code,aa.c_encrypt,  ");
			buf.append("        nVl(bb.D_PASS, '1900-01-01') as D_PASS, ");
			buf.append("        nVl(cc.D_USER_LIMIT, to_char(SYSDATE, 'yyyy-MM-dd HH24:MI:SS')) as D_USER_LIMIT ");
			buf.append("   FROM T_S_USER aa ");
			buf.append("   left join (select c_user_code, Max(c_update_time) as D_PASS ");
			buf.append("                from t_s_pwd_hist ");
			buf.append("               where N_STATE = 0 ");
			buf.append("               group by c_user_code) bb ");
			buf.append("     on bb.c_user_code = aa.c_user_code ");
			buf.append("   left join (select c_user_code, Max(c_update_time) as D_USER_LIMIT ");
			buf.append("                from t_s_pwd_hist ");
			buf.append("               where N_STATE = 1 group by c_user_code) cc on cc.c_user_code = aa.c_user_code ");
			buf.append(" ) ");
			buf.append("  ");
			
			//设置权限
			if (paraNameList.contains("C_AUTH_ORG_CODE")) {

				// The auth tree is rooted only at a bound placeholder here, so C_AUTH_ORG_CODE in
				// the list always adds exactly one bind slot.
				buf.append(" , aoc as ( ");
				buf.append(" select aoc.C_AUTH_ORG_CODE ");
				buf.append(" from T_S_AUTH_ORG aoc");
				buf.append(" where aoc.N_CHECK_STATE = 1 ");
				
					buf.append(" start with aoc.C_AUTH_ORG_CODE= ? ");
				
				buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P )");
			}

			buf.append(" select b.*, ");
			buf.append(" (case when C_DV_STATE = 'ENAB' then 1 else 0 end) as N_CHECK_STATE,");
			buf.append(" ' ' as C_CHECK_BY,' ' as C_CHECK_TIME ");
			buf.append(" from b join (SELECT c_corp_org_code_p,c_corp_org_code FROM T_S_CORP_ORG A ");
			if(valueFieldbuf.length()>0){
				buf.append(" START WITH ").append(valueFieldbuf);
				buf.append(" connect by prior a.c_corp_org_code = a.c_corp_org_code_p ");
			}
			buf.append(") c on b.c_corp_org_code = c.c_corp_org_code  ");
			
			// Placed before WHERE, so the auth filter becomes part of the join's ON clause.
			if (paraNameList.contains("C_AUTH_ORG_CODE")) {
				buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
				buf.append(" select aoc.C_AUTH_ORG_CODE ");
				buf.append(" from aoc ))");
			}
			// WHERE 1=1 follows the whole join so that the optional state filter can begin with
			// AND.
			buf.append(" WHERE 1=1 ");
			if(paraNameList.contains("C_DV_STATE")){
				buf.append(" AND b.C_DV_STATE = ? ");
			}
			
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
		return retSql;

	}

	/**
	 * Corp-org placeholders follow the order of paraNameList here. After them come C_USER_CODE,
	 * then ARRAY_C_USER_CODE, then C_AUTH_ORG_CODE, then C_USER_NAME. The bind order therefore differs from
	 * getQueryConditionSql even for the same list.
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		// Counts the users that the list query would return for the same filters, but reads
		// T_S_USER directly without block b or an ORDER BY.
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer	valueFieldbuf = new StringBuffer();
		try {
			String authOrgCode = YssUtil.getSessionAuthOrgCode();
			// Unlike the list query, names are matched without regard to case and in list order,
			// and a repeated name adds its condition twice, which adds one more placeholder.
			for (String fieldName : paraNameList) {
				if ("C_CORP_ORG_CODE_P".equalsIgnoreCase(fieldName)) {
					valueFieldbuf.append(" A.C_CORP_ORG_CODE_P = ? AND ");
				} else if ("C_CORP_ORG_CODE".equalsIgnoreCase(fieldName)) {
					valueFieldbuf.append(" A.C_CORP_ORG_CODE = ? AND ");
				}
			}
			if (valueFieldbuf.length() > 0) {
				StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			}
			
			buf.append(" select count(*) AS CNT ");
			buf.append(" from t_s_user b join (SELECT c_corp_org_code_p,c_corp_org_code FROM T_S_CORP_ORG A ");
			if(valueFieldbuf.length()>0){
				buf.append(" START WITH ").append(valueFieldbuf);
				buf.append(" connect by prior a.c_corp_org_code = a.c_corp_org_code_p ");
			}
			buf.append(") c on b.c_corp_org_code = c.c_corp_org_code  ");
			if(paraNameList.contains("C_USER_CODE")){
				buf.append(" AND b.C_USER_CODE = ? ");
			}
			if(paraNameList.contains("ARRAY_C_USER_CODE")){
				buf.append(" AND b.C_USER_CODE in (select * from table(?)) ");
			}
			// The auth-org tree is written inline as a subquery, since there is no aoc block here.
			if ( (!StringUtil.IsNullOrEmpty(authOrgCode) && paraNameList.contains("N_AUTHORG"))
					|| paraNameList.contains("C_AUTH_ORG_CODE")) {
				buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
				buf.append(" select aoc.C_AUTH_ORG_CODE ");
				buf.append(" from T_S_AUTH_ORG aoc");
				buf.append(" where aoc.N_CHECK_STATE = 1 ");
				
				if(paraNameList.contains("C_AUTH_ORG_CODE")){
					buf.append(" start with aoc.C_AUTH_ORG_CODE= ? ");
				}else{
					buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(authOrgCode)+"' ");
				}
				buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ");
				buf.append("))");
			}
			if (paraNameList.contains("C_USER_NAME")) {
				buf.append(" AND b.C_USER_NAME LIKE '%'|| ? ||'%' ");
			}
			retSql = buf.toString();
			// Returning from inside try still runs the finally block; the returned string was
			// taken before the buffer is cleared.
			return retSql;
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
	}


	/**
	 * Leaves the second left join open after "where N_STATE = 1"; setCommonOrder must be appended
	 * next to close it, and only then may WHERE clauses follow. N_CHECK_STATE is the constant 1
	 * here, whatever the user's state.
	 */
	public void setCommonSql(StringBuffer buf) {
		buf.append(" SELECT a.* , nVl(b.D_PASS,'1900-01-01') as D_PASS,nVl(c.D_USER_LIMIT, to_char(SYSDATE,'yyyy-MM-dd HH24:MI:SS')) as D_USER_LIMIT,1 as N_CHECK_STATE,' ' as C_CHECK_BY,' ' as C_CHECK_TIME FROM T_S_USER a ");
		buf.append(" left join(select c_user_code, Max(c_update_time) as D_PASS from t_s_pwd_hist where N_STATE = 0 group by c_user_code) b on b.c_user_code = a.c_user_code ");
		buf.append(" left join (select c_user_code, Max(c_update_time) as D_USER_LIMIT from t_s_pwd_hist");
		buf.append(" where N_STATE = 1 ");
	}
	
	/**
	 * Appends the GROUP BY of the open history subquery and its join condition; it adds no ORDER
	 * BY.
	 */
	public void setCommonOrder(StringBuffer buf) {
		buf.append(" group by c_user_code) c on c.c_user_code = a.c_user_code ");
	}
	/**
	 * 获取全部数据
	 * @return 全部数据sql
	 */
	public String getAllDataListSql() {
		// Puts no filter on users; each user appears once, with the D_PASS and D_USER_LIMIT
		// defaults as in block b.
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	/**
	 * 获取全部有效数据
	 * @return 全局有效数据sql
	 */
	public String getAllEnableDataListSql(AuthOrgFilter filter){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// Unqualified C_DV_STATE and C_AUTH_ORG_CODE resolve to T_S_USER columns, since the
		// history subqueries expose only c_user_code and the date aggregates.
		buf.append(" WHERE C_DV_STATE = 'ENAB' ");
		// The auth filter applies only when the filter exists, has a non-empty code and N_AUTHORG
		// is above 0; otherwise every enabled user is returned.
		if(filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0){
			buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(filter.getAuthOrgCode())+"' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
		sql = buf.toString() ;
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	/**
	 * 获取全部有效数据通过主键
	 * @return 主键查询sql
	 */
	public String getDataListByKeys() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// One placeholder takes a whole collection of user codes, which TABLE(?) expands into
		// rows.
		buf.append(" WHERE a.c_user_code IN ");
		buf.append(" (SELECT * FROM tABLE(?)) ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	/**
	 * 获取指定主键数据
	 * @return 指定主键数据sql
	 */
	public String getDataByCode() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// One placeholder: the user code.
		buf.append(" WHERE a.c_user_code = ? ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	/**
	 * 获取树
	 * @return 树
	 */
	public String getTree() {
		// Returns the union built by setTreeSql, with no placeholders.
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setTreeSql(buf);
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	 * Stacks enabled users and checked corp orgs in one 23-column result; UNION ALL matches
	 * columns by position, so a column added to one branch needs the same position in the other.
	 */
	private void setTreeSql(StringBuffer buf) {
		buf.append(" SELECT ");
		buf.append(" C_USER_CODE, ");
		buf.append(" C_USER_NAME, ");
		buf.append(" C_USER_PWD, ");
		buf.append(" C_PASS_MARK, ");
		buf.append(" C_DV_STATE, ");
		buf.append(" C_CORP_ORG_CODE, ");
		buf.append(" C_IP, ");
		buf.append(" C_MAC, ");
		buf.append(" C_DV_JOB_TITLE, ");
		buf.append(" C_DV_CARD_TYPE, ");
		buf.append(" C_CARD_NO, ");
		buf.append(" D_BIRTH, ");
		buf.append(" D_ON_JOB, ");
		buf.append(" D_EFF_DATE, ");
		buf.append(" D_EFF_ENDDATE, ");
		buf.append(" C_OFFIC_TEL, ");
		buf.append(" C_MO_TEL, ");
		buf.append(" C_FAX_NO, ");
		buf.append(" C_EMAIL, ");
		buf.append(" C_ZIP_CODE, ");
		buf.append(" C_OFFIC_ADDR, ");
		buf.append(" 'USER' AS C_DATA_TYPE, ");
		buf.append(" C_IDEN ");
		buf.append(" FROM T_S_USER ");
		buf.append(" WHERE C_DV_STATE = 'ENAB' ");
		buf.append(" UNION ALL ");
		buf.append(" SELECT ");
		// Org rows reuse the user column names: the org code becomes C_USER_CODE and the parent
		// org code becomes C_CORP_ORG_CODE, so users and orgs both point to a parent through that
		// column, and C_DATA_TYPE tells USER and ORG rows apart.
		buf.append(" C_CORP_ORG_CODE AS C_USER_CODE, ");
		buf.append(" C_CORP_ORG_NAME AS C_USER_NAME, ");
		buf.append(" NULL AS C_USER_PWD, ");
		buf.append(" ' ' AS C_PASS_MARK, ");
		buf.append(" 'ENAB' AS C_DV_STATE, ");
		buf.append(" C_CORP_ORG_CODE_P AS C_CORP_ORG_CODE, ");
		buf.append(" ' ' AS C_IP, ");
		buf.append(" ' ' AS C_MAC, ");
		buf.append(" ' ' AS C_DV_JOB_TITLE, ");
		buf.append(" ' ' AS C_DV_CARD_TYPE, ");
		buf.append(" ' ' AS C_CARD_NO, ");
		buf.append(" NULL AS D_BIRTH, ");
		buf.append(" NULL AS D_ON_JOB, ");
		buf.append(" NULL AS D_EFF_DATE, ");
		buf.append(" NULL AS D_EFF_ENDDATE, ");
		buf.append(" ' ' AS C_OFFIC_TEL, ");
		buf.append(" ' ' AS C_MO_TEL, ");
		buf.append(" ' ' AS C_FAX_NO, ");
		buf.append(" ' ' AS C_EMAIL, ");
		buf.append(" ' ' AS C_ZIP_CODE, ");
		buf.append(" ' ' AS C_OFFIC_ADDR, ");
		buf.append(" 'ORG' AS C_DATA_TYPE, ");
		buf.append(" C_IDEN ");
		buf.append(" FROM T_S_CORP_ORG ");
		buf.append(" WHERE N_CHECK_STATE = 1 ");
	}
	/**
	 * 获取日志序列名字
	 * @return 序列名字
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		// Asks the resolver for the log sequence tied to the same userInfo table as getTableName.
		return dbNameResolver.getLogSequenceName(UserTableName.userInfo);
	}
	// 根据IDEN查询人员信息
	public String getUserById() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// One placeholder: the C_IDEN value.
		buf.append(" WHERE a.C_IDEN = ? ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	//根据岗位ID获取人员列表
	public String getUsersByPostCode(DBNameResolver dbNameResolver) {
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// Both branches take one post-code placeholder; RightConstants.isFastRight only chooses
		// whether membership comes from t_s_user_post or T_S_USER_RELA.
		if (RightConstants.isFastRight) {
			buf.append(" WHERE EXISTS (SELECT 1 FROM t_s_user_post B WHERE C_POST_CODE=? AND A.C_USER_CODE=B.C_USER_CODE)");
		} else {
			buf.append(" WHERE EXISTS (SELECT DISTINCT C_USER_CODE,C_POST_CODE FROM T_S_USER_RELA B WHERE C_POST_CODE=? AND A.C_USER_CODE=B.C_USER_CODE)");
		}
	
		
		return buf.toString();
	}
	
	/**
	 * 根据用户IDEN删除用户
	 * 
	 * @param dbnameresolver 表名转换处理器
	 * @return 删除语句
	 */
	public String getDeleteUserByIdSQL(DBNameResolver dbnameresolver) {
		// Table name from getTableName; one placeholder for c_iden.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from ")
				.append(getTableName(dbnameresolver));
		sqlBuff.append(" where c_iden = ?");
		return sqlBuff.toString();
	}
	/**
	 * 获取数据
	 * @param filter 权限过滤器
	 */
	public String getDataListAuthSql(AuthOrgFilter filter) {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		setCommonSql(buf);
		setCommonOrder(buf);
		// Starts with "where" because this builder adds no earlier WHERE; with no usable filter
		// the query returns all users.
		if(filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0){
			buf.append(" where (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
			buf.append(" select aoc.C_AUTH_ORG_CODE ");
			buf.append(" from T_S_AUTH_ORG aoc");
			buf.append(" where aoc.N_CHECK_STATE = 1 ");
			buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(filter.getAuthOrgCode())+"' ");
			buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
		sql = buf.toString() ;
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	 * 根据用户编码删除用户
	 */
	public String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" delete from ")
				.append(getTableName(dbNameResolver));
		// One placeholder for the user code; every row with that code in the resolved table is
		// deleted.
		sqlBuff.append(" where c_user_code = ?");
		return sqlBuff.toString();
	}
	/**
	 * 按权限查询数据
	 */
	public String queryByAuthSql(DBNameResolver dbNameResolver){
		// One placeholder, the auth-org root; users with a null C_AUTH_ORG_CODE are kept too, and
		// the newest c_update_time comes first.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT * FROM T_S_USER b ");
		sqlBuff.append(" \tjoin (SELECT c_corp_org_code_p, c_corp_org_code FROM T_S_CORP_ORG A) c ");
		sqlBuff.append(" \ton b.c_corp_org_code = c.c_corp_org_code ");
		sqlBuff.append(" \tand (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ");
		sqlBuff.append(" \t \t(select aoc.C_AUTH_ORG_CODE from T_S_AUTH_ORG aoc where aoc.N_CHECK_STATE = 1 ");
		sqlBuff.append("  \t\tstart with aoc.C_AUTH_ORG_CODE = ? ");
		sqlBuff.append(" \t\tconnect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P)) ");
		sqlBuff.append(" order by b.c_update_time desc ");
		sqlBuff.append(" ");
		return sqlBuff.toString();
	}
	/**
	 * 查看用户所在组织及所属岗位
	 * @param userCodeList 用户编码列表
	 * @param userStatusList 用户状态列表
	 * @param userFilter 用户过滤器
	 * @param postFilter 岗位过滤器
	 */
	public String getQueryUserPostAndOrgSql(List<String> userCodeList,List<String> userStatusList,
			AuthOrgFilter userFilter,AuthOrgFilter postFilter){
		String sql = "";
		StringBuffer sqlBuff = new StringBuffer();
		// Users are left-joined to their posts, so a user with no matching post still returns one
		// row with null post columns; a user in several posts returns one row per post.
		sqlBuff.append(" SELECT A.C_USER_NAME, A.C_DV_STATE, B.C_CORP_ORG_CODE, C.C_POST_NAME, C.N_CHECK_STATE AS N_USER_POST_CHECK_STATE ")
				.append(" FROM T_S_USER A ")
				.append(" LEFT JOIN (SELECT C_CORP_ORG_CODE FROM T_S_CORP_ORG) B ")
				.append("   ON A.C_CORP_ORG_CODE = B.C_CORP_ORG_CODE ")
				.append(" LEFT JOIN (SELECT D.C_USER_CODE, E.C_POST_NAME, D.N_CHECK_STATE, E.C_AUTH_ORG_CODE FROM T_S_USER_POST D ")
				.append("   RIGHT JOIN (SELECT C_POST_CODE, C_POST_NAME, C_AUTH_ORG_CODE FROM T_S_POST WHERE N_CHECK_STATE = '1'");
		// The post filter sits inside the T_S_POST subquery, so it limits which posts are shown,
		// not which users.
		if(postFilter != null && !StringUtil.IsNullOrEmpty(postFilter.getAuthOrgCode()) && postFilter.getN_AUTHORG() > 0){
			sqlBuff.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");	
			sqlBuff.append(" select aoc.C_AUTH_ORG_CODE ");
			sqlBuff.append(" from T_S_AUTH_ORG aoc");
			sqlBuff.append(" where aoc.N_CHECK_STATE = 1 ");	
			sqlBuff.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(postFilter.getAuthOrgCode())+"' ");
			sqlBuff.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
			sqlBuff.append("   ) E ")
				.append("   ON D.C_POST_CODE = E.C_POST_CODE) C ")
				.append(" ON A.C_USER_CODE = C.C_USER_CODE WHERE 1=1 ");
		// One placeholder per list entry: three user codes give "(?,?,?)". Bind all user codes
		// first, then all statuses; an empty or null list adds no condition.
		if (userCodeList != null && userCodeList.size() > 0){
			sqlBuff.append(" AND A.C_USER_CODE in (?");
			for(int i = 1;i < userCodeList.size() ;i++){
				sqlBuff.append(",?");
			}
			sqlBuff.append(" ) ");
		}
		if(userStatusList != null && userStatusList.size() > 0){
			sqlBuff.append(" AND A.C_DV_STATE in (?");
			for(int i = 1;i < userStatusList.size() ;i++){
				sqlBuff.append(",?");
			}
			sqlBuff.append(" ) ");
		}
		// Same auth-tree filter as for posts, but on the user's own A.C_AUTH_ORG_CODE, with the
		// code written in as a quoted literal.
		if(userFilter != null && !StringUtil.IsNullOrEmpty(userFilter.getAuthOrgCode()) && userFilter.getN_AUTHORG() > 0){
			sqlBuff.append(" and (A.C_AUTH_ORG_CODE is null or A.C_AUTH_ORG_CODE in ( ");	
			sqlBuff.append(" select aoc.C_AUTH_ORG_CODE ");
			sqlBuff.append(" from T_S_AUTH_ORG aoc");
			sqlBuff.append(" where aoc.N_CHECK_STATE = 1 ");	
			sqlBuff.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeLiteral(userFilter.getAuthOrgCode())+"' ");
			sqlBuff.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
		}
		sqlBuff.append(" ORDER BY  A.C_USER_CODE  ");
		sql = sqlBuff.toString();
		
		StringUtil.clearStringBuffer(sqlBuff);
		return sql;
	}
	/**
	 * 查询OMS传来的用户信息
	 * @param userCode 用户编码
	 */
	public String queryUsersForOms(String userCode){
		// With a null or empty user code every enabled user is returned; otherwise at most one
		// code is matched and no placeholder is used.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT * FROM T_S_USER ");
		buf.append(" WHERE C_DV_STATE = 'ENAB' ");
		if(!StringUtil.IsNullOrEmpty(userCode)){
			// 转义单引号，防止拼接注入
			buf.append(" AND C_USER_CODE = '"+escapeLiteral(userCode)+"' ");
		}
		return buf.toString();
	}
	
	/**
	 * 根据OMS传来的用户信息更新用户
	 */
	public String updateUserForOms(){
		String sql = "";
		StringBuffer buf = new StringBuffer();
		// Binds five values in order: office phone, mobile phone, email, sex, then the C_IDEN of
		// the row.
		buf.append("UPDATE ");
		buf.append("T_S_USER ");
		buf.append(" SET ");
		buf.append("C_OFFIC_TEL = ? ");
		buf.append(", C_MO_TEL = ? ");
		buf.append(", C_EMAIL = ? ");
		buf.append(", C_SEX = ? ");
		buf.append("WHERE ");
		buf.append("C_IDEN = ?");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	
	public String getRelaDAtaSql(List<String> paraNameList){
		// With no recognised names the query has no WHERE and returns C_PORT_CODE from every
		// t_s_user_rela row.
		StringBuffer buf = new StringBuffer("SELECT C_PORT_CODE FROM t_s_user_rela B");
		StringBuffer valueFieldbuf = new StringBuffer();
		setWhereSql(valueFieldbuf,paraNameList);
		if (valueFieldbuf.length() > 0) {
			buf.append(" where ");
			buf.append(valueFieldbuf);
		}
		return buf.toString();
	}


	private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
		// Adds one AND-terminated fragment per recognised name, in list order and without regard
		// to case: [C_USER_CODE, ARRAY_C_POST_CODE] binds a user code and then a post-code
		// collection.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
				valueFieldbuf.append(" B.C_USER_CODE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_POST_CODE")) {
				valueFieldbuf.append(" B.C_POST_CODE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("ARRAY_C_POST_CODE")) {
				valueFieldbuf.append(" B.C_POST_CODE IN (SELECT * FROM TABLE (?)) AND "); // 岗位编码
			}
		}
		// StringUtil.delLastSplitMark is given the " AND " separator that each fragment ends with,
		// and it runs only when at least one fragment was added.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
		}
	}
	
	public String getAllCheckedUser(){
		// Returns every column of the users whose C_DV_STATE is 'ENAB'; no placeholders.
		return "SELECT * FROM t_s_user WHERE C_DV_STATE = 'ENAB'";
	}
	
	
	
	/**
	 * 用户解锁，重置登录失败次数
	 */
	public String resetLoginErrorTime() {
		// One placeholder, the user code; the count is written as the text '0'.
		StringBuffer sqlBuff = new StringBuffer(" UPDATE T_S_USER SET C_PASS_FAILD_COUNT = '0' WHERE C_USER_CODE= ?  ");
		return sqlBuff.toString();

	}

	/**
	 * 转义字符串常量中的单引号
	 */
	private static String escapeLiteral(String value) {
		// Doubles each single quote so that the value can sit inside a quoted SQL literal: O'B
		// becomes O''B. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
