/*
 * Persists application message-type settings through plain JDBC, taking SQL text from the
 * SQLBuilder handed to the constructor, which must be an AppMsgTypeConfigSqlBuilder.
 * registerMsgType reads the whole table through getAppMap, inserts one row per unknown type with
 * default flags, and gathers known types whose name changed for one batched updateAppTable call.
 * Every query or write borrows a connection with loadNewConnection and returns it with
 * releaseConnection in a finally block. JDBC and cast failures surface as DataAccessException.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.random.UUIDGenerator;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppMsgTypeConfigDao extends GeneralDao {
	
	public AppMsgTypeConfigDao(DbPool pool, SQLBuilder sqlBuild) {
		super(pool, sqlBuild);
	}

	public AppMsgTypeConfigDao(DbPool pool, SQLBuilder sqlBuild, DBNameResolver dbNameResolver) {
		super(pool, sqlBuild, dbNameResolver);
	}

	/**
	 * 注册系统消息，存到表中
	 * @param msgTypeList
	 */
	public void registerMsgType(List<MsgTypeInfo> msgTypeList) {

		// This is a snapshot of existing rows keyed by msgType, taken once. Rows inserted below
		// are not added to it, so each occurrence of an unknown type in msgTypeList leads to its
		// own insert.
		HashMap<String, AppMsgTypeConfig> appMap = getAppMap();
		List<BasePojo> updateList = new ArrayList<BasePojo>();
		for (MsgTypeInfo info : msgTypeList) {
			if (appMap == null || !appMap.containsKey(info.getType())) {
				//没有存这个消息类型，插入
				UUIDGenerator generator = new UUIDGenerator();
				AppMsgTypeConfig appInfo = new AppMsgTypeConfig();
				appInfo.setId(generator.generatorId());
				appInfo.setMsgType(info.getType());
				appInfo.setMsgName(info.getName());
				// New types start with send and save switched on (1), level 0, and SYSTEM as the
				// updating user.
				appInfo.setUpdateUser("SYSTEM");
				appInfo.setIsSend(1);
				appInfo.setIsSave(1);
				appInfo.setMsgTypeLevel(0);
				appInfo.setUpdateTime(new Date());
				//插入app表
				insertAppData(appInfo);
			} else {
				//存在，则消息类型名称不一致时更新
				if (appMap.get(info.getType()).getMsgName() != null
						&& !appMap.get(info.getType()).getMsgName().equalsIgnoreCase(info.getName())) {
					AppMsgTypeConfig appConfig = appMap.get(info.getType());
					appConfig.setMsgName(info.getName());
					updateList.add(appConfig);
				}
			}
			
		}
		//需要更新的数据
		if (updateList.size() > 0) {
			updateAppTable(updateList);
		}
		
	}


	//插入app消息配置数据
	private void insertAppData(AppMsgTypeConfig appInfo) {
		Connection conn = null;
		PreparedStatement st = null;
		try {
			
			// The cast requires the injected SQLBuilder to be an AppMsgTypeConfigSqlBuilder.
			// Otherwise the ClassCastException is caught below and rethrown as
			// DataAccessException.
			String sql = ((AppMsgTypeConfigSqlBuilder)sqlbuilder).buildInsertSql(dbNameResolver);
			conn = this.loadNewConnection();
			st = conn.prepareStatement(sql);
			// Parameter positions 1 to 8 must follow the placeholder order of the insert SQL, with
			// level bound last, after the timestamp.
			st.setString(1, appInfo.getId());
			st.setString(2, appInfo.getMsgType());
			st.setString(3, appInfo.getMsgName());
			st.setInt(4, appInfo.getIsSend());
			st.setInt(5, appInfo.getIsSave());
			st.setString(6, appInfo.getUpdateUser());
			st.setTimestamp(7, new Timestamp(appInfo.getUpdateTime().getTime()));
			st.setInt(8, appInfo.getMsgTypeLevel());
			st.execute();
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		
	}

	
	/**
	 * 批量更新app消息配置表数据
	 * @param appList
	 */
	public void updateAppTable(List<BasePojo> appList) {
		//没有需要处理的数据
		if (appList == null || appList.size() == 0) {
			return;
		}
		
		Connection conn = null;
		PreparedStatement st = null;
		try {
			
			String sql = ((AppMsgTypeConfigSqlBuilder)sqlbuilder).buildUpdateSql(dbNameResolver);
			conn = this.loadNewConnection();
			// Autocommit is switched off so that commit() applies the whole batch as one unit. It
			// is switched back on before the connection is released.
			conn.setAutoCommit(false);
			st = conn.prepareStatement(sql);
			for (BasePojo tmp : appList) {
				// Every element must be an AppMsgTypeConfig with a non-null update time, and
				// msgType is bound at position 7, after the six updated values.
				AppMsgTypeConfig info = (AppMsgTypeConfig)tmp;
				st.setInt(1, info.getIsSend());
				st.setString(2, info.getMsgName());
				st.setString(3, info.getUpdateUser());
				st.setTimestamp(4, new Timestamp(info.getUpdateTime().getTime()));
				st.setInt(5, info.getIsSave());
				st.setInt(6, info.getMsgTypeLevel());
				st.setString(7, info.getMsgType());
				st.addBatch();
			}
			st.executeBatch();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			// The new message joins a failure prefix with the JDBC message, and the original
			// exception is kept as the cause.
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
	}
	


	//app表查询数据
	public List<BasePojo> queryAppConfig() {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		// The list starts empty and is returned empty when the table has no rows; failures throw
		// instead of returning null.
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			String sql = ((AppMsgTypeConfigSqlBuilder)sqlbuilder).buildSelectSql(dbNameResolver);
			conn = this.loadNewConnection();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				AppMsgTypeConfig info = new AppMsgTypeConfig();
				setAppMsgTypeConfig(info, rs);
				list.add(info);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		return list;
	}

	//获取app配置表对象键值对
	public HashMap<String, AppMsgTypeConfig> getAppMap() {
		
		List<BasePojo> list = queryAppConfig();
		HashMap<String, AppMsgTypeConfig> resultMap = new HashMap<String, AppMsgTypeConfig>();
		if (list == null) {
			return null;
		}
		for (BasePojo info : list) {
			AppMsgTypeConfig tmpInfo = (AppMsgTypeConfig)info;
			// The map is keyed by msgType, so if two rows share a type, the later row in query
			// order replaces the earlier one.
			resultMap.put(tmpInfo.getMsgType(), tmpInfo);
		}
		return resultMap;
	}
	
	/**
	 * Both arguments are ignored, and every row of the table is returned, as queryAppConfig does.
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap,Class<?> clazz) {
		return queryAppConfig();
	}

	public AppMsgTypeConfig queryAppConfigByMsgType(String msgType) {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		AppMsgTypeConfig info = null;
		try {
			// Unlike the other builders, this one gets no dbNameResolver; its single parameter is
			// the message type.
			String sql = ((AppMsgTypeConfigSqlBuilder)sqlbuilder).buildQueryDataByMsgTypeSql();
			conn = this.loadNewConnection();
			st = conn.prepareStatement(sql);
			st.setString(1, msgType);
			rs = st.executeQuery();
			// Only the first matching row is mapped, and with no match the method returns null.
			if (rs.next()) {
				info = new AppMsgTypeConfig();
				setAppMsgTypeConfig(info, rs);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		return info;
	}
	
	
	/**
	 * Columns are read by the names dbNameResolver gives for each enum constant, so the select SQL
	 * must return all eight of them.
	 */
	private void setAppMsgTypeConfig(AppMsgTypeConfig appConfig, ResultSet rs) throws SQLException {
		try {
			appConfig.setId(rs.getString(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.id)));
			appConfig.setMsgType(rs.getString(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgType)));
			appConfig.setMsgName(rs.getString(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgName)));
			appConfig.setIsSend(rs.getInt(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSend)));
			appConfig.setIsSave(rs.getInt(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSave)));
			appConfig.setUpdateUser(rs.getString(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateUser)));
			appConfig.setUpdateTime(new Date(rs.getTimestamp(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateTime)).getTime()));
			appConfig.setMsgTypeLevel(rs.getInt(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgTypeLevel)));
		} catch (SQLException e) {
			// The SQLException is wrapped in a new one and passed to the caller, whose catch turns
			// it into DataAccessException.
			throw new SQLException(e);
		}
	}

}
