/*
 * Declares the REST entry point for business run-log queries and inherits every operation from
 * IBizRunLog4RestController. The RestfulClient annotation binds it to the IBizRunLog4RestService
 * implementation named in impl, under the service id osgi-fast.
 */
package com.brabelor.fast.systemmanager.busoper.controller;

import com.brabelor.busoper.status.IBizRunLog4RestService;
import com.brabelor.busoper.status.controller.IBizRunLog4RestController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId = "osgi-fast", 
				impl = "com.brabelor.busoper.status.runlog.BizRunLog4RestService", 
				interfaceClass = IBizRunLog4RestService.class, 
				productLine = ProductLine.FAST,
				serviceMapId = "IBizRunLog4RestService")
public interface ISystemBizRunLog4RestController extends IBizRunLog4RestController<IBizRunLog4RestService> {
}
