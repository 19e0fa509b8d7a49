/*
 * Holder, marked @ControllerMixArgu, for the two arguments of IWorkSpaceService.saveWsRightData,
 * the argument type named in its @LinkControllerMethod.
 */
package com.brabelor.fast.systemmanager.support.workspace.vo;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class SaveWsRightDataVo {
    private WorkSpace wsInfo;
    private String rightType;

    public WorkSpace getWsInfo() {
        return wsInfo;
    }

    public void setWsInfo(WorkSpace wsInfo) {
        this.wsInfo = wsInfo;
    }

    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }
}
