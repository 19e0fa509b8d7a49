/*
 * Groups role changes into one JSON body for the role controller's updateAllRoleInfo: roles to
 * insert, roles to update and entries to delete.
 */
package com.brabelor.fast.right.support.automatic.vo;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateRoleVo {
    private List<AutoProcessRole> insertList;
    private List<AutoProcessRole> updateList;
    /**
     * Deletions carry only strings, not whole AutoProcessRole objects as the other two lists do.
     */
    private List<String> deleteList;

    public List<AutoProcessRole> getInsertList() {
        return insertList;
    }

    public void setInsertList(List<AutoProcessRole> insertList) {
        this.insertList = insertList;
    }

    public List<AutoProcessRole> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<AutoProcessRole> updateList) {
        this.updateList = updateList;
    }

    public List<String> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<String> deleteList) {
        this.deleteList = deleteList;
    }
}
