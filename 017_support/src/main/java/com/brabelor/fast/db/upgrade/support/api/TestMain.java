/*
 * Runs one-off maintenance tasks by JDBC against an Oracle schema: finding the table with the most
 * rows, widening two columns of T_S_DB_UP_HIS, listing columns whose default is the literal null,
 * and dropping tables while skipping the upgrade tool's own tables. Each task gets its connection
 * from getConnection and hands statements, result sets and connections to DbFun for closing. The
 * inner callable runs one DDL statement on a connection of its own, so several can run side by
 * side.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.util.CloseUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 
 * 
<p>Description: ORACLE测试</p>
 *
 */
public class TestMain {
	
	/**
	 * Executes the SQL given at construction and prints the time it took in milliseconds; its
	 * result is always null.
	 */
	static class CreateIdxCallable implements Callable<String>{
		private String sql = "";
		public CreateIdxCallable(String sql){
			this.sql = sql;
		}

		@Override
		public String call() throws Exception {
			Connection conn = null;
			PreparedStatement pst = null;
			try{
				long begin = System.currentTimeMillis();
				conn = getConnection();
				pst = conn.prepareStatement(sql);
				pst.executeUpdate();
				System.out.println("创建索引耗时" + (System.currentTimeMillis() - begin) + "毫秒");
			}catch(Exception e){
				// Rethrows so whoever calls call, for example through a Future, sees the failure;
				// the finally block still closes the statement and releases the connection.
				throw e;
			}finally{
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
			return null;
		}
		
	}
	
	/**
	 * First collects every user table whose name starts with T, then counts each one's rows on the
	 * same connection and prints the largest.
	 */
	public void maxCount(){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = getConnection();
			List<String> tableList = new ArrayList<String>();
			pst = conn.prepareStatement("select table_name from user_tables where table_name like 'T%' ");
			rs = pst.executeQuery();
			while (rs.next()) {
				tableList.add(rs.getString(1));
			}
			// Closes the listing query before pst and rs are reused for the counts, so those
			// handles are not left open.
			DbFun.closeStatementFinal(pst);
			DbFun.closeResultSetFinal(rs);
			int max = 0;
			String maxTableName = "";
			for(String tbName : tableList){
				pst = conn.prepareStatement("select count(1) from "+tbName);
				rs = pst.executeQuery();
				if(rs.next()){
				 int count = rs.getInt(1);
				 // The comparison is strict, so a tie keeps the earlier table: counts T_A=5,
				 // T_B=9, T_C=9 end with T_B and 9.
				 if(count>max){
					 max = count;
					 maxTableName = tbName;
				 }
				}
				DbFun.closeStatementFinal(pst);
				DbFun.closeResultSetFinal(rs);
			}
			// With no matching tables, or only empty ones, this prints an empty name and 0.
			System.out.println(maxTableName+"  :   "+max);
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
	/**
	 * 将C_SQL长度改为4000，C_IDEN长度不足30时改为30
	 */
	private static void updateHisSqlLength(Connection conn) {
		PreparedStatement pst = null,alterPst = null;
		PreparedStatement alterPst1 = null;
		ResultSet rs = null;
		try {
			pst = conn
					.prepareStatement("select data_length,column_name from user_tab_cols where table_name = 'T_S_DB_UP_HIS' "
							+ "and column_name in ('C_SQL','C_IDEN')");
			rs = pst.executeQuery();
			// Each of the two column rows is handled on its own: C_SQL is altered whenever its
			// length is not 4000, even when larger, while C_IDEN is only ever made longer.
			while (rs.next()) {
				int len = rs.getInt(1);
				String name = rs.getString(2);
				if("C_SQL".equalsIgnoreCase(name)){
					if (len != 4000) {
						alterPst = conn.prepareCall("alter table T_S_DB_UP_HIS modify c_sql VARCHAR2(4000)");
						alterPst.executeUpdate();
					}
				}else if("C_IDEN".equalsIgnoreCase(name)){
					if(len < 30){
						alterPst1 = conn.prepareStatement("alter table T_S_DB_UP_HIS modify c_iden VARCHAR2(30) ");
						alterPst1.executeUpdate();
					}
				}
			}
		} catch (Exception e) {
			// Any failure is wrapped, but an ALTER that already ran stays in effect, because
			// Oracle commits DDL implicitly.
			throw new DataAccessException("将C_SQL长度修改为4000失败。。。", e);
		} finally {
			DbFun.closeStatementFinal(pst, alterPst,alterPst1);
			DbFun.closeResultSetFinal(rs);
		}
	}
	
	public static void main(String[] args) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = getConnection();
			// A default_length of 4 matches the four-character default text null; the check below
			// then keeps only that text, in any case.
			pst = conn.prepareStatement("select * from user_tab_cols where default_length = 4 ");
			rs = pst.executeQuery();
			while(rs.next()){
				String defaut = rs.getString("data_default");
				if("null".equalsIgnoreCase(defaut)){
					String tbName = rs.getString("table_name");
					String colName = rs.getString("column_name");
					System.out.println(tbName+":"+colName+" is "+defaut);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
	
	public void gen(List<String> tables){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = getConnection();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			CloseUtil.close(rs,pst);
			CloseUtil.close(conn);
		}
	}
	
	
	
	public static void dropTable(){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = getConnection();
			pst = conn.prepareStatement("select object_name from user_objects where object_type = 'TABLE' and created > date'2016-10-09'");
			rs = pst.executeQuery();
			List<String> list = new ArrayList<String>();
			while(rs.next()){
				list.add(rs.getString(1));
			}
			System.out.println("共有"+list.size()+"张表待删除");
			// dropTables works on the same open connection, which is released only after it
			// returns.
			dropTables(list,conn);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
	
	public static void dropTables(List<String> tables,Connection conn){
		PreparedStatement pst = null;
		try{
			for(String string : tables){
				// Skips names starting with t_s_dbup, ending with upbak, or equal to T_S_UPDB_LOG,
				// all ignoring case: T_S_DBUP_X and ORDERS_UPBAK are kept, T_USER is dropped.
				if(string.toLowerCase().startsWith("t_s_dbup") || "T_S_UPDB_LOG".equalsIgnoreCase(string) || "t_s_dbup_objects".equalsIgnoreCase(string) || string.toLowerCase().endsWith("upbak")) continue;
				pst = conn.prepareStatement("drop table  " + string);
				System.out.println("删除表"+string);
				pst.executeUpdate();
				// The first failed drop ends the loop, so any later tables in the list stay in
				// place.
				DbFun.closeStatementFinal(pst);
			}
		}catch(Exception e ){
			e.printStackTrace();
		}finally{
			DbFun.closeStatementFinal(pst);
		}
	}
	
	/**
	 * Returns null when the driver class is missing or the connection fails, so callers fail on
	 * first use and end up in their own catch blocks.
	 */
	public static synchronized Connection getConnection() {
		Connection conn = null;
		String url = "jdbc:oracle:thin:@127.0.0.1:1521:orcl";
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
			conn = DriverManager.getConnection(url, "gzdb", "<password>");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return conn;
	}

	public Map<String, String> queryupbakTables(Connection conn) {
		Map<String, String> map = new HashMap<String, String>();
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement("select table_name from user_tables where table_name like '%upbak' ");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		return map;
	}
	
}
