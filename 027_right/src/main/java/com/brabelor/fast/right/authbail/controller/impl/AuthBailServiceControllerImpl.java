/*
 * Forwards AuthBail requests to IAuthBailService, reached through the generic base controller.
 * updatebyUser unpacks the user code and bail list from AuthBailVo and returns the service's
 * string result. deleteBailByPortCodes passes the port codes through unchanged.
 */
package com.brabelor.fast.right.authbail.controller.impl;

import com.brabelor.fast.right.support.authbail.controller.IAuthBailServiceController;
import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.service.IAuthBailService;
import com.brabelor.fast.right.support.authbail.vo.AuthBailVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class AuthBailServiceControllerImpl extends AbstractBaseServiceBusController<AuthBail,IAuthBailService> implements IAuthBailServiceController {

	public String updatebyUser(AuthBailVo authBailVo) {
		return this.getService().updatebyUser(authBailVo.getUserCode(),authBailVo.getAuthBails());
	}

	public void deleteBailByPortCodes(List<String> portCodes){
		this.getService().deleteBailByPortCodes(portCodes);
	}

}
