/*
 * Declares the license endpoints: reading the user license in full, by type or as update detail,
 * listing licensed resource modules and expired items, exporting expired entries as a file stream,
 * verifying, writing license info to the database, and authenticating use of a resource. It
 * extends IBaseServiceBusController typed on UserLic and ILicenseService, and @RestfulClient binds
 * it to the LicenseService implementation under serviceId osgi-fast. Every method is a POST
 * exchanging UTF-8 JSON, and several declare Exception, so callers must handle checked failures.
 */
package com.brabelor.fast.systemmanager.support.license.controller;

import com.brabelor.fast.systemmanager.support.license.pojo.LicenceFile;
import com.brabelor.fast.systemmanager.support.license.pojo.UserLic;
import com.brabelor.fast.systemmanager.support.license.service.ILicenseService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.license.pojo.AuthenticateResult;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.license.service.impl.LicenseService", interfaceClass=ILicenseService.class, productLine=ProductLine.FAST, serviceMapId="ILicenseService", menuId="")
public interface ILicenseController extends IBaseServiceBusController<UserLic, ILicenseService> {

	@POST
	@Path("/getUserLicense")
	RestfulQueryResult<UserLic> getUserLicense();

	/**
	 * disExpire is passed as a String rather than a boolean, next to the license type.
	 */
	@POST
	@Path("/getUserLicenseByType")
	RestfulQueryResult<UserLic> getUserLicenseByType(String type, String disExpire);

	@POST
	@Path("/getUpdateDetail")
	RestfulQueryResult<UserLic> getUpdateDetail();

	@POST
	@Path("/getAllLicResModules")
	List<String> getAllLicResModules();

	/**
	 * exportExpiredOnly is likewise a String flag, and the export comes back as a
	 * CommonFileStreamParam inside the JSON reply rather than as raw bytes.
	 */
	@POST
	@Path("/exportExpiredLic")
	CommonFileStreamParam exportExpiredLic(String exportExpiredOnly);

	@POST
	@Path("/getLicenseFile")
	LicenceFile getLicenseFile();

	@POST
	@Path("/getExpiredLicItemByFunCode")
	String getExpiredLicItemByFunCode(String funCode) throws Exception;

	@POST
	@Path("/listExpiredLicItems")
	ArrayList<String> listExpiredLicItems() throws Exception;

	@POST
	@Path("/verify")
	boolean verify() throws Exception;

	@POST
	@Path("/updateLicInfoToDb")
	boolean updateLicInfoToDb();

	/**
	 * Differs from doResourceAuthenticate only by the extra int usedCount; both answer with an
	 * AuthenticateResult.
	 */
	@POST
	@Path("/doResourceMixAuthenticate")
	AuthenticateResult doResourceMixAuthenticate(String resourceType, String resourceCode, int usedCount);

	@POST
	@Path("/doResourceAuthenticate")
	AuthenticateResult doResourceAuthenticate(String resourceType, String resourceCode);

	@POST
	@Path("/getLicense")
	License4Client getLicense() throws Exception;
}
