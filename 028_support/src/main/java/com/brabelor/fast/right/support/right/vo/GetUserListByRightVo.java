/*
 * Carries a data type and a data code together with a list of user codes as one request argument,
 * with plain accessors and no checks.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class GetUserListByRightVo {
    private String dataType;
    private String dataCode;
    /**
     * Unlike the two single codes, userList holds many users; the getter returns the stored list
     * itself, so callers share it.
     */
    private List<String> userList;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }
}
