/*
 * Declares two POST endpoints over instance data, both taking an InstanceManagerMsgPushVo JSON
 * body and returning a JSON list of InstanceManager. The @RestfulClient attributes name the
 * service interface, its implementing class, the osgi-automatic service id and the map id, and the
 * base interface is typed with InstanceManager and that service.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerMsgPushService;
import com.brabelor.fast.task.support.automatic.vo.InstanceManagerMsgPushVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IInstanceManagerMsgPushService, served by InstanceManagerMsgPushServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.InstanceManagerMsgPushService", interfaceClass = IInstanceManagerMsgPushService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IInstanceManagerMsgPushService")
public interface IInstanceManagerMsgPushServiceController extends IBaseServiceBusController<InstanceManager, IInstanceManagerMsgPushService> {

	/**
	 * Has the same input and output types as queryProcessInfo, so at this layer only the path
	 * tells the two apart.
	 */
	@POST
	@Path("/queryInstanceInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> queryInstanceInfo(InstanceManagerMsgPushVo vo);

	@POST
	@Path("/queryProcessInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> queryProcessInfo(InstanceManagerMsgPushVo vo);
}
