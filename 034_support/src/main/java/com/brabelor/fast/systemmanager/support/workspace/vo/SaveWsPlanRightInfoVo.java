/*
 * Holder, marked @ControllerMixArgu, for the two arguments of
 * IWorkSpacePlanService.saveWsPlanRightInfo, which names this class as its argument type.
 */
package com.brabelor.fast.systemmanager.support.workspace.vo;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class SaveWsPlanRightInfoVo {
    private WorkSpacePlan wsPlanInfo;
    private String rightType;

    public WorkSpacePlan getWsPlanInfo() {
        return wsPlanInfo;
    }

    public void setWsPlanInfo(WorkSpacePlan wsPlanInfo) {
        this.wsPlanInfo = wsPlanInfo;
    }

    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }
}
