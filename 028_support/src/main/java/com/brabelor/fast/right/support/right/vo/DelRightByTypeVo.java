/*
 * Pairs a data type with a list of group ids as one request argument; both accessors store and
 * return the references as given.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class DelRightByTypeVo {
    private String dataType;
    /**
     * The list is shared, not copied, so later changes made by the caller show up here.
     */
    private List<String> groupIds;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }
}
