/*
 * Runs ad-hoc SQL against a configurable data source. getConnection opens a fresh JDBC connection
 * from the DataSource properties on every call. exeSqlNoQuerey runs a batch of statements in one
 * transaction and sums their update counts. exeSqlQuerey counts rows when the page total is
 * unknown, applies paging to each statement, and builds a QueryRes for each one through querySql.
 * Two helper queries read index metadata from the user_indexes and user_ind_columns dictionary
 * views. Every statement shares the queryTimeOut set by setQueryTimeOut, and failures surface as
 * DataAccessException or ErrorMessageException.
 */
package com.brabelor.fast.systemmanager.sqlMgr.dao;

import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlMgrPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.TableIndexPojo;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * sql管理dao
 **/
public class SqlMgrDao extends GeneralDao {

	public SqlMgrDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * Connection settings read by getConnection. Only the DataSource constructor sets them, so
	 * only instances built that way can run the SQL methods here.
	 */
	private DataSource ds = null;

	public SqlMgrDao(DataSource ds) {
		// The base class still receives the factory's shared pool and a null SQLBuilder.
		this(DbPoolFactory.getInstance().getPool(), null);
		this.ds = ds;
	}

	/**
	 * 查询超时时间(单位秒)
	 */
	private int queryTimeOut = 10;

	/**
	 * Null, empty or non-integer text is ignored and the current value is kept: "30" sets 30
	 * seconds, while "abc" leaves the default 10. Zero is accepted, and under JDBC it means no
	 * time limit.
	 */
	public void setQueryTimeOut(String C_QEURY_TIME_OUT) {
		if (!StringUtil.IsNullOrEmpty(C_QEURY_TIME_OUT) && StringUtil.isInteger(C_QEURY_TIME_OUT)) {
			this.queryTimeOut = Integer.parseInt(C_QEURY_TIME_OUT);
		}
	}

	private Connection getConnection() {
		Connection conn = null;
		String driverClass = "";
		String url = "";
		String user = "";
		String pw = "";
		// Properties that are not present leave their value as an empty string, which is then
		// passed to the driver lookup and the connection.
		for (Property p : ds.getProperty()) {
			if (p.getName() == PrepName.DRIVER_CLASS) {
				driverClass = p.getValue();
			} else if (p.getName() == PrepName.JDBC_URL) {
				url = p.getValue();
			} else if (p.getName() == PrepName.USER) {
				user = p.getValue();
			} else if (p.getName() == PrepName.PASSWORD) {
				// 解密处理
				try {
					// Whether decryption fails or gives a result without the marker, the stored
					// property text is used as the password. With the marker, a decrypted
					// "abc系统加密" becomes "abc".
					pw = EncryptUtil.DESorSM4Decrypt(p.getValue(), YssConstant.APP_DB_PASSWORD_KEY);
					// 解密结果带加密标识时去掉标识，否则按原值使用
					if (pw.endsWith("系统加密")) {
						int length = pw.length();
						pw = pw.substring(0, length - "系统加密".length());
					} else {
						pw = p.getValue();
					}
				} catch (Exception ex) {
					pw = p.getValue();
				}
			}
		}
		try {
			// A driver that fails to load is only logged, and the connection attempt below still
			// runs.
			Class.forName(driverClass);
		} catch (ClassNotFoundException e) {
			logger.log("找不到驱动程序类 ，加载驱动失败！", e);
		}
		try {
			// A failed connection is logged, and null is returned; the callers check for null and
			// throw.
			conn = DriverManager.getConnection(url, user, pw);
		} catch (SQLException e) {
			logger.log("获取数据库链接失败！url = " + url, e);
		}
		return conn;
	}

	/**
	 * Returns the sum of the batch's update counts. For counts [2, 0, 3] it returns 5. Negative
	 * JDBC status codes such as Statement.SUCCESS_NO_INFO (-2) are added as they are. The result
	 * stays -1 only if no count array comes back.
	 */
	public int exeSqlNoQuerey(List<String> sqlList) {
		int res = -1;
		boolean bTrans = false;
		Connection conn = null;
		Statement stat = null;
		try {
			conn = getConnection();
			if (conn == null) {
				throw new Exception("数据库连接不可用");
			}
			// bTrans starts false, which turns auto-commit off; it is then set true to mark an
			// open transaction. After the commit it is reset, so endTransFinal in the finally
			// block sees true only when the batch failed before commit.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			stat = conn.createStatement();
			for (String sql : sqlList) {
				stat.addBatch(sql);
			}
			// Under JDBC the limit applies to execution on this statement, here the whole batch.
			stat.setQueryTimeout(queryTimeOut);
			int[] resultArray = stat.executeBatch();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			if (resultArray != null) {
				res = 0;
				for (int index = 0; index < resultArray.length; index++) {
					res = res + resultArray[index];
				}
			}
		} catch (Exception ex) {
			// A timeout gets a message naming the limit in seconds. With a zero limit, or any
			// other error, it falls through to the generic failure message.
			if (ex instanceof SQLTimeoutException) {
				if (queryTimeOut != 0) {
					throw new DataAccessException("查询超时[超时时间：" + queryTimeOut + "秒]:\r\n" + ex.getMessage(), ex);
				}
			}
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(stat);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
		return res;
	}

	/*
	 * 执行sql语句
	 */
	public List<QueryRes> exeSqlQuerey(List<String> sqlList, PageInation page) {
		// page must not be null and is shared by all statements. The count runs only while
		// totalNum is 0, so in a batch only the first statement sets it, and a genuine count of 0
		// is recomputed on every call.
		List<QueryRes> res = new ArrayList<>();
		Connection conn = null;
		try {
			conn = getConnection();
			if (conn == null) {
				throw new Exception("数据库连接不可用");
			}
			for (String sql : sqlList) {
				if (page.getTotalNum() == 0) {
					page.setTotalNum(queryCount(sql));
				}
				// Paging is applied after counting, so the count covers the full result and not
				// just one page.
				sql = buildPagingSql(sql, page);
				QueryRes qr = querySql(sql, conn);
				// Every QueryRes in the list points to the same page object.
				qr.setPage(page);
				res.add(qr);
			}
		} catch (Exception ex) {
			if (ex instanceof SQLTimeoutException) {
				if (queryTimeOut != 0) {
					throw new DataAccessException("查询超时[超时时间：" + queryTimeOut + "秒]:\r\n", ex);
				}
			}
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// Only the connection is released here, because querySql closes its own statement and
			// result set.
			releaseConnection(conn);
		}
		return res;
	}

	/**
	 * 取记录条数
	 *
	 * @param sql 传入的SQL
	 * @return int
	 */
	private int queryCount(String sql) throws Exception {
		// Wraps the query as a subquery: "select a from t" becomes "SELECT COUNT(*) AS CNT FROM (
		// select a from t)". It opens its own connection, separate from the caller's, and a null
		// connection surfaces as an exception to exeSqlQuerey's catch.
		String CountSql = "SELECT COUNT(*) AS CNT FROM ( " + sql + ")";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int recCount = 0;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(CountSql);
			pstmt.setQueryTimeout(queryTimeOut);
			rs = pstmt.executeQuery();
			// COUNT returns one row, so the loop reads a single value; it stays 0 when no row
			// comes back.
			while (rs.next()) {
				recCount = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * 结果处理
	 * 
	 * @param sql  待执行的SQL
	 * @param conn 数据库连接
	 * @return 查询结果
	 */
	public QueryRes querySql(String sql, Connection conn) {
		// Uses the caller's connection and leaves it open, closing only the statement and result
		// set it creates.
		Statement st = null;
		ResultSet rs = null;
		QueryRes qr = new QueryRes();
		qr.setMenuId("sqlMgr");
		try {
			List<HeadKey> headKeyList = new ArrayList<HeadKey>();
			List<BasePojo> dataList = new ArrayList<BasePojo>();
			SqlMgrPojo pojo = null;
			st = conn.createStatement();
			st.setQueryTimeout(queryTimeOut);
			rs = st.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			// 获取字段名
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				HeadKey headKey = new HeadKey();
				String columnName = rsmd.getColumnName(i);
				headKey.setText(columnName);
				headKey.setKey(columnName);
				headKeyList.add(headKey);
			}
			// 获取列值
			while (rs.next()) {
				pojo = new SqlMgrPojo();
				List<String> rowData = new ArrayList<String>();
				for (int i = 0; i < headKeyList.size(); i++) {
					rowData.add(rs.getString(i + 1));
				}
				pojo.setData(rowData);
				((List) dataList).add(pojo);
			}
			qr.setHeadKeyList(headKeyList);
			qr.setDataList(dataList);
			qr.setOperRes("success");
			qr.setRetValue("success");
		} catch (Exception ex) {
			// Any failure is rethrown as ErrorMessageException carrying only the message text;
			// exeSqlQuerey then wraps it in DataAccessException.
			qr.setRetValue("执行SQL语句出错！");
			qr.setOperRes(ex.getMessage());
			throw new ErrorMessageException(ex.getMessage());
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return qr;
	}

	/**
	 * 根据表名查询所有索引信息
	 * 
	 */
	public List<TableIndexPojo> queryAllIndexesFromTable(String tableName) {
		// All matching rows are merged into a single pojo. The list therefore holds at most one
		// element and is empty when nothing is added.
		List<TableIndexPojo> pojoList = new ArrayList<TableIndexPojo>();
		String sql = "select t1.index_name,t2.table_name,t2.column_name,t1.index_type,t1.uniqueness,t2.descend"
				+ " from user_indexes t1,user_ind_columns t2"
				+ " where t1.table_name=? and t1.table_name=t2.table_name and t1.index_name=t2.index_name";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			if (conn == null) {
				throw new Exception("数据库连接不可用");
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, tableName);
			rs = pstmt.executeQuery();
			TableIndexPojo indexPojo = new TableIndexPojo();
			// Each row appends its value and a comma to the previous field value; the table name
			// is simply overwritten, and the where clause keeps it the same on every row.
			while (rs.next()) {
				indexPojo.setIndexName(indexPojo.getIndexName() + rs.getString("index_name") + ",");
				indexPojo.setTableName(rs.getString("table_name"));
				indexPojo.setColumnName(indexPojo.getColumnName() + rs.getString("column_name") + ",");
				indexPojo.setIndexType(indexPojo.getIndexType() + rs.getString("index_type") + ",");
				indexPojo.setUniqueness(indexPojo.getUniqueness() + rs.getString("uniqueness") + ",");
				indexPojo.setDescend(indexPojo.getDescend() + rs.getString("descend") + ",");
			}
			// Drops the last character of each merged field, the trailing comma, and adds the pojo
			// only when its index name is not empty.
			if (!StringUtil.IsNullOrEmpty(indexPojo.getIndexName())) {
				indexPojo.setIndexName(indexPojo.getIndexName().substring(0, indexPojo.getIndexName().length() - 1));
				indexPojo.setColumnName(indexPojo.getColumnName().substring(0, indexPojo.getColumnName().length() - 1));
				indexPojo.setIndexType(indexPojo.getIndexType().substring(0, indexPojo.getIndexType().length() - 1));
				indexPojo.setUniqueness(indexPojo.getUniqueness().substring(0, indexPojo.getUniqueness().length() - 1));
				indexPojo.setDescend(indexPojo.getDescend().substring(0, indexPojo.getDescend().length() - 1));
				pojoList.add(indexPojo);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 根据索引名称查询对应的表名
	 * 
	 */
	public String queryTableNameFromIndexName(String indexName) {
		// Stays an empty string when no row matches the index name.
		String tableName = "";
		String sql = "select TABLE_NAME from user_ind_columns where INDEX_NAME=?";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			if (conn == null) {
				throw new Exception("数据库连接不可用");
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, indexName);
			rs = pstmt.executeQuery();
			// An index over several columns returns one row per column, all with the same table,
			// so keeping the last row gives that table.
			while (rs.next()) {
				tableName = rs.getString("TABLE_NAME");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return tableName;
	}
}
