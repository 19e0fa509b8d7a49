/*
 * Declares a RestfulSupported service-bus contract that queries application logs by a condition
 * string and downloads, deletes or removes them by name, each call returning a String or QueryRes.
 */
package com.brabelor.fast.systemmanager.support.downLog.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

/**
 * 下载日志
 *
 *
 */
@RestfulSupported
public interface IDownLogService extends IServiceBus {

	QueryRes queryApplicationLog(String condition);

	String downApplicationLog(List<String> logNameList);

	@LinkControllerMethod(value = "deleteApplicationLog")
	String deleteApplicationLog();

	/**
	 * Both overloads link to the controller method named deleteApplicationLog; only this one lists
	 * arguTypes, a single String matching its logName parameter.
	 */
	@LinkControllerMethod(value = "deleteApplicationLog", arguTypes = { String.class })
	String deleteApplicationLog(String logName);

	String removeLogFiles(List<String> logNameList);

}
