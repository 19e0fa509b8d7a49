/*
 * Declares POST endpoints, all answering in JSON, that write and query BEN_RECORD entries and
 * return status maps of strings to strings. Three endpoints take ITaskLogServiceControllerVo as
 * their JSON body, and four read named URL-encoded form fields. The other two take a bare execute
 * id as the raw body. The @RestfulClient attributes tie the interface to ITaskLogService and name
 * its implementing class as an unchecked string.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.task.service.ITaskLogService;
import com.brabelor.framework.api.task.service.controller.vo.ITaskLogServiceControllerVo;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITaskLogService, served by TaskLogServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.taskdesc.service.impl.TaskLogService", interfaceClass = ITaskLogService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITaskLogService")
public interface ITaskLogServiceController extends IBaseServiceBusController<BEN_RECORD, ITaskLogService> {

	/**
	 * The method is void, so a successful call answers 204 No Content with no body.
	 */
	@POST
	@Path("/insertRecords")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertRecords(ITaskLogServiceControllerVo vo);

	/**
	 * Both identifiers are form fields, as in planCode=P1&executeId=E1, and a field left out binds
	 * as null.
	 */
	@POST
	@Path("/saveRecordsFromBizLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void saveRecordsFromBizLog(@FormParam("planCode") String planCode, @FormParam("executeId") String executeId);

	@POST
	@Path("/querySimpleRecordByExecuteId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> querySimpleRecordByExecuteId(String executeId);

	@POST
	@Path("/queryRecordMailContentByExecuteId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId);

	/**
	 * getTaskStatus takes planCode and executorId as form fields. getSpecTaskStatus takes a JSON
	 * ITaskLogServiceControllerVo, which also carries planCode and executorId. Both return a flat
	 * JSON object of strings.
	 */
	@POST
	@Path("/getTaskStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getTaskStatus(@FormParam("planCode") String planCode, @FormParam("executorId") String executorId);

	@POST
	@Path("/getSpecTaskStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getSpecTaskStatus(ITaskLogServiceControllerVo vo);

	/**
	 * Form field names are case-sensitive, so clients must send cAssCode and tTrade exactly as
	 * written.
	 */
	@POST
	@Path("/getTaskExecuteLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getTaskExecuteLog(@FormParam("cAssCode") String cAssCode, @FormParam("tTrade") String tTrade);

	/**
	 * The result is wrapped in RestfulQueryResult, and the vo's page field, of type PageInation,
	 * is the only paging-typed input this request shape carries.
	 */
	@POST
	@Path("/queryTaskLogGroupResByCondition")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BEN_RECORD> queryTaskLogGroupResByCondition(ITaskLogServiceControllerVo vo);

	/**
	 * This overload of queryRecordMailContentByExecuteId sits at its own path. useLogDetail is a
	 * primitive boolean, so a missing field binds as false, and any value other than a
	 * case-insensitive true also reads as false.
	 */
	@POST
	@Path("/queryRecordMailContentByExecuteId2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BEN_RECORD> queryRecordMailContentByExecuteId(@FormParam("executeId") String executeId, @FormParam("useLogDetail") boolean useLogDetail);
}
