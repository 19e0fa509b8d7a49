/*
 * JAX-RS interface over IOperLogNew. Each POST path calls the IOperLogNew method of the same name,
 * and both take a JSON body. @RestfulClient names the service id, implementation class, interface
 * and product line under which the interface is bound.
 */
package com.brabelor.framework.log.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.log.IOperLogNew;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the oper log new service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.log.OperLogNewService", interfaceClass = IOperLogNew.class, productLine = ProductLine.FAST)
public interface IOperLogNewController extends IBaseController<IOperLogNew> {

	/**
	 * The body is an OperLogNewArgu. It has a Class field (pojoClass) and an Object field
	 * (returnObj), so how these come through JSON depends on the mapper in use.
	 */
	@POST
	@Path("/log")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void log(OperLogNewArgu operLogNewArgu) throws Exception;

	/**
	 * The body is a finished OperLog row, such as one built by
	 * OperLogSupportNew.getOperLogPojoList. Unlike log, this method declares no checked exception.
	 */
	@POST
	@Path("/save2Db")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void save2Db(OperLog operLogBean);
}
