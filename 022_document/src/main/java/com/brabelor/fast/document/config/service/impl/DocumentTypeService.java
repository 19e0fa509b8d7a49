/*
 * Maintains document types through the ServiceBus operations on DocumentTypeDao. It answers
 * whether a type is in use by querying document configs through a separate DocumentConfigDao.
 */
package com.brabelor.fast.document.config.service.impl;

import com.brabelor.fast.document.config.dao.DocumentConfigDao;
import com.brabelor.fast.document.config.dao.DocumentConfigSqlBuilder;
import com.brabelor.fast.document.config.dao.DocumentTypeDao;
import com.brabelor.fast.document.config.dao.DocumentTypeSqlBuilder;
import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.pojo.DocumentType;
import com.brabelor.fast.document.support.config.service.IDocumentTypeService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;

/**
 * 文档类型服务
 */
public class DocumentTypeService extends ServiceBus<DocumentTypeService> implements IDocumentTypeService {

	/**
	 * A second dao, needed only for the usage check. The inherited dao set in the constructor
	 * works on the type table.
	 */
	private DocumentConfigDao configDao = new DocumentConfigDao(DbPoolFactory.getInstance().getPool(), new DocumentConfigSqlBuilder());

	public DocumentTypeService() {
		this.dao = new DocumentTypeDao(DbPoolFactory.getInstance().getPool(), new DocumentTypeSqlBuilder());
	}

	/**
	 * 判断文档类型是否已被文档设置使用
	 * @return "true"：已使用，"false"：未使用
	 */
	@Override
	public String isUsed(DocumentType documentType) {
		// A type counts as used when any config row carries its code, child configs included; for
		// example, a level-1 config with code CONTRACT makes type CONTRACT used. The answer is the
		// string "true" or "false", not a boolean.
		HashMap<String, Object> paraMap = new HashMap<>();
		paraMap.put("C_DOCUMENT_TYPE_CODE", documentType.getC_Document_Type_Code());
		return configDao.queryByCondition(paraMap, DocumentConfig.class).isEmpty() ? "false" : "true";
	}
}
