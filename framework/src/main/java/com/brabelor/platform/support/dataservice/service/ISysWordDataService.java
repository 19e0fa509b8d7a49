/*
 * Reads system keyword rows: the full list as typed pojos or as a QueryRes, and one row by code.
 * Each method fails with ServiceException.
 */
package com.brabelor.platform.support.dataservice.service;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.service.ServiceException;

/** The system keywords. */
public interface ISysWordDataService {

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;
}
