/*
 * Declares one REST endpoint for detail data, bound through @RestfulClient to
 * ITrepDataDetailDataService; it extends IBaseController, which takes only the service type.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ITrepDataDetailDataService;
import com.brabelor.uco.dataintegration.support.vo.UpdateDetailDataVo;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.TrepDataDetailDataServiceImpl", interfaceClass = ITrepDataDetailDataService.class, productLine = ProductLine.FAST, serviceMapId = "ITrepDataDetailDataService")
public interface ITrepDataDetailDataController extends IBaseController<ITrepDataDetailDataService> {

	/**
	 * Takes all its inputs in one UpdateDetailDataVo body and reports the outcome only as a
	 * boolean, with no message or count.
	 */
	@POST
	@Path("/updateDetailDataValue")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean updateDetailDataValue(UpdateDetailDataVo updateDetailDataVo);
}
