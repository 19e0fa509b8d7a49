/*
 * Adds three String fields, userIds, loginUser and loginPostCodes, to everything inherited from
 * QueryDataRightListVo.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class QueryDataRightListForAuthVo extends QueryDataRightListVo {

    private String userIds;
    private String loginUser;
    /**
     * Several post codes travel here in one String rather than in a List.
     */
    private String loginPostCodes;

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getLoginPostCodes() {
        return loginPostCodes;
    }

    public void setLoginPostCodes(String loginPostCodes) {
        this.loginPostCodes = loginPostCodes;
    }
}
