package com.brabelor.fast.doctor.support.sqlMonitor.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The SQL-monitor dictionary: display names of its codes. */
public interface ISqlMonitorDataService extends IKeyConvertDataService {

	String getMenuId();

	void setMenuId(String menuId);
}
