/*
 * Loads the T_S_BIZ_LOG rows of one function code and one dispatch id from the default pool,
 * mapping each row to a BEN_RECORD in start-time order. Connection, statement and result set are
 * closed by try-with-resources. Any failure surfaces as ServiceException with the cause attached.
 */
package com.brabelor.framework.bizlog.service.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.bizlog.service.IAutoTestBizLogService;
import com.brabelor.framework.db.DbPoolFactory;

/** Reads a function's business-log records (T_S_BIZ_LOG, as BizControlFactor writes them) of one dispatch id. */
public class AutoTestBizLogService implements IAutoTestBizLogService {

	@Override
	public List<BEN_RECORD> getBusinessLog(String funCode, String dispatchId) {
		String sql = "SELECT C_FUN_CODE, C_IDF_CODE, D_TRADE, C_PORT_CODE, C_ITEM_CODE, C_ITEM_NAME, C_RESULT, C_UPDATE_BY,"
				+ " C_LOG_DETAIL, C_DISPATCH_ID, C_START_TIME, C_END_TIME FROM T_S_BIZ_LOG"
				+ " WHERE C_FUN_CODE = ? AND C_DISPATCH_ID = ? ORDER BY C_START_TIME";
		List<BEN_RECORD> list = new ArrayList<BEN_RECORD>();
		// getPool() looks up dbservice001; if dbsetting.xml defines no such pool it returns null,
		// and the resulting exception ends in the catch below.
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			// Both values are bound as parameters; a null code or id matches no row, since "=
			// NULL" is never true in SQL.
			pst.setString(1, funCode);
			pst.setString(2, dispatchId);
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					list.add(toRecord(rs));
				}
			}
		} catch (Exception e) {
			// SQL errors and pool lookup failures alike become ServiceException, so callers see
			// one exception type.
			throw new ServiceException("业务日志查询失败: " + e.getMessage(), e);
		}
		return list;
	}

	/** The record of a row of T_S_BIZ_LOG selected with the columns above. */
	public static BEN_RECORD toRecord(ResultSet rs) throws SQLException {
		// The record's constructor receives C_UPDATE_BY.
		BEN_RECORD record = new BEN_RECORD(rs.getString("C_UPDATE_BY"));
		record.setC_Fun_Code(rs.getString("C_FUN_CODE"));
		record.setC_Idf_Code(rs.getString("C_IDF_CODE"));
		record.setD_Trade(rs.getDate("D_TRADE"));
		record.setC_Port_Code(rs.getString("C_PORT_CODE"));
		record.setC_Item_Code(rs.getString("C_ITEM_CODE"));
		record.setC_Item_Name(rs.getString("C_ITEM_NAME"));
		record.setC_Result(rs.getString("C_RESULT"));
		record.setC_Log_Detail(rs.getString("C_LOG_DETAIL"));
		// C_LOG_DETAIL fills both the log detail and the message text.
		record.setC_Mes_Text(rs.getString("C_LOG_DETAIL"));
		record.setC_Dispatch_ID(rs.getString("C_DISPATCH_ID"));
		record.setC_Start_Time(rs.getString("C_START_TIME"));
		record.setC_End_Time(rs.getString("C_END_TIME"));
		return record;
	}
}
