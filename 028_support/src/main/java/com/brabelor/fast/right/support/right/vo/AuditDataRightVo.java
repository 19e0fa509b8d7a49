/*
 * Groups a list of UserPostData rows with one function code into a single @ControllerMixArgu
 * argument; plain accessors perform no checks, so either field may be null or empty.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class AuditDataRightVo {
    private List<UserPostData> userPostDatas;
    private String funCode;

    public List<UserPostData> getUserPostDatas() {
        return userPostDatas;
    }

    public void setUserPostDatas(List<UserPostData> userPostDatas) {
        this.userPostDatas = userPostDatas;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }
}
