package com.brabelor.deploy.service;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

/** The data rights a deployment grants. */
public interface IFastDeployRight {

	/** The user's data rights of those posts under that parent right code. */
	List<BasePojo> listAllParentDataRightByUserAndPosts(String userCode, String postCodes, String rightCodeP);
}
