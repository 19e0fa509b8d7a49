/*
 * Bundles an index's parameters for a view: an ordered map from parameter template to value, plus
 * the index code, name, link id and a parameter type. All accessors are plain getters and setters.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.LinkedHashMap;

public class IndexParamVo extends BasePojo {
    private static final long serialVersionUID = -1188538104884286775L;

    /**
     * LinkedHashMap keeps entries in insertion order, so callers see parameters in the order they
     * were put in; finding a value by template relies on IndexParamTemplateVo's equals and
     * hashCode.
     */
    private LinkedHashMap<IndexParamTemplateVo,IndexParamValueVo> params;
    private String indexCode;
    private String indexName;
    private String linkId;
    private IndexParamType type;

    public LinkedHashMap<IndexParamTemplateVo, IndexParamValueVo> getParams() {
        return params;
    }

    /**
     * Stores the map reference as given, so a null map comes back as null.
     */
    public void setParams(LinkedHashMap<IndexParamTemplateVo, IndexParamValueVo> params) {
        this.params = params;
    }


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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public IndexParamType getType() {
        return type;
    }

    public void setType(IndexParamType type) {
        this.type = type;
    }
}
