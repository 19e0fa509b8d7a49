package com.brabelor.fast.right.support.oper.controller;

import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.oper.service.IOperService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

/**
 * @ClassName: IOperServiceController
 * @Description: 操作动作方法客户端消息映射，所有客户端的方面调用最后都要调用到这个接口的具体实现指定的方法位置 ,引入了否则对应客户端
 *               operService无法找到该服务
 **/
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.oper.service.OperService", interfaceClass = IOperService.class, productLine = ProductLine.FAST, serviceMapId = "IOperService", menuId = "Oper")
public interface IOperServiceController extends IBaseServiceBusController<Oper, IOperService> {

}
