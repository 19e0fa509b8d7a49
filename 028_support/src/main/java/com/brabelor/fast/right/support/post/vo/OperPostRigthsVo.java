/*
 * Bundles the arguments of one post-rights operation into a single object: a Post, its PostRight
 * entries, and string lists of chapters and post codes. It is a plain bean with no checks, so any
 * field may be null when a caller omits it.
 */
package com.brabelor.fast.right.support.post.vo;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class OperPostRigthsVo {
    private Post post;
    private List<PostRight> dataList;
    private List<String> chapters;
    private List<String> postCodes;

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public List<PostRight> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostRight> dataList) {
        this.dataList = dataList;
    }

    public List<String> getChapters() {
        return chapters;
    }

    public void setChapters(List<String> chapters) {
        this.chapters = chapters;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }
}
