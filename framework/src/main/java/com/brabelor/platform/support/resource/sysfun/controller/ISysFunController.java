/*
 * Exposes system-function and menu queries and edits as POST routes under an empty class path,
 * paired with ISysFunService by @RestfulClient. Many routes return RestfulQueryResult where the
 * matching ISysFunService method returns QueryRes. Methods that need several values take either
 * form fields or one of the Get...Vo beans, because only one JSON body parameter can bind.
 */
package com.brabelor.platform.support.resource.sysfun.controller;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.resource.sysfun.pojo.SysMenu;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.platform.support.resource.sysfun.vo.GetFunByClsViaUserAndPostVo;
import com.brabelor.platform.support.resource.sysfun.vo.GetPostCodesByCondVo;
import com.brabelor.platform.support.resource.sysfun.vo.GetSysMenuByFunCodesVo;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the sys fun service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.sysfun.service.impl.SysFunService", interfaceClass = ISysFunService.class, productLine = ProductLine.FAST)
public interface ISysFunController extends IBaseController<ISysFunService> {

	/**
	 * The whole JSON object binds to a HashMap<String, Object>, so keys are free-form and values
	 * arrive as whatever types the JSON provider produces.
	 */
	@POST
	@Path("/getFunByCls")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getFunByCls(HashMap<String, Object> paraMap);

	/**
	 * The VO bundles the paraMap, userCode and postCodes that
	 * ISysFunService.getFunByClsViaUserAndPost takes separately.
	 */
	@POST
	@Path("/getFunByClsViaUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getFunByClsViaUserAndPost(GetFunByClsViaUserAndPostVo getFunByClsViaUserAndPostVo);

	/**
	 * getInterfaceFun, getClearInterfaceFun, getReportFun and getFunByType share this shape: a
	 * free-form condition map in, a RestfulQueryResult<SysFun> out.
	 */
	@POST
	@Path("/getInterfaceFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getInterfaceFun(HashMap<String, Object> paraMap);

	@POST
	@Path("/getClearInterfaceFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getClearInterfaceFun(HashMap<String, Object> paraMap);

	@POST
	@Path("/getReportFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getReportFun(HashMap<String, Object> paraMap);

	@POST
	@Path("/getFunByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getFunByType(HashMap<String, Object> paraMap);

	/**
	 * The JSON array of functions is the body, and nothing is returned.
	 */
	@POST
	@Path("/update")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void update(List<SysFun> listFun);

	/**
	 * Takes no arguments and returns nothing.
	 */
	@POST
	@Path("/deleteDef")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteDef();

	/**
	 * The form field is named postCode, while the service method names it postCodes.
	 */
	@POST
	@Path("/getFunByUserCodeAndPostCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<SysFun> getFunByUserCodeAndPostCode(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

	@POST
	@Path("/getAllFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getAllFun();

	/**
	 * funCode is the raw JSON string body.
	 */
	@POST
	@Path("/getMenuAppCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getMenuAppCode(String funCode);

	/**
	 * The form fields appCodes and bizCodes correspond by position to the service's funPlanApp and
	 * funPlanBiz parameters.
	 */
	@POST
	@Path("/getSysMenuForBatchAudit")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<SysMenu> getSysMenuForBatchAudit(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode, @FormParam("appCodes") String appCodes, @FormParam("bizCodes") String bizCodes);

	@POST
	@Path("/getSysMenuByUserCodeAndPostCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<SysMenu> getSysMenuByUserCodeAndPostCode(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

	/**
	 * The whole GetSysMenuByFunCodesVo binds from the JSON body.
	 */
	@POST
	@Path("/getSysMenuByFunCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysMenu> getSysMenuByFunCodes(GetSysMenuByFunCodesVo getSysMenuByFunCodesVo);

	/**
	 * Form-encoded, with the same two fields as getSysMenuByUserCodeAndPostCode.
	 */
	@POST
	@Path("/getCommonReport")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<SysMenu> getCommonReport(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

	@POST
	@Path("/getRecycleFuns")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getRecycleFuns();

	/**
	 * postCode is the raw JSON string body.
	 */
	@POST
	@Path("/getNotInPostSysFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SysFun> getNotInPostSysFun(String postCode);

	/**
	 * right is the raw JSON string body, and the result is a list of function codes.
	 */
	@POST
	@Path("/getAllFunCodesWithRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllFunCodesWithRight(String right);

	@POST
	@Path("/getFunWithOpera")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getFunWithOpera();

	/**
	 * deleteOpera and insertOpera each take the full list of functions as a JSON array body.
	 */
	@POST
	@Path("/deleteOpera")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteOpera(List<SysFun> list);

	@POST
	@Path("/insertOpera")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertOpera(List<SysFun> list);

	/**
	 * Unlike customUpdateWithReturn, this returns nothing and declares no checked exception.
	 */
	@POST
	@Path("/customUpdate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void customUpdate(List<SysFun> list);

	@POST
	@Path("/customDelete")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void customDelete(List<SysFun> list);

	/**
	 * The VO carries a function code and a list of post codes.
	 */
	@POST
	@Path("/getPostCodesByCond")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPostCodesByCond(GetPostCodesByCondVo getPostCodesByCondVo);

	/**
	 * The answer comes back as a String.
	 */
	@POST
	@Path("/isOldVersion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isOldVersion();

	@POST
	@Path("/getWebSysMenu")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getWebSysMenu();

	/**
	 * funCode is the raw body. Failures surface as the declared Exception.
	 */
	@POST
	@Path("/getFunByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SysFun getFunByCode(String funCode) throws Exception;

	@POST
	@Path("/updateFunUrl")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateFunUrl(List<SysFun> sysFun);

	@POST
	@Path("/getAllFunMenu")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getAllFunMenu();

	@POST
	@Path("/queryAllDisableFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> queryAllDisableFun();

	/**
	 * Takes the same list as customUpdate, but returns a String and may throw Exception.
	 */
	@POST
	@Path("/customUpdateWithReturn")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String customUpdateWithReturn(List<SysFun> list) throws Exception;

	/**
	 * Form-encoded, reading the userCode and menuId fields by name.
	 */
	@POST
	@Path("/getNVerify")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String getNVerify(@FormParam("userCode") String userCode, @FormParam("menuId") String menuId) throws Exception;

	/**
	 * userCode is the raw JSON string body.
	 */
	@POST
	@Path("/getRecycle")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getRecycle(String userCode) throws Exception;

	/**
	 * funCode is the raw body, and the result is a list of strings.
	 */
	@POST
	@Path("/getAllOpersByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllOpersByFunCode(String funCode);

	/**
	 * c_CLS_CODE is the raw JSON string body, and the result is a list of SysFun.
	 */
	@POST
	@Path("/getSysFunByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getSysFunByType(String c_CLS_CODE) throws ServiceException;
}
