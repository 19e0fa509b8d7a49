/*
 * Maps bean property keys to the database column names used for electronic seals; toString returns
 * the column name. ElectronicSealSqlBuilder.getColumnNameByProperty looks constants up by name
 * through valueOf, so the constant names are the property keys.
 */
package com.brabelor.fast.systemmanager.seal.dao;

/**
 * <p>Description: 与表字段相关的枚举</p>
 */
public enum ElectronicSealColumnName {
    /*Bean属性名称*/ /*数据库对应的列或字段名称(从服务请求的数据库访问类中获取)*/

    c_Seal_File_L("C_Seal_File_L"),
    c_Seal_File_S("C_Seal_File_S"),
    c_Rep_Type("C_Rep_Type"),
    c_Rep_Name("C_Rep_Name"),
    c_Dis_Page("C_Dis_Page"),
    c_Position("C_Position"),
    n_MarginX("N_MarginX"),
    n_MarginY("N_MarginY"),
    n_Width("N_Width"),
    n_Height("N_Height"),

    /**
     * These constants map the shared audit and id properties onto the common C_/N_ column names.
     */
    id("C_IDEN"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    auditState("N_CHECK_STATE");

    private String value = "";

    /**
     * 构造函数
     *
     * @param value 数据库对应的列或字段名称(从服务请求的数据库访问类中获取)
     */
    private ElectronicSealColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
