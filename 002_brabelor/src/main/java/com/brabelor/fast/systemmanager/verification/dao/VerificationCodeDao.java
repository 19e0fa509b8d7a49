/*
 * Stores, reads and deletes verification codes keyed by a string in one table, one JDBC statement
 * per call. Each method borrows its own connection from DbPoolFactory's pool and releases it in
 * finally. Reads return the row with the newest timestamp for a key. getAndRemoveCode pairs a read
 * with a delete of every row under the key. Any failure is rethrown as DataAccessException.
 */
package com.brabelor.fast.systemmanager.verification.dao;

import com.brabelor.fast.systemmanager.support.verification.pojo.VerificationCode;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class VerificationCodeDao extends GeneralDao {

	private VerificationCodeSqlBuilder verificationCodeSqlBuilder = null;

	public VerificationCodeDao(DbPool pool, VerificationCodeSqlBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.verificationCodeSqlBuilder = sqlBuilder;
	}

	/**
	 * The key is bound to both placeholders because the query filters by key and also by the
	 * maximum N_TIME for that same key. If several rows share that newest time, only the first is
	 * read. Returns null when no row exists, and C_KEY is set from the argument rather than read
	 * back.
	 */
	public VerificationCode getVerificationCode(String key) {
		String sql = verificationCodeSqlBuilder.getQueryByKeySql();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, key);
			pst.setString(2, key);
			rs = pst.executeQuery();
			if (rs.next()) {
				VerificationCode verificationCode = new VerificationCode();
				verificationCode.setC_KEY(key);
				verificationCode.setC_VERIFI_CODE(rs.getString(VerificationCodeColumnName.c_VERIFI_CODE.toString()));
				verificationCode.setN_TIME(rs.getString(VerificationCodeColumnName.n_TIME.toString()));
				return verificationCode;
			} else {
				return null;
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * The delete runs whether or not a row was found, so every code read this way is single-use.
	 * The method returns null when nothing was stored.
	 */
	public String getAndRemoveCode(String key) {
		VerificationCode imgCode = this.getVerificationCode(key);
		this.removeCode(key);
		if (imgCode == null)
			return null;
		return imgCode.getC_VERIFI_CODE();
	}

	/**
	 * 插入 key value 验证码
	 * 
	 * @param key
	 * @param value
	 */
	public void setVerificationCode(String key, String value) {
		String sql = verificationCodeSqlBuilder.getInsertSql();
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, key);
			pst.setString(2, value);
			// N_TIME is stored as epoch milliseconds in string form; callers parse it back with
			// Long.parseLong to measure age.
			long time_stamp = System.currentTimeMillis();
			pst.setString(3, String.valueOf(time_stamp));
			pst.execute();
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 删除验证码
	 * 
	 * @param key
	 */
	public void removeCode(String key) {
		// Deletes every row for the key, including older rows that getVerificationCode would never
		// return.
		String sql = verificationCodeSqlBuilder.getRemoveSql();
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, key);
			pst.execute();
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
}
