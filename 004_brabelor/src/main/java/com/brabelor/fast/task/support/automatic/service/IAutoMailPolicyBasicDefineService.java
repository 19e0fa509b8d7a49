/*
 * Declares one @RestfulSupported lookup from a report code to a single String. Unlike its
 * neighbours, it does not extend IServiceBus.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IAutoMailPolicyBasicDefineService {
	//是否是本系统处理的报表编号
	String getExpInterfaceDefineNameByReportCode(String reportCode);
}
