/*
 * Exposes one JSON-in, JSON-out POST operation that looks up an export interface definition name
 * from a report code. It is registered under the FAST product line and the osgi-fast service id,
 * not the automatic line that most controllers in this package use.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyBasicDefineService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * @ClassName: IAutoMailPolicyBasicDefineServiceController
 * @Description:
 *  邮件策略和其他模块的服务接口
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast",
		impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.BasicDefineDataService", 
		interfaceClass = IAutoMailPolicyBasicDefineService.class, 
		productLine = ProductLine.FAST
		,serviceMapId = "IAutoMailPolicyBasicDefineService"
		)
public interface IAutoMailPolicyBasicDefineServiceController extends
	IBaseController<IAutoMailPolicyBasicDefineService> {

	/**
	 * The unannotated reportCode parameter is the request entity, read from the JSON body and not
	 * from a form field. A caller must therefore send it as a JSON value, not as reportCode=...
	 * form data.
	 */
	@POST
	@Path("/getExpInterfaceDefineNameByReportCode")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
	public String getExpInterfaceDefineNameByReportCode(
			String reportCode);
}
