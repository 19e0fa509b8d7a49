/*
 * Repairs or recreates database objects. Views and procedures are rerun from SQL script files,
 * tables are created or given missing columns based on the V45DEV entries in dba_tab_columns,
 * grants are issued, and sequences are rebuilt to start after a table's highest id. Each method
 * takes its own connection and closes statements, result sets and the connection in finally.
 * Failures inside try are wrapped in DataAccessException. The helper queries open separate
 * connections, so a public method can hold two at once.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DbRestoreDao extends GeneralDao{

	private DbPool logDbPool=null;
	public DbRestoreDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The pool named "logUser" is used only by Restore_TABLE_grant; all other methods use
		// loadNewConnection.
		logDbPool=DbPoolFactory.getInstance().getPool("logUser");

	}

	public boolean Restore_VIEW(String viewName)throws YssException {
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{
			// The script path is relative and uses the lower-cased view name, whereas procedure
			// scripts use the upper-cased name.
			sql=YssFun.loadTxtFile("../../dbbase/view/"+viewName.toLowerCase()+".sql");
			conn = loadNewConnection();
			sql=PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}

	public boolean Restore_PROCEDURE(String procedureName){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{
			sql=YssFun.loadTxtFile("../../dbbase/procedure/"+procedureName.toUpperCase()+".sql");
			conn = loadNewConnection();
			sql=PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}
	public boolean Restore_TABLE_addcol(String tableName){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{
			// For example, if getMissCol returns "AMOUNT NUMBER(22),MEMO VARCHAR2(200)", the
			// statement becomes "alter table T add (AMOUNT NUMBER(22),MEMO VARCHAR2(200))".
			sql="alter table "+tableName+" add ("+getMissCol(tableName)+")";
			conn = loadNewConnection();
			sql=PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}
	private  String getMissCol(String tableName) {
		StringBuilder sb=new StringBuilder();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql="";
		try{
			// The left join keeps each V45DEV column of the table; b.column_name is null only when
			// V45DEVLOG has no column of the same table and name, so the rows are the columns
			// V45DEVLOG lacks.
			sql="select a.column_name col_a,b.column_name col_b,a.table_name,a.data_type,a.data_length from (select * from dba_tab_columns where owner='V45DEV' ) a left join (select * from dba_tab_columns where owner='V45DEVLOG' ) b on a.table_name=b.table_name and a.column_name=b.column_name"
					+" where a.table_name = ? and b.column_name is null";
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, tableName);
			rs = pst.executeQuery();
			while( rs.next()){
				sb.append(",").append(rs.getString(1)).append(" ").append(rs.getString(4)).append("(").append(rs.getInt(5)).append(")");
			}
			
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		// Each row adds a leading comma, and substring(1) drops the first one. This needs at least
		// one row: on an empty builder substring(1) throws, and that exception is outside the try,
		// so it is not wrapped.
		return sb.toString().substring(1);
	}
	
	public boolean Restore_TABLE_grant(String tableName){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{
			conn = logDbPool.getConnection();
			String[] privs={"SELECT","DELETE","UPDATE","INSERT"};
			for(String priv:privs){
				// Runs four GRANT statements on the "logUser" connection.
				sql="GRANT "+priv+" ON "+tableName+" TO v45dev";
				pst = conn.prepareStatement(sql);
				pst.executeUpdate();
				closeStatementFinal(pst);
				// Each statement is closed and nulled inside the loop, so finally only has to
				// close a statement left open when a grant throws.
				pst = null;
			}
			
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}

	public boolean Restore_TABLE_add(String tableName){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{			
			// Columns are built from name and data type only, with no length, from getColInfo.
			sql="create table "+tableName+" ("+getColInfo(tableName)+")";
			conn = loadNewConnection();
			sql=PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			// Unlike the other restore methods, this one commits explicitly after executing.
			conn.commit();
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}

	private String getColInfo(String objName) {
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		ResultSet rs=null;
		StringBuilder sb=new StringBuilder();
		try{			
			conn = loadNewConnection();
			sql="select column_name,data_type from dba_tab_columns where owner = 'V45DEV' and table_name = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, objName);
			rs=pst.executeQuery();
			while(rs.next()){
				sb.append(",").append(rs.getString(1)).append(" ").append(rs.getString(2));

			}

		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		// Uses the same leading-comma trim as getMissCol, so a table with no V45DEV columns makes
		// substring(1) throw.
		return sb.toString().substring(1);
	}

	public boolean Restore_SEQ_nextval(String seqName,String user){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		try{

			// The table name is the sequence name minus a prefix: 5 characters for V45DEVLOG,
			// otherwise 4. For example, "SEQ_T_ORDER" with any other user gives "T_ORDER".
			String tableName=user.equalsIgnoreCase("V45DEVLOG")?seqName.substring(5):seqName.substring(4);
			conn = loadNewConnection();
			pst = conn.prepareStatement("DROP SEQUENCE " + seqName);
			pst.executeUpdate();
			closeStatementFinal(pst);
			pst = null;
			// The sequence is dropped and then recreated, starting one past the current maximum.
			// If the highest id is 41 it starts with 42; for an empty table getMaxID gives 0, so
			// it starts with 1.
			sql = "create sequence "+seqName+" minvalue 0 maxvalue 9999999999999999999999 start with "+(getMaxID(tableName,user)+1)+" increment by 1 cache 10";
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			
		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}

	public boolean Restore_SEQ_add(String seqName,String user){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql="";
		String tableName=null;
		// tableName stays null when user is neither V45DEV nor V45DEVLOG.
		if(user.equalsIgnoreCase("V45DEV")){
			tableName=seqName.substring(4);
		}
		if(user.equalsIgnoreCase("V45DEVLOG")){
			tableName=seqName.substring(5);
		}
		// getMaxID runs outside the try, before any connection is opened here, so its
		// DataAccessException reaches the caller without this method's wrapping.
		int num=getMaxID(tableName,user)+1;
		try{
			conn = loadNewConnection();
			sql="create sequence "+seqName+" minvalue 0 maxvalue 9999999999999999999999 start with "+num+" increment by 1 cache 10";
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();

		}
		catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}
		finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return true;
	}
	private int getMaxID(String tableName,String user) {
		int value=0;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs=null;
		String sql="";
		try{
			conn = loadNewConnection();
			// Sorting descending and reading only the first row gives the maximum. Tables without
			// C_IDEN use the column chosen by findPK instead, which is looked up once per
			// occurrence, so twice.
			sql="select C_IDEN from "+tableName+" order by C_IDEN desc";
			if(isOldID(tableName)){
				sql="select "+findPK(tableName)+" from "+tableName+" order by "+findPK(tableName)+" desc";
			}
			sql=PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			rs=pst.executeQuery();
			if(rs.next()){
				String s=rs.getString(1);
				// A null top value leaves 0. A value that is not a plain int makes parseInt throw,
				// which is reported as a query failure.
				if(s!=null)
					value=Integer.parseInt(rs.getString(1));
			}
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return value;
	}

	private String findPK(String tableName) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs=null;
		String sql="";
		String pk="";
		try{
			conn = loadNewConnection();
			// In LIKE the underscore is a single-character wildcard, so 'ID_%' matches any name
			// starting with ID followed by at least one more character. Only the first match is
			// used, and "" is returned when none exists.
			sql="SELECT COLUMN_NAME FROM USER_TAB_COLUMNS WHERE COLUMN_NAME LIKE 'ID_%' AND TABLE_NAME=?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, tableName);
			rs=pst.executeQuery();
			if(rs.next()){
				pk=rs.getString(1);
			}
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return pk;
	}
	/**
	 * 表中没有C_IDEN列时返回true
	 */
	private boolean isOldID(String tableName) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs=null;
		String sql="";
		try{
			conn = loadNewConnection();
			// Matches the table name across all owners in dba_tab_columns. A name with no rows at
			// all also ends with true.
			sql="SELECT * FROM dba_tab_columns where table_name= ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, tableName);
			rs=pst.executeQuery();

			List<String> list = new ArrayList<String>();
			while(rs.next()){
				list.add(rs.getString("COLUMN_NAME"));
			}
			Iterator it = list.iterator();
			while(it.hasNext()){
				String name= (String)it.next();
				if(name.equalsIgnoreCase("C_IDEN"))
					return false;
			}
			return true;
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
	
}
