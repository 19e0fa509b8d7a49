package com.brabelor.fast.runtime.restservice;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.restservice.pojo.ConnAliveCheckResult;

/** Whether all bundles of the server have started. */
@Path("")
public interface IServerStatus {

	@POST
	@Path("/started")
	@Produces("application/json;charset=UTF-8")
	ConnAliveCheckResult started();
}
