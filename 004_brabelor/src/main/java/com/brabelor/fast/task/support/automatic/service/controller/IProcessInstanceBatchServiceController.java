package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceBatchService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 实例批次操做接口(Controller)
 */
@Path("")
@RestfulClient(serviceId="osgi-automatic",impl="com.brabelor.fast.task.automatic.process.instance.service.impl.ProcessInstanceBatchService", interfaceClass=IProcessInstanceBatchService.class, productLine=ProductLine.AUTOMATIC, serviceMapId="IProcessInstanceBatchService",menuId="IProcessInstanceBatchService")
public interface IProcessInstanceBatchServiceController extends
		IBaseServiceBusController<ProcessInstanceBatch, IProcessInstanceBatchService> {
	
	/**
	 * 根据日期获得该加工日的覆盖
	 * @param date
	 * @return
	 */
	@POST
	@Path("/getBatchByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public ProcessInstanceBatch getBatchByDate(String date) ;

}
