/*
 * Maps each property name of the interface port configuration to its column in
 * t_r_trep_def_if_port. InterfacePortSqlBuilder.getColumnNameByProperty finds a constant with
 * valueOf on the property name and hands it to the DB name resolver, so constant names must match
 * property names exactly, including case.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

/**
 * @desc 接口组合配置表字段名称枚举
  */
public enum InterfacePortColumnName {
    reportCode("C_REPORT_CODE"),
    portCode("C_PORT_CODE"),
    portName("C_PORT_NAME"),
    portType("C_PORT_TYPE"),
    /**
     * Mixed-case constants such as c_GROUP_TYPE are found by valueOf only under exactly that
     * spelling; "C_GROUP_TYPE" or "groupType" would throw.
     */
    c_GROUP_TYPE("C_GROUP_TYPE"),
    expDateOffset("N_EXP_DATE_OFFSET"),
    expStyleConfig("C_EXP_STYLE_CONFIG"),
    expPortCodes("C_EXP_PORT_CODES"),
    expPortClsCodes("C_EXP_PORT_CLS_CODES"),
    c_EXP_PATH("C_EXP_PATH"),
    c_PATH_TYPE("C_PATH_TYPE"),
    c_KM_CODE("c_KM_CODE"),
    hbSpecialConfig("C_HB_SPECIAL_CONFIG"), //合并配置报文
    reportSameSetCode(""),
    state("C_STATE"),
    transportSeatCode("C_TRANSPORT_SEAT_CODE"),
    actualFileName("C_ACTUAL_FILENAME"),
    c_DV_DATE_TYPE("C_DV_DATE_TYPE"),//取数日期配置
    c_HDAY_CODE("C_HDAY_CODE"),//节假日日历
    repeatStragety("C_REPEAT_STRAGETY"),//复核模式
    isValueConfirmed("C_ISVALUE_CONFIRMED"),
    isMerge("C_ISMERGE"),
    holidayDataExport("C_HOLIDAY_DATA_EXP"),//节假日数据导出
    isPositiveDataExport("C_ISPOSITIVE_DATA_EXP"),//是否导出正文
    c_EXPORT_BASE_DAY("C_EXPORT_BASE_DAY"),//导出基准日
    c_POINTKEEP_MODEL("C_POINTKEEP_MODEL"),
    c_CAPITAL_TYPE("C_CAPITAL_TYPE"),//资金类型
    c_MUL_PORT_EXP("C_MUL_PORT_EXP"),
    c_GLRQS_TYPE("C_GLRQS_TYPE"),  //归类日期行数类型
    c_CHECK_XJCE("C_CHECK_XJCE"),
    n_REPEAT_FREQUENCY("N_REPEAT_FREQUENCY"),
    expCaCodes("C_EXP_CA_CODES"),
    c_TA_SOURCE("C_TA_SOURCE"),

    c_Catalog_Code("C_CATALOG_CODE"),
    c_Page_Name("C_PAGE_NAME"),
    c_DV_PORT_CLS("C_DV_PORT_CLS"),
    c_MAIN_TITLE("C_MAIN_TITLE"),
    c_TAB_DATE_TYPE("C_TAB_DATE_TYPE"),
    c_TAB_DATE_FORMAT("C_TAB_DATE_FORMAT"),
    id("C_IDEN"),
    isMustDataExport("C_ISMUST_DATA_EXP"),
    c_CONFIRM_NAV("C_CONFIRM_NAV"),// 取数净值类型
    c_IF_TYPE("C_IF_TYPE"),
    c_LAST_EXP_DATE("C_LAST_EXP_DATE"),
    c_CURRENCY_PAIR("C_CURRENCY_PAIR"),
    c_PARENT_PORT_CODE("C_PARENT_PORT_CODE"),  //父组合
    expDateOffsetExt("N_EXP_DATE_OFFSET_EXT"), // 是否包涵取数上表时点一致
    c_FINAREPORT_TYPE("C_FINAREPORT_TYPE"), // 是否按基金类型生成按基金财务报表
    c_EXP_MD5_FILE("C_EXP_MD5_FILE"),  // 是否生成MD5文件
    n_APPEND_SHEET("N_IF_APPEND_SHEET"), // 是否追加SHEET页
    c_KM_CODE_NOTPOINT("C_KM_CODE_NOTPOINT"),//指定科目代码（不计点）
    c_DC_CODES("C_DC_CODES"),//触发时点码
    c_CA_CODES("C_CA_CODES"),//触发预警码
    n_HALFYEAR_YEAR_END_MUSTEXP("N_HALFYEAR_YEAR_END_MUSTEXP"),//组合中半年年末必做日数据导出
    c_BASE_CLS_DAY_SETT("C_BASE_CLS_DAY_SETT"),
    expKMLevel("C_EXP_KMLEVEL"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    tcModel("C_TC_MODEL"), // 流转净值自动重算模型
    isTcHoliday("C_IS_TC_HOLIDAY");
            
    /**
     * Holds the column text that toString returns; it is set once per constant by the constructor.
     */
    private  String value;
    private InterfacePortColumnName(String value) {

        this.value = value;
    }


    /**
     * Overrides the default, which would return the constant name, so converting a constant to a
     * string gives its column text, e.g. portCode gives C_PORT_CODE; use name() to get the
     * property name instead.
     */
    public String toString() {

        return this.value;
    }
}
