/*
 * JAX-RS annotations publish four POST endpoints under the controller's path, and all answer UTF-8
 * JSON; only /queryByParam reads a request body, which binds to the customParam map.
 */
package com.brabelor.framework.api.restful.base;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.IDataRightProvider;

/** REST face of a data-right provider: its data items, dimensions and conditions. */
public interface IBaseDataRightProviderController<S extends IDataRightProvider> extends IBaseController<S> {

	/**
	 * Takes no body, so it declares no consumed type.
	 */
	@POST
	@Path("/query")
	@Produces("application/json;charset=UTF-8")
	List<DataRight> query();

	/**
	 * Shares the Java name query with /query but is told apart by its path, so both overloads can
	 * be published.
	 */
	@POST
	@Path("/queryByParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> query(HashMap<String, String> customParam);

	@POST
	@Path("/queryDataDimensions")
	@Produces("application/json;charset=UTF-8")
	List<DataDimension> queryDataDimensions();

	@POST
	@Path("/queryConditions")
	@Produces("application/json;charset=UTF-8")
	HashMap<String, String> queryConditions();
}
