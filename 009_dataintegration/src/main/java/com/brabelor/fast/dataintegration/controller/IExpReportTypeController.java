/*
 * Declares JSON-over-POST endpoints for export report types: a code-to-name map, full lists,
 * lookups by code, and filters by types or by keys. Each list query comes both as a plain list and
 * as a RestfulQueryResult. The RestfulClient annotation names ExpReportTypeService as the
 * implementation, IExpReportTypeService as the interface and service map id, and FAST as the
 * product line.
 */
package com.brabelor.fast.dataintegration.controller;

import com.brabelor.fast.dataintegration.trep.exp.service.IExpReportTypeService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.exp.service.impl.ExpReportTypeService", interfaceClass = IExpReportTypeService.class, productLine = ProductLine.FAST, serviceMapId = "IExpReportTypeService")
public interface IExpReportTypeController extends IBaseController<IExpReportTypeService> {

	@POST
	@Path("/getKeyConvertMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap();

	/**
	 * Java allows the overload, but two POST methods on one path could not be told apart, so the
	 * list-taking version has its own path; the list arrives as the JSON body.
	 */
	@POST
	@Path("/getKeyConvertMap2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getKeyConvertMap(List<String> listKey);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ClsExportReport> getDataList();

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ClsExportReport> getDataListRes();

	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ClsExportReport getDataByCode(String dataCode);

	@POST
	@Path("/getPojoByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ClsExportReport getPojoByCode(String pojoCode);

	/**
	 * The types arrive as a JSON array in the request body; getQueryResByTypes takes the same
	 * input and returns the RestfulQueryResult form.
	 */
	@POST
	@Path("/getDataListByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ClsExportReport> getDataListByTypes(String[] types);

	@POST
	@Path("/getQueryResByTypes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ClsExportReport> getQueryResByTypes(String[] types);

	/**
	 * Same pattern for keys: a JSON array body, with getQueryResByKeys as the RestfulQueryResult
	 * form.
	 */
	@POST
	@Path("/getDataListByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ClsExportReport> getDataListByKeys(String[] keys);

	@POST
	@Path("/getQueryResByKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<ClsExportReport> getQueryResByKeys(String[] keys);
}
