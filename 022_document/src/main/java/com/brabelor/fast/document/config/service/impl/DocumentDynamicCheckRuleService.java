/*
 * Reads dynamic check rules through DocumentDynamicCheckRuleDao, which also serves as the
 * ServiceBus dao, so the inherited create, update and delete calls act on the same rules.
 */
package com.brabelor.fast.document.config.service.impl;

import com.brabelor.fast.document.config.dao.DocumentDynamicCheckRuleDao;
import com.brabelor.fast.document.config.dao.DocumentDynamicCheckRuleSqlBuilder;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.fast.document.support.config.service.IDocumentDynamicCheckRuleService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 文档动态校验规则服务
 */
public class DocumentDynamicCheckRuleService extends ServiceBus<DocumentDynamicCheckRuleService> implements IDocumentDynamicCheckRuleService {

	/**
	 * Kept as a typed field so that the dao's own lookups can be called. The constructor also
	 * gives it to the inherited dao slot.
	 */
	private DocumentDynamicCheckRuleDao ruleDao = new DocumentDynamicCheckRuleDao(DbPoolFactory.getInstance().getPool(), new DocumentDynamicCheckRuleSqlBuilder());

	public DocumentDynamicCheckRuleService() {
		this.dao = ruleDao;
	}

	/**
	 * 根据服务ID获取规则，没有则为null
	 */
	@Override
	public DocDynamicCheckRule getDocDynamicCheckRuleByServiceId(String serviceId) {
		// The lookup's exception is wrapped in ServiceException; since the method declares no
		// throws, ServiceException is unchecked.
		try {
			return ruleDao.getDataByCode(serviceId);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * 获取功能的默认规则（C_DEFAULT为true），没有则为null
	 */
	@Override
	public DocDynamicCheckRule getDefaultDocDynamicCheckRuleByFunCode(String funCode) {
		// Matches the function code and C_DEFAULT stored as the string "true". If several rules
		// match, the first row the query returns wins.
		HashMap<String, Object> paraMap = new HashMap<>();
		paraMap.put("C_FUN_CODE", funCode);
		paraMap.put("C_DEFAULT", "true");
		List<BasePojo> rules = ruleDao.queryByCondition(paraMap, DocDynamicCheckRule.class);
		return rules.isEmpty() ? null : (DocDynamicCheckRule) rules.get(0);
	}
}
