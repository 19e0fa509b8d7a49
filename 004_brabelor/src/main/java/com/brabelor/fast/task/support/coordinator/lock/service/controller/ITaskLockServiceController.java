/*
 * Declares three POST endpoints for task locks. insert takes a TaskLock and answers a String.
 * delete takes a TaskLock and answers nothing. cleanAllLocks takes only a node id String.
 * @RestfulClient binds them to ITaskLockService under service id osgi-automatic in the AUTOMATIC
 * product line.
 */
package com.brabelor.fast.task.support.coordinator.lock.service.controller;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITaskLockService, served by TaskLockServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.coordinator.lock.service.TaskLockService", interfaceClass = ITaskLockService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITaskLockService")
public interface ITaskLockServiceController extends IBaseController<ITaskLockService> {

	/**
	 * insert is the only one of the three endpoints that returns a body.
	 */
	@POST
	@Path("/insert")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insert(TaskLock taskLock);

	/**
	 * The return type is void, so a caller gets no result body showing whether a lock was removed.
	 */
	@POST
	@Path("/delete")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void delete(TaskLock taskLock);

	/**
	 * The node id is sent as the whole JSON request body rather than as a form or query parameter.
	 */
	@POST
	@Path("/cleanAllLocks")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void cleanAllLocks(String nodeId);
}
