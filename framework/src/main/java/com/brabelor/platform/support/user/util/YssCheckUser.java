package com.brabelor.platform.support.user.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

/** The login checks shared on this node: logins to take off line, the kick-out setting, and the lock state of users (T_S_USER). */
public class YssCheckUser {

	/** Whether a second login of a user takes the first one off line. */
	public static volatile boolean kickUserCfg;

	/** The dynamic ids (logins) queued to be taken off line at their next check. */
	public static final List<String> dynamicIdList = new CopyOnWriteArrayList<String>();

	/** The dynamic ids of each user's logins. */
	public static final Map<String, List<String>> userCodeToDynamicIdListMap = new ConcurrentHashMap<String, List<String>>();

	private static final Logger logger = LogManager.getLogger(YssCheckUser.class);

	/** The time (yyyy-MM-dd HH:mm:ss) of the user's last failed login. */
	public String getLastFaildTime(String userCode) throws SQLException {
		Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement("select C_LAST_FAILD_TIME from T_S_USER where C_USER_CODE = ?");
			pst.setString(1, userCode);
			rs = pst.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/** Sets the user's count of failed logins and the time of the last one. */
	public void updatePassFailureCount(String count, String lastFaildTime, String userCode) {
		update("update T_S_USER set C_PASS_FAILD_COUNT = ?, C_LAST_FAILD_TIME = ? where C_USER_CODE = ?", count, lastFaildTime, userCode);
	}

	/** Locks ("LOCK") or unlocks ("ENAB") the user. */
	public void lockOrUnlockUser(String userCode, String state) {
		update("update T_S_USER set C_DV_STATE = ? where C_USER_CODE = ?", state, userCode);
	}

	/** Logs that the user was unlocked. */
	public void saveUserLog(String userCode) {
		logger.info("用户解锁: " + userCode);
	}

	private static void update(String sql, String... values) {
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				pst.setString(i + 1, values[i]);
			}
			pst.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("用户状态更新失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
}
