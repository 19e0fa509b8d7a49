/*
 * Exposes the authority lookups as a controller. Each of its three methods hands its arguments
 * unchanged to the IAuthorityService that getService() returns and gives back that service's
 * result, so the controller adds no checks of its own.
 */
package com.brabelor.fast.right.right.authority.controller.impl;

import com.brabelor.fast.right.support.right.authority.controller.IAuthorityServiceController;
import com.brabelor.fast.right.support.right.authority.pojo.UserAuthority;
import com.brabelor.fast.right.support.right.authority.service.IAuthorityService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The generic arguments fix Post as the entity type and IAuthorityService as the type that
 * getService() returns.
 */
public class AuthorityServiceControllerImpl extends
		AbstractBaseServiceBusController<Post, IAuthorityService> implements IAuthorityServiceController {

	public AuthorityServiceControllerImpl() {
	}

	@Override
	public UserAuthority getUserPostRight(String postCodes, String userCode) throws Exception {
		return this.getService().getUserPostRight(postCodes, userCode);
	}

	@Override
	public List<Post> getPostByUser(String userCode) {
		return this.getService().getPostByUser(userCode);
	}

	@Override
	public Map<String, Hashtable<String, List<String>>> getUserRights(String postCodes, String userCode) {
		return this.getService().getUserRights(postCodes, userCode);
	}
}
