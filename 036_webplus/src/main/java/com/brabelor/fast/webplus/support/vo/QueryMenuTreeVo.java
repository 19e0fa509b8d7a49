/*
 * Holds the arguments of a request marked with @ControllerMixArgu: a plan code and a Parameter,
 * through plain getters and setters.
 */
package com.brabelor.fast.webplus.support.vo;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class QueryMenuTreeVo {
    /**
     * Stored as given; it is neither checked nor trimmed.
     */
    private String planCode;
    private Parameter parameter;

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }
}
