/*
 * A REST client interface that @RestfulClient binds to IRightManageSqlService. Each method is a
 * JSON POST that takes a DBNameResolver and returns SQL text as a String. The four methods come as
 * ByUserCode and ByPostCode pairs of the DeleRela and DelBall statements, so callers choose by
 * which key the statement is built.
 */
package com.brabelor.fast.right.support.right.rightmanage.controller;

import com.brabelor.fast.right.support.right.manager.service.IRightManageSqlService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 权限管理SQL控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.RightManageSqlService", interfaceClass = IRightManageSqlService.class, productLine = ProductLine.FAST, serviceMapId = "IRightManageSqlService")
public interface IRightManageSqlServiceController extends IBaseController<IRightManageSqlService> {

    /**
     * The result is the statement text, not a row count. Running it is left to the caller.
     */
    @POST
    @Path("/getDeleRelaByUserCodeSQL")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getDeleRelaByUserCodeSQL(DBNameResolver dbNameResolver);

    @POST
    @Path("/getDeleRelaByPostCodeSQL")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getDeleRelaByPostCodeSQL(DBNameResolver dbNameResolver);

    @POST
    @Path("/getDelBallByUserCodeSQL")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver);

    @POST
    @Path("/getDelBallByPostCodeSQL")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getDelBallByPostCodeSQL(DBNameResolver dbNameResolver);
}
