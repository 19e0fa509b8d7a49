/*
 * Groups one user id, one role id and the port codes for that pair into the single JSON body of
 * insertUserRolePortLinkage and updateUserRolePortLinkage.
 */
package com.brabelor.fast.right.support.automatic.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UserRolePortVo {
    private String userId;
    private String roleId;
    private List<String> portCodes;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public List<String> getPortCodes() {
        return portCodes;
    }

    public void setPortCodes(List<String> portCodes) {
        this.portCodes = portCodes;
    }
}
