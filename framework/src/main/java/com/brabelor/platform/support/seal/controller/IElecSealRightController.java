/*
 * Publishes three seal-right calls as POST endpoints: a lookup by business type, a lookup of
 * usable rights, and a password check. The check's two values are packed into CheckSealPwdVo
 * because a JAX-RS method takes only one entity body. The usable-rights lookup reads four form
 * fields instead.
 */
package com.brabelor.platform.support.seal.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;
import com.brabelor.platform.support.seal.service.IElecSealRightService;
import com.brabelor.platform.support.seal.vo.CheckSealPwdVo;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the elec seal right service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.seal.service.impl.ElecSealRightService", interfaceClass = IElecSealRightService.class, productLine = ProductLine.FAST)
public interface IElecSealRightController extends IBaseController<IElecSealRightService> {

	/**
	 * The business type is the whole JSON body.
	 */
	@POST
	@Path("/queryElecSealRightByBussType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ElecSealRight> queryElecSealRightByBussType(String bussType);

	/**
	 * Reads the form fields bussType, entity, postCode and sealNames, all as strings.
	 */
	@POST
	@Path("/queryElecSealRightUserEnable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ElecSealRight> queryElecSealRightUserEnable(@FormParam("bussType") String bussType, @FormParam("entity") String entity, @FormParam("postCode") String postCode, @FormParam("sealNames") String sealNames);

	/**
	 * Answers a string rather than a boolean.
	 */
	@POST
	@Path("/checkSealPwd")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkSealPwd(CheckSealPwdVo vo);
}
