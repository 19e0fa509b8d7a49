/*
 * Reads and rewrites one user's rows in the message-subscription table, merging them with the
 * app-level type map loaded through AppMsgTypeConfigDao. A read returns the stored rows as entries
 * with consume state 0, plus every other sendable app type as an entry with consume state 1. A
 * write deletes the user's rows and re-inserts only the state-0 entries, in one transaction. A
 * separate check reports a type as sendable to a user when no row exists for that pair. Each
 * method casts the builder to UserMsgTypeConfigSqlBuilder and opens its own connection, which it
 * releases in finally.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserMsgTypeConfig;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class UserMsgTypeConfigDao extends GeneralDao {

	public UserMsgTypeConfigDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
	}

	public UserMsgTypeConfigDao(DbPool pool, SQLBuilder sqlbuilder, DBNameResolver dbNameResolver) {
		super(pool, sqlbuilder, dbNameResolver);
	}
	
	/**
	 * 更新用户消息订阅配置表
	 * @param userList 消息配置集合
	 */
	public void updateUserTable(List<BasePojo> userList) {

		if (userList == null || userList.size() == 0){
			return;
		}
			
		// 先删除旧数据,再插入新数据
		// Every entry is treated as belonging to the first entry's user. The delete and the insert
		// run in one transaction inside insertData.
		insertData(userList);
	}
	

	/**
	 * The first entry's user code decides which rows are deleted. If that code is null or empty,
	 * nothing is deleted and the inserts are added to whatever rows already exist.
	 */
	private void insertData(List<BasePojo> userList) {
		Connection conn = null;
		PreparedStatement st = null;
		
		try{
			String sql = ((UserMsgTypeConfigSqlBuilder)sqlbuilder).buildInsertSql(dbNameResolver);
			conn = loadNewConnection();
			// Turning off auto-commit makes the delete and the batch insert commit or roll back
			// together.
			conn.setAutoCommit(false);
			deleteUserTableByUserCode(conn, ((UserMsgTypeConfig) userList.get(0)).getUserCode());
			st = conn.prepareStatement(sql);

			boolean flag =false;	// 用于判断是否有数据更新
			for (BasePojo tmp : userList) {
				UserMsgTypeConfig info = (UserMsgTypeConfig)tmp;
				// Only state-0 entries become rows. For example, entries with states 0, 1 and 1
				// leave exactly one row for the user.
				if(info.getConsumeState() == 1){
					continue;
				}
				st.setString(1, info.getId());
				st.setString(2, info.getUserCode());
				st.setString(3, info.getMsgType());
				st.setString(4, info.getUpdateUser());
				// updateTime must not be null. A null throws NullPointerException, which the catch
				// turns into a rollback and a DataAccessException.
				st.setTimestamp(5, new Timestamp(info.getUpdateTime().getTime()));
				st.addBatch();
				flag =true;
			}
			
			// If every entry was skipped, the batch is not executed; the delete is still committed.
			if(flag){
				st.executeBatch();
			}
			conn.commit();
			// Restores auto-commit before the connection goes back through releaseConnection.
			conn.setAutoCommit(true);
			
		}catch(Exception ex){
			// A failing rollback is swallowed, so the exception that surfaces is the one that
			// caused the failure.
			try{
				if(conn != null){
					conn.rollback();
				}
			}catch(SQLException e){
				// ignore
			}
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}finally{
			DbFun.closeStatementFinal(st);
			releaseConnection(conn);
		}
	}
	
	/**
	 * 根据用户代码查询未订阅的消息类型
	 * @param userCode 用户代码
	 * @return HashSet<String> 未订阅的消息类型集合
	 */
	public HashSet<String> queryUnsubscribedMsgTypeByUserCode(String userCode) {
		// A blank user code and a user with no rows both give null, never an empty set.
		if(StringUtil.IsNullOrEmpty(userCode)){
			return null;
		}
		
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		HashSet<String> typeSet = new HashSet<String>();
		
		try{
			String sql = ((UserMsgTypeConfigSqlBuilder)sqlbuilder).buildSelectSql(dbNameResolver);
			conn = loadNewConnection();
			st = conn.prepareStatement(sql);
			st.setString(1,userCode);
			rs = st.executeQuery();
			while (rs.next()) {
				// Collects the message type of every stored row for the user, so duplicates
				// collapse.
				typeSet.add(rs.getString(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.msgType)));
			}
		}catch(Exception ex){
			throw new DataAccessException(ex);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		if(typeSet.isEmpty()){
			return null;
		}
		return typeSet;
	}
	
	/**
	 * 根据用户代码查询用户的消息订阅配置
	 * @param userCode 用户代码
	 * @return List<BasePojo> 消息订阅配置集合
	 */
	public List<BasePojo> queryUserConfigByUserCode(String userCode) {
		if(StringUtil.IsNullOrEmpty(userCode)){
			return null;
		}
		
		// Loads the app-level type map from a separate DAO on the default pool. A null map makes
		// the whole query return null.
		AppMsgTypeConfigDao appDao = new AppMsgTypeConfigDao(DbPoolFactory.getInstance().getPool(),new AppMsgTypeConfigSqlBuilder());
		HashMap<String, AppMsgTypeConfig> appMap = appDao.getAppMap();
		if(appMap == null){
			return null;
		}
		
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		List<BasePojo> list = new ArrayList<BasePojo>();
		
		try{
			String sql = ((UserMsgTypeConfigSqlBuilder)sqlbuilder).buildSelectSql(dbNameResolver);
			conn = loadNewConnection();
			st = conn.prepareStatement(sql);
			st.setString(1,userCode);
			rs = st.executeQuery();
			while (rs.next()) {
				// Rows whose type is missing from the map, or whose type has isSend 0, come back
				// as null and are dropped.
				UserMsgTypeConfig info = getUserMsgTypeConfig(rs, appMap);//跳过不发送的消息类型
				if(info != null){
					list.add(info);
				}
			}
			
			// Example: the map holds A, B and C, with C set to isSend 0, and the table holds only
			// A. The list becomes A (state 0), and B is added with state 1; C never appears.
			List<BasePojo> toAddList = getUserMsgTypeListFromAppMsgTypeConfigList(appMap,list);
			if(toAddList != null){
				for (BasePojo tmpB : toAddList) {
					((UserMsgTypeConfig)tmpB).setUserCode(userCode);
				}
				list.addAll(toAddList);
			}
					
			//对list进行排序
			Collections.sort(list, new Comparator<BasePojo>() {
                @Override
                public int compare(BasePojo o1, BasePojo o2) {
                    return ((UserMsgTypeConfig)o1).getMsgType().compareTo(((UserMsgTypeConfig)o2).getMsgType());
                }
			});
		}catch(Exception ex){
			throw new DataAccessException(ex);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}

	/**
	 * Runs on the caller's connection and leaves it open, so the delete belongs to the caller's
	 * transaction. A blank user code makes this a no-op.
	 */
	private void deleteUserTableByUserCode(Connection conn, String userCode) throws SQLException {
		if(StringUtil.IsNullOrEmpty(userCode)){
			return;
		}
		PreparedStatement st = null;
		try{
			st = conn.prepareStatement(((UserMsgTypeConfigSqlBuilder)sqlbuilder).buildDeleteSql(dbNameResolver));
			st.setString(1, userCode);
			st.execute();
		}finally{
			DbFun.closeStatementFinal(st);
		}
	}

	@Override
	public List<BasePojo> queryByCondition(
			HashMap<String, Object> reqMap,Class<?> cls) {
		// The user code comes from the current context, and both the request map and the class
		// argument are ignored.
		String userCode = YssContextFactory.getInstance().getUserCode();
		return queryUserConfigByUserCode(userCode);
	}
	
	/**
	 * 根据报警值和用户代码判断是否需要发送
	 * @param userCode 用户代码
	 * @param msgType 报警值
	 * @return boolean 是否需要发送
	 */
	public boolean queryUserConfigByUserCodeAndMsgType(String userCode, String msgType) {
		// Blank input means "send", and the database is never queried.
		if(StringUtil.IsNullOrEmpty(userCode) || StringUtil.IsNullOrEmpty(msgType)){
			return true;
		}
		
		boolean flag = true;
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try{
			String sql = ((UserMsgTypeConfigSqlBuilder)sqlbuilder).GetQuerydataByUserCodeAndMsgTypeSql();
			conn = loadNewConnection();
			st = conn.prepareStatement(sql);
			st.setString(1, userCode);
			st.setString(2, msgType);
			rs = st.executeQuery();
			// Any matching row means "do not send". For example, a row for user U and type A makes
			// the call for (U, A) return false, while (U, B) with no row returns true.
			if (rs.next()) {
				flag = false;
			}
		}catch(Exception ex){
			throw new DataAccessException(ex);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return flag;
	}
	
	/**
	 * A row whose message type is not a key of msgTypeMap is skipped. updateTime must be
	 * non-null; otherwise a NullPointerException is thrown.
	 */
	private UserMsgTypeConfig getUserMsgTypeConfig(ResultSet rs, HashMap<String, AppMsgTypeConfig> msgTypeMap) throws SQLException{
		try {
			//对表字段与类字段进行映射
			UserMsgTypeConfig userConfig = new UserMsgTypeConfig();
			userConfig.setId(rs.getString(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.id)));
			userConfig.setUserCode(rs.getString(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.userCode)));
			userConfig.setMsgType(rs.getString(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.msgType)));

			userConfig.setUpdateUser(rs.getString(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.updateUser)));
			userConfig.setUpdateTime(new Date(rs.getTimestamp(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.updateTime)).getTime()));
			
			if(!msgTypeMap.containsKey(userConfig.getMsgType())){
				return null;
			}
			// The message name is taken from the app-level config, since the subscription row does
			// not supply it.
			userConfig.setMsgName(msgTypeMap.get(userConfig.getMsgType()).getMsgName());
			
			if(msgTypeMap.get(userConfig.getMsgType()).getIsSend() == 0){
				return null;
			}
			userConfig.setConsumeState(0);
			return userConfig;
		} catch (SQLException e) {
			// Wraps the SQLException in a new SQLException rather than rethrowing the original.
			throw new SQLException(e);
		}
	}
	
	/**
	 * Builds one state-1 entry for each map type that is absent from userList and whose isSend is
	 * not 0. Id, type and name are copied from the app config. Update user and user code come from
	 * the first list entry, or "SYSTEM" if the list is empty, and update time comes from that
	 * entry or the current time. Returns null instead of an empty list.
	 */
	private List<BasePojo> getUserMsgTypeListFromAppMsgTypeConfigList(HashMap<String, AppMsgTypeConfig> msgTypeMap, List<BasePojo> userList) {
		HashSet<String> addedSet = new HashSet<String>();
		String userCode = "SYSTEM";
		Date updateTime = new Date();
		
		if(userList != null && userList.size() > 0){
			UserMsgTypeConfig tmp = (UserMsgTypeConfig)userList.get(0);
			userCode = tmp.getUserCode();
			updateTime = tmp.getUpdateTime();
			
			for (BasePojo tmpB : userList) {
				UserMsgTypeConfig info = (UserMsgTypeConfig)tmpB;
				addedSet.add(info.getMsgType());
			}
		}
		
		List<BasePojo> toAddList = new ArrayList<BasePojo>();
		
		for(String msgType : msgTypeMap.keySet()){
			if(addedSet.contains(msgType)){
				continue;
			}
			UserMsgTypeConfig userInfo = new UserMsgTypeConfig();
			
			AppMsgTypeConfig appInfo = msgTypeMap.get(msgType);
			
			userInfo.setId(appInfo.getId());
			userInfo.setMsgType(appInfo.getMsgType());
			userInfo.setMsgName(appInfo.getMsgName());
			userInfo.setUpdateUser(userCode);
			userInfo.setUpdateTime(updateTime);
			
			// The entry is already filled in when the isSend check runs; a type that is not sent
			// is simply discarded.
			if(msgTypeMap.get(msgType).getIsSend() == 0){
				continue;
			}
			
			userInfo.setConsumeState(1);
			userInfo.setUserCode(userCode);
			
			toAddList.add(userInfo);
		}
		
		if(toAddList.isEmpty()){
			return null;
		}
		
		return toAddList;
	}
}
