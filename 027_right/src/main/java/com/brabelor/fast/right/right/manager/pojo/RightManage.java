package com.brabelor.fast.right.right.manager.pojo;

import com.brabelor.platform.support.dataservice.pojo.UserRight;

/**
 * The pojo that the rights management (menu RightManage) reads its rows as, named by the
 * condition's dataClass "RightManage": a user's right on a post, as its callers cast it.
 */
public class RightManage extends UserRight {

	private static final long serialVersionUID = 1L;
}
