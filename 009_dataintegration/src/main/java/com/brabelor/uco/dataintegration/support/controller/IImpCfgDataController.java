/*
 * Exposes import-configuration maintenance as POST endpoints routed to the import configuration
 * service named in the client annotation. Single codes, code lists, whole configuration objects
 * and view objects travel as JSON bodies. Renaming and user or post lookups use form fields
 * instead. Several mutating calls return void, so the caller gets an empty response and no result
 * value.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgDataService;
import com.brabelor.uco.dataintegration.support.vo.ImpCfgDatasVo;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.imp.impcfg.service.impl.ImpCfgDataService", interfaceClass = IImpCfgDataService.class, productLine = ProductLine.FAST, serviceMapId = "IImpCfgDataService")
public interface IImpCfgDataController extends IBaseServiceBusController<ImpCfg, IImpCfgDataService> {

	@POST
	@Path("/getCfgByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ImpCfg getCfgByCode(String code);

	@POST
	@Path("/insertByImpCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertByImpCfg(ImpCfg baseBean);

	/**
	 * The method is void, so a JAX-RS call here answers with no content. The three arguments come
	 * from form fields of the same names.
	 */
	@POST
	@Path("/modifyImpCfgName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void modifyImpCfgName(@FormParam("cfgName") String cfgName, @FormParam("cfgCode") String cfgCode, @FormParam("prefix") String prefix);

	/**
	 * cfgStr is the raw body as one string. A checked exception thrown by the implementation is
	 * not caught here.
	 */
	@POST
	@Path("/deleteByCfgStr")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteByCfgStr(String cfgStr) throws Exception;

	/**
	 * This has the same list-of-codes input as getCfgByCodes. Only its path and the implementation
	 * tell the two apart.
	 */
	@POST
	@Path("/getCfgByCodesIgnoreStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ImpCfg> getCfgByCodesIgnoreStatus(List<String> list);

	@POST
	@Path("/getCfgByCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ImpCfg> getCfgByCodes(List<String> list);

	/**
	 * userCode and postCode come from form fields, and either is null if it is absent.
	 */
	@POST
	@Path("/getCfgInfoList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ImpCfg> getCfgInfoList(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode) throws Exception;

	/**
	 * The JSON array of codes becomes a list. The method returns nothing to the caller.
	 */
	@POST
	@Path("/updateToUnuseable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateToUnuseable(List<String> reportCodeLists);

	/**
	 * The list of configuration objects comes in the body. The result is returned as a string.
	 */
	@POST
	@Path("/updateStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateStatus(List<ImpCfg> pojoList) throws Exception;

	@POST
	@Path("/getDeployReport")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDeployReport();

	@POST
	@Path("/queryAllImpCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ImpCfg> queryAllImpCfg();

	@POST
	@Path("/delCustomCfgByReportCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void delCustomCfgByReportCodes(List<String> reportCodeLists);

	/**
	 * The result is declared as a concrete HashMap, serialized as a JSON object of string pairs.
	 */
	@POST
	@Path("/getAllCfgName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String,String> getAllCfgName() throws Exception;

	/**
	 * paraDict is a JSON object read into a string-to-string map, so non-string JSON values depend
	 * on how the provider converts them.
	 */
	@POST
	@Path("/getRunLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getRunLog(HashMap<String,String> paraDict);

	/**
	 * This and updateImpCfgInfo both take the same view-object body. They differ only in path and
	 * implementation.
	 */
	@POST
	@Path("/createNewImpCfg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createNewImpCfg(ImpCfgDatasVo impCfgDatasVo);

	@POST
	@Path("/updateImpCfgInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateImpCfgInfo(ImpCfgDatasVo impCfgDatasVo);
}
