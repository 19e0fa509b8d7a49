/*
 * REST controller for dynamic check rules that forwards its two lookups, by service id and by
 * function code, straight to the service taken from the base controller.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IDocumentDynamicCheckRuleController;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.fast.document.support.config.service.IDocumentDynamicCheckRuleService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * DocDynamicCheckRule的业务控制器
 */
public class DocumentDynamicCheckRuleControllerImpl
    extends AbstractBaseServiceBusController<DocDynamicCheckRule, IDocumentDynamicCheckRuleService>
    implements IDocumentDynamicCheckRuleController {

  @Override
  public DocDynamicCheckRule getDocDynamicCheckRuleByServiceId(String serviceId) {
    return this.getService().getDocDynamicCheckRuleByServiceId(serviceId);
  }

  @Override
  public DocDynamicCheckRule getDefaultDocDynamicCheckRuleByFunCode(String funCode) {
    // Returns whatever the service picks as the default for the function code, with no fallback
    // added here.
    return this.getService().getDefaultDocDynamicCheckRuleByFunCode(funCode);
  }

}
