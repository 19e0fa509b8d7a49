/*
 * Carries the two lists of IUserService.queryUserPostAndOrg as one @ControllerMixArgu argument
 * object; both lists start null, unlike the "" defaults of the other user beans.
 */
package com.brabelor.platform.support.system.user.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import java.util.List;

/**
 * The arguments of queryUserPostAndOrg: user codes and states.
 */
@ControllerMixArgu
public class UserCodeAndStatusVo {

	private List<String> userCodeList;
	private List<String> userStatusList;

	public List<String> getUserCodeList() {
		return userCodeList;
	}
	public void setUserCodeList(List<String> userCodeList) {
		this.userCodeList = userCodeList;
	}
	public List<String> getUserStatusList() {
		return userStatusList;
	}
	public void setUserStatusList(List<String> userStatusList) {
		this.userStatusList = userStatusList;
	}
}
