/*
 * Holds what is needed to show one monitor index as a view: its code and name, a ready-made JSON
 * data string, a display type, cols and order numbers, a parameter list with a JSON form of it,
 * event JSON, optional custom HTML and a link id. Every accessor is a plain getter or setter with
 * no checks, so a null set is a null returned.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.view;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 *
 * 展示基本视图，包括视图标题（名称）、视图类型、数据
 */
public class MonitorView extends BasePojo {
    private static final long serialVersionUID = -6501004537367933276L;

    private String indexCode;
    private String indexName;
    /**
     * Kept as text that is already serialized; nothing in this class builds or parses it.
     */
    private String jsonData;
    private IndexViewType type;
    /**
     * cols and order are primitives, so a view whose setters were never called reports 0 for both,
     * not null.
     */
    private int cols;
    private int order;
    /**
     * params and paramsJson are set separately and nothing here keeps them in step, so a caller
     * that changes one must update the other itself.
     */
    private List<MonitorIndexConfig4ParamValue> params;
    private String paramsJson;
    private String eventJson;

    private String customHtml;
    private String linkId;

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public IndexViewType getType() {
        return type;
    }

    public void setType(IndexViewType type) {
        this.type = type;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<MonitorIndexConfig4ParamValue> getParams() {
        return params;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getParams.
     */
    public void setParams(List<MonitorIndexConfig4ParamValue> params) {
        this.params = params;
    }

    public String getCustomHtml() {
        return customHtml;
    }

    public void setCustomHtml(String customHtml) {
        this.customHtml = customHtml;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }
}
