/*
 * Maps dashboard bean property names, used as the enum constant names, to their table column
 * names, which toString returns. DashBoardMgrSqlBuilder resolves these through valueOf.
 */
package com.brabelor.fast.monitor.dashBoard.dao;

public enum DashBoardMgrColumnName
{
    id("C_IDEN"),//大盘id
    code("C_CODE"),//大盘编码
    name("C_NAME"),//大盘名称
    creator("C_CREATE_BY"),//创建人
    creatTime("C_CREATE_TIME"),//创建时间
    modifyer("C_UPDATE_BY"),//修改人
    modifyDate("C_UPDATE_TIME");//修改时间
    private String value;

    private DashBoardMgrColumnName(String value)
    {
        this.value = value;
    }

    public String toString()
    {
        return value.toString();
    }
}
