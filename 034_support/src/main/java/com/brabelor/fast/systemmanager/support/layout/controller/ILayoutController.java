/*
 * JAX-RS client interface exposing one POST endpoint, /updateLayoutXml, that consumes and produces
 * UTF-8 JSON. RestfulClient ties it to ILayoutService through a service id, implementation class
 * name, product line, service map id and menu id, and it inherits the generic
 * IBaseServiceBusController operations typed to Layout and ILayoutService.
 */
package com.brabelor.fast.systemmanager.support.layout.controller;

import com.brabelor.fast.systemmanager.support.layout.pojo.Layout;
import com.brabelor.fast.systemmanager.support.layout.service.ILayoutService;
import com.brabelor.fast.systemmanager.support.layout.vo.UpdateLayoutXmlVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast",
		impl = "com.brabelor.fast.systemmanager.layout.service.impl.LayoutService",
		interfaceClass = ILayoutService.class,
		productLine = ProductLine.FAST,
		serviceMapId = "ILayoutService",
		menuId = "controlsLayout")
public interface ILayoutController extends IBaseServiceBusController<Layout, ILayoutService> {

	/**
	 * The UpdateLayoutXmlVo body carries both arguments that ILayoutService.updateLayoutXml
	 * declares, dataList and lockControlLocation.
	 */
	@POST
	@Path("/updateLayoutXml")
	@Produces({ "application/json;charset=UTF-8" })
	@Consumes({ "application/json;charset=UTF-8" })
	String updateLayoutXml(UpdateLayoutXmlVo updateLayoutXmlVo);
}
