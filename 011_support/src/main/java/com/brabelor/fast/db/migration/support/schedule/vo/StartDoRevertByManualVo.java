/*
 * Carries the inputs of a manual revert request as plain mutable fields: a plan code, one selected
 * task held as a single string, a revert type, a revert date kept as text and a list of port
 * codes. The class does no parsing or checks of its own.
 */
package com.brabelor.fast.db.migration.support.schedule.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class StartDoRevertByManualVo {


    private String planCode;


    private String selectedTask;


    private String revertType;


    private String revertDate;


    /**
     * The setter stores the caller's list and the getter returns that same reference, so later
     * changes to the list show through this object.
     */
    private List<String> portCodes;


    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }


    public String getSelectedTask() {
        return selectedTask;
    }

    public void setSelectedTask(String selectedTask) {
        this.selectedTask = selectedTask;
    }

    public String getRevertType() {
        return revertType;
    }

    public void setRevertType(String revertType) {
        this.revertType = revertType;
    }

    public String getRevertDate() {
        return revertDate;
    }

    public void setRevertDate(String revertDate) {
        this.revertDate = revertDate;
    }

    public List<String> getPortCodes() {
        return portCodes;
    }

    public void setPortCodes(List<String> portCodes) {
        this.portCodes = portCodes;
    }
}
