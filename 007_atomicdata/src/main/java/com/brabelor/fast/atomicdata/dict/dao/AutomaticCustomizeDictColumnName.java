/*
 * Maps each field of the automatic customized dictionary record to its database column name, which
 * toString returns; for example dictCode.toString() yields "C_DICT_CODE".
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**   
 * Title: AutomaticCustomizeDictColumnName
 * Description: 表列
 */
public enum AutomaticCustomizeDictColumnName
{
    id("C_IDEN"),
    componentName("C_COMPONENT_NAME"),
    paramName("C_PARAM_NAME"),
    dictCode("C_DICT_CODE"),
    dictName("C_DICT_NAME"),
    dictDesc("C_DICT_DESC");
    
    private String value;
    AutomaticCustomizeDictColumnName(String  value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
