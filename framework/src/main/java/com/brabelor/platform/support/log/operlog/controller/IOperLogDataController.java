/*
 * Declares the operation-log endpoints as POST routes under an empty class path, so each method's
 * own @Path is its whole route. @RestfulClient pairs the interface with IOperLogDataService, which
 * is also the type argument of IBaseController. Arguments arrive in one of two ways. A method with
 * a single unannotated parameter reads it from the JSON request body. A method with @FormParam
 * parameters reads url-encoded form fields by the names in those annotations. Many methods take an
 * operLogKey, some as a form field and some as the whole body, so a client must match each route's
 * content type.
 */
package com.brabelor.platform.support.log.operlog.controller;

import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.vo.AddSubOperBussInfoVo;
import com.brabelor.framework.log.vo.SetLogInfoVo;
import com.brabelor.platform.support.log.operlog.IOperLogDataService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the oper log data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.operLog.service.impl.OperLogDataService", interfaceClass = IOperLogDataService.class, productLine = ProductLine.FAST)
public interface IOperLogDataController extends IBaseController<IOperLogDataService> {

	@POST
	@Path("/setInfoContent")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setInfoContent() throws Exception;

	/**
	 * Unlike getDataListRes, this returns a bare JSON array instead of the RestfulQueryResult
	 * wrapper.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OperLog> getDataList() throws ServiceException;

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<OperLog> getDataListRes() throws ServiceException;

	/**
	 * dataCode is the entire JSON body, not a named field, so the client sends a JSON string
	 * value.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	OperLog getDataByCode(String dataCode) throws ServiceException;

	/**
	 * The whole SetLogInfoVo binds from the body. This method declares no checked exception, so
	 * any failure reaches the caller as an unchecked error.
	 */
	@POST
	@Path("/setLogInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setLogInfo( SetLogInfoVo vo);

	@POST
	@Path("/getInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BEN_INFO getInfo();

	/**
	 * The oper and operLogKey fields are read by name from a form-encoded body, so a JSON body
	 * would not bind to them.
	 */
	@POST
	@Path("/setOperType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void setOperType(@FormParam("oper") String oper, @FormParam("operLogKey") String operLogKey);

	@POST
	@Path("/setFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void setFunCode(@FormParam("funCode") String funCode, @FormParam("operLogKey") String operLogKey);

	@POST
	@Path("/addSubOperBussInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void addSubOperBussInfo(AddSubOperBussInfoVo vo) throws Exception;

	/**
	 * params travels as a single form string, and any structure inside it is left to the
	 * implementation to parse.
	 */
	@POST
	@Path("/beforOper")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void beforOper(@FormParam("method") String method, @FormParam("params") String params, @FormParam("operLogKey") String operLogKey);

	/**
	 * operResult arrives as a plain form string, not as a typed value.
	 */
	@POST
	@Path("/afterOper")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void afterOper(@FormParam("params") String params, @FormParam("operResult") String operResult, @FormParam("operLogKey") String operLogKey);

	/**
	 * Unlike beforOper and afterOper, the key here is the raw JSON body rather than a form field,
	 * so the client must switch content type between these calls.
	 */
	@POST
	@Path("/exceptionOper")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void exceptionOper(String operLogKey) throws Exception;

	/**
	 * The four log overloads share one Java name, which Java tells apart by parameter list but
	 * HTTP cannot. Each therefore has its own route: /log, /log2, /log3 and /log4.
	 */
	@POST
	@Path("/log")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void log() throws Exception;

	/**
	 * startTime and endTime are plain strings, and this interface imposes no format on them.
	 */
	@POST
	@Path("/log2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void log(@FormParam("startTime") String startTime, @FormParam("endTime") String endTime) throws Exception;

	/**
	 * Sends the key alone as a JSON string body.
	 */
	@POST
	@Path("/log3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void log(String operLogKey) throws Exception;

	/**
	 * Sends the key and the time range together, all as form fields.
	 */
	@POST
	@Path("/log4")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void log(@FormParam("operLogKey") String operLogKey, @FormParam("startTime") String startTime, @FormParam("endTime") String endTime) throws Exception;

	@POST
	@Path("/saveLogBuss")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void saveLogBuss() throws Exception;

	/**
	 * The body binds to the interface type IOperLogPojo rather than to a concrete class.
	 */
	@POST
	@Path("/buildPreparedStatement")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void buildPreparedStatement(IOperLogPojo operLog) throws Exception;

	/**
	 * addOperLogMap and removeOperLogMap each take only the key, as a JSON string body.
	 */
	@POST
	@Path("/addOperLogMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void addOperLogMap(String operLogKey);

	@POST
	@Path("/removeOperLogMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void removeOperLogMap(String operLogKey);
}
