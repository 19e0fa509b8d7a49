/*
 * Reads and saves extended report-path records through the service named in the client annotation,
 * with JSON in both directions. One call lists the records and one takes a list back to store.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathExtService;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.ExportPathExtService", interfaceClass = IExportPathExtService.class, productLine = ProductLine.FAST, serviceMapId = "IExportPathExtService")
public interface IExportPathExtController extends IBaseServiceBusController<ReportPathExt, IExportPathExtService> {

	@POST
	@Path("/queryReportPathExt")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ReportPathExt> queryReportPathExt();

	/**
	 * The JSON array body becomes the list argument. An empty array reaches the implementation as
	 * an empty list, not as null.
	 */
	@POST
	@Path("/saveReportPathExt")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveReportPathExt(List<ReportPathExt> resList);
}
