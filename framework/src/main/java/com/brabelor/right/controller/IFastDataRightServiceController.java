/*
 * Exposes IFastDataRightService, the data-right registry of the FAST rights model, as POST calls
 * over REST, typed on DataRight. Overloads of query, queryByDimension and queryByType share their
 * Java names. Over HTTP they are told apart only by paths such as /query to /query5, so any new
 * overload needs a path of its own. Calls that take one object read it as a JSON body, and calls
 * that take several strings read them as form fields.
 */
package com.brabelor.right.controller;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.IFastDataRightService;
import com.brabelor.right.vo.DataSourceCusArrVo;
import com.brabelor.right.vo.DataSourceCusVo;
import com.brabelor.right.vo.DataSourceDimCusVo;
import com.brabelor.right.vo.DataSourceDimVo;
import com.brabelor.right.vo.DataSourceTypeDimVo;
import com.brabelor.right.vo.DataSourceVo;

/** The data-right registry of the FAST rights model, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.FastDataRightService", interfaceClass = IFastDataRightService.class, productLine = ProductLine.FAST, serviceMapId = "IFastDataRightService")
public interface IFastDataRightServiceController extends IBaseServiceBusController<DataRight, IFastDataRightService> {

	@POST
	@Path("/getDataByUserCodeAndPostCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DataRight> getDataByUserCodeAndPostCode(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode, @FormParam("dataType") String dataType, @FormParam("dimension") String dimension);

	@POST
	@Path("/query")
	@Produces("application/json;charset=UTF-8")
	List<DataRight> query();

	/**
	 * /query2 to /query4 each take a different VO as the JSON body. The VO type of a request has
	 * to match the path it is sent to.
	 */
	@POST
	@Path("/query2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(DataSourceCusArrVo dataSourceCusArrVo);

	@POST
	@Path("/query3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(DataSourceCusVo dataSourceCusVo);

	@POST
	@Path("/query4")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(DataSourceVo dataSourceVo);

	/**
	 * Here the body is a single JSON string holding the type.
	 */
	@POST
	@Path("/query5")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(String type);

	@POST
	@Path("/queryByDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByDimension(DataSourceDimCusVo dataSourceDimCusVo);

	/**
	 * This shares the name queryByDimension with /queryByDimension but takes DataSourceDimVo
	 * instead of DataSourceDimCusVo.
	 */
	@POST
	@Path("/queryByDimension2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByDimension(DataSourceDimVo dataSourceDimVo);

	@POST
	@Path("/queryByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByType(DataSourceTypeDimVo dataSourceTypeDimVo);

	@POST
	@Path("/queryByType2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryByType(String type);

	@POST
	@Path("/queryByType3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DataRight> queryByType(@FormParam("type") String type, @FormParam("dimensionType") String dimensionType);

	/**
	 * The conditions come back as a map of strings to strings.
	 */
	@POST
	@Path("/queryConditions")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryConditions(String type);

	@POST
	@Path("/queryDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataDimension> queryDimension(String type);

	/**
	 * The whole list of DataRightMeta entries is posted as one JSON array body.
	 */
	@POST
	@Path("/register")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String register(List<DataRightMeta> dataRightMetas);
}

