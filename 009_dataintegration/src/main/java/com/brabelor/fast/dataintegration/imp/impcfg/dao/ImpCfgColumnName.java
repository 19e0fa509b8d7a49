package com.brabelor.fast.dataintegration.imp.impcfg.dao;

/**
 * Maps property names to database column names, and toString returns the mapped name. The SQL
 * builder uses that text both to resolve columns and to match and emit condition names.
 */
public enum ImpCfgColumnName {
    c_CFG_CODE("C_CFG_CODE"),
    c_CFG_NAME("C_CFG_NAME"),
    c_CFG_CODE_P("C_CFG_CODE_P"),
    c_DV_DIF_CODE("C_DV_DIF_CODE"),
    c_CUSTOM_PROPERTY("C_CUSTOM_PROPERTY"),
    c_DV_FILE_TYPE("C_DV_FILE_TYPE"),
    c_DV_OPER_TYPE("C_DV_OPER_TYPE"),
    c_DV_CHR_CODE("C_DV_CHR_CODE"),
    c_FN_PREFIX("C_FN_PREFIX"),
    c_DESC("C_DESC"),
    c_DATA_DIMENSION("C_DATA_DIMENSION"),
    c_DV_DEPLOY_MODE("C_DV_DEPLOY_MODE"),
    /**
     * Constants mapped to "" carry no column name, so toString returns the empty string for them.
     */
    c_SPECIAL_PARAM(""),
    c_DESIGNATE_SOURCE("C_DESIGNATE_SOURCE"),
    tableList(""),
    lst_FILE_NAME(""),
    lst_FILE_NAME_REGEX(""),
    c_MATCH_REGEX("C_MATCH_REGEX"),
    dataSource(""),
    id("C_IDEN"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    startUseDate(""),
    endUseDate(""),
    paramList(""),
    c_DV_USE_TIMESTAMP(""),
    conditionList(""),
    c_MODE_DESC(""),/*部署方式描述*/
    c_CHECK_TYPE("C_CHECK_TYPE"),
    c_CHECK_RULE("C_CHECK_RULE"),
    n_Serial_Number("N_SERIAL_NUMBER"),
    showSkipRowInfo(""),
    useNewReader(""),
    saveRealPath(""),
    productLine("");
    private String value;

    /**
     * The string given here is fixed per constant and never changes after the enum is loaded.
     */
    ImpCfgColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
