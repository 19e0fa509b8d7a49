/*
 * Publishes the db link operations as JAX-RS POST resources that answer JSON. @RestfulClient ties
 * the interface to IDbLinkService, whose four methods it mirrors. Methods with one argument take
 * it as the JSON body, while the two-argument lookup uses form fields.
 */
package com.brabelor.platform.support.dblink.controller;

import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.dblink.service.IDbLinkService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the db link service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.dblink.service.impl.DbLinkService", interfaceClass = IDbLinkService.class, productLine = ProductLine.FAST)
public interface IDbLinkController extends IBaseController<IDbLinkService> {

	/**
	 * The DbLink arrives as the JSON request body. IDbLinkService.testDbLink declares
	 * ServiceException, but this one declares no checked exception.
	 */
	@POST
	@Path("/testDbLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean testDbLink(DbLink dblink);

	@POST
	@Path("/getDbLinkByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DbLink getDbLinkByCode(String dbLinkCode);

	/**
	 * JAX-RS binds at most one unannotated body parameter, so the two strings come as the form
	 * fields connCode and dbName. That is why this endpoint consumes form-urlencoded data.
	 */
	@POST
	@Path("/getDBInfoByDBName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DbLink> getDBInfoByDBName(@FormParam("connCode") String connCode, @FormParam("dbName") String dbName);

	/**
	 * Takes no argument and declares plain Exception, as IDbLinkService.getAllDbCodes does.
	 */
	@POST
	@Path("/getAllDbCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllDbCodes() throws Exception;
}
