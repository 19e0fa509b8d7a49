/*
 * Declares six POST endpoints for instance queries, all consuming and producing UTF-8 JSON. Four
 * take a free-form map body, so no type here fixes which keys are accepted. One takes a bare
 * instance id string and one takes nothing. queryByConditionAll wraps its rows in
 * RestfulQueryResult, while the others return plain lists, a single InstanceManager or a String.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IInstanceManagerServiceNew, served by InstanceManagerServiceNewControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.InstanceManagerServiceNew", interfaceClass = IInstanceManagerServiceNew.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IInstanceManagerServiceNew")
public interface IInstanceManagerServiceNewController extends IBaseServiceBusController<InstanceManager, IInstanceManagerServiceNew> {

	/**
	 * HashMap<String, Object> lets each value be any JSON value, string, number, array or object,
	 * bound to whatever Java type the JSON reader picks, so the service has to check types itself.
	 */
	@POST
	@Path("/queryMutiInstance")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> queryMutiInstance(HashMap<String, Object> paramMap);

	@POST
	@Path("/querySingleInstance")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> querySingleInstance(HashMap<String, Object> paramMap);

	/**
	 * Same map body as the list queries, but the rows come back inside a RestfulQueryResult
	 * instead of a bare list.
	 */
	@POST
	@Path("/queryByConditionAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InstanceManager> queryByConditionAll(HashMap<String, Object> paramMap);

	@POST
	@Path("/queryProcessInstanceDataByParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> queryProcessInstanceDataByParam(HashMap<String, Object> paramMap);

	/**
	 * procInstId is the whole request body, not a field inside a JSON object, and a single
	 * InstanceManager is returned rather than a list.
	 */
	@POST
	@Path("/queryLaterstRunningTaskByProcInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InstanceManager queryLaterstRunningTaskByProcInstId(String procInstId);

	/**
	 * Takes no input and hands back the time as a String, so callers get text, not a date type,
	 * and parse it themselves.
	 */
	@POST
	@Path("/getServerCurrentTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerCurrentTime();
}
