/*
 * Request body shared by addUserPostsBatch and updateUserPostsBatch. It carries the user-post
 * links to keep, those to delete and one authorization flag for the whole batch.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateUserPostBatchVo {

    private List<UserPost> userPosts;

    private List<UserPost> delUserPosts;

    /**
     * An int, so it is 0 when the request never sets it.
     */
    private int n_IS_AUTHORIZATION;

    public List<UserPost> getUserPosts() {
        return userPosts;
    }

    public void setUserPosts(List<UserPost> userPosts) {
        this.userPosts = userPosts;
    }

    public List<UserPost> getDelUserPosts() {
        return delUserPosts;
    }

    public void setDelUserPosts(List<UserPost> delUserPosts) {
        this.delUserPosts = delUserPosts;
    }

    public int getN_IS_AUTHORIZATION() {
        return n_IS_AUTHORIZATION;
    }

    public void setN_IS_AUTHORIZATION(int n_IS_AUTHORIZATION) {
        this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
    }
}
