/*
 * Plain mutable bean that pairs a function code with an operation permission type and an operation
 * expression; PlmRightService.checkAndMergeFun takes a list of these next to the function list,
 * carried in CheckAndMergeFunVo.
 */
package com.brabelor.fast.webplus.support.right.model;

/**
 * @Description : 功能权限和操作的关联关系
 **/
public class FunOperRela {

    //功能代码
    private String c_FUN_CODE;
    //操作权限类型
    private String c_DV_OPER_TYPE;
    //操作信息表达式
    private String oper;


    public String getC_FUN_CODE() {
        return c_FUN_CODE;
    }

    public void setC_FUN_CODE(String c_FUN_CODE) {
        this.c_FUN_CODE = c_FUN_CODE;
    }

    public String getC_DV_OPER_TYPE() {
        return c_DV_OPER_TYPE;
    }

    public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
        this.c_DV_OPER_TYPE = c_DV_OPER_TYPE;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }
}
