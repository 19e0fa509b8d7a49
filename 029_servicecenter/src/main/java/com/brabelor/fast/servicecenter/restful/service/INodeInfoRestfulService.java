/*
 * Declares two POST endpoints that return a ResultDto as UTF-8 JSON and take their filters as
 * query parameters. One lists nodes by name and address; the other lists applications by IP, port
 * and application code.
 */
package com.brabelor.fast.servicecenter.restful.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * <p>Description: 节点与应用状态的Restful服务，过滤条件为空时不过滤</p>
 */
@Path("")
public interface INodeInfoRestfulService {

	@POST
	@Path("/node/queryAllNode")
	@Produces("application/json;charset=UTF-8")
	ResultDto queryAllNode(@QueryParam("nodeName") String nodeName, @QueryParam("nodeAddress") String nodeAddress);

	@POST
	@Path("/node/queryAllApplication")
	@Produces("application/json;charset=UTF-8")
	ResultDto queryAllApplication(@QueryParam("ip") String ip, @QueryParam("port") String port, @QueryParam("appCode") String appCode);
}
