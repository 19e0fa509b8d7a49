/*
 * Declares the user maintenance operations as a service-bus interface: user updates and queries,
 * per-user MAC lists, password and encryption settings, login checks, LDAP sync and the OMS user
 * feed. Most operations report their outcome as a String, and the four checked ones declare
 * ServiceException or Exception.
 */
package com.brabelor.platform.support.system.user.service;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.system.user.pojo.PostUserTreeDataObject;
import com.brabelor.platform.support.system.user.pojo.UserMACs;

/** The user maintenance service: users, their MAC addresses, passwords, LDAP and OMS sync. */
public interface IUserService extends IServiceBus {

	/** Updates the users and applies the change of their state. */
	String updateById(List<BasePojo> pojoList, String state);

	String IsExistSysJobTitle() throws ServiceException;

	IUser convertPsdRawToVarchar2(IUser targetUser);

	String createSysJobTitleUser(String userCode, String pwd) throws ServiceException;

	String deleteMAC(String userCode);

	String getCodeNum(String userCode);

	String getEncryptType();

	String getMobileTelNum(String mobileTel);

	/**
	 * This overload narrows the mobile number lookup by a user code as well, next to the
	 * one-argument form.
	 */
	String getMobileTelNum(String mobileTel,String userCode);

	String getServerSysTime();

	Map<String,String> getSysUserEncryptType(String userCode);

	String getUserEncryptType(String userCode);

	String insertMAC(List<UserMACs> list);

	String insertMACByBtnSave(List<UserMACs> list);

	String insertUserLogsForUnLock(List<String> userCodes);

	String isDynEncryptCfgOn();

	String isEnableLdap();

	String isEncryptCfgOn();

	String isRememberUserName();

	String noPsdLoginValidate(String userCode);

	HashMap<String, String> queryAllEnabledUserEmailAddr();

	List<UserMACs> queryAllUserMAC();

	List<User> queryAllUsers();

	/**
	 * The third argument is passed under its column-style name C_DV_STATE, the same column that
	 * YssCheckUser sets to "LOCK" or "ENAB".
	 */
	List<BasePojo> queryByAuthOrCorpOrg(String authOrgCode, String corpOrgCode, String C_DV_STATE);

	List<UserMACs> queryMACByUserCode(String userCode);

	List<PostUserTreeDataObject> queryPostUserTreeData();

	User queryUserByUserCode(String userCode);

	/**
	 * Both lists arrive together from the REST side in UserCodeAndStatusVo, whose fields start
	 * null.
	 */
	QueryRes queryUserPostAndOrg(List<String> userCodeList, List<String> userStatusList);

	List<User> queryUsersForOms(String userCode) throws Exception;

	String syncFromLdap() throws ServiceException;

	void updateUserDynamicPsd(User loginUser);

	/**
	 * This overload takes a JDBC Connection from the caller instead of leaving the service to
	 * obtain its own; the same pairing repeats for updateUserNotDynamticPsd.
	 */
	void updateUserDynamicPsd(User loginUser, Connection conn);

	String updateUserForOms(User user);

	void updateUserNotDynamticPsd(User loginUser);

	void updateUserNotDynamticPsd(User loginUser, Connection conn);
}

