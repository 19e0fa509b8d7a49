/*
 * Pairs one DeployItem with the UserPost grants on it. Because it extends BasePojo, it fits the
 * List<BasePojo> parameters of IFastDeployRight, such as saveByGroupItem.
 */
package com.brabelor.deploy.pojo.right.user;

import java.util.List;

import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.framework.api.common.co.BasePojo;

/** The user posts granted on a deploy-space item. */
public class UserPostGroupItem extends BasePojo {

	private static final long serialVersionUID = 1L;

	private DeployItem groupItem;
	/**
	 * Null until set; stored by reference.
	 */
	private List<UserPost> userPosts;

	public DeployItem getGroupItem() {
		return groupItem;
	}

	public void setGroupItem(DeployItem groupItem) {
		this.groupItem = groupItem;
	}

	public List<UserPost> getUserPosts() {
		return userPosts;
	}

	public void setUserPosts(List<UserPost> userPosts) {
		this.userPosts = userPosts;
	}
}
