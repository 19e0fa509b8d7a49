/*
 * Plain mutable holder of five fields: a list of SQL strings, a special parameter string, a
 * string-to-string map named delFieldMap, a result string list and a TableDefaultFieldsSupper.
 * Getters return the stored references and setters store the given ones, so callers share the same
 * list and map instances.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;
import java.util.Map;

@ControllerMixArgu
public class CheckAndCompleteVo {

    /**
     * No field has a default value, so each getter returns null until its setter runs.
     */
    private List<String> sql;
    private String specialParam;
    private Map<String,String> delFieldMap;
    private List<String> lstResult;
    private TableDefaultFieldsSupper tableDefault;

    public List<String> getSql() {
        return sql;
    }

    public void setSql(List<String> sql) {
        this.sql = sql;
    }

    public String getSpecialParam() {
        return specialParam;
    }

    public void setSpecialParam(String specialParam) {
        this.specialParam = specialParam;
    }

    public Map<String, String> getDelFieldMap() {
        return delFieldMap;
    }

    public void setDelFieldMap(Map<String, String> delFieldMap) {
        this.delFieldMap = delFieldMap;
    }

    /**
     * Returns the stored list itself, so results added to it are seen by everyone holding this
     * object.
     */
    public List<String> getLstResult() {
        return lstResult;
    }

    public void setLstResult(List<String> lstResult) {
        this.lstResult = lstResult;
    }

    public TableDefaultFieldsSupper getTableDefault() {
        return tableDefault;
    }

    public void setTableDefault(TableDefaultFieldsSupper tableDefault) {
        this.tableDefault = tableDefault;
    }
}
