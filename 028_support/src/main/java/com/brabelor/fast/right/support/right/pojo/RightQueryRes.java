/*
 * A query result that extends QueryRes with the lists a function-right query returns: post rights,
 * user-post rights and edit rows, operation values, function operation rights, target function
 * codes and user posts, plus one audit parameter object. It only carries data. Every field goes
 * through plain accessors, and no getter turns null into an empty list.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

/**
 * 功能权限查询结果
 */
public class RightQueryRes extends QueryRes {

	private static final long serialVersionUID = 1L;

	private List<PostRight> postRights;
	private List<UserPostRight> userPostRights;
	/**
	 * Edit rows use the same UserPostRight type as userPostRights, so callers tell the two apart
	 * only by which list they read.
	 */
	private List<UserPostRight> userPostEdits;
	private List<OperValue> operValues;
	/**
	 * operValues and allOperValues share the OperValue type, and no rule here links the contents
	 * of one list to the other.
	 */
	private List<OperValue> allOperValues;
	private List<FunOperValue> allOperRights;
	private List<String> targetFunCodes;
	private List<UserPost> userPosts;
	private AuditableParamPojo auditableParamPojo;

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

	public List<UserPostRight> getUserPostEdits() {
		return userPostEdits;
	}

	public void setUserPostEdits(List<UserPostRight> userPostEdits) {
		this.userPostEdits = userPostEdits;
	}

	public List<OperValue> getOperValues() {
		return operValues;
	}

	public void setOperValues(List<OperValue> operValues) {
		this.operValues = operValues;
	}

	public List<OperValue> getAllOperValues() {
		return allOperValues;
	}

	public void setAllOperValues(List<OperValue> allOperValues) {
		this.allOperValues = allOperValues;
	}

	public List<FunOperValue> getAllOperRights() {
		return allOperRights;
	}

	public void setAllOperRights(List<FunOperValue> allOperRights) {
		this.allOperRights = allOperRights;
	}

	public List<String> getTargetFunCodes() {
		return targetFunCodes;
	}

	public void setTargetFunCodes(List<String> targetFunCodes) {
		this.targetFunCodes = targetFunCodes;
	}

	public List<UserPost> getUserPosts() {
		return userPosts;
	}

	public void setUserPosts(List<UserPost> userPosts) {
		this.userPosts = userPosts;
	}

	public AuditableParamPojo getAuditableParamPojo() {
		return auditableParamPojo;
	}

	public void setAuditableParamPojo(AuditableParamPojo auditableParamPojo) {
		this.auditableParamPojo = auditableParamPojo;
	}
}
