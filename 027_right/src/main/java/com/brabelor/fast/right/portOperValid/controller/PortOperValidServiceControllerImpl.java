/*
 * Exposes port and post operation-permission checks as a controller by forwarding each call to the
 * IPortOperValidService returned by the inherited getService(). No fields are held, so calls share
 * no state and need no order. Arguments pass straight through, except in isAllowedPortCodes, which
 * unpacks an AllowPortVo into the four separate arguments the service takes.
 */
package com.brabelor.fast.right.portOperValid.controller;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.portopervalid.controller.IPortOperValidServiceController;
import com.brabelor.platform.support.portopervalid.service.IPortOperValidService;
import com.brabelor.platform.support.portopervalid.vo.AllowPortVo;

import java.util.List;
import java.util.Map;

public class PortOperValidServiceControllerImpl extends AbstractBaseServiceBusController<BasePojo,IPortOperValidService>
implements IPortOperValidServiceController {

	/* (non-Javadoc)
	 * @see com.brabelor.platform.support.portopervalid.controller.IPortOperValidServiceController#isAllowedOpertion(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String isAllowedOpertion(String postCodes, String menuId, String operType) {
		// Post codes arrive as one String, unlike isAllowedPost, which takes a single postCode.
		// The String answer is returned unchanged rather than as a boolean.
		return getService().isAllowedOpertion(postCodes, menuId, operType);
	}


	/* (non-Javadoc)
	 * @see com.brabelor.platform.support.portopervalid.controller.IPortOperValidServiceController#isAllowedPortCodes(com.brabelor.platform.support.portopervalid.vo.AllowPortVo)
	 */
	public List<String> isAllowedPortCodes(AllowPortVo allowPortVo) {
		// The VO carries both maps, the menu id and the operation type in one request object. A
		// null allowPortVo throws NullPointerException before the service is reached.
		return getService().isAllowedPortCodes(allowPortVo.getPortAndPostsMap(), allowPortVo.getPortMap(),
				                               allowPortVo.getMenuId(), allowPortVo.getOperType());
	}


	/* (non-Javadoc)
	 * @see com.brabelor.platform.support.portopervalid.controller.IPortOperValidServiceController#isAllowedPost(java.lang.String, java.lang.String)
	 */
	public boolean isAllowedPost(String postCode, String menuId) {
		return getService().isAllowedPost(postCode, menuId);
	}


	public Map<String, String> getRightPortCodeMap(String menuId) {
		return getService().getRightPortCodeMap(menuId);
	}


	/**
	 * The post codes come in as one String, and the service's filtered result comes back as a
	 * list.
	 */
	public List<String> getAllowedPostsByMenuIdAndUserCode(String postCodeStr, String userCode, String menuId) {
		return getService().getAllowedPostsByMenuIdAndUserCode(postCodeStr, userCode, menuId);
	}


	public boolean isNeedFilterRight(String type) {
		return getService().isNeedFilterRight(type);
	}

}
