/*
 * Reads security-policy rows with hand-built SQL. Every public lookup funnels into one private
 * select, which filters a single column by an IN list or, when no column is given, takes every
 * row. Results are always ordered by code and mapped to SafeSystem beans with ResultSetTools. The
 * code-to-name maps are built from those same lists.
 */
package com.brabelor.fast.systemmanager.safesys.dao;

import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The security-policy settings (T_S_SAFE_SYSTEM): all of them, by code (C_SAFE_SYS_CODE) or by
 * type (C_DV_SASYS_TYPE), and code-to-name maps.
 */
public class SafeSysDao extends GeneralDao {

	public SafeSysDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public List<SafeSystem> selectAll() {
		return select(null, null);
	}

	/** The setting of a code, or null. */
	public SafeSystem selectOne(String code) {
		// Arrays.asList of one code gives a one-element IN list. A null code is bound as SQL NULL,
		// which under IN matches no row.
		List<SafeSystem> list = select(SafeSysColumnName.c_SAFE_SYS_CODE, Arrays.asList(code));
		return list.isEmpty() ? null : list.get(0);
	}

	public List<SafeSystem> getAllDataList() {
		return selectAll();
	}

	public SafeSystem getDataByCode(String code) {
		return selectOne(code);
	}

	public List<SafeSystem> getDataListByTypes(String[] types) {
		// A null array throws NullPointerException from Arrays.asList, while an empty array yields
		// an empty list without any query.
		return select(SafeSysColumnName.c_DV_SASYS_TYPE, Arrays.asList(types));
	}

	public List<SafeSystem> getDataListByKeys(String[] keys) {
		return select(SafeSysColumnName.c_SAFE_SYS_CODE, Arrays.asList(keys));
	}

	/** Code to name of every setting. */
	public HashMap<String, String> getKeyConvertMap() {
		return toMap(selectAll());
	}

	/** Code to name of the settings of these codes. */
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		return toMap(select(SafeSysColumnName.c_SAFE_SYS_CODE, listKey));
	}

	private HashMap<String, String> toMap(List<SafeSystem> list) {
		HashMap<String, String> map = new HashMap<String, String>();
		// If a code appears in two rows, the name read last overwrites the earlier one.
		for (SafeSystem sys : list) {
			map.put(sys.getC_SAFE_SYS_CODE(), sys.getC_SAFE_SYS_NAME());
		}
		return map;
	}

	/** The settings whose column holds one of the values (all settings where column is null). */
	private List<SafeSystem> select(SafeSysColumnName column, List<String> values) {
		List<SafeSystem> list = new ArrayList<SafeSystem>();
		// With a filter column but no values, the IN list would be empty and not valid SQL, so an
		// empty list is returned without touching the database.
		if (column != null && (values == null || values.isEmpty())) {
			return list;
		}
		StringBuffer sql = new StringBuffer("SELECT * FROM ").append(SafeSysTableName.userInfo);
		if (column != null) {
			// Example: filtering the type column by three values makes the clause end in IN
			// (?,?,?).
			sql.append(" WHERE ").append(column).append(" IN (");
			for (int i = 0; i < values.size(); i++) {
				sql.append(i == 0 ? "?" : ",?");
			}
			sql.append(")");
		}
		sql.append(" ORDER BY C_SAFE_SYS_CODE");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql.toString());
			// Placeholders are filled in list order starting at index 1. The column check skips
			// binding entirely for the unfiltered query.
			for (int i = 0; column != null && i < values.size(); i++) {
				pstmt.setString(i + 1, values.get(i));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				list.add(rsTools.ResultToBeanGeneric(rs, SafeSystem.class));
			}
			return list;
		} catch (Exception ex) {
			// Any failure, including bean mapping, is rethrown as DataAccessException with the
			// cause kept and the message prefixed.
			throw new DataAccessException("查询系统安全设置失败：" + ex.getMessage(), ex);
		} finally {
			// Cleanup runs on success and on failure: the result set and statement are closed
			// first, then the connection is released.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
}
