/*
 * Service contract, marked for REST exposure, for version history: one call reads all historical
 * VersionInfo records, and another adds a new one.
 */
package com.brabelor.fast.systemmanager.support.version.service;

import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IVersionManageService extends IServiceBus {
	
	/**
	 * 获取历史版本信息
	 * @return
	 */
	List<VersionInfo> GetHistoryVersions();
	
	/**
	 * 添加版本信息
	 * @param vi
	 */
	void AddVersion(VersionInfo vi);
	
}
