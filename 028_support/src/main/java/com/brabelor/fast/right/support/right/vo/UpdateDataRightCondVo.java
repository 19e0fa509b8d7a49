/*
 * Bundles a data code and a data type, a list of UserPostData entries, arrays of user and post
 * codes, and an int audit setting as one update request argument. Reference fields stay null until
 * set.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataRightCondVo {
    private String c_DATA_CODE;
    private String c_DATA_TYPE;
    /**
     * Typed as UserPostData, whereas several sibling update holders use a list of BasePojo, so
     * code that fills both kinds must build the matching element type.
     */
    private List<UserPostData> userPostDatas;
    private String[] userCodes;
    private String[] postCodes;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, and callers cannot tell a
     * value that was never sent from an explicit 0.
     */
    private int defautAudit;

    public String getC_DATA_CODE() {
        return c_DATA_CODE;
    }

    public void setC_DATA_CODE(String c_DATA_CODE) {
        this.c_DATA_CODE = c_DATA_CODE;
    }

    public String getC_DATA_TYPE() {
        return c_DATA_TYPE;
    }

    public void setC_DATA_TYPE(String c_DATA_TYPE) {
        this.c_DATA_TYPE = c_DATA_TYPE;
    }

    public List<UserPostData> getUserPostDatas() {
        return userPostDatas;
    }

    public void setUserPostDatas(List<UserPostData> userPostDatas) {
        this.userPostDatas = userPostDatas;
    }

    public String[] getUserCodes() {
        return userCodes;
    }

    public void setUserCodes(String[] userCodes) {
        this.userCodes = userCodes;
    }

    public String[] getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String[] postCodes) {
        this.postCodes = postCodes;
    }

    public int getDefautAudit() {
        return defautAudit;
    }

    public void setDefautAudit(int defautAudit) {
        this.defautAudit = defautAudit;
    }
}
