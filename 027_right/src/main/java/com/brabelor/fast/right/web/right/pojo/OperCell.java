/*
 * Holds one operation entry for a permission grid: an operation code, its value as a BigInteger
 * and as a String, a bound type field, and three Boolean display flags. Jackson's JsonIgnore keeps
 * the numeric form out of JSON, so only the remaining properties travel to and from a client.
 */
package com.brabelor.fast.right.web.right.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 对应数据库中字段的详细属性，
 */
public class OperCell implements Serializable {

    private static final long serialVersionUID = -7781014580393922258L;
    private String c_OPER_CODE;
    /**
     * Jackson skips this field both when writing and when reading JSON. BigInteger holds values
     * wider than a long.
     */
    @JsonIgnore
    private BigInteger n_OPER_VALUE;
    private String c_OPER_VALUE;
    private String c_DV_OPER_TYPE; // 前台修改后绑定字段
    // 最终表现在复选框上
    private Boolean checked = false;
    private Boolean isOutPost = false;
    private Boolean background = false;

    public String getC_OPER_CODE() {
        return c_OPER_CODE;
    }

    public void setC_OPER_CODE(String c_OPER_CODE) {
        this.c_OPER_CODE = c_OPER_CODE;
    }

    public BigInteger getN_OPER_VALUE() {
        return n_OPER_VALUE;
    }

    public void setN_OPER_VALUE(BigInteger n_OPER_VALUE) {
        this.n_OPER_VALUE = n_OPER_VALUE;
    }

    public String getC_OPER_VALUE() {
        return c_OPER_VALUE;
    }

    public void setC_OPER_VALUE(String c_OPER_VALUE) {
        this.c_OPER_VALUE = c_OPER_VALUE;
    }

    public String getC_DV_OPER_TYPE() {
        return c_DV_OPER_TYPE;
    }

    public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
        this.c_DV_OPER_TYPE = c_DV_OPER_TYPE;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Boolean getIsOutPost() {
        return isOutPost;
    }

    public void setIsOutPost(Boolean isOutPost) {
        this.isOutPost = isOutPost;
    }

    public Boolean getBackground() {
        return background;
    }

    public void setBackground(Boolean background) {
        this.background = background;
    }
}
