/*
 * Declares the post operations behind IPostServiceController, with list results and one QueryRes
 * result.
 */
package com.brabelor.platform.support.resource.post.service;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** The platform's post maintenance. */
public interface IPostService extends IServiceBus {

	/**
	 * Takes one user and a list of posts, and returns a string-to-string map.
	 */
	Map<String, String> checkPostByUserCode(String userCode, List<String> postCodeList);

	String checkPostCheckState(String postCode);

	String getCodeNum(String postCode);

	List<Post> getUserAllPost(String userCode);

	QueryRes getUserRelaPost();

	Map<String, String> getValidPostCodes(List<String> postCodeList);
}

