package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyImpService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 端口导入源类型操做接口(Controller)
 */
@Path("")
@RestfulClient(serviceId="osgi-automatic",impl="com.brabelor.fast.task.automatic.process.service.impl.PortSourceKeyImpService", interfaceClass=IPortSourceKeyImpService.class, productLine=ProductLine.AUTOMATIC, serviceMapId="IPortSourceKeyImpService")
public interface IPortSourceKeyImpController extends
		IBaseServiceBusController<PortSourceKeyImp, IPortSourceKeyImpService> {

	/**
	 * 查询数据所有源头是否都完成
	 * @param processInstanceId
	 * @return
	 */
	@POST
	@Path("/querySourceImpDone")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public List<PortSourceKeyImp> querySourceImpDone(String processInstanceId);
	
}
