/*
 * Groups a role list, a port code and post codes into the single JSON body shared by the role
 * controller's two user-list queries; any field the caller never sets stays null.
 */
package com.brabelor.fast.right.support.automatic.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class QueryUserListVo {
    private List<String> roleList;
    private String portCode;
    private List<String> postCodes;

    public List<String> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<String> roleList) {
        this.roleList = roleList;
    }

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }
}
