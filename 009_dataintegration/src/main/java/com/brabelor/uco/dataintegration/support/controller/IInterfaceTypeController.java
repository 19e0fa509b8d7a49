/*
 * Declares the REST endpoints for InterfaceType records on top of the generic
 * IBaseServiceBusController, tied through its @RestfulClient values to IInterfaceTypeService.
 * Every method here is a POST that takes and returns UTF-8 JSON. Most lookups come in pairs: one
 * form returns a plain list or object, and the other returns the same kind of lookup wrapped in
 * RestfulQueryResult.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.api.interfaceType.pojo.InterfaceType;
import com.brabelor.uco.dataintegration.support.api.interfaceType.service.IInterfaceTypeService;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.interfaceType.service.impl.InterfaceTypeService", interfaceClass = IInterfaceTypeService.class, productLine = ProductLine.FAST, serviceMapId = "IInterfaceTypeService")
public interface IInterfaceTypeController extends IBaseServiceBusController<InterfaceType, IInterfaceTypeService> {

	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap();

	/**
	 * Java lets this overload share the name getKeyConvertMap, but the HTTP route cannot be
	 * shared, so it is published as /getKeyConvertMap2 and takes the list of codes as its JSON
	 * body.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> lstCodes);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfaceType> getDataList();

	/**
	 * Returns InterfaceType rows wrapped in RestfulQueryResult rather than as the bare list
	 * getDataList gives.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InterfaceType> getDataListRes();

	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InterfaceType getDataByCode(String code);

	/**
	 * Has the same parameter and return type as getDataByCode; only the route differs, so callers
	 * choose between them by path.
	 */
	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	InterfaceType getPojoByCode(String code);

	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfaceType> getDataListByTypes(String[] c_accs);

	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InterfaceType> getQueryResByTypes(String[] c_accs);

	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfaceType> getDataListByKeys(String[] c_accs);

	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InterfaceType> getQueryResByKeys(String[] c_accs);
}
