/*
 * User management contract in which every operation returns a RightResult of User. It covers
 * create, update and delete, enabling and disabling, and queries for all users, by code and by
 * authorising organisation code.
 */
package com.brabelor.fast.atomicdata.support.user.service;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.right.pojo.RightResult;

/**
 * 用户管理接口（供外部系统调用）：状态 "1" 成功，"0" 失败
 */
public interface IUserMgrService {

	RightResult<User> create(User user);

	RightResult<User> update(User user);

	RightResult<User> delete(String userCode);

	RightResult<User> startUser(String userCode);

	RightResult<User> stopUser(String userCode);

	RightResult<User> queryAll();

	RightResult<User> query(String userCode);

	RightResult<User> queryByAuth(String authOrgCode);
}
