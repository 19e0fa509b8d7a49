/*
 * Extends BaseMailPolicy with the list of dispatch plans a mail policy covers and its send level.
 */
package com.brabelor.fast.task.support.schedulingscheme.CP.mail;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;

import java.util.List;

public class DispatchMailPolicy extends BaseMailPolicy {


    private static final long serialVersionUID = 1L;
    /**
     * Starts null until set, while the send level starts as an empty string.
     */
    private List<String> c_PLAN_LIST;//调度计划
    private String c_SEND_LEVEL = ""; //发送等级

    public List<String> getC_PLAN_LIST() {
        return c_PLAN_LIST;
    }

    public void setC_PLAN_LIST(List<String> c_PLAN_LIST) {
        this.c_PLAN_LIST = c_PLAN_LIST;
    }

    public String getC_SEND_LEVEL() {
        return c_SEND_LEVEL;
    }

    public void setC_SEND_LEVEL(String c_SEND_LEVEL) {
        this.c_SEND_LEVEL = c_SEND_LEVEL;
    }


}
