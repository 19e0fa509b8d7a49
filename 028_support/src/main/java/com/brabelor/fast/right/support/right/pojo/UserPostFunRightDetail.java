/*
 * Holds a user-post's function operation rights as nested maps, plus a map of all operation
 * values. IFASTAuthorityService.getAllUserPostRights returns it.
 */
package com.brabelor.fast.right.support.right.pojo;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 用户岗位的功能操作权限明细
 */
public class UserPostFunRightDetail {

	/**
	 * Each outer key maps to a Hashtable from string to string list, the same shape that
	 * IFASTAuthorityService.getUserRights returns.
	 */
	private Map<String, Hashtable<String, List<String>>> operation;
	private Map<String, String> allOperValues;

	public Map<String, Hashtable<String, List<String>>> getOperation() {
		return operation;
	}

	public void setOperation(Map<String, Hashtable<String, List<String>>> operation) {
		this.operation = operation;
	}

	public Map<String, String> getAllOperValues() {
		return allOperValues;
	}

	public void setAllOperValues(Map<String, String> allOperValues) {
		this.allOperValues = allOperValues;
	}
}
