/*
 * Declares the warning reminder endpoints over WarningRemind: a count query driven by a condition
 * map, and a read of the reminder policy as an int. Both declare SQLException and YssException, so
 * database failures reach the caller as checked exceptions; @RestfulClient binds the interface to
 * IRemindService under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.remind.controller;

import com.brabelor.fast.systemmanager.support.remind.pojo.WarningRemind;
import com.brabelor.fast.systemmanager.support.remind.service.IRemindService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.sql.SQLException;
import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.remind.service.impl.RemindService", interfaceClass=IRemindService.class, productLine=ProductLine.FAST, serviceMapId="IRemindService", menuId="")
public interface IRemindController extends IBaseServiceBusController<WarningRemind, IRemindService> {

	/**
	 * The count comes back as a String, not a number.
	 */
	@POST
	@Path("/queryCountByCondition")
	String queryCountByCondition(HashMap<String, Object> paraMap) throws SQLException, YssException;

	@POST
	@Path("/getRemindPolicy")
	int getRemindPolicy() throws SQLException, YssException;
}
