package com.brabelor.fast.webplus.support;

/*
 * 类功能描述：及时消息
 * 	所有提示信息以final来定义
 */
public interface Message {
	//增加操作成功
	public final static String F_ADD_OPERATION_SUCC = "F_ADD_OPERATION_SUCC";
	//增加操作失败
	public final static String F_ADD_OPERATION_FAIL = "F_ADD_OPERATION_FAIL";
	//查询操作成功
	public final static String F_SELECT_OPERATION_SUCC = "F_SELECT_OPERATION_SUCC";
	//查询操作失败
	public final static String F_SELECT_OPERATION_FAIL = "F_SELECT_OPERATION_FAIL";
	//修改操作成功
	public final static String F_UPDATE_OPERATION_SUCC = "F_UPDATE_OPERATION_SUCC";
	//修改操作失败
	public final static String F_UPDATE_OPERATION_FAIL = "F_UPDATE_OPERATION_FAIL";
	//复制操作成功
	public final static String F_COPY_OPERATION_SUCC = "F_COPY_OPERATION_SUCC";
	//复制操作失败
	public final static String F_COPY_OPERATION_FAIL = "F_COPY_OPERATION_FAIL";
	//删除操作成功
	public final static String F_DELETE_OPERATION_SUCC = "F_DELETE_OPERATION_SUCC";
	//删除操作失败
	public final static String F_DELETE_OPERATION_FAIL = "F_DELETE_OPERATION_FAIL";
	//复核操作成功
	public final static String F_CHECK_OPERATION_SUCC = "F_CHECK_OPERATION_SUCC";
	//复核操作失败
	public final static String F_CHECK_OPERATION_FAIL = "F_CHECK_OPERATION_FAIL";
	//反复核操作成功
	public final static String F_UNCHECK_OPERATION_SUCC = "F_UNCHECK_OPERATION_SUCC";
	//反复核操作失败
	public final static String F_UNCHECK_OPERATION_FAIL = "F_UNCHECK_OPERATION_FAIL";
	//导入操作成功
	public final static String F_IMPORT_OPERATION_SUCC = "F_IMPORT_OPERATION_SUCC";
	//导入操作失败
	public final static String F_IMPORT_OPERATION_FAIL = "F_IMPORT_OPERATION_FAIL";
	//导出操作成功
	public final static String F_EXPORT_OPERATION_SUCC = "F_EXPORT_OPERATION_SUCC";
	//导出操作失败
	public final static String F_EXPORT_OPERATION_FAIL = "F_EXPORT_OPERATION_FAIL";
	//列表操作成功
	public final static String F_LIST_OPERATION_SUCC = "F_LIST_OPERATION_SUCC";
	//列表操作失败
	public final static String F_LIST_OPERATION_FAIL = "F_LIST_OPERATION_FAIL";
}
