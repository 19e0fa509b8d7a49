/*
 * Serves OTDayVo groups over POST: read all of them, read one by id, and save everything through
 * one AutomaticOTDayVo. Each method declares throws Exception, so a failure in the implementation
 * leaves the call as an exception and is not turned into a return value by this contract.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOTDayService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOTDayVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticOTDayService, served by AutomaticOTDayServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.otday.service.impl.AutomaticOTDayService", interfaceClass = IAutomaticOTDayService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticOTDayService")
public interface IAutomaticOTDayServiceController extends IBaseServiceBusController<OTDayVo, IAutomaticOTDayService> {

	/**
	 * Declares no entity parameter and returns every group as a JSON array.
	 */
	@POST
	@Path("/queryAllOTDayGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OTDayVo> queryAllOTDayGroup() throws Exception;

	/**
	 * The id is the whole request body, bound to a String rather than read from a form field.
	 */
	@POST
	@Path("/queryById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	OTDayVo queryById(String id) throws Exception;

	/**
	 * One AutomaticOTDayVo from the JSON body carries all the data to save, and the String result
	 * reports the outcome.
	 */
	@POST
	@Path("/saveAllOTDayInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveAllOTDayInfo(AutomaticOTDayVo vo) throws Exception;
}
