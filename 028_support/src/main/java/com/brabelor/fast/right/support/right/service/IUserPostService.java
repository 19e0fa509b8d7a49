/*
 * Declares the user-post service: it queries a user's posts or all audited links, reads a user's
 * post codes from cache, refreshes the cache for given users, and applies updates or batch
 * deletions, also under @RestfulSupported.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 用户岗位授权服务
 */
@RestfulSupported
public interface IUserPostService extends IServiceBus, IDataServiceForCache {
    /**
     * 查询用户岗位
     */
    List<UserPost> queryUserPost(String userCode);

    /**
     * 查询所有审核数据
     */
    List<UserPost> queryAllCheckedUserPost();

    /**
     * 根据userid查询用户拥有的岗位集合
     */
    List<String> getPostCodesByUserFromCache(String userId);


    /**
     * 根据userCodes查询用户岗位关系并根据userCode刷新缓存
     */
    CacheData updateCacheByUserIds(List<String> userCodes);

    /**
     * 通过WebService更新用户岗位关系
     */
    void updateUserPostsByWebService(List<UserPost> userPosts);

    /**
     * Returns audited UserPost records through a separate query from queryAllCheckedUserPost.
     */
    List<UserPost> queryAllCheckedUserPostBasisOfUserPostData();

    /**
     * Takes user codes, post codes and a separate delUserCodes, all as single Strings.
     */
    String deleteBatch(String userCodes, String postCodes, String delUserCodes);
}
