/*
 * Declares POST endpoints for workspaces. They list all workspaces, insert or update one from four
 * strings, save and read right data, read one workspace with its rights, and list workspaces by a
 * parameter map.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceService;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsRightDataVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.WorkSpaceService", interfaceClass=IWorkSpaceService.class, productLine=ProductLine.FAST, serviceMapId="IWorkSpaceService", menuId="")
public interface IWorkSpaceController extends IBaseServiceBusController<WorkSpace, IWorkSpaceService> {

	@POST
	@Path("/queryAllWorkSpaceItemList")
	List<WorkSpace> queryAllWorkSpaceItemList();

	/**
	 * The four strings are positional (code, name, dll, class), so swapping two still compiles but
	 * passes the wrong values.
	 */
	@POST
	@Path("/insertWorkSpace")
	String insertWorkSpace(String workSpacCode, String workSpaceName, String workSpaceDll, String workSpaceClass);

	@POST
	@Path("/updateWorkSpace")
	String updateWorkSpace(String workSpaceCode, String workSpaceName, String workSpaceDll, String workSpaceClass);

	/**
	 * The right data arrives wrapped in one view object.
	 */
	@POST
	@Path("/saveWsRightData")
	String saveWsRightData(SaveWsRightDataVo vo);

	/**
	 * Returns the workspace together with its rights, while the next endpoint returns only the
	 * WorkSpaceRight part.
	 */
	@POST
	@Path("/queryWsInfoWithRightByWsCode")
	WorkSpace queryWsInfoWithRightByWsCode(String wsCode);

	@POST
	@Path("/queryWsRightInfoByWsCode")
	WorkSpaceRight queryWsRightInfoByWsCode(String wsCode);

	/**
	 * The criteria come as a loose map from string keys to objects.
	 */
	@POST
	@Path("/getWorkSpaceRight")
	List<WorkSpace> getWorkSpaceRight(HashMap<String, Object> paraMap);
}
