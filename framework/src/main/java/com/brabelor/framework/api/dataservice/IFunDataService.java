/*
 * Function (SysFun) data service: code-to-name maps, lists of started functions, reports by user
 * and post, rights-management lists and lookups by codes, types, keys or ids. Several queries come
 * in a list form and a QueryRes form. Checked exceptions differ per method: some throw none, some
 * ServiceException, some Exception.
 */
package com.brabelor.framework.api.dataservice;

import com.brabelor.framework.api.common.co.SysFun;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** The functions: code to name. */
public interface IFunDataService {

	/**
	 * Declares no checked exception, unlike the overload taking a key list, which throws
	 * ServiceException.
	 */
	HashMap<String, String> getKeyConvertMap();

	<K extends com.brabelor.framework.api.common.co.BasePojo> K getDataByCode(String dataCode);

	/** The functions in use. */
	List<SysFun> getAllStartedFun();

	List<SysFun> getAllStartedFun(HashMap<String, Object> paraMap);

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	/**
	 * Throws plain Exception, unlike the other QueryRes methods here, which throw
	 * ServiceException.
	 */
	QueryRes getFunListRightManageRes() throws Exception;

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

	QueryRes getQueryResByKeys(String[] keys) throws ServiceException;

	<K extends BasePojo> List<K> getReportListByUserAndPost() throws ServiceException;

	<K extends BasePojo> List<K> getReportListByUserAndPosts(String userCode, String postCode) throws ServiceException;

	<K extends BasePojo> List<K> getReportFromView() throws ServiceException;

	<T extends BasePojo> List<T> getFunListRightManage() throws Exception;

	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

	<K extends BasePojo> K getPojoByCode(String key) throws ServiceException;

	/**
	 * Returns a SysFun list directly, where the type and key lookups return a caller-typed list;
	 * it throws plain Exception.
	 */
	List<SysFun> getDataListByCodes(String[] codes) throws Exception;

	CacheData updateByTimestamp(String timestamp);

	<T extends BasePojo> List<T> queryByIds(String ids);
}
