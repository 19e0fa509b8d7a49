/*
 * The request body for /updateUserRights. It pairs a user code with the UserRight rows that
 * IRightManageService.updateUserRights receives for that user.
 */
package com.brabelor.fast.right.support.right.rightmanage.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.List;

@ControllerMixArgu
public class UserRightVo {

	private String userCode;
	private List<UserRight> userRights;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public List<UserRight> getUserRights() {
		return userRights;
	}

	public void setUserRights(List<UserRight> userRights) {
		this.userRights = userRights;
	}
}
