/*
 * Exposes report-path configuration as POST endpoints bound to the export path configuration
 * service named in the client annotation. Most calls send or receive JSON. The last one instead
 * reads three named form fields, so a caller has to send a matching content type for each
 * endpoint. Results come back as JSON lists or plain strings produced by the implementation.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathDetail;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathConfigService;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The empty class-level path puts every method path directly under the mount point. Two interfaces
 * mounted at the same root with equal method paths would clash there.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.ExportPathConfigService", interfaceClass = IExportPathConfigService.class, productLine = ProductLine.FAST, serviceMapId = "IExportPathConfigService")
public interface IExportPathConfigController extends IBaseServiceBusController<ReportPath, IExportPathConfigService> {

	@POST
	@Path("/queryInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskDynamicData> queryInterface();

	@POST
	@Path("/queryAllSetDisPlayCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryAllSetDisPlayCode();

	/**
	 * The JSON array in the body is bound to a list of ReportPath. The String result is whatever
	 * the implementation returns, and a null return is sent as an empty response.
	 */
	@POST
	@Path("/saveExportPathConfigWithPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveExportPathConfigWithPort(List<ReportPath> resList);

	/**
	 * The whole request body binds to c_iden, because it is the only unannotated parameter.
	 */
	@POST
	@Path("/queryExportPathConfigDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ReportPathDetail> queryExportPathConfigDetail(String c_iden);

	/**
	 * Each argument is read from the form field of the same name. A field that is missing arrives
	 * as null, since no default value is declared.
	 */
	@POST
	@Path("/queryExpPortConfigPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String queryExpPortConfigPath(@FormParam("portCode") String portCode, @FormParam("interfacePath") String interfacePath, @FormParam("pathMode") String pathMode);
}
