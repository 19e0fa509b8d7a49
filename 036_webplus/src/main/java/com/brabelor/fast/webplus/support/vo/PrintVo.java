/*
 * Holds the arguments of a request marked with @ControllerMixArgu: a service reference, a
 * Parameter and a config content string. It has only getters and setters, with no logic of its
 * own.
 */
package com.brabelor.fast.webplus.support.vo;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class PrintVo {
    /**
     * A service reference set by the caller and returned as-is; this class never calls it.
     */
    private IBaseService servic;
    private Parameter parameter;
    /**
     * Raw configuration text, stored without parsing or checks.
     */
    private String configContent;

    public IBaseService getServic() {
        return servic;
    }

    public void setServic(IBaseService servic) {
        this.servic = servic;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    public String getConfigContent() {
        return configContent;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }
}
