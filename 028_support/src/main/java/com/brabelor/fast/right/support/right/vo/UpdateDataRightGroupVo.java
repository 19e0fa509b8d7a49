/*
 * Same shape as UpdateDataRightVo, but keyed by a rights group code instead of a data code. It
 * carries the data type and the UserPostData rows for that group.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataRightGroupVo {

    private String groupCode; // 权限组代码
    private String c_DATA_TYPE; // 数据权限类型
    /**
     * The rows to write for the group; the setter stores whatever list is passed, including null.
     */
    private List<UserPostData> userPostDatas;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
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
