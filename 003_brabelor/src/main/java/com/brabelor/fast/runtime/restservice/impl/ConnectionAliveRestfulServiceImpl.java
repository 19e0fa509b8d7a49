/*
 * Answers a database liveness probe by fetching a connection test service from the service
 * factory, running its test and reporting the outcome as text.
 */
package com.brabelor.fast.runtime.restservice.impl;

import com.brabelor.fast.runtime.restservice.IConnectionAliveRestfulService;
import com.brabelor.fast.runtime.restservice.pojo.ConnAliveCheckResult;
import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.framework.api.service.YssServiceFactory;

public class ConnectionAliveRestfulServiceImpl implements IConnectionAliveRestfulService {

	/**
	 * 检测数据库响应
	 * 
	 * */
	@Override
	public ConnAliveCheckResult checkDbStatus() {
		ConnAliveCheckResult result = new ConnAliveCheckResult();
		IConnectTest connTestService = YssServiceFactory.getInstance().createService(IConnectTest.class);

		result.setResult("000000");
		// The result code stays 000000 either way; a null or any answer other than "success" gives
		// "false".
		if ("success".equalsIgnoreCase(connTestService.connectTest())) {
			result.setResultMsg("true");
		} else {
			result.setResultMsg("false");
		}

		return result;
	}

}
