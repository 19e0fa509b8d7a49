/*
 * Serves configured database links, looked up by code, type, key or DB mark.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;

/** The configured database links, by code. */
public interface IDbLinkDataService {

	<K extends BasePojo> List <K> getDataListByKeys(String[] keys) throws ServiceException;

	<K extends BasePojo> List <K> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * The QueryRes form of getDataListByTypes.
	 */
	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	/**
	 * Returns the concrete DbLink, whereas getPojoByCode leaves the type to the caller.
	 */
	DbLink getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> K getPojoByCode(String key) throws ServiceException;

	/**
	 * Typed as List<DbLink>, so callers need no cast.
	 */
	List<DbLink> getDataList() throws ServiceException;

	/**
	 * The QueryRes form of getDataList.
	 */
	QueryRes getDataListRes() throws ServiceException;

	/**
	 * Returns a single link for an exact mark.
	 */
	DbLink getLinkByDBMark(String dbMark);

	/**
	 * Returns a list, so several links can match one mark.
	 */
	List<DbLink> getLinksLikeDBMark(String dbMark);
}
