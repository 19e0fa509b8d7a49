package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the FAST_TASK process-automation tables. Each build method describes one table with its
 * columns, a primary key on C_IDEN and any indexes, then submits it through build with an update
 * type and a change record.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * These three builders start out null. They must be assigned before any build method runs, or
	 * the first chained call throws a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder indexBuilder = null;

	/**
	 * Creates the table that links files to matched interfaces. The link to T_T_AUTO_FILE is
	 * described only in the column text, and no foreign key is declared here.
	 */
	private void buildT_T_AUTO_FILE_RE_INTERFACE() throws Exception {

		tableBuilder.createTable("T_T_AUTO_FILE_RE_INTERFACE", "流程自动化文件-接口匹配表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_FILE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "", "文件id-T_T_AUTO_FILE中主键")
				.addColumn("C_INTERFACE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "匹配接口id--T_T_AUTO_MATCH_INTERFACE主键")
				.addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "关键字")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_FILE_RE_INTERFACE", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "新建", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the per-instance interface handling table. Its N_IS_HANDLE column defaults to 0.
	 */
	private void buildT_T_AUTO_INSTANCE_INTERFACE() throws Exception {

		tableBuilder
				.createTable("T_T_AUTO_INSTANCE_INTERFACE", "流程自动化接口处理表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INTERFACE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "方案配置中task标识，应对同一方案多个相同任务的情况")

				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "实例id")
				.addColumn("N_IS_HANDLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "接口是否处理 0 已经处理  1 没处理")

				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务实例ID")
				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结束时间")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_INSTANCE_INTERFACE", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_ROUTE_DICT() throws Exception {

		tableBuilder.createTable("T_T_AUTO_ROUTE_DICT", "流程自动化路由字典表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据字典代码")
				.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "数据字典项名称")
				.addColumn("C_DATA_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据字典项代码")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_ROUTE_DICT", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the process instance table. Its first three indexes are declared inside the create
	 * chain, while later indexes go through indexBuilder. Index columns are given as one
	 * comma-separated string, and the order in that string is the index key order.
	 */
	private void buildT_T_PROCESS_INSTANCE() throws Exception {

		// Defaults are passed as SQL text, so string defaults carry their own quotes, for example
		// "' '" for a single space. Numeric defaults such as "0" are unquoted.
		tableBuilder
				.createTable("T_T_PROCESS_INSTANCE", "流程自动化实例表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")

				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "流程实例id")
				.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态COMPLETED/EXECUTEING")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果 SUCCESS/FAILED/WORN")

				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")

				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户代码")

				.addColumn("C_EXECUTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "执行id，唯一")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "备注")
				.addColumn("C_BIZ_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务开始时间")
				.addColumn("C_BIZ_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "业务结束时间")
				.addColumn("C_EXEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "执行类型auto/manual")
				.addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '", "绑定数据")
				.addColumn("C_START_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "启动节点")
				.addColumn("C_EXEC_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务执行日期（计算偏移后）")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "执行批次号")

				.addColumn("N_BATCH_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, true, "", "批次实例数量")
				.addColumn("N_EXE_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, false, "'1'", "执行批次号")

				.addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "流程模板代码不带版本号")
				.addColumn("C_INPUT_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '",
						"执行开始时间-界面输入开始时间")
				.addColumn("C_INPUT_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '",
						"执行开始时间-界面输入结束时间")

				.addColumn("C_REL_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "实例关联机器")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INSTANCE", new String[] { "C_IDEN" })

				.createIndex("IDX_T_PROCESS_INSTANCE1",
						"C_BIZ_START_TIME,C_PROCESS_CODE_NOVERSION,C_BIND_DATA,C_START_TIME")
				.createIndex("IDX_INSTANCE_ID", "C_INSTANCE_ID")
				.createIndex("IDX_PROCESS_CODE_DATE", "C_PROCESS_CODE, C_BIZ_START_TIME")

				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");

		// Columns added after the initial create go through alterTable as separate changes, each
		// with its own change record. The later indexes name these columns, so the alters must
		// stay ahead of them.
		colBuilder.alterTable("T_T_PROCESS_INSTANCE").addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
				200, true, "", "流程实例名称")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
		colBuilder.alterTable("T_T_PROCESS_INSTANCE")
				.addColumn("C_PARENT_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级任务实例ID")
				.addColumn("C_PARENT_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级流程实例ID")
				.addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例ID")
				.build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的", "maintainer.two@vendor.example",
						"2019-04-22");

		// C_PARENT_TASK_INST_ID comes from the alter above. C_BIND_DATA and C_RESULT come from the
		// original create.
		indexBuilder.createIndex("IDX_PARENT_INST_ID").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_PARENT_TASK_INST_ID, C_BIND_DATA, C_RESULT")
				.build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的", "maintainer.two@vendor.example",
						"2019-04-22");

		colBuilder.alterTable("T_T_PROCESS_INSTANCE")
				.addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
				.build(UpdateType.REQUEST, "74426", " 【客户丙】多实例流程需要支持批量处理同一个任务",
						"maintainer.two@vendor.example", "2019-06-13");

		// Relies on C_MAIN_PROC_INST_ID, which is added by the second alter above.
		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE3").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_MAIN_PROC_INST_ID, C_INSTANCE_ID")
				.build(UpdateType.BUG, "314836", "【客户甲】业务驾驶仓组合流程部分加载缓慢", "maintainer.two@vendor.example",
						"2020-05-12");

		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE4").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_PARENT_PROC_INST_ID")
				.build(UpdateType.BUG, "314836", " "+"BUG #315147::【客户甲】自动化跑账CPU占用过高", "maintainer.three@vendor.example", "2020-05-12");
		// Relies on C_FULL_PROC_CODE, which is added by the third alter above. Moving this index
		// ahead of that alter would target a column that does not yet exist.
		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE5").onTable("T_T_PROCESS_INSTANCE")
		.setColumns("C_FULL_PROC_CODE")
		.build(UpdateType.BUG, "335059", "【客户丁】自动化流程，当前任务显示异常，和当前流程状态不一致", "maintainer.two@vendor.example", "2020-09-17");

	}

	/**
	 * Creates the execution batch table, which holds only an id and a date.
	 */
	private void buildT_T_PROCESS_INST_BATCH() throws Exception {

		tableBuilder
				.createTable("T_T_PROCESS_INST_BATCH", "执行批次号表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
				.addColumn("C_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日期")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INST_BATCH", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.three@vendor.example", "2018-05-23");
	}

	private void buildT_T_PROCESS_INSTANCE_PARAM() throws Exception {

		tableBuilder.createTable("T_T_PROCESS_INSTANCE_PARAM", "流程自动化实例参数表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "实例id")
				.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
				.addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数值")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INSTANCE_PARAM", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the table of data dimensions bound to an instance. Rows are tied to an instance only
	 * through C_INSTANCE_ID, with no constraint declared.
	 */
	private void buildT_T_PROCESS_INST_DIMENSION() throws Exception {

		tableBuilder.createTable("T_T_PROCESS_INST_DIMENSION", "流程自动化实例绑定数据表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "实例id")

				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据维度代码1-组合")
				.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "数据维度项代码")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INST_DIMENSION", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");

	}

}
