package com.brabelor.fast.runtime.support.database.check.controller;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.fast.runtime.support.database.pojo.AutoConnectConfig;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/** REST face of IConnectTest (ConnectTest). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.database.check.service.impl.ConnectTest", interfaceClass = IConnectTest.class, serviceMapId = "IConnectTest")
public interface IConnectTestController {
	/** "success" where the data sources answer, else "failure". */
	@POST
	@Path("/connectTest")
	@Produces("text/plain;charset=UTF-8")
	String connectTest();

	/** The client's reconnect settings (tries and interval). */
	@POST
	@Path("/loadAutoConnectCfg")
	@Produces("application/json;charset=UTF-8")
	AutoConnectConfig loadAutoConnectCfg();

	/** As connectTest, for a login: "kickUserOff" where the login was put off line. */
	@POST
	@Path("/connectTestByUser")
	@Produces("text/plain;charset=UTF-8")
	String connectTest(@FormParam("userCode") String userCode, @FormParam("dynamicId") String dynamicId);
}
