/*
 * Declares the HTTP contract for process-right operations as six POST endpoints under a
 * root-relative path, each answering in UTF-8 JSON. Five of them take a JSON request body bound to
 * their single parameter, while isContainDataByProcessRight reads two named form fields instead.
 * The @RestfulClient attributes name the osgi-automatic service id, the implementing class, the
 * service interface, the product line and the map id, and the base interface is typed with
 * ProcessRightVo and that service.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessRightVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;
import java.util.ArrayList;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessRightService, served by AutomaticProcessRightServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.right.service.impl.AutomaticProcessRightService", interfaceClass = IAutomaticProcessRightService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessRightService")
public interface IAutomaticProcessRightServiceController extends IBaseServiceBusController<ProcessRightVo, IAutomaticProcessRightService> {

	/**
	 * The whole batch arrives as one JSON array body bound to the list, so many rights go in a
	 * single request and an empty array is still a valid body.
	 */
	@POST
	@Path("/saveProcessRights")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveProcessRights(List<ProcessRightVo> processRights);

	/**
	 * Shares the AutoProcess JSON body with getUserCodeListByProcessRight and
	 * getAutoExeUserCodeByProcessRight, but returns one String instead of a list.
	 */
	@POST
	@Path("/getFirstExeUserCodeByProcessRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getFirstExeUserCodeByProcessRight(AutoProcess autoProcess);

	@POST
	@Path("/getUserCodeListByProcessRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getUserCodeListByProcessRight(AutoProcess autoProcess);

	/**
	 * The process code is the entire request body here, not a named field, unlike
	 * isContainDataByProcessRight, which sends it as the processCode form field.
	 */
	@POST
	@Path("/queryDataByProcessRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryDataByProcessRight(String processCode);

	@POST
	@Path("/isContainDataByProcessRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String isContainDataByProcessRight(@FormParam("processCode") String processCode, @FormParam("dataCode") String dataCode);

	@POST
	@Path("/getAutoExeUserCodeByProcessRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getAutoExeUserCodeByProcessRight(AutoProcess autoProcess);
}
