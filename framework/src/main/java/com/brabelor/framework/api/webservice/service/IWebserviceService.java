/*
 * Declares the webservice operations that the controller's endpoints forward to: listing, adding,
 * editing, updating, removing, fetching by id, and testing entries. Lists come back as QueryRes,
 * changes as plain strings, and ping and get/post tests as ServiceTestResult.
 */
package com.brabelor.framework.api.webservice.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.webservice.pojo.ServiceTestResult;
import com.brabelor.framework.api.webservice.pojo.WebService;

/** The webservice service (implemented by the system manager bundle). */
public interface IWebserviceService extends IServiceBus {

	QueryRes showIWebserviceInfos();

	QueryRes showIWebserviceInfosAudit();

	String addIWebService(WebService iwservice);

	String editIWebService(WebService webService);

	String removeIWebService(String id);

	String updateIWebService(WebService iwservice);

	String testIWebService(WebService iwservice);

	ServiceTestResult testPing(WebService iwservice);

	WebService getIWServiceById(String id);

	ServiceTestResult testGetOrPost(WebService iwservice, String type);
}
