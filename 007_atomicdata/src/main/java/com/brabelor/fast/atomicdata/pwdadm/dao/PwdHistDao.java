/*
 * Reads and writes password history: the past passwords of one user, a batch of password changes
 * with a history row for each, and a bulk refresh of the latest history times. SQL comes from the
 * PwdHistSqlBuilder, which is kept alongside the builder given to the parent.
 */
package com.brabelor.fast.atomicdata.pwdadm.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 密码历史（T_S_PWD_HIST）数据访问
 */
public class PwdHistDao extends AtomicdataDao {

	private PwdHistSqlBuilder pwdSqlBuilder = null;

	public PwdHistDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Throws ClassCastException unless the builder passed in is a PwdHistSqlBuilder.
		pwdSqlBuilder = (PwdHistSqlBuilder) sqlBuilder;
	}

	/** 用户历次修改的密码 */
	public List<String> getPwdHistOfUser(String userCode) {
		return queryStrings(pwdSqlBuilder.getPwdHistOfUser(), userCode);
	}

	/**
	 * 修改各用户的密码并设其密码标识（E-已激活，D-未激活），每次修改记入密码历史（N_STATE = 0），在一个事务中；有用户不存在则全部不改
	 */
	public void updateUserPwd(List<PwdAdminModify> pwds, String passMark) {
		Connection conn = null;
		boolean bTrans = false;
		// Formatted once, so every history row in the batch carries the same time.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			bTrans = true;
			for (PwdAdminModify pwd : pwds) {
				// An update count of zero aborts the batch before its commit, and the catch below
				// wraps this message again under its own prefix.
				if (execute(conn, pwdSqlBuilder.getUpdateUserPwd(), pwd.getC_USER_PWD(), passMark, pwd.getC_USER_CODE()) == 0) {
					throw new DataAccessException("用户不存在：" + pwd.getC_USER_CODE());
				}
				// The history key is drawn, on the same connection, from the sequence whose name
				// is derived from the builder's table name.
				execute(conn, pwdSqlBuilder.getInsertPwdHist(), getSequenceNextNumber(conn, getSequanceName(pwdSqlBuilder.getTableName(dbNameResolver))),
						pwd.getC_USER_CODE(), now, pwd.getC_USER_PWD(), 0);
			}
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("修改密码失败：" + ex.getMessage(), ex);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/** 所有启用用户最近一条密码记录的修改时间改为当前时间，密码有效期重新计算 */
	public int updateAllUserTimeDao() {
		// Returns the affected row count from execute; this overload opens no connection of its
		// own here.
		return execute(pwdSqlBuilder.getUpdateAllUserMaxtime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}
}
