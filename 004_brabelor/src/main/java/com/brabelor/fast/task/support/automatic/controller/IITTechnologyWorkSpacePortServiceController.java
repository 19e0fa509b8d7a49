/*
 * Provides one JSON POST call under the automatic product line that takes a map holding year and
 * month values and returns a two-level table of Integer counts keyed by strings.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpacePortService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The class named in impl sits directly in the service package, not in an impl subpackage like
 * most siblings here. This string must match the real class location exactly.
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic" , 
impl ="com.brabelor.fast.task.automatic.ittech.service.ITTechnologyWorkSpacePortService", 
interfaceClass = IITTechnologyWorkSpacePortService.class, 
productLine = ProductLine.AUTOMATIC
,serviceMapId = "IITTechnologyWorkSpacePortService"
,menuId="IITTechnologyWorkSpacePortService"
)
public interface IITTechnologyWorkSpacePortServiceController extends IBaseController<IITTechnologyWorkSpacePortService> {
	
	/**
	 * The request body must be a JSON object of string keys to string values. The response nests
	 * maps, so a caller reads an outer key and then an inner key to reach an Integer count.
	 */
	@POST
	@Path("/queryITTechnologyWorkSpacePortPojo")
	@Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
	public HashMap<String, HashMap<String, Integer>> queryITTechnologyWorkSpacePortPojo(HashMap<String, String> yearAndMonth);

}
