/*
 * Declares JAX-RS POST routes for querying, updating and deleting PortSourceKeyStatus records by
 * business date under an empty root path. Every route binds its whole JSON body to one parameter.
 * Five routes take a bare Date, five take a PortSourceKeyStatusVo, and one takes a list of ids.
 * How a Date is written in JSON is left to the JSON provider, because this layer declares only the
 * Java type. The interface extends IBaseServiceBusController with PortSourceKeyStatus as its
 * entity type.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.vo.PortSourceKeyStatusVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.Date;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IPortSourceKeyStatusService, served by PortSourceKeyStatusControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.service.impl.PortSourceKeyStatusService", interfaceClass = IPortSourceKeyStatusService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IPortSourceKeyStatusService")
public interface IPortSourceKeyStatusController extends IBaseServiceBusController<PortSourceKeyStatus, IPortSourceKeyStatusService> {

	/**
	 * The method name mentions a dblink, but the only input is one Date read from the JSON body.
	 * The reply is a list of strings.
	 */
	@POST
	@Path("/queryNotCompleteScanByDblinkAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryNotCompleteScanByDblinkAndDate(Date bizStartDate);

	/**
	 * Takes a JSON array of id strings and returns the outcome as a String.
	 */
	@POST
	@Path("/deleteByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByIds(List<String> ids);

	/**
	 * The date is the whole body, and the matching status records come back as an array.
	 */
	@POST
	@Path("/querySourceKeyByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKeyStatus> querySourceKeyByDate(Date date);

	/**
	 * Takes the same single-Date body as /querySourceKeyByDate, at its own route.
	 */
	@POST
	@Path("/queryScanCompleteAndNotCompleteImpByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKeyStatus> queryScanCompleteAndNotCompleteImpByDate(Date date);

	/**
	 * Takes a single-Date body, here named objBizDate, and returns status records.
	 */
	@POST
	@Path("/queryNotCompleteImpByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKeyStatus> queryNotCompleteImpByDate(Date objBizDate);

	/**
	 * This route and /updateByDblinkAndDate4BizStartTime take the same PortSourceKeyStatusVo and
	 * both return a list of strings, so only the route picks which update runs.
	 */
	@POST
	@Path("/updateByDblinkAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> updateByDblinkAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo);

	/**
	 * Same Vo body and reply type as /updateByDblinkAndDate.
	 */
	@POST
	@Path("/updateByDblinkAndDate4BizStartTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> updateByDblinkAndDate4BizStartTime(PortSourceKeyStatusVo portSourceKeyStatusVo);

	/**
	 * The key and date criteria are read from fields of the Vo body, not from form fields.
	 */
	@POST
	@Path("/queryImpStatusByKeyAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKeyStatus> queryImpStatusByKeyAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo);

	/**
	 * Void, so a successful call returns an empty 204 reply.
	 */
	@POST
	@Path("/completeScanByKeysAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void completeScanByKeysAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo);

	/**
	 * Takes the same Vo body as /completeScanByKeysAndDate and also returns nothing.
	 */
	@POST
	@Path("/competeImpData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void competeImpData(PortSourceKeyStatusVo portSourceKeyStatusVo);

	/**
	 * The business date is the whole body. The method is void, so success is an empty 204 reply.
	 */
	@POST
	@Path("/deleteNotStartScanSourceKeyByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteNotStartScanSourceKeyByDate(Date bizDate);
}
