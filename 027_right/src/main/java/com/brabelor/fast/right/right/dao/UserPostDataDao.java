/*
 * Reads and writes T_S_USER_POST_DATA rows, each granting a user rights to one data code of one
 * data type under a post. Most methods take their SQL from the UserPostDataSqlbuilder held in a
 * field, bind scalar values and array collections that the SQL reads through table(?), and map
 * rows to UserPostData either through ResultSetTools or by hand. Methods that receive a Connection
 * run inside the caller's transaction and never commit. Other database methods obtain and release
 * their own connection. Updates delete the matching rows and then call batchInsert, and the
 * getDelete methods turn the same delete SQL into a select so callers can preview the rows it
 * would remove.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostDataWrapper;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.right.pojo.DataRight;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * 用户岗位数据数据库操作类
 */
public class UserPostDataDao extends GeneralDao {

	/**
	 * Typed reference to the same builder handed to super. The inherited sqlbuilder field serves
	 * generic table and column lookups, while this field reaches the builder's
	 * UserPostData-specific SQL methods.
	 */
	private UserPostDataSqlbuilder userPostDataSqlbuilder = null;

	/**
	 * 构造方法
	 * @param dbPool
	 * @param sqlbuilder
	 */
	public UserPostDataDao(DbPool dbPool, UserPostDataSqlbuilder sqlbuilder) {
		// The builder goes to the superclass and is also kept in userPostDataSqlbuilder, so both
		// fields point at one object. Replacing only one of them would make generic lookups and
		// specific SQL come from different builders.
		super(dbPool, sqlbuilder);
		this.userPostDataSqlbuilder = sqlbuilder;
	}

	/**
	 * 插入
	 * @param userPostDatas
	 * @param conn
	 * @return
	 */
	public List<String> batchInsert(List<UserPostData> userPostDatas,Connection conn) {
		// Ids are appended in input order, so index j of the returned list is the id of
		// userPostDatas.get(j). The update overloads that write ids back onto their pojos depend
		// on this pairing.
		List<String> returnIds = new ArrayList<String>();
		String sql = "INSERT INTO T_S_USER_POST_DATA(C_IDEN,C_USER_CODE,C_DATA_TYPE,C_DATA_CODE,C_CHECK_TIME,C_CHECK_BY,C_UPDATE_BY,C_UPDATE_TIME,C_CREATE_BY,C_CREATE_TIME,N_CHECK_STATE,N_SOURCE,C_DATA_NAME,C_POST_CODE) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			int i=0;
			// The creation time is stamped here from the clock as text in "yyyyMMdd HH:mm:ss" form
			// rather than read from the pojo. The formatter is created per call, not shared
			// between calls.
			SimpleDateFormat sf=new SimpleDateFormat("yyyyMMdd HH:mm:ss"); 
			for (UserPostData userPostData:userPostDatas) {
				i++;
				//id
				String id = getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
				// Parameter positions follow the column list of the INSERT above. C_CHECK_BY (6)
				// and C_CREATE_BY (9) are both filled from getOperator(), so the stored checker
				// and creator are the same value.
				pstmt.setString(1, id);
				//用户代码
				pstmt.setString(2, userPostData.getC_USER_CODE());
				//数据类型
				pstmt.setString(3, userPostData.getC_DATA_TYPE());
				//数据代码
				pstmt.setString(4, userPostData.getC_DATA_CODE());
				//审核日期
				pstmt.setString(5, userPostData.getAuditDate());
				//审核者
				pstmt.setString(6, userPostData.getOperator());
				//修改者
				pstmt.setString(7, userPostData.getModifier());
				//修改时间
				pstmt.setString(8, userPostData.getModifyDate());
				//创建人
				pstmt.setString(9, userPostData.getOperator());
				//创建时间
				pstmt.setString(10, sf.format(new Date()));
				//审核状态
				pstmt.setInt(11, userPostData.getAuditState());
				//数据源
				pstmt.setInt(12, userPostData.getN_SOURCE());
				//数据名称
				pstmt.setString(13, userPostData.getC_DATA_NAME());
				//岗位代码
				pstmt.setString(14, userPostData.getC_POST_CODE());
				
				// The id is added to the result after the row is queued, so the returned list
				// holds exactly one entry per input element whenever the method returns.
				pstmt.addBatch();
				
				returnIds.add(id);
				// The counter sends and clears the batch after every 10000 rows to bound the
				// pending batch. For example, 25000 rows are sent at row 10000, at row 20000, and
				// finally by the executeBatch after the loop for the last 5000.
				if(i%10000==0){
					pstmt.executeBatch();
					pstmt.clearBatch();
				}
				
			}
			// Sends whatever remains after the last full group of 10000. With an empty input list
			// no sequence value is read, an empty batch is sent, and an empty id list is returned.
			pstmt.executeBatch();
			pstmt.clearBatch();

		} catch (Exception e) {
			// Any failure, including a sequence lookup, is logged and wrapped. Batches already
			// sent are not undone here; nothing is committed, so the caller's connection decides
			// what happens to them.
			logger.error("批量更新用户数据权限失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		}finally{
			closeStatementFinal(pstmt);
		}
		return returnIds;
	}

	/**
	 * 通过权限类型和用户查询数据数据权限
	 * @param dataType
	 * @param userId
	 * @return
	 */
	public List<BasePojo> getPostDataLastOperInfoByUseridAndDataType(
			String dataType, String userId) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			try {
				conn = loadNewConnection();
				// Two top-1 subqueries joined by UNION ALL return the row with the newest
				// C_CHECK_TIME and the row with the newest C_UPDATE_TIME for this type and user.
				// ROWNUM is applied outside each ordered subquery so it keeps the first row after
				// sorting. The result holds 0, 1 or 2 rows, and one record appears twice when it
				// is newest on both columns.
				sql = "SELECT * FROM "+
				    	"(SELECT * "+
				    		"FROM T_S_USER_POST_DATA T1 "+
				    		 " WHERE T1.C_DATA_TYPE = ? AND T1.C_USER_CODE = ? "+
				    		 " AND C_CHECK_TIME is not null ORDER BY C_CHECK_TIME DESC"+
						") WHERE ROWNUM = 1  union all "+
						" SELECT * FROM " +
				    	"(SELECT * "+
				    		"FROM T_S_USER_POST_DATA T1 "+
				    		 " WHERE T1.C_DATA_TYPE = ? AND T1.C_USER_CODE = ? "+
				    		 " AND C_UPDATE_TIME is not null ORDER BY C_UPDATE_TIME DESC"+
						") WHERE ROWNUM = 1 ";
				pstmt = conn.prepareStatement(sql);
				// Each half of the union has its own two placeholders, so dataType and userId are
				// bound twice, at positions 1-2 and again at 3-4.
				pstmt.setString(1, dataType);
				pstmt.setString(2, userId);
				
				pstmt.setString(3, dataType);
				pstmt.setString(4, userId);
				rs = pstmt.executeQuery();
				rsTools = new ResultSetTools(
						dbNameResolver, sqlbuilder);
				// Property descriptors are resolved once, on the first row, and reused for every
				// following row. An empty result never instantiates UserPostData.
				boolean isFirst = true;
				PropertyDescriptor[] props = null;
				while (rs.next()) {
					if(isFirst) {
						BasePojo pojo = UserPostData.class.newInstance();
						props = PojoUtils.getPropertyDescriptors(pojo);
						isFirst = false;
					}
					BasePojo t = rsTools.ResultToBeanWithProps(rs,
							UserPostData.class,props);
					pojoList.add(t);
				}
			} catch (Exception ex) {
				// The inner try turns any failure, including reflection errors from newInstance,
				// into a DataAccessException carrying the message. The outer finally always closes
				// the result set and statement and releases the connection.
				throw new DataAccessException("查询失败："+ex.getMessage(), ex);
			}
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 通过权限类型和用户查询数据数据权限
	 * @param dataType
	 * @param userId
	 * @return
	 */
	public List<BasePojo> getUserPostDataByUseridAndDataType(
			String dataType, String userId) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			try {
				conn = loadNewConnection();
				// The builder's SQL takes two placeholders, bound as data type and then user code,
				// the reverse of the method's own parameter names.
				sql = userPostDataSqlbuilder.getUserPostDataByUseridAndDataType();
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, dataType);
				pstmt.setString(2, userId);
				rs = pstmt.executeQuery();
				rsTools = new ResultSetTools(
						dbNameResolver, sqlbuilder);
				boolean isFirst = true;
				PropertyDescriptor[] props = null;
				while (rs.next()) {
					if(isFirst) {
						BasePojo pojo = UserPostData.class.newInstance();
						props = PojoUtils.getPropertyDescriptors(pojo);
						isFirst = false;
					}
					BasePojo t = rsTools.ResultToBeanWithProps(rs,
							UserPostData.class,props);
					pojoList.add(t);
				}
			} catch (Exception ex) {
				throw new DataAccessException("查询失败："+ex.getMessage(), ex);
			}
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	
	/**
	 * 通过权限类型和用户查询数据数据权限
	 * @param dataType
	 * @param userId
	 * @return
	 */
	public List<BasePojo> getUserPostDataByUseridAndDataType2(
			String dataType, String userId) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The R2C query rows are mapped by hand, and only data code, data type, check state
			// and post code are filled. Every other field of each UserPostData keeps its default
			// value.
			sql = userPostDataSqlbuilder.getUserPostDataByUseridAndDataTypeR2C();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, dataType);
			pstmt.setString(2, userId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPostData t = new UserPostData();
				t.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				t.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
				t.setAuditState(rs.getInt("N_CHECK_STATE"));
				t.setC_POST_CODE(rs.getString("C_POST_CODE"));
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	
	
	/**
	 * 分页查询
	 * @param paramMap
	 * @param pageInation
	 * @param clazz
	 * @return
	 */
	public List<BasePojo> queryByConditionPage(
			HashMap<String, Object> paramMap, PageInation pageInation,
			Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			// getParaName derives the active filter names from the map. The builder shapes the
			// WHERE clause from the same list, and buildPagingSql then wraps that SQL for the
			// requested page.
			List<String> paraNameList = getParaName(paramMap);
			conn = loadNewConnection();
			sql = sqlbuilder.getQueryConditionSql(paraNameList);
			sql=buildPagingSql(sql, pageInation);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			int i=1;
			// Binding follows the order of paraNameList, one placeholder per recognised name, so
			// the builder must emit placeholders in that same order. Example: names [C_USER_CODE,
			// ARRAY_C_POST_CODE, SearchAudit] bind the user code at 1, the post array at 2 and "1"
			// at 3. An unrecognised name binds nothing.
			for (String paraName : paraNameList) {
				if (paraName.equalsIgnoreCase("C_DATA_CODE")) {
					// String.valueOf turns a missing key into the four-letter text "null", which
					// is then bound as an ordinary string, not as SQL NULL.
					pstmt.setString(i++, String.valueOf(paramMap.get("C_DATA_CODE")));
				}
				if (paraName.equalsIgnoreCase("C_USER_CODE")) {
					pstmt.setString(i++, String.valueOf(paramMap.get("C_USER_CODE")));
				}
				if(paraName.equalsIgnoreCase("C_DATA_TYPE")){
					pstmt.setString(i++, String.valueOf(paramMap.get("C_DATA_TYPE")));
				}
				if(paraName.equalsIgnoreCase("ARRAY_C_POST_CODE")){
					// Each ARRAY_ entry holds a single string. The String overload of
					// sqlOverLongCondition converts it into the array collection the query reads
					// through table(?).
					pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get("ARRAY_C_POST_CODE")), conn));
				}
				if(paraName.equalsIgnoreCase("ARRAY_C_DATA_CODE")){
					pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get("ARRAY_C_DATA_CODE")), conn));
				}
				// SearchAudit and SearchUnAudit take no value from the map. They bind the fixed
				// check state "1" or "0" instead.
				if(paraName.equalsIgnoreCase("SearchAudit")){
					pstmt.setString(i++, "1");
				}
				if(paraName.equalsIgnoreCase("SearchUnAudit")){
					pstmt.setString(i++, "0");
				}
			}
			rs = pstmt.executeQuery();
			// Rows are mapped by hand, including C_POST_NAME, so the builder's condition query
			// must return that column alongside the table's own columns.
			while (rs.next()) {
				UserPostData t = new UserPostData();
				t.setId(rs.getString("C_IDEN"));
				t.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				t.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				t.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
				t.setC_USER_CODE(rs.getString("C_USER_CODE"));
				t.setC_POST_CODE(rs.getString("C_POST_CODE"));
				t.setC_POST_NAME(rs.getString("C_POST_NAME"));
				t.setAuditState(rs.getInt("N_CHECK_STATE"));
				t.setOperator(rs.getString("C_CHECK_BY"));
				t.setAuditDate(rs.getString("C_CHECK_TIME"));
				t.setModifier(rs.getString("C_UPDATE_BY"));
				t.setModifyDate(rs.getString("C_UPDATE_TIME"));
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 条件查询
	 * @param paramMap
	 * @return
	 */
	public int queryByConditionCount(
			HashMap<String, Object> paramMap) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		int recCount = 0;
		try {
			List<String> paraNameList = getParaName(paramMap);
			conn = loadNewConnection();
			sql = sqlbuilder.getQueryConditionCountSql(paraNameList);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			int i=1;
			// Unlike the paging query, binds here follow a fixed order regardless of list order:
			// data code, user, type, post array, data array, then the audit flag. The builder's
			// count SQL must place its placeholders in that order. contains() matches names
			// case-sensitively.
			if(paraNameList.contains("C_DATA_CODE")){
				pstmt.setString(i++, String.valueOf(paramMap.get("C_DATA_CODE")));
			}
			if(paraNameList.contains("C_USER_CODE")){
				pstmt.setString(i++, String.valueOf(paramMap.get("C_USER_CODE")));
			}
			if(paraNameList.contains("C_DATA_TYPE")){
				pstmt.setString(i++, String.valueOf(paramMap.get("C_DATA_TYPE")));
			}
			if(paraNameList.contains("ARRAY_C_POST_CODE")){
				pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get("ARRAY_C_POST_CODE")), conn));
			}
			if(paraNameList.contains("ARRAY_C_DATA_CODE")){
				pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get("ARRAY_C_DATA_CODE")), conn));
			}
			// When both audit flags are present, only SearchAudit is bound, with "1".
			if(paraNameList.contains("SearchAudit")){
				pstmt.setString(i++, "1");
			}else if(paraNameList.contains("SearchUnAudit")){
				pstmt.setString(i++, "0");
			}
			
			rs = pstmt.executeQuery();

			// Keeps the first column of the last row read. A count query yields one row; with no
			// row at all the count stays 0.
			while (rs.next()) {
				recCount = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException("条件查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * 通过权限类型，用户和岗位集合,数据过滤
	 * @param dataType
	 * @param userId
	 * @param postCodes 
	 * @param dataCodes 
	 * @return
	 * @throws DataAccessException
	 */
	public List<BasePojo> getUserPostData(String dataType,
			String userId, List<String> postCodes, List<String> dataCodes) 
					throws DataAccessException {

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			List<String> filter = new ArrayList<String>();
			// An empty list drops its filter from the SQL, and both lists must be non-null.
			// Example: postCodes [P1] and dataCodes [] give filter [ARRAY_C_POST_CODE], so P1's
			// array is bound at 3 and nothing at 4.
			if(postCodes.size() > 0)
				filter.add("ARRAY_C_POST_CODE");
			if(dataCodes.size() > 0)
				filter.add("ARRAY_C_DATA_CODE");
			
			sql = userPostDataSqlbuilder.getUserPostDataSql(filter);
			pstmt = conn.prepareStatement(sql);
			// Type and user always take positions 1 and 2. Array filters start at 3, post codes
			// before data codes.
			pstmt.setString(1, dataType);
			pstmt.setString(2, userId);
			int i = 3;
			if(filter.contains("ARRAY_C_POST_CODE"))
				pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), conn));
			if(filter.contains("ARRAY_C_DATA_CODE"))
				pstmt.setArray(i, OraDbTool.newInstance().sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), conn));
				
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPostData t = new UserPostData();
				t.setId(rs.getString("C_IDEN"));
				t.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				t.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				// Type and user are copied from the arguments instead of read from the row,
				// because the query already restricts every row to those two values.
				t.setC_DATA_TYPE(dataType);
				t.setC_USER_CODE(userId);
				t.setC_POST_CODE(rs.getString("C_POST_CODE"));
				t.setC_POST_NAME(rs.getString("C_POST_NAME"));
				t.setAuditState(rs.getInt("N_CHECK_STATE"));
				t.setOperator(rs.getString("C_CHECK_BY"));
				t.setAuditDate(rs.getString("C_CHECK_TIME"));
				t.setModifier(rs.getString("C_UPDATE_BY"));
				t.setModifyDate(rs.getString("C_UPDATE_TIME"));
				pojoList.add(t);
			}
		} catch (Exception ex) {
			logger.error("查询失败："+ex.getMessage(), ex);
			throw new DataAccessException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	
	/**
	 * 大字段转字符串
	 * @param sqlObject
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 */
	public static String readClob(Object sqlObject) throws SQLException, IOException {
		// A null input gives null and a String is returned as it is. Any other type is cast to
		// Clob, so an object of another class fails with ClassCastException.
		if (sqlObject == null) {
			return null;
		}
		if(sqlObject instanceof String) {
			return (String)sqlObject;
		}
		Clob clob = (Clob) sqlObject;

		//读取字符
		Reader reader = clob.getCharacterStream();
		try {
			// Reads in chunks of up to 1024 characters until read returns -1. For example, a
			// 2500-character CLOB whose reads fill the buffer is assembled from 1024 + 1024 + 452
			// characters.
			char[] buffer = new char[1024];
			StringBuilder stringBuilder = new StringBuilder();
			int length = 0;
			while((length = reader.read(buffer)) != -1){
				stringBuilder.append(buffer, 0, length);
			}

			return stringBuilder.toString() ;
		} finally {
			// The reader is closed quietly on both the success and the failure path, so an error
			// while closing never replaces the returned text or the original exception.
			IOUtils.closeQuietly(reader);
		}
	}

	/**
	 * 通过数据代码和数据类型查询数据权限
	 * @param c_DATA_CODE
	 * @param c_DATA_TYPE
	 * @return
	 */
	public List<UserPostData> queryByDataCode(String c_DATA_CODE,
			String C_DATA_TYPE) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Binds data code then data type into the builder's query and maps each row through
			// ResultSetTools. The audited and user-code variants below follow the same pattern.
			sql = userPostDataSqlbuilder.getQuerByDataCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_DATA_CODE);
			pstmt.setString(2, C_DATA_TYPE);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 通过数据代码和数据类型查询已审核的数据权限
	 * @param c_DATA_CODE
	 * @param c_DATA_TYPE
	 * @return
	 */
	public List<UserPostData> queryByDataCodeAudited(String c_DATA_CODE,
			String C_DATA_TYPE) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Binds are identical to queryByDataCode; only the builder's SQL differs, so the
			// audited restriction lives in that SQL.
			sql = userPostDataSqlbuilder.getQuerByDataCodeSqlAudited();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_DATA_CODE);
			pstmt.setString(2, C_DATA_TYPE);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 通过数据代码和数据类型查询数据权限(包括未审核)
	 * @param c_DATA_CODE
	 * @param c_DATA_TYPE
	 * @return
	 */
	public List<UserPostData> queryByDataCode(String c_DATA_CODE,
			String C_DATA_TYPE,String[] userCodes,String[] postCodes) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The builder receives both arrays so it can add or omit the user and post
			// placeholders. The binds below must make the same choice: each array is bound only
			// when non-null and non-empty, users before posts. Example: userCodes null and
			// postCodes [P1] put the post array at 3.
			sql = userPostDataSqlbuilder.getQuerByDataAndUserCodeSql(userCodes,postCodes);
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			pstmt.setString(i++, c_DATA_CODE);
			pstmt.setString(i++, C_DATA_TYPE);
			if(null != userCodes && userCodes.length > 0)
				pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(userCodes, conn));
			if(null != postCodes && postCodes.length > 0)
				pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	public List<UserPostDataWrapper> queryByDataCodeBatch(List<String> dataCodeList, List<String> dataTypeList) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		List<UserPostDataWrapper> wrapperList = new ArrayList<UserPostDataWrapper>();
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getQuerByDataCodeSql();
			// The query selects rows whose data code is in the first list, whose type is in the
			// second, and whose N_SOURCE is 0. It also returns literal columns aliased C_POST_CODE
			// and C_DATA_CODE_P.
			sql = "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t " +
					"where t.c_data_code in (select * from table(?)) and C_DATA_TYPE in (select * from table(?)) " +
					" and n_source=0";
			pstmt = conn.prepareStatement(sql);
			// Codes and types are matched independently, so the result covers every combination.
			// Example: codes [A,B] and types [1,2] return rows for A1, A2, B1 and B2 that exist.
			// Both lists must be non-null.
			pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(dataCodeList.toArray(new String[0]), conn));
			pstmt.setArray(2,OraDbTool.newInstance().sqlOverLongCondition(dataTypeList.toArray(new String[0]), conn));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			// Groups rows into one wrapper per data code and data type pair, in order of first
			// appearance. The first row always opens a wrapper. Each later row goes to
			// belongWrapper, which appends it to a matching wrapper or returns false so a new
			// wrapper is opened.
			boolean isFirst=true;
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				String dataCode = t.getC_DATA_CODE();
				String dataType = t.getC_DATA_TYPE();
				if(isFirst){
					UserPostDataWrapper wrapper = new UserPostDataWrapper();
					wrapper.setDataType(dataType);
					wrapper.setDataCode(dataCode);
					wrapper.setUserPostDataList(new ArrayList<UserPostData>());
					wrapper.getUserPostDataList().add(t);
					wrapperList.add(wrapper);
					isFirst=false;
				}else{
					// Example: rows (A,1), (B,1), (a,1) yield two wrappers, A holding two rows
					// because matching ignores case, and B holding one.
					if(!belongWrapper(t,wrapperList)){
						UserPostDataWrapper wrapper = new UserPostDataWrapper();
						wrapper.setDataType(dataType);
						wrapper.setDataCode(dataCode);
						wrapper.setUserPostDataList(new ArrayList<UserPostData>());
						wrapper.getUserPostDataList().add(t);
						wrapperList.add(wrapper);
					}
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return wrapperList;
	}
	
	/**
	 * Scans the wrappers linearly and compares code and type case-insensitively. On a match it
	 * appends the row to that wrapper itself and returns true, so the caller must not add the row
	 * again. Each row's cost grows with the number of wrappers already created.
	 */
	private boolean belongWrapper(UserPostData data,List<UserPostDataWrapper> wrapperList){
		for(UserPostDataWrapper wrapper:wrapperList){
			if(wrapper.getDataCode().equalsIgnoreCase(data.getC_DATA_CODE())
					&&wrapper.getDataType().equalsIgnoreCase(data.getC_DATA_TYPE())){
				wrapper.getUserPostDataList().add(data);
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除岗位和类型指定的数据
	 * @param dataType 指定数据类型
	 * @param postCodes 指定岗位列表
	 * @param dataCodes 指定数据列表
	 * @param connection 最后的提交动作由最终调用方执行 此处不予提交
	 */
	public void deleteUserPostDatas(String[] dataCodes,
			String[] postCodes, String userCode, String dataType, Connection connection) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			// Binds type, user, post array and data array in that order, which differs from the
			// parameter order where dataCodes comes first. The delete runs on the caller's
			// connection and is not committed here.
			sql = userPostDataSqlbuilder.deleteByUPTDSql();
			pstmt = connection.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			pstmt.setArray(4, OraDbTool.newInstance().sqlOverLongCondition(dataCodes, connection));
			pstmt.executeUpdate();

		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
	}

	public List<BasePojo> getDeleteUserPostDatasByUPTD(
			String[] dataCodes,String[] postCodes, String userCode, String dataType,
			Connection connection) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> userPostDatas = new ArrayList<BasePojo>();
		
		try{
			String sql = userPostDataSqlbuilder.deleteByUPTDSql();
			// The delete SQL becomes a preview query by dropping its first seven characters and
			// prefixing "select *". This requires the builder's statement to begin with exactly
			// seven characters to discard, such as "delete ", so that the preview selects the same
			// rows with the same binds.
			sql = "select * " + sql.substring(7);
			pstmt = connection.prepareStatement(sql);
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			pstmt.setArray(4, OraDbTool.newInstance().sqlOverLongCondition(dataCodes, connection));
			resultSet = pstmt.executeQuery();
			
			// Descriptors are resolved once before the loop and passed to ResultToBean for every
			// row, instead of being looked up per row.
			BasePojo pojo = UserPostData.class.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)rsTools.ResultToBean(resultSet, UserPostData.class, props);
				userPostDatas.add(userPostData);
			}
			
		} catch (SQLException e) {
			// Only SQLException is converted, keeping just its message. Reflection failures from
			// newInstance propagate as the checked Exception the method declares.
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeStatementFinal(pstmt);
		}
		
		return userPostDatas;
	}

	/**
	 * 用户权限整体更新
	 * @param dataType	权限类型
	 * @param dataCode	权限对象
	 * @param userCode	用户代码
	 * @param userPostDataList	用户权限列表
	 * @param conn	数据库链接
	 * @param postCodes	岗位列表
	 */
	public void updateUserPostData(String dataType, String dataCode,
			String userCode, List<BasePojo> userPostDataList,Connection conn, String[] postCodes) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			//删除所有当前的数据
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeDataCodeUser(postCodes);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, dataCode);
			pstmt.setString(3, userCode);
			// Position 4 is bound only for a non-empty postCodes array. This matches the builder,
			// which received the same array and includes the placeholder under the same condition.
			if(null != postCodes && postCodes.length > 0)
				pstmt.setArray(4, sqlOverLongCondition(postCodes, conn));
			pstmt.executeUpdate();
			
			List<UserPostData> list = new ArrayList<UserPostData>();
			//插入新的数据
			for (BasePojo userPostData : userPostDataList) {
				// Every element must be a UserPostData. Any other BasePojo throws
				// ClassCastException, which is wrapped below after the delete has already run on
				// the connection.
				list.add(((UserPostData)userPostData));
			}
			// The ids returned by batchInsert are not used here, so the caller's pojos do not
			// receive their new ids, unlike the status-list and prefix overloads.
			batchInsert(list,conn);
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		
	}

	
	public List<BasePojo> getDeleteUserPostDatas(String dataType,
			String dataCode, String userCode, Connection conn, String[] postCodes) {

		PreparedStatement pstmt = null;
		String sql = "";

		ResultSet resultSet = null;
		
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> userPostDatas = new ArrayList<BasePojo>();
		
		
		try {
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeDataCodeUser(postCodes);
			// Preview of the delete performed by the matching updateUserPostData overload, with
			// the same seven-character rewrite and the same conditional post binding.
			sql = "select * " + sql.substring(7);
			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setString(1, dataType);
			pstmt.setString(2, dataCode);
			pstmt.setString(3, userCode);
			if(null != postCodes && postCodes.length > 0)
				pstmt.setArray(4, sqlOverLongCondition(postCodes, conn));
			
			resultSet = pstmt.executeQuery();

			BasePojo pojo = UserPostData.class.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)rsTools.ResultToBean(resultSet, UserPostData.class, props);
				userPostDatas.add(userPostData);
			}

		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(pstmt);
		}
		
		return userPostDatas;
		
	}
	
	
	/**
	 * 根据岗位和数据整体更新用户数据权限
	 * @param dataType	数据权限类型
	 * @param userCode	用户代码
	 * @param userPostDataList	数据权限列表
	 * @param postCodeList	岗位列表(为空的时候说明岗位不存在)
	 * @param portCodeList	数据列表(为空的时候说明数据不存在)
	 * @param conn	数据库链接
	 * @param autoAudit
	 */
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList,List<String> postCodeList,List<String> portCodeList,Connection conn,boolean autoAudit) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		
		try {
			
			// Chooses the delete from which lists are non-empty, and both lists must be non-null.
			// Example: posts [P1] with no data codes deletes the user's rows of this type under
			// P1. When both lists are empty no statement is prepared, nothing is deleted, and the
			// new rows are just added. autoAudit is handed to the builder for each delete.
			if(postCodeList.size()>0 && portCodeList.size()>0){
				//删除当前用户指定岗位与数据的权限
				sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserEx(autoAudit);
				
				String[] postCodeListArr = new String[postCodeList.size()];
				String[] portCodeListArr = new String[portCodeList.size()];
				pstmt = conn.prepareStatement(sql);
				//绑定变量
				pstmt.setString(1, dataType);
				pstmt.setString(2, userCode);
				pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodeList.toArray(postCodeListArr), conn));
				pstmt.setArray(4, OraDbTool.newInstance().sqlOverLongCondition(portCodeList.toArray(portCodeListArr), conn));
			} else if(postCodeList.size()>0 && portCodeList.size() ==0){
				//删除当前用户指定岗位的权限
				sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserAndPostCode(autoAudit);
				
				String[] postCodeListArr = new String[postCodeList.size()];
				pstmt = conn.prepareStatement(sql);
				//绑定变量
				pstmt.setString(1, dataType);
				pstmt.setString(2, userCode);
				pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodeList.toArray(postCodeListArr), conn));
			} else if(postCodeList.size()==0 && portCodeList.size() >0){
				//删除当前用户指定数据的权限
				sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserAndDataCode(autoAudit);
				
				String[] portCodeListArr = new String[portCodeList.size()];
				pstmt = conn.prepareStatement(sql);
				//绑定变量
				pstmt.setString(1, dataType);
				pstmt.setString(2, userCode);
				pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(portCodeList.toArray(portCodeListArr), conn));
			}
			// pstmt stays null only in the case where both lists are empty.
			if(pstmt != null)
				pstmt.executeUpdate();
			
			List<UserPostData> list = new ArrayList<UserPostData>();
			//插入新的数据
			for (BasePojo userPostData : userPostDataList) {
				list.add(((UserPostData)userPostData));
			}
			
			// Insertion happens on the same connection whether or not a delete ran; the returned
			// ids are not written back to the pojos.
			batchInsert(list,conn);
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		
	}

	/**
	 * 根据岗位和数据整体更新用户数据权限
	 * @param dataType	数据权限类型
	 * @param userCode	用户代码
	 * @param userPostDataList	数据权限列表
	 * @param conn	数据库链接
	 * @param postCodes	岗位列表
	 */
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList,Connection conn, String[] postCodes) {
		// Delegates with a one-element status list holding "0". The builder uses the status list
		// to limit which existing rows the delete removes.
		updateUserPostData(dataType, userCode, userPostDataList, conn, Collections.singletonList("0"), postCodes);
	}

	/**
	 * 根据岗位和数据整体更新用户数据权限
	 * @param dataType	数据权限类型
	 * @param userCode	用户代码
	 * @param userPostDataList	数据权限列表
	 * @param conn	数据库链接
	 * @param statusList	数据权限状态列表(会根据权限状态列表清空用户数据状态)
	 * @param postCodes	岗位列表
	 */
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList,Connection conn, List<String> statusList, String[] postCodes) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			//删除所有当前的数据
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserAndPost(statusList, postCodes);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			pstmt.setArray(3, sqlOverLongCondition(postCodes, conn));
			pstmt.executeUpdate();
			
			//插入新的数据
			List<UserPostData> list = new ArrayList<UserPostData>();
			for (BasePojo userPostData : userPostDataList) {
				UserPostData tempPojo = (UserPostData)userPostData;
				list.add(tempPojo);
			}
			List<String> ids = batchInsert(list,conn);
			// batchInsert returns one id per element in input order, so the size check holds
			// whenever it returns and id j goes to pojo j. Example: three pojos receive ids[0],
			// ids[1] and ids[2], letting callers refer to the rows just created.
			if(ids!=null&&ids.size()==userPostDataList.size()){
				for (int j=0;j<userPostDataList.size();j++){
					userPostDataList.get(j).setId(ids.get(j));
				}
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		
	}

	/**
	 * 根据岗位和数据整体更新用户数据权限
	 * @param dataType	数据权限类型
	 * @param userCode	用户代码
	 * @param userPostDataList	数据权限列表
	 * @param conn	数据库链接
	 */
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList,Connection conn) {
		// Delegates with the status list ["0"] and no post restriction.
		updateUserPostData(dataType, userCode, userPostDataList, conn, Collections.singletonList("0"));
	}
	
	public void updateUserPostData(String dataType, String userCode, List<BasePojo> userPostDataList,Connection conn, List<String> statusList) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			//删除所有当前的数据
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUser(statusList);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			pstmt.executeUpdate();
			
			//插入新的数据
			List<UserPostData> list = new ArrayList<UserPostData>();
			for (BasePojo userPostData : userPostDataList) {
				UserPostData tempPojo = (UserPostData)userPostData;
				list.add(tempPojo);
			}
			List<String> ids = batchInsert(list,conn);
			if(ids!=null&&ids.size()==userPostDataList.size()){
				for (int j=0;j<userPostDataList.size();j++){
					userPostDataList.get(j).setId(ids.get(j));
				}
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		
	}

	/**
	 * 整体更新用户数据权限岗位模式
	 * @param dataType
	 * @param userCode
	 * @param userPostDataList
	 * @param conn
	 * @param postCodes
	 */
	public void updateUserPostDataListModel(String dataType, String userCode,
			List<BasePojo> userPostDataList, Connection conn, String[] postCodes) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			//删除所有当前的数据
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserListModel(postCodes);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			if(null != postCodes && postCodes.length > 0)
				pstmt.setArray(3, sqlOverLongCondition(postCodes, conn));
			pstmt.executeUpdate();
			
			//插入新的数据
			List<UserPostData> list = new ArrayList<UserPostData>();
			for (BasePojo userPostData : userPostDataList) {
				UserPostData tempPojo = (UserPostData)userPostData;
				list.add(tempPojo);
			}
			List<String> ids = batchInsert(list,conn);
			if(ids!=null&&ids.size()==userPostDataList.size()){
				for (int j=0;j<userPostDataList.size();j++){
					userPostDataList.get(j).setId(ids.get(j));
				}
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		
	}
	
	public List<BasePojo> getDeleteUserPostDatasListModel(String dataType,
			String userCode, String[] postCodes, Connection connection) throws Exception{
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> userPostDatas = new ArrayList<BasePojo>();
		try {
			// Preview of updateUserPostDataListModel's delete, built by the same seven-character
			// rewrite, with position 3 bound only for a non-empty post array.
			String sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserListModel(postCodes);
			sql = "select * " + sql.substring(7);

			statement = connection.prepareStatement(sql);
			statement.setString(1, dataType);
			statement.setString(2, userCode);
			if(null != postCodes && postCodes.length > 0)
				statement.setArray(3, sqlOverLongCondition(postCodes, connection));
			resultSet = statement.executeQuery();
			
			BasePojo pojo = UserPostData.class.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while(resultSet.next()){
				UserPostData userPostData = (UserPostData)rsTools.ResultToBean(resultSet, UserPostData.class, props);
				userPostDatas.add(userPostData);
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeStatementFinal(statement);
		}
		
		return userPostDatas;
	}

	/**
	 * 根据类型和用户批量更新数据权限
	 * @param dataType
	 * @param userCode
	 * @param userPostDataList
	 * @param conn
	 * @param prefix
	 */
	public void updateUserPostData(String dataType, String userCode,
			List<BasePojo> userPostDataList, Connection conn , String prefix) {

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			//删除所有当前的数据
			sql = userPostDataSqlbuilder.deleteUserPostDataByDataTypeAndUserAndPrefix(prefix);
			pstmt = conn.prepareStatement(sql);
			//绑定变量
			pstmt.setString(1, dataType);
			pstmt.setString(2, userCode);
			pstmt.executeUpdate();
			
			//插入新的数据
			List<UserPostData> list = new ArrayList<UserPostData>();
			for (BasePojo userPostData : userPostDataList) {
				list.add(((UserPostData)userPostData));
			}
			List<String> ids = batchInsert(list,conn);
			if(ids!=null&&ids.size()==userPostDataList.size()){
				for (int j=0;j<userPostDataList.size();j++){
					userPostDataList.get(j).setId(ids.get(j));
				}
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
	}

	/**
	 * 用户权限插入(不删除已存在的权限)
	 * @param userPostDataList	用户权限列表
	 * @param conn	数据库链接
	 */
	public void insertUserPostDataNoDelete(List<BasePojo> userPostDataList,Connection conn) {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		// One timestamp is taken before the loop, so every row inserted by this call shares the
		// same modify date.
		String modifyDate=DateUtil.getNow("yyyyMMdd HH:mm:ss");

		try {
			List<UserPostData> list = new ArrayList<UserPostData>();
			//插入新的数据
			for (BasePojo userPostData : userPostDataList) {
				UserPostData userPostDataBean =((UserPostData)userPostData);
				// Changes the caller's pojos in place: the modifier becomes the logged-in user
				// code from the current context, and the modify date becomes the shared timestamp.
				// Existing rows are left untouched because no delete runs.
				userPostDataBean.setModifier(ContextFactory.getContext().getLogInfo().getLoggingUserCode());
				userPostDataBean.setModifyDate(modifyDate);
				list.add(((UserPostData)userPostData));
			}
			batchInsert(list,conn);
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}	
	}

	/**
	 * 查询指定用户和岗位的权限
	 * @param userCode 用户代码
	 * @param postCode 岗位代码
	 * @return 用户对应岗位的权限列表
	 */
	public List<BasePojo> getPostDataByUserCodeAndPostCode(String userCode,
			String postCode) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try {
			// Connection comes straight from the pool instead of loadNewConnection, and is still
			// returned through releaseConnection in finally.
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getPostDataByUserCodeAndPostCode();
			statement = connection.prepareStatement(sql);
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			
			resultSet = statement.executeQuery();
			while(resultSet.next()){
				UserPostData userPostData = new UserPostData();
				// Only six columns are mapped. Id, audit state and timestamps stay at their
				// defaults, and the builder's query must supply C_DATA_CODE_P and C_DATA_NAME.
				userPostData.setC_USER_CODE(resultSet.getString("C_USER_CODE"));
				userPostData.setC_DATA_CODE(resultSet.getString("C_DATA_CODE"));
				userPostData.setC_POST_CODE(resultSet.getString("C_POST_CODE"));
				userPostData.setC_DATA_TYPE(resultSet.getString("C_DATA_TYPE"));
				userPostData.setC_DATA_CODE_P(resultSet.getString("C_DATA_CODE_P"));
				userPostData.setC_DATA_NAME(resultSet.getString("C_DATA_NAME"));
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}

	/**
	 * 查询指定用户和岗位的指定类型的权限
	 * @param userCode 用户代码
	 * @param postCode 岗位代码
	 * @param dataType 类型编码
	 * @return 用户对应岗位的权限列表
	 */
	public List<BasePojo> getPostDataByUserCodeAndPostCode(String userCode,
			String postCode, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try {
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getPostDataByUserCodeAndPostCodeAndType();
			statement = connection.prepareStatement(sql);
			// Same mapping as the two-argument overload, with the data type bound as a third
			// placeholder after user and post.
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			statement.setString(3, dataType);
			
			resultSet = statement.executeQuery();
			while(resultSet.next()){
				UserPostData userPostData = new UserPostData();
				userPostData.setC_USER_CODE(resultSet.getString("C_USER_CODE"));
				userPostData.setC_DATA_CODE(resultSet.getString("C_DATA_CODE"));
				userPostData.setC_POST_CODE(resultSet.getString("C_POST_CODE"));
				userPostData.setC_DATA_TYPE(resultSet.getString("C_DATA_TYPE"));
				userPostData.setC_DATA_CODE_P(resultSet.getString("C_DATA_CODE_P"));
				userPostData.setC_DATA_NAME(resultSet.getString("C_DATA_NAME"));
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}

	/**
	 * 删除所有对应code的权限
	 * @param C_DATA_CODE 数据代码
	 * @param C_DATA_TYPE 数据类型
	 * @param connection 数据库链接
	 * @throws Exception 
	 */
	public void delete(String c_DATA_CODE, String C_DATA_TYPE,
			Connection connection) throws Exception {
		PreparedStatement statement = null;
		try {
			// Deletes every row for this data code and type on the caller's connection. On
			// SQLException only the message is kept in the thrown DataAccessException.
			statement = connection.prepareStatement(userPostDataSqlbuilder.getDeleteByDataCodeAndTypeSql());
			statement.setString(1, c_DATA_CODE);
			statement.setString(2, C_DATA_TYPE);
			statement.executeUpdate();
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeStatementFinal(statement);
		}
		
	}

	/**
	 * 删除所有符合条件的数据权限
	 * @param dataCode
	 * @param dataType
	 * @param connection
	 * @param targetUserCodes
	 * @param postCodes
	 * @throws Exception
	 */
	public void delete(String dataCode, String dataType, Connection connection
			, List<String> targetUserCodes, String[] postCodes) throws Exception {
		PreparedStatement statement = null;
		try {
			// The builder adds placeholders only for non-null, non-empty user and post inputs, and
			// the binds follow in the order code, type, users, posts. Example: users [U1,U2] and
			// posts null put the user array at 3 and nothing at 4.
			statement = connection.prepareStatement(userPostDataSqlbuilder.getDeleteByDataCodeAndTypeSqlAndUser(targetUserCodes, postCodes));
			int i =1;
			statement.setString(i++, dataCode);
			statement.setString(i++, dataType);
			if(null != targetUserCodes && targetUserCodes.size() > 0)
				statement.setArray(i++, sqlOverLongCondition(targetUserCodes.toArray(new String[0]), connection));
			if(null != postCodes && postCodes.length > 0)
				statement.setArray(i++, sqlOverLongCondition(postCodes, connection));
			statement.executeUpdate();
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeStatementFinal(statement);
		}
		
	}

	/**
	 * 查询所有符合删除条件的数据权限
	 * @param dataCode
	 * @param dataType
	 * @param connection
	 * @param targetUserCodes
	 * @param postCodes
	 * @throws Exception
	 */
	public List<BasePojo> getDeleteUserPostDatas(String dataCode, String dataType,
			Connection connection, List<String> targetUserCodes, String[] postCodes) throws Exception {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> userPostDatas = new ArrayList<BasePojo>();
		 try {
			String sql = userPostDataSqlbuilder.getDeleteByDataCodeAndTypeSqlAndUser(targetUserCodes, postCodes);
			// Preview of the delete above, using the same builder call, the same conditional binds
			// and the seven-character rewrite.
			sql = "select * " + sql.substring(7);
			
			statement = connection.prepareStatement(sql);
			int i =1;
			statement.setString(i++, dataCode);
			statement.setString(i++, dataType);
			if(null != targetUserCodes && targetUserCodes.size() > 0)
				statement.setArray(i++, sqlOverLongCondition(targetUserCodes.toArray(new String[0]), connection));
			if(null != postCodes && postCodes.length > 0)
				statement.setArray(i++, sqlOverLongCondition(postCodes, connection));
			resultSet = statement.executeQuery();
			
			BasePojo pojo = UserPostData.class.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)rsTools.ResultToBean(resultSet, UserPostData.class, props);
				userPostDatas.add(userPostData);
			}
		 } catch (SQLException e) {
	         logger.error(e.getMessage());
	         throw new DataAccessException(e.getMessage());
		 }finally{
			 closeStatementFinal(statement);
		 }
		 
		 return userPostDatas;
	}
	
	
	/**
	 * 拼接查询字段(岗位名称字段除外)
	 * @param prop
	 * @param baseBean
	 */
	@Override
	protected <T extends BaseBean> void buildFieldByCommaQuery(StringBuffer fieldNames,
			PropertyDescriptor prop, T baseBean) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
	
		// Only properties accepted by DaoAssistance.isAppendEffectDate are considered at all;
		// others add nothing to the field list.
		String name = prop.getName();
		if(DaoAssistance.isAppendEffectDate(baseBean, name)){
			String columnName = "";
			// c_POST_NAME is forced to an empty column name, so it never enters the SELECT list.
			// Every other property goes through the builder's property-to-column mapping.
			if("c_POST_NAME".equalsIgnoreCase(name)){
				columnName = "";
			}else{
				try {
					columnName = sqlbuilder.getColumnNameByProperty(dbNameResolver, name);
				} catch (Exception ex) {
					// A failed column lookup is logged and rethrown as DataAccessException
					// carrying only the message.
					logger.error(ex.getMessage());
					throw new DataAccessException(ex.getMessage());
				}
			}
	    	// Each accepted column is appended followed by a comma, so the list always ends with
	    	// one. queryByIds removes that trailing comma before building its SELECT.
	    	if (!"".equalsIgnoreCase(columnName)){
	    		fieldNames.append(columnName).append(",");
	    	}
	    }
	}

	/**
	 * 获取指定用户指定岗位的的受托权限
	 * @param userCode 用户代码
	 * @param postCode 岗位代码
	 * @return 用户指定岗位的所有受托权限
	 */
	public List<BasePojo> getReplacePostDataByUserCodeAndPostCode(
			String userCode, String postCode) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getReplacePostDataByUserCodeAndPostCode();
			statement = connection.prepareStatement(sql);
			// The builder's SQL repeats a user and post pair three times, so the same two values
			// fill positions 1-6 alternately.
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			statement.setString(3, userCode);
			statement.setString(4, postCode);
			statement.setString(5, userCode);
			statement.setString(6, postCode);
			resultSet = statement.executeQuery();
			
			BasePojo pojo = UserPostData.class.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)rsTools.ResultToBean(resultSet, UserPostData.class, props);
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}

	/**
	 * 获取指定用户指定岗位的的指定类型的受托权限
	 * @param userCode 用户代码
	 * @param postCode 岗位代码
	 * @param dataType 类型代码
	 * @return 用户指定岗位的所有受托权限
	 */
	public List<BasePojo> getReplacePostDataByUserCodeAndPostCode(
			String userCode, String postCode, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getReplacePostDataByUserCodeAndPostCodeAndType();
			statement = connection.prepareStatement(sql);
			// The same user, post and type triple fills positions 1-3, 4-6 and 7-9 for the three
			// parts of the builder's query.
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			statement.setString(3, dataType);
			statement.setString(4, userCode);
			statement.setString(5, postCode);
			statement.setString(6, dataType);
			statement.setString(7, userCode);
			statement.setString(8, postCode);
			statement.setString(9, dataType);
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				UserPostData replacePostData = (UserPostData)setResultSet(rsTools,resultSet, UserPostData.class);
				// Besides the general mapping in setResultSet, the C_IDEN_REAL column is copied
				// into replaceId, so the query must return that column.
				replacePostData.setReplaceId(resultSet.getString("C_IDEN_REAL"));
				postRights.add(replacePostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}

	/**
	 * 获取指定岗位的指定类型的受托权限(审核状态为已审核)
	 * @param postCode	岗位代码
	 * @param dataType	数据类型
	 * @return	指定岗位的指定类型的受托权限
	 */
	public List<BasePojo> getReplacePostDataByPortCode(String postCode,
			String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getReplacePostDataByPostCodeAndType();
			statement = connection.prepareStatement(sql);
			// Post code and type fill positions 1-2, 3-4 and 5-6 for the three parts of the
			// builder's query.
			statement.setString(1, postCode);
			statement.setString(2, dataType);
			statement.setString(3, postCode);
			statement.setString(4, dataType);
			statement.setString(5, postCode);
			statement.setString(6, dataType);
			
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				UserPostData replacePostData = (UserPostData)setResultSet(rsTools, resultSet, UserPostData.class);
				replacePostData.setReplaceId(resultSet.getString("C_IDEN_REAL"));
				// The audit state is set to 1 on every result regardless of what the row holds.
				replacePostData.setAuditState(1);
				postRights.add(replacePostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}

	/**
	 * 修改指定用户和岗位的所有授权审核状态
	 * @param checkUser
	 * @param checkTime
	 * @param n_CHECK_STATE
	 * @param userPostDatas
	 * @param connection
	 * @throws Exception
	 */
	public void changeAuditByUserPostCodes(String checkUser, String checkTime,
			int n_CHECK_STATE, List<UserPostData> userPostDatas,
			Connection connection) throws Exception {
		// A null or empty list returns without touching the database.
		if(userPostDatas == null || userPostDatas.size() == 0)
			return;
		PreparedStatement statement = null;
		try{
			String sql = "";
			
			// The SQL for the whole batch is chosen from the first element only, and its
			// getPostList must be non-null. A non-empty post list selects the post-array SQL;
			// otherwise the list-model SQL keyed on a single C_POST_CODE is used. Example: a first
			// element with posts [P1,P2] makes every row bind its own post list as an array at 7.
			if(((userPostDatas.get(0)).getPostList()).size() > 0){
				sql = userPostDataSqlbuilder.getAuditUserPostDatasSql();
				statement = connection.prepareStatement(sql);
				for (UserPostData userPostData : userPostDatas) {
					// Every row sets all seven parameters and adds one batched update keyed on
					// user, data code and type. State, time and checker are the same for all rows.
					statement.setInt(1, n_CHECK_STATE);
					statement.setString(2, checkTime);
					statement.setString(3, checkUser);
					statement.setString(4, userPostData.getC_USER_CODE());
					statement.setString(5, userPostData.getC_DATA_CODE());
					statement.setString(6, userPostData.getC_DATA_TYPE());
					
					String[] postCodes = new String[userPostData.getPostList().size()];
					postCodes = userPostData.getPostList().toArray(postCodes);
					statement.setArray(7, sqlOverLongCondition(postCodes, connection));
					statement.addBatch();
				}
			}else{
				sql = userPostDataSqlbuilder.getAuditUserPostDatasListModelSql();
				statement = connection.prepareStatement(sql);
				for (UserPostData userPostData : userPostDatas) {
					statement.setInt(1, n_CHECK_STATE);
					statement.setString(2, checkTime);
					statement.setString(3, checkUser);
					statement.setString(4, userPostData.getC_USER_CODE());
					statement.setString(5, userPostData.getC_DATA_CODE());
					statement.setString(6, userPostData.getC_DATA_TYPE());
					statement.setString(7, userPostData.getC_POST_CODE());
					statement.addBatch();
				}
			}

			// All rows go out in one batch. The statement is then closed and set to null, so
			// finally closes it only when an exception skipped these lines.
			statement.executeBatch();
			DbFun.closeStatementFinal(statement);
			statement = null;
		} catch (SQLException e) {
			logger.error(e.getMessage());
			// Errors are logged and rethrown unchanged, leaving transaction handling to the
			// caller's connection.
			throw e;
		} catch (Exception ex){
			logger.error(ex.getMessage());
			throw ex;
		}finally{
			if(statement != null){
				DbFun.closeStatementFinal(statement);
			}
		}
	}

	/**
	 * 权限复制专用
	 * @param dataCode
	 * @param targetDatas
	 * @throws Exception 
	 */
	public void copyRights(String dataCode, List<DataRight> targetDatas,String c_DATA_TYPE) throws Exception {
		// The builder writes dataCode, the targets and the type into the SQL text; no placeholders
		// are bound. The update runs on a pooled connection that is released afterwards, and
		// nothing is committed here.
		String sql = userPostDataSqlbuilder.getCopyUserPostDataSql(dataCode, targetDatas,c_DATA_TYPE);
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = pool.getConnection();
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw e;
		}finally{
			DbFun.closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}

	/**
	 * 权限复制专用（忽略审核状态复制）
	 * @param dataCode
	 * @param targetDatas
	 * @param c_DATA_TYPE
	 * @throws Exception
	 */
	public void copyRightsIgnoreAudit(String dataCode,
			List<DataRight> targetDatas, String c_DATA_TYPE) throws Exception{
		String sql = userPostDataSqlbuilder.getCopyUserPostDataSqlIgnoreAudit(dataCode, targetDatas,c_DATA_TYPE);
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = pool.getConnection();
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw e;
		}finally{
			DbFun.closeStatementFinal(statement);
			releaseConnection(connection);
		}
		
	}

	/**
	 * 根据用户和类型查询用户岗位数据权限(包含未审核)
	 * @param c_USER_CODE
	 * @param c_DATA_TYPE
	 * @return
	 */
	public List<UserPostData> queryByUserCode(String c_USER_CODE,
			String c_DATA_TYPE) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Binds user code then data type and maps every row through ResultSetTools. The
			// audited variant below differs only in the builder's SQL.
			sql = userPostDataSqlbuilder.getQuerByUserCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_USER_CODE);
			pstmt.setString(2, c_DATA_TYPE);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 根据用户和类型查询用户岗位已审核数据权限
	 * @param c_USER_CODE
	 * @param c_DATA_TYPE
	 * @return
	 */
	public List<UserPostData> queryByUserCodeAudited(String c_USER_CODE,
			String c_DATA_TYPE) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getQuerByUserCodeSqlAudited();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_USER_CODE);
			pstmt.setString(2, c_DATA_TYPE);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 根据用户，类型和岗位查询数据权限(包含未审核)
	 * @param c_USER_CODE
	 * @param c_DATA_TYPE
	 * @param postCodes 岗位代码
	 * @return
	 */
	public List<UserPostData> queryByUserCode(String c_USER_CODE,
			String c_DATA_TYPE, String[] postCodes) {
		
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getQuerByUserCodeAndPostSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_USER_CODE);
			pstmt.setString(2, c_DATA_TYPE);
			// The post array is always bound at position 3, so postCodes must be given for the
			// conversion into the collection the query reads.
			pstmt.setArray(3, sqlOverLongCondition(postCodes, conn));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 获取指定用户的指定岗位的指定类型的权限列表
	 * @param userCode 用户代码
	 * @param postCode 岗位代码列表
	 * @param dataType 类型代码
	 * @return 用户指定岗位的指定类型的所有权限
	 */
	public List<BasePojo> getPostDataByUserCodeAndPostCodes(String userCode,
			String postCode, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try {
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getPostDataByUserCodeAndPostCodesAndType();
			statement = connection.prepareStatement(sql);
			statement.setString(1, userCode);
			// postCode is a single string passed to the String overload of sqlOverLongCondition,
			// which turns it into the array bound at position 2.
			statement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCode, connection));
			statement.setString(3, dataType);
			resultSet = statement.executeQuery();
			while(resultSet.next()){
				
				UserPostData userPostData = (UserPostData)setResultSet(rsTools, resultSet, UserPostData.class);
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	
	}
	
	/**
	 * 获取指定用户的岗位列表指定类型的所有受托权限
	 * @param userCode 用户代码
	 * @param postCodes 岗位列表
	 * @param dataType 类型代码
	 * @return 岗位列表中指定类型的所有受托权限
	 */
	public List<BasePojo> getReplacePostDataByUserCodeAndPostCodes(
			String userCode, String postCodes, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getReplacePostDataByUserCodeAndPostCodesAndType();
			statement = connection.prepareStatement(sql);
			statement.setString(1, userCode);
			// The same post-code string is converted three times, once for each part of the
			// builder's query, alternating with user code and type.
			statement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			statement.setString(3, dataType);
			statement.setString(4, userCode);
			statement.setArray(5, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			statement.setString(6, dataType);
			statement.setString(7, userCode);
			statement.setArray(8, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			statement.setString(9, dataType);
			resultSet = statement.executeQuery();
			
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)setResultSet(rsTools, resultSet, UserPostData.class);
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		
		return postRights;
	}

	/**
	 * @param type
	 * @param checkState 
	 * @return
	 */
	public List<UserPostData> queryByType(String type, String checkState) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Type and checkState are both bound as strings into the builder's query.
			sql = userPostDataSqlbuilder.getQueryByTypeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, type);
			pstmt.setString(2, checkState);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 获取指定用户指定岗位指定数据指定类型的所有权限
	 * @param userCodes
	 * @param postCodes
	 * @param dataCodes
	 * @param dataType
	 * @param checkState
	 * @return
	 */
	public List<UserPostData> getQueryByTypeUsersPostsSql(
			List<String> userCodes, List<String> postCodes, List<String> dataCodes, String dataType, String checkState) {
		List<UserPostData> pojoList = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getQueryByTypeUsersPostsDatasSql();
			pstmt = conn.prepareStatement(sql);
			// All three lists must be non-null. They are converted to arrays for positions 1-3,
			// followed by type and check state at 4 and 5.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), conn));
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), conn));
			pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), conn));
			pstmt.setString(4, dataType);
			pstmt.setString(5, checkState);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			while (rs.next()) {
				UserPostData t = (UserPostData) rsTools.ResultToBean(rs,
						UserPostData.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 删除对应类型和数据代码的所有权限
	 * @param dataType
	 * @param dataCodes
	 * @throws Exception 
	 */
	public void deleteDataRightsByType(String dataType, List<String> dataCodes) throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		
		try{
			connection = pool.getConnection();
			// Runs on its own pooled connection with no explicit commit. The data-code array binds
			// at 1 and the type at 2.
			String sql = userPostDataSqlbuilder.deleteDataRightsByTypeSql();
			statement = connection.prepareStatement(sql);
			
			statement.setArray(1, sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), connection));
			statement.setString(2, dataType);
			
			
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}
	/**
	 * 删除指定岗位指定用户的所有权限
	 * @param dataType
	 * @param postCode
	 * @param userCode
	 * @param dataCodes
	 * @throws Exception 
	 */
	public void deleteDataRightsByTypeAndUserPost(String dataType, String postCode,
			String userCode, List<String> dataCodes) throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.deleteDataRightsByTypeAndUserPostSql();
			statement = connection.prepareStatement(sql);
			
			// The data-code array comes first, then type, post and user, matching the builder's
			// placeholder order rather than the parameter order.
			statement.setArray(1, sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), connection));
			statement.setString(2, dataType);
			statement.setString(3, postCode);
			statement.setString(4, userCode);
			
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}
	
	public void deleteDataByUsersPosts(Connection connection, String dataType, String userCode, 
			String[] postCodes, String[] dataCodes) throws Exception{
		PreparedStatement statement = null;
		try{
			// The builder receives dataCodes and adds the data filter only when it is non-empty.
			// The type is bound last, so its index moves: 4 when data codes are given, 3 when they
			// are not.
			String sql = userPostDataSqlbuilder.getDeleteByUserPostSql(dataCodes);
			statement = connection.prepareStatement(sql);
			int i = 1;
			statement.setString(i++, userCode);
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
			if(null != dataCodes && dataCodes.length > 0)
				statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(dataCodes, connection));
			statement.setString(i++, dataType);
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
		}
	}
	
	/**
	 * 删除满足类型 dataCodes userCodes postCodes的所有数据
	 * @param dataType
	 * @param userCodes
	 * @param postCodes
	 * @param dataCodes
	 * @throws Exception 
	 */
	public void deleteDataByUsersPostsDatas(String dataType, List<String> userCodes
			, List<String> postCodes, List<String> dataCodes, String checkState) throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		try{

			connection = pool.getConnection();
			// The three lists become arrays at positions 1-3, with type and check state at 4 and
			// 5. The statement runs on its own pooled connection, which is released afterwards.
			String sql = userPostDataSqlbuilder.getDeleteByUserPostDataSql();
			statement = connection.prepareStatement(sql);
			statement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), connection));
			statement.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), connection));
			statement.setString(4, dataType);
			statement.setString(5, checkState);
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}
	
	/**
	 * 根据类型和用户删除所有数据权限
	 * @param dataType
	 * @param userCodes
	 * @throws Exception 
	 */
	public void deleteDataRightsByTypeAndUser(String dataType, List<String> userCodes) throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		try{
			connection = pool.getConnection();
			// The user-code array binds at 1 and the type at 2, on a pooled connection released in
			// finally.
			String sql = userPostDataSqlbuilder.deleteDataRightsByTypeAndUserSql();
			statement = connection.prepareStatement(sql);
			statement.setArray(1, sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setString(2, dataType);
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}
	
	public void deleteDataRightByDataCode(String dataType,String dataCode,Connection connection) throws Exception {

		PreparedStatement statement = null;
		try{
			// Binds data code before data type, the reverse of the parameter order, on the
			// caller's connection without committing.
			String sql = userPostDataSqlbuilder.deleteDataRightByDataCode();
			statement = connection.prepareStatement(sql);
			statement.setString(1, dataCode);
			statement.setString(2, dataType);
			statement.executeUpdate();
		}catch (Exception e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
		}
	}
	
	/**
	 * 复制指定用户下的指定权限类型的所有数据到目标用户组中
	 * @param sourceUserCode
	 * @param dataType
	 * @throws Exception 
	 */
	public void copyUserRights(String sourceUserCode,
			List<String> targetUserCodes, String dataType) throws Exception {
		// The builder writes source user, targets and type into the SQL text; the statement runs
		// unbound on a pooled connection.
		String sql = userPostDataSqlbuilder.getCopyUserRightSql(sourceUserCode, targetUserCodes, dataType);
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = pool.getConnection();
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}
	
	/**
	 * 复制指定用户下的指定权限类型的所有数据到目标用户组中<br/>
	 * 忽略目标状态，直接覆盖
	 * @param sourceUserCode
	 * @param targetUserCodes
	 * @param dataType
	 * @throws Exception
	 */
	public void copyUserRightsIgnoreAudit(String sourceUserCode,
			List<String> targetUserCodes, String dataType) throws Exception {
		// Same flow as copyUserRights, using the builder's ignore-audit SQL.
		String sql = userPostDataSqlbuilder.getCopyUserRightSqlIgnoreAudit(sourceUserCode, targetUserCodes, dataType);
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = pool.getConnection();
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw e;
		}finally{
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
	}

	
	public <K extends BasePojo> List<K> queryByIds(String ids, Class<?> clazz) {
		
		List<K> dataList=new ArrayList<K>();
		K pojo = null;
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		ResultSetTools rsTools=null;
		StringBuffer sqlBuffer = new StringBuffer();
		try {
			// Builds the SELECT list from the properties of a fresh instance of clazz, so the
			// selected columns follow the pojo's properties rather than a fixed column list.
			pojo = (K) clazz.newInstance();
			StringBuffer fieldNames = new StringBuffer();
			PropertyDescriptor[] proDescriptors = getPropertyDescriptors(pojo);
			conn = loadNewConnection();
			rsTools=new ResultSetTools(
					dbNameResolver, sqlbuilder);
			for (PropertyDescriptor prop : proDescriptors) {
				// Class-typed properties such as the one from getClass are skipped, along with
				// three named properties. buildFieldByCommaQuery also leaves out c_POST_NAME.
				if (prop.getPropertyType().isAssignableFrom(Class.class))
					continue;
				if("c_USER_PWD".equalsIgnoreCase(prop.getName())){
					continue;
				}else if("oPER_TYPE".equalsIgnoreCase(prop.getName())){
					continue;
				}else if("c_DATA_CODE_P".equalsIgnoreCase(prop.getName())){
					continue;
				}
				buildFieldByCommaQuery(fieldNames, prop, pojo);
			}
			// 去掉之前附加多余的逗号分隔符
			if (fieldNames.length() > 0) {
				// Removes the trailing comma left by buildFieldByCommaQuery.
				StringUtil.delLastSplitMark(fieldNames, ",");
			}
			// If no property produced a column, the SELECT cannot be formed, and
			// InvalidDataException is thrown and then wrapped below.
			if (fieldNames.length() <= 0) {
				throw new InvalidDataException(pojo.getClass() + "的实例没有属性值");
			}
			sqlBuffer.append(" SELECT ");
			sqlBuffer.append(fieldNames);
			sqlBuffer.append(" FROM ");
			sqlBuffer.append(sqlbuilder.getTableName(dbNameResolver));
			sqlBuffer.append(" WHERE ");

			// All ids arrive as one string, which the String overload of sqlOverLongCondition
			// turns into the collection read by the IN subquery.
			sqlBuffer.append(" C_IDEN IN (SELECT * FROM table(?)) ");
			sql = sqlBuffer.toString();
			ptmt = openPreparedStatement(sql, conn);
			ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(ids), conn));
			rs = ptmt.executeQuery();
			while (rs.next()) {
				pojo = (K) rsTools.ResultToBean(rs, clazz);
				dataList.add(pojo);
			}
		} catch (Exception ex) {
			// The error message embeds the SQL text built so far, which shows how far the
			// statement got when the failure occurred.
			throw new DataAccessException("SQL["+sqlBuffer.toString()+"]查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
		return dataList;
	}
	
	/**
	 * 根据类型、数据、用户集合 查询出已存在权限的用户代码  
	 * @param dataType
	 * @param dataCode
	 * @return
	 */
	public List<String> getUserListByDataTypeDataCodeAndUserList(String dataType,String dataCode, List<String> userList) {
		List<String> pojoList = new ArrayList<String>();
		// Returns an empty list without touching the database when the type or code is empty or
		// the user list is null or empty.
		if (!StringUtil.IsNullOrEmpty(dataType) && !StringUtil.IsNullOrEmpty(dataCode) && userList != null && !userList.isEmpty()) {
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String sql = "";
			try {
				conn = loadNewConnection();
				// The builder writes the user list into the SQL text, so only type and data code
				// are bound.
				sql = userPostDataSqlbuilder.getUserListByDataTypeDataCodeAndUserList(userList);
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, dataType);
				pstmt.setString(2, dataCode);
				
				rs = pstmt.executeQuery();
				while (rs.next()) {
					pojoList.add(rs.getString("C_USER_CODE"));
				}
			} catch (Exception ex) {
				throw new DataAccessException("查询失败："+ex.getMessage(), ex);
			} finally {
				closeResultSetFinal(rs);
				closeStatementFinal(pstmt);
				releaseConnection(conn);
			}
		}
		return pojoList;
	}
	/**
	 * 获取指定用户集合,指定数据集合,指定岗位集合指定类型的所有权限
	 * @param userCodes 用户代码集合
	 * @param postCodes 岗位集合
	 * @param dataType 类型代码
	 * @return
	 */
	public List<BasePojo> getPostDataByUserCodesAndDataCodesAndPostCodesAndType(
			List<String> userCodes, List<String> postCodes, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try {
			connection = pool.getConnection();
			// Binds only the user array, the post array and the type; rows are mapped by hand into
			// the same six fields as getPostDataByUserCodeAndPostCode.
			String sql = userPostDataSqlbuilder.getPostDataByUserCodesAndDataCodesAndPostCodesAndType();
			statement = connection.prepareStatement(sql);
			int i = 1;
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), connection));
			statement.setString(i++, dataType);
			resultSet = statement.executeQuery();
			while(resultSet.next()){
				UserPostData userPostData = new UserPostData();
				userPostData.setC_USER_CODE(resultSet.getString("C_USER_CODE"));
				userPostData.setC_DATA_CODE(resultSet.getString("C_DATA_CODE"));
				userPostData.setC_POST_CODE(resultSet.getString("C_POST_CODE"));
				userPostData.setC_DATA_TYPE(resultSet.getString("C_DATA_TYPE"));
				userPostData.setC_DATA_CODE_P(resultSet.getString("C_DATA_CODE_P"));
				userPostData.setC_DATA_NAME(resultSet.getString("C_DATA_NAME"));
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return postRights;
	}
	
	/**
	 * 查询指定用户集合的指定岗位集合指定类型的受托权限
	 * @param userCodes 用户代码集合
	 * @param postCodes 岗位列表
	 * @param dataType 类型代码
	 * @return 用户指定岗位的所有受托权限
	 */
	public List<BasePojo> getReplacePostDataByUserCodeAndDataCodesAndPostCodesAndType(
			List<String> userCodes, List<String> postCodes, String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostDataSqlbuilder);
		List<BasePojo> postRights =  new ArrayList<BasePojo>();
		
		try{
			connection = pool.getConnection();
			String sql = userPostDataSqlbuilder.getReplacePostDataByUserCodeAndDataCodesAndPostCodesAndType();
			statement = connection.prepareStatement(sql);
			int i = 1;
			// The user array, post array and type are bound three times, filling positions 1-9 for
			// the three parts of the builder's query.
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), connection));
			statement.setString(i++, dataType);
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), connection));
			statement.setString(i++, dataType);
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			statement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), connection));
			statement.setString(i++, dataType);
			resultSet = statement.executeQuery();
			
			while (resultSet.next()) {
				UserPostData userPostData = (UserPostData)setResultSet(rsTools, resultSet, UserPostData.class);
				postRights.add(userPostData);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		
		return postRights;
	}
	
	/**
	 * 通过岗位 和 数据 查询 用户
	 * @param postCode 岗位代码
	 * @param portCodes 数据代码
	 * @return
	 */
	public List<String> getUserCodeList(String postCode, String portCodes) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		List<String> userCodes = new ArrayList<String>();
		// Returns each user once who holds rows with check state 1 under this post for any of the
		// given data codes. The codes arrive as one string converted by sqlOverLongCondition.
		String str = "SELECT distinct c_user_code from t_s_user_post_data " +
				"where c_post_code = ? AND C_DATA_CODE in (select * from table(?)) and n_check_state = 1 ";
		try {
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(str);
			pstmt.setString(1, postCode);
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(portCodes,conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String userCode = rs.getString("C_USER_CODE");
				userCodes.add(userCode);
			}
		} catch (Exception e) {
			logger.error("根据postCodes,portCodes  查询用户失败", e);
			throw new DataAccessException("根据postCodes,portCodes  查询用户失败", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return userCodes;
	}

	/**
	 * 通过岗位集合 和 数据集合 集合查询 用户
	 * @param postCodes 岗位代码
	 * @param portCodes 数据代码
	 * @return
	 */
	public List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		List<String> userCodes = new ArrayList<String>();
		// Same as getUserCodeList, except that post codes are also a set, converted from one
		// string into the collection the query reads.
		String str = "SELECT distinct c_user_code from t_s_user_post_data " +
				"where c_post_code in (select * from table(?)) AND C_DATA_CODE in (select * from table(?)) and n_check_state = 1 ";
		try {
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(str);
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(portCodes,conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String userCode = rs.getString("C_USER_CODE");
				userCodes.add(userCode);
			}
		} catch (Exception e) {
			logger.error("根据postCodes,portCodes  查询用户失败", e);
			throw new DataAccessException("根据postCodes,portCodes  查询用户失败", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return userCodes;
	}	

	/**
	 * 获取指定用户对应的数据权限
	 * @param userCode
	 * @param dataType
	 * @param checkState
	 * @param source
	 * @return
	 * @throws DataAccessException
	 */
	public List<String> getPostDataByUserCode(String userCode, String dataType, String checkState, String source) throws DataAccessException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		List<String> postDataCodes = new ArrayList<String>();
		String sql = "";
		
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getPostDataByUserCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			pstmt.setString(2, dataType);
			// checkState and source are parsed as integers. A null or non-numeric value throws
			// NumberFormatException, which is wrapped into DataAccessException.
			pstmt.setInt(3, Integer.parseInt(checkState));
			pstmt.setInt(4, Integer.parseInt(source));
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				postDataCodes.add(rs.getString("C_DATA_CODE"));
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postDataCodes;
	}
	
	/**
	 * 根据岗位查询所有用户
	 * @param  ports
	 * @return userList
	 */
	public List<User> getUserByPort(List<String> ports) throws DataAccessException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		List<User> userList = new ArrayList<User>();
		String sql = "";
		
		try {
			conn = loadNewConnection();
			sql = userPostDataSqlbuilder.getUserByPortSql();
			pstmt = conn.prepareStatement(sql);
			// The post list is converted to an array and bound at 1; the builder's query must
			// return every user column read below.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(ports.toArray(new String[ports.size()]), conn));
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row is mapped by hand into a User, column by column, with C_SEX going to
				// setC_Sex.
				User user = new User();
				user.setId(rs.getString("C_IDEN"));
				user.setC_USER_CODE(rs.getString("C_USER_CODE"));
				user.setC_USER_NAME(rs.getString("C_USER_NAME"));
				user.setC_USER_PWD(rs.getString("C_USER_PWD"));
				user.setC_PASS_MARK(rs.getString("C_PASS_MARK"));
				user.setC_DV_STATE(rs.getString("C_DV_STATE"));
				user.setC_CORP_ORG_CODE(rs.getString("C_CORP_ORG_CODE"));
				user.setC_IP(rs.getString("C_IP"));
				user.setC_MAC(rs.getString("C_MAC"));
				user.setC_DV_JOB_TITLE(rs.getString("C_DV_JOB_TITLE"));
				user.setC_DV_CARD_TYPE(rs.getString("C_DV_CARD_TYPE"));
				user.setC_CARD_NO(rs.getString("C_CARD_NO"));
				user.setD_BIRTH(rs.getString("D_BIRTH"));
				user.setD_ON_JOB(rs.getString("D_ON_JOB"));
				user.setC_OFFIC_TEL(rs.getString("C_OFFIC_TEL"));
				user.setC_MO_TEL(rs.getString("C_MO_TEL"));
				user.setC_FAX_NO(rs.getString("C_FAX_NO"));
				user.setC_EMAIL(rs.getString("C_EMAIL"));
				user.setC_ZIP_CODE(rs.getString("C_ZIP_CODE"));
				user.setC_OFFIC_ADDR(rs.getString("C_OFFIC_ADDR"));
				user.setD_EFF_DATE(rs.getString("D_EFF_DATE"));
				user.setD_EFF_ENDDATE(rs.getString("D_EFF_ENDDATE"));
				user.setC_UPDATE_TIME(rs.getString("C_UPDATE_TIME"));
				user.setC_UPDATE_BY(rs.getString("C_UPDATE_BY"));
				user.setC_AUTH_ORG_CODE(rs.getString("C_AUTH_ORG_CODE"));
				user.setC_Sex(rs.getString("C_SEX"));
				user.setC_PASS_FAILD_COUNT(rs.getString("C_PASS_FAILD_COUNT"));
				user.setC_LAST_FAILD_TIME(rs.getString("C_LAST_FAILD_TIME"));
				user.setC_ENCRYPT(rs.getString("C_ENCRYPT"));
				
				userList.add(user);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return userList;
	}
	
	/**
	 *  得到用户和岗位对象
	 * @param dataType	数据类型
	 * @param source 	数据来源
	 * @param userCode 	用户代码
	 * @param dataCode 	数据代码(模糊匹配)
	 * @return
	 * @throws DataAccessException
	 */
	public List<UserPostData> getUserPostData(List<String> dataType,  
			String source, String userCode ,String dataCode) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		BasePojo t;
		List<UserPostData> result = new ArrayList<UserPostData>();
		try {
			conn = loadNewConnection();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			StringBuffer sql = new StringBuffer("SELECT * FROM t_s_User_Post_Data UP");
			
			sql.append(" WHERE UP.C_DATA_TYPE IN (select * from table(?)) AND UP.n_source = ? ");
			sql.append(" AND UP.c_user_code = ? ");
			// Matches data codes containing the argument anywhere. Example: "01" matches "X01Y"
			// and "01". Any % or _ inside the argument also acts as a LIKE wildcard.
			sql.append(" AND UP.c_data_code LIKE '%' || ? || '%'");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(dataType.toArray(new String[dataType.size()]), conn));
			// source is parsed as an integer for N_SOURCE. A non-numeric value fails with
			// NumberFormatException, which is wrapped into DataAccessException.
			pstmt.setInt(2, Integer.parseInt(source));
			pstmt.setString(3, userCode);
			pstmt.setString(4, dataCode);
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBean(rs, UserPostData.class);
				result.add((UserPostData)t);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * 根据数据类型、来源、用户和数据代码集合查询用户岗位数据权限
	 * @param dataType 数据类型
	 * @param source 数据来源
	 * @param userCode 用户代码
	 * @param dataCodeList 数据代码集合
	 * @return
	 * @throws DataAccessException
	 */
	public List<UserPostData> getUserPostData(List<String> dataType,  
			String source, String userCode ,List<String> dataCodeList) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		BasePojo t;
		List<UserPostData> result = new ArrayList<UserPostData>();
		try {
			conn = loadNewConnection();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			StringBuffer sql = new StringBuffer("SELECT * FROM t_s_User_Post_Data UP");
			
			sql.append(" WHERE UP.C_DATA_TYPE IN (select * from table(?)) AND UP.n_source = ? ");
			sql.append(" AND UP.c_user_code = ? ");
			// Exact matching against the data-code list replaces the substring match of the
			// overload above; the list must be non-null.
			sql.append(" AND UP.c_data_code IN (select * from table(?))");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(dataType.toArray(new String[dataType.size()]), conn));
			pstmt.setInt(2, Integer.parseInt(source));
			pstmt.setString(3, userCode);
			pstmt.setArray(4, OraDbTool.newInstance().sqlOverLongCondition(dataCodeList.toArray(new String[dataCodeList.size()]), conn));
			
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBean(rs, UserPostData.class);
				result.add((UserPostData)t);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	/**
	 *  得到用户和岗位对象
	 * @param dataType	数据类型
	 * @param source 	数据来源
	 * @param userCode 	用户代码
	 * @return
	 * @throws DataAccessException
	 */
	public List<UserPostData> getUserPostData(List<String> dataType,  
			String source, String userCode) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		BasePojo t;
		List<UserPostData> result = new ArrayList<UserPostData>();
		try {
			conn = loadNewConnection();
			rsTools = new ResultSetTools(
					dbNameResolver, sqlbuilder);
			StringBuffer sql = new StringBuffer("SELECT * FROM t_s_User_Post_Data UP");
			
			// Same query without any data-code condition, so it returns every row of the given
			// types and source for the user.
			sql.append(" WHERE UP.C_DATA_TYPE IN (select * from table(?)) AND UP.n_source = ? ");
			sql.append(" AND UP.c_user_code = ? ");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(dataType.toArray(new String[dataType.size()]), conn));
			pstmt.setInt(2, Integer.parseInt(source));
			pstmt.setString(3, userCode);
			
			
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBean(rs, UserPostData.class);
				result.add((UserPostData)t);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	
	
	/**
	 * 已审核未删除生效的岗位数据权限查询
	 * @param userCode	用户代码
	 * @param postFilter	过滤岗位
	 * @return	岗位数据权限集合
	 */
	public List<UserPostData> queryAllCheckedUserPostData(String userCode, AuthOrgFilter postFilter) {

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		List<UserPostData> userPostDataList = new ArrayList<UserPostData>();
		String sql = "";
		
		try {
			conn = loadNewConnection();
			// The builder shapes the SQL from postFilter, and userCode fills three placeholders in
			// it.
			sql = userPostDataSqlbuilder.queryAllCheckedUserPostData(postFilter);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			pstmt.setString(2, userCode);
			pstmt.setString(3, userCode);
			
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				UserPostData userPostData = new UserPostData();
				// Each result is marked with audit state 1, and only user, post, post name, data
				// code, data name and type are filled from the row.
				userPostData.setAuditState(1);
				userPostData.setC_USER_CODE(rs.getString("C_USER_CODE"));
				userPostData.setC_POST_CODE(rs.getString("C_POST_CODE"));
				userPostData.setC_POST_NAME(rs.getString("C_POST_NAME"));
				userPostData.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				userPostData.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				userPostData.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
				userPostDataList.add(userPostData);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return userPostDataList;
	}

	/**
	 * 查询用户未配置数据权限的岗位
	 * @param userCode
	 * @return
	 * @throws DataAccessException
	 */
	public List<Post> queryPostNoDataRights(String userCode)throws DataAccessException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<Post> result = new ArrayList<Post>();
		try {
			conn = loadNewConnection();
			StringBuffer sql = new StringBuffer();
			// Lists posts assigned to the user in t_s_user_post that have no row for that user in
			// t_s_user_post_data. The left join keeps posts missing from t_s_post, leaving their
			// name null.
			sql.append("select a.c_post_code, b.c_post_name")
				.append(" from t_s_user_post a")
				.append(" left join t_s_post b")
				.append(" on a.c_post_code = b.c_post_code ")
				.append(" where a.c_user_code = ?")
				.append(" and a.c_post_code not in (select c_post_code")
				.append(" \t\t\t\t\t\t\tfrom t_s_user_post_data")
				.append("\t\t\t\t\t\t\twhere c_user_code = ?")
				.append("\t\t\t\t\t\t\tgroup by c_post_code)");
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1, userCode);
			pstmt.setString(2, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Post t = new Post();
				t.setC_POST_CODE((rs.getString("C_POST_CODE")));
				t.setC_POST_NAME((rs.getString("C_POST_NAME")));
				result.add(t);
			}
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 岗位数据权限批量插入（先根据岗位和数据删除再插入）
	 * @param list
	 * @return
	 */
	public boolean saveDataFromFile(List<UserPostData> list) {
		
		boolean res = true;
		Connection conn = null;
		PreparedStatement ps = null;
		
		
		try {
			String sql = "delete from T_S_USER_POST_DATA where c_data_code = ? and c_post_code = ?";
			conn = loadNewConnection();
			// Opens its own connection in manual-commit mode, so the deletes and the inserts below
			// are committed together by one commit.
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sql);
			
			int i =0;
			for (UserPostData userPostData : list) {
				i++;
				ps.setString(1, userPostData.getC_DATA_CODE());
				ps.setString(2, userPostData.getC_POST_CODE());
				ps.addBatch();
				// Each input row queues a delete by its data code and post code pair. The batch is
				// sent every 10000 rows, and the remainder is sent after the loop.
				if(i%10000==0){
					ps.executeBatch();
					ps.clearBatch();
				}
				
			}
			
			ps.executeBatch();
			ps.clearBatch();
			
			// Inserts the same list on the same connection, so each pair just cleared is rewritten
			// inside the open transaction.
			batchInsert(list, conn);
			
			conn.commit();
			conn.setAutoCommit(true);
			
		} catch (Exception e) {
			// Every failure throws, so the method returns true whenever it returns.
			res = false;
			logger.error("保存权限文件数据失败:" + e);
			throw new DataAccessException("保存权限文件数据失败", e);
		} finally {
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		
		return res;
	}

	public List<String> getExistsPostCode() {
		
		List<String> postCodes = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Reads every post code in t_s_post, with no filter.
			String sql = "select c_post_code from t_s_post";
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				postCodes.add(rs.getString("c_post_code"));
			}
		} catch (Exception e) {
			logger.error("获取已有岗位代码失败:" + e);
			throw new DataAccessException("获取已有岗位代码失败", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return postCodes;
	}

	public List<String> getExistsUserCode() {
		
		List<String> userCodes = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Reads every user code in t_s_user, with no filter.
			String sql = "select c_user_code from t_s_user";
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				userCodes.add(rs.getString("c_user_code"));
			}
		} catch (Exception e) {
			logger.error("获取已有用户代码失败:" + e);
			throw new DataAccessException("获取已有用户代码失败", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return userCodes;
	}
	
	/**
	 *  由数据获取用户和岗位
	 * @param c_DATA_CODE
	 * @return
	 */
	public List<BasePojo> getUserAndPost(String c_DATA_CODE) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		// The connection is taken before the try, so releaseConnection in finally always has it
		// once the SQL is built.
		conn = loadNewConnection();
		StringBuffer sb = new StringBuffer();
		// The outer DISTINCT removes duplicates by the concatenation of code and parent code.
		sb.append("select distinct(C_DATA_CODE||C_DATA_CODE_P),C_DATA_CODE ,C_DATA_CODE_P,C_DATA_NAME,C_DV_STATE,N_ORDER from ( ");
		sb.append("select * from (");
		// Builds two levels of nodes for one data code, with check state 1 and type '1'. User
		// nodes have the user code as code and 'RightManage' as parent. Post nodes use "user_post"
		// as code and the user code as parent. Example: user U1 under post P1 gives nodes U1 with
		// parent RightManage, and U1_P1 with parent U1.
		sb.append("select distinct b.c_user_name as c_data_name ,a.c_user_code as c_data_code,'RightManage' as c_data_code_p,'1' as c_dv_state,0 as n_order from t_s_user_post_data a join t_s_user b on a.c_user_code = b.c_user_code where a.n_check_state = 1 and c_data_code = ? and C_DATA_TYPE = '1' ");
		sb.append(" union all ");
		sb.append("select distinct b.c_post_name as c_data_name,a.c_user_code || '_' || a.c_post_code as c_data_code,a.c_user_code as c_data_code_p,'1' as c_dv_state,0 as n_order from t_s_user_post_data a join t_s_post b on a.c_post_code = b.c_post_code where a.n_check_state = 1 and c_data_code = ? and C_DATA_TYPE = '1'");
		sb.append(" ) c  ");
		sb.append(" )");
		try {
			pst = conn.prepareStatement(sb.toString());
			pst.setString(1, c_DATA_CODE);
			pst.setString(2, c_DATA_CODE);
			rs = pst.executeQuery();
			
			while(rs.next()) {
				UserPostData userPostData = new UserPostData();
				userPostData.setAuditState(1);
				userPostData.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				userPostData.setC_DATA_CODE_P(rs.getString("C_DATA_CODE_P"));
				userPostData.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				pojoList.add(userPostData);
			}
			
		} catch (Exception e) {
			logger.error("查询失败："+e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return pojoList;
	}
	/**
	 * 根据数据类型和数据代码查询用户
	 * @param C_DATA_TYPE
	 * @param dataCodes
	 * @return
	 */
	public List<String> getUserCodeByPortAndType(String C_DATA_TYPE,
			List<String> dataCodes) {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The type is bound at 1 and the data-code array at 2; the result takes c_user_code
			// from each row.
			sql = userPostDataSqlbuilder.getUserCodeByPortAndTypeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, C_DATA_TYPE);
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String t = (rs.getString("c_user_code"));
				list.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 审核用户某类型的数据权限
	 * @param dataType
	 * @param userCode
	 * @param conn
	 */
	public void auditByUserCodeAndDataType(String dataType, String userCode, Connection conn) {
		// Sets check state 1 on the caller's connection, which this method neither commits nor
		// releases.
		changeAuditByUserCodeAndDataType(1, dataType, userCode, conn);
	}

	/**
	 * 反审核用户某类型的数据权限
	 * @param dataType
	 * @param userCode
	 */
	public void unauditByUserCodeAndDataType(String dataType, String userCode) {
		// Sets check state 0 on a connection opened here and released in finally.
		Connection conn = loadNewConnection();
		try {
			changeAuditByUserCodeAndDataType(0, dataType, userCode, conn);
		} finally {
			releaseConnection(conn);
		}
	}

	private void changeAuditByUserCodeAndDataType(int checkState, String dataType, String userCode, Connection conn) {
		PreparedStatement pstmt = null;
		try {
			// The same builder SQL serves auditing and unauditing; the check state is the first
			// bound value.
			pstmt = conn.prepareStatement(userPostDataSqlbuilder.unauditByUserCodeAndDataType());
			pstmt.setInt(1, checkState);
			// The current time is bound as "yyyyMMdd HH:mm:ss" text, followed by type and user.
			pstmt.setString(2, new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()));
			pstmt.setString(3, dataType);
			pstmt.setString(4, userCode);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("审核失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}

	/**
	 * 复制用户的全部数据权限到目标用户（先删除目标用户的数据权限）
	 * @param userCode
	 * @param targetUserCodes
	 * @param conn
	 */
	public void copyRights(String userCode, List<String> targetUserCodes, Connection conn) throws Exception {
		PreparedStatement pstmt = null;
		try {
			// First deletes every row belonging to the target users, whatever their source, on the
			// caller's connection.
			pstmt = conn.prepareStatement(userPostDataSqlbuilder.deleteByUserCodesSql());
			pstmt.setArray(1, sqlOverLongCondition(targetUserCodes.toArray(new String[0]), conn));
			pstmt.executeUpdate();
			closeStatementFinal(pstmt);
			// The insert-select gives each copied row a new id from the sequence's NEXTVAL and
			// copies only source rows with N_SOURCE 0. Position 1 is the target user written into
			// C_USER_CODE; position 2 is the source user in the WHERE clause.
			pstmt = conn.prepareStatement("insert into T_S_USER_POST_DATA (C_IDEN,C_USER_CODE,C_DATA_TYPE,C_DATA_CODE,"
					+ "N_SOURCE,C_DATA_NAME,C_POST_CODE,N_CHECK_STATE,N_SIGN_VAL) select "
					+ getSequanceName(sqlbuilder.getTableName(dbNameResolver)) + ".NEXTVAL,?,t.C_DATA_TYPE,t.C_DATA_CODE,"
					+ "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE,t.N_CHECK_STATE,t.N_SIGN_VAL from T_S_USER_POST_DATA t"
					+ " where t.C_USER_CODE = ? and t.N_SOURCE = 0");
			// Runs the insert once per target. Example: a source with three source-0 rows and
			// targets [T1,T2] ends with three new rows for T1 and three for T2.
			for (String targetUserCode : targetUserCodes) {
				pstmt.setString(1, targetUserCode);
				pstmt.setString(2, userCode);
				pstmt.executeUpdate();
			}
		} finally {
			closeStatementFinal(pstmt);
		}
	}

	/**
	 * 找出数据代码中属于组合的代码
	 * @param sourceData 数据代码
	 * @return 组合代码
	 */
	public List<String> findIsPortData(List<String> sourceData) {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// Returns those input codes that exist as C_PORT_CODE in T_P_AB_PORT. The order
			// follows the database result, not the input list, and the list must be non-null.
			pstmt = conn.prepareStatement("select C_PORT_CODE from T_P_AB_PORT where C_PORT_CODE in (select * from table(?))");
			pstmt.setArray(1, sqlOverLongCondition(sourceData.toArray(new String[0]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getString(1));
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
}
