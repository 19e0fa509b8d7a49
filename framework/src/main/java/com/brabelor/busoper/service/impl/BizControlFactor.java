package com.brabelor.busoper.service.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.UUID;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.db.DbPoolFactory;

/** Writes the records (BEN_RECORD) of one business run to the business log T_S_BIZ_LOG, in the run's context. */
public class BizControlFactor {

	private String portCode;
	private String userCode;
	private String funCode;
	private String idfCode;
	private String logId;
	private String funRelaId;
	private boolean bPlanAutoExecute;

	/** The run's context: port(s), user, function, source (plan) code, log (dispatch) id and plan step. */
	public void init(String portCode, String userCode, String funCode, String idfCode, String logId, String funRelaId) {
		this.portCode = portCode;
		this.userCode = userCode;
		this.funCode = funCode;
		this.idfCode = idfCode;
		this.logId = logId;
		this.funRelaId = funRelaId;
	}

	/** Whether the run is a plan's automatic execution (035's task executor sets it). */
	public void setbPlanAutoExecute(boolean bPlanAutoExecute) {
		this.bPlanAutoExecute = bPlanAutoExecute;
	}

	/** Writes the records, one T_S_BIZ_LOG row each, in one transaction. */
	public void after(List<BEN_RECORD> records) {
		String sql = "INSERT INTO T_S_BIZ_LOG (C_IDEN, C_FUN_CODE, C_IDF_CODE, D_TRADE, C_PORT_CODE, C_ITEM_CODE, C_ITEM_NAME, C_RESULT,"
				+ " D_UPDATE, C_UPDATE_BY, C_UPDATE_TIME, C_LOG_DETAIL, C_FUNRELA_ID, C_DISPATCH_ID, C_START_TIME, C_END_TIME)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?, TO_CHAR(SYSDATE, 'YYYY-MM-DD HH24:MI:SS'), ?, ?, ?, ?, ?)";
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			conn.setAutoCommit(false);
			for (BEN_RECORD record : records) {
				String start = record.getC_Start_Time();
				pst.setString(1, UUID.randomUUID().toString().replace("-", "").substring(0, 30));
				pst.setString(2, blank(funCode));
				pst.setString(3, blank(idfCode));
				pst.setDate(4, start == null || start.length() < 10 ? new java.sql.Date(System.currentTimeMillis())
						: java.sql.Date.valueOf(start.substring(0, 10)));
				pst.setString(5, blank(portCode));
				pst.setString(6, blank(record.getC_Item_Code()));
				pst.setString(7, blank(record.getC_Item_Name()));
				pst.setString(8, blank(record.getC_Result()));
				pst.setString(9, blank(record.getC_User_Code() == null ? userCode : record.getC_User_Code()));
				pst.setString(10, record.getC_Mes_Detail());
				pst.setString(11, funRelaId);
				pst.setString(12, blank(logId));
				pst.setString(13, start);
				pst.setString(14, record.getC_End_Time());
				pst.addBatch();
			}
			pst.executeBatch();
			conn.commit();
		} catch (Exception e) {
			throw new IllegalStateException("业务日志写入失败: " + e.getMessage(), e);
		}
	}

	/** As after, for the records of an automatic (scheduled) run. */
	public void afterAutomatic(List<BEN_RECORD> records) {
		after(records);
	}

	private static String blank(String value) {
		return value == null || value.isEmpty() ? " " : value;
	}
}
