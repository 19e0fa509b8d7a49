/*
 * Implements the user REST controller by forwarding each call to the IUserService obtained from
 * getService. Most methods pass arguments and results straight through. A few adapt them with
 * helpers inherited from AbstractBaseServiceBusController: queryResToT for query results,
 * castToListT and castToBasePojoList for lists, or unpacking a request VO into separate arguments.
 * No state is kept here, so each call behaves as the service does.
 */
package com.brabelor.fast.atomicdata.user.controller.impl;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.system.user.controller.IUserController;
import com.brabelor.platform.support.system.user.pojo.PostUserTreeDataObject;
import com.brabelor.platform.support.system.user.pojo.UserMACs;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.platform.support.system.user.vo.UpdateUserByIdVo;
import com.brabelor.platform.support.system.user.vo.UserCodeAndStatusVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title：User控制器实现类</p>
 * 接口注释请参考(interface){@link IUserController}
 */
public class UserControllerImpl extends AbstractBaseServiceBusController<User, IUserService> implements
		IUserController {

	@Override
	public String IsExistSysJobTitle() throws ServiceException {		
		// The capitalised name matches the overridden interface method, so it must stay as is.
		return getService().IsExistSysJobTitle();
	}

	@Override
	public String createSysJobTitleUser(String userCode, String pwd) throws ServiceException {		
		// User code and password go to the service unchanged.
		return getService().createSysJobTitleUser(userCode, pwd);
	}

	@Override
	public List<PostUserTreeDataObject> queryPostUserTreeData() {
		return getService().queryPostUserTreeData();
	}

	@Override
	public String syncFromLdap() throws ServiceException {
		return getService().syncFromLdap();
	}

	@Override
	public String getCodeNum(String userCode) {
		return getService().getCodeNum(userCode);
	}

	@Override
	public String isEnableLdap() {
		return getService().isEnableLdap();
	}

	@Override
	public String insertMAC(List<UserMACs> macs) {
		// Both insertMAC and insertMACByBtnSave forward the MAC list unchanged; which one a caller
		// uses decides the service method that runs.
		return getService().insertMAC(macs);
	}

	@Override
	public List<UserMACs> queryAllUserMAC() {
		return getService().queryAllUserMAC();
	}

	@Override
	public List<User> queryAllUsers() {
		return getService().queryAllUsers();
	}

	@Override
	public List<UserMACs> queryMACByUserCode(String userCode) {
		return getService().queryMACByUserCode(userCode);
	}

	@Override
	public String deleteMAC(String userCode) {
		return getService().deleteMAC(userCode);
	}

	@Override
	public String insertMACByBtnSave(List<UserMACs> macs) {
		return getService().insertMACByBtnSave(macs);
	}

	@Override
	public String getEncryptType() {
		return getService().getEncryptType();
	}

	@Override
	public String getUserEncryptType(String userCode) {
		return getService().getUserEncryptType(userCode);
	}
	
	@Override
	public Map<String, String> getSysUserEncryptType(String userCode) {
		
		// Returns the service's map directly, with no conversion.
		return getService().getSysUserEncryptType(userCode);
	}

	@Override
	public String insertUserLogsForUnLock(List<String> users) {
		// The list of user codes is forwarded whole in one service call.
		return getService().insertUserLogsForUnLock(users);
	}

	@Override
	public String isEncryptCfgOn() {
		return getService().isEncryptCfgOn();
	}

	@Override
	public RestfulQueryResult<User> queryUserPostAndOrg(UserCodeAndStatusVo userCodeAndStatusVo) {
		// Unpacks the VO into its user code list and status list, in that order, and converts the
		// service's query result to RestfulQueryResult<User> via queryResToT.
		return queryResToT(getService().queryUserPostAndOrg(userCodeAndStatusVo.getUserCodeList(),userCodeAndStatusVo.getUserStatusList()));
	}

	@Override
	public User queryUserByUserCode(String userCode) {
		return getService().queryUserByUserCode(userCode);
	}

	@Override
	public List<User> queryByAuthOrCorpOrg(String authOrgCode, String corpOrgCode,String C_DV_STATE) {
		// The service's list is passed through castToListT to get List<User>; the state argument
		// goes third, after the two org codes.
		return castToListT(getService().queryByAuthOrCorpOrg(authOrgCode, corpOrgCode, C_DV_STATE));
	}

	@Override
	public List<User> queryUsersForOms(String userCode)
			throws Exception {
		return getService().queryUsersForOms(userCode);
	}

	@Override
	public String updateUserForOms(User user) {
		return getService().updateUserForOms(user);
	}

	@Override
	public String noPsdLoginValidate(String userCode){
		return getService().noPsdLoginValidate(userCode);
	}
	@Override
	public void updateUserDynamicPsd(User user){
		// No result is returned, so failures can only surface as exceptions from the service.
		getService().updateUserDynamicPsd(user);
	}

	@Override
	public User convertPsdRawToVarchar2(User user){
		// The cast to User throws ClassCastException if the service hands back another type.
		return (User) getService().convertPsdRawToVarchar2(user);
	}

	@Override
	public void updateUserNotDynamticPsd(User user){
		getService().updateUserNotDynamticPsd(user);
	}

	@Override
	public String getServerSysTime(){
		return getService().getServerSysTime();
	}

	@Override
	public String isDynEncryptCfgOn() {
		return getService().isDynEncryptCfgOn();
	}

	@Override
	public String isRememberUserName() {
		return getService().isRememberUserName();
	}

	@Override
	public HashMap<String, String> queryAllEnabledUserEmailAddr() {
		return getService().queryAllEnabledUserEmailAddr();
	}

	@Override
	public String getMobileTelNum(String mobileTel) {
		return getService().getMobileTelNum(mobileTel);
	}
	
	@Override
	public String getMobileTelNum(String mobileTel,String userCode) {
		// Overload that also passes the user code to the service alongside the phone number.
		return getService().getMobileTelNum(mobileTel,userCode);
	}

	@Override
	public String updateById(UpdateUserByIdVo updateVo) {
		// The VO's pojo list is converted with castToBasePojoList and sent with the VO's state
		// value in one call.
		return getService().updateById(castToBasePojoList(updateVo.getPojoList()), updateVo.getState());
	}
	
	

}
