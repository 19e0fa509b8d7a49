/*
 * Publishes IDocumentTypeService's usage check as a POST endpoint at the service root, bound
 * through @RestfulClient to the named implementation. The base interface adds its endpoints for
 * DocumentType.
 */
package com.brabelor.fast.document.support.config.controller;

import com.brabelor.fast.document.support.config.pojo.DocumentType;
import com.brabelor.fast.document.support.config.service.IDocumentTypeService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDocumentTypeService.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.document.config.service.impl.DocumentTypeService", interfaceClass = IDocumentTypeService.class, productLine = ProductLine.FAST, serviceMapId = "IDocumentTypeService")
public interface IDocumentTypeController extends IBaseServiceBusController<DocumentType, IDocumentTypeService> {

	/**
	 * Answers 'true' once a T_S_DOCUMENT_CONFIG row names the type's code, else 'false'; the type
	 * test sets only the code on the argument.
	 */
	@POST
	@Path("/isUsed")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isUsed(DocumentType docType);
}
