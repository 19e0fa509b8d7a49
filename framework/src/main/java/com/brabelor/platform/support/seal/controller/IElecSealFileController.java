/*
 * Exposes three seal image lookups as POST endpoints, each answering a string. The lookups go by
 * id, by code, or by code and seal type. The base is IBaseController typed only on the service,
 * with no pojo type, unlike the template and user controllers.
 */
package com.brabelor.platform.support.seal.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.seal.service.IElecSealFileService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the elec seal file service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.seal.service.impl.ElecSealFileService", interfaceClass = IElecSealFileService.class, productLine = ProductLine.FAST)
public interface IElecSealFileController extends IBaseController<IElecSealFileService> {

	/**
	 * The id is the whole JSON body, not a form field.
	 */
	@POST
	@Path("/queryImgById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryImgById(String id);

	@POST
	@Path("/queryImgByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryImgByCode(String code);

	/**
	 * Reads the two values from form fields named code and sealType, while the single-value
	 * lookups above take a JSON body instead.
	 */
	@POST
	@Path("/queryImgByCodeAndType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryImgByCodeAndType(@FormParam("code") String code, @FormParam("sealType") String sealType);
}
