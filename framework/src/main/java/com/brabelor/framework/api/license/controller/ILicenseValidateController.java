/*
 * Exposes the licence validation service as POST endpoints under an empty root path, one endpoint
 * for each ILicenseValidateService operation. The RestfulClient annotation binds it to that
 * service interface for the osgi-fast service id on the FAST product line and names an impl class.
 * Calls without arguments take a JSON body type, form-encoded ones bind each argument with
 * FormParam, and every method declares Exception.
 */
package com.brabelor.framework.api.license.controller;

import com.brabelor.framework.api.license.pojo.UserLicPojo;
import com.brabelor.framework.api.license.service.ILicenseValidateService;
import com.brabelor.framework.api.license.vo.CreatContextVo;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the license validate service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.stubs.license.RefusingLicenseValidateService", interfaceClass = ILicenseValidateService.class, productLine = ProductLine.FAST)
public interface ILicenseValidateController extends IBaseController<ILicenseValidateService> {

	/**
	 * Takes no body and answers with the service's verify result as a JSON boolean.
	 */
	@POST
	@Path("/verify")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean verify() throws Exception;

	/**
	 * The JSON body binds to CreatContextVo's request and response fields; the service's
	 * createRequestContext instead takes those two as separate strings.
	 */
	@POST
	@Path("/createRequestContext")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void createRequestContext(CreatContextVo vo) throws Exception;

	@POST
	@Path("/updateLicToDb")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateLicToDb() throws Exception;

	/**
	 * Form-encoded; usedCount binds to a primitive int, so a form that omits it gets 0.
	 */
	@POST
	@Path("/doResourceMixAuthenticate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> doResourceMixAuthenticate(@FormParam("type") String type, @FormParam("code") String code, @FormParam("usedCount") int usedCount) throws Exception;

	@POST
	@Path("/doResourceAuthenticate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> doResourceAuthenticate(@FormParam("type") String type, @FormParam("code") String code) throws Exception;

	/**
	 * Declared as ArrayList and HashMap rather than interfaces, matching the service's return
	 * types.
	 */
	@POST
	@Path("/listExpiredLicItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> listExpiredLicItems() throws Exception;

	/**
	 * The whole JSON body is read as the single String argument exportExpiredOnly, and the export
	 * comes back as a byte array.
	 */
	@POST
	@Path("/exportExpiredLicResource")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	byte[] exportExpiredLicResource(String exportExpiredOnly) throws Exception;

	/**
	 * Both fields arrive as form strings; disExpire is passed on as text, not parsed to a boolean.
	 */
	@POST
	@Path("/getUserLicenseByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserLicPojo> getUserLicenseByType(@FormParam("type") String type, @FormParam("disExpire") String disExpire) throws Exception;

	@POST
	@Path("/getUpdateDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UserLicPojo> getUpdateDetail() throws Exception;

	@POST
	@Path("/getAllLicResModules")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllLicResModules() throws Exception;

	/**
	 * The function code is the JSON body itself, not a form field as type and code are in the
	 * authenticate calls.
	 */
	@POST
	@Path("/getExpiredLicItemByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getExpiredLicItemByFunCode(String funCode) throws Exception;
}
