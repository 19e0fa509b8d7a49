/*
 * Single JSON POST endpoint that takes the report's parameters as an InterfacePortParam body and
 * returns interface ↔ portfolio settings as InterfacePort rows.
 */
package com.brabelor.fast.dataintegration.restservice;

import com.brabelor.fast.dataintegration.restservice.pojo.InterfacePortParam;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 数据集成的Restful服务：报表的接口组合设置
 */
@Path("")
public interface IDataintegrationRestfulService {

	@POST
	@Path("/queryReportInterfacePort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InterfacePort> queryReportInterfacePort(InterfacePortParam interfacePortParam);
}
