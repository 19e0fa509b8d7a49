/*
 * Service contract exposed through RestfulSupported; IGetLeftDataDbController forwards POST
 * /GetAllData to GetAllData with the request's parameter map.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

@RestfulSupported
public interface IGetLeftDataDbService extends IServiceBus {

	public QueryRes GetAllData(HashMap<String, Object> paraMap) throws Exception;
	
}
