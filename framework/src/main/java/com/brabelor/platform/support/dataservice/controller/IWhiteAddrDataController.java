/*
 * Declares two POST routes of the white addr data service, bound through @RestfulClient to
 * IWhiteAddrDataService and its implementing class.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.dataservice.service.IWhiteAddrDataService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the white addr data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.system.whitename.service.impl.WhiteAddrDataService", interfaceClass = IWhiteAddrDataService.class, productLine = ProductLine.FAST)
public interface IWhiteAddrDataController extends IBaseController<IWhiteAddrDataService> {

	/**
	 * Reads the three form fields appCode, ip and mac and returns a String. If a field is missing,
	 * its argument is null.
	 */
	@POST
	@Path("/validateWiteAddr")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String validateWiteAddr(@FormParam("appCode") String appCode, @FormParam("ip") String ip, @FormParam("mac") String mac);

	/**
	 * Takes no input and returns a list of application codes as strings.
	 */
	@POST
	@Path("/getAllCheckedAppCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllCheckedAppCode();
}
