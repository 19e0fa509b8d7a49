/*
 * Links one dashboard code to one index code for persistence, with an alias and layout numbers for
 * column span and order. The fields are plain and unchecked, and the two int fields default to
 * zero.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 持久化数据
 *
 */
public class IndexDashboardLinkage2Db extends BasePojo {

    private static final long serialVersionUID = 8809859249240532905L;

    /** 看板代码 */
    private String C_DASHBOARD_CODE;

    /** 指标代码 */
    private String C_INDEX_CODE;

    /** 指标别名 */
    private String C_INDEX_ALIAS;

    /** 占用列数 */
    private int N_COLS;

    /** 排序序号 */
    private int N_ORDER;

    public String getC_DASHBOARD_CODE() {
        return C_DASHBOARD_CODE;
    }

    public void setC_DASHBOARD_CODE(String c_DASHBOARD_CODE) {
        this.C_DASHBOARD_CODE = c_DASHBOARD_CODE;
    }

    public String getC_INDEX_CODE() {
        return C_INDEX_CODE;
    }

    public void setC_INDEX_CODE(String c_INDEX_CODE) {
        this.C_INDEX_CODE = c_INDEX_CODE;
    }

    public String getC_INDEX_ALIAS() {
        return C_INDEX_ALIAS;
    }

    public void setC_INDEX_ALIAS(String c_INDEX_ALIAS) {
        this.C_INDEX_ALIAS = c_INDEX_ALIAS;
    }

    public int getN_COLS() {
        return N_COLS;
    }

    /**
     * Column count is taken as given; zero or negative values are not rejected here.
     */
    public void setN_COLS(int n_COLS) {
        this.N_COLS = n_COLS;
    }

    public int getN_ORDER() {
        return N_ORDER;
    }

    /**
     * The order number has no uniqueness check, so two links may share a position.
     */
    public void setN_ORDER(int n_ORDER) {
        this.N_ORDER = n_ORDER;
    }
}
