/*
 * Declares the REST client for BasicDefine data. @RestfulClient binds it to
 * IBasicDefineDataService on service osgi-fast in the FAST product line, and
 * IBaseServiceBusController supplies the inherited endpoints. Every method here is a POST under
 * its own path and answers JSON. Most take a JSON body, but updateDesc, updateExportRate,
 * isFileName and queryBasicDefineFormParamList take form-encoded fields instead. Java overloads
 * get distinct paths through a trailing 2.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.dataservice.service.IBasicDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineMap;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineDeployVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineReadmeVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineUnDeployVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineUnReadmeVo;
import com.brabelor.uco.dataintegration.support.vo.GetFileInfoVo;
import com.brabelor.uco.dataintegration.support.vo.SaveBasicDefineFormParamVo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.BasicDefineDataService", interfaceClass = IBasicDefineDataService.class, productLine = ProductLine.FAST, serviceMapId = "IBasicDefineDataService")
public interface IBasicDefineDataController extends IBaseServiceBusController<BasicDefine, IBasicDefineDataService> {

	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap();

	/**
	 * This overload of getKeyConvertMap is reached only through /getKeyConvertMap2; the key list
	 * travels as a JSON array in the body.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> listKey);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> getDataList();

	/**
	 * Returns BasicDefine rows wrapped in RestfulQueryResult, where /getDataList returns a bare
	 * List.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BasicDefine> getDataListRes();

	/**
	 * The one unannotated parameter is the request entity, so dataCode is sent as a JSON string
	 * body, not as a query or form field.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BasicDefine getDataByCode(String dataCode);

	@POST
	@Path("/deploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deploy(BasicDefineDeployVo basicDefineDeployVo) throws Exception;

	/**
	 * Second deploy overload: /deploy takes a BasicDefineDeployVo and /deploy2 a
	 * BasicDefineReadmeVo, so a client must post to the path that matches the body it sends.
	 */
	@POST
	@Path("/deploy2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deploy(BasicDefineReadmeVo basicDefineReadmeVo) throws Exception;

	@POST
	@Path("/queryBasicDefineByRepCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BasicDefine queryBasicDefineByRepCode(String reportCode);

	@POST
	@Path("/getReportFilePathByCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> getReportFilePathByCodes(List<String> codes);

	@POST
	@Path("/getDeployReport")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDeployReport();

	@POST
	@Path("/updateStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateStatus(List<BasicDefine> pojoList) throws Exception;

	@POST
	@Path("/queryAllBasicDefine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> queryAllBasicDefine();

	@POST
	@Path("/queryDetailBasicDefine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> queryDetailBasicDefine(List<String> expCodes);

	/**
	 * Here the no-argument queryDetailBasicDefine is the one at the suffixed path, while the
	 * list-taking form holds /queryDetailBasicDefine; the 2 does not mean more arguments.
	 */
	@POST
	@Path("/queryDetailBasicDefine2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> queryDetailBasicDefine();

	/**
	 * expCodes goes as a JSON array body, as it does for /queryDetailBasicDefine.
	 */
	@POST
	@Path("/queryDetailBasicDefineIgnoreStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BasicDefine> queryDetailBasicDefineIgnoreStatus(List<String> expCodes);

	@POST
	@Path("/queryRepCodeMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> queryRepCodeMap(List<String> array);

	@POST
	@Path("/unDeploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void unDeploy(BasicDefineUnDeployVo basicDefineUnDeployVo) throws Exception;

	/**
	 * Pairs with /unDeploy the way /deploy2 pairs with /deploy: BasicDefineUnDeployVo there,
	 * BasicDefineUnReadmeVo here.
	 */
	@POST
	@Path("/unDeploy2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void unDeploy(BasicDefineUnReadmeVo basicDefineUnReadmeVo) throws Exception;

	@POST
	@Path("/delCustomCfgByReportCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void delCustomCfgByReportCodes(List<String> reportCodeLists);

	@POST
	@Path("/updateDesc")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateDesc(@FormParam("reportCode") String reportCode, @FormParam("desc") String desc);

	@POST
	@Path("/updateExportRate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateExportRate(@FormParam("reportCode") String reportCode, @FormParam("exportRate") String exportRate);

	@POST
	@Path("/updateToUnuseable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateToUnuseable(BasicDefine basePojo);

	/**
	 * Returns BasicDefine values in a Map keyed by String. /findBasicDefineByReportCode takes the
	 * same kind of list but returns a BasicDefineMap instead.
	 */
	@POST
	@Path("/selectBasicDefineByReportCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, BasicDefine> selectBasicDefineByReportCode(List<String> reportCodes);

	@POST
	@Path("/findBasicDefineByReportCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BasicDefineMap findBasicDefineByReportCode(List<String> reportCodes);

	@POST
	@Path("/queryResDetailBasicDefine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BasicDefine> queryResDetailBasicDefine();

	@POST
	@Path("/getFileInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getFileInfo(GetFileInfoVo getFileInfoVo) throws Exception;

	/**
	 * Takes four form fields. portCodes is one String field, and nothing in this interface splits
	 * it.
	 */
	@POST
	@Path("/isFileName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> isFileName(@FormParam("c_catalog_code") String c_catalog_code, @FormParam("c_page_name") String c_page_name, @FormParam("c_report_code") String c_report_code, @FormParam("portCodes") String portCodes) throws Exception;

	@POST
	@Path("/queryBasicDefineFormParamList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<BasicDefineFormParam> queryBasicDefineFormParamList(@FormParam("pageName") String pageName, @FormParam("catalogCode") String catalogCode, @FormParam("reportCode") String reportCode);

	/**
	 * Saving goes through a SaveBasicDefineFormParamVo JSON body, whereas
	 * /queryBasicDefineFormParamList reads with form fields and returns BasicDefineFormParam
	 * objects.
	 */
	@POST
	@Path("/saveBasicDefineFormParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveBasicDefineFormParam(SaveBasicDefineFormParamVo saveBasicDefineFormParamVo);
}
