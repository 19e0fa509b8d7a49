/*
 * Holds process codes, an execution date string and a String-to-Object parameter map for a single
 * run.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticKJDPSingleVo {
    /**
     * 产品线
     */
    private ArrayList<String> processCodeList;
    /**
     * 动态参数
     */
    private HashMap<String, Object> objParamMap;
    /**
     * 产品线
     */
    private List<String> processCodes;
    /**
     * 执行时间
     */
    private String exeDate;

    /**
     * processCodeList (an ArrayList) and processCodes (any List) are two separate fields with no
     * link, so filling one leaves the other null.
     */
    public ArrayList<String> getProcessCodeList() {
        return processCodeList;
    }

    public void setProcessCodeList(ArrayList<String> processCodeList) {
        this.processCodeList = processCodeList;
    }

    /**
     * The values are Object, unlike the String-only map in AutomaticKJDPMutiVo, so readers must
     * cast them.
     */
    public HashMap<String, Object> getObjParamMap() {
        return objParamMap;
    }

    public void setObjParamMap(HashMap<String, Object> objParamMap) {
        this.objParamMap = objParamMap;
    }

    public List<String> getProcessCodes() {
        return processCodes;
    }

    public void setProcessCodes(List<String> processCodes) {
        this.processCodes = processCodes;
    }

    public String getExeDate() {
        return exeDate;
    }

    public void setExeDate(String exeDate) {
        this.exeDate = exeDate;
    }
}
