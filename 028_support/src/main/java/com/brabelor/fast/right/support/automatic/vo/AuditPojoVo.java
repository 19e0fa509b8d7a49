/*
 * Groups a list of ids and one user id into the single JSON body of the role controller's
 * auditPojoByIds and unAuditPojoByIds.
 */
package com.brabelor.fast.right.support.automatic.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class AuditPojoVo {
    private List<String> ids;
    private String userId;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
