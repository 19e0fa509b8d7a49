/*
 * Holds one index definition for persistence as plain mutable fields: its code, name, view type,
 * app name, file name, two clearing day counts and creator stamps. Setters store values without
 * checks, so null strings and zero or negative day counts pass through as given.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 持久化数据
 *
 */
public class Index2Db extends BasePojo {

    /**
     * Fixed serial version id; changing it stops previously serialized instances from being read
     * back under Java serialization.
     */
    private static final long serialVersionUID = -690596395240100353L;

    /** 指标代码 */
    private String C_INDEX_CODE;

    /** 指标名称 */
    private String C_INDEX_NAME;

    /** 视图类型 */
    private String C_VIEW_TYPE;

    /** 应用名 */
    private String C_APP_NAME;

    /** 指标使用的文件名 */
    private String C_FILE_NAME;

    /** 分析器数据清理天数 */
    private int N_ANALYZER_CLEAR_DAY;

    /** 归档清理天数 */
    private int N_ARCHIVE_CLEAR_DAY;

    /** 创建人 */
    private String C_CREATE_BY;

    /** 创建时间 */
    private String C_CREATE_TIME;


    public String getC_INDEX_CODE() {
        return C_INDEX_CODE;
    }

    public void setC_INDEX_CODE(String c_INDEX_CODE) {
        this.C_INDEX_CODE = c_INDEX_CODE;
    }

    public String getC_INDEX_NAME() {
        return C_INDEX_NAME;
    }

    public void setC_INDEX_NAME(String c_INDEX_NAME) {
        this.C_INDEX_NAME = c_INDEX_NAME;
    }

    public String getC_VIEW_TYPE() {
        return C_VIEW_TYPE;
    }

    public void setC_VIEW_TYPE(String c_VIEW_TYPE) {
        this.C_VIEW_TYPE = c_VIEW_TYPE;
    }

    public String getC_APP_NAME() {
        return C_APP_NAME;
    }

    public void setC_APP_NAME(String c_APP_NAME) {
        this.C_APP_NAME = c_APP_NAME;
    }

    public String getC_FILE_NAME() {
        return C_FILE_NAME;
    }

    public void setC_FILE_NAME(String c_FILE_NAME) {
        this.C_FILE_NAME = c_FILE_NAME;
    }

    /**
     * This day count is an int that stays zero when it is never set. Nothing here rejects zero or
     * negative values, so any clearing logic that reads it must handle them.
     */
    public int getN_ANALYZER_CLEAR_DAY() {
        return N_ANALYZER_CLEAR_DAY;
    }

    public void setN_ANALYZER_CLEAR_DAY(int n_ANALYZER_CLEAR_DAY) {
        this.N_ANALYZER_CLEAR_DAY = n_ANALYZER_CLEAR_DAY;
    }

    public int getN_ARCHIVE_CLEAR_DAY() {
        return N_ARCHIVE_CLEAR_DAY;
    }

    public void setN_ARCHIVE_CLEAR_DAY(int n_ARCHIVE_CLEAR_DAY) {
        this.N_ARCHIVE_CLEAR_DAY = n_ARCHIVE_CLEAR_DAY;
    }

    public String getC_CREATE_BY() {
        return C_CREATE_BY;
    }

    public void setC_CREATE_BY(String c_CREATE_BY) {
        this.C_CREATE_BY = c_CREATE_BY;
    }

    /**
     * Creation time is free text; its format depends on whoever calls the setter.
     */
    public String getC_CREATE_TIME() {
        return C_CREATE_TIME;
    }

    public void setC_CREATE_TIME(String c_CREATE_TIME) {
        this.C_CREATE_TIME = c_CREATE_TIME;
    }
}
