/*
 * Declares the REST endpoints for SummaryData on top of IBaseServiceBusController, bound to
 * ISummaryDataService. It adds three POST JSON operations, which take a port code, an
 * InsertSummaryByUserVo or a whole SummaryData.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
import com.brabelor.uco.dataintegration.support.trep.generate.service.ISummaryDataService;
import com.brabelor.uco.dataintegration.support.vo.InsertSummaryByUserVo;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.generate.service.impl.SummaryDataService", interfaceClass = ISummaryDataService.class, productLine = ProductLine.FAST, serviceMapId = "ISummaryDataService")
public interface ISummaryDataController extends IBaseServiceBusController<SummaryData, ISummaryDataService> {

	/**
	 * The only method in this interface that declares throws Exception, so every caller must catch
	 * or rethrow a checked exception.
	 */
	@POST
	@Path("/changeO32ByKey")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String changeO32ByKey(String portCode) throws Exception;

	/**
	 * Takes the whole request as one InsertSummaryByUserVo body and answers with a String.
	 */
	@POST
	@Path("/insertByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertByUser(InsertSummaryByUserVo insertSummaryByUserVo);

	/**
	 * Takes a full SummaryData object rather than a key and returns nothing.
	 */
	@POST
	@Path("/deleteBySummaryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteBySummaryData(SummaryData summaryData);
}
