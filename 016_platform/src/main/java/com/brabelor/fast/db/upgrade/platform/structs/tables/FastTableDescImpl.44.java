package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table descriptions: each private build method defines one database table
 * and its columns, keys and indexes, then hands it to the shared table and
 * column builders.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Must be set before any build method runs, since every build method calls it directly.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Used only where columns are added to a table that already exists; it must be set before that
	 * method runs.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * Each build method starts a chain with createTable, adds columns and then constraints or
	 * indexes, and ends it with build.
	 */
	private void buildT_S_WF_TASK_STATUS() throws Exception {
		tableBuilder.createTable("T_S_WF_TASK_STATUS", "流程节点操作状态")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程编号")
			.addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点标识ID")
			.addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
			.addColumn("C_NODE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点状态  SKIP:跳过")
			.addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addPrimaryConstraint("PK_T_S_WF_TASK_STATUS", "C_IDEN")
			.build(UpdateType.REQUEST, "66035", "增加参数向导功能 ", "developer1@company.example", "2019-02-12");
	}

	private void buildT_S_INF_VAR() throws Exception {
		tableBuilder.createTable("T_S_INF_VAR", "接口种类")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",  "自增长流水号")
			.addColumn("C_INF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "接口种类代码")
			.addColumn("C_INF_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",  "接口种类名称")
			.addColumn("C_INF_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "上级接口种类代码")
			.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",  "编号")
			.addPrimaryConstraint("PK_S_INF_VAR", "C_IDEN")
			.createUniqueIndex("IDX_S_INF_VAR", "C_INF_CODE")
			.build(UpdateType.REQUEST, "70360", "接口种类，从公共组件迁移而来", "developer2@company.example", "2019-03-12");
	}

	private void buildT_S_DISABLE_FUN() throws Exception {
		tableBuilder.createTable("T_S_DISABLE_FUN", "开始按钮隐藏菜单表")
			.setModuleCode("FAST_SYSTEMMANAGER")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能代码")
			.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能名称")
			.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DISB'", "菜单状态(ENAB:启用, DISB:停用)")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
			.addPrimaryConstraint("PK_S_DISABLE_FUN", "C_IDEN")
			.createUniqueIndex("IDX_S_FUN_CODE", "C_FUN_CODE")
			.build(UpdateType.REQUEST, "68662", "框架所有菜单都要支持权限配置 ", "developer3@company.example", "2019-03-01");
	}

	private void buildT_S_WS_FUN_RIGHTS() throws Exception {
		tableBuilder.createTable("T_S_WS_FUN_RIGHTS", "大盘对应的操作列表")
			.setModuleCode("WORKSPACE")
			.addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "大盘功能代码")
			.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "操作类型")
			.addUniqueConstraint("IDX_S_WS_FUN_RIGHTS", "C_WK_CODE,C_DV_OPER_TYPE")
			.build(UpdateType.REQUEST, "68875", "增加大盘按钮操作列表", "developer4@company.example", "2019-03-07");
	}

	private void buildT_T_AUTO_PROCESS_FOLLOW() throws Exception {
		tableBuilder.createTable("T_T_AUTO_PROCESS_FOLLOW", "关注实例设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "流程模板代码不带版本号")
			.addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "流程模板名称")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
			.addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "实例名称")
			.addColumn("N_START_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "启动时创建实例个数(0-单实例，1-多实例)")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addPrimaryConstraint("PK_T_AUTO_PROCESS_FOLLOW","C_IDEN")
			.createIndex("IDX_T_AUTO_PROCESS_FOLLOW", "C_PROCESS_CODE,C_PORT_CODE")
			.build(UpdateType.REQUEST, "69709", "客户甲：增加用户关注哪些组合和流程的设置 ", "developer4@company.example", "2019-03-21");
	}

	private void buildT_T_AUTO_KJDP_COL_DATA() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_COL_DATA", "自定义列设置参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("COLUMN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "列主键")
			.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "数据代码")
			.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "''", "数据类型")
			.addColumn("C_DATA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "数据上级代码")
			.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "数据名称")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_COL_DATA", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--自定义列设置参数", "developer4@company.example", "2019-05-16");
		// Runs only after the table is built, so the new column is added through the column
		// builder as a separate change with its own request number instead of being added to the
		// create chain above.
		colBuilder.alterTable("T_T_AUTO_KJDP_COL_DATA")
			.addColumn("C_MENU_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "对应模块")
			.build(UpdateType.REQUEST, "81716 ", "【客户甲】业务驾驶舱人工净值确认右键 ", "developer4@company.example", "2019-11-08");
	}

	private void buildT_T_AUTO_KJDP_COLUMN() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_COLUMN", "自定义列设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_COL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "列名")
			.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 4, false, "", "序号")
			.addColumn("C_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "''", "是否启用(0否 1是)")
			.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "''", "类型(1 组合做账进度 2 数据导入监控)")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "用户代码")
			.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "功能代码")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_COLUMN", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--自定义列设置", "developer4@company.example", "2019-05-16");
	}

	private void buildT_T_AUTO_KJDP_BASEPARA_VAL() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_BASEPARA_VAL", "基本参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "参数代码")
			.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "用户配置值")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "用户代码")
			.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "功能代码")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_BASEPARA_VAL", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--用户设置基本参数", "developer4@company.example", "2019-05-16");
	}

	private void buildT_T_AUTO_KJDP_BASEPARA() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_BASEPARA", "基本参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "参数代码")
			.addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "参数名称")
			.addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "默认参数")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_BASEPARA", "C_IDEN")
			.addUniqueConstraint("UNIQ_KJDP_PARAM_CODE", "C_PARAM_CODE")
			.build(UpdateType.REQUEST, "69702", "会计大屏--默认基本参数", "developer4@company.example", "2019-05-16");
	}

	/**
	 * The chain declares only columns, with no primary key, constraint or index.
	 */
	private void buildT_T_AUTO_TASK_DIS_CONFIG() throws Exception {
		tableBuilder.createTable("T_T_AUTO_TASK_DIS_CONFIG", "邮件服务器扩展信息表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "ID")
			.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "任务代码")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
			.build(UpdateType.REQUEST, "71785", "自动化优化：新增配置页面，主要是把暂时用不上的节点隐藏起来", "developer5@company.example", "2019-04-09");
	}

	private void buildT_C_CP_THD_USER() throws Exception {
		// The module code is set before the columns, in the same chain that creates the table.
		tableBuilder.createTable("T_C_CP_THD_USER", "传真用户设置").setModuleCode("thirdUserInfo")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "系统用户代码")
			.addColumn("C_THD_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "wavefax用户名")
			.addColumn("C_THD_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "wavefax密码")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
			.addPrimaryConstraint("PK_C_CP_THDUSER", "C_IDEN")
			.createUniqueIndex("IDX_C_CP_THD_USER", "C_USER_CODE,C_THD_USER")
			.build(UpdateType.REQUEST, "24866", "客户乙-wavefax传真发送人账号优化 ", "developer6@company.example", "2016-12-21");
	}
}
