/*
 * Exposes import-group maintenance as POST endpoints routed to the group data service named in the
 * client annotation. It covers copying, deleting, listing, reading and updating groups, the
 * configurations under them, their files and their paths. Calls keyed by group or configuration
 * code mostly read form fields. List updates and single-string lookups read the JSON body. The
 * Java overloads of deleteByCode and getCfgGroupInfo each get a numbered path, because JAX-RS
 * matches on the path.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroup;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupFile;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupPath;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import com.brabelor.uco.dataintegration.support.dataservice.service.imp.IImpCfgGroupDataService;
import com.brabelor.uco.dataintegration.support.vo.CopyCfgInfoVo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.imp.impgroup.dataservice.ImpCfgGroupDataServiceImpl", interfaceClass = IImpCfgGroupDataService.class, productLine = ProductLine.FAST, serviceMapId = "IImpCfgGroupDataService")
public interface IImpCfgGroupDataController extends IBaseServiceBusController<ImpCfgGroup, IImpCfgGroupDataService> {

	/**
	 * srcPort and targetPort come from form fields, and either is null when the field is left out.
	 */
	@POST
	@Path("/copyByPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String copyByPort(@FormParam("srcPort") String srcPort, @FormParam("targetPort") String targetPort);

	/**
	 * The configuration codes come as a JSON array. The method is void, so the response has no
	 * content.
	 */
	@POST
	@Path("/checkTempTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void checkTempTable(List<String> cfgList);

	/**
	 * The body is deserialized into a CopyCfgInfoVo.
	 */
	@POST
	@Path("/copyCfgInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String copyCfgInfo(CopyCfgInfoVo copyCfgInfoVo);

	/**
	 * rootGroupCode is the whole body as a string. Any checked exception is declared and passes
	 * out of this layer.
	 */
	@POST
	@Path("/deleteByGroupCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByGroupCode(String rootGroupCode) throws Exception;

	/**
	 * The JSON-body form of deleteByCode reads the group code as the raw body string. The
	 * form-field overload below needs a separate path.
	 */
	@POST
	@Path("/deleteByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByCode(String groupCode) throws Exception;

	/**
	 * This overload sits at /deleteByCode2 and reads groupCode and isGroup as form fields. isGroup
	 * stays a string, and nothing here converts it to a boolean.
	 */
	@POST
	@Path("/deleteByCode2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteByCode(@FormParam("groupCode") String groupCode, @FormParam("isGroup") String isGroup) throws Exception;

	/**
	 * This has the same form inputs as getAllEnableCfgList at a separate path. array_Port_code
	 * arrives as one string, and nothing here splits it.
	 */
	@POST
	@Path("/getAllEnableCfgListWithFastRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ImportOperItem> getAllEnableCfgListWithFastRight(@FormParam("array_Port_code") String array_Port_code, @FormParam("showEmpty") String showEmpty);

	@POST
	@Path("/getAllEnableCfgList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ImportOperItem> getAllEnableCfgList(@FormParam("array_Port_code") String array_Port_code, @FormParam("showEmpty") String showEmpty);

	@POST
	@Path("/getAllGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ImpCfgGroup> getAllGroup();

	/**
	 * Both codes come from form fields.
	 */
	@POST
	@Path("/getCfgGroupFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ImpCfgGroupFile getCfgGroupFile(@FormParam("groupCode") String groupCode, @FormParam("cfgCode") String cfgCode);

	@POST
	@Path("/getCfgGroupFileByGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String,ImpCfgGroupFile> getCfgGroupFileByGroup(String groupCode);

	/**
	 * The two-argument version of getCfgGroupInfo. The three-argument overload at
	 * /getCfgGroupInfo2 also reads portCodes.
	 */
	@POST
	@Path("/getCfgGroupInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ImpCfgGroup getCfgGroupInfo(@FormParam("groupCode") String groupCode, @FormParam("cfgCode") String cfgCode);

	@POST
	@Path("/getCfgGroupInfo2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ImpCfgGroup getCfgGroupInfo(@FormParam("groupCode") String groupCode, @FormParam("cfgCode") String cfgCode, @FormParam("portCodes") String portCodes);

	@POST
	@Path("/getCfgGroupInfoWithFlag")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ImpCfgGroup> getCfgGroupInfoWithFlag(@FormParam("groupCode") String groupCode, @FormParam("isExecute") String isExecute);

	/**
	 * date and offset are both plain strings here. Nothing converts or checks them at this layer.
	 */
	@POST
	@Path("/getDay")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String getDay(@FormParam("date") String date, @FormParam("offset") String offset, @FormParam("hdayCode") String hdayCode, @FormParam("hdayType") String hdayType);

	/**
	 * groups is the whole body string. The result maps each string key to a list of groups.
	 */
	@POST
	@Path("/getExeCfgGroupsInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String,List<ImpCfgGroup>> getExeCfgGroupsInfo(String groups);

	/**
	 * The list is read from a JSON array body. The map returned is serialized as a JSON object.
	 */
	@POST
	@Path("/getGroupCodesByCfgCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String,String> getGroupCodesByCfgCodes(List<String> cfgCodes) throws Exception;

	@POST
	@Path("/queryGroupCodeByCFGCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryGroupCodeByCFGCode(String cfgCode) throws Exception;

	@POST
	@Path("/updateList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateList(List<ImpCfgGroup> pojoList) throws Exception;

	@POST
	@Path("/updateCheckInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateCheckInfo(List<ImportOperItem> itemList) throws Exception;

	@POST
	@Path("/updateDefPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateDefPath(List<ImpCfgGroupPath> list) throws Exception;

	/**
	 * fileNames is one form field holding a single string. Any splitting of it into separate names
	 * is left to the implementation.
	 */
	@POST
	@Path("/updateFileList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateFileList(@FormParam("groupCode") String groupCode, @FormParam("cfgCode") String cfgCode, @FormParam("fileNames") String fileNames) throws Exception;

	@POST
	@Path("/updateByGroupMultiSelect")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateByGroupMultiSelect(List<ImpCfgGroup> pojoList);

	/**
	 * Takes a JSON array of ImportOperItem.
	 */
	@POST
	@Path("/deleteByGroupAndCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByGroupAndCfg(List<ImportOperItem> pojoList);

	/**
	 * portCodes is the raw body as one string.
	 */
	@POST
	@Path("/getAllGroupFilterPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ImpCfgGroup> getAllGroupFilterPort(String portCodes);
}
