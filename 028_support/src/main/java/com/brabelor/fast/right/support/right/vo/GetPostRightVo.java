/*
 * Wraps one user code and a list of post codes for a single request; the accessors read and write
 * the fields directly.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class GetPostRightVo {
    private String userCode;
    /**
     * Null and an empty list are both kept as given; this class does not tell them apart.
     */
    private List<String> postCodes;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }
}
