/*
 * The controls layout data service: list and code lookups, plus calls about an XML file.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import java.util.List;

/** The controls layout service (implemented by the system manager bundle). */
public interface IControlsLayoutService {

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	/**
	 * The QueryRes form of the list query.
	 */
	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	/**
	 * Reports its answer as a String, not a boolean.
	 */
	String isExistXml();

	/**
	 * Returns the file as a FileTrans and may raise any Exception.
	 */
	FileTrans downLoadXml() throws Exception;
}
