/*
 * Holds the post-right part of a user-copy result so that results returned by several threads can
 * be combined into one. The post-right and user post-right lists can be replaced through setters
 * or grown through add methods that create the list on first use and then append to it. The other
 * fields have only setters, so each set replaces the earlier value.
 */
package com.brabelor.fast.right.thread;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：此处是用户复制中有关岗位权限复制的返回结果，在多线程复制用户情况下，需要从多线程返回结果进行统一
 */

public class PostRightCallableRes {
	
	private List<PostRight> postRights; // 岗位权限
	private List<UserPostRight> userPostRights; // 用户岗位权限
	private List<String> userPostCodes; // 用户岗位编码
	private List<String> targetFunCodes; //目标帐户需要复制权限的功能
	
	private Map<String,String> targetOutFunNameMap; //目标帐户需要复制权限的（外部功能）名称map
	
	public Map<String, String> getTargetOutFunNameMap() {
		return targetOutFunNameMap;
	}

	public void setTargetOutFunNameMap(Map<String, String> targetOutFunNameMap) {
		this.targetOutFunNameMap = targetOutFunNameMap;
	}

	public PostRightCallableRes() {
		super();
	}

	public List<String> getUserPostCodes() {
		return userPostCodes;
	}

	public void setUserPostCodes(List<String> userPostCodes) {
		this.userPostCodes = userPostCodes;
	}

	/**
	 * Returns the field itself, not a copy, so changes made by the caller show up here; it stays
	 * null until set or added to.
	 */
	public List<PostRight> getPostRights() {
		return postRights;
	}

	public void setPostRights(List<PostRight> postRights) {
		this.postRights = postRights;
	}

	public List<UserPostRight> getUserPostRights() {
		return userPostRights;
	}

	public void setUserPostRights(List<UserPostRight> userPostRights) {
		this.userPostRights = userPostRights;
	}
	
	/**
	 * Merges one thread's post rights into this result. A null field becomes an empty ArrayList
	 * first, then every element is appended, duplicates included; a null argument makes addAll
	 * throw.
	 */
	public void addPostRights(List<PostRight> postRights){
		
		if(this.postRights == null) this.postRights = new ArrayList<PostRight>();
		this.postRights.addAll(postRights);
	}
	
	/**
	 * Works like addPostRights, but for user post rights. Merging two lists of 3 items each leaves
	 * 6.
	 */
	public void addUserPostRights(List<UserPostRight> userPostRights){
		
		if(this.userPostRights == null) this.userPostRights = new ArrayList<UserPostRight>();
		this.userPostRights.addAll(userPostRights);
	}
	public List<String> getTargetFunCodes() {
		return targetFunCodes;
	}

	public void setTargetFunCodes(List<String> targetFunCodes) {
		this.targetFunCodes = targetFunCodes;
	}
	
}
