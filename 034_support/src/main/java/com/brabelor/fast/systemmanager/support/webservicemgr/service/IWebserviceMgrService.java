/*
 * Service contract, marked for REST exposure, that lists the system's registered web services as a
 * QueryRes and looks one up as an IWService by its string id.
 */
package com.brabelor.fast.systemmanager.support.webservicemgr.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.webservice.inside.xml.IWService;

@RestfulSupported
public interface IWebserviceMgrService extends IServiceBus {

	/**
	 * 查询系统中已有的webservice列表
	 * @return
	 */
	QueryRes showIWebserviceInfos();
	
	/**
	 * 根据id获取webservice
	 * @param id
	 * @return
	 */
	IWService getIWServiceById(String id);

}
