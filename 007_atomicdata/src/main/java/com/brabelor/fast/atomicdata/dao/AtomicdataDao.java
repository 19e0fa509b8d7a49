/*
 * Gives this module's data-access classes shared JDBC helpers. Each query helper prepares the SQL
 * and binds parameters by position, then maps rows to pojos or reads them as string arrays; the
 * execute helpers run updates instead. A String[] parameter passes through sqlOverLongCondition
 * and is bound with setArray, so the SQL can unpack it with table(?). Helpers without a Connection
 * argument open their own connection and release it; helpers that take one leave it with the
 * caller. JDBC and mapping failures are wrapped in DataAccessException.
 */
package com.brabelor.fast.atomicdata.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原子数据各DAO的公共查询：按SQL和参数查出pojo列表、代码名称对照和单值。
 * 参数为 String[] 时按 table(?) 数组绑定。pojo的属性读取其SqlBuilder所指的列，
 * SqlBuilder不认识的属性读取与属性同名（大写）的列。
 */
public class AtomicdataDao extends GeneralDao {

	public AtomicdataDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * Opens a connection for this call only and releases it in finally, whether or not the query
	 * succeeds.
	 */
	protected <T> List<T> queryList(String sql, Class<T> clazz, Object... params) {
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			return queryList(conn, sql, clazz, params);
		} finally {
			this.releaseConnection(conn);
		}
	}

	/**
	 * The caller owns conn, so it is not released here; only the result set and statement are
	 * closed. Each row becomes one clazz instance, and no rows gives an empty list. Any exception,
	 * including one from bean mapping, is wrapped in DataAccessException.
	 */
	protected <T> List<T> queryList(Connection conn, String sql, Class<T> clazz, Object... params) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<T> list = new ArrayList<T>();
		try {
			pstmt = prepare(conn, sql, params);
			rs = pstmt.executeQuery();
			// Built once per query and reused for every row. The wrapper lets a property the
			// builder does not know still find a column with the same name.
			ResultSetTools tools = new ResultSetTools(dbNameResolver, new ByNameSqlBuilder(sqlbuilder));
			while (rs.next()) {
				list.add(tools.ResultToBeanGeneric(rs, clazz));
			}
			return list;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
		}
	}

	protected <T> T queryOne(String sql, Class<T> clazz, Object... params) {
		List<T> list = queryList(sql, clazz, params);
		// Reads the whole result but keeps only the first row; null means no match.
		return list.isEmpty() ? null : list.get(0);
	}

	/** 前两列为键和值的对照表 */
	protected HashMap<String, String> queryMap(String sql, Object... params) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String[] row : queryRows(sql, params)) {
			// A single-column query maps each value to itself. With duplicate keys the later row
			// wins, and columns after the second are ignored.
			map.put(row[0], row.length > 1 ? row[1] : row[0]);
		}
		return map;
	}

	/** 第一列的值 */
	protected List<String> queryStrings(String sql, Object... params) {
		List<String> list = new ArrayList<String>();
		for (String[] row : queryRows(sql, params)) {
			list.add(row[0]);
		}
		return list;
	}

	protected int queryInt(String sql, Object... params) {
		List<String> list = queryStrings(sql, params);
		// No row or a null first value gives 0; e.g. a count read as "3" gives 3. Text that is not
		// an integer throws NumberFormatException, which is not wrapped.
		return list.isEmpty() || list.get(0) == null ? 0 : Integer.parseInt(list.get(0));
	}

	/**
	 * Reads every column with getString, so numbers and dates arrive as the driver's text. Opens
	 * and releases its own connection.
	 */
	private List<String[]> queryRows(String sql, Object... params) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String[]> rows = new ArrayList<String[]>();
		try {
			conn = this.loadNewConnection();
			pstmt = prepare(conn, sql, params);
			rs = pstmt.executeQuery();
			int cols = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[cols];
				for (int i = 0; i < cols; i++) {
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
			return rows;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 条件表中每个有值的列名（字母、数字、下划线）加一个 " and 列 = ?"，值依次放入 params
	 */
	protected String buildAndConditions(HashMap<String, Object> paraMap, List<Object> params) {
		StringBuffer buf = new StringBuffer();
		if (paraMap != null) {
			for (String name : getParaName(paraMap)) {
				Object value = paraMap.get(name);
				// Skips null and empty-string values, and any name that is not a plain identifier,
				// such as u.C_CORP_ORG_CODE, so only letters, digits and underscores enter the SQL
				// text. Example: {C_DICT_TYPE=A, N_ORDER=""} gives " and C_DICT_TYPE = ? " and
				// adds A to params.
				if (value != null && !"".equals(value) && name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
					// The placeholder and its value are added in the same step. Because of this,
					// params must already hold exactly the values for any placeholders earlier in
					// the caller's SQL.
					buf.append(" and ").append(name).append(" = ? ");
					params.add(value);
				}
			}
		}
		return buf.toString();
	}

	/** 执行增删改，返回影响的行数 */
	protected int execute(Connection conn, String sql, Object... params) {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepare(conn, sql, params);
			// Does not commit or release conn; both stay with the caller.
			return pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("执行失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
		}
	}

	protected int execute(String sql, Object... params) {
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			return execute(conn, sql, params);
		} finally {
			this.releaseConnection(conn);
		}
	}

	private PreparedStatement prepare(Connection conn, String sql, Object... params) throws Exception {
		PreparedStatement pstmt = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// An array goes in as one SQL array, so callers must pass it as a single Object
			// argument. JDBC parameter indexes start at 1.
			if (params[i] instanceof String[]) {
				pstmt.setArray(i + 1, this.sqlOverLongCondition((String[]) params[i], conn));
			} else {
				pstmt.setObject(i + 1, params[i]);
			}
		}
		return pstmt;
	}

	/** 属性到列：先按原SqlBuilder，它不认识的属性按同名大写列 */
	private static class ByNameSqlBuilder implements SQLBuilder {
		private final SQLBuilder builder;

		ByNameSqlBuilder(SQLBuilder builder) {
			this.builder = builder;
		}

		public String getColumnNameByProperty(DBNameResolver resolver, String property) {
			try {
				// Builders such as FastVocabularyDictSqlBuilder use Enum.valueOf, which throws
				// IllegalArgumentException for an unknown name. That exception, or a null or empty
				// result, falls back to the property name in upper case, e.g. c_DICT_CODE reads
				// column C_DICT_CODE.
				String column = builder.getColumnNameByProperty(resolver, property);
				if (column != null && column.length() > 0) {
					return column;
				}
			} catch (IllegalArgumentException ex) {
				// 不在SqlBuilder的列中
			}
			return property.toUpperCase();
		}

		/**
		 * Only column lookup and the table name are passed to the wrapped builder; the
		 * SQL-building methods return null.
		 */
		public String buildInsertSql(DBNameResolver resolver) {
			return null;
		}

		public String buildUpdateSql(DBNameResolver resolver) {
			return null;
		}

		public String buildDeleteSql(DBNameResolver resolver) {
			return null;
		}

		public String buildSelectSql(DBNameResolver resolver) {
			return null;
		}

		public String getTableName(DBNameResolver resolver) {
			return builder.getTableName(resolver);
		}

		public String getRecycleTableName(DBNameResolver resolver) {
			return null;
		}

		public String getLogSequenceName(DBNameResolver resolver) {
			return null;
		}

		public String getQueryConditionSql(List<String> paraNames) {
			return null;
		}

		public String getQueryConditionCountSql(List<String> paraNames) {
			return null;
		}
	}
}
