/*
 * Declares the REST client for Document data. @RestfulClient binds it to IDocumentDataService on
 * service osgi-fast in the FAST product line, and IBaseServiceBusController supplies its base
 * endpoints.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.trep.document.dataservice.IDocumentDataService;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;
import com.brabelor.uco.dataintegration.support.vo.DocumentUnDeployVo;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.trep.document.dataservice.DocumentDataServiceImpl", interfaceClass = IDocumentDataService.class, productLine = ProductLine.FAST, serviceMapId = "IDocumentDataService")
public interface IDocumentDataController extends IBaseServiceBusController<Document, IDocumentDataService> {

	/**
	 * The one endpoint declared here: a POST to /unDeploy whose JSON body is a DocumentUnDeployVo.
	 * It returns nothing and declares Exception.
	 */
	@POST
	@Path("/unDeploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void unDeploy(DocumentUnDeployVo documentUnDeployVo) throws Exception;
}
