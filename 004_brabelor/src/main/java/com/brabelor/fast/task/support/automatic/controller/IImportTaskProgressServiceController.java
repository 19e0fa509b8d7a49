/*
 * Declares three POST endpoints about import-task progress, each producing a UTF-8 JSON list. One
 * takes no input, one takes a flat string-to-string map and one an ImportTaskProgressVo, the last
 * two as JSON bodies. The @RestfulClient attributes name the service interface, its implementing
 * class and the map id, and the base interface is typed with AutoProcess.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.service.IImportTaskProgressService;
import com.brabelor.fast.task.support.automatic.pojo.AutoImportInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.vo.ImportTaskProgressVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IImportTaskProgressService, served by ImportTaskProgressServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.ImportTaskProgressService", interfaceClass = IImportTaskProgressService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IImportTaskProgressService")
public interface IImportTaskProgressServiceController extends IBaseServiceBusController<AutoProcess, IImportTaskProgressService> {

	/**
	 * Takes no parameter, so nothing from the request body reaches the method even though JSON is
	 * declared as the accepted type.
	 */
	@POST
	@Path("/queryImportTaskProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcess> queryImportTaskProcess();

	/**
	 * The body binds to HashMap<String, String>, so it fits a flat JSON object whose values are
	 * strings; nested objects or arrays do not fit that type.
	 */
	@POST
	@Path("/queryImportTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoImportInterface> queryImportTask(HashMap<String, String> paramsMap);

	/**
	 * Returns DataImpInterfaceInfo rows, a different element type from both the AutoProcess base
	 * type and queryImportTask's AutoImportInterface.
	 */
	@POST
	@Path("/queryDataImpFileListByGroupInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(ImportTaskProgressVo importTaskProgressVo);
}
