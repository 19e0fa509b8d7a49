package com.brabelor.framework.api.mvc.dao;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.servlet.pojo.ShowState;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;

/**
 * Base of the DAOs: connections and closing, sequences, paging, and the generic CRUD that maps
 * pojo properties to columns through the SQLBuilder (properties without a column are skipped).
 */
public class GeneralDao {

	protected DbPool pool;
	protected SQLBuilder sqlbuilder;
	protected DBNameResolver dbNameResolver;
	protected Logger logger = LogManager.getLogger(getClass());
	/** How lists show states; none is set here, so lists are read as they are. */
	protected ShowState showState;

	/** Whether the queries that follow show masked data (set by the service before it queries). */
	public void setShowState(ShowState showState) {
		this.showState = showState;
	}
	/** Whether the DAO's function needs a check (audit) before its rows take effect: 1 yes, 0 no. */
	protected int n_check;
	/** The effective-date handling of the current write, bound to its connection. */
	protected AutoDateProc autDateProc;

	public GeneralDao(DbPool pool, SQLBuilder sqlbuilder) {
		this(pool, sqlbuilder, new DBNameResolver());
	}

	public GeneralDao(DbPool pool, SQLBuilder sqlbuilder, DBNameResolver dbNameResolver) {
		this.pool = pool;
		this.sqlbuilder = sqlbuilder;
		this.dbNameResolver = dbNameResolver;
	}

	public DbPool getPool() {
		return pool;
	}

	/** A connection of the pool, for a call of its own. */
	protected Connection createNewConnection() throws java.sql.SQLException {
		return pool.getConnection();
	}

	public Connection loadNewConnection() {
		try {
			return pool.getConnection();
		} catch (Exception e) {
			throw new DataAccessException("获取数据库连接失败：" + e.getMessage(), e);
		}
	}

	public void releaseConnection(Connection conn) {
		DbFun.releaseConnection(conn);
	}

	public void closeStatementFinal(Statement... statements) {
		DbFun.closeStatementFinal(statements);
	}

	public void closeResultSetFinal(ResultSet rs) {
		DbFun.closeResultSetFinal(rs);
	}

	public void endTransFinal(Connection conn, boolean bTrans) {
		DbFun.endTransFinal(conn, bTrans);
	}

	/** Runs one statement on the caller's connection (its transaction); the statement is closed. */
	public void executeSql(String sql, Connection conn) throws java.sql.SQLException {
		Statement st = conn.createStatement();
		try {
			st.execute(sql);
		} finally {
			closeStatementFinal(st);
		}
	}

	public java.sql.Array sqlOverLongCondition(String csv, Connection conn) throws java.sql.SQLException {
		return OraDbTool.newInstance().sqlOverLongCondition(csv, conn);
	}

	public java.sql.Array sqlOverLongCondition(String[] values, Connection conn) throws java.sql.SQLException {
		return OraDbTool.newInstance().sqlOverLongCondition(values, conn);
	}

	/** The number the sequence last gave in this session (its currval). */
	public String getSequenceLastNumber(Connection conn, String sequence) throws Exception {
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			rs = st.executeQuery("select " + sequence + ".currval from dual");
			rs.next();
			return rs.getString(1);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
		}
	}

	public String getSequenceNextNumber(Connection conn, String sequence) throws Exception {
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			rs = st.executeQuery("select " + sequence + ".nextval from dual");
			rs.next();
			return rs.getString(1);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
		}
	}

	/** The sequence of a table: T_S_X has SEQU_S_X. */
	public String getSequanceName(String table) {
		String t = table.toUpperCase();
		return "SEQU_" + (t.startsWith("T_") ? t.substring(2) : t);
	}

	/** The condition's names, in bind order; "dataClass" names the row pojo and is no condition. */
	public List<String> getParaName(HashMap<String, Object> paraMap) {
		List<String> names = paraMap == null ? new ArrayList<String>() : new ArrayList<String>(paraMap.keySet());
		names.remove("dataClass");
		return names;
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> K setResultSet(ResultSetTools tools, ResultSet rs, Class<?> clazz) throws Exception {
		return (K) tools.ResultToBean(rs, clazz);
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> K setResultSet(ResultSetTools tools, ResultSet rs, Class<?> clazz, PropertyDescriptor[] props) throws Exception {
		return (K) tools.ResultToBean(rs, clazz, props);
	}

	/** Oracle ROWNUM paging of a query: the rows of page currPage (from 1) of pageSize. */
	public String buildPagingSql(String sql, PageInation page) {
		if (page == null || !page.isUsePage() || page.getPageSize() <= 0) {
			return sql;
		}
		int start = (Math.max(page.getCurrPage(), 1) - 1) * page.getPageSize();
		int end = start + page.getPageSize();
		return "select * from (select row_.*, rownum rownum_ from (" + sql + ") row_ where rownum <= " + end
				+ ") where rownum_ > " + start;
	}

	/** The bean's properties that have a column in this DAO's table. */
	public <T extends BaseBean> PropertyDescriptor[] getPropertyDescriptors(T bean) {
		List<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor pd : PojoUtils.getPropertyDescriptors(bean)) {
			if (isNeedField(bean, pd.getName())) {
				list.add(pd);
			}
		}
		return list.toArray(new PropertyDescriptor[0]);
	}

	/** The column of a pojo property. */
	public String getColumnName(String property) {
		return sqlbuilder.getColumnNameByProperty(dbNameResolver, property);
	}

	/** Whether the property is a column of the table (the overridable isNeedField). */
	public <T extends BaseBean> boolean isStoredField(T bean, String property) {
		return isNeedField(bean, property);
	}

	protected <T extends BaseBean> boolean isNeedField(T bean, String property) {
		try {
			return !StringUtil.IsNullOrEmpty(sqlbuilder.getColumnNameByProperty(dbNameResolver, property));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private <T extends BaseBean> boolean stored(PropertyDescriptor prop, T bean) {
		Class<?> t = prop.getPropertyType();
		boolean plain = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
				|| java.util.Date.class.isAssignableFrom(t) || t == Boolean.class;
		return plain && isNeedField(bean, prop.getName());
	}

	public <T extends BaseBean> void buildFieldByComma(StringBuffer buf, PropertyDescriptor prop, T bean) {
		buf.append(sqlbuilder.getColumnNameByProperty(dbNameResolver, prop.getName())).append(",");
	}

	public <T extends BaseBean> void buildFieldByEqual(StringBuffer buf, PropertyDescriptor prop, T bean) {
		buf.append(sqlbuilder.getColumnNameByProperty(dbNameResolver, prop.getName())).append("=");
	}

	/** The column of the property, for a select list. */
	protected <T extends BaseBean> void buildFieldByCommaQuery(StringBuffer buf, PropertyDescriptor prop, T bean)
			throws IllegalAccessException, InvocationTargetException {
		buildFieldByComma(buf, prop, bean);
	}

	public <T extends BaseBean> void buildWildcardsByComma(StringBuffer buf, PropertyDescriptor prop, T bean) {
		buf.append("?,");
	}

	/**
	 * Binds a property by its column's prefix: D_ as a date (from a Date or a yyyy-MM-dd string; a
	 * Timestamp keeps its time),
	 * N_ BigDecimal as plain text, anything else as it is. Returns the next index.
	 */
	protected <T extends BaseBean> int setFieldsValue(PropertyDescriptor prop, T bean, int index, PreparedStatement pstmt) throws Exception {
		Object value = prop.getReadMethod().invoke(bean);
		String column = sqlbuilder.getColumnNameByProperty(dbNameResolver, prop.getName()).toUpperCase();
		if (column.startsWith("D_")) {
			if (value instanceof java.sql.Timestamp) {
				pstmt.setTimestamp(index, (java.sql.Timestamp) value);
			} else if (value instanceof java.util.Date) {
				pstmt.setDate(index, new java.sql.Date(((java.util.Date) value).getTime()));
			} else if (value instanceof String && ((String) value).length() > 0) {
				pstmt.setDate(index, new java.sql.Date(DateUtil.stringtoDate(((String) value).substring(0, Math.min(10, ((String) value).length())), "yyyy-MM-dd").getTime()));
			} else {
				pstmt.setDate(index, null);
			}
		} else if (column.startsWith("N_") && value instanceof BigDecimal) {
			pstmt.setObject(index, ((BigDecimal) value).stripTrailingZeros().toPlainString());
		} else if (value instanceof java.util.Date) {
			pstmt.setObject(index, new java.sql.Timestamp(((java.util.Date) value).getTime()));
		} else {
			pstmt.setObject(index, value);
		}
		return index + 1;
	}

	/**
	 * Binds the condition's values in order, as many as the statement takes (a builder may write no
	 * ? for a name it does not know); an ARRAY_ name's comma-separated values go as one array (table(?)).
	 */
	private void bind(PreparedStatement pst, List<String> names, HashMap<String, Object> paraMap) throws Exception {
		int count = Math.min(names.size(), pst.getParameterMetaData().getParameterCount());
		for (int i = 0; i < count; i++) {
			Object value = paraMap.get(names.get(i));
			if (names.get(i).startsWith("ARRAY_") && !(value instanceof java.sql.Array)) {
				value = value instanceof String[] ? sqlOverLongCondition((String[]) value, pst.getConnection())
						: sqlOverLongCondition(value == null ? null : String.valueOf(value), pst.getConnection());
			}
			pst.setObject(i + 1, value);
		}
	}

	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		return queryByConditionPage(paraMap, null, clazz);
	}

	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			List<String> names = getParaName(paraMap);
			String sql = sqlbuilder == null ? null : sqlbuilder.getQueryConditionSql(names);
			if (sql == null && !hasTable()) {
				return list;
			}
			conn = loadNewConnection();
			pst = conn.prepareStatement(buildPagingSql(sql == null ? tableConditionSql("*", names) : sql, page));
			bind(pst, names, paraMap);
			rs = pst.executeQuery();
			ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(clazz);
			while (rs.next()) {
				list.add(setResultSet(tools, rs, clazz, props));
			}
			return list;
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/** Whether the builder names a table (a DAO made without one, or whose builder names none, has no generic rows). */
	private boolean hasTable() {
		return sqlbuilder != null && sqlbuilder.getTableName(dbNameResolver) != null;
	}

	/** Where the builder gives no condition query: its table, each condition name a column equal to its value. */
	private String tableConditionSql(String select, List<String> names) {
		StringBuilder sql = new StringBuilder("select " + select + " from " + sqlbuilder.getTableName(dbNameResolver));
		for (int i = 0; i < names.size(); i++) {
			if (!names.get(i).matches("\\w+")) {
				throw new IllegalArgumentException("No column name: " + names.get(i));
			}
			sql.append(i == 0 ? " where " : " and ").append(names.get(i)).append(" = ?");
		}
		return sql.toString();
	}

	public int queryByConditionCount(HashMap<String, Object> paraMap) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			List<String> names = getParaName(paraMap);
			String sql = sqlbuilder == null ? null : sqlbuilder.getQueryConditionCountSql(names);
			if (sql == null && !hasTable()) {
				return 0;
			}
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql == null ? tableConditionSql("count(*)", names) : sql);
			bind(pst, names, paraMap);
			rs = pst.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	public <T extends BaseBean> List<String> insert(List<T> beans) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			List<String> ids = insert(beans, conn);
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
			return ids;
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				throw (DataAccessException) e;
			}
			throw new DataAccessException("新增失败：" + e.getMessage(), e);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/** Inserts one row in its own transaction; returns its id. */
	public <T extends BaseBean> String insert(T bean) {
		return insert(java.util.Collections.singletonList(bean)).get(0);
	}

	public <T extends BaseBean> List<String> insert(List<T> beans, Connection conn) {
		List<String> ids = new ArrayList<String>();
		for (T bean : beans) {
			ids.add(insert(bean, conn));
		}
		return ids;
	}

	/** Inserts one row; a pojo without an id takes the next number of its table's sequence. Returns the id. */
	public <T extends BaseBean> String insert(T bean, Connection conn) {
		PreparedStatement pst = null;
		try {
			String table = sqlbuilder.getTableName(dbNameResolver);
			String id = null;
			if (bean instanceof BasePojo) {
				id = ((BasePojo) bean).getId();
				if (StringUtil.IsNullOrEmpty(id)) {
					id = getSequenceNextNumber(conn, getSequanceName(table));
					((BasePojo) bean).setId(id);
				}
			}
			StringBuffer fields = new StringBuffer();
			StringBuffer marks = new StringBuffer();
			List<PropertyDescriptor> props = new ArrayList<PropertyDescriptor>();
			for (PropertyDescriptor prop : getPropertyDescriptors(bean)) {
				// a property without a value is left out, so that the column's default applies
				if (stored(prop, bean) && prop.getReadMethod().invoke(bean) != null) {
					buildFieldByComma(fields, prop, bean);
					buildWildcardsByComma(marks, prop, bean);
					props.add(prop);
				}
			}
			String sql = "insert into " + table + " (" + StringUtil.delLastSplitMark(fields, ",") + ") values ("
					+ StringUtil.delLastSplitMark(marks, ",") + ")";
			pst = conn.prepareStatement(sql);
			int index = 1;
			for (PropertyDescriptor prop : props) {
				index = setFieldsValue(prop, bean, index, pst);
			}
			pst.executeUpdate();
			return id;
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				throw (DataAccessException) e;
			}
			throw new DataAccessException("新增失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/** The rows of the comma-separated ids (a trailing comma is allowed). */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> queryByIds(String ids, Class<?> clazz) {
		List<K> list = new ArrayList<K>();
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				HashMap<String, Object> cond = new HashMap<String, Object>();
				cond.put(sqlbuilder.getColumnNameByProperty(dbNameResolver, "id"), id.trim());
				list.addAll((List<K>) queryByCondition(cond, clazz));
			}
		}
		return list;
	}

	/** Updates one row by id in its own transaction. */
	public <T extends BasePojo> void updateById(T bean) {
		Connection conn = null;
		try {
			conn = loadNewConnection();
			updateById(bean, conn);
		} finally {
			releaseConnection(conn);
		}
	}

	public <T extends BasePojo> void updateById(T bean, Connection conn) {
		PreparedStatement pst = null;
		try {
			StringBuffer sets = new StringBuffer();
			List<PropertyDescriptor> props = new ArrayList<PropertyDescriptor>();
			for (PropertyDescriptor prop : getPropertyDescriptors(bean)) {
				if (!"id".equals(prop.getName()) && stored(prop, bean)) {
					buildFieldByEqual(sets, prop, bean);
					buildWildcardsByComma(sets, prop, bean);
					props.add(prop);
				}
			}
			pst = conn.prepareStatement("update " + sqlbuilder.getTableName(dbNameResolver) + " set "
					+ StringUtil.delLastSplitMark(sets, ",") + " where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			int index = 1;
			for (PropertyDescriptor prop : props) {
				index = setFieldsValue(prop, bean, index, pst);
			}
			pst.setString(index, bean.getId());
			pst.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("修改失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * Sets the audit state (1 audited, 0 not) of the rows by id, with who did it and when, in one
	 * transaction; the rows' other columns stay as they are.
	 */
	public <T extends BasePojo> void auditById(List<T> beans, int state) {
		Connection conn = null;
		PreparedStatement pst = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			pst = conn.prepareStatement("update " + sqlbuilder.getTableName(dbNameResolver) + " set "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditState") + "=?, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "operator") + "=?, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditDate") + "=? where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			for (T bean : beans) {
				pst.setInt(1, state);
				pst.setString(2, bean.getOperator());
				pst.setString(3, bean.getAuditDate());
				pst.setString(4, bean.getId());
				pst.executeUpdate();
			}
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception e) {
			throw new DataAccessException("审核失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/** Deletes the rows by id in one transaction. */
	public <T extends BasePojo> void deleteById(List<T> beans) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			deleteByIds(beans, conn);
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception e) {
			if (e instanceof DataAccessException) {
				throw (DataAccessException) e;
			}
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	protected <T extends BasePojo> void updateByIds(List<T> beans, Connection conn) {
		for (T bean : beans) {
			updateById(bean, conn);
		}
	}

	public <T extends BasePojo> void deleteByIds(List<T> beans, Connection conn) {
		for (T bean : beans) {
			deleteById(bean, conn);
		}
	}

	/** The state columns of a list; none are shown here, so the query stays as it is. */
	protected String buildStateSql(String sql, String table) {
		return sql;
	}

	/** The PLM relation columns of a list; none are shown here, so the query stays as it is. */
	protected String buildRelaSql(String sql, String table, ShowState state) {
		return sql;
	}

	/** Fills the display names of a row's coded properties; no property is converted here. */
	protected <T extends BaseBean> void getConvertKey(PropertyDescriptor[] props, T bean) {
	}

	public <T extends BasePojo> void deleteById(T bean, Connection conn) {
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement("delete from " + sqlbuilder.getTableName(dbNameResolver) + " where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			pst.setString(1, bean.getId());
			pst.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/** Deletes the row of the bean (by id) in its own connection. */
	public <T extends BasePojo> void delete(T bean) {
		Connection conn = null;
		try {
			conn = loadNewConnection();
			deleteById(bean, conn);
		} finally {
			releaseConnection(conn);
		}
	}

	public PreparedStatement openPreparedStatement(String sql, Connection conn) throws SQLException {
		return conn.prepareStatement(sql);
	}

	/** The date as the SQL of the DAOs compares it with their date columns (yyyy-MM-dd). */
	public String sqlDate(java.util.Date date) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Sets the row back to unchecked in the caller's transaction. */
	public <T extends BasePojo> void unAuditById(T bean, Connection conn) {
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement("update " + sqlbuilder.getTableName(dbNameResolver) + " set "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditState") + "=0, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "operator") + "=null, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditDate") + "=null where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			pst.setString(1, bean.getId());
			pst.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("反审核失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/** Keeps deleted rows as recycle records; a DAO whose table has a recycle table overrides it. */
	public <T extends BaseBean> void saveDelRecords(List<T> beanList, String userCode) throws DataAccessException {
	}

	/** How many rows the condition matches. */
	public int queryByCondition(HashMap<String, Object> paraMap) {
		return queryByConditionCount(paraMap);
	}

	/** Updates the rows by id in one transaction. */
	public <T extends BasePojo> void updateById(List<T> beans) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			updateByIds(beans, conn);
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (SQLException e) {
			throw new DataAccessException("修改失败：" + e.getMessage(), e);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/** Sets the row checked by its operator in the caller's transaction. */
	public <T extends BasePojo> void auditById(T bean, Connection conn) {
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement("update " + sqlbuilder.getTableName(dbNameResolver) + " set "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditState") + "=1, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "operator") + "=?, "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditDate") + "=? where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			pst.setString(1, bean.getOperator());
			pst.setString(2, bean.getAuditDate());
			pst.setString(3, bean.getId());
			pst.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("审核失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/** The rows of a query (the statement closes with the result set's owner). */
	public ResultSet openResultSet(String sql, Connection conn) throws java.sql.SQLException {
		return conn.createStatement().executeQuery(sql);
	}

	/** The text as an SQL string literal (quotes doubled). */
	public String sqlString(String value) {
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}

	/** The text of a CLOB; "" for null. */
	public String clobStrValue(java.sql.Clob clob) throws java.sql.SQLException {
		return clob == null ? "" : clob.getSubString(1, (int) clob.length());
	}

	/** Inserts one row in its own connection; answers its id. */
	public <T extends BaseBean> String insertReturnId(T bean) {
		return insert(bean);
	}

	/** Inserts one row on the caller's connection and returns its new id. */
	public <T extends BaseBean> String insertReturnId(T bean, Connection conn) {
		return insert(bean, conn);
	}

	/** Deletes one row (by id) in its own connection. */
	public <T extends BasePojo> void deleteById(T bean) {
		delete(bean);
	}

	/** Oracle ROWNUM range of a query: readNum rows from row beginRow (from 1). */
	public String buildSpecifiedRangeSql(String sql, int beginRow, int readNum) {
		return "select * from (select row_.*, rownum rownum_ from (" + sql + ") row_ where rownum < " + (beginRow + readNum)
				+ ") where rownum_ >= " + beginRow;
	}
}
