/*
 * Service contract bound to DocumentType; its one added operation reports, as a String, whether a
 * given document type is in use.
 */
package com.brabelor.fast.document.support.config.service;

import com.brabelor.fast.document.support.config.pojo.DocumentType;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

@GenericPojo(pojo = DocumentType.class)
public interface IDocumentTypeService extends IServiceBus {
	
	/**
	 * 判断文档类型是否使用了
	 * @param documentType
	 * @return:String
	 */
	public String isUsed(DocumentType documentType);
	
	

}
