/*
 * Exposes IFastFunRightService, the function-right registry of the FAST rights model, as POST
 * calls over REST, typed on SysFun. The two queryByAppCodes overloads are told apart only by their
 * paths, /queryByAppCodes and /queryByAppCodes2. Calls without an argument declare no @Consumes.
 */
package com.brabelor.right.controller;

import java.util.Hashtable;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.FunRightMeta;
import com.brabelor.right.service.IFastFunRightService;
import com.brabelor.right.vo.FunRightRegistVo;
import com.brabelor.right.vo.FunSourceVo;

/** The function-right registry of the FAST rights model, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.FastFunRightService", interfaceClass = IFastFunRightService.class, productLine = ProductLine.FAST, serviceMapId = "IFastFunRightService")
public interface IFastFunRightServiceController extends IBaseServiceBusController<SysFun, IFastFunRightService> {

	/**
	 * The table maps each string key to a list of strings, and it is returned as a Hashtable.
	 */
	@POST
	@Path("/getFunRightTable")
	@Produces("application/json;charset=UTF-8")
	Hashtable<String, List<String>> getFunRightTable();

	@POST
	@Path("/queryByAppCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> queryByAppCodes(FunSourceVo funSourceVo);

	/**
	 * This overload takes the application codes as a JSON array body instead of wrapping them in
	 * FunSourceVo.
	 */
	@POST
	@Path("/queryByAppCodes2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> queryByAppCodes(String[] appCodes);

	/**
	 * The types arrive as a JSON array of strings.
	 */
	@POST
	@Path("/queryByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> queryByTypes(String[] types);

	@POST
	@Path("/queryFunRightMetas")
	@Produces("application/json;charset=UTF-8")
	List<FunRightMeta> queryFunRightMetas();

	/**
	 * The registration data comes in one FunRightRegistVo body.
	 */
	@POST
	@Path("/register")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String register(FunRightRegistVo funRightRegistVo);
}

