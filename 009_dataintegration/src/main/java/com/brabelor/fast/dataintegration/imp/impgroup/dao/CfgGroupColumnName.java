/*
 * Maps each field of an import-configuration group to its database column name, which toString
 * returns; listCfgNamePreFix, lstPath, listPort and c_DV_OPER_TYPE map to an empty string.
 */
package com.brabelor.fast.dataintegration.imp.impgroup.dao;

/**
 * 分类更新表字段名称
 */
public enum CfgGroupColumnName{
	 id("C_IDEN"),//主键
     c_Group_Code("C_GROUP_CODE"),//分组代码
     c_Group_Name("C_GROUP_NAME"),//分组名字
     c_Cfg_Code("C_CFG_CODE"),//方案代码
     c_Group_Code_P("C_GROUP_CODE_P"),//父级分组代码
     c_HDay_Code("C_HDAY_CODE"),//节假日代码
     listCfgNamePreFix(""),
     lstPath(""),
     listPort(""),
     c_DV_OPER_TYPE(""),
     modifier("C_UPDATE_BY"),//修改人
     modifyDate("C_UPDATE_TIME");//修改时间

    private String value;
    CfgGroupColumnName(String value) {
       this.value = value;
       
    }
    
    @Override
    public String toString() {
        return value;
    }
}
