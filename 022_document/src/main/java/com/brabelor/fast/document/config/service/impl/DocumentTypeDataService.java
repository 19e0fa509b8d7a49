/*
 * Serves document types as data through DocumentTypeDataAdmin and wraps its checked exceptions in
 * ServiceException. Lookups by code and by keys, the whole list and the key-to-name map each go to
 * the admin. Lookups by type are always empty, and every QueryRes form is built by toQueryRes,
 * which DocumentDynamicCheckRuleDataService also uses.
 */
package com.brabelor.fast.document.config.service.impl;

import com.brabelor.fast.document.config.admin.DocumentTypeDataAdmin;
import com.brabelor.fast.document.config.dao.DocumentTypeSqlBuilder;
import com.brabelor.fast.document.support.config.dataservice.IDocumentTypeDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文档类型数据服务：类型树（全部类型，上级代码在c_Document_Type_Code_P）和代码→名称的转换
 */
public class DocumentTypeDataService implements IDocumentTypeDataService {

	/**
	 * Every instance builds its own admin on the default pool.
	 */
	private DocumentTypeDataAdmin admin = new DocumentTypeDataAdmin(DbPoolFactory.getInstance().getPool(), new DocumentTypeSqlBuilder());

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
	 * Same as getDataByCode.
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
	 * Document types have no type dimension, so no row matches any type.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		// Always a new empty list, whatever the types are, null or empty included;
		// getQueryResByTypes therefore always reports Success with no rows.
		return new ArrayList<K>();
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return toQueryRes(getDataListByTypes(types));
	}

	/**
	 * Unlike the rule service, the keys go to the admin in one call instead of one lookup per key.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		try {
			return admin.getDataListByKeys(keys);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return toQueryRes(getDataListByKeys(keys));
	}

	/**
	 * Every type row, with no filter on check state in this code, for building the type tree.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			return admin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return toQueryRes(getDataList());
	}

	/**
	 * Package-private so the dynamic-rule data service can share it. operRes is always "Success",
	 * and the list is set as given, so an empty or null list stays as it is.
	 */
	static QueryRes toQueryRes(List<BasePojo> dataList) {
		QueryRes res = new QueryRes();
		res.setDataList(dataList);
		res.setOperRes("Success");
		return res;
	}
}
