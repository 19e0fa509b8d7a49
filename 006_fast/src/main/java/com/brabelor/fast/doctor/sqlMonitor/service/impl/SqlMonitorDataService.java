/*
 * Supplies a lookup table from SQL-monitor code values to Chinese display labels. The other
 * interface methods return null or do nothing.
 */
package com.brabelor.fast.doctor.sqlMonitor.service.impl;

import com.brabelor.fast.doctor.support.sqlMonitor.service.ISqlMonitorDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: SqlMonitorDataService
 */
public class SqlMonitorDataService implements ISqlMonitorDataService {

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		// A new map is built on every call, so a caller can change it without affecting later
		// calls. All three groups share one map, so a key must be unique across task kinds,
		// interval units and monitor states.
		HashMap<String, String> serviceIdMap = new HashMap<String, String>();
		/* 操作类型 */
		serviceIdMap.put("TRANSIENT", "瞬时任务");
		serviceIdMap.put("PERIOD", "周期任务");
		serviceIdMap.put("COSTTIME", "执行时间");
		serviceIdMap.put("EXECOUNT", "执行次数");
		/* 扫描间隔单位 */
		serviceIdMap.put("SECOND", "秒");
		serviceIdMap.put("MILLISECOND", "毫秒");
		serviceIdMap.put("MINUTE", "分钟");
		serviceIdMap.put("HOUR", "小时");
		serviceIdMap.put("DAY", "天");
		/* 监控状态 */
		serviceIdMap.put("INIT", "初始化");
		serviceIdMap.put("RUNNING", "进行中");
		serviceIdMap.put("COMPLETE", "完成");
		serviceIdMap.put("ABORT", "终止");
		return serviceIdMap;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		// Returns null whatever keys are asked for. Callers cannot get a filtered table from this
		// overload.
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	@Override
	public String getMenuId() {
		// menuId is not kept: setMenuId discards its argument and getMenuId always returns null.
		return null;
	}

	@Override
	public void setMenuId(String menuId) {

	}
}
