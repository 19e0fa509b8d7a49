package com.brabelor.fast.doctor.database.service;

import com.brabelor.fast.doctor.database.dao.DiagDataSourceDataDao;
import com.brabelor.fast.doctor.database.dao.DiagDataSourceDataSqlBuilder;
import com.brabelor.fast.doctor.database.dao.DiagSQLScriptDataDao;
import com.brabelor.fast.doctor.database.dao.DiagSQLScriptDataSqlBuilder;
import com.brabelor.fast.doctor.support.database.pojo.DiagDataSourceData;
import com.brabelor.fast.doctor.support.database.pojo.DiagSQLScriptData;
import com.brabelor.fast.doctor.support.database.service.IDiagSampleQueryService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * SQL diagnosis: the SQL statistics rows (T_FAST_S_PD_SQL_SCRIPT), those marked as the standard
 * (C_IS_STANDARD 'Y') to compare with, and the data-source diagnosis rows (T_FAST_S_PD_DATASOURCE).
 */
public class DiagSampleQueryService extends ServiceBus<DiagSampleQueryService> implements IDiagSampleQueryService {

	private DiagSQLScriptDataDao sqlDao = null;

	private DiagDataSourceDataDao dsDao = null;

	public DiagSampleQueryService() {
		sqlDao = new DiagSQLScriptDataDao(DbPoolFactory.getInstance().getPool(), new DiagSQLScriptDataSqlBuilder());
		dsDao = new DiagDataSourceDataDao(DbPoolFactory.getInstance().getPool(), new DiagDataSourceDataSqlBuilder());
		this.dao = this.sqlDao;
		setServiceBindingClass(DiagSQLScriptData.class);
	}

	@Override
	public QueryRes querySQLDiagDataList() {
		return queryByCondition(new HashMap<String, Object>());
	}

	/** Conditions of DiagSQLScriptDataSqlBuilder: N_EXEC_COUNT, N_COST_TIME, C_IS_STANDARD, Q_START_TIME, Q_END_TIME, C_DIAG_TIME. */
	@Override
	public QueryRes querySQLDiagDataListByCondition(HashMap<String, Object> conds) {
		return queryByCondition(conds);
	}

	/** The latest standard row of the statement. */
	@Override
	public DiagSQLScriptData queryStandardSQLDiagDataBySQL(String sourceId, String sql, String receiver) {
		return sqlDao.queryStandardSQLDiagDataBySQL(sql, null, null);
	}

	/** Marks the rows of each sample's diagnosis time as the standard. */
	@Override
	public String markSampleDataToStandard(List<DiagSQLScriptData> sampleDataList) {
		Set<String> times = new LinkedHashSet<String>();
		for (DiagSQLScriptData sample : sampleDataList) {
			times.add(sample.getC_DIAG_TIME());
		}
		try {
			for (String time : times) {
				sqlDao.markDiagDataToStandard(time);
			}
		} catch (Exception e) {
			throw new YssRuntimeException("设置基准数据失败: " + e.getMessage(), e);
		}
		return "Success";
	}

	/** The standard rows, with one more condition of the builder's (field = value) when given. */
	@Override
	public QueryRes queryStandardSQLDiagDataList(String field, String value) {
		HashMap<String, Object> conds = new HashMap<String, Object>();
		conds.put("C_IS_STANDARD", "Y");
		if (StringUtils.isNotBlank(field)) {
			conds.put(field, value);
		}
		return queryByCondition(conds);
	}

	/** The data-source rows whose column field equals value (all of them without a field). */
	@Override
	public QueryRes queryStandardDSDiagDataList(String field, String value) {
		HashMap<String, Object> conds = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(field)) {
			conds.put(field, value);
		}
		QueryRes res = new QueryRes();
		res.setDataList(dsDao.queryByCondition(conds, DiagDataSourceData.class));
		res.setOperRes("Success");
		return res;
	}

	@Override
	public QueryRes queryDataSourceDiagDataList() {
		return queryStandardDSDiagDataList(null, null);
	}

	/** Clears this node's SQL statistics (Druid's), so that the next sample counts from now. */
	@Override
	public String resetSQLDiagData() {
		Node node = AppContext.getInstance().getCurrentNode();
		try {
			return DruidUtil.resetBridgeDruidInfo(node.getIp() + ":" + node.getPort());
		} catch (Exception e) {
			throw new YssRuntimeException("重置SQL诊断数据失败: " + e.getMessage(), e);
		}
	}
}
