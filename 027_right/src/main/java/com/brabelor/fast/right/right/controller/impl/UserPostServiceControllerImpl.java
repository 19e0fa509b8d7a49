/*
 * Handles the user-to-post link data as a controller with no state: each method forwards its
 * parameters to the user-post service and returns that result as is, with no checks of its own.
 * Reads cover link lookups by ids, by post code and for all checked links, plus cached post codes
 * per user. Writes cover cache refresh by timestamp or user ids, an update from a web service and
 * a batch delete, all in the same single-call form.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IUserPostServiceController;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * @desc 获取用户 绑定的组合 中间表服务方法
 */
public class UserPostServiceControllerImpl extends AbstractBaseServiceBusController<UserPost, IUserPostService> implements IUserPostServiceController {


    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<UserPost> queryByIds(String ids) {
        return  getService().queryByIds(ids);
    }

    /**
     * 根据组合代码获取用户--组合中间表的数据
     *
     * @param postCode 组合 的code
     */
    @Override
    public List<UserPost> queryUserPost(String postCode){
        return getService().queryUserPost(postCode);
    }

    /**
     * 获取全部有效的组合信息
     */
    @Override
    public List<UserPost> queryAllCheckedUserPost(){
        return getService().queryAllCheckedUserPost();
    }


    @Override
    public List<String> getPostCodesByUserFromCache(String userCode) {
        // This method adds no fallback of its own, so the service decides what happens when the
        // cache has no entry for the user.
        return getService().getPostCodesByUserFromCache(userCode);
    }

    @Override
    public CacheData updateCacheByUserIds(List<String> userIds) {
        return getService().updateCacheByUserIds(userIds);
    }

    @Override
    public void updateUserPostsByWebService(List<UserPost> userPosts) {
        getService().updateUserPostsByWebService(userPosts);
    }

    @Override
    public List<UserPost> queryAllCheckedUserPostBasisOfUserPostData() {
        return getService().queryAllCheckedUserPostBasisOfUserPostData();
    }

    @Override
    public String deleteBatch(String userCodes, String postCodes, String funCode){
        // The user codes and post codes are forwarded as single strings together with funCode, and
        // the service's String result is returned unchanged.
        return getService().deleteBatch(userCodes,postCodes,funCode);
    }

}
