/*
 * Pairs one DeployGroup with the UserPost grants on it. Because it extends BasePojo, it fits the
 * List<BasePojo> parameters of IFastDeployRight, such as saveByGroup.
 */
package com.brabelor.deploy.pojo.right.user;

import java.util.List;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.framework.api.common.co.BasePojo;

/** The user posts granted on a deploy-space group. */
public class UserPostGroup extends BasePojo {

	private static final long serialVersionUID = 1L;

	private DeployGroup group;
	/**
	 * Null until set; stored by reference.
	 */
	private List<UserPost> userPosts;

	public DeployGroup getGroup() {
		return group;
	}

	public void setGroup(DeployGroup group) {
		this.group = group;
	}

	public List<UserPost> getUserPosts() {
		return userPosts;
	}

	public void setUserPosts(List<UserPost> userPosts) {
		this.userPosts = userPosts;
	}
}
