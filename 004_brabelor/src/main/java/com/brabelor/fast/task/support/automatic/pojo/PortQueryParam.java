/*
 * Holds four string query inputs, portCode, dspCode, bizDate and paramType, as plain mutable
 * fields with no validation, so null, empty or badly formatted values pass through unchanged. The
 * constants give fixed spellings a caller can put into paramType, but the setter accepts any other
 * text too.
 */
package com.brabelor.fast.task.support.automatic.pojo;

public class PortQueryParam {

    public static final String PARAMTYPE_CLEAR = "PARAMTYPE_CLEAR";


    public static final String PARAMTYPE_CATALOG = "PARAMTYPE_CATALOG";

    /**
     * The two constants above hold text equal to their own names, but this pair stores shorter
     * text, so comparisons must use the constant and not its name.
     */
    public static final String PARAMTYPE_ETF = "ETF";

    public static final String PARAMTYPE_ETF_LINK = "ETF_LINK";


    public static final String CO_ZQJSMS = "CO_ZQJSMS";
    public static final String LJ_YS_001 = "LJ_YS_001";
    //账户
    private String portCode;
    private String dspCode;
    //估值日期
    private String bizDate;
    //参数类型
    private String paramType;

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getDspCode() {
        return dspCode;
    }

    public void setDspCode(String dspCode) {
        this.dspCode = dspCode;
    }

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }
}
