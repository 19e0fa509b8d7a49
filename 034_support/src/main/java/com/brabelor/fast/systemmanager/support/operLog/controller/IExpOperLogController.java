/*
 * Declares the REST client for the operation-log service, bound by RestfulClient to IExpOperLog
 * under osgi-fast with an empty menuId. Its one endpoint saves a log entry sent as JSON.
 */
package com.brabelor.fast.systemmanager.support.operLog.controller;

import com.brabelor.fast.systemmanager.support.operLog.service.IExpOperLog;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.operLog.service.impl.ExpOperLog", interfaceClass=IExpOperLog.class, productLine=ProductLine.FAST, serviceMapId="IExpOperLog", menuId="")
public abstract interface IExpOperLogController extends IBaseController<IExpOperLog>
{
  /**
   * The log entry arrives as a flat JSON object read into a map with String keys and values, and
   * the String result is returned to the caller.
   */
  @POST
  @Path("/saveOperLog")
  @Produces({"application/json;charset=UTF-8"})
  @Consumes({"application/json;charset=UTF-8"})
  public abstract String saveOperLog(HashMap<String, String> logInfo);
}
