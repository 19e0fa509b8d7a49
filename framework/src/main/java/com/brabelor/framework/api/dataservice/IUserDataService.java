/*
 * User data service combining the control-data and key-convert contracts; getDataList,
 * getDataListRes and getDataByCode appear in both with the same signatures, so one implementation
 * serves both. It adds user lookups by code, id, post and organisation, name maps, and
 * organisation trees.
 */
package com.brabelor.framework.api.dataservice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** The users as control data: by code, post, organisation, and as trees. */
public interface IUserDataService extends IControlDataService, IKeyConvertDataService {

	HashMap<String,String> getAllCheckedUserMap() throws ServiceException;

	List<BasePojo> getAllEnableUser() throws Exception;

	/**
	 * Returns the IUser interface type, while getUserByCode and getUserById return the User class.
	 */
	List<IUser> getAllUsers() throws Exception;

	List<BasePojo> getControlTree() throws Exception;

	/**
	 * Declares no checked exception, as does queryByAuth.
	 */
	String getOrgCodeByUserCode(String userCode);

	List<String> getRelaDAta(HashMap<String, Object> paraMap) throws Exception;

	List<CorpStructure> getTree() throws ServiceException;

	QueryRes getTreeRes() throws ServiceException;

	User getUserByCode(String userCode) throws Exception;

	User getUserById(String id) throws Exception;

	Map<String, String> getUserName(List<String> userList) throws Exception;

	List<String> getUserRelaPort(String userCode) throws Exception;

	List<User> getUsersByPostCode(String postCode) throws ServiceException;

	List<User> queryByAuth(String authOrgCode);
}

