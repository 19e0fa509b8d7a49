/*
 * Declares the REST client for IExportDataRightProvider on service osgi-fast in the FAST product
 * line, with DataRight as the entity type of IBaseServiceBusController. Every endpoint is a JSON
 * POST returning a DataRight list, except queryDataDimensions and queryConditions.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightCodesParamVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightDimensionVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightTypeCodesParamVo;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.uco.dataintegration.support.right.IExportDataRightProvider;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.right.service.ExportDataRightProvider", interfaceClass = IExportDataRightProvider.class, productLine = ProductLine.FAST, serviceMapId = "IExportDataRightProvider")
public interface IExportDataRightProviderController extends IBaseServiceBusController<DataRight, IExportDataRightProvider> {

	/**
	 * query has three overloads: no argument at /query, a RestFulDataRightCodesParamVo body at
	 * /query2, and a String-to-String map body at /query3.
	 */
	@POST
	@Path("/query")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query();

	/**
	 * queryByDimension has two overloads: RestFulDataRightDimensionVo here and
	 * RestFulDataRightTypeCodesParamVo at /queryByDimension2.
	 */
	@POST
	@Path("/queryByDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByDimension(RestFulDataRightDimensionVo vo);

	/**
	 * Takes no body and returns DataDimension objects, not DataRight.
	 */
	@POST
	@Path("/queryDataDimensions")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataDimension> queryDataDimensions();

	@POST
	@Path("/query2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(RestFulDataRightCodesParamVo vo);

	@POST
	@Path("/queryByDimension2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByDimension(RestFulDataRightTypeCodesParamVo vo);

	/**
	 * Returns the same HashMap<String, String> type that /query3 accepts as its body.
	 */
	@POST
	@Path("/queryConditions")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryConditions();

	/**
	 * customParam is sent as a JSON object that maps string keys to string values.
	 */
	@POST
	@Path("/query3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(HashMap<String, String> customParam);
}
