/*
 * Declares POST endpoints that read notice data: the changes since a timestamp as a CacheData
 * object, and the notices for a set of ids.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeDataService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * Extends IBaseController, so no entity type is bound.
 */
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.NoticeDataService", interfaceClass=INoticeDataService.class, productLine=ProductLine.FAST, serviceMapId="INoticeDataService", menuId="")
public interface INoticeDataController extends IBaseController<INoticeDataService> {

	/**
	 * The timestamp arrives as a string, not as a date type.
	 */
	@POST
	@Path("/updateByTimestamp")
	CacheData updateByTimestamp(String timestamp);

	/**
	 * All ids travel in one string rather than as a list.
	 */
	@POST
	@Path("/queryByIds")
	List<Notice> queryByIds(String ids);
}
