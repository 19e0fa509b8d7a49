/*
 * Exposes the role service through the generic REST controller and adds getCodeNum, which returns
 * the service's count of roles for a role code as a string.
 */
package com.brabelor.fast.right.role.controller.impl;

import com.brabelor.fast.right.support.role.controller.IRoleServiceController;
import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.role.service.IRoleService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class RoleServiceControllerImpl extends AbstractBaseServiceBusController<Role, IRoleService>
		implements IRoleServiceController {

	public String getCodeNum(String roleCode) {
		return this.getService().getCodeNum(roleCode);
	}

}
