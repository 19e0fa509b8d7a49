package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the FAST_TASK module tables. Each chain ends in build, which records the change under
 * an update type and a request number.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Both builders start null and every build method uses them, so they must be set before any of
	 * these methods runs.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;

	/** 流程变量表 */
	private void buildT_T_AUTO_PROCESS_VAR()throws Exception{
		// Defaults are passed as SQL literal text. String defaults carry their own quotes, as in
		// "'0'", while NUMBER defaults do not, and "" gives no literal.
		this.tableBuilder.createTable("T_T_AUTO_PROCESS_VAR","流程自动化流程变量表")
				.setModuleCode("FAST_TASK")
				// 数据库ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
				// 模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "流程模板代码")
				// 变量code
				.addColumn("C_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "","变量名称")
				// 连线ID
				.addColumn("C_LINE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","引用的流程连线code")
				// 连线名称
				.addColumn("C_LINE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "引用的流程连线name")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_VAR","C_IDEN")
				.build(UpdateType.REQUEST, "67371", "【示例客户股衍项目】自动化估值日志优化 ", "author.a@vendor.example","2019-01-11");
	}
	/** 数据维度表 */
	private void buildT_T_AUTO_PROCESS_DIMENSION()throws Exception{
		// C_PROCESS_CODE is 20 wide here but 50 in the process variable table, so a process code
		// longer than 20 characters fits there but not here.
		this.tableBuilder.createTable("T_T_AUTO_PROCESS_DIMENSION","流程自动化流程数据维度表")
		.setModuleCode("FAST_TASK")
		// 数据库ID
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
		// 数据维度代码
		.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据维度代码")
		// 模板ID
		.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
		// 数据维度项代码
		.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","数据维度项代码")
		.noRecycle()
		.addPrimaryConstraint("PK_T_AUTO_PROCESS_DIMENSION","C_IDEN")
		.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/** 任务参数配置表 */
	private void buildT_T_AUTO_TASK_CONFIG_PARAM() throws Exception {
		// C_PARAM_VALUE holds at most 2000 characters. By its column comment, larger values go in
		// C_PARAM_VALUE_CLOB.
		this.tableBuilder.createTable("T_T_AUTO_TASK_CONFIG_PARAM","流程自动化任务参数配置表")
				.setModuleCode("FAST_TASK")
				//数据库ID
				.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","id")
				//模板任务id
				.addColumn("C_TASK_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","模板任务id")
				//模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				//任务参数代码
				.addColumn("C_PARAM_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","任务参数代码")
				//任务参数值
				.addColumn("C_PARAM_VALUE",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","任务参数值")
				// 任务参数父节点值
				.addColumn("C_PARAM_VALUE_P",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","任务参数父节点值")
				// 任务参数额外信息
				.addColumn("C_EXT_INFO",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","任务参数额外信息")
				// 任务参数值（超大值）
				.addColumn("C_PARAM_VALUE_CLOB",OraColumnTypeNoLength.CLOB,true,"","任务参数值(超大值存储在这里)")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TASK_CONFIG_PARAM", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/** T_T_AUTO_TASK_CHECK */
	private void buildT_T_AUTO_TASK_CHECK() throws Exception {
		// C_CHECK_TYPE is one character wide, so check types can only be single-character codes.
		tableBuilder.createTable("T_T_AUTO_TASK_CHECK", "流程自动化任务校验规则配置表").setModuleCode("FAST_TASK")
				// 数据库ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
				//模板任务id
				.addColumn("C_TASK_ID",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","模板任务id")
				//模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				//接口代码
				.addColumn("C_INTERFACE_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","接口代码")
				//分组代码
				.addColumn("C_GROUP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","分组代码")
				// 检查类型，1-文件清单，2-文件数量
				.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'1'", "检查类型，1-文件清单，2-文件数量")
				//检查规则
				.addColumn("C_CHECK_RULE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","检查规则")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TASK_CHECK", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/**
	 * Creates the table before the alterTable calls, so the added columns always land on a table
	 * that already exists.
	 */
	private void buildT_T_Task_EXE_RESULT() throws Exception {

		// The unique index allows one row per process instance, task instance and result code. A
		// second result with the same code for the same task instance is rejected, while a
		// different code, such as a warning after a success, is accepted.
		tableBuilder.createTable("T_T_Task_EXE_RESULT", "流程自动化任务任务执行结果表").setModuleCode("FAST_TASK")
				// 日志ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"", "id")
				// 流程模板实例 id
				.addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例id")
				// 任务实例id
				.addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"", "任务实例id")
				// 流程模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"", "流程模板代码")
				// 流程模板任务ID
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"", "任务id")
				// 更新日期
				.addColumn("C_UPDATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'1990-01-01'",
						"更新日期")
				// 更新时间
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "'00:00:00'", "更新时间")
				// 结果状态码 000000-成功 100000 失败，200000 警告
				.addColumn("C_RESULT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "'000000'",
						"结果状态码，000000成功，100000-失败，200000-警告")
				// 结果描述
				.addColumn("C_RESULT_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "结果简单描述")
				// 错误业务项
				.addColumn("C_ERROR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "错误业务项")
				// 跳过标志，跳过时设值为SKIP_TASK
				.addColumn("C_SKIP_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "跳过标志,跳过时设值为SKIP_TASK")
				.noRecycle()
				.addPrimaryConstraint("PK_T_Task_EXE_RESULT", "C_IDEN")
				.createUniqueIndex("IDX_PROC_ID_TASK_ID", "C_PROC_INST_ID, C_TASK_INST_ID, C_RESULT_CODE")
				.createIndex("IDX_INSTID_RESUCODE_SKIPFLAG", "C_PROC_INST_ID, C_RESULT_CODE, C_SKIP_FLAG")
				.createIndex("IDX_T_TASK_EXE_RESULT_1", "C_PROC_INST_ID, C_PROCESS_CODE, C_TASK_ID, C_RESULT_CODE")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
		//增加表字段
		colBuilder.alterTable("T_T_TASK_EXE_RESULT")
				.addColumn("C_TASK_FULL_PATH",OraColunmnTypeOnlyLength.VARCHAR2, 2000,true,"","任务全路径")
				.build(UpdateType.REQUEST, "80104", "按照时间节点未完成流程需要主动发邮件", "author.c@vendor.example", "2019-10-16");

		// This is a separate build call, so this column is added as its own step under the same
		// request number.
		colBuilder.alterTable("T_T_TASK_EXE_RESULT")
				.addColumn("C_MIAN_PROC_INST_ID",OraColunmnTypeOnlyLength.VARCHAR2, 200,true,"","任务主流程实例ID")
				.build(UpdateType.REQUEST, "80104", "按照时间节点未完成流程需要主动发邮件", "author.c@vendor.example", "2019-10-16");
	}

	private void buildT_T_AUTO_TODO() throws Exception {
		// A one-space default lets inserts that leave out these NOT NULL columns still succeed,
		// because Oracle treats an empty string as NULL.
		this.tableBuilder.createTable("T_T_AUTO_TODO","流程自动化--待办表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 待办名称
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,false, "' '", "名称")
				// 描述
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "描述详情")
				// 开始时间
				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "开始时间")
				// 结束时间
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "完成时间")
				// 实例id
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流程实例ID")
				// 任务实例id
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "任务实例ID")
				// 状态 0未处理 2运行中 Z 已完成
				.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "状态 0未处理 2运行中 Z 已完成")
				// 自定义表单功能码，需在前台 SYSTEM CONFIG配置
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "' '", "自定义表单功能码，需在前台SYSTEMCONFIG配置")
				//菜单名称
				.addColumn("C_BELONG_MODULE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "菜单中文名")
				// 创建人
				.addColumn("C_CREATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "创建人")
				// 处理人
				.addColumn("C_HANDLER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "处理人")
				// 类型 1 提示 2 处理
				.addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1", "类型（1 提示  2处理）")
				// 处理结果
				.addColumn("C_HANDLER_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "处理结果  1 通过 2通过")
				// 原因
				.addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "原因")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TODO", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-03-30");

		// C_HANDLER_RESULT 修改长度为50
		this.colBuilder.alterTable("T_T_AUTO_TODO")
				.modifyColumn("C_HANDLER_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "")
				.build(UpdateType.REQUEST, "69695", "STORY #69695 示例客户：审批强制跳过的人无需“审批跳过”权限，只要与申请强制跳过不是同一人即可 ","author.b@vendor.example", "2019-04-01");
		this.colBuilder.alterTable("T_T_AUTO_TODO")
				.modifyColumn("C_HANDLER_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000,true, "")
				.build(UpdateType.REQUEST, "75716", "自动化优化：增加【流程助手】面板，整合用户任务、用户日历，审批任务进行批量操作", "author.c@vendor.example", "2020-02-25");
	}

	/**
	 * Creates T_T_AUTO_TODO_MEMBER. C_TODO_ID matches the 32-character C_IDEN of T_T_AUTO_TODO. No
	 * foreign key is declared, so the database does not check that the to-do exists.
	 * C_RECEIVE_TIME is NOT NULL with no default, so every insert must supply it.
	 */
	private void buildT_T_AUTO_MEMBER() throws Exception {
		this.tableBuilder.createTable("T_T_AUTO_TODO_MEMBER","流程自动化--待办表用户映射表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 待办id
				.addColumn("C_TODO_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "待办ID")
				// 岗位
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "岗位代码")
				// 用户code
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
				// 接收时间
				.addColumn("C_RECEIVE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "接收时间")
				// 操作标志 0未处理 2运行中 Z 已完成
				.addColumn("C_OPER_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "操作标志 0未处理 2运行中 Z 已完成")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TODO_MEMBER", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-03-30");
	}

	/** 全局参数项目表 */
	private void buildT_T_AUTO_GLOAB_PARAM() throws Exception{
		// The unique constraint is on C_PARAM_CODE alone. A code can therefore appear only once
		// across all N_PARAM_TYPE values, and a duplicate insert fails.
		this.tableBuilder.createTable("T_T_AUTO_GLOAB_PARAM","流程自动化--全局参数项目表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 参数类型
				.addColumn("N_PARAM_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "参数类型  0 失败处理 1消息策略 2耗时设置 3 缺省权限")
				// 参数代码
				.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "参数代码")
				// 参数名称
				.addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "参数名称")
				//适用范围
				.addColumn("N_APP_SCORPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "应用范围 0 全部 1流程 2 任务  ")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_GLOAB_PARAM", "C_IDEN")
				.addUniqueConstraint("UNIQ_AUTO_GLOAB_PARAM_CODE","C_PARAM_CODE")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-6-10");

	}
}
