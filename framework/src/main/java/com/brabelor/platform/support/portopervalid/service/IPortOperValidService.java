/*
 * Declares the permission checks behind IPortOperValidServiceController, taking posts, menus and
 * operation types as plain strings and maps.
 */
package com.brabelor.platform.support.portopervalid.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** Checks whether posts may run an operation or see portfolios. */
public interface IPortOperValidService extends IServiceBus {

	/**
	 * postCodes is a single String, so several posts must be packed into one value by the caller.
	 */
	List<String> getAllowedPostsByMenuIdAndUserCode(String postCodes, String userCode, String menuId);

	Map<String, String> getRightPortCodeMap(String menuId);

	String isAllowedOpertion(String postCodes, String menuId, String operType);

	/**
	 * Both maps are declared as HashMap rather than Map, so a caller must pass that concrete type.
	 */
	List<String> isAllowedPortCodes(HashMap<String, String> portAndPostsMap, HashMap<String, String> portMap, String menuId, String operType);

	boolean isAllowedPost(String postCode, String menuId);

	boolean isNeedFilterRight(String type);
}


