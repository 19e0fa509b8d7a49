/*
 * Carries one data code, a data type and the UserPostData rows to apply to them.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataRightByDataVo {
    private String c_DATA_CODE;
    /**
     * Capitalised field name with getC_DATA_TYPE and setC_DATA_TYPE accessors. Inside the setter
     * the lower-case parameter is the value written into the field.
     */
    private String C_DATA_TYPE;
    private List<UserPostData> userPostDatas;

    public String getC_DATA_CODE() {
        return c_DATA_CODE;
    }

    public void setC_DATA_CODE(String c_DATA_CODE) {
        this.c_DATA_CODE = c_DATA_CODE;
    }

    public String getC_DATA_TYPE() {
        return C_DATA_TYPE;
    }

    public void setC_DATA_TYPE(String c_DATA_TYPE) {
        C_DATA_TYPE = c_DATA_TYPE;
    }

    public List<UserPostData> getUserPostDatas() {
        return userPostDatas;
    }

    public void setUserPostDatas(List<UserPostData> userPostDatas) {
        this.userPostDatas = userPostDatas;
    }
}
