/*
 * Declares the REST endpoints for reaching a node's log service; every method takes form-encoded
 * POST parameters and answers as JSON, and the RestfulClient annotation binds the interface to
 * ServiceCenterLogServiceImpl. Each path parameter is relative to the node's log directory and
 * uses backslash separators.
 */
package com.brabelor.fast.servicecenter.support.remote.log.controller;

import com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 服务中心日志 REST接口，路径均相对于本节点的日志目录
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl",
		interfaceClass = IServiceCenterLogService.class, productLine = ProductLine.FAST, serviceMapId = "ServiceCenterLogService")
public interface IServiceCenterLogController extends IBaseController<IServiceCenterLogService> {

	/**
	 * folderPath only filters: the result lists every .log file under the log directory whose
	 * relative path contains it, comma separated.
	 */
	@POST
	@Path("/getLogTree")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String getLogTree(@FormParam("folderPath") String folderPath);

	@POST
	@Path("/getLogContentByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String getLogContentByPath(@FormParam("filePath") String filePath);

	/**
	 * startLine is a block index, not a line number: block n covers the n-th 1 MiB of the file.
	 */
	@POST
	@Path("/getLogFileByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans getLogFileByPath(@FormParam("filePath") String filePath, @FormParam("startLine") int startLine);

	/**
	 * Returns the number of 1 MiB blocks, which bounds the startLine values worth requesting.
	 */
	@POST
	@Path("/getLogFileLengthByPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	int getLogFileLengthByPath(@FormParam("filePath") String filePath);

	@POST
	@Path("/compressFolder")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String compressFolder(@FormParam("filePath") String filePath);

	/**
	 * Deletes a file, or a directory only if it is empty, and returns "true" or "false".
	 */
	@POST
	@Path("/deleteFileAbs")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteFileAbs(@FormParam("filePath") String filePath);
}
