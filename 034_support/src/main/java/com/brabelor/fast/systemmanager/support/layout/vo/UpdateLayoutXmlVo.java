/*
 * ControllerMixArgu request body holding the Layout list and lockControlLocation string, whose
 * property names match the argument names ILayoutService binds; both start null and are stored and
 * returned as given.
 */
package com.brabelor.fast.systemmanager.support.layout.vo;

import com.brabelor.fast.systemmanager.support.layout.pojo.Layout;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateLayoutXmlVo {
    private List<Layout> dataList;
    private String lockControlLocation;

    public List<Layout> getDataList() {
        return dataList;
    }

    public void setDataList(List<Layout> dataList) {
        this.dataList = dataList;
    }

    public String getLockControlLocation() {
        return lockControlLocation;
    }

    public void setLockControlLocation(String lockControlLocation) {
        this.lockControlLocation = lockControlLocation;
    }
}
