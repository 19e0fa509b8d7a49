/*
 * Exposes process group management: saving and updating groups, linking processes to groups,
 * deleting groups, and reading the group tree and task node data. Each write operation returns a
 * String from the service. Two operations take form fields and the rest take JSON bodies.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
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

/** The REST face of IAutomaticProcessGroupService, served by AutomaticProcessGroupServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.group.service.impl.AutomaticProcessGroupService", interfaceClass = IAutomaticProcessGroupService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessGroupService")
public interface IAutomaticProcessGroupServiceController extends IBaseServiceBusController<ProcessGroup, IAutomaticProcessGroupService> {

	/**
	 * Takes one ProcessGroup as JSON; batchSaveProcessGroupInfo below handles several at once.
	 */
	@POST
	@Path("/saveProcessGroupInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveProcessGroupInfo(ProcessGroup pg);

	/**
	 * Takes the same body type as saveProcessGroupInfo but is routed to a different service
	 * method.
	 */
	@POST
	@Path("/updateProcessGroupInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessGroupInfo(ProcessGroup pg);

	/**
	 * Also takes a full ProcessGroup as its body.
	 */
	@POST
	@Path("/updateProcessGroupInfoSortIndex")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessGroupInfoSortIndex(ProcessGroup pg);

	/**
	 * Has no parameter and returns the ProcessGroup list built from server-side data.
	 */
	@POST
	@Path("/queryProcessGroupTree")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessGroup> queryProcessGroupTree();

	/**
	 * Form fields are processCode and groupCode, and a missing field reaches the service as null.
	 */
	@POST
	@Path("/updateProcessLinkedGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateProcessLinkedGroup(@FormParam("processCode") String processCode, @FormParam("groupCode") String groupCode);

	/**
	 * isSubProcess is a string form field, not a boolean, so the values it accepts are set by the
	 * service.
	 */
	@POST
	@Path("/queryLinkedProcessByGroupCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoProcess> queryLinkedProcessByGroupCode(@FormParam("groupCode") String groupCode, @FormParam("isSubProcess") String isSubProcess);

	/**
	 * The process code is the raw body, unlike updateProcessLinkedGroup, which uses form fields.
	 */
	@POST
	@Path("/deLinkProcessGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deLinkProcessGroup(String processCode);

	/**
	 * Takes a single group code as the raw body.
	 */
	@POST
	@Path("/deleteProcessGroupAndLinkedProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteProcessGroupAndLinkedProcess(String groupCode);

	/**
	 * Takes a JSON array of codes, whereas deleteProcessGroupAndLinkedProcess takes one code.
	 */
	@POST
	@Path("/deleteProcessGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteProcessGroup(List<String> groupAndSubGroupCodes);

	/**
	 * Takes a JSON array of strings, and how each string is read is decided by the service.
	 */
	@POST
	@Path("/updateProcessGroupSortIndexInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProcessGroupSortIndexInfo(List<String> processCodeAndSortIndex);

	/**
	 * Takes a list of groups and returns a list of the same type.
	 */
	@POST
	@Path("/getTaskNodeAndGetwayData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessGroup> getTaskNodeAndGetwayData(List<ProcessGroup> groupDatas);

	/**
	 * The flag is a raw string body, interpreted by the service.
	 */
	@POST
	@Path("/getTaskNodeAndGetwayDataByParams")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessGroup> getTaskNodeAndGetwayDataByParams(String isMainAndSubProces);

	/**
	 * Parameterless, with the same result type as queryProcessGroupTree.
	 */
	@POST
	@Path("/queryAllEffectProcessGroupAndTaskNode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessGroup> queryAllEffectProcessGroupAndTaskNode();

	/**
	 * The process code is the raw body, and the operation returns one string.
	 */
	@POST
	@Path("/queryProcessGroupCodeStr")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryProcessGroupCodeStr(String processCode);

	/**
	 * Returns string-to-string pairs as a JSON object.
	 */
	@POST
	@Path("/queryAllProcessGroupCodeAndName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryAllProcessGroupCodeAndName();

	/**
	 * The body is a JSON object whose values each bind to a ProcessGroup under a string key.
	 */
	@POST
	@Path("/batchSaveProcessGroupInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String batchSaveProcessGroupInfo(HashMap<String, ProcessGroup> addGroups);
}
