/*
 * Serves dynamic check rules as data through DocumentDynamicCheckRuleDataAdmin. Most methods wrap
 * the admin's checked exceptions in ServiceException. The list and QueryRes variants are built
 * from the single-code lookup and the key-to-name map, and the QueryRes form comes from
 * DocumentTypeDataService.toQueryRes.
 */
package com.brabelor.fast.document.config.service.impl;

import com.brabelor.fast.document.config.admin.DocumentDynamicCheckRuleDataAdmin;
import com.brabelor.fast.document.config.dao.DocumentDynamicCheckRuleSqlBuilder;
import com.brabelor.fast.document.support.config.dataservice.IDocumentDynamicCheckRuleDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文档动态校验规则数据服务：代码为服务ID（C_SERVICE_ID），类型为功能编码（C_FUN_CODE）
 */
public class DocumentDynamicCheckRuleDataService implements IDocumentDynamicCheckRuleDataService {

	/**
	 * Every instance builds its own admin on the default pool.
	 */
	private DocumentDynamicCheckRuleDataAdmin admin = new DocumentDynamicCheckRuleDataAdmin(DbPoolFactory.getInstance().getPool(), new DocumentDynamicCheckRuleSqlBuilder());

	/**
	 * Unlike the other lookups, this passes the admin's exception through unwrapped.
	 */
	@Override
	public HashMap<String, String> getShortDataMap(String c_FUN_CODE) throws Exception {
		return admin.getShortDataMap(c_FUN_CODE);
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		try {
			return admin.getKeyConvertMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException {
		try {
			return admin.getKeyConvertMap(keyCodes);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Same as getDataByCode; the key is the rule's service id.
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String key) throws ServiceException {
		return getDataByCode(key);
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		try {
			return admin.getDataByCode(dataCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Not wrapped: the admin's own declared exception passes straight through.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return admin.getDataListByTypes(types);
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return DocumentTypeDataService.toQueryRes(getDataListByTypes(types));
	}

	/**
	 * One admin lookup per key, in key order; unknown keys are dropped. A repeated key yields the
	 * rule twice, and an empty array yields an empty list.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		List<K> list = new ArrayList<K>();
		for (String key : keys) {
			K rule = getDataByCode(key);
			if (rule != null) {
				list.add(rule);
			}
		}
		return list;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return DocumentTypeDataService.toQueryRes(getDataListByKeys(keys));
	}

	/**
	 * All rules are fetched one by one for the keys of the key-to-name map. Because that map is a
	 * HashMap, the order of the result is not defined.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return getDataListByKeys(getKeyConvertMap().keySet().toArray(new String[0]));
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return DocumentTypeDataService.toQueryRes(getDataList());
	}
}
