/*
 * Publishes the two dynamic check rule lookups as POST endpoints at the service root, each reading
 * a bare string as its JSON body. @RestfulClient binds them to the named service implementation,
 * and the base interface adds its endpoints typed to DocDynamicCheckRule.
 */
package com.brabelor.fast.document.support.config.controller;

import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.fast.document.support.config.service.IDocumentDynamicCheckRuleService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDocumentDynamicCheckRuleService.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.document.config.service.impl.DocumentDynamicCheckRuleService", interfaceClass = IDocumentDynamicCheckRuleService.class, productLine = ProductLine.FAST, serviceMapId = "IDocumentDynamicCheckRuleService")
public interface IDocumentDynamicCheckRuleController extends IBaseServiceBusController<DocDynamicCheckRule, IDocumentDynamicCheckRuleService> {

	/**
	 * Matches the rule's service id; the dynamic rule test shows an unknown id answering null.
	 */
	@POST
	@Path("/getDocDynamicCheckRuleByServiceId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DocDynamicCheckRule getDocDynamicCheckRuleByServiceId(String serviceId);

	/**
	 * In the dynamic rule test the default for a function code is its row flagged 'true'; a code
	 * with no such row answers null.
	 */
	@POST
	@Path("/getDefaultDocDynamicCheckRuleByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DocDynamicCheckRule getDefaultDocDynamicCheckRuleByFunCode(String funCode);
}
