package com.brabelor.fast.runtime.support.database.check.controller;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/** REST face of IConnectTest (ConnectTest). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.database.check.service.impl.ConnectTest", interfaceClass = IConnectTest.class, serviceMapId = "IConnectTest")
public interface IConnectTestController {
}
