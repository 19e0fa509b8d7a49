package com.brabelor.fast.dataintegration.trep.deploy.dao;

/**
 * 字段名的枚举类
 */
public enum BasicDefineFormParamColumnName {
    // id
    id("C_IDEN"),
    
    // 报表类型
    pageName("C_PAGE_NAME"),

    // 报表分组
    catalogCode("C_CATALOG_CODE"),

    // 报表简称
    reportCode("C_REPORT_CODE"),

    // 参数代码
    paramCode("C_PARAM_CODE"),

    // 参数取值
    paramValue("C_PARAM_VALUE");


    /**
     * 字段名.<br>
     * 
     */
    private String value = null;

    /**
     * 构造函数.<br>
     * 
     */
    private BasicDefineFormParamColumnName(String value) {
        this.value = value;
    }

    /**
     * Returns the column name.<br>
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Returns the column. valueOf still takes the constant name, such as "paramCode", so the
        // two are not interchangeable.
        return this.value.toString();
    }
}
