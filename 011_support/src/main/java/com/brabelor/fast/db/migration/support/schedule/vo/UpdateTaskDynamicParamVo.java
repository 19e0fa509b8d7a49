/*
 * Carries a plan code, a task code and a map of string parameters as plain mutable fields with no
 * logic of its own.
 */
package com.brabelor.fast.db.migration.support.schedule.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;

@ControllerMixArgu
public class UpdateTaskDynamicParamVo {

    private String planCode;


    private String taskCode;


    /**
     * Declared as HashMap, so callers must supply a HashMap; the caller's own instance is stored
     * and it stays null until set.
     */
    private HashMap<String, String> params;


    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
