/*
 * REST controller for document types whose only added operation, the in-use check, is forwarded
 * straight to the service from the base controller.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IDocumentTypeController;
import com.brabelor.fast.document.support.config.pojo.DocumentType;
import com.brabelor.fast.document.support.config.service.IDocumentTypeService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * 档案分类 
 */
public class DocumentTypeControllerImpl
    extends AbstractBaseServiceBusController<DocumentType, IDocumentTypeService>
    implements IDocumentTypeController {

  @Override
  public String isUsed(DocumentType docType) {
    // The result string comes from the service unchanged.
    return this.getService().isUsed(docType);
  }

}
