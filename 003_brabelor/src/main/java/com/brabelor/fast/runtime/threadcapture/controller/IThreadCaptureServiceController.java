package com.brabelor.fast.runtime.threadcapture.controller;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.threadcapture.pojo.ThreadCapturePojo;
import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

/** REST face of IThreadCaptureService (ThreadCaptureServiceImpl). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.threadcapture.service.impl.ThreadCaptureServiceImpl", interfaceClass = IThreadCaptureService.class, serviceMapId = "IThreadCaptureService")
public interface IThreadCaptureServiceController extends IBaseServiceBusController<ThreadCapturePojo, IThreadCaptureService> {
}
