/*
 * Runs checks and maintenance SQL against an Oracle data schema and a separate log schema during a
 * database upgrade. Query helpers look up existing user objects, index names and single values,
 * which callers compare with SQL files on disk, for example to find scripts whose object is not
 * yet in the database. Other methods run scripts, batches and transactions, and export object DDL
 * through DBMS_METADATA. Most methods take a connection from the inherited pool or from logPool,
 * build the SQL with sqlbuilder, and release everything in a finally block. Every JDBC failure is
 * wrapped in an unchecked DataAccessException, except in querySql, queryCount and execute.
 */
package com.brabelor.fast.db.upgrade.dao;

import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.pojo.SqlMgrPojo;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.util.DBSettingUtil;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DbcheckDao extends GeneralDao {

	protected DbCheckSqlBuilder sqlbuilder;

	/**
	 * Pool named "logUser", looked up once in the constructor; it may be null, so getLogUser and
	 * test check it before use.
	 */
	protected DbPool logPool = null;
	
	protected DBSettingUtil dbs = null;

	/**
	 * Copied as the object type into each DbObject built by getDbObject and getUserObject; nothing
	 * in this class assigns it, so it stays "" unless a subclass sets it.
	 */
	protected String showType = "";

	protected String dbType = "";

	public DbcheckDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);

		sqlbuilder = new DbCheckSqlBuilder();
		logPool = DbPoolFactory.getInstance().getPool("logUser");
		
		dbs = DBSettingUtil.newInstance();
	}

	/**
	 * Builds the condition SQL from the parameter names, binds them with setValueField, and
	 * returns one DbObject per row with the name upper-cased and the owner taken from the row.
	 */
	private List<DbObject> getDbObject(HashMap<String, Object> paraMap) {
		List<DbObject> pojoList = new ArrayList<DbObject>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			conn = loadNewConnection();
			List<String> paraNameList = getParaName(paraMap);
			String sql = "";
			sql = sqlbuilder.getQueryConditionSql(paraNameList);

			pst = conn.prepareStatement(sql);
			setValueField(pst, paraMap, paraNameList, conn);
			rs = pst.executeQuery();

			while (rs.next()) {
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Name(rs.getString("object_name").toUpperCase());
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Owner(rs.getString("owner"));
				pojoList.add(dbObject);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return pojoList;
	}

	/**
	 * The owner stamped on each result is the data user when the given pool is this DAO's own
	 * pool, and the log user otherwise.
	 */
	public List<DbObject> getUserObject(HashMap<String, Object> paraMap, DbPool pool) {
		List<DbObject> pojoList = new ArrayList<DbObject>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			String user =  getDataUser();
			conn = pool.getConnection();
			if (this.pool == pool) {
				user = getDataUser();
			} else {
				user = getLogUser();
			}

			List<String> paraNameList = getParaName(paraMap);
			// T_TABLE still shapes the SQL built on the next line, but it is taken out of both the
			// caller's map and the name list, so no placeholder is bound for it.
			paraMap.remove("T_TABLE");
			sql = sqlbuilder.getUserObjectSql(paraNameList);
			paraNameList.remove("T_TABLE");
			pst = conn.prepareStatement(sql);
			setValueField(pst, paraMap, paraNameList, conn);
			rs = pst.executeQuery();

			while (rs.next()) {
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Name(rs.getString("object_name").toUpperCase());
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Owner(user);
				pojoList.add(dbObject);

			}
		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return pojoList;
	}

	/**
	 * The file is resolved as a web resource, read whole, and run as one call.
	 */
	public void exeProFile(String fileName) {
		logger.debug("执行SQL文件: " + fileName);
		String content = FileUtil.readFileByLines(WebResourceLoader.getResourcePath(fileName));
		exePro(content);
	}

	public void exePro(String sql) {
		// A null or blank script returns at once, without taking a connection.
		if (sql == null || sql.trim().length() == 0) {
			return;
		}

		Connection conn = null;
		CallableStatement cps = null;
		try {
			conn = loadNewConnection();
			sql = PreventInjectionUtility.sqlInjection1(sql);
			cps = conn.prepareCall(sql);
			// Turns off JDBC escape processing, so brace sequences in the script reach the server
			// unchanged.
			cps.setEscapeProcessing(false);
			cps.execute();
		} catch (Exception ex) {
			throw new DataAccessException("执行SQL失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(cps);
			releaseConnection(conn);
		}
	}


	/**
	 * Returns a new empty list without querying.
	 */
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		return new ArrayList<BasePojo>();
	}


	/**
	 * Placeholders are numbered only for bound names: names starting with USER are skipped and do
	 * not advance the index. For example, the names [object_type, USER_X, ARRAY_NAMES] bind
	 * parameter 1 as a string and parameter 2 as an array.
	 */
	protected void setValueField(PreparedStatement pstmt, HashMap<String, Object> paraMap, List<String> paraNameList,Connection conn) throws SQLException, Exception {
		int index = 1;
		for (int i = 0; i < paraNameList.size(); i++) {
			String valueFieldName = paraNameList.get(i);

			if (valueFieldName.startsWith("ARRAY_")) {
				pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(((String) paraMap.get(valueFieldName)), conn));
				index++;
			} else if (valueFieldName.startsWith("USER")) {
			} else if (valueFieldName.equals("object_name")){
				pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(((String) paraMap.get(valueFieldName)), conn));
				index++;
			} else {
				String paraValue = (String) paraMap.get(valueFieldName);
				pstmt.setString(index, paraValue);
				index++;
			}
		}
	}

	/**
	 * Lists the .sql files in the resource directory, then removes each name that matches an
	 * object of the given type in the data schema, leaving the scripts whose object does not exist
	 * yet.
	 */
	protected List<String> getNotExistsByFile(String filePath, String objectType) throws Exception {
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", objectType);
		File dir = new File(WebResourceLoader.getResourcePath(filePath));
		File[] files = dir.listFiles();
		List<String> sqlFileNames = new LinkedList<String>();
		// A missing or empty directory leaves the list empty, and an empty list is returned.
		if (null == files || files.length <= 0) {
		} else {
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].getName();
				if (fileName.endsWith(".sql")) {
					sqlFileNames.add(files[i].getName().replace(".sql", ""));
				}
			}
		}
		for (DbObject dbo : getUserObject(paraMap, pool)) {
			// 数据库中已存在的对象从列表中移除
			sqlFileNames.remove(dbo.getC_Obj_Name().toUpperCase());

		}
		return sqlFileNames;
	}

	/**
	 * Returns the first column of the first row as a string, or "" when there are no rows; isData
	 * picks the data connection, otherwise the log pool.
	 */
	public String exeQuery(String sql, boolean isData) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String reVal = "";
		try {
			if (isData) {
				conn = loadNewConnection();
			} else {
				conn = logPool.getConnection();
			}
			pst = conn.prepareStatement(sql);
			logger.debug(sql);
			rs = pst.executeQuery();
			if (rs.next()) {
				reVal = rs.getString(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException("执行SQL失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return reVal;
	}

	public List<String> exeSql(String sql, DbPool thisPool) {

		List<String> tab_name = new ArrayList<String>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			conn = thisPool.getConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();

			while (rs.next()) {
				String t = rs.getString(1);
				tab_name.add(t);
			}

		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return tab_name;
	}

	/**
	 * The table names are joined into one comma-separated string by List2String and bound as an
	 * array to the single placeholder.
	 */
	public List<String> exeSql(String sql, List<String> tables, DbPool thisPool) {

		List<String> tab_name = new ArrayList<String>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			conn = thisPool.getConnection();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, sqlOverLongCondition(List2String(tables), conn));
			rs = pst.executeQuery();

			while (rs.next()) {
				String t = rs.getString(1);
				tab_name.add(t);
			}

		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return tab_name;
	}

	/**
	 * The statement is created lazily when the first SQL arrives, so an empty list runs nothing;
	 * the returned list is always a new empty one.
	 */
	public List<DbObject> exeBatch(List<String> sqls) {
		List<DbObject> pojoList = new ArrayList<DbObject>();
		Connection conn = null;
		Statement pst = null;
		ResultSet rs = null;

		try {
			conn = loadNewConnection();

			for (String sql : sqls) {
				if (pst == null) {
					pst = conn.createStatement();
				}
				pst.addBatch(sql);

			}
			if (pst != null) {
				pst.executeBatch();
			}

		} catch (Exception ex) {
			throw new DataAccessException("执行SQL失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return pojoList;
	}

	public String getTableStruct(String tableName) {
		String sql = sqlbuilder.getTableStructSql(tableName);
		// Table structure is read over the log pool (isData is false), not the data pool.
		return exeQuery(sql, false);
	}

	public String getDataUser() {
		return pool.getDbUser().toUpperCase();
	}

	
	/**
	 * Falls back to the data pool's user when no log pool or log user is set; either way the name
	 * is upper-cased.
	 */
	public String getLogUser() {
		
		if (null != logPool && null != logPool.getDbUser()) {
			return logPool.getDbUser().toUpperCase();
		}else {
			return pool.getDbUser().toUpperCase();
		}
	
	}
	
	 
	/**
	 * True only when a log pool with a database user is configured.
	 */
	public boolean test() {
if(null != logPool && null != logPool.getDbUser() ) return true; 
		return false;
	}
	/**
	 * For each object type key, emits a START header, then for each object a block of prompt lines
	 * and its DDL, then an END footer, all into one string.
	 */
	public String expUserObject(HashMap<String, List<String>> para) {// 导出数据库对象的DDL
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		CallableStatement cst = null, cst2 = null, cst3 = null, cst4 = null;
		StringBuffer buffer = new StringBuffer();
		try {
			conn = loadNewConnection();

			for (String type : para.keySet()) {
				buffer.append("==========").append(type).append(" START==========\n\n");

				// These four session-level DBMS_METADATA settings drop storage attributes, emit
				// constraints as separate ALTER statements, add SQL terminators and include
				// constraints; they must run on this connection before the DDL query to take
				// effect.
				String sql1 = "{call DBMS_METADATA.SET_TRANSFORM_PARAM(DBMS_METADATA.SESSION_TRANSFORM,'SEGMENT_ATTRIBUTES',false)}";
				cst = conn.prepareCall(sql1);
				String sql2 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'CONSTRAINTS_AS_ALTER',TRUE)}";
				cst2 = conn.prepareCall(sql2);
				String sql3 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'SQLTERMINATOR',TRUE)}";
				cst3 = conn.prepareCall(sql3);
				String sql4 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'CONSTRAINTS',TRUE)}";
				cst4 = conn.prepareCall(sql4);

				cst.execute();
				cst2.execute();
				cst3.execute();
				cst4.execute();

				String sql = sqlbuilder.getSelectDdlSql(type);
				pst = conn.prepareStatement(sql);
				// Copies the names for this type into an array bound to the query's single
				// placeholder; column 1 of the result is the DDL and column 2 the object name.
				String[] conds = new String[para.get(type).size()];
				for (int i = 0; i < para.get(type).size(); i++) {
					conds[i] = para.get(type).get(i);
				}
				pst.setArray(1, sqlOverLongCondition(conds, conn));
				rs = pst.executeQuery();
				conn.commit();
				while (rs.next()) {
					buffer.append("prompt\n");
					buffer.append("prompt\n");
					buffer.append("prompt 创建 ").append(type).append(" ").append(rs.getString(2)).append("\n");
					buffer.append("prompt ============================\n");

					String ddl = rs.getString(1);
					// Every quoted owner.name pair in the text becomes the upper-cased column-2
					// name, then all remaining quotes are dropped: CREATE TABLE "APP"."T_S_USER"
					// ("ID" NUMBER) becomes CREATE TABLE T_S_USER (ID NUMBER).
					ddl = ddl.replaceAll("\"[a-zA-Z_0-9]+\"\\.\"[a-zA-Z_0-9]+\"", rs.getString(2).toUpperCase())
							.replace("\"", "");
					buffer.append(ddl);
					buffer.append("\n");
				}
				buffer.append("==========").append(type).append(" END==========\n");
				// Closes each type's statements inside the loop, since the next iteration opens
				// new ones; the finally block closes whatever a failure left open.
				closeResultSetFinal(rs);
				closeStatementFinal(pst);
				cst.close();
				cst2.close();
				cst3.close();
				cst4.close();
			}
		} catch (Exception ex) {
			throw new DataAccessException("执行sql失败" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			closeStatementFinal(cst, cst2, cst3, cst4);
			releaseConnection(conn);
		}

		return buffer.toString();
	}

	/**
	 * Does the same session setup and DDL rewrite as expUserObject, but returns a map from type to
	 * a map from object name to DDL; a repeated name keeps its last DDL.
	 */
	public HashMap<String, HashMap<String, String>> getUserObjectsStruct(HashMap<String, List<String>> para) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		HashMap<String, HashMap<String, String>> resMap = new HashMap<String, HashMap<String, String>>();
		CallableStatement cst = null, cst2 = null, cst3 = null, cst4 = null;

		try {
			conn = loadNewConnection();

			for (String type : para.keySet()) {

				HashMap<String, String> hashMap = new HashMap<String, String>();

				String sql1 = "{call DBMS_METADATA.SET_TRANSFORM_PARAM(DBMS_METADATA.SESSION_TRANSFORM,'SEGMENT_ATTRIBUTES',false)}";
				cst = conn.prepareCall(sql1);
				String sql2 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'CONSTRAINTS_AS_ALTER',TRUE)}";
				cst2 = conn.prepareCall(sql2);
				String sql3 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'SQLTERMINATOR',TRUE)}";
				cst3 = conn.prepareCall(sql3);
				String sql4 = "{call dbms_metadata.set_transform_param(dbms_metadata.SESSION_TRANSFORM,'CONSTRAINTS',TRUE)}";
				cst4 = conn.prepareCall(sql4);

				cst.execute();
				cst2.execute();
				cst3.execute();
				cst4.execute();

				String sql = sqlbuilder.getSelectDdlSql(type);
				pst = conn.prepareStatement(sql);
				String[] conds = new String[para.get(type).size()];
				for (int i = 0; i < para.get(type).size(); i++) {
					conds[i] = para.get(type).get(i);
				}
				pst.setArray(1, sqlOverLongCondition(conds, conn));

				rs = pst.executeQuery();
				conn.commit();
				while (rs.next()) {
					String ddl = rs.getString(1);
					ddl = ddl.replaceAll("\"[a-zA-Z_0-9]+\"\\.\"[a-zA-Z_0-9]+\"", rs.getString(2).toUpperCase())
							.replace("\"", "");
					hashMap.put(rs.getString(2), ddl);
				}
				resMap.put(type, hashMap);
				closeResultSetFinal(rs);
				closeStatementFinal(pst);
				cst.close();
				cst2.close();
				cst3.close();
				cst4.close();
			}

		} catch (Exception ex) {
			throw new DataAccessException("执行sql失败" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			closeStatementFinal(cst, cst2, cst3, cst4);
			releaseConnection(conn);
		}

		return resMap;
	}

	/**
	 * Unlike getUserObject, names are kept as the database returns them, the type comes from each
	 * row, and the owner is the data pool user without upper-casing.
	 */
	public List<BasePojo> getAllUserObject() {// 获取数据库中所有用户对象

		List<BasePojo> objectList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();

			closeStatementFinal(pst);

			String sql = sqlbuilder.getAllNeededUserObject();

			pst = conn.prepareStatement(sql);

			rs = pst.executeQuery();

			while (rs.next()) {
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Name(rs.getString("object_name"));
				dbObject.setC_Obj_Type(rs.getString("object_type"));
				dbObject.setC_Owner(pool.getDbUser());
				objectList.add(dbObject);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return objectList;
	}
	
	/**
	 * Strips the brackets from the list's toString form and removes all spaces: ["A","B"] gives
	 * "[A, B]", then "A,B". An empty list gives "". Spaces inside an element are removed too.
	 */
	public String List2String(List<String> list) {
	StringBuffer buf = new StringBuffer();
	buf.append(list.toString());
	buf.delete(0, 1);
	buf.deleteCharAt(buf.length() - 1);
	return buf.toString().replace(" ", "");
	}
	
	
	/**
	 * Runs every statement in one batch inside one transaction; it returns true on success and
	 * throws on failure, so it never returns false.
	 */
	public boolean exeSqlNoQuerey(List<String> sqlList) {
		
		boolean res=false;
		boolean bTrans=false;
		Connection conn = null;
		Statement stat = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			// bTrans is true only while auto-commit is off, which tells endTransFinal in the
			// finally block whether a transaction is still open after a failure.
			bTrans=true;
			stat = conn.createStatement();
			for(String sql:sqlList){
				stat.addBatch(sql);
			}
			stat.executeBatch();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans=false;
			res=true;
		}catch(Exception ex){
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			closeStatementFinal(stat);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	    return res;	
	}
	
	/**
	 * All queries share one connection and the same page object, so every QueryRes refers to that
	 * one page.
	 */
	public List<QueryRes> exeSqlQuerey(List<String> sqlList,PageInation page) {
		
		List<QueryRes> res=new ArrayList<QueryRes>();
		Connection conn = null;
		try {
			conn = loadNewConnection();
		
			for(String sql:sqlList){
			// The total is counted only while it is 0, so once a query sets it, later queries in
			// the list keep that count.
			if (page.getTotalNum() == 0) {
				page.setTotalNum(queryCount(sql));// 总记录数
			}
			sql = buildPagingSql(sql, page);
			QueryRes qr=querySql(sql,conn);
			qr.setPage(page);
			res.add(qr);
			}

		}catch(Exception ex){
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			
			releaseConnection(conn);
		}
	    return res;	
	}
	
	/**
	 * Swaps everything before the first FROM, in any case, for a count: "select a from t where
	 * x=1" becomes "SELECT COUNT(*) AS CNT from t where x=1".
	 */
	private int queryCount(String sql) {

		// A FROM inside a column name, for example "from_date", also matches and cuts the SQL
		// there.
		int index = sql.toUpperCase().indexOf("FROM");
		String CountSql = "SELECT COUNT(*) AS CNT " + sql.substring(index);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		int recCount = 0;

		try {
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(CountSql);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				recCount = rs.getInt(1);
			}
		} catch (Exception ex) {
			// Any failure, including SQL with no FROM (index -1 makes substring throw), returns
			// the count read so far, usually 0.
			return recCount;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * The caller owns the connection; only the statement is closed here. Column names become both
	 * header text and key.
	 */
	public QueryRes querySql(String sql,Connection conn) {
		Statement st = null;
		QueryRes qr = new QueryRes();
		qr.setMenuId("dbCheck");
			try {
				List<HeadKey> headKeyList = new ArrayList<HeadKey>();
				List<BasePojo> dataList = new ArrayList<BasePojo>();
				SqlMgrPojo pojo = null;
				st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql);
				ResultSetMetaData rsmd = rs.getMetaData();
				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					HeadKey headKey = new HeadKey();
					String columnName = rsmd.getColumnName(i);
					headKey.setText(columnName);
					headKey.setKey(columnName);
					headKeyList.add(headKey);
				}
				while (rs.next()) {
					pojo = new SqlMgrPojo();
					List<String> rowData = new ArrayList<String>();
					for (int i = 0; i < headKeyList.size(); i++) {
						// Values are read by column label, so when two columns share a name each
						// reads the first match.
						rowData.add(rs.getString(headKeyList.get(i).getKey()));
					}
					pojo.setData(rowData);
					dataList.add(pojo);
				}
				qr.setHeadKeyList(headKeyList);
				qr.setDataList(dataList);
				qr.setOperRes("success");
				qr.setRetValue("success");

				closeResultSetFinal(rs);
			} catch (Exception ex) {
				// Wraps the failure as an ErrorMessageException that carries only the message.
				throw new ErrorMessageException(ex.getMessage());
			} finally {
				closeStatementFinal(st);
			}
		return qr;
	}
	

	
	/**
	 * Exports the DDL of two tables from the default pool and writes it to a local file.
	 */
	public static void main(String[] args){
		DbcheckDao dao1=new DbcheckDao(DbPoolFactory.getInstance().getPool(),new DbCheckSqlBuilder());
		
		HashMap<String, List<String>> para = new HashMap<String, List<String>>();
		List<String> list = new ArrayList<String>();
		list.add("T_S_USER");
		list.add("T_S_FUN_RIGHT1S");
		para.put("TABLE", list);
		
		String s=dao1.expUserObject(para);
		FileUtil.writeFile("D:/1234.sql", s);
		
	}

	
	/**
	 * Opens its own Oracle connection with the data-source settings instead of using the pool.
	 * Null or empty entries are skipped, and each remaining statement is run separately.
	 */
	public void execute(String[] data) throws Exception{
		Connection conn = null;
		Statement stmt = null;
		
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			String url = dbs.getDataUrl();//数据源数据库
			String user = dbs.getDataUser();
			String password = dbs.getDataPass();
			// A plain DriverManager connection starts in auto-commit mode, so statements run
			// before a failure stay applied.
			conn = DriverManager.getConnection(url, user, password);
			stmt = conn.createStatement();
			for(String sql:data){
				if(!StringUtil.IsNullOrEmptyT(sql)){
					sql = PreventInjectionUtility.sqlInjection1(sql);
					stmt.execute(sql);
				}
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			// Logs and rethrows the original exception instead of wrapping it.
			throw e;
		} finally {
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 获取延迟索引所在的表名数组
	 */
	private String[] getQueryTableArray(){

		// Flattens the table names of every delay list in the shared context; duplicates are kept,
		// and an empty map gives an empty array.
		List<String> tbList = new ArrayList<String>();

		Map<String, List<IndexDelayInfo>> map = DbUpContext.getInstance().getIndexDelayInfoMap();
		Iterator<Map.Entry<String, List<IndexDelayInfo>>> it = map.entrySet().iterator();

		while(it.hasNext()) {
			Iterator<IndexDelayInfo> listIt = it.next().getValue().iterator();
			while(listIt.hasNext()) {
				tbList.add(listIt.next().getTableName());
			}
		}
		String[] array = new String[tbList.size()];
		array = tbList.toArray(array);

		return array;
	}

	/**
	 * 查询延迟索引所在表上已存在的索引名
	 */
	public Map<String, String> queryIndexMap() {

		// Used as a set: each index name is a key with an empty value. The query reads
		// user_indexes, so only indexes in the connected schema are found.
		Map<String, String> idxMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			// 索引查询
			String sql = "select index_name from user_indexes where table_name in (select * from table(?)) ";

			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(getQueryTableArray(), conn));
			rs = pst.executeQuery();

			while (rs.next()) {
				idxMap.put(rs.getString("INDEX_NAME"),"");
			}
			
		} catch (Exception e) {
			throw new DataAccessException("查询失败" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return idxMap;
	}
}
