/*
 * Reads and writes user function customizations in T_S_FUN_USER_CUSTOM. getFunCustomType returns a
 * fixed list of "code\tlabel" type entries. insertCustomFunUser opens its own connection and
 * replaces rows in a single transaction, deleting before inserting. getShowType reads the
 * customization type for one user and function on a connection the caller supplies. It closes only
 * its own statement and result set, so the caller owns and releases that connection.
 */
package com.brabelor.fast.systemmanager.resource.funuser.dao;

import com.brabelor.framework.api.common.co.FunUserCustom;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunUserCustomDao extends GeneralDao {

	public FunUserCustomDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * 获取功能定制类型
	 * 点击功能模块定制 按钮，获取功能定制类型
	 */
	public ArrayList<String> getFunCustomType() throws ServiceException{
		// Each entry is the type code, a tab, then a label; the code before the tab, such as
		// "default", is the value stored as C_TR_CODE_R.
		ArrayList<String> list = new ArrayList<String>();
		list.add("default\t默认功能模块");
		list.add("baseBuz\t基础业务");	
		return list;
	}

	/**
	 * 添加定制(添加定制功能)
	 */
	public boolean insertCustomFunUser(List<FunUserCustom> list,String type) throws ServiceException{
		boolean bTrans=false;
		PreparedStatement pst = null;
		Connection conn =null;
		
		String strDel="";	//增加之前删除 
		String strIns="";	//添加定制
		
		// Only "true", in any case, yields true. Null or any other text means the whole-user path.
		boolean bType = Boolean.parseBoolean(type);//true 只处理单个功能，false 处理用户的全部功能
		try {
			conn=loadNewConnection();
			// bTrans is still false here, which turns auto-commit off. It is set to true right
			// after so that the finally block's endTransFinal sees an open transaction if a later
			// step throws.
			conn.setAutoCommit(bTrans);//设置不自动提交
			bTrans=true;
			// An empty list skips all database work, and the method still returns true.
			if(list.size()>0){
				if(!bType){
					strDel="delete from T_S_FUN_USER_CUSTOM where C_USER_CODE = ? ";					
				}else{
					strDel="delete from T_S_FUN_USER_CUSTOM where C_USER_CODE = ? and C_FUN_CODE = ?";
				}
				pst = conn.prepareStatement(strDel);
				int index=1;
				// Only the first element's user code, function code and type are read; later
				// elements are ignored.
				pst.setString(index++, list.get(0).getC_USER_CODE());
				if(bType){
					pst.setString(index++, list.get(0).getC_FUN_CODE());
				}		
				pst.executeUpdate();
				closeStatementFinal(pst);//关闭语句
				
				//type为true时只插入单个功能，否则按菜单功能批量插入
				if(bType){
					strIns="INSERT INTO T_S_FUN_USER_CUSTOM(C_USER_CODE,C_FUN_CODE,C_TR_CODE_R,C_IDEN) "
							+ "VALUES(?,?,?,Sequ_S_FUN_USER_CUSTOM.Nextval)";
				}else{
					// In whole-user mode, one row is copied per MEU_FUN or MEU_SYS function in
					// t_s_fun, each with the same type. For example, 30 such functions give 30
					// rows, each with its own sequence value.
					strIns="INSERT INTO T_S_FUN_USER_CUSTOM(C_USER_CODE,C_FUN_CODE,C_TR_CODE_R,C_IDEN) "
							+ "SELECT ?,C_FUN_CODE,?,Sequ_S_FUN_USER_CUSTOM.Nextval FROM t_s_fun fun WHERE"
							+ " fun.c_dv_fun_type='MEU_FUN' or fun.c_dv_fun_type='MEU_SYS'";
				}
				pst = conn.prepareStatement(strIns);
				index=1;
				pst.setString(index++, list.get(0).getC_USER_CODE());
				if(bType){
					pst.setString(index++, list.get(0).getC_FUN_CODE());
				}		
				pst.setString(index++, list.get(0).getC_TR_CODE_R());
				pst.executeUpdate();
				
				conn.commit();
				// Auto-commit goes back on and bTrans drops to false, so endTransFinal treats the
				// transaction as finished.
				conn.setAutoCommit(bTrans);						
				bTrans=false;
			}													
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			endTransFinal(conn,bTrans);
			// After the delete this statement was already closed and replaced by the insert
			// statement, so this closes the insert.
			closeStatementFinal(pst);						
			releaseConnection(conn);
		}
		return true;
	}

	/**
	 * 查询用户功能的展示类型
	 * @param param 用户编码和功能编码
	 * @param conn 数据库连接
	 */
	public String getShowType(HashMap<String, String> param, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		FunUserCustomSqlBuilder dsServiceBuilder = null;
		String t = "";
		try {
			dsServiceBuilder = new FunUserCustomSqlBuilder();
			sql = dsServiceBuilder.getShowTypeSql();
			pstmt = conn.prepareStatement(sql);
			// The parameter map is keyed by column names, "C_USER_CODE" and "C_FUN_CODE".
			pstmt.setString(1, param.get(FunUserCustomColumnName.c_USER_CODE.toString()));
			pstmt.setString(2, param.get(FunUserCustomColumnName.c_FUN_CODE.toString()));

			logger.debug(sql);
			rs = pstmt.executeQuery();
			// If several rows match, the last one read wins. With no rows the result stays "".
			while (rs.next()) {
				t = rs.getString("C_TR_CODE_R");				
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		return t;
	}

}
