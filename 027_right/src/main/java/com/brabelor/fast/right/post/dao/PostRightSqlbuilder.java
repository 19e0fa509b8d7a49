/*
 * Builds the SQL text for post rights: rows of T_S_POST_RIGHTS joined with posts, the function
 * view V_S_FUN, user-post links and operation values. Every method is stateless and returns a
 * string only, so the caller prepares it and binds each ? in the order it appears. Many filters
 * use Oracle's table(?) form, where one placeholder takes a whole collection of codes, and several
 * methods add a placeholder only when an argument is present, which shifts the binding positions
 * after it. Of the SQLBuilder methods, only the table name and the property-to-column lookup
 * return values here.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class PostRightSqlbuilder implements SQLBuilder {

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

	/**
	 * The physical table name comes from the resolver, keyed by the postright constant.
	 */
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(PostRightTableName.postright);
	}

	/**
	 * Turns a bean property name into a column name by finding the column constant of the same
	 * name and resolving it. Any exception from the lookup or the resolver is swallowed and an
	 * empty string is returned, so callers treat "" as "this property has no column".
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		String columnName = "";
		PostRightColumnName column = null;
		try{
			column = PostRightColumnName.valueOf(propertyName);
			columnName = dbNameResolver.getColumnName(column);
		}catch(Exception ex){
			columnName = "";
		}
		return columnName;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	/**
	 * 根据参数名获得SQL语句
	 * 
	 * @param paraNameList 参数名
	 * @return String
	 */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception{
		return "select * from T_S_POST_RIGHTS pr left join T_S_POST p on pr.c_post_code = p.c_post_code left join v_s_fun f on pr.c_fun_code = f.c_fun_code";
	}
	/**
	 * 根据角色编码获取计数SQL
	 * @param paraNameList 参数名
	 * @return 
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception{
		// One placeholder: the post code. The buffers are cleared only after toString has produced
		// an independent String, so clearing them does not affect the returned SQL.
		String querySql = null;
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		StringBuffer valueFieldbuf                                      = new StringBuffer(); // 词汇值字符串用
		try {
			sqlBuffer.append("select COUNT(1) FROM T_S_POST_RIGHTS WHERE C_POST_CODE = ? ");
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return querySql;
	}
	/**
	 * Placeholder 1 is the post code. Placeholder 2, a collection of function classes, exists only
	 * when the list names ARRAY_C_DV_FUN_CLS; for example ["C_POST_CODE","ARRAY_C_DV_FUN_CLS"]
	 * gives two placeholders and ["C_POST_CODE"] gives one.
	 */
	public String getPostRigthByConndition(List<String> paraNameList) throws Exception{
		String querySql = null;
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		StringBuffer valueFieldbuf                                      = new StringBuffer(); // 词汇值字符串用
		try {
			sqlBuffer.append("SELECT A.*,B.C_DV_FUN_CLS,B.N_ORDER FROM (");
			// The empty C_FUN_NAME and C_POST_NAME columns give the rows the column set that the
			// name columns of a full post-right row would have.
			sqlBuffer.append("select c.*,'' as C_FUN_NAME,'' as C_POST_NAME from T_S_POST_RIGHTS c  WHERE C_POST_CODE = ? ");
			// The inner join drops any right whose function code is missing from V_S_FUN.
			sqlBuffer.append(")A INNER JOIN V_S_FUN B ON A.C_FUN_CODE = B.C_FUN_CODE ");
			if(paraNameList.contains("ARRAY_C_DV_FUN_CLS")){
				sqlBuffer.append("WHERE B.C_DV_FUN_CLS IN (SELECT * FROM table(?))");
			}
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return querySql;
	}
	
	/**
	 * Two placeholders in fixed order: the post code, then a collection of function codes. The
	 * text is the same whatever the array holds.
	 */
	public String getPostRigthByConnditionAndFun(List<String> paraNameList,String[] funCodes) throws Exception{
		String querySql = null;
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		StringBuffer valueFieldbuf                                      = new StringBuffer(); // 词汇值字符串用
		try {
			sqlBuffer.append("select c.*,'' as C_FUN_NAME,'' as C_POST_NAME from T_S_POST_RIGHTS c  WHERE C_POST_CODE = ? and C_FUN_CODE IN (SELECT * FROM table(?)) ");
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return querySql;
	}
	
	/**
	 * 获取所有操作权限值
	 * @return String：sql
	 */
	public String getQueryOperValuesSql(){
		return "select * from t_s_oper_value";
	}
	
	/**
	 * 根据功能代码查询所有的操作权限
	 * @return String：sql
	 */
	public String queryOperValuesByFunCodes(){
		return "select * from t_s_oper_value t1 "
			 		+"\t  where exists ("
			 		+"\t\tselect 1 from V_s_fun_rights t2 "
			 		+"\t\twhere t2.c_dv_oper_type = t1.c_oper_code and c_fun_code in (select * from table(?)) "
			 		+"\t  )";
	}
	
	/**
	 * 获取基础操作权限值
	 * @return String：sql
	 */
	public String getQueryBaseOperValuesSql(){
		return "select * from t_s_oper_value where C_OPER_VALUE in('1','2','4','8','16','32','64','4194304','32768')";
	}
	
	/**
	 * 获取数据库功能
	 * @return String：sql
	 */
	public String getSysFun() throws Exception{
		// An Oracle hierarchical query: it starts at functions whose parent code is '[root]',
		// walks down through children and orders by depth, then N_Order.
		String querySql = null;
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		StringBuffer valueFieldbuf                                      = new StringBuffer(); // 词汇值字符串用
		try {
			sqlBuffer.append("select '0' as C_OPER_VALUE, C_IDEN, level as N_LEVEL,a.C_FUN_CODE,C_FUN_NAME,C_ICO_FILE,C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE, "
				    +"C_DV_FUN_CLS,C_DV_FUN_LEVEL,N_ORDER,C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,C_DESC,C_APP_CODE, "
					+"(case when C_DV_STATE = 'ENAB' then 1 else 0 end) as N_CHECK_STATE, ' ' as C_UPDATE_BY," 
					+"' ' as C_UPDATE_TIME,' ' as C_CHECK_BY,' ' as C_CHECK_TIME, N_CHECK,N_LOCK,N_RECYCLE,N_USER,C_DV_MENU_CLS,C_DV_SHOW_TYPE"
					+" From v_s_fun a "
					+" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P start with a.C_Fun_Code_P = '[root]'  order by Level,a.N_Order");
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return querySql;
	}
	/**
	 * 删除选中角色的权限信息(全选删除)--删除角色权限
	 * @param post：角色
	 * @return String：sql
	 */
	public String deletePostRigthByPostCode(Post post) {
		StringBuffer buf = new StringBuffer();
		String delSql = "";
		buf.append("delete from  t_s_post_rights where c_post_code = ? ");
		if (!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
			buf.append("AND C_FUN_CODE IN (SELECT C_FUN_CODE FROM V_S_FUN WHERE C_DV_STATE='ENAB' AND C_DV_FUN_CLS IN (SELECT * FROM table(?)))");
		}
		delSql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return delSql;
	}
	
	/**
	 * 批量删除选中目标角色的权限信息
	 * @return String：sql
	 */
	public String deletePostRigthtBatch(){
		StringBuffer buf = new StringBuffer();
		String delSql = "";
		// "1=1" lets each following condition begin with AND. Placeholders: a collection of post
		// codes, then a collection of function codes.
		buf.append("delete from  t_s_post_rights where 1=1 ");
		buf.append(" AND c_post_code IN (select * from table(?)) ");
		buf.append(" AND C_FUN_CODE IN (select * from table(?)) ");
		
		delSql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return delSql;
	}
	
	/**
	 * 删除选中角色指定范围的权限信息(全选删除)--删除角色权限
	 * 
	 * @param post 角色
	 * @param targetFunCodes 指定范围的功能代码
	 * @return
	 */
	public String deletePostRigthByPostCodeAndTargetFun(Post post, List<String> targetFunCodes){
		StringBuffer buf = new StringBuffer();
		String delSql = "";
		buf.append("delete from  t_s_post_rights where c_post_code = ? ");
		if (!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
			buf.append("AND C_FUN_CODE IN (SELECT C_FUN_CODE FROM V_S_FUN WHERE C_DV_STATE='ENAB' AND C_DV_FUN_CLS IN (SELECT * FROM table(?)))");
		}
		if(null != targetFunCodes && targetFunCodes.size() > 0){
			buf.append(" AND C_FUN_CODE IN (select * from table(?)) ");
		}
		delSql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return delSql;
	}
	
	/**
	 * 根据选中的角色编码查询指定功能的角色权限
	 * 
	 * @return
	 */
	public String queryPostRigthByPostCodeAndTargetFun(){
		// Placeholders: the post code, then a collection of function codes.
		StringBuffer buf = new StringBuffer();
		String sql = "";
		buf.append("select * from  t_s_post_rights where c_post_code = ? ");
		buf.append(" AND C_FUN_CODE IN (select * from table(?)) ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	/**
	 * 删除选中角色指定功能的权限信息--删除角色权限
	 * @param post：角色，outFunCodes:功能编码
	 * @return String：sql
	 */
	public String deletePostRigthByPostCodeForFuns(Post post,String[] outFunCodes) {
		StringBuffer buf = new StringBuffer();
		String delSql = "";
		buf.append("delete from  t_s_post_rights where c_post_code = ? ");
		if (null != outFunCodes && outFunCodes.length > 0) {
			buf.append("AND C_FUN_CODE IN (SELECT * FROM table(?))");
		}
		delSql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return delSql;
	}
	/**
	 * 查询二维权限表数据－－二维权限状态
	 * @return String：sql
	 */
	public String getFunRightTableSql() {			
		String sql = "";
		StringBuffer buf = new StringBuffer(); 
		// Ordering by function code keeps each function's operation types on consecutive rows.
		buf.append(" SELECT a.c_fun_code, a.c_dv_oper_type ");
		buf.append(" FROM V_s_fun_rights a ");
		buf.append(" ORDER BY a.c_fun_code ");
		
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	 * 
	 * @param postCodes 角色代码
	 * @return
	 * 		查询功能树中角色勾选的信息,参数为角色代码组合
	 */
	public String queryCheckedPostRightSql(String postCodes){
		StringBuffer sqlSb = new StringBuffer("select  pr.c_fun_code,f.c_fun_code_p,pf.c_fun_name as c_fun_name_p,pr.c_post_code,pr.n_check_state,pr.c_oper_value,p.c_post_name,f.c_fun_name,f.n_order,f.C_DV_FUN_CLS,pr.C_CHECK_BY,pr.C_CHECK_TIME,pr.C_UPDATE_BY,pr.C_UPDATE_TIME from T_S_POST_RIGHTS pr "
				+" join T_S_POST p on pr.c_post_code = p.c_post_code "
				+" join V_S_FUN f  on pr.c_fun_code = f.c_fun_code"
				+" left join V_S_FUN pf on f.c_fun_code_p = pf.c_fun_code "
				+" where pr.n_check_state='1' and f.c_dv_state ='ENAB' ");
		if(postCodes != null && !"".equalsIgnoreCase(postCodes)){
			sqlSb.append(" and p.c_post_code in (select * from table(?)) ");
		}
		sqlSb.append(" order by p.N_CHECK_STATE, p.C_UPDATE_TIME DESC, pr.C_IDEN  ");
		return sqlSb.toString();
	}
	
	/**
	 * Placeholder 1 is always a collection of function codes, and the post-code collection comes
	 * second only when postCodes is non-empty. The blank columns match the column names of
	 * queryCheckedPostRightSql without joining V_S_FUN.
	 */
	public String queryCheckedPostRightByFunSql(String postCodes){
		StringBuffer sqlSb = new StringBuffer("select  pr.c_fun_code,'' as c_fun_code_p,'' as c_fun_name_p,pr.c_post_code,"
				+"pr.n_check_state,pr.c_oper_value,p.c_post_name,'' as c_fun_name,'' as n_order"
				+" from T_S_POST_RIGHTS pr "
				+" join T_S_POST p on pr.c_post_code = p.c_post_code "
				+" where pr.n_check_state='1' and pr.c_fun_code in (select * from table(?)) ");
		
		if(postCodes != null && !"".equalsIgnoreCase(postCodes)){
			sqlSb.append(" and p.c_post_code in (select * from table(?)) ");
		}
		sqlSb.append(" order by p.N_CHECK_STATE, p.C_UPDATE_TIME DESC, pr.C_IDEN  ");
		return sqlSb.toString();
	}
	
	/**
	 * 根据角色代码查询角色权限树
	 * @return
	 */
	public String queryPostRightTreeSql(){
		// Four placeholders: post code and post name, which are echoed back as columns, then the
		// post code for START WITH and again for the join. CONNECT BY PRIOR c_fun_code_p =
		// c_fun_code walks upward from each checked function to its ancestors. Ancestors the post
		// holds no checked right on come back with null n_check_state and c_oper_value.
		return "select ? as c_post_code,? as c_post_name, cf.c_fun_code,cf.c_fun_name,cf.c_fun_code_p,pr.n_check_state,pr.c_oper_value from (SELECT c_fun_code,c_fun_name,c_fun_code_p FROM V_s_fun START WITH c_fun_code in("
				+" select  c_fun_code from t_s_Post_Rights where c_post_code= ?  and n_check_state=1 "
				+" ) CONNECT BY PRIOR c_fun_code_p =  c_fun_code ) cf"
				+" left join t_s_Post_Rights pr on cf.c_fun_code = pr.c_fun_code and pr.c_post_code =? and pr.n_check_state = 1 ";
	}
	/**
	 * 根据一个用户，和一个角色，获得该角色的权限
	 * @return
	 */
	public String getPostRigthByUserCodeAndPostCode(){
		// Placeholders: user code, then post code. Both the user-post link and the right must be
		// checked. C_FUN_CODE_P is filled with the post code, and code joins function and post,
		// e.g. function F01 and post P1 give "F01_P1".
		return "select b.* ,'' C_POST_NAME ,c.c_fun_name,b.c_post_code as C_FUN_CODE_P,b.c_fun_code||'_'||b.c_post_code as code from t_s_user_post a ,t_s_post_rights b ,v_s_fun c "
		+	 " where a.c_post_code  = b.c_post_code and b.c_fun_code = c.c_fun_code  and a.n_check_state = 1 and b.n_check_state = 1 and a.c_user_code = ? and a.c_post_code = ? ";
	}
	/**
	 * 根据一个用户，和某些个角色和某些功能，获得该角色的权限
	 * @return
	 */
	public String getPostRigthByUserCodeAndPostCodeForFuns(){
		// Placeholders: user code, post code, then a collection of function codes. No function
		// view is joined, so c_fun_name is blank.
		return "select b.* ,'' C_POST_NAME ,'' as c_fun_name,b.c_post_code as C_FUN_CODE_P,b.c_fun_code||'_'||b.c_post_code as code from t_s_user_post a ,t_s_post_rights b "
			+	 " where a.c_post_code  = b.c_post_code and a.n_check_state = 1 and b.n_check_state = 1  and a.c_user_code = ? and a.c_post_code = ?"
			+	 " and b.c_fun_code in (select * from table(?)) ";
	}
	/**
	 * 根据一个用户，和一个功能，获得该功能的权限
	 * @return
	 */
	public String getPostRigthByUserCodeAndFunCode(){
		// Placeholders: user code, then function code; a row comes back for each checked post of
		// that user holding a checked right on the function.
		return "select b.* ,'' C_POST_NAME ,c.c_fun_name,b.c_post_code as C_FUN_CODE_P,b.c_fun_code||'_'||b.c_post_code as code from t_s_user_post a ,t_s_post_rights b ,v_s_fun c "
		+	 " where a.c_post_code  = b.c_post_code and b.c_fun_code = c.c_fun_code  and a.n_check_state = 1 and b.n_check_state = 1 and a.c_user_code = ? and b.c_fun_code = ? ";
	}
	/**
	 * 获得所有的功能对应的操作权限
	 * @return
	 */
	public String queryAllOperRightSql(){
		// The left join keeps function rights with no matching operation code, and these come back
		// with a null c_OPER_VALUE.
		return "select fr.c_fun_code, ov.c_oper_value c_OPER_VALUE from V_s_fun_rights fr"
				     +" left join T_S_OPER_VALUE ov on fr.c_dv_oper_type = ov.c_oper_code ";
	}
	
	/**
	 * 根据功能代码和角色列表获得对应的操作权限
	 * @return
	 */
	public String getPostRightByPostCodesAndFunCodeSql(){
		// Placeholder 1 is the function code and placeholder 2 a collection of post codes. The
		// filters sit in the inner join's ON clause, so they act the same as a WHERE.
		return "select pr.c_fun_code,pr.c_OPER_VALUE from T_S_POST_RIGHTS pr"
					+" join V_S_FUN f on f.c_fun_code = pr.c_fun_code "
					+" and pr.c_fun_code=? and pr.c_post_code in (select * from table(?))"
					+" and pr.n_check_state=1 and f.c_dv_state = 'ENAB' ";
	}
	
	/**
	 * One collection placeholder of post codes; the join adds each right's function class and
	 * order and drops rights whose function is missing from V_S_FUN.
	 */
	public String getPostRigthSql(){
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		sqlBuffer.append("SELECT A.*,B.C_DV_FUN_CLS,B.N_ORDER FROM (");
		sqlBuffer.append("select c.*,'' as C_FUN_NAME,'' as C_POST_NAME from T_S_POST_RIGHTS c ");
		sqlBuffer.append(" WHERE C_POST_CODE IN (SELECT * FROM table(?)) ");
		sqlBuffer.append(")A INNER JOIN V_S_FUN B ON A.C_FUN_CODE = B.C_FUN_CODE ");
		return sqlBuffer.toString();
	}
	
	/**
	 * One collection placeholder of post codes; there is no join, so rights are returned even when
	 * their function is missing from the view.
	 */
	public String getAllPostRigthSql(){
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		sqlBuffer.append("select c.*,'' as C_FUN_NAME,'' as C_POST_NAME from T_S_POST_RIGHTS c ");
		sqlBuffer.append(" WHERE C_POST_CODE IN (SELECT * FROM table(?)) ");
		return sqlBuffer.toString();
	}
	
	/**
	 * Placeholders: a collection of post codes, then a collection of function codes.
	 */
	public String getXbrlPostRigthSql(){
		StringBuffer sqlBuffer                                          = new StringBuffer(); 
		sqlBuffer.append(" SELECT C.* FROM T_S_POST_RIGHTS C ");
		sqlBuffer.append(" WHERE C.C_POST_CODE IN (SELECT * FROM table(?)) ");
		sqlBuffer.append(" AND C.C_FUN_CODE IN (SELECT * FROM table(?)) ");
		return sqlBuffer.toString();
	}
	
	/**
	 * Placeholders: a single post code, then a collection of function codes.
	 */
	public String getDeleteXbrlPostRigthSql(){
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		sqlBuffer.append(" DELETE FROM T_S_POST_RIGHTS WHERE C_POST_CODE = ? ");
		sqlBuffer.append(" AND C_FUN_CODE IN (SELECT * FROM table(?)) ");
		return sqlBuffer.toString();
	}
	
	/**
	 * Placeholder 1 is the function code. Then one ? is added per comma-separated post code, for
	 * example "P1,P2,P3" gives "IN (?,?,?)", and the caller binds each code separately in that
	 * order. String.split drops trailing empty pieces, so "P1,P2," yields two placeholders. When
	 * postCodes is null or empty, there is no post filter at all.
	 */
	public String getMainFacePostRigthSql(String postCodes){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT C_OPER_VALUE");
		sqlBuff.append(" FROM T_S_POST_RIGHTS");
		sqlBuff.append(" WHERE N_CHECK_STATE = '1'");
		sqlBuff.append(" AND C_FUN_CODE = ?");
		if(!StringUtil.IsNullOrEmpty(postCodes)){
			sqlBuff.append(" AND C_POST_CODE IN (?");
			if(postCodes.split(",").length>1){
				for(int i=1 ; i<postCodes.split(",").length ; i++){	
					sqlBuff.append(",?");
				}
			}
			sqlBuff.append(" ) ");
		}
		return sqlBuff.toString();
	}
	
	/**
	 * Returns each post holding a checked right on the one function bound to the placeholder, with
	 * duplicates removed.
	 */
	public String getPostRigthByFunSql(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT distinct(C_POST_CODE)");
		sqlBuff.append(" FROM T_S_POST_RIGHTS");
		sqlBuff.append(" WHERE N_CHECK_STATE = '1'");
		sqlBuff.append(" AND C_FUN_CODE = ?");
		return sqlBuff.toString();
	}
	
	/**
	 * Returns every right on one function, checked or not.
	 */
	public String getPostRigthByFunCodesSql(){
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		sqlBuffer.append(" SELECT C.* FROM T_S_POST_RIGHTS C ");
		sqlBuffer.append(" WHERE C.C_FUN_CODE = ? ");
		return sqlBuffer.toString();
	}
	
	/**
	 * 根据角色类型获取角色
	 * @return
	 */
	public String getPostsByPostTypeSql(){
		// One placeholder: the post type; only post codes are returned.
		StringBuffer sqlBuffer                                          = new StringBuffer(); // 查询用SQL文字串
		sqlBuffer.append(" select c_post_code from T_S_POST ");
		sqlBuffer.append(" where c_dv_post_type = ? ");
		return sqlBuffer.toString();
	}
}
