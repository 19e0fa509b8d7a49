/*
 * Maps each thread-capture plan property name to its database column name. The SQL builder looks
 * constants up with valueOf, so a constant's name must match the property name exactly, including
 * case.
 */
package com.brabelor.fast.doctor.threadcapture.dao;

/**
 * @ClassName: ThreadCaptureMgrColumnName
 */
public enum ThreadCaptureMgrColumnName {
    /**
     * id
     */
    id("C_IDEN"),

    c_TEMPLATE_NAME("C_TEMPLATE_NAME"),
    c_SERVER_IP("C_SERVER_IP"),
    c_SERVER_IP_PORT("C_SERVER_IP_PORT"),
    c_GENERATE_TYPE("C_GENERATE_TYPE"),
    d_BEGIN_TIME("D_BEGIN_TIME"),
    d_END_TIME("D_END_TIME"),
    n_GENERATE_GAP("N_GENERATE_GAP"),
    n_GENERATE_GAP_UNIT("N_GENERATE_GAP_UNIT"),
    n_CPU_OCCUPY("N_CPU_OCCUPY"),
    n_ROM_OCCUPY("N_ROM_OCCUPY"),
    /**
     * creator
     */
    creator("C_CREATE_BY"),

    /**
     * createDate
     */
    createDate("C_CREATE_TIME"),

    /**
     * auditDate
     */
    auditDate("C_CHECK_TIME"),

    /**
     * operator
     */
    operator("C_CHECK_BY"),

    /**
     * modifier
     */
    modifier("C_UPDATE_BY"),

    /**
     * modifyDate
     */

    modifyDate("C_UPDATE_TIME"),

    /**
     * auditState
     */

    auditState("N_CHECK_STATE");

    /**
     * 属性值
     */
    private String value;


    /**
     * Each constant stores its column name, and toString returns it. Printing id therefore gives
     * "C_IDEN", not the constant's own name.
     */
    ThreadCaptureMgrColumnName(String value) {
        this.value = value;
    }

    /**
     * 返回属性对应的枚举值
     */
    public String toString() {
        return value.toString();
    }


}
