/*
 * Reads rights by user, by post or by both, each as a UserRight list or as a QueryRes. It also
 * answers which ports are bound to a user's posts and which data rights a user has. A menu id is
 * set and read through a setter and getter pair.
 */
package com.brabelor.platform.support.dataservice.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

/** The rights granted to users and posts, read by the other services. */
public interface IRightManageDataService {

	/**
	 * postCodes is a single String despite the plural name, as in getBindPostsAndPorts and
	 * getUserDataRight; its format is left to the implementation.
	 */
	Map<String, String> getBindPortAndPost(String userCode, String postCodes);

	Map<String,Map<String,String>> getBindPostsAndPorts(String userCode, String postCodes);

	/**
	 * The UserRight and QueryRes lookups by user and post declare plain Exception, unlike the
	 * ServiceException of getDataByCode, so callers must catch the broader type.
	 */
	List<UserRight> getByPost(String postCode) throws Exception;

	List<UserRight> getByUser(String userCode) throws Exception;

	List<UserRight> getByUserAndPost(String userCode, String postCode) throws Exception;

	/**
	 * Returns plain BasePojo, not the generic K of the other data services, so callers cast the
	 * result themselves.
	 */
	BasePojo getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	String getMenuId();

	HashMap<String,String> getPortDataByUserAndPort(String userCode, String postCode) throws ServiceException;

	QueryRes getQueryResByPost(String postCode) throws Exception;

	QueryRes getQueryResByUser(String userCode) throws Exception;

	QueryRes getQueryResByUserAndPost(String userCode, String postCode) throws Exception;

	List<String> getUserDataRight(String userCode, String postCodes) throws ServiceException;

	void setMenuId(String menuId);
}
