package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Builders that define several database tables, with their columns, keys
// and indexes, and the change records for later alterations to them.
public class FastTableDescImpl extends BaseStructDesc {
	/**
	 * Starts null, and every build method dereferences it, so it must be assigned before any of
	 * them runs.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Also starts null; only the mail server method uses it, for the later column additions.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * The unique index spans code, parent, app class, default flag and plan code, so one menu code
	 * may repeat under another parent or plan. Defaults are SQL text: "' '" is a one-space string,
	 * and "" gives no default, so inserts must supply C_IDEN.
	 */
	private void buildT_S_FUN_CUSTOM() throws Exception {
		tableBuilder.createTable("T_S_FUN_CUSTOM", "自定义菜单")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' ' ", "功能菜单编码")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' ' ", "功能菜单名称")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,
						50, false, "' ' ", "父级编码")
				.addColumn("C_DV_APP_CLS", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' ' ", "应用类别（业务管家、应用模块）")
				.addColumn("N_FUN_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3,
						0, false, "0 ", "菜单类型（0：分类菜单 1：功能菜单）")
				.addColumn("N_DEFAULT", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "是否为默认配置(0:自定义 1:默认配置 )")
				.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "排序号")
				.addColumn("C_ICO_FILE", OraColunmnTypeOnlyLength.VARCHAR2,
						200, true, "", "图标文件")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						50, false, "' ' ", "菜单方案代码")
				.addPrimaryConstraint("PK_S_FUN_CUSTOM", "C_IDEN")
				.createUniqueIndex(
						"IDX_S_FUN_CUSTOM",
						"C_FUN_CODE,C_FUN_CODE_P,C_DV_APP_CLS,N_DEFAULT,C_PLAN_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example",
						"2017-05-04");
	}

	/**
	 * Only C_IDEN is keyed, so the same user and data code pair may be stored more than once.
	 */
	private void buildT_S_DATA_CUSTOM() throws Exception {
		tableBuilder.createTable("T_S_DATA_CUSTOM", "数据资源自定义分类表")
				.setModuleCode("FAST_SYSTEMMANAGER")
				// 表字段的定义
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' ' ", "用户ID")
				.addColumn("c_data_code", OraColunmnTypeOnlyLength.VARCHAR2,
						128, false, "' ' ", "数据代码")
				.addColumn("c_data_type", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' ' ", "数据类型")
				.addColumn("c_data_name", OraColunmnTypeOnlyLength.VARCHAR2,
						150, false, "' ' ", "数据名称")
				.addColumn("c_data_code_p", OraColunmnTypeOnlyLength.VARCHAR2,
						128, false, "' ' ", "数据父节点")
				.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "类型（0 : 分类数据  1 资源数据）")
				// primary key
				.addPrimaryConstraint("PK_S_DATA_CUSTOM", "C_IDEN")
				// build
				.build(UpdateType.REQUEST, "000001", "新建",
						"dev.b@vendor.example", "2018-05-22");
	}

	/**
	 * D_START and D_END are both in the unique index, so the same delegation may recur for
	 * different periods. The NOT NULL dates default to 1900-01-01 so that rows without them still
	 * satisfy the constraint.
	 */
	private void buildT_S_BAIL() throws Exception {
		tableBuilder.createTable("T_S_BAIL", "权限委托").setModuleCode("RIGHT")
				// 表字段的定义
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "岗位代码")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "组合代码")
				.addColumn("C_BAIL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "委托人代码")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "受托人代码")
				.addColumn("D_START", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托开始日期")
				.addColumn("D_END", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托结束时间")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "描述")
				.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true,
						"", "审核状态（1-审核；0-未审核；-1-删除）")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addPrimaryConstraint("PK_S_BAIL", "C_IDEN")
				.createUniqueIndex("IDX_S_BAIL",
						"C_POST_CODE,C_PORT_CODE,C_BAIL_CODE,C_USER_CODE,D_START,D_END")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example",
						"2017-05-04");

	}

	/************************************************************************
	 * 邮箱服务器TB
	 * 
	 * @throws Exception
	 */
	private void buildT_S_MAIL_SERVER() throws Exception {
		// The create record must come first, because the alterations below target this table and
		// are recorded in this order.
		tableBuilder.createTable("T_S_MAIL_SERVER", "邮箱服务器")
				.setModuleCode("MAIL")
				// 表字段的定义
				.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "邮箱服务器代码")
				.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "邮箱服务器名字")
				.addColumn("C_REC_SERVER", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "接收服务器")
				.addColumn("N_REC_SERVER_PORT",
						OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
						"接收服务器端口")
				.addColumn("C_SEND_SERVER", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "发送服务器")
				.addColumn("N_SEND_SERVER_PORT",
						OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
						"发送服务器端口")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动ID")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						true, "", "描述")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "创建人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "修改时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ",
						"审核状态")
				.addPrimaryConstraint("PK_S_MAIL_SERVER", "C_IDEN")
				.createUniqueIndex("IDX_S_MAIL_SER", "C_SERVER_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example",
						"2017-05-03");

		// C_TYPE is NOT NULL with default 'MAIL_PT', so Oracle fills existing server rows with
		// that value when the column is added.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "'MAIL_PT'", "邮箱模式")
				.build(UpdateType.REQUEST, "42528", "与邮件系统的交互",
						"dev.d@vendor.example", "2017-06-20");
		// This column is nullable yet has a default, so only inserts that omit it get 'ENAB'.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_MAIL_USER_STATE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
						"'ENAB'", "是否启用登陆别名认证")
				.build(UpdateType.BUG, "196653",
						"邮箱别名登陆功能应该有开关限制或者取消别名登陆功能", "dev.e@vendor.example",
						"2017-06-20");
		// C_CONN_TYPE is nullable with no default, so existing rows get null here.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_CONN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "认证方式")
				.build(UpdateType.REQUEST, "54541 ", "邮件管理功能需支持SSL认证方式",
						"dev.b@vendor.example", "2018-03-20");
		// Declared through the length-only type with length 3. It is NOT NULL with default 1, so
		// servers that already exist keep requiring authentication.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("n_need_auth",
						OraColunmnTypeOnlyLength.NUMBER, 3, false, "1",
						"是否需要认证（1：需要，0：不需要）")
				.build(UpdateType.REQUEST, "40703 ", "内部邮件服务器免认证功能实现",
						"dev.e@vendor.example", "2018-03-20");

	}

	/**
	 * This is the only table here built with noSynonym().
	 */
	private void buildT_T_JOB() throws Exception {
		// TIMESTAMP length 6 is the fractional-second precision. The 1900-01-01 00:00:01 default
		// lets the NOT NULL time columns accept rows that don't set them.
		tableBuilder.createTable("T_T_JOB", "任务作业设置")
				.setModuleCode("FAST_TASK")
				// 表字段的定义
				.addColumn("C_JOB_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业ID号")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "任务ID")
				.addColumn("C_EXECUTE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业状态")
				.addColumn("D_EXECUTE_DATE",
						OraColunmnTypeOnlyLength.TIMESTAMP, 6, false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')",
						"实际执行时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业结果")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 6,
						false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')",
						"计划执行时间")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "用户Code")
				.addColumn("C_EXECUTE_OPER_CODE",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '",
						"执行ID")
				.noSynonym().addPrimaryConstraint("PK_T_JOB", "C_JOB_ID")
				.createIndex("idx_t_job1", "C_EXECUTE, C_EXECUTE_OPER_CODE")
				.createIndex("idx_t_job2", "C_TASK_ID")
				.createIndex("idx_t_job3", "C_EXECUTE_OPER_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example",
						"2017-05-03");
	}

	/**
	 * No primary key is declared, so uniqueness rests only on IDX_S_AUTH_BAIL. D_END_TIME is
	 * nullable and left out of that index, so two rows differing only in end time collide.
	 */
	private void buildT_S_AUTH_BAIL() throws Exception {
		tableBuilder.createTable("T_S_AUTH_BAIL", "权限委托表")
				.setModuleCode("RIGHT")
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "岗位编码")
				.addColumn("C_BAILOR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "委托人编码")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "受托人编码")
				.addColumn("D_START_TIME", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托开始时间")
				.addColumn("D_END_TIME", OraColumnTypeNoLength.DATE, true, "",
						"委托结束时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true,
						"", "审核标识")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "修改时间")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "投资组合代码")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "描述")
				.createUniqueIndex("IDX_S_AUTH_BAIL",
						"C_POST_CODE,C_PORT_CODE,C_USER_CODE,C_BAILOR_CODE,D_START_TIME")
				.build(UpdateType.REQUEST, "000001", "", "dev.f@vendor.example",
						"2017-05-03");

	}

	/**************************************************************************
	 * T_S_STATISTIC 记录单个功能的删除，未审核，审核数
	 * @throws Exception
	 */
	private void buildT_S_STATISTIC() throws Exception {
		// The unique index on C_FUN_CODE allows one row per function. The count columns are
		// nullable with no default, so readers must handle null.
		tableBuilder.createTable("T_S_STATISTIC", "数据统计表")
				.setModuleCode("RUNTIME")
				// define column
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "功能代码")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "功能代码父节点")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "功能代码名称")
				.addColumn("N_DEL", OraColumnTypeNoLength.NUMBER, true, "",
						"删除")
				.addColumn("N_UNAUDIT", OraColumnTypeNoLength.NUMBER, true, "",
						"未审计")
				.addColumn("N_AUDIT", OraColumnTypeNoLength.NUMBER, true, "",
						"审计")
				.createUniqueIndex("IDX_S_STATISTIC", "C_FUN_CODE")
				// build
				.build(UpdateType.REQUEST, "000001", "新建", "dev.g@vendor.example",
						"新建");

	}

}
