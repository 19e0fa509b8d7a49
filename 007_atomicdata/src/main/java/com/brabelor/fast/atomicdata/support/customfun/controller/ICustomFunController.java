/*
 * Declares the JSON POST endpoints through which ICustomFunService is called over HTTP, for custom
 * functions and function plans. @RestfulClient names the osgi-fast service and the implementation
 * class behind it. Reads return plain lists or a RestfulQueryResult, while changes return a string
 * reply from the service.
 */
package com.brabelor.fast.atomicdata.support.customfun.controller;

import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.fast.atomicdata.support.customfun.service.ICustomFunService;
import com.brabelor.fast.atomicdata.support.customfun.vo.AddOrUpdateFunPlanVo;
import com.brabelor.fast.atomicdata.support.customfun.vo.UpdateFunMenuVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * CustomFunController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.customfun.service.impl.CustomFunService", interfaceClass = ICustomFunService.class, productLine = ProductLine.FAST, serviceMapId = "ICustomFunService")
public interface ICustomFunController extends IBaseServiceBusController<CustomFun, ICustomFunService> {

    /**
     * The application class arrives as the whole request body, and the results come wrapped in
     * RestfulQueryResult.
     */
    @POST
    @Path("/queryByAppCls")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CustomFun> queryByAppCls(String appCls);

    /**
     * The body is a JSON array decoded into a list of CustomFun.
     */
    @POST
    @Path("/update")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String update(List<CustomFun> pojoList);

    /**
     * Takes an array of application classes in a single call.
     */
    @POST
    @Path("/reset")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String reset(String[] appCls);

    /**
     * Called with no argument at this path; the planAppCls overload is published at
     * getFunPlanListByPara.
     */
    @POST
    @Path("/getFunPlanList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FunPlan> getFunPlanList();

    @POST
    @Path("/getFunPlanListByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FunPlan> getFunPlanList(String planAppCls);

    /**
     * Adding and updating plans both use AddOrUpdateFunPlanVo as their body type.
     */
    @POST
    @Path("/addFunPlan")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String addFunPlan(AddOrUpdateFunPlanVo vo);

    /**
     * The plan code alone is the request body.
     */
    @POST
    @Path("/deleteFunPlan")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String deleteFunPlan(String planCode);

    @POST
    @Path("/updateFunPlan")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateFunPlan(AddOrUpdateFunPlanVo vo);

    /**
     * Takes one plan code as the body and returns a list of CustomFun.
     */
    @POST
    @Path("/getCustomFunList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CustomFun> getCustomFunList(String planCode);

    /**
     * The body is an UpdateFunMenuVo, and the reply is a string.
     */
    @POST
    @Path("/updateFunMenu")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateFunMenu(UpdateFunMenuVo vo);
}
