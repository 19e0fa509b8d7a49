/*
 * An edit row for user-post function rights that adds no members to UserPostRight.
 */
package com.brabelor.fast.right.support.right.pojo;

/**
 * 用户岗位功能权限的编辑行
 */
public class UserPostEdit extends UserPostRight {

	private static final long serialVersionUID = 1L;

}
