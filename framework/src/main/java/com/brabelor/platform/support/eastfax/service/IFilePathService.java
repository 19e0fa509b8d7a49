package com.brabelor.platform.support.eastfax.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The file path service (implemented by the system manager bundle). */
public interface IFilePathService {

	String getAbsolutelyPath(String oppositePath);

	String getPathByType(String type);

	void setMenuId(String menuId);
}
