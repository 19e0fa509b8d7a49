/*
 * Reports whether the server has started by asking a status check service, fetched from the
 * service factory, and wrapping its answer in a check result.
 */
package com.brabelor.fast.runtime.restservice.impl;

import com.brabelor.fast.runtime.restservice.IServerStatus;
import com.brabelor.fast.runtime.restservice.pojo.ConnAliveCheckResult;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.manage.service.IServerStatusCheckService;

public class ServerStatusImpl implements IServerStatus {

	/**
	 * 检测服务是否已启动
	 * 
	 * */

	@Override
	public ConnAliveCheckResult started() {
		ConnAliveCheckResult result = new ConnAliveCheckResult();
		IServerStatusCheckService serverStatusService = YssServiceFactory.getInstance()
				.createService(IServerStatusCheckService.class);

		result.setResult("000000");
		// Only "true" in any letter case yields "true"; null or any other answer yields "false",
		// and the result code stays 000000.
		if ("true".equalsIgnoreCase(serverStatusService.isServerStarted())) {
			result.setResultMsg("true");
		} else {
			result.setResultMsg("false");
		}
		return result;
	}

}
