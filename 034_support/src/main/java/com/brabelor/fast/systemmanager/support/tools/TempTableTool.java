package com.brabelor.fast.systemmanager.support.tools;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class TempTableTool {

	private static Logger logger = LogManager.getLogger(TempTableTool.class);

	/**
	 * 把功能ID插入临时表[R_D_FUN_CODE]
	 * 
	 * @param conn
	 * @param idList
	 *            功能ID
	 * @throws SQLException
	 */
	public static void insertTempFunId(Connection conn, List<String> idList) throws SQLException {
		String sql = "INSERT INTO R_D_FUN_CODE (ID_D_FUN_ID) VALUES (?)";
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < idList.size(); i++) {
				pst.setString(1, idList.get(i));
				pst.addBatch();
				// The batch is flushed after indices 0, 100, 200 and so on, so 250 ids go out as
				// 1, 100, 100, then 49 rows.
				if (i % 100 == 0) {
					pst.executeBatch();
				}
			}
			logger.log("88");
			// Sends whatever is left; with an empty list this runs on an empty batch.
			pst.executeBatch();
			logger.log("99");
		} catch (SQLException e) {
			// Failures are logged and then rethrown to the caller.
			logger.log("核算处理：把功能ID插入临时表[R_D_FUN_CODE]失败", e);
			throw e;
		} finally {
			if (pst != null) {
				try {
					pst.clearBatch();
				} finally {
					DbFun.closeStatementFinal(pst);
				}
			}
		}
	}

	/**
	 * 删除临时表[R_D_FUN_CODE]中数据，不用做commit动作
	 * 
	 * @param conn
	 * @throws SQLException
	 */
	public static void deleteFunIdTable(Connection conn) throws SQLException {
		Statement stat = null;
		try {
			stat = conn.createStatement();
			// Removes every row on this connection and does not commit; errors are logged and
			// rethrown.
			stat.executeUpdate("DELETE FROM  R_D_FUN_CODE");
		} catch (SQLException e) {
			logger.log("核算处理：删除临时表[R_D_FUN_CODE]中数据失败", e);
			throw e;
		} finally {
			DbFun.closeStatementFinal(stat);
		}
	}
}
