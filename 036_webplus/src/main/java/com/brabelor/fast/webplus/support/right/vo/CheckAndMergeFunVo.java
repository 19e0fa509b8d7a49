/*
 * Request body for the checkAndMergeFun endpoint. @ControllerMixArgu marks it as a combined
 * argument whose funList and relaList properties carry the two lists that
 * PlmRightService.checkAndMergeFun takes, matched by the names in its @LinkControllerMethodArgu
 * annotations.
 */
package com.brabelor.fast.webplus.support.right.vo;

import com.brabelor.fast.webplus.support.right.model.FunOperRela;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class CheckAndMergeFunVo {

    private List<SysFun> funList;
    private List<FunOperRela> relaList;

    public List<SysFun> getFunList() {
        return funList;
    }

    public void setFunList(List<SysFun> funList) {
        this.funList = funList;
    }

    public List<FunOperRela> getRelaList() {
        return relaList;
    }

    public void setRelaList(List<FunOperRela> relaList) {
        this.relaList = relaList;
    }
}
