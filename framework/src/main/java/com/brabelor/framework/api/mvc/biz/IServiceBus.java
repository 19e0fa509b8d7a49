package com.brabelor.framework.api.mvc.biz;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** A business service over one DAO: queries and writes, with the caller's context. */
public interface IServiceBus {

	QueryRes queryByCondition(HashMap<String, Object> paraMap) throws Exception;

	QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page) throws Exception;

	/** The rows the condition finds, as a list. */
	List<BasePojo> queryListByCondition(HashMap<String, Object> paraMap) throws Exception;

	<K extends BasePojo> void setServiceBindingClass(Class<K> clazz);

	String insert(List<BasePojo> pojoList) throws Exception;

	String updateById(List<BasePojo> pojoList) throws Exception;

	String deleteById(List<BasePojo> pojoList) throws Exception;

	/** The rows whose ids the condition map holds under "ids" (comma-separated). */
	QueryRes queryByIds(HashMap<String, Object> paraMap) throws Exception;

	List<BasePojo> queryByIds(String[] ids) throws Exception;

	/** The rows like the pojo: its set properties are the conditions. */
	<K extends BasePojo> QueryRes select(K pojo) throws Exception;

	<K extends BasePojo> String update(K pojo) throws Exception;

	<K extends BasePojo> String updateById(K pojo) throws Exception;

	/** How many rows the condition finds. */
	String queryDataTotal(HashMap<String, Object> paraMap) throws Exception;

	String auditById(List<BasePojo> pojoList) throws Exception;

	String unAuditById(List<BasePojo> pojoList) throws Exception;

	void setBundlContext(BundleContextWrapper bundleContext);

	void setMenuId(String menuId);

	String getMenuId();

	void setCurrentUser(String currentUser);
}
