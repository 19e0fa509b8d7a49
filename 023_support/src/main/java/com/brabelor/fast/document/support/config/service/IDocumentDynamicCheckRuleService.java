/*
 * Service contract bound to DocDynamicCheckRule with two lookups: one rule by its service id, and
 * the default rule of a function code.
 */
package com.brabelor.fast.document.support.config.service;

import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

@GenericPojo(pojo = DocDynamicCheckRule.class)
public interface IDocumentDynamicCheckRuleService extends IServiceBus {

	public DocDynamicCheckRule getDocDynamicCheckRuleByServiceId(String serviceId);

	public DocDynamicCheckRule getDefaultDocDynamicCheckRuleByFunCode(String funCode);

}
