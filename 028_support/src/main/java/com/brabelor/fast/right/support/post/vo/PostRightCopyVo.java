/*
 * Carries a copy request for post rights: the code of the source post and the list of new posts to
 * receive its rights. Both are plain properties with no validation, so either may be null.
 */
package com.brabelor.fast.right.support.post.vo;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class PostRightCopyVo {
    private String fromPostCode;
    private List<Post> newPostList;

    public String getFromPostCode() {
        return fromPostCode;
    }

    public void setFromPostCode(String fromPostCode) {
        this.fromPostCode = fromPostCode;
    }

    public List<Post> getNewPostList() {
        return newPostList;
    }

    public void setNewPostList(List<Post> newPostList) {
        this.newPostList = newPostList;
    }
}
