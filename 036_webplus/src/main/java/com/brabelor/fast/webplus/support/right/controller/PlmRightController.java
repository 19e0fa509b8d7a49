package com.brabelor.fast.webplus.support.right.controller;

import com.brabelor.fast.webplus.support.right.service.PlmRightService;
import com.brabelor.fast.webplus.support.right.vo.CheckAndMergeFunVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * @Description : 权限模块管理
 **/
@RestfulClient(
        productLine = ProductLine.FAST,
        interfaceClass = PlmRightService.class,
        impl = "com.brabelor.fast.webplus.module.right.service.PlmRightServiceImpl",
        serviceId = "osgi-fast",
        serviceMapId = "PlmRightService",
        menuId = ""
)
@Path("")
public interface PlmRightController extends IBaseController<PlmRightService> {


    /**
     * 校验方法权限，合并数据
     *
     * @param checkAndMergeFunVo
     */
    @POST
    @Path("/checkAndMergeFun")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void checkAndMergeFun(CheckAndMergeFunVo checkAndMergeFunVo);
}
