/*
 * Declares the REST client for operation-log details, bound by RestfulClient to
 * IOperLogDetailService under osgi-fast and the operLogDetail menu. The base controller adds the
 * generic operations, and this interface adds one detail query.
 */
package com.brabelor.fast.systemmanager.support.operLog.controller;

import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDetail;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogDetailService;
import com.brabelor.fast.systemmanager.support.operLog.vo.QueryOperLogVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.operLog.service.impl.OperLogDetailService", interfaceClass=IOperLogDetailService.class, productLine=ProductLine.FAST, serviceMapId="IOperLogDetailService", menuId="operLogDetail")
public abstract interface IOperLogDetailController extends IBaseController<IOperLogDetailService>
{
  /**
   * Posts a QueryOperLogVo as JSON and returns the matches wrapped in a RestfulQueryResult typed
   * to OperLogDetail, so the caller gets the detail pojo type instead of untyped rows.
   */
  @POST
  @Path("/queryOperLogWithDetailPojo")
  @Produces({"application/json;charset=UTF-8"})
  @Consumes({"application/json;charset=UTF-8"})
  public abstract RestfulQueryResult<OperLogDetail> queryOperLogWithDetailPojo(QueryOperLogVo queryOperLogVo);
}
