/*
 * Exposes interface-port queries and merge-setting maintenance as POST endpoints bound to the
 * interface port service named in the client annotation. Filters travel either as typed view
 * objects in a JSON body or as named form fields. Several Java overloads, such as getPortCodeList,
 * queryInterfacePorts, getMulExpByPorts, getExpSetByPort and queryAllReportInterfacePort, are
 * separated by numbered paths, because JAX-RS dispatches on the path. Map results come back as
 * JSON objects keyed by string.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.CashAcc;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.MergeCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.OrgMgr;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IInterfacePortService;
import com.brabelor.uco.dataintegration.support.vo.BaseQueryInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.GetPortCodeSetVo;
import com.brabelor.uco.dataintegration.support.vo.QueryAllInterfacePortsStrVo;
import com.brabelor.uco.dataintegration.support.vo.QueryAllInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.QueryInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.UpdateInterfacePortExpDateVo;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The type arguments make InterfacePort the entity type and the interface port service the backend
 * for the base controller.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.InterfacePortService", interfaceClass = IInterfacePortService.class, productLine = ProductLine.FAST, serviceMapId = "IInterfacePortService")
public interface IInterfacePortController extends IBaseServiceBusController<InterfacePort, IInterfacePortService> {

	/**
	 * The filter is a view object read from the JSON body, and checked exceptions are declared.
	 */
	@POST
	@Path("/getPortCodeSet")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfacePort> getPortCodeSet(GetPortCodeSetVo getPortCodeSetVo) throws Exception;

	@POST
	@Path("/getInterfacePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InterfacePort getInterfacePort(String reportCode);

	/**
	 * This overload takes the base query view object. The overload at /queryInterfacePorts2 takes
	 * a different view-object type, and JAX-RS cannot choose between them by body type alone.
	 */
	@POST
	@Path("/queryInterfacePorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, InterfacePort> queryInterfacePorts(BaseQueryInterfacePortsVo baseQueryInterfacePortsVo);

	@POST
	@Path("/queryInterfacePorts2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, InterfacePort> queryInterfacePorts(QueryInterfacePortsVo queryInterfacePortsVo) throws Exception;

	@POST
	@Path("/getProductNum")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getProductNum(String portCode) throws Exception;

	@POST
	@Path("/queryPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryPlanCode(String portCode) throws Exception;

	@POST
	@Path("/queryDefaultInterfacePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InterfacePort queryDefaultInterfacePort(String reportCode) throws Exception;

	/**
	 * There are three getPortCodeList overloads: this one with three form fields,
	 * /getPortCodeList2 with two, and /getPortCodeList3 with a JSON body string.
	 */
	@POST
	@Path("/getPortCodeList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getPortCodeList(@FormParam("reportCode") String reportCode, @FormParam("c_catalog_code") String c_catalog_code, @FormParam("c_page_name") String c_page_name);

	@POST
	@Path("/getPortCodeList2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getPortCodeList(@FormParam("reportCode") String reportCode, @FormParam("c_page_name") String c_page_name);

	/**
	 * bizDate is a plain form string, so any date format is left for the implementation to read.
	 */
	@POST
	@Path("/queryInterfacePortByReportCodePortCodeCataCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	InterfacePort queryInterfacePortByReportCodePortCodeCataCode(@FormParam("reportCode") String reportCode, @FormParam("portCode") String portCode, @FormParam("catalogCode") String catalogCode, @FormParam("bizDate") String bizDate);

	@POST
	@Path("/getCacodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OrgMgr> getCacodes() throws Exception;

	@POST
	@Path("/getMergCfgListByInterfacePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<MergeCfg> getMergCfgListByInterfacePort(InterfacePort interfacePort);

	@POST
	@Path("/updateMergeCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateMergeCfg(List<MergeCfg> cfgList);

	/**
	 * relaId is the raw body string.
	 */
	@POST
	@Path("/deleteMergeCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteMergeCfg(String relaId);

	@POST
	@Path("/getPortCodeList3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPortCodeList(String reportCode);

	@POST
	@Path("/getSzInterfacePorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<InterfacePort> getSzInterfacePorts(@FormParam("reportCode") String reportCode, @FormParam("c_catalog_code") String c_catalog_code, @FormParam("c_page_name") String c_page_name);

	/**
	 * JAX-RS matches path text exactly, so this capitalized path must be called as written. The
	 * void return gives an empty response.
	 */
	@POST
	@Path("/UpdateInterfacePortExpDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void UpdateInterfacePortExpDate(UpdateInterfacePortExpDateVo updateInterfacePortExpDateVo);

	/**
	 * A JSON array of port codes comes in. The overload at /getMulExpByPorts2 takes a view object
	 * instead.
	 */
	@POST
	@Path("/getMulExpByPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getMulExpByPorts(List<String> ports) throws Exception;

	@POST
	@Path("/getMulExpByPorts2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getMulExpByPorts(QueryInterfacePortsVo queryInterfacePortsVo);

	@POST
	@Path("/getMergeSetting")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getMergeSetting(QueryInterfacePortsVo queryInterfacePortsVo) throws Exception;

	@POST
	@Path("/getExpSetByPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getExpSetByPort(String port) throws Exception;

	/**
	 * The form-field overload of getExpSetByPort reads four named fields. Any that are missing
	 * arrive as null.
	 */
	@POST
	@Path("/getExpSetByPort2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getExpSetByPort(@FormParam("c_catalog_code") String c_catalog_code, @FormParam("c_page_name") String c_page_name, @FormParam("portCode") String portCode, @FormParam("reportCode") String reportCode);

	@POST
	@Path("/queryAllReportInterfacePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfacePort> queryAllReportInterfacePort(QueryAllInterfacePortsVo queryAllInterfacePortsVo);

	/**
	 * This overload at /queryAllReportInterfacePort2 takes the string-based view object, while the
	 * plain path takes the other view-object type.
	 */
	@POST
	@Path("/queryAllReportInterfacePort2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfacePort> queryAllReportInterfacePort(QueryAllInterfacePortsStrVo queryAllInterfacePortsStrVo);

	/**
	 * portCode and accType come from form fields, and the result is a list of CashAcc.
	 */
	@POST
	@Path("/getDataListByPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<CashAcc> getDataListByPortCode(@FormParam("portCode") String portCode, @FormParam("accType") String accType) throws Exception;
}
