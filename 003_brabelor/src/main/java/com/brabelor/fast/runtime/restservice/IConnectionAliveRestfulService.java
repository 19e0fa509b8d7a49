/*
 * Declares a POST endpoint at /checkDbStatus that returns a ConnAliveCheckResult as UTF-8 JSON.
 */
package com.brabelor.fast.runtime.restservice;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.restservice.pojo.ConnAliveCheckResult;

/** Whether the database answers. */
@Path("")
public interface IConnectionAliveRestfulService {

	@POST
	@Path("/checkDbStatus")
	@Produces("application/json;charset=UTF-8")
	ConnAliveCheckResult checkDbStatus();
}
