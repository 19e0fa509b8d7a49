/*
 * Holds the inputs of a manually started schedule run: a plan code, the list of selected tasks and
 * a business date, with no logic or validation.
 */
package com.brabelor.fast.db.migration.support.schedule.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.ArrayList;

/**
 * 手动调度 作业参数类
 */
@ControllerMixArgu
public class StartScheduleByManualVo {

    private String planCode;

    /**
     * Typed as the concrete ArrayList, so callers must pass an ArrayList rather than any List; the
     * same instance is stored and returned.
     */
    private ArrayList<String> selectedTasks;

    /**
     * Kept as text, and no date format is checked here.
     */
    private String bizDate;

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public ArrayList<String> getSelectedTasks() {
        return selectedTasks;
    }

    public void setSelectedTasks(ArrayList<String> selectedTasks) {
        this.selectedTasks = selectedTasks;
    }

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }
}
