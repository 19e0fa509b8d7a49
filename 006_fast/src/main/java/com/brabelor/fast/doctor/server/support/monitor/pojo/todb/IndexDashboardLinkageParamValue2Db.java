/*
 * Records one parameter value set on a dashboard–index link, keyed by link id, index code and
 * parameter code. It also carries the condition operator, the value and the modifier stamps. Each
 * setter stores its argument as given, so null or empty strings stay as they are.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 看板指标关联的参数持久化数据
 *
 */
public class IndexDashboardLinkageParamValue2Db extends BasePojo {
    /**
     * Fixed serial version id used by Java serialization for compatibility of stored instances.
     */
    private static final long serialVersionUID = -4373361071850564660L;

    /** 关联主键 */
    private String C_LINK_ID;

    /** 指标代码 */
    private String C_INDEX_CODE;

    /** 参数代码 */
    private String C_CODE;

    /** 参数名称 */
    private String C_NAME;

    /** 参数的条件符 */
    private String C_OPERATION;

    /** 参数的值 */
    private String C_VALUE;

    /** 修改人 */
    private String C_MODIFY_BY;

    /** 修改时间 */
    private String C_MODIFY_TIME;

    public String getC_LINK_ID() {
        return C_LINK_ID;
    }

    /**
     * The link id is kept alongside the index code, and nothing here checks that the two belong to
     * the same link.
     */
    public void setC_LINK_ID(String c_LINK_ID) {
        C_LINK_ID = c_LINK_ID;
    }

    public String getC_INDEX_CODE() {
        return C_INDEX_CODE;
    }

    public void setC_INDEX_CODE(String c_INDEX_CODE) {
        C_INDEX_CODE = c_INDEX_CODE;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public void setC_CODE(String c_CODE) {
        C_CODE = c_CODE;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public String getC_OPERATION() {
        return C_OPERATION;
    }

    public void setC_OPERATION(String c_OPERATION) {
        C_OPERATION = c_OPERATION;
    }

    public String getC_VALUE() {
        return C_VALUE;
    }

    public void setC_VALUE(String c_VALUE) {
        C_VALUE = c_VALUE;
    }

    public String getC_MODIFY_BY() {
        return C_MODIFY_BY;
    }

    public void setC_MODIFY_BY(String c_MODIFY_BY) {
        C_MODIFY_BY = c_MODIFY_BY;
    }

    public String getC_MODIFY_TIME() {
        return C_MODIFY_TIME;
    }

    /**
     * Modify time is text with no format enforced here.
     */
    public void setC_MODIFY_TIME(String c_MODIFY_TIME) {
        C_MODIFY_TIME = c_MODIFY_TIME;
    }
}
