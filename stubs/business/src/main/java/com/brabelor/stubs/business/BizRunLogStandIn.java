/*
 * Writes each run record separately through a new BizControlFactor, set up with that record's
 * portfolio, user and dispatch id. Reads T_S_BIZ_LOG back with a query that filters on whichever
 * of the five condition keys are non-null, orders by start time, and maps each C_RESULT prefix to
 * a doing type.
 */
package com.brabelor.stubs.business;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.bizlog.service.impl.AutoTestBizLogService;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * Stand-in for the business product's run-log service IBizRunLogService (not in this repository): the run records
 * of its task plug-ins in the business log T_S_BIZ_LOG, written through the framework's BizControlFactor and read
 * back by dispatch id, function and plan (C_DISPATCH_ID, C_FUN_CODE, C_IDF_CODE or ARRAY_C_PLAN_CODE).
 */
public class BizRunLogStandIn {

	private static final String[][] CONDITIONS = { { "C_DISPATCH_ID", "C_DISPATCH_ID" }, { "C_FUN_CODE", "C_FUN_CODE" },
			{ "C_IDF_CODE", "C_IDF_CODE" }, { "ARRAY_C_PLAN_CODE", "C_IDF_CODE" }, { "C_PORT_CODE", "C_PORT_CODE" } };

	public void insertRecords(String idfCode, List<BEN_RECORD> records, String funCode) throws Exception {
		for (BEN_RECORD record : records) {
			BizControlFactor factor = new BizControlFactor();
			factor.init(record.getC_Port_Code(), record.getC_User_Code(), funCode, idfCode, record.getC_Dispatch_ID(), null);
			List<BEN_RECORD> one = new ArrayList<BEN_RECORD>();
			one.add(record);
			factor.after(one);
		}
	}

	public List<BEN_RECORD> getBizLog(HashMap<String, Object> paraMap) {
		return read(paraMap);
	}

	public List<BEN_RECORD> getBizLogRemote(HashMap<String, String> paraDict) {
		return read(paraDict);
	}

	private static List<BEN_RECORD> read(Map<String, ?> condition) {
		StringBuilder sql = new StringBuilder("SELECT C_FUN_CODE, C_IDF_CODE, D_TRADE, C_PORT_CODE, C_ITEM_CODE, C_ITEM_NAME, C_RESULT,"
				+ " C_UPDATE_BY, C_LOG_DETAIL, C_DISPATCH_ID, C_START_TIME, C_END_TIME FROM T_S_BIZ_LOG WHERE 1 = 1");
		List<String> binds = new ArrayList<String>();
		for (String[] c : CONDITIONS) {
			if (condition.get(c[0]) != null) {
				sql.append(" AND ").append(c[1]).append(" = ?");
				binds.add(String.valueOf(condition.get(c[0])));
			}
		}
		sql.append(" ORDER BY C_START_TIME");
		List<BEN_RECORD> list = new ArrayList<BEN_RECORD>();
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement pst = conn.prepareStatement(sql.toString())) {
			for (int i = 0; i < binds.size(); i++) {
				pst.setString(i + 1, binds.get(i));
			}
			try (ResultSet rs = pst.executeQuery()) {
				while (rs.next()) {
					BEN_RECORD record = AutoTestBizLogService.toRecord(rs);
					String result = String.valueOf(rs.getString("C_RESULT")).trim().toUpperCase();
					record.setC_Doing_Type(result.startsWith("SUCC") ? BEN_RECORD.DoingType.Success
							: result.startsWith("FAIL") ? BEN_RECORD.DoingType.Fail : result.startsWith("WARN") ? BEN_RECORD.DoingType.Warn
									: BEN_RECORD.DoingType.Null);
					list.add(record);
				}
			}
		} catch (Exception e) {
			throw new ServiceException("业务日志查询失败: " + e.getMessage(), e);
		}
		return list;
	}
}
