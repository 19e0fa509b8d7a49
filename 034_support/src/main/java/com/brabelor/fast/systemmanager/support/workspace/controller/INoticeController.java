/*
 * Declares POST endpoints for notices: read the notices for a user, refresh a cache, and insert a
 * batch of notices.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeService;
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
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.NoticeService", interfaceClass=INoticeService.class, productLine=ProductLine.FAST, serviceMapId="INoticeService", menuId="")
public interface INoticeController extends IBaseServiceBusController<Notice, INoticeService> {

	/**
	 * Takes the current user as a string and may throw any checked exception.
	 */
	@POST
	@Path("/queryNotice")
	List<Notice> queryNotice(String curruser) throws Exception;

	/**
	 * Takes no argument and reports its outcome as a string.
	 */
	@POST
	@Path("/updateCache")
	String updateCache();

	/**
	 * Takes the whole list in one call and returns nothing.
	 */
	@POST
	@Path("/insertNotice")
	void insertNotice(List<Notice> listNotice) throws Exception;
}
