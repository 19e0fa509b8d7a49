/*
 * Reads, replaces and deletes reminder policy rows, and stores and lists reminder confirmation
 * rows, taking every SQL text from the RemindPolicySqlBuilder held in the field. Each method opens
 * its own connection with loadNewConnection, binds placeholders by position, wraps failures in
 * DataAccessException and closes the result set, statement and connection in finally. save first
 * calls existMesg to find the ids of stored policies whose types appear in the incoming list,
 * deletes those ids, then batch-inserts the list, committing deletes and inserts together on its
 * own connection.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;

import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemindPanelDao extends GeneralDao {
	/**
	 * Same builder the superclass receives, kept under its concrete type so the reminder-specific
	 * SQL methods can be called.
	 */
	private RemindPolicySqlBuilder remindPolicySqlBuilder;

	/**
	 * 构造函数
	 * @param pool
	 * @param sqlBuilder
	 */
	public RemindPanelDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException at construction unless the supplied builder is a
		// RemindPolicySqlBuilder.
		this.remindPolicySqlBuilder=(RemindPolicySqlBuilder)sqlBuilder;
	}
	
	/**
	 * 查找当前子应用已配置的提醒事项
	 * @return
	 */
	private List<RemindPolicy> selectCurrRemindType(Application app,String wkCode){
		// App code and workspace code match case-insensitively because the SQL applies upper to
		// both sides; an empty list comes back when nothing matches.
		List<RemindPolicy> policyList=new ArrayList<RemindPolicy>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		try {
			conn = loadNewConnection();
			String policySql=remindPolicySqlBuilder.queryRemindPolicySql();
			pstmt = conn.prepareStatement(policySql);
			pstmt.setString(1, app.getAppCode());
			pstmt.setString(2, wkCode);
			rs=pstmt.executeQuery();
			while(rs.next()){
				RemindPolicy repolicy =new RemindPolicy();
				repolicy.setId(rs.getString("c_iden"));
				repolicy.setClassification(rs.getString("c_remind_type"));
				repolicy.setMessname(rs.getString("c_remind_name"));
				// getInt turns SQL NULL in the day and setup columns into 0.
				repolicy.setDay(rs.getInt("c_remind_day"));
				repolicy.setC_wk_code(rs.getString("c_wk_code"));
				repolicy.setN_wk_setup(rs.getInt("n_wk_setup"));
				repolicy.setN_qr_setup(rs.getInt("n_qr_setup"));
				policyList.add(repolicy);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return policyList;
	}
	
	/**
	 * 根据条件信息获取配置在指定子系统下的提醒信息
	 * 
	 * @return
	 */
	public List<RemindPolicy> selectPolicysByApp(Application app,String wkCode) {
		// Public entry point that adds nothing to the private query.
		return selectCurrRemindType(app, wkCode);
	}
	
	/**
	 * 保存提醒策略信息到数据库，先删除同类型的已有策略再录入
	 * @param list
	 */
	public void save(List<RemindPolicy> list,String appcode,String wkCode) {
		Connection conn = null;
		PreparedStatement pstmtmi = null;// 保存提醒策略的sql
		PreparedStatement pstmtmd = null;// 删除提醒策略的sql
		String remindtype="";
		StringBuffer indexTypeBuf=new StringBuffer();
		try {
			conn = loadNewConnection();
			// Autocommit is off so the deletes and inserts below become visible only together, at
			// the commit.
			conn.setAutoCommit(false);
			// A null or empty list runs no statements, so the commit below has nothing to apply.
			if (list != null && list.size() > 0) {
				// 构建主表删除SQL
				String sqlBuffMD = remindPolicySqlBuilder.deleteRePolicySql(dbNameResolver);

				// 构建主表录入sql
				String sqlBuffMI = remindPolicySqlBuilder.insertRePolicySql(dbNameResolver);
				// Joins non-null classifications with commas: types A, null, B give "A,B,", and
				// the substring below trims the trailing comma to "A,B".
				for(RemindPolicy policy:list){
					if(null!=policy.getClassification()){
						indexTypeBuf.append(policy.getClassification());
						indexTypeBuf.append(",");
					}
				}
				if(indexTypeBuf.length()>0){
					remindtype=indexTypeBuf.substring(0,indexTypeBuf.length()-1);
				}
				// existMesg uses its own connection, so it sees only committed rows; the ids it
				// returns select the rows to replace.
				List<String> idList= existMesg(appcode,wkCode,remindtype);
				
				// Deletion runs as one batch with one execution per id, and only when some stored
				// policy matched.
				if(idList!=null && idList.size()>0){
					pstmtmd = conn.prepareStatement(sqlBuffMD);
					for (String id : idList) {
						pstmtmd.setString(1, id);
						pstmtmd.addBatch();
					}
					pstmtmd.executeBatch();
				}
				pstmtmi = conn.prepareStatement(sqlBuffMI);
				for(RemindPolicy repolipo : list){	
					int informday=repolipo.getDay();
					// A policy with a negative day is not inserted, but its type was still added
					// to the delete list, so a stored policy of that type is removed and not
					// replaced.
					if(informday>=0) {
						// 录入主表
						pstmtmi.setString(1, appcode);//c_app_code
						pstmtmi.setString(2, repolipo.getClassification());//c_remind_type
						pstmtmi.setString(3, repolipo.getMessname());//c_remind_name
						pstmtmi.setInt(4, informday);//c_remind_day
						pstmtmi.setString(5, wkCode);//wkCode
						pstmtmi.setInt(6, repolipo.getN_wk_setup());//n_wk_setup
						pstmtmi.setInt(7, repolipo.getN_qr_setup());//n_qr_setup
						pstmtmi.addBatch();
					}
				}
				pstmtmi.executeBatch();
			}

			conn.commit();
			// Autocommit is restored before the connection is released; this line is reached only
			// on success.
			conn.setAutoCommit(true);
		} catch (SQLException ex) {
			throw new DataAccessException("保存消息策略信息失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmtmd);
			closeStatementFinal(pstmtmi);
			releaseConnection(conn);
		}
	}

	/**
	 * Returns the c_iden of stored policies for the app and workspace codes, compared
	 * case-insensitively, whose c_remind_type is among the comma-separated remindtype values; the
	 * list is empty when none match.
	 */
	public List<String> existMesg(String appcode, String wkCode,String remindtype) {
		List<String> list=new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		conn = loadNewConnection();
		try {
			String sql =remindPolicySqlBuilder.existMesgSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, appcode);
			pstmt.setString(2, wkCode);
			// The comma-separated string goes through OraDbTool.sqlOverLongCondition and is bound
			// as an array that the query unnests with table(?), so the number of types is not tied
			// to a count of placeholders.
			pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(remindtype, conn));
			rs=pstmt.executeQuery();
			while(rs.next()){
				list.add(rs.getString("c_iden"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 根据ids删除提醒策略信息
	 * @param nonPolicyIds
	 */
	public void deletePolicyInfo(String nonPolicyIds) {
	 // Deletes every policy whose c_iden appears in nonPolicyIds, given in the same
	 // comma-separated form that existMesg takes, and commits the delete as one transaction.
	 Connection conn=null;
	 PreparedStatement pstmt =null;
	 	try {
	 		conn = loadNewConnection();
	 		conn.setAutoCommit(false);
	 		// The builder's text does not vary with nonPolicyIds; the ids reach the database only
	 		// through the array bound below.
	 		String policySql = remindPolicySqlBuilder.deleteRePolicySql(dbNameResolver,nonPolicyIds);
	 		pstmt = conn.prepareStatement(policySql);
	 		pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(nonPolicyIds, conn));
			pstmt.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
	 	} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void saveQrData(HashMap<String, String> paraMap) throws SQLException{
		// Inserts one confirmation record from upper-case keys. YssException is rethrown as
		// DataAccessException; SQLException reaches the caller.
		Connection conn=null;
		PreparedStatement pstmt=null;
		try {
			conn = loadNewConnection();
			String policySql = remindPolicySqlBuilder.saveQrData();
			pstmt=conn.prepareStatement(policySql);
			// Placeholders follow the column order of the saveQrData SQL, with c_iden drawn from a
			// sequence; map keys must be upper case, and a missing key binds null.
			pstmt.setString(1, paraMap.get("C_PORT_CODE"));
			pstmt.setString(2, paraMap.get("C_PORT_NAME"));
			pstmt.setString(3, paraMap.get("C_SEC_CODE"));
			pstmt.setString(4, paraMap.get("C_SEC_NAME"));
			pstmt.setString(5, paraMap.get("C_YW_TYPE"));
			pstmt.setDate(6,  YssFun.toSqlDate(paraMap.get("D_YW_DATE")));
			pstmt.setString(7, paraMap.get("C_APP_NAME"));
			pstmt.setString(8, paraMap.get("C_MES_CONTENT"));
			// Integer.parseInt throws NumberFormatException when N_ISQR is missing or not numeric,
			// and that exception is not wrapped.
			pstmt.setInt(9, Integer.parseInt(paraMap.get("N_ISQR")));
			pstmt.setString(10, paraMap.get("C_ORG_SECURITY"));
			pstmt.setString(11, paraMap.get("C_TYPE"));
			pstmt.executeUpdate();
			conn.commit();
		} catch (YssException e) {
			logger.error(e.getMessage());
			throw new DataAccessException("保存确认数据失败：" + e.getMessage(), e);
		} finally{
			closeStatementFinal(pstmt);
			releaseConnection(conn);	
		}
	}

	/**
	 * Lists confirmation rows of the given c_type dated today or later, each joined to the policy
	 * whose reminder name equals its business type.
	 */
	public List<Remind> queryQrData(String type) {
		List<Remind> list = new ArrayList<Remind>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String policySql=remindPolicySqlBuilder.queryQrData();
			pstmt = conn.prepareStatement(policySql);
			pstmt.setString(1, type);
			rs=pstmt.executeQuery();
			while(rs.next()){
				Remind remind1=new Remind();
				remind1.setC_PORT_CODE(rs.getString("c_PORT_CODE"));
				remind1.setC_PORT_NAME(rs.getString("c_PORT_NAME"));
				remind1.setC_SEC_CODE(rs.getString("c_SEC_CODE"));
				remind1.setC_SEC_NAME(rs.getString("c_SEC_NAME"));
				remind1.setMestype(rs.getString("C_YW_TYPE"));
				// D_YW_DATE is turned into a display string by YssFun.formatDate.
				remind1.setDqdate(YssFun.formatDate(rs.getDate("D_YW_DATE")));
				// isQr comes from the joined policy's n_qr_setup, not from the row's own N_ISQR;
				// with no matching policy the NULL reads as 0.
				remind1.setIsQr(rs.getInt("N_qr_setup"));
				remind1.setAppname(rs.getString("C_APP_NAME"));
				remind1.setMescontent(rs.getString("C_MES_CONTENT"));
				remind1.setOrgsecurity(rs.getString("C_org_security"));
				list.add(remind1);
			}
		} catch (SQLException ex) {
			throw new DataAccessException("查询确认过的提醒数据:" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return list;
	}
}
