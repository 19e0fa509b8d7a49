package com.brabelor.framework.api.mvc.biz;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** A business service over one DAO: queries and writes, with the caller's context. */
public interface IServiceBus extends IService {

	QueryRes queryByCondition(HashMap<String, Object> paraMap);

	QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page);

	/** The rows the condition finds, as a list. */
	<K extends BasePojo> List<K> queryListByCondition(HashMap<String, Object> paraMap);

	<K extends BasePojo> void setServiceBindingClass(Class<K> clazz);

	String insert(List<BasePojo> pojoList);

	<K extends BasePojo> String insert(K pojo);

	/** Inserts the rows of a list of any pojo type. */
	<K extends BasePojo> String insertList(List<K> pojoList);

	/** One page of the rows the conditions select. */
	<K extends BasePojo> List<K> queryPageListByCondition(HashMap<String, Object> paraMap, PageInation page) throws Exception;

	String updateById(List<BasePojo> pojoList);

	String deleteById(List<BasePojo> pojoList);

	<K extends BasePojo> String deleteById(K pojo);

	/** The rows whose ids the condition map holds under "ids" (comma-separated). */
	QueryRes queryByIds(HashMap<String, Object> paraMap);

	<K extends BasePojo> List<K> queryByIds(String[] ids);

	/** The rows of those comma-separated ids. */
	<K extends BasePojo> List<K> queryByIds(String ids);

	/** The rows like the pojo: its set properties are the conditions. */
	<K extends BasePojo> QueryRes select(K pojo) throws Exception;

	<K extends BasePojo> String update(K pojo);

	<K extends BasePojo> String updateById(K pojo);

	/** How many rows the condition finds. */
	String queryDataTotal(HashMap<String, Object> paraMap);

	String auditById(List<BasePojo> pojoList);

	String unAuditById(List<BasePojo> pojoList);

	String auditById(BasePojo pojo);

	String unAuditById(BasePojo pojo);

	void setBundlContext(BundleContextWrapper bundleContext);

	/** The safe-data row of the service's function, as the caller read it. */
	default void setSafeData(com.brabelor.framework.api.common.co.SafeData safeData) {
	}

	void setCurrentUser(String currentUser);
}
