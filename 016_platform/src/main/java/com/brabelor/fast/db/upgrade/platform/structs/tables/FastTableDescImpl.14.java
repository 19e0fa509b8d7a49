package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures through builder chains. Each chain ends in build(...), which records
 * the structure under an UpdateType and a change code.
 */
public class FastTableDescImpl  extends BaseStructDesc {
	/**
	 * Every build method dereferences this builder, so it must be assigned before any of them
	 * runs.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Used only to add columns to tables already created by tableBuilder.
	 */
	private ColumnBuilder colBuilder = null;
	/**
	 * 添加邮箱账号信息表
	 */
	private void buildT_S_EMAIL_ACCOUNT() throws Exception{
		// The "' '" defaults are SQL literals with their quotes, a single space. A user may hold
		// the same address once per mail server. C_EMAIL_USER is not part of that key.
		tableBuilder.createTable("T_S_EMAIL_ACCOUNT", "邮箱账号信息").setModuleCode("MAIL")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
		.addColumn("C_EMAIL_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "邮箱登录别名")
		.addColumn("C_EMAIL_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "邮箱地址")
		.addColumn("C_EMAIL_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "' '", "邮箱密码")
		.addColumn("C_EMAIL_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "邮箱服务器代码")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态（1-审核；0-未审核；-1-删除）")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		.addColumn("C_USE_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "是否使用签名")
		.addColumn("C_SIGN_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "签名内容")
		.addPrimaryConstraint("PK_S_EMAIL_ACCOUNT", "C_IDEN")
		.createUniqueIndex("IDX_S_EMAIL_ACCOUNT", "C_USER_CODE,C_EMAIL_ADDR,C_EMAIL_SERVER_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-03");
	}
	
	/**
	 * 添加 文档模板策略表
	 */
	private void buildT_S_M_TEMPRELA() throws Exception{
		// One template code may be bound once per product state.
		tableBuilder.createTable("T_S_M_TEMPRELA", "文档模板策略表")
		.setModuleCode("FAST_TEMPRELA")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "产品状态")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板代码")
		.addColumn("C_DV_EXP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "导出模式")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
		.addPrimaryConstraint("PK_S_M_TEMPRELA", "C_IDEN")
		.createUniqueIndex("IDX_S_M_TEMPRELA", "C_TEMP_CODE,C_DV_PROD_STATE")
		.build(UpdateType.REQUEST, "000001", "", "dev.b@vendor.example", "20170505");
	}

	/**
	 * 添加 应用系统部署表
	 */
	private void buildT_S_APP_LINK() throws Exception{
		// C_TYPE is part of the unique key, so each application may have one deployment per
		// protocol. Its 'HTTP' default applies only when an insert omits the column.
		tableBuilder.createTable("T_S_APP_LINK", "应用系统部署").setModuleCode("RUNTIME")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
		.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "部署IP")
		.addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 5, false, "' '", "部署端口")
		.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "war包服务名")
		
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'HTTP'", "协议名称")
		
		.addPrimaryConstraint("PK_S_APP_LINK", "C_IDEN")
		.createUniqueIndex("IDX_S_APP_LINK", "C_APP_CODE,C_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
	}
	
	/**
	 *  创建功能权限表
	 */
	private void buildT_S_FUN_RIGHTS() throws Exception{
		// This table declares no primary key. Rows are kept distinct only by the unique index on
		// function code plus operation type.
		tableBuilder.createTable("T_S_FUN_RIGHTS", "功能权限").setModuleCode("RIGHT")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "操作类型")
		.addColumn("C_SIDE_TOOL", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "侧边工具栏按钮")
		.createUniqueIndex("IDX_S_FUN_RIGHTS", "C_FUN_CODE,C_DV_OPER_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
	}
	
	/**
	 * 流程分组信息表
	 * 
	 */
	private void buildT_S_WF_PROCESS_GROUP() throws Exception {
		// C_PROCESS_GROUP_CODE is nullable yet uniquely indexed. In Oracle a single-column unique
		// index skips nulls, so many groups without a code may coexist, while non-null codes must
		// be distinct.
		tableBuilder
				.createTable("T_S_WF_PROCESS_GROUP", "流程分组信息表")
				.addColumn("C_PROCESS_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程分组编号")
				.addColumn("C_PROCESS_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程分组名称")
				.addColumn("C_PROCESS_GROUP_PARENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程父分组")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addPrimaryConstraint("PK_T_S_WF_PROCESS_GROUP", "C_IDEN")
				.createUniqueIndex("IDX_T_S_WF_PROCESS_GROUP", "C_PROCESS_GROUP_CODE")
				.build(UpdateType.REQUEST, "000001", "修改增加注释", "dev.d@vendor.example", "2018-12-12");
	}
	
	/**
	 *  创建岗位功能分组操作类别关联表
	 */
	private void buildT_S_POST_RELA() throws Exception{
		// Each post, function group and operation group combination may appear only once.
		tableBuilder.createTable("T_S_POST_RELA", "岗位功能分组操作类别关联表").setModuleCode("RIGHT")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
		.addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "功能分组编号")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组编号")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_POST_RELA", "C_IDEN")
		.createUniqueIndex("IDX_S_POST_RELA", "C_POST_CODE,C_ROLE_CODE,C_OG_CODE")
		.build(UpdateType.REQUEST, "000001", "", "dev.b@vendor.example", "20170505");
	}
	
	
	/**
	 * 添加系统日志表
	 */
	private void buildT_S_OPER_LOG() throws Exception{
		// C_LOG_TIME is text in the fixed-width form YYYYMMDD HH:mm:ss, e.g. "20170504 09:30:00"
		// (17 characters, within the 20 allowed). Because every value has the same width, text
		// order is time order, so IDX_S_OPER_LOG can serve time-range scans.
		tableBuilder.createTable("T_S_OPER_LOG", "系统日志").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("ID_S_OPER_LOG", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")	
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")	
		.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "父级代码")	
		.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "操作信息")	
		.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志时间(格式YYYYMMDD HH:mm:ss)")
		.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作类型（CPY:复制PNT:打印EPT:导出EXE:执行GRE:生成RCR:恢复CLR:清除ADD:新增UPD:修改DEL:删除SAVE:保存CHK:审核UCHK:反审核BRW:查询）")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")	
		.addColumn("C_CLIENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "客户端名称")	
		.addColumn("C_DETAIL", OraColumnTypeNoLength.CLOB_SECUREFILE, true, "", "日志内容")
		.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "IP地址")
		.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "MAC地址")
		
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "执行结果（Success:成功Fail:失败）")
		.addColumn("D_LOG_DATE", OraColumnTypeNoLength.DATE, true, "", "日志记录时间")
		.addColumn("c_start_time", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "开始时间")
		.addColumn("c_end_time", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "结束时间")
		
		.addColumn("C_OPER_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "操作数据ID")
		.addColumn("C_SHOW_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "日志展示的功能代码")
	 	.addColumn("C_OPER_DATA_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作数据分类")
		
		.addPrimaryConstraint("PK_S_OPER_LOG", "ID_S_OPER_LOG")
		.createIndex("IDX_S_OPER_LOG", "C_LOG_TIME")
		.createIndex("IDX_S_OPER_LOG1", "C_FUN_CODE")
		.createIndex("IDX_S_OPER_LOG2", "C_OPER_TYPE")
		.createIndex("IDX_S_OPER_LOG3", "C_SHOW_FUN_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
		
		// This alter must run after the build of T_S_OPER_LOG above, since it adds a column to
		// that table. The column is nullable, so rows that already exist need no value.
		colBuilder.alterTable("T_S_OPER_LOG")
		.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作类名")		
		.build(UpdateType.REQUEST, "48639", "操作日志向业务系统提供注解或API支持业务系统按需使用，支持标准CRUD操作之外操作日志记录", "dev.e@vendor.example", "2017-12-27");		
		
		// Each added column gets its own alterTable chain, registered under the same request code
		// as the one above.
		colBuilder.alterTable("T_S_OPER_LOG")
		.addColumn("C_METHOD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作方法名")		
		.build(UpdateType.REQUEST, "48639", "操作日志向业务系统提供注解或API支持业务系统按需使用，支持标准CRUD操作之外操作日志记录", "dev.e@vendor.example", "2017-12-27");
	}
	
	/**
	 * 添加系统日志子表  
	 */
	private void buildT_S_OPER_LOG_SUB() throws Exception{
		// ID_S_OPER_LOG carries the main log's key and has the same VARCHAR2(20) width. No foreign
		// key is declared, so the database does not check that the parent row exists. C_OPER_TYPE
		// allows 200 characters, so any value from the main table's 20-character column fits.
		tableBuilder.createTable("T_S_OPER_LOG_SUB", "系统日志").setModuleCode("FAST_SYSTEMMANAGER")		
				.addColumn("ID_S_OPER_LOG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "日志表主表ID")	
				.addColumn("ID_S_OPER_LOG_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志表子表ID（PK）")	
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "操作信息")	
				.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志记录时间")
				.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "操作类型（CPY:复制PNT:打印EPT:导出EXE:执行GRE:生成RCR:恢复CLR:清除ADD:新增UPD:修改DEL:删除SAVE:保存CHK:审核UCHK:反审核BRW:查询）")	
				.addColumn("C_DETAIL", OraColumnTypeNoLength.CLOB, true, "", "日志内容")
				.addPrimaryConstraint("PK_S_OPER_LOG_SUB", "ID_S_OPER_LOG_SUB")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-08-07");
			}
	
	
	/**
	 *  创建任务参数设置表
	***/
	private void buildT_T_PARAMS() throws Exception{
		// Unlike the other tables here, this one calls noSynonym(). Only C_PARAM_ID is the key, so
		// one parameter code may repeat across tasks and items.
		tableBuilder.createTable("T_T_PARAMS", "任务参数设置").setModuleCode("FAST_TASK")
		.addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "参数ID")
		.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID")
		.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
		.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数代码")
		.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "参数值")
		.addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "任务分类")
		.noSynonym()
		.addPrimaryConstraint("PK_T_PARAMS", "C_PARAM_ID")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-03");
	}

	
}
