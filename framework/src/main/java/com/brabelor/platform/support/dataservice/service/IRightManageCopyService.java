/*
 * Declares the usual read trio for the rights-copy rows: one row by code, the full list as typed
 * pojos, and the full list as a QueryRes.
 */
package com.brabelor.platform.support.dataservice.service;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** Copy of function and data rights between users. */
public interface IRightManageCopyService {

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;
}


