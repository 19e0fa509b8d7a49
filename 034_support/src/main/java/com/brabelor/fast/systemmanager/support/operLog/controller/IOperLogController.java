/*
 * Declares the operation log endpoints: saving an entry by type or from a key-value map, reading
 * logs by id, by data id, or by function code and data id, fetching detail and sub-detail text,
 * building a LogbasePojo from an OperLog, and comparing a record's field values as
 * OperLogDataCompare rows. It extends IBaseServiceBusController typed on OperLog and
 * IOperLogService, and @RestfulClient binds it to the OperLogService implementation under
 * serviceId osgi-fast. Most methods declare Exception or YssException, so callers must handle
 * checked failures.
 */
package com.brabelor.fast.systemmanager.support.operLog.controller;

import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDataCompare;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogService;
import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.log.OperLog;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.operLog.service.impl.OperLogService", interfaceClass=IOperLogService.class, productLine=ProductLine.FAST, serviceMapId="IOperLogService", menuId="")
public interface IOperLogController extends IBaseServiceBusController<OperLog, IOperLogService> {

	@POST
	@Path("/getOperLogDataCompare")
	List<OperLogDataCompare> getOperLogDataCompare(String funCode, String operDataId) throws Exception;

	@POST
	@Path("/getLogDetailInfo")
	String getLogDetailInfo(String id) throws Exception;

	@POST
	@Path("/saveOperLogByType")
	String saveOperLogByType(String operType, String funCode, String json) throws Exception;

	/**
	 * Same as the three-argument form plus isOperSuccess, passed as a String.
	 */
	@POST
	@Path("/saveOperLogByType")
	String saveOperLogByType(String operType, String funCode, String json, String isOperSuccess) throws Exception;

	/**
	 * The map's keys and values are Strings; which keys are needed is left to the service.
	 */
	@POST
	@Path("/saveOperLog")
	String saveOperLog(HashMap<String, String> logInfo);

	@POST
	@Path("/getLogDetailSubInfo")
	List<String> getLogDetailSubInfo(String id) throws Exception;

	@POST
	@Path("/getLogDataList")
	LogbasePojo getLogDataList(String id) throws Exception;

	@POST
	@Path("/getSubLogDetailInfo")
	LogbasePojo getSubLogDetailInfo(String id) throws Exception;

	@POST
	@Path("/getOperLogByDataId")
	List<OperLog> getOperLogByDataId(String operDataId) throws Exception;

	@POST
	@Path("/getOperLogByFuncAndDataId")
	List<OperLog> getOperLogByFuncAndDataId(String funCode, String operDataId) throws YssException;

	@POST
	@Path("/getOperLogById")
	OperLog getOperLogById(String id) throws YssException;

	@POST
	@Path("/buildLogbasePojo")
	LogbasePojo buildLogbasePojo(OperLog operLog) throws YssException;
}
