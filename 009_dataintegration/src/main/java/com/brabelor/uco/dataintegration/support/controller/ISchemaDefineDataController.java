/*
 * Declares two POST JSON endpoints for SchemaDefine records: one reads schemas for a list of
 * report codes and one inserts a list of schemas. It extends IBaseController, which takes only the
 * service type, unlike the ServiceBus controllers in this package that also name an entity type.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ISchemaDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.SchemaDefine;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.SchemaDefineDataServiceImpl", interfaceClass = ISchemaDefineDataService.class, productLine = ProductLine.FAST, serviceMapId = "ISchemaDefineDataService")
public interface ISchemaDefineDataController extends IBaseController<ISchemaDefineDataService> {

	/**
	 * Takes every report code in one request body and returns the schemas as a single flat list.
	 */
	@POST
	@Path("/findSchemaByReportCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SchemaDefine> findSchemaByReportCode(List<String> reportCodeList);

	/**
	 * Returns void, so a caller gets no count or ids back from the insert.
	 */
	@POST
	@Path("/insert")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insert(List<SchemaDefine> schemaList);
}
