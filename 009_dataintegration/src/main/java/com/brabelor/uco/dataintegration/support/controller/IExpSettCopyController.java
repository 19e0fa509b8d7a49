/*
 * Declares the REST client for IExpSettCopyService on service osgi-fast in the FAST product line.
 * It extends IBaseController, so no entity type is bound. Its read endpoints are typed to
 * InterfacePort: a bare list, a RestfulQueryResult wrapper, and a single lookup by code.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.mvc.vo.CopyListClearVo;
import com.brabelor.framework.api.mvc.vo.CopyListVo;
import com.brabelor.framework.api.mvc.vo.CopyMapVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.dataservice.service.IExpSettCopyService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.ExpSettCopyService", interfaceClass = IExpSettCopyService.class, productLine = ProductLine.FAST, serviceMapId = "IExpSettCopyService")
public interface IExpSettCopyController extends IBaseController<IExpSettCopyService> {

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfacePort> getDataList();

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InterfacePort> getDataListRes();

	/**
	 * dataCode, the only parameter, is the request body and is sent as a JSON string.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InterfacePort getDataByCode(String dataCode);

	/**
	 * The three copy overloads share a name and all return List<String>. They differ only by body
	 * type and path: CopyListVo at /copy, CopyListClearVo at /copy2 and CopyMapVo at /copy3. A
	 * client must post to the path that matches the VO it builds.
	 */
	@POST
	@Path("/copy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> copy(CopyListVo copyListVo);

	@POST
	@Path("/copy2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> copy(CopyListClearVo copyListClearVo);

	@POST
	@Path("/copy3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> copy(CopyMapVo copyMapVo);
}
