/*
 * Reads and writes custom query records in table t_s_custom_record, where each row is identified
 * by c_iden and carries a function code, user code, key, value and update time. Each public method
 * opens its own pooled connection and releases its statements, result set and connection in a
 * finally block. Writes switch auto-commit off, commit, and then switch it back on. Reads map rows
 * either by hand through CustomRecordColumnName or with ResultSetTools. updateCustomRecordList
 * first loads the stored copies through queryCustomRecordListByIds, then inserts, updates and
 * deletes in one transaction that rolls back as a whole on error.
 */
package com.brabelor.fast.task.task.customrecord.dao;

import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 自定义查询记录
 */
public class CustomRecordDao extends GeneralDao {
	
	/**
	 * Same object as the builder handed to the superclass, kept with its concrete type so the
	 * record-specific SQL getters can be called.
	 */
	private CustomRecordSqlBuilder recordSqlBuilder = null;

	public CustomRecordDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException when the builder is not a CustomRecordSqlBuilder, so
		// only that type may be passed in.
		this.recordSqlBuilder = (CustomRecordSqlBuilder) sqlBuilder;
	}

    /**
     * 根据 功能代码和用户代码 删除数据
     * @param c_FUN_CODE 功能代码
     * @param c_USER_CODE 用户代码
     */
    public void deleteRecordByFunCodeAndUserCode(String c_FUN_CODE, String c_USER_CODE){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // Removes every row matching both codes; a delete that matches no row is not an error.
            sql = " delete from t_s_custom_record b where b.c_fun_code = ? and b.c_user_code = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_FUN_CODE);
            pstmt.setString(2, c_USER_CODE);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        }catch (Exception ex){
            // Any failure, from opening the connection to the commit, surfaces as a
            // DataAccessException that carries the cause.
            throw new DataAccessException("刪除失败：" + ex.getMessage(),ex);
        }finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }
	
    /**
     * 插入一条记录
     * @param customRecord
     */
    public void addOneRecord(CustomRecord customRecord){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            sql = " insert into t_s_custom_record (c_iden,c_fun_code,c_user_code,c_key,c_value,c_update_time) values (?,?,?,?,?,?) ";
            pstmt = conn.prepareStatement(sql);
            // The id comes from sequence SEQU_S_CUSTOM_RECORD on the same connection, fetched
            // after the statement is prepared and before anything is bound.
            String ciden = this.getSequenceNextNumber(conn, "SEQU_S_CUSTOM_RECORD");
            // Parameters bind in the column order of the insert list: id, function code, user
            // code, key, value, update time.
            int i = 1;
            pstmt.setString(i++,ciden);
            pstmt.setString(i++,customRecord.getC_FUN_CODE());
            pstmt.setString(i++,customRecord.getC_USER_CODE());
            pstmt.setString(i++,customRecord.getC_KEY());
            pstmt.setString(i++,customRecord.getC_VALUE());
            // A null or empty update time is replaced by the current time formatted as yyyy-MM-dd
            // HH:mm:ss.
            pstmt.setString(i++,StringUtil.IsNullOrEmpty(customRecord.getC_UPDATE_TIME()) ? DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss") : customRecord.getC_UPDATE_TIME());

            pstmt.executeUpdate();

            conn.commit();
            conn.setAutoCommit(true);
        }catch (Exception ex){
            throw new DataAccessException("插入记录失败：" + ex.getMessage(),ex);
        }finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 获取用户自定义查询相关记录
     * @param funCode
     * @param userCode
     * @return
     */
    public CustomRecord getUserCustomRecordByFunCodeAndUserCode(String funCode, String userCode){
    	 Connection conn 	= null;
         PreparedStatement pstmt = null;
         ResultSet rs = null;
         String sql = "";
         CustomRecord cr = null;
         try{
             conn = loadNewConnection();
             // The query has no ORDER BY, so when several rows match, only the first row the
             // database returns is mapped; null is returned when none match.
             sql = " select a.c_iden,a.c_user_code,a.c_fun_code,a.c_key,a.c_value from t_s_custom_record a where a.c_user_code = ? and a.c_fun_code = ? ";
             
             pstmt = conn.prepareStatement(sql);
             // The SQL tests user code first, so userCode binds to position 1 even though funCode
             // is the first argument.
             pstmt.setString(1, userCode);
             pstmt.setString(2, funCode);
             rs = pstmt.executeQuery();
             if(rs.next()){
                cr = new CustomRecord();
                // Columns are read by the names in CustomRecordColumnName. JDBC column labels are
                // case-insensitive, so these upper-case names find the lower-case select list.
                // Update time is not selected and stays unset.
                cr.setId(rs.getString(CustomRecordColumnName.id.toString()));
    			cr.setC_FUN_CODE(rs.getString(CustomRecordColumnName.c_FUN_CODE.toString()));
    			cr.setC_USER_CODE(rs.getString(CustomRecordColumnName.c_USER_CODE.toString()));
    			cr.setC_KEY(rs.getString(CustomRecordColumnName.c_KEY.toString()));
    			cr.setC_VALUE(rs.getString(CustomRecordColumnName.c_VALUE.toString()));
             }
         }catch (Exception ex){
             throw new DataAccessException("查询失败："+ex.getMessage(),ex);
         }finally {
             closeResultSetFinal(rs);
             closeStatementFinal(pstmt);
             releaseConnection(conn);
         }
         return cr;
    }
    
    /**
     * 获取用户自定义查询相关记录
     * @param funCode
     * @param userCode
     * @return
     */
    public List<CustomRecord> getUserCustomRecordListByFunCodeAndUserCode(String funCode, String userCode) {
    	Connection conn 	= null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        CustomRecord cr = null;
        List<CustomRecord> crList = new ArrayList<>();
        try{
            conn = loadNewConnection();
            // The inner query sorts by c_iden descending and the outer rownum filter keeps at most
            // 30 of those rows, so only the 30 highest ids are considered.
            sql = " select * from (select a.c_iden,a.c_user_code,a.c_fun_code,a.c_key,a.c_value from t_s_custom_record a where a.c_user_code = ? and a.c_fun_code = ? order by a.c_iden desc) where rownum <= 30 ";
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            rs = pstmt.executeQuery();
            // 按C_VALUE去重，最多取10条
            HashSet<String> tmpSet = new HashSet<String>();
            // The loop ends when the rows run out or when 10 distinct values have been collected.
            // For example, values X, Y, X, Z in that row order give records X, Y and Z. Because
            // rows arrive highest id first, each kept record is the highest-id row for its value.
            while(rs.next() && tmpSet.size() < 10){
            	cr = new CustomRecord();
            	cr.setId(rs.getString(CustomRecordColumnName.id.toString()));
            	cr.setC_FUN_CODE(rs.getString(CustomRecordColumnName.c_FUN_CODE.toString()));
            	cr.setC_USER_CODE(rs.getString(CustomRecordColumnName.c_USER_CODE.toString()));
            	cr.setC_KEY(rs.getString(CustomRecordColumnName.c_KEY.toString()));
            	cr.setC_VALUE(rs.getString(CustomRecordColumnName.c_VALUE.toString()));
            	// HashSet accepts null, so a null value is kept once, like any other value.
            	if(tmpSet.contains(cr.getC_VALUE())){
            		continue;
            	}
            	tmpSet.add(cr.getC_VALUE());
            	crList.add(cr);
            }
        }catch (Exception ex){
            throw new DataAccessException("查询失败："+ex.getMessage(),ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return crList;
    }
    
    /**
     * 根据 功能代码和key 删除数据
     * @param c_FUN_CODE 功能代码
     * @param key
     */
    public void deleteRecordByFunCodeAndKey(String c_FUN_CODE, String key){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // Matches across all users: only the function code and the key are compared.
            sql = " delete from t_s_custom_record b where b.c_fun_code = ? and b.c_key = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_FUN_CODE);
            pstmt.setString(2, key);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        }catch (Exception ex){
            throw new DataAccessException("刪除失败：" + ex.getMessage(),ex);
        }finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }
    
    /**
     * 获取功能代码下的自定义查询相关记录
     * @param funCode
     * @return
     */
    public List<CustomRecord> getUserCustomRecordListByFunCode(String funCode) {
    	Connection conn 	= null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        CustomRecord cr = null;
        List<CustomRecord> crList = new ArrayList<>();
        try{
            conn = loadNewConnection();
            // Returns every user's records for the function code, in no set order and with update
            // time unset; the list is empty when nothing matches.
            sql = " select a.c_iden,a.c_user_code,a.c_fun_code,a.c_key,a.c_value from t_s_custom_record a where a.c_fun_code = ? ";
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, funCode);
            rs = pstmt.executeQuery();
            while(rs.next()){
            	cr = new CustomRecord();
            	cr.setId(rs.getString(CustomRecordColumnName.id.toString()));
            	cr.setC_FUN_CODE(rs.getString(CustomRecordColumnName.c_FUN_CODE.toString()));
            	cr.setC_USER_CODE(rs.getString(CustomRecordColumnName.c_USER_CODE.toString()));
            	cr.setC_KEY(rs.getString(CustomRecordColumnName.c_KEY.toString()));
            	cr.setC_VALUE(rs.getString(CustomRecordColumnName.c_VALUE.toString()));
            	crList.add(cr);
            }
        }catch (Exception ex){
            throw new DataAccessException("查询失败："+ex.getMessage(),ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return crList;
    }
    
    /**
     * 获取用户自定义查询相关记录
     * 
     * @param source 来源
     * @param funCode 功能代码
     * @param userCode 用户代码
     * @return
     */
    public List<CustomRecord> queryCustomRecordList(String source, String funCode, String userCode) {
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ResultSetTools rsTools = null;
    	List<CustomRecord> resultList = null;
    	// index tracks the next placeholder, so the optional function-code parameter lands right
    	// after the user code.
    	int index = 1;
    	try {
    		rsTools = new ResultSetTools(dbNameResolver, recordSqlBuilder);
    		
    		conn = loadNewConnection();
    		
    		// The binding below expects the builder's SQL to have one placeholder for user code,
    		// followed by one for function code only when funCode is non-empty.
    		pstmt = conn.prepareStatement(recordSqlBuilder.getQueryCustomRecordListSQL(source, funCode));
    		pstmt.setString(index++, userCode);
    		if (!StringUtil.IsNullOrEmpty(funCode)) {
    			pstmt.setString(index++, funCode);
    		}
    		
    		rs = pstmt.executeQuery();
    		// 封装sql查询结果集
    		while (rs.next()) {
    			// The list is created only on the first row, so a query with no rows returns null
    			// rather than an empty list.
    			if (resultList == null) {
    				resultList = new ArrayList<>();
    			}
    			com.brabelor.fast.task.support.customrecord.pojo.CustomRecord customRecord = 
    					rsTools.ResultToBeanGeneric(rs, com.brabelor.fast.task.support.customrecord.pojo.CustomRecord.class);
    			resultList.add(customRecord);
    		}
    		
    	} catch (Exception ex) {
    		throw new DataAccessException("查询失败：" + ex.getMessage(),ex);
    	} finally {
    		closeResultSetFinal(rs);
    		closeStatementFinal(pstmt);
    		releaseConnection(conn);
    	}
        
        return resultList;
    }
    
    /**
     * 根据数据id列表查询CustomRecord数据列表
     * 
     * @param ids
     * @return
     */
    public Map<String, CustomRecord> queryCustomRecordListByIds(List<String> ids) {
    	// A null or empty id list returns null without touching the database. Otherwise the result
    	// maps record id to record and is empty when no id matches.
    	if (ids != null && !ids.isEmpty()) {
    		Connection conn = null;
        	PreparedStatement pstmt = null;
        	PreparedStatement psTemp = null;
        	ResultSet rs = null;
        	ResultSetTools rsTools = null;
        	Map<String, CustomRecord> result = new HashMap<>();
            try{
            	conn = loadNewConnection();
            	// Auto-commit stays off so that the codes inserted into R_S_FAST_CODE and the join
            	// that reads them share one transaction, and the select sees the uncommitted
            	// codes.
            	conn.setAutoCommit(false);
            	
            	String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
            	psTemp = conn.prepareStatement(tmpSql);
            	for (String code : ids) {
            		// Null or empty ids are skipped, so they never become join keys.
            		if (StringUtil.IsNullOrEmpty(code)) {
            			continue;
            		}
            		psTemp.setString(1, code);
            		psTemp.addBatch();
            	}
            	psTemp.executeBatch();
            	psTemp.clearBatch();
            	
            	// The join keeps records whose c_iden equals any code row this connection can see
            	// in R_S_FAST_CODE. An id listed twice inserts two code rows and yields the same
            	// record twice.
            	String querySql = " select a.* from t_s_custom_record a, r_s_fast_code b where a.c_iden = b.c_code ";
            	rsTools = new ResultSetTools(dbNameResolver, recordSqlBuilder);
            	pstmt = conn.prepareStatement(querySql);
            	rs = pstmt.executeQuery();
            	
            	// 封装sql查询结果集
        		while (rs.next()) {
        			CustomRecord customRecord = 
        					rsTools.ResultToBeanGeneric(rs, CustomRecord.class);
        			// Keyed by getId(), so a record reached through duplicate code rows overwrites
        			// itself and appears once.
        			result.put(customRecord.getId(), customRecord);
        		}
                
            	// This commit also commits the code rows inserted above.
            	conn.commit();
                conn.setAutoCommit(true);
            } catch (Exception ex) {
            	throw new DataAccessException("查询失败：" + ex.getMessage(),ex);
            } finally {
            	closeResultSetFinal(rs);
                closeStatementFinal(pstmt, psTemp);
                releaseConnection(conn);
            }
            return result;
    	}
    	return null;
    }
    
    /**
     * 更新自定义查询列表
     * 
     * @param dataListOldIds
     * @param customRecordListNew
     * @return
     */
    public String updateCustomRecordList(List<String> dataListOldIds, List<CustomRecord> customRecordListNew) {
    	// Stored copies are loaded first, on a separate connection and transaction, and are null
    	// when dataListOldIds is null or empty. They serve only to skip updates of unchanged
    	// records.
    	Map<String, CustomRecord> customRecordListOld = queryCustomRecordListByIds(dataListOldIds);
    	Connection conn = null;
        PreparedStatement addPstmt = null;
        PreparedStatement updPstmt = null;
        PreparedStatement delPstmt = null;
        int index = 1;
        // The success string is built up front and returned unchanged; a failure leaves only by
        // exception.
        String retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, "");
        // Collects the ids of incoming records that already carry an id; the delete step below
        // keeps any old id found here.
        List<String> updateIds = new ArrayList<>();
        
        try{
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            
            // With old ids present, records without an id are inserted, records with an id are
            // updated or kept, and then old ids are pruned. Without old ids, every incoming record
            // is inserted, even one that carries an id.
            if (dataListOldIds != null && !dataListOldIds.isEmpty()) {
            	if (customRecordListNew != null && !customRecordListNew.isEmpty()) {
            		
            		addPstmt = conn.prepareStatement(this.recordSqlBuilder.getInsertSQL());
            		updPstmt = conn.prepareStatement(this.recordSqlBuilder.getupdateByIdSQL());
            		for (CustomRecord record : customRecordListNew) {
            			// A null or empty id marks a new record, which gets a fresh id from
            			// SEQU_S_CUSTOM_RECORD.
            			if (StringUtil.IsNullOrEmpty(record.getId())) {
            				// 新插入的数据
            				index = 1;
            				addPstmt.setString(index++, this.getSequenceNextNumber(conn, "SEQU_S_CUSTOM_RECORD"));
            				addPstmt.setString(index++, record.getC_FUN_CODE());
            				addPstmt.setString(index++, record.getC_USER_CODE());
            				addPstmt.setString(index++, record.getC_KEY());
            				addPstmt.setString(index++, record.getC_VALUE());
            				addPstmt.setString(index++, StringUtil.IsNullOrEmpty(record.getC_UPDATE_TIME()) ? DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss") : record.getC_UPDATE_TIME());
            				addPstmt.addBatch();
            			}
            			else {
            				// 更新数据
            				updateIds.add(record.getId());
            				// An id missing from the stored map still enters updateIds but
            				// produces no update, so that record is neither written nor deleted.
            				if (customRecordListOld != null && customRecordListOld.containsKey(record.getId())) {
            					// Of the four comparisons only the key comparison tolerates nulls.
            					// The other three call equals on the stored value, so a null
            					// stored there throws and the whole call rolls back.
            					CustomRecord customRecordOld = customRecordListOld.get(record.getId());
            					// A row is written only when function code, user code, key or
            					// value differ, including differences in letter case.
            					if (customRecordOld.getC_FUN_CODE().equals(record.getC_FUN_CODE())
            						&& customRecordOld.getC_USER_CODE().equals(record.getC_USER_CODE())
            						&& Objects.equals(customRecordOld.getC_KEY(), record.getC_KEY())
            						&& customRecordOld.getC_VALUE().equals(record.getC_VALUE())) {
						    			// 不做更改的就不更新
						    		}
						    		else {
						    			// 更新C_FUN_CODE，C_KEY，C_VALUE等数据
						    			index = 1;
						    			// Six parameters bind in order: function code, key, value,
						    			// update time, a fresh sequence number, then the id that
						    			// selects the row. The SQL from getupdateByIdSQL must use
						    			// that order. User code is not among them.
						    			updPstmt.setString(index++, record.getC_FUN_CODE());
						    			updPstmt.setString(index++, record.getC_KEY());
						    			updPstmt.setString(index++, record.getC_VALUE());
						    			updPstmt.setString(index++, StringUtil.IsNullOrEmpty(record.getC_UPDATE_TIME()) ? DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss") : record.getC_UPDATE_TIME());
						    			updPstmt.setString(index++, getSequenceNextNumber(conn, "SEQU_S_CUSTOM_RECORD"));
						    			updPstmt.setString(index++, record.getId());
						    			updPstmt.addBatch();
						    		}
            					}
            				}
            			}
            		// Both batches run only after the loop, so sequence numbers are drawn row by
            		// row while the rows reach the table together, with inserts before updates.
            		addPstmt.executeBatch();
    				addPstmt.clearBatch();
    				
            		updPstmt.executeBatch();
            		updPstmt.clearBatch();
            	}
            	// Also runs when customRecordListNew is null or empty; then updateIds is empty and
            	// the final else branch removes each old id.
            	delPstmt = conn.prepareStatement(this.recordSqlBuilder.getDeleteByIdSQL());
            	for (String oldId : dataListOldIds) {
            		// Old ids not among the incoming ids are deleted, so with no incoming id every
            		// old id is deleted. For example, old ids 1, 2 and 3 with incoming ids 1 and 3
            		// plus one record without an id delete 2 and insert one row.
            		if (!updateIds.isEmpty() && !updateIds.contains(oldId)) {
            			// 页面不存在数据不为更新数据 直接删除
            			delPstmt.setString(1, oldId);
        				delPstmt.addBatch();
            		}
            		else if (updateIds.contains(oldId)) {
            			// 保留
            		}
            		else {
            			delPstmt.setString(1, oldId);
        				delPstmt.addBatch();
            		}
            	}
            	delPstmt.executeBatch();
				delPstmt.clearBatch();
            }
            else {
            	// With no old ids there is nothing to compare or delete, so ids on incoming
            	// records are ignored and each record gets a new sequence id.
            	if (customRecordListNew != null && !customRecordListNew.isEmpty()) {
            		addPstmt = conn.prepareStatement(this.recordSqlBuilder.getInsertSQL());
            		for (CustomRecord record : customRecordListNew) {
            			// 新插入的数据
        				index = 1;
        				addPstmt.setString(index++, this.getSequenceNextNumber(conn, "SEQU_S_CUSTOM_RECORD"));
        				addPstmt.setString(index++, record.getC_FUN_CODE());
        				addPstmt.setString(index++, record.getC_USER_CODE());
        				addPstmt.setString(index++, record.getC_KEY());
        				addPstmt.setString(index++, record.getC_VALUE());
        				addPstmt.setString(index++, StringUtil.IsNullOrEmpty(record.getC_UPDATE_TIME()) ? DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss") : record.getC_UPDATE_TIME());
        				addPstmt.addBatch();
            		}
        			
        			addPstmt.executeBatch();
    				addPstmt.clearBatch();
            	}
            }
            
            // A single commit covers the inserts, updates and deletes, so either all of them take
            // effect or, through the catch below, none do.
            conn.commit();
            conn.setAutoCommit(true);
        }catch (Exception ex){
        	if(conn != null){
            	try {
            		// Rollback and restoring auto-commit are tried together; any error there is
            		// swallowed so that the original exception is the one reported.
            		conn.rollback();
	    			conn.setAutoCommit(true);
	    		} catch (Exception ex2) { }
            }
        	
        	String errorMess = "";
            // The caller gets the generic operation-error message from ReturnInfoGenerator, and
            // the original exception is handed to ErrorMessageException with it.
            errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr);
            
        	throw new ErrorMessageException(ex, errorMess);
        }finally {
        	closeStatementFinal(addPstmt);
            closeStatementFinal(updPstmt, delPstmt);
            releaseConnection(conn);
        }
        return retInfo;
    }
}
