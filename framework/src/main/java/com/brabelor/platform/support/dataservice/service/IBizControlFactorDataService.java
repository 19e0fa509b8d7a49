/*
 * A data service for biz control factors. It offers lookup by code, a full list, and a log-saving
 * call.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/** The biz control factor data service (implemented by the system manager bundle). */
public interface IBizControlFactorDataService {

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	/**
	 * Returns QueryRes rather than a list, for callers that need that form.
	 */
	QueryRes getDataListRes() throws ServiceException;

	/**
	 * Takes a list of BEN_RECORD rows and a string map together, and returns nothing.
	 */
	void saveExecuteLog(List<BEN_RECORD> benRecords, HashMap<String, String> map);
}
