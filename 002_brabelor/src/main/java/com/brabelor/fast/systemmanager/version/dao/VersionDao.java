/*
 * Reads and writes release records in T_S_VERSION using SQL from VersionSqlBuilder, opening and
 * releasing a fresh connection for every statement. Adding a version checks the name, inserts the
 * row, and after a successful insert writes the new name into C_CURRENTVERSION with a separate
 * statement. Update descriptions arrive as a list but are stored as one string joined by the
 * marker "ffff", which the history read splits again.
 */
package com.brabelor.fast.systemmanager.version.dao;

import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.IDGenerator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VersionDao extends GeneralDao {
	public VersionDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * The name acts as the duplicate key: if it already exists, nothing is inserted, logged or
	 * thrown.
	 */
	public void AddVersion(VersionInfo version) {
		if (!this.isVersionExist(version.getName())) {
			this.insertVersion(version);
		}
	}

	/**
	 * A DataAccessException or SQLException is logged and leaves the result false, so a failed
	 * lookup lets AddVersion go on to the insert.
	 */
	private Boolean isVersionExist(String versionName) {
		Boolean result = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		VersionSqlBuilder sqlBuilder = new VersionSqlBuilder();
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlBuilder.checkVersionSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, versionName);
			result = pstmt.executeQuery().next();
		} catch (DataAccessException e) {
			logger.log("查询失败", e);
		} catch (SQLException e) {
			logger.log("查询失败", e);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}

		return result;
	}

	private void insertVersion(VersionInfo version) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		VersionSqlBuilder sqlBuilder = new VersionSqlBuilder();
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlBuilder.addVersionSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, IDGenerator.generatorID());
			pstmt.setString(2, version.getName());
			// Both dates must be strings in yyyy-MM-dd form; DateUtil parses them and they are
			// bound as java.sql.Date.
			pstmt.setDate(3, new Date(DateUtil.stringtoDate(
					version.getReleaseDate(), "yyyy-MM-dd").getTime()));
			pstmt.setDate(4, new Date(DateUtil.stringtoDate(
					version.getUpdateDate(), "yyyy-MM-dd").getTime()));
			pstmt.setString(5, this.formatVersionDes(version.getUpdateDesc()));

			// The current-version update runs only if at least one row was inserted, and it uses
			// its own connection; its failures are logged there, not passed back.
			if (pstmt.executeUpdate() > 0) {
				this.updateVersion(version.getName());
				logger.log("Add Version Process Success.");
			} else {
				logger.log("Add Version Process Failed !");
			}
		} catch (DataAccessException e) {
			logger.log("新增版本信息失败", e);
			// Unlike the check and the update, insert failures are rethrown unchecked, so the
			// caller of AddVersion sees them.
			throw new RuntimeException("新增版本信息失败", e);
		} catch (SQLException e) {
			logger.log("新增版本信息失败", e);
			throw new RuntimeException("新增版本信息失败", e);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * The name is bound into updateSql, which has no WHERE clause, so every row gets the same
	 * C_CURRENTVERSION value; errors are only logged.
	 */
	private void updateVersion(String name) {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		VersionSqlBuilder sqlBuilder = new VersionSqlBuilder();
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlBuilder.updateSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, name);
			if (pstmt.executeUpdate() > 0) {
				logger.log("Version Update Success.");
			} else {
				logger.log("Version Update Failed !");
			}
		} catch (DataAccessException e) {
			logger.log("更新版本信息失败", e);
		} catch (SQLException e) {
			logger.log("更新版本信息失败", e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Appends "ffff" after each entry, then removes the last four characters: ["a","b"] gives
	 * "affffbffff", trimmed to "affffb". An empty list gives "".
	 */
	private String formatVersionDes(List<String> des) {
		String desc = "";
		for (String s : des)
			desc += s + "ffff";
		if (desc.length() > 0)
			desc = desc.substring(0, desc.length() - 4);
		return desc;
	}

	/**
	 * If no connection can be obtained the result is null, because the list is created after
	 * loadNewConnection; a failure inside the row loop returns the rows already read.
	 */
	public List<VersionInfo> GetHistoryVersions() {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		List<VersionInfo> list = null;
		VersionSqlBuilder sqlBuilder = new VersionSqlBuilder();
		try {
			conn = this.loadNewConnection();
			list = new ArrayList<VersionInfo>();
			sql = sqlBuilder.getVersionHistorySql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				VersionInfo vi = new VersionInfo();
				vi.setId(rs.getString(1));
				vi.setName(rs.getString(2));
				vi.setReleaseDate(rs.getDate(3).toString());
				vi.setUpdateDate(rs.getDate(4).toString());

				String desc = rs.getString(5);
				// Reverses formatVersionDes: "affffb" gives [a, b]. An empty stored string gives
				// one empty entry, and a null column throws, which ends the loop.
				String[] array = desc.split("ffff");
				for (String s : array) {
					vi.getUpdateDesc().add(s);
				}

				vi.setCurrentVersion(rs.getString(6));
				list.add(vi);
			}
		} catch (Exception ex) {
			logger.log("查询失败", ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}
}
