/*
 * Exposes the user data service over REST by forwarding every call to the IUserDataService from
 * getService. Results the service already types as User, CorpStructure or their lists are returned
 * directly. Others are adapted with castToListT or queryResToT given the target class, or cast to
 * User. No state is held, so filtering and errors are all the service's.
 */
package com.brabelor.fast.atomicdata.user.controller.impl;

import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.dataservice.controller.IUserDataServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title：UserDataService数据服务控制器的实现类</p>
*/
public class UserDataServiceControllerImpl extends AbstractBaseController<IUserDataService> implements IUserDataServiceController {


	@Override
	public List<CorpStructure> getTree() throws Exception {
		// Returned as is, while getControlTree below converts its list with castToListT.
		return getService().getTree();
	}

	@Override
	public List<CorpStructure> getControlTree() throws Exception {
		// castToListT with CorpStructure.class turns the service's list into List<CorpStructure>.
		return castToListT(getService().getControlTree(),CorpStructure.class);
	}

	@Override
	public RestfulQueryResult<CorpStructure> getTreeRes() throws Exception {
		// queryResToT rebuilds the service's query result as a RestfulQueryResult typed to
		// CorpStructure.
		return queryResToT(getService().getTreeRes(),CorpStructure.class);
	}
    
	/**
	 *  用户相关数据
	 */

	@Override
	public List<IUser> getAllUsers() throws Exception {
		return getService().getAllUsers();
	}

	@Override
	public User getUserByCode(String userCode) throws Exception {
		return getService().getUserByCode(userCode);
	}

	@Override
	public IUser getUserById(String userId) throws Exception {
		return getService().getUserById(userId);
	}

	@Override
	public List<User> getUsersByPostCode(String postCode) {
		return getService().getUsersByPostCode(postCode);
	}

	@Override
	public List<User> getAllEnableUser() throws Exception {
		// castToListT converts the enabled-user list to List<User> before it is returned.
		return castToListT(getService().getAllEnableUser(),User.class);
	}

	@Override
	public String getOrgCodeByUserCode(String userCode) {
		return getService().getOrgCodeByUserCode(userCode);
	}

	@Override
	public List<User> queryByAuth(String authOrgCode) {
		return getService().queryByAuth(authOrgCode);
	}

	@Override
	public Map<String, String> getUserName(List<String> userList) throws Exception {
		// All user codes go to the service in a single call.
		return getService().getUserName(userList);
	}
	
	
	@Override
	public List<String> getUserRelaPort(String userCode) throws Exception {
		return getService().getUserRelaPort(userCode);
	}

	@Override
	public List<String> getRelaDAta(HashMap<String, Object> paraMap) throws Exception {
		return getService().getRelaDAta(paraMap);
	}

	@Override
	public HashMap<String, String> getAllCheckedUserMap() {
		// Unlike most methods here, this declares no checked exception.
		return getService().getAllCheckedUserMap();
	}

	@Override
	public User getPojoByCode(String pojoCode) throws ServiceException {
		// Cast to User; ClassCastException if the service returns another type for the code.
		return (User) getService().getPojoByCode(pojoCode);
	}

	@Override
	public List<User> getDataListByTypes(String[] types) throws ServiceException {
		return getService().getDataListByTypes(types);
	}

	@Override
	public RestfulQueryResult<User> getQueryResByTypes(String[] types) throws ServiceException {
		// Typed version of getDataListByTypes: the service's query result is converted to User via
		// queryResToT.
		return queryResToT(getService().getQueryResByTypes(types),User.class);
	}

	@Override
	public List<User> getDataListByKeys(String[] keys) throws ServiceException {
		return getService().getDataListByKeys(keys);
	}

	@Override
	public RestfulQueryResult<User> getQueryResByKeys(String[] keys) throws ServiceException {
		// Same conversion as getQueryResByTypes, selecting by keys instead of types.
		return queryResToT(getService().getQueryResByKeys(keys),User.class);
	}

	@Override
	public List<User> getDataList() throws ServiceException {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<User> getDataListRes() throws ServiceException {
		// Wraps the full data list as a RestfulQueryResult<User>; getDataList returns the plain
		// list.
		return queryResToT(getService().getDataListRes(),User.class);
	}

	@Override
	public User getDataByCode(String dataCode) throws ServiceException {
		// Cast to User as in getPojoByCode.
		return (User) getService().getDataByCode(dataCode);
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return getService().getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		// Restricts the key-to-name map to the given keys; the no-argument overload covers all.
		return getService().getKeyConvertMap(listKey);
	}
}
