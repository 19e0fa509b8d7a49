/*
 * Groups one role id and a list of user ids into the single JSON body of the role controller's
 * deleteLinkedUserAndPort.
 */
package com.brabelor.fast.right.support.automatic.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class LinkedUserAndPortVo {
    private String roleId;
    private List<String> userIds;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
