/*
 * Declares three POST endpoints that read UTF-8 JSON, and RestfulClient binds the interface to the
 * data-integration service under service id osgi-fast. Each method takes its request object as the
 * body, returns nothing and reports failure by throwing.
 */
package com.brabelor.fast.db.upgrade.support.controller;

import com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteDblinkVo;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteVo;
import com.brabelor.fast.db.upgrade.support.vo.CreateAndUpdateTableVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDataintegrationPretService. The two checkAndCompleteSQL overloads need two paths:
 * the one with a database link is published as /checkAndCompleteSQLDblink.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.db.upgrade.dataintegrationPret.service.impl.DataintegrationPretService", interfaceClass = IDataintegrationPretService.class, productLine = ProductLine.FAST, serviceMapId = "IDataintegrationPretService")
public interface IDataintegrationPretController extends IBaseController<IDataintegrationPretService> {

	@POST
	@Path("/checkAndCompleteSQL")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void checkAndCompleteSQL(CheckAndCompleteVo checkAndCompleteVo) throws Exception;

	/**
	 * Shares its Java name with the method above; the parameter type picks the overload and the
	 * path picks the request.
	 */
	@POST
	@Path("/checkAndCompleteSQLDblink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void checkAndCompleteSQL(CheckAndCompleteDblinkVo checkAndCompleteDblinkVo) throws Exception;

	/**
	 * Returns nothing, so a caller gets no body back on success.
	 */
	@POST
	@Path("/createAndUpdateTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void createAndUpdateTable(CreateAndUpdateTableVo createAndUpdateTableVo) throws Exception;
}
