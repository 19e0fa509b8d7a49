/*
 * Holds port names, a String-to-String parameter map, the ids of the columns to send, a function
 * code and a single port value, each through a plain accessor pair.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticKJDPMutiVo {
    /**
     * 端口名称
     */
    private ArrayList<String> portList;
    /**
     * 动态参数
     */
    private HashMap<String, String> objParamMap;
    /**
     * 发送的字段合集
     */
    private List<String> columnIds;
    /**
     * 功能编码
     */
    private String funCode;
    /**
     * 端口
     */
    private String prot;

    /**
     * Typed as ArrayList, so setPortList accepts only that class, while columnIds accepts any
     * List.
     */
    public ArrayList<String> getPortList() {
        return portList;
    }

    public void setPortList(ArrayList<String> portList) {
        this.portList = portList;
    }

    public HashMap<String, String> getObjParamMap() {
        return objParamMap;
    }

    public void setObjParamMap(HashMap<String, String> objParamMap) {
        this.objParamMap = objParamMap;
    }

    public List<String> getColumnIds() {
        return columnIds;
    }

    public void setColumnIds(List<String> columnIds) {
        this.columnIds = columnIds;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    /**
     * prot is independent of portList; nothing keeps the single value inside the list.
     */
    public String getProt() {
        return prot;
    }

    public void setProt(String prot) {
        this.prot = prot;
    }
}
