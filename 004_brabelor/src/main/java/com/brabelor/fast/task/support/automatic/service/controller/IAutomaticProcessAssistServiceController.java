/*
 * Gives POST read routes for process instances, process node info and an asset tree. The two
 * filtered queries follow one pattern: a JSON object body with string keys and string values
 * becomes a HashMap that selects the rows. The interface extends IBaseController typed only on
 * IAutomaticProcessAssistService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.ProcessNodeInfo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessAssistService;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessAssistService, served by AutomaticProcessAssistServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutomaticProcessAssistService", interfaceClass = IAutomaticProcessAssistService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessAssistService")
public interface IAutomaticProcessAssistServiceController extends IBaseController<IAutomaticProcessAssistService> {

	/**
	 * Each key and value in the JSON body must be a string to bind into paramMap. The result is a
	 * list of ProcessInstance.
	 */
	@POST
	@Path("/queryProcessInstanceByParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstance> queryProcessInstanceByParams(HashMap<String, String> paramMap);

	/**
	 * Uses the same string-map body as the instance query but returns ProcessNodeInfo entries.
	 */
	@POST
	@Path("/queryNodeInfoByParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessNodeInfo> queryNodeInfoByParams(HashMap<String, String> paramMap);

	/**
	 * Declares no entity parameter and returns the whole asset tree as FastAssetsTree_A nodes.
	 */
	@POST
	@Path("/queryAssetTreeWithLeafNode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FastAssetsTree_A> queryAssetTreeWithLeafNode();
}
