package com.brabelor.fast.systemmanager.sysfun.dao;

/**
 * Each constant's toString returns its column name; several constants are built with an empty
 * value and name no column.
 */
public enum SysFunColumnName {
	
	//模块编号
	c_FUN_CODE("C_FUN_CODE"),
	//模块名称
	c_FUN_NAME("C_FUN_NAME"),
	//模块上级
	c_FUN_CODE_P("C_FUN_CODE_P"),
	//图标文件
	c_ICO_FILE("C_ICO_FILE"),
	//菜单项标记：0有子项菜单 1模块节点菜单
    c_SRC_MARK("C_SRC_MARK"),
    //状态-启用禁用
    c_DV_STATE("C_DV_STATE"),
    //模块权限级别
    c_DV_FUN_LEVEL("C_DV_FUN_LEVEL"),
    //是否启用权限 1--启用  0--不启用
    n_CHECK("N_CHECK"),
    //是否启用用户 1--启用  0--不启用
    n_USER("N_USER"),
    //是否启用锁定 1--启用  0--不启用
    n_LOCK("N_LOCK"), 
    //是否启用回收站 1--启用  0--不启用
    n_RECYCLE("N_RECYCLE"), 
    //显示类型：0表示窗口模块  1 表示模块下级菜单节点
    c_DV_FUN_TYPE("C_DV_FUN_TYPE"), 
    //加载序号
    n_ORDER("N_ORDER"),
    //缩进
    n_LEVEL(""), 
  //类别
    c_DV_FUN_CLS("C_DV_FUN_CLS"), 
  /**构件名**/
	c_COMP_FILE("C_COMP_FILE"),
	/**构件参数**/
	c_FUN_PARAMS("C_FUN_PARAMS"),
	c_DESC("C_DESC"),
	id("C_IDEN"),
	c_URLPATH(""),
	funRights(""),
	rights(""),
	/**
	 * Unlike SysMenuColumnName, appCode here maps to the column C_APP_CODE.
	 */
	appCode("C_APP_CODE"),
	//菜单类型
	c_DV_MENU_CLS("C_DV_MENU_CLS"),
	//菜单子节点显示
	c_DV_SHOW_TYPE("C_DV_SHOW_TYPE"),
	n_DELETED("")
	
	,
	//授权时间
    n_EXPIRE_DAYS(""),
    //授权类型
    c_LIC_TYPE(""),
    /**
     * Column for the authorised organisation code; the other constants around it carry an empty
     * value.
     */
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"),
    n_OPER_VALUE(""),
    c_OPER_VALUE("")
    ;
	
	SysFunColumnName(String value)
	{
		this.value = value;
	}
	private String value;
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
