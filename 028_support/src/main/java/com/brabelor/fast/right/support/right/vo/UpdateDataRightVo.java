/*
 * Carries one data-right code, its type and the UserPostData rows to write for it.
 * UpdateDataRightGroupVo shares the same layout with a group code in place of the data code.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataRightVo {

    private String c_DATA_CODE; // 实际数据权限代码

    private String c_DATA_TYPE; // 数据权限类型
    /**
     * Stored as passed in, with no copy or check.
     */
    private List<UserPostData> userPostDatas;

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
}
