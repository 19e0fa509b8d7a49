/*
 * Declares the lookup of posts tied to the current user; the method takes no arguments, so
 * identifying the user is left to the implementation.
 */
package com.brabelor.fast.right.support.post.former.service;

import com.brabelor.fast.right.support.post.former.pojo.PostRelaUser;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IPostRelaUserService extends IServiceBus {
	/**
	 * 查询当前登陆人关联的岗位
	 */
	public List<PostRelaUser> getUserRelaPost();
	
	
}
