/*
 * Declares copying of process dimension data between port codes, built on ICopyAbleFun and
 * IDataService. It also declares reads of the data as a list, as a QueryRes or by code, each of
 * which throws ServiceException.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.dataservice.IDataService;
import com.brabelor.framework.api.mvc.ICopyAbleFun;

public interface IAutomaticProcessDimensionCopyService
		extends ICopyAbleFun,IDataService {

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	/**
	 * This copy is driven by a map of port parameters.
	 */
	List<String> copy(String portCode, HashMap<String, String> portParamsMap, String dataCode, String execProcCode, String checkState);

	/**
	 * This copy targets an array of port codes and adds an isClear flag; both overloads return
	 * String lists.
	 */
	List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState, String isClear);
}
