/*
 * Declares the POST endpoints for export-report data, tied to the export report service named in
 * the client annotation. Lookups by report code, catalog or page name take form fields. Bulk or
 * parameter-map requests take a JSON body. Several calls return a plain string, which the client
 * has to interpret itself. Many methods declare checked exceptions, which pass out of the JAX-RS
 * layer unless an exception mapper handles them.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportReportService;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The type arguments tie the base controller to ClsExportReport as its entity and to the export
 * report service as its backend.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.deploy.service.impl.ExportReportService", interfaceClass = IExportReportService.class, productLine = ProductLine.FAST, serviceMapId = "IExportReportService")
public interface IExportReportController extends IBaseServiceBusController<ClsExportReport, IExportReportService> {

	/**
	 * catalog and pageName are read from form fields. Either one is null when the caller leaves it
	 * out.
	 */
	@POST
	@Path("/getGroupPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ClsExportReport> getGroupPath(@FormParam("catalog") String catalog, @FormParam("pageName") String pageName);

	@POST
	@Path("/getConditionDefineMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, List<ConditionDefine>> getConditionDefineMap();

	/**
	 * reportCodes is the whole body as a single string. Nothing here splits it into separate
	 * codes.
	 */
	@POST
	@Path("/getGroupExports")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getGroupExports(String reportCodes) throws Exception;

	/**
	 * The form field names must match exactly, including catalog_p. A caller that sends catalog
	 * instead leaves this argument null.
	 */
	@POST
	@Path("/getGroupPathByReportCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ClsExportReportGroupPath> getGroupPathByReportCode(@FormParam("reportCode") String reportCode, @FormParam("pageName") String pageName, @FormParam("catalog_p") String catalog_p) throws Exception;

	@POST
	@Path("/getPageName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPageName() throws Exception;

	/**
	 * Both names come from form fields, and the result is returned as a string.
	 */
	@POST
	@Path("/updatePageNameById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updatePageNameById(@FormParam("newName") String newName, @FormParam("oldName") String oldName);

	/**
	 * The map values are typed Object, so each JSON value keeps whatever Java type the JSON
	 * provider chooses for it. Numbers, booleans and nested objects reach the implementation as
	 * different classes.
	 */
	@POST
	@Path("/getSummaryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SummaryData> getSummaryData(HashMap<String, Object> paraMap) throws Exception;

	/**
	 * The result is a string-to-string map, serialized as a JSON object.
	 */
	@POST
	@Path("/getReportCodeAndExportType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getReportCodeAndExportType() throws Exception;

	@POST
	@Path("/getDataDimensionList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDataDimensionList();

	/**
	 * This takes the same three inputs as the group-path lookup but in a different order. Form
	 * binding goes by field name, so the order does not affect callers.
	 */
	@POST
	@Path("/getPathListByReportInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ClsExportReportGroupPath> getPathListByReportInfo(@FormParam("reportCode") String reportCode, @FormParam("catalog") String catalog, @FormParam("pageName") String pageName) throws Exception;

	/**
	 * This and the other no-argument string endpoints return a bare string rather than a JSON
	 * object.
	 */
	@POST
	@Path("/isShowSofaReportGroup")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isShowSofaReportGroup();

	@POST
	@Path("/getReportPathByReportCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ClsExportReportGroupPath> getReportPathByReportCode(@FormParam("reportCode") String reportCode, @FormParam("pageName") String pageName) throws Exception;

	/**
	 * reportCode and portCode are read from form fields.
	 */
	@POST
	@Path("/getPathByPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String getPathByPort(@FormParam("reportCode") String reportCode, @FormParam("portCode") String portCode) throws Exception;

	@POST
	@Path("/showExpDefaultDataDimension")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String showExpDefaultDataDimension();

	/**
	 * No body is read. Only the string result matters to the caller.
	 */
	@POST
	@Path("/useNewClienExportMethod")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String useNewClienExportMethod();
}
