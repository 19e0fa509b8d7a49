/*
 * Reads and rewrites per-recipient message-sending settings in one table, and checks whether given
 * recipients already have a setting for a message type. updateUserSendTable chooses one of two
 * replace paths. Each path opens its own connection, batch-deletes the existing rows for every
 * condition through deleteInTransaction, batch-inserts rows pairing conditions with data entries,
 * and commits or rolls back as one transaction. queryDataByCondition loads the message-type map
 * from AppMsgTypeConfigDao and maps rows through getUserSendConfig; for a sendType/sendValue query
 * it also fills in types that have no row, then sorts. All SQL text comes from
 * UserSendConfigSqlBuilder, so the sqlbuilder passed to the constructor must be of that class.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserSendConfig;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.random.UUIDGenerator;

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

public class UserSendConfigDao extends GeneralDao {
	/**
	 * 适配层构造方法
	 * @param pool
	 * @param sqlBuilder
	 */
	public UserSendConfigDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 * 适配层构造方法
	 * @param pool
	 * @param builder
	 * @param dbNameResolver
	 */
	public UserSendConfigDao(DbPool pool,SQLBuilder builder,DBNameResolver dbNameResolver){
		super(pool, builder,dbNameResolver);
	}
	
	/**
	 * Returns without change when either list is null or empty. Only the first condition's msgType
	 * picks the path. An empty msgType means the conditions name recipients (sendType/sendValue)
	 * and dataList carries message types; otherwise the conditions carry message types and
	 * dataList carries recipients.
	 */
	public void updateUserSendTable(List<BasePojo> dataList,List<BasePojo> conditionList)
	{
		if(dataList==null||dataList.size()==0||conditionList==null||conditionList.size()==0)
			return;
		UserSendConfig info=(UserSendConfig)conditionList.get(0);
		if(StringUtil.IsNullOrEmpty(info.getMsgType()))
		{
			insertUserSendDataForUserPost( dataList, conditionList );
		}else
		{
			insertUserSendDataForMsgType( dataList, conditionList );
		}
	}
	
    /**
     * Replaces each recipient's settings by deleting its rows by sendType and sendValue. It then
     * inserts one row per data entry whose isSend is not 1, taking sendType and sendValue from the
     * condition and msgType, updateUser and updateTime from the entry. For example, 2 recipients
     * and 3 entries, one of them with isSend 1, give 4 inserted rows.
     */
    private void insertUserSendDataForUserPost(List<BasePojo> dataList,List<BasePojo> conditionList)
	{
		Connection conn = null;
		PreparedStatement st = null;
		try {
			String sql = ((UserSendConfigSqlBuilder)sqlbuilder).buildInsertSql(dbNameResolver);
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// The delete runs on this connection with auto-commit off, so an error in the insert
			// batch rolls the delete back as well.
			deleteInTransaction(conn, conditionList, false);
			st = conn.prepareStatement(sql);
			boolean flag=false;
			for(BasePojo tmpUserPost:conditionList){
				UserSendConfig userPost=(UserSendConfig)tmpUserPost;
				for(BasePojo tmpUserSend:dataList){
					UserSendConfig userSend=(UserSendConfig)tmpUserSend;
					// Entries with isSend 1 get no row, so after the delete that recipient/type
					// pair has no stored row.
					if(userSend.getIsSend()==1)
						continue;
					// Each inserted row gets a freshly generated id.
					st.setString(1, (new UUIDGenerator().generatorId()));
					st.setString(2, userPost.getSendType());
					st.setString(3, userPost.getSendValue());
					st.setString(4, userSend.getMsgType());
					st.setString(5, userSend.getUpdateUser());
					// updateTime must be set on every entry, or the exception rolls back the whole
					// transaction, delete included.
					st.setTimestamp(6, new Timestamp(userSend.getUpdateTime().getTime()));
					st.addBatch();
					flag=true;
				}
			};
			// Executes the batch only if at least one entry was batched. The delete is committed
			// either way.
			if(flag)
				st.executeBatch();
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex) {
			// Errors from rollback are swallowed so that the original exception is the one wrapped
			// in DataAccessException.
			if(conn!=null) try{ conn.rollback(); }catch(SQLException e){}
			throw new DataAccessException("更新失败："+ex.getMessage(), ex);
		}finally{
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
	}
    /**
     * Same steps with the roles swapped. It deletes every row of each message type in
     * conditionList. Then, for each type, it inserts one row per recipient entry in dataList whose
     * isSend is not 1, with sendType and sendValue from the entry and msgType from the condition.
     */
    private void insertUserSendDataForMsgType(List<BasePojo> dataList,List<BasePojo> conditionList)
	{
		Connection conn = null;
		PreparedStatement st = null;
		try {
			String sql =((UserSendConfigSqlBuilder)sqlbuilder).buildInsertSql(dbNameResolver);
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			deleteInTransaction(conn, conditionList, true);
			st = conn.prepareStatement(sql);
			boolean flag=false;
			for(BasePojo tmpMsgType:conditionList){
				UserSendConfig msgType=(UserSendConfig)tmpMsgType;
				for(BasePojo tmpUserSend:dataList){
					UserSendConfig userSend=(UserSendConfig)tmpUserSend;
					if(userSend.getIsSend()==1)
						continue;
					st.setString(1, (new UUIDGenerator().generatorId()));
					st.setString(2, userSend.getSendType());
					st.setString(3, userSend.getSendValue());
					st.setString(4, msgType.getMsgType());
					st.setString(5, userSend.getUpdateUser());
					st.setTimestamp(6, new Timestamp(userSend.getUpdateTime().getTime()));
					st.addBatch();
					flag=true;
				}
			};
			if(flag)
				st.executeBatch();
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex) {
			if(conn!=null) try{ conn.rollback(); }catch(SQLException e){}
			throw new DataAccessException("更新失败："+ex.getMessage(), ex);
		}finally{
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
	}
    
    /**
     * Deletes the rows for each condition on the given connection, inside its transaction.
     */
    private void deleteInTransaction(Connection conn,List<BasePojo> cond,boolean byMsgType) throws Exception
    {
    	// The column list fixes the WHERE shape: msgType alone, or sendType then sendValue. It is
    	// in the same order the parameters are bound below, since the builder appends clauses in
    	// list order.
    	List<String> delCondList=new ArrayList<String>();
    	if(byMsgType)
    		delCondList.add(UserSendConfigColumnName.msgType.toString());
    	else{
    		delCondList.add(UserSendConfigColumnName.sendType.toString());
    		delCondList.add(UserSendConfigColumnName.sendValue.toString());
    	}
    	PreparedStatement delSt=conn.prepareStatement(((UserSendConfigSqlBuilder)sqlbuilder).getDeleteSql(delCondList));
    	try{
    		for(BasePojo info:cond){
    			UserSendConfig delInfo=(UserSendConfig)info;
    			if(byMsgType)
    				delSt.setString(1, delInfo.getMsgType());
    			else{
    				delSt.setString(1, delInfo.getSendType());
    				delSt.setString(2, delInfo.getSendValue());
    			}
    			delSt.addBatch();
    		}
    		delSt.executeBatch();
    	}finally{
    		// Only the statement is closed here; the connection and its open transaction stay with
    		// the caller.
    		DbFun.closeStatementFinal(delSt);
    	}
    }

    /**
     * Returns true only when the number of rows matching msgType, send type 'P' and a send value
     * in posts equals posts.size(). For example, 3 posts with rows for only 2 of them give a count
     * of 2 and return false. A post listed twice adds to posts.size() but matches the same rows
     * only once.
     */
    public boolean checkHaveDataByMsgTypeAndPosts(String msgType,List<String> posts)
    {
    	if(StringUtil.IsNullOrEmpty(msgType))
    		return false;
    	if(posts==null||posts.size() == 0)
        	return false;
    	Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// The SQL has one placeholder per post; parameter 1 is msgType and the posts follow
			// from index 2.
			String sql = ((UserSendConfigSqlBuilder)sqlbuilder).getQueryByPostsSelectSql(posts.size());
			conn =loadNewConnection();
			st = conn.prepareStatement(sql);
			int index=1;
			st.setString(index++, msgType);
			for(String post:posts)
				st.setString(index++, post);
			rs = st.executeQuery();
			int querySize=0;
			if (rs.next())
				querySize=rs.getInt(1);
			if(posts.size()!=querySize)
				return false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		return true;
    }
  
    /**
     * Returns true when at least one row has sendType "U", sendValue equal to userCode and the
     * given msgType. Empty inputs return false without a query.
     */
    public boolean checkHaveDataByMsgTypeAndUserCode(String msgType,String userCode)
    {
    	if(StringUtil.IsNullOrEmpty(msgType))
    		return false;
    	if(StringUtil.IsNullOrEmpty(userCode))
    		return false;
    	Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// This order must match the bindings at indexes 1 to 3 below.
			List<String> condList=new ArrayList<String>();
			condList.add(UserSendConfigColumnName.sendType.toString());
			condList.add(UserSendConfigColumnName.sendValue.toString());
			condList.add(UserSendConfigColumnName.msgType.toString());
			
			String sql = ((UserSendConfigSqlBuilder)sqlbuilder).getQueryConditionSql(condList);
			conn =loadNewConnection();
			st = conn.prepareStatement(sql);
			st.setString(1, "U");
			st.setString(2, userCode);
			st.setString(3, msgType);
			rs = st.executeQuery();
			if (!rs.next())
				return false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		return true;
    }
	/**
	 * Returns null when condObj or the app map is null, otherwise a list that may be empty. It
	 * filters by msgType when that is set, else by sendType and sendValue.
	 */
	public List<BasePojo> queryDataByCondition(BasePojo condObj) {
		if(condObj==null)
			return null;
		// Builds its own AppMsgTypeConfigDao on the factory's pool and SQL builder, not on this
		// DAO's pool.
		AppMsgTypeConfigDao appDao=new AppMsgTypeConfigDao(DbPoolFactory.getInstance().getPool(),new AppMsgTypeConfigSqlBuilder());
		HashMap<String,AppMsgTypeConfig> appMap=appDao.getAppMap();
		if(appMap==null)
			return null;
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			List<String> condList=new ArrayList<String>();
			UserSendConfig queryCondition=(UserSendConfig)condObj;
			boolean queryByMsgTypeFlag=false;
			if(StringUtil.IsNullOrEmpty(queryCondition.getMsgType()))
			{
				condList.add(UserSendConfigColumnName.sendType.toString());
				condList.add(UserSendConfigColumnName.sendValue.toString());
			}else
			{
				queryByMsgTypeFlag=true;
				condList.add(UserSendConfigColumnName.msgType.toString());
			}
			String sql = ((UserSendConfigSqlBuilder)sqlbuilder).getQueryConditionSql(condList);
			conn =loadNewConnection();
			st = conn.prepareStatement(sql);
			if(queryByMsgTypeFlag)
				st.setString(1, queryCondition.getMsgType());
			else
			{
				st.setString(1, queryCondition.getSendType());
				st.setString(2, queryCondition.getSendValue());
			}
			rs = st.executeQuery();
			while (rs.next()) {
				// Rows whose type is disabled in the map (isSend 0) come back null and are
				// dropped. A row whose msgType is missing from the map makes the mapping throw,
				// which ends the query with a DataAccessException.
				UserSendConfig info=getUserSendConfig(rs,appMap);
				if(info!=null)
					list.add(info);
			}
			// Only recipient queries are completed. Stored rows carry isSend 0, and every enabled
			// type with no row is added with isSend 1. For example, with A, B and C enabled and a
			// row only for A, the result is A(0), B(1), C(1).
			if(!queryByMsgTypeFlag)
			{
				List<BasePojo> toAddList=getUserSendConfigFromAppMsgTypeConfigList(appMap,list);
				if(toAddList!=null)
					list.addAll(toAddList);
				// Sorting is needed because the added entries arrive in HashMap key order after
				// the rows that the SQL already ordered.
				Collections.sort(list, new Comparator<BasePojo>() {
					public int compare(BasePojo arg0, BasePojo arg1) {
						return ((UserSendConfig)arg0).getMsgType().compareTo(((UserSendConfig)arg1).getMsgType());
					}
				});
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
	
	/**
	 * Builds isSend 1 entries for the enabled types in msgTypeMap that have no entry in userList,
	 * and returns null instead of an empty list. id, msgType and msgName are copied from the app
	 * config. updateUser and updateTime come from the first user entry, or are "SYSTEM" and the
	 * current time when userList is empty.
	 */
	private List<BasePojo> getUserSendConfigFromAppMsgTypeConfigList(HashMap<String,AppMsgTypeConfig> msgTypeMap,List<BasePojo> userList){
		HashSet<String> addedSet=new HashSet<String>();
		String userCode="SYSTEM";
		Date updateTime=new Date();
		if(userList!=null&&userList.size()>0){
			UserSendConfig tmp=(UserSendConfig)userList.get(0);
			userCode=tmp.getUpdateUser();
			updateTime=tmp.getUpdateTime();
			for(BasePojo tmpB:userList){
				UserSendConfig info=(UserSendConfig)tmpB;
				addedSet.add(info.getMsgType());
			}
		}
		List<BasePojo> toAddList=new ArrayList<BasePojo>();
		for(String msgType:msgTypeMap.keySet())
		{
			if(addedSet.contains(msgType))
				continue;
			UserSendConfig userInfo=new UserSendConfig();
			AppMsgTypeConfig appInfo=msgTypeMap.get(msgType);
			userInfo.setId(appInfo.getId());
			userInfo.setMsgType(appInfo.getMsgType());
			userInfo.setMsgName(appInfo.getMsgName());
			userInfo.setUpdateUser(userCode);
			userInfo.setUpdateTime(updateTime);
			// A type whose app config has isSend 0 is skipped, even though its entry was already
			// filled.
			if(appInfo.getIsSend()==0)
				continue;
			userInfo.setIsSend(1);
			toAddList.add(userInfo);
		}
		if(toAddList.isEmpty())
			return null;
		else
			return toAddList;
	}
	/**
	 * Maps the current row to a UserSendConfig with isSend 0, resolving column names through
	 * dbNameResolver and taking msgName from msgTypeMap. Returns null when that type's app config
	 * has isSend 0.
	 */
	private UserSendConfig getUserSendConfig(ResultSet rs,HashMap<String,AppMsgTypeConfig> msgTypeMap) throws SQLException {
		try{
		UserSendConfig userConfig = new UserSendConfig();
		userConfig.setId(rs.getString(dbNameResolver.getColumnName(UserSendConfigColumnName.id)));
		userConfig.setSendType(rs.getString(dbNameResolver.getColumnName(UserSendConfigColumnName.sendType)));
		userConfig.setSendValue(rs.getString(dbNameResolver.getColumnName(UserSendConfigColumnName.sendValue)));
		userConfig.setMsgType(rs.getString(dbNameResolver.getColumnName(UserSendConfigColumnName.msgType)));
		userConfig.setUpdateUser(rs.getString(dbNameResolver.getColumnName(UserSendConfigColumnName.updateUser)));
		// The updateTime column must be non-null here, or getTime throws.
		userConfig.setUpdateTime(new Date(rs.getTimestamp(dbNameResolver.getColumnName(UserSendConfigColumnName.updateTime)).getTime()));
		userConfig.setMsgName(msgTypeMap.get(userConfig.getMsgType()).getMsgName());
		if(msgTypeMap.get(userConfig.getMsgType()).getIsSend()==0)
			return null;
		userConfig.setIsSend(0);
		return userConfig;
		}catch(SQLException e){
			throw new SQLException(e);
		}
	}
	
}
