package com.brabelor.fast.doctor.support.threadcapture.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The thread-capture dictionary: display names of its codes. */
public interface IThreadCaptureMgrDataService extends IKeyConvertDataService {

	String getMenuId();

	void setMenuId(String menuId);
}
