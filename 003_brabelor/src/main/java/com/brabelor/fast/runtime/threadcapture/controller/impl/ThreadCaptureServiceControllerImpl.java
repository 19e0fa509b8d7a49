/*
 * Exposes the thread capture service through the REST base controller: each method forwards to the
 * service returned by getService(), and getOccupyConfig converts the service's QueryRes into a
 * RestfulQueryResult with queryResToT.
 */
package com.brabelor.fast.runtime.threadcapture.controller.impl;

import com.brabelor.fast.runtime.threadcapture.controller.IThreadCaptureServiceController;
import com.brabelor.fast.runtime.threadcapture.pojo.ThreadCapturePojo;
import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

/**
 * <p>
 * The base controller to handle RESTFUL reqeust.It realize
 * IThreadCaptureServiceController interface.
 * </p>
 * 
 */
public class ThreadCaptureServiceControllerImpl extends
		AbstractBaseServiceBusController<ThreadCapturePojo, IThreadCaptureService>
		implements IThreadCaptureServiceController {

	public void generator() {
		getService().generator();
	}

	public void executor(ThreadCapturePojo criterion) {
		getService().executor(criterion);

	}

	public void deleteExpire() {
		getService().deleteExpire();

	}

	/**
	 * ip and iPort are passed to the service unchanged.
	 */
	public RestfulQueryResult<ThreadCapturePojo> getOccupyConfig(String ip,
			int iPort) {
		return queryResToT(getService().getOccupyConfig(ip, iPort));
	}

}
