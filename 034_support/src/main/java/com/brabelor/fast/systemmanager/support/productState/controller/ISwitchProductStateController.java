/*
 * Declares two JSON POST endpoints for product state: updateProductState takes a list of state
 * strings and answers with a String, and getProdState returns a list of strings. It extends
 * IBaseServiceBusController typed on SwitchProductState, and @RestfulClient binds it to
 * ISwitchProductStateService under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.productState.controller;

import com.brabelor.fast.systemmanager.support.productState.pojo.SwitchProductState;
import com.brabelor.fast.systemmanager.support.productState.service.ISwitchProductStateService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.productState.service.impl.SwitchProductStateService", interfaceClass=ISwitchProductStateService.class, productLine=ProductLine.FAST, serviceMapId="ISwitchProductStateService", menuId="")
public interface ISwitchProductStateController extends IBaseServiceBusController<SwitchProductState, ISwitchProductStateService> {

	/**
	 * States travel as bare Strings, not as SwitchProductState objects.
	 */
	@POST
	@Path("/updateProductState")
	String updateProductState(List<String> productState);

	@POST
	@Path("/getProdState")
	List<String> getProdState();
}
