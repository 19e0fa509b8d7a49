/*
 * Declares the six POST endpoints that AbstractBaseServiceBusController implements by handing each
 * on to service S, and every one reads and writes UTF-8 JSON. The five write endpoints take a list
 * of P and return the service's string result. The query endpoint takes a free-form map of
 * conditions and returns typed rows with their paging and heads.
 */
package com.brabelor.framework.api.restful.base;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

/** The generic endpoints of a business service over pojo P: list, insert, update, delete, audit. */
public interface IBaseServiceBusController<P extends BasePojo, S extends IServiceBus> extends IBaseController<S> {

	/**
	 * The map's keys are condition names; the implementation adds a dataClass entry naming the row
	 * pojo when the caller gives none, so the service knows which pojo to build.
	 */
	@POST
	@Path("/queryByCondition")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<P> queryByCondition(HashMap<String, Object> paraMap) throws Exception;

	/**
	 * The whole list goes to the service in one call, so an empty list is passed on as it is.
	 */
	@POST
	@Path("/insert")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insert(List<P> pojoList) throws Exception;

	@POST
	@Path("/updateById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateById(List<P> pojoList) throws Exception;

	@POST
	@Path("/deleteById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteById(List<P> pojoList) throws Exception;

	/**
	 * Takes the same list shape as the other writes; the change of audit state itself is left to
	 * the service.
	 */
	@POST
	@Path("/auditById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String auditById(List<P> pojoList) throws Exception;

	@POST
	@Path("/unAuditById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String unAuditById(List<P> pojoList) throws Exception;
}
