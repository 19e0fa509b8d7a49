/*
 * Declares the scheduler and data-cleanup schema as one upgrade step: execute fetches a table
 * builder and a column builder from the base class, then calls one private method per table in a
 * fixed sequence. Each method chains column, key and index definitions onto a builder and ends
 * with build, which receives an update type plus descriptive strings. createTable chains define
 * new tables, while alterTable chains on the column builder add columns to T_T_JOB, T_T_ITEM and
 * T_T_TASK_EXT. Every build method reads the two builder fields, so each depends on execute having
 * assigned them first.
 */
package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Subclass of BaseStructDesc whose only public method is execute; every table definition is
 * private and reached through it.
 */
public class SchedulerTableDescImpl extends BaseStructDesc {

	/**
	 * Assigned in execute from getTableBuilder() and null until then, so any createTable method
	 * reached before that assignment would throw a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Assigned in execute from getColumnBuilder(); the alterTable chains for T_T_JOB, T_T_ITEM and
	 * T_T_TASK_EXT go through this field instead of tableBuilder.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * Runs every definition in sequence; no call is wrapped in a try, so the first builder
	 * exception propagates out and the steps after it never run.
	 */
	public void execute() throws Exception {
		// Both fields must be set before the first build call below, because the build methods
		// read them rather than taking a builder as a parameter.
		tableBuilder = getTableBuilder();
		colBuilder = getColumnBuilder();
		
		
		// T_T_JOB and T_T_ITEM are altered rather than created, so these two steps only add
		// columns to tables that this class never defines.
		buildT_T_JOB();
		buildT_T_ITEM();

		// T_T_TASK_HIS keys on its execute-operation code, and T_S_WF_DISPATCH_HIS and
		// T_T_TASK_LOG both index a column of the same name, so lookups by that code hit a key or
		// index in all three tables.
		buildT_T_TASK_HIS();
		
		buildT_S_WF_DISPATCH_HIS();
		buildT_T_TASK_LOG();
		// This step first creates T_T_TASK_EXT and then runs two separate column additions against
		// it inside the same method.
		buildT_T_TASK_EXT();
		// T_T_TASK_MEMBER and T_T_RELATION hold C_TASK_ID columns of width 20, the same width as
		// the T_T_TASK_EXT key; no foreign key between them is declared here.
		buildT_T_TASK_MEMBER();
		buildT_T_RELATION();
		buildT_S_WF_RELA_PARAM();// 调度方案关联参数
		buildT_S_WF_NAVIGATION();// 导航和流程
		buildT_S_WF_RELA_N();// 方案关联数据表_新表
		// Both lock tables declare composite primary keys, so a second row with the same key
		// values is rejected by the database.
		buildT_T_TASK_LOCKS();// 资源锁
		buildT_T_TASK_CALENDER_LOCK();// 日历面板任务锁
		
		//数据定时清理相关的表
		buildT_S_DM_PARAM();//清理方案参数
		// From here on every T_S_DM_* task-code column is VARCHAR2(200), the same width as
		// C_TASK_ID in T_S_DM_TASK_INFO.
		buildT_S_DM_TASK_LOG();//清理任务日志
		buildT_S_DM_SCHEME_HIS();//定时方案历史
		buildT_S_DM_TASK_INFO();// 新增数据清理任务信息表
		buildT_S_DM_SCHEME();// 新增数据清理调度方案数据表
		buildT_S_DM_TASK_PARAM();//清理任务参数配置表
		buildT_S_DM_TASK_DATA_PARAM();// 数据清理任务组合等数据维度表
		// The route table and its history share the same nine columns with identical widths; the
		// history adds only N_CLEAN_STATUS.
		buildT_S_DM_DATA_ROUTE();
		buildT_S_DM_DATA_ROUTE_HIS();
		buildT_S_DM_RECORD_STAT();
		
		
	}

	
	/**
	 * Three columns recording a count per task code and portfolio code; N_NUMS uses a NUMBER with
	 * no length or precision. This method declares no primary constraint or index, so nothing at
	 * table level stops two rows for the same task and portfolio.
	 */
	private void buildT_S_DM_RECORD_STAT() throws Exception {
		// 待清理数据表中根据组合统计记录数信息表
		tableBuilder.createTable("T_S_DM_RECORD_STAT", "待清理数据表中根据组合统计记录数信息表")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"任务代码")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"组合代码")
		.addColumn("N_NUMS", OraColumnTypeNoLength.NUMBER, true, "", "记录数")
		.build(UpdateType.REQUEST, "72426", "数据定时清理", "dev_one@company.example", "新增");
	
	}

	/**
	 * Adds N_CLEAN_STATUS with default 0; its description gives 0 for not cleaned and 1 for
	 * cleaned, so rows inserted without it start as not cleaned. C_LATEST_BAK_DATE and
	 * C_OPERATE_TIME are VARCHAR2(20), not DATE, so any date ordering on them is a text comparison
	 * that depends on the format writers use. No primary constraint is declared.
	 */
	private void buildT_S_DM_DATA_ROUTE_HIS() throws Exception {
		// 数据清理归档数据路由历史表
		tableBuilder.createTable("T_S_DM_DATA_ROUTE_HIS", "数据清理归档数据路由历史表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
				"主键ID")
		.addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"数据表名")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"组合代码")
		.addColumn("C_LATEST_BAK_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"归档的最新日期")
		.addColumn("C_PRODUCT_DATASOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"生产数据源")
		.addColumn("C_BACKUP_DATASOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"归档数据源")
		.addColumn("C_EXECUTE_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"执行ID")
		.addColumn("C_OPERATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"操作时间")
		.addColumn("C_OPERATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",
				"操作类型：回转、归档")
		.addColumn("N_CLEAN_STATUS", OraColumnTypeNoLength.NUMBER, true, "0",
				"清理状态0：未清理，1：已清理")
		.build(UpdateType.REQUEST, "72426", "数据定时清理", "dev_one@company.example", "新增");
		
	}
	/**
	 * Same nine columns as T_S_DM_DATA_ROUTE_HIS without the clean-status flag; C_IDEN is passed
	 * false like the key columns elsewhere, but no primary constraint is declared for it here.
	 */
	private void buildT_S_DM_DATA_ROUTE() throws Exception {
		// 数据清理归档数据路由表
		tableBuilder.createTable("T_S_DM_DATA_ROUTE", "数据清理归档数据路由表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
				"主键ID")
		.addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"数据表名")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"组合代码")
		.addColumn("C_LATEST_BAK_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"归档的最新日期")
		.addColumn("C_PRODUCT_DATASOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"生产数据源")
		.addColumn("C_BACKUP_DATASOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"归档数据源")
		.addColumn("C_EXECUTE_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"执行ID")
		.addColumn("C_OPERATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"操作时间")
		.addColumn("C_OPERATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",
				"操作类型：回转、归档")
		.build(UpdateType.REQUEST, "72426", "数据定时清理", "dev_one@company.example", "新增");
		
	}

	/**
	 * C_DM_TASK_PARAM holds a JSON string of a parameter map, capped at the column size of 4000,
	 * so a serialized map longer than that cannot be stored here. Plan and task code widths, 50
	 * and 200, match the other T_S_DM_* tables.
	 */
	private void buildT_S_DM_TASK_PARAM() throws Exception {
		// 清理任务参数配置数据表
		tableBuilder.createTable("T_S_DM_TASK_PARAM", "清理任务参数配置数据表")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"所属方案Code")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"任务Code")
		.addColumn("C_DM_TASK_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "",
				"参数值Map结构的json串")
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}
	
	

	/**
	 * C_PARAM_TYPE names the data-dimension type, with 1 for portfolio given as an example in its
	 * description. T_S_DM_TASK_DATA_PARAM repeats these three columns with the same widths and
	 * adds C_DM_TASK_CODE.
	 */
	private void buildT_S_DM_PARAM() throws Exception {
		// 数据清理调度方案参数表
		tableBuilder.createTable("T_S_DM_PARAM", "数据清理调度方案参数表")
		.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"参数值")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"所属方案Code")
		.addColumn("C_PARAM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"参数类型(对应的数据维度类型，组合:1等)")
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}
	/**
	 * Keyed on C_IDEN. D_BIZ_DATE defaults to 1900-01-01 through to_timestamp. C_START_TIME and
	 * C_END_TIME hold times as text with milliseconds; the described pattern is 23 characters (10
	 * for the date, 1 space, 8 for hh:mm:ss, 4 for the millisecond part), within the width of 30.
	 * C_DM_TASK_CODE, C_DM_PLAN_CODE, C_DM_SQL_SCRIPT and C_RESULT pass false together with a
	 * single-space literal default. The full SQL script is capped at 4000 characters, while its
	 * description gets 200.
	 */
	private void buildT_S_DM_TASK_LOG() throws Exception {
		// 数据清理任务调度日志表
		tableBuilder.createTable("T_S_DM_TASK_LOG", "定时清理任务日志表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
				"主键ID")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ",
				"任务编码")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ",
				"方案编码")
		.addColumn("D_BIZ_DATE", OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')",
		        "业务日期")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' ' ",
	            "组合代码")
		.addColumn("C_DM_SQL_SCRIPT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' ' ",
	        	"执行的sql脚本")		
		.addColumn("C_DM_SQL_SCRIPT_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,true, "' ' ",
				"sql脚本描述")
		.addColumn("C_EXECUTE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '",
				"执行ID")
		.addColumn("C_PLAIN_CONTENT", OraColumnTypeNoLength.CLOB, true, "",
				"日志内容")
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ",
				"执行结果(成功、失败、警告)")
		.addColumn("C_RESULT_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '",
				"执行结果简短描述")
		.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
				"执行开始时间yyyy-mm-dd HH:m:ss:SSS")
		.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
				"执行结束时间yyyy-mm-dd HH:m:ss:SSS")	
		.addPrimaryConstraint("PK_S_DM_TASK_LOG", "C_IDEN")
		
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}

	/**
	 * Repeats the plan and task columns of T_S_DM_SCHEME and adds run fields: execute id, DATE
	 * start and end, status, result and summary. It omits the update and check columns, and its
	 * C_IDEN is 20 wide against 30 in T_S_DM_SCHEME, so a longer id does not fit here.
	 * N_EXE_SEQUENCE as NUMBER(6,0) takes whole numbers up to 999999, and N_SCHEDULE_ENABLE as
	 * NUMBER(3,0) takes up to 999 with default 0.
	 */
	private void buildT_S_DM_SCHEME_HIS() throws Exception {
		// 数据清理方案调度历史表
		tableBuilder.createTable("T_S_DM_SCHEME_HIS", "数据清理方案调度历史表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
				"主键ID")
		.addColumn("C_EXECUTE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"执行ID")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ",
				"方案编码")
		.addColumn("C_DM_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
				"方案名称")
		.addColumn("C_DM_PLAN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"父级方案编码")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"任务编码")
		.addColumn("C_DM_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"任务名称")
		.addColumn("N_SCHEDULE_ENABLE", OraColumnTypeNeedPrecision.NUMBER,3,0, true, "0",
				"是否启用定时调度")
		.addColumn("N_EXE_SEQUENCE", OraColumnTypeNeedPrecision.NUMBER,6,0, false, "0 ",
				"方案中任务的执行顺序")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'CN'",
				"节假日代码")
		.addColumn("C_SCHEDULE_TRIGGER_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "",
				"定时调度设置的触发规则")
		.addColumn("D_START_TIME", OraColumnTypeNoLength.DATE, true, "",
				"开始时间yyyy-MM-dd HH:mm:ss")
		.addColumn("D_END_TIME", OraColumnTypeNoLength.DATE, true, "",
				"完成时间yyyy-MM-dd HH:mm:ss")
		.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"执行状态(执行中、失败、完成)")
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"执行结果(成功、失败、警告、)")
		.addColumn("C_SUMMARIZE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"执行结果汇总(统计成功、失败、警告多少)")
		.addPrimaryConstraint("PK_S_DM_SCHEME_HIS", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}

	/**
	 * C_TASK_TYPE is text with default '0'; its description lists 0 for cleanup, 1 for archive and
	 * 2 for archive-and-return, so comparisons must use the string values. The three NUMBER flags
	 * all default to 0. No primary constraint is declared, although C_IDEN is passed false.
	 */
	private void buildT_S_DM_TASK_INFO() throws Exception {
		// 数据清理任务信息
		tableBuilder.createTable("T_S_DM_TASK_INFO", "数据清理任务信息表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
				"主键id")
		.addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
				"任务所在组件标识")
		.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' ' ",
				"任务代码")
		.addColumn("C_PRODUCT_LINE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' ' ",
				"所属产品线(分布式预留字段)")
		.addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' ' ",
				"任务名称")
		.addColumn("C_TASK_SERVICE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' ' ",
				"任务对应的实现类的全路径(和c_task_id保持一致)")		
		.addColumn("C_TASK_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "",
				"任务定义参数(预留字段)")
		.addColumn("C_TASK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "",
				"清理任务描述")
		.addColumn("N_CUSTOM_WINDOW_FLAG", OraColumnTypeNoLength.NUMBER, true, "0",
				"任务是否自定义参数窗体(预留字段)")
		.addColumn("N_NEED_DISPATCH", OraColumnTypeNoLength.NUMBER, true, "0",
				"是否需要进行分布式分发(预留字段)")
		.addColumn("C_TASK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "'0'",
				"任务类型，0:清理，1:归档，2:归档且回转")
		.addColumn("c_Synonym_SqlScript", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '",
				"归档回转表归档库中建立的同义词")
		.addColumn("N_DM_ALLOW_DYNAMIC", OraColumnTypeNoLength.NUMBER, true, "0",
				"是否允许任务动态配置")
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}

	/**
	 * Links a plan and task to one data-dimension code and type; widths of 50, 200, 50 and 20
	 * match the same-named columns in T_S_DM_PARAM and T_S_DM_SCHEME.
	 */
	private void buildT_S_DM_TASK_DATA_PARAM() throws Exception {
		// 数据清理任务组合等数据维度表
		tableBuilder.createTable("T_S_DM_TASK_DATA_PARAM", "数据清理任务组合等数据维度表")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"方案代码")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"任务代码")
		.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"数据维度代码")
		.addColumn("C_PARAM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"数据维度类型")
		.build(UpdateType.REQUEST, "72426", "数据定时清理", "dev_one@company.example", "新增");
		
	}

	/**
	 * Keyed on C_IDEN. N_CHECK_STATE defaults to 1, and N_SCHEDULE_ENABLE and N_EXE_SEQUENCE
	 * default to 0 with precisions 3 and 6 and scale 0. C_HDAY_CODE defaults to the literal 'CN'.
	 * Update and check times are VARCHAR2(20) text rather than DATE.
	 */
	private void buildT_S_DM_SCHEME() throws Exception {
		// 数据清理调度方案数据表
		tableBuilder.createTable("T_S_DM_SCHEME", "数据清理调度方案数据表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
				"主键id")
		.addColumn("C_DM_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ",
				"方案编码")
		.addColumn("C_DM_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
				"方案名称")
		.addColumn("C_DM_PLAN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"父级方案编码")
		.addColumn("C_DM_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
				"任务编码")
		.addColumn("C_DM_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"任务名称")
		.addColumn("N_SCHEDULE_ENABLE", OraColumnTypeNeedPrecision.NUMBER,3,0, true, "0",
				"是否启用定时调度")
		.addColumn("N_EXE_SEQUENCE", OraColumnTypeNeedPrecision.NUMBER,6,0, false, "0 ",
				"方案中任务的执行顺序")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER,3,0, true, "1",
				"审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"审核时间")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'CN'",
				"节假日代码")
		.addColumn("C_SCHEDULE_TRIGGER_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "",
				"定时调度设置的触发规则")
		.addPrimaryConstraint("PK_S_DM_SCHEME", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "数据定时清理", "dev_one@company.example", "新增");
		
	}

		
	/**
	 * Uses the column builder, so it only adds six columns to an existing T_T_ITEM, and every one
	 * passes true.
	 */
	private void buildT_T_ITEM() throws Exception {
		// c_service_id defaults to a single-space literal, while c_data_dimension gets a bare 1 as
		// its default even though it is VARCHAR2. n_custom_window_flag is a NUMBER sized 10
		// through the length-only type set, with default 0.
		colBuilder.alterTable("T_T_ITEM")
				.addColumn("c_service_id", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "任务对应的serviceID")
				.addColumn("c_is_workflow", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "任务是否用于调度方案")
				.addColumn("c_is_osgi", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否通过osgi方式访问服务")
				.addColumn("c_data_dimension", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "1", "数据维度")
				.addColumn("c_product_dimension", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务所属产品维度")
				.addColumn("n_custom_window_flag", OraColunmnTypeOnlyLength.NUMBER, 10, true, "0", "任务是否自定义项目")
				.build(UpdateType.REQUEST, "36050", "任务调度优化", "dev_one@corp.example", "新建");
	}
	
	/**
	 * C_PORT_CODE is 20 wide with a single-space default, narrower than the 50-wide portfolio
	 * columns of the T_S_DM_* tables. No primary constraint is declared.
	 */
	private void buildT_S_WF_RELA_PARAM() throws Exception {
		tableBuilder.createTable("T_S_WF_RELA_PARAM", "调度方案关联参数表")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "参数Code(组合或其他数据维度)")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案Code")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数对应的数据维度类型")
                .build(UpdateType.REQUEST, "000001", "任务调度组件优化", "dev_one@corp.example", "新建");
	
	}

	/**
	 * The primary key is on C_PLAN_CODE, not C_IDEN, so the database allows at most one row per
	 * plan code and leaves C_IDEN without a uniqueness constraint.
	 */
	private void buildT_S_WF_NAVIGATION() throws Exception {
		tableBuilder.createTable("T_S_WF_NAVIGATION", "方案任务与导航和流程对应数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "用户Code")
                .addColumn("C_NAV_TEXT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "导航名称")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "导航编码")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "导航对应流程Code")
                .addColumn("C_NAV_DATA", OraColumnTypeNoLength.CLOB, true, "", "导航描述内容")
                .addPrimaryConstraint("PK_S_WF_NAVIGATION", "C_PLAN_CODE")
                .build(UpdateType.REQUEST, "000001", "任务调度组件优化", "dev_one@corp.example", "新建");
	}

	/**
	 * Keyed on C_IDEN. C_IDEN_RELA is 30 wide with a single-space default. The dependency,
	 * executing-user and viewing-user columns are each 2000 wide.
	 */
	private void buildT_S_WF_RELA_N() throws Exception {
        tableBuilder.createTable("T_S_WF_RELA_N", "方案关联数据表_新表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "关联调度方案主键ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务项对应的funCode")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "调度方案Code")
                .addColumn("C_BIZITEM_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "依赖项目")
                .addColumn("C_EXE_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "执行用户")
                .addColumn("C_VIEW_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "浏览用户")
                .addPrimaryConstraint("PK_S_WF_RELA_N", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "任务调度组件优化", "dev_one@corp.example", "新建");
	}

	/**
	 * The composite key on plan code, lock type and task date permits only one row per
	 * combination, so inserting a second row for the same plan, type and date fails. N_VERSION
	 * defaults to "0 " and C_NODE_ID records the holder; every column passes false.
	 */
	private void buildT_T_TASK_LOCKS() throws Exception {
		tableBuilder.createTable("T_T_TASK_LOCKS", "任务执行和调度分布式锁数据表")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "调度方案Code")
                .addColumn("C_LOCK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "锁类型")
                .addColumn("D_TASK_DATE", OraColumnTypeNoLength.DATE, false, "", "方案执行日期")
                .addColumn("N_VERSION", OraColumnTypeNoLength.NUMBER, false, "0 ", "锁版本号")
                .addColumn("C_NODE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "节点标识")
                .addPrimaryConstraint("PK_T_TASK_LOCKS", "C_PLAN_CODE,C_LOCK_TYPE,D_TASK_DATE")
                .build(UpdateType.REQUEST, "000001", "任务调度组件优化", "dev_one@corp.example", "新建");
	}
	
	/**
	 * The key on C_TASK_NAME plus D_TRIGGER_TIME allows one row per task name and trigger instant.
	 * The trigger time is a TIMESTAMP with 6 as its size argument, matching Oracle's microsecond
	 * TIMESTAMP(6) precision.
	 */
	private void buildT_T_TASK_CALENDER_LOCK() throws Exception {
		tableBuilder.createTable("T_T_TASK_CALENDER_LOCK", "日历面板任务生成分布式锁数据表")
                .addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "自定义任务名称")
                .addColumn("D_TRIGGER_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, false, "", "任务触发时间")
                .addPrimaryConstraint("PK_T_TASK_CALENDER_LOCK", "C_TASK_NAME,D_TRIGGER_TIME")
                .build(UpdateType.REQUEST, "000001", "日历面板创建周期性任务", "dev_one@corp.example", "新建");
	}
	
	// T_T_JOB	
	private void buildT_T_JOB() throws Exception {
		// Adds seven columns to T_T_JOB. c_exec_type, d_biz_start_time, d_biz_end_time and
		// c_remarks use the same types, widths and defaults as the same-named columns of
		// T_S_WF_DISPATCH_HIS. c_exec_type defaults to 'auto'; its description lists auto and
		// manual.
		colBuilder.alterTable("T_T_JOB")
				.addColumn("c_start_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "开始执行时间")
				.addColumn("c_end_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "结束执行时间")
				.addColumn("c_remarks", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注信息")
				.addColumn("c_exec_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'auto'", "执行方式（auto 自动  manual  手动）")
				.addColumn("d_biz_start_time", OraColumnTypeNoLength.DATE, true, "", "业务开始时间")
				.addColumn("d_biz_end_time", OraColumnTypeNoLength.DATE, true, "", "业务结束时间")
				.addColumn("c_scheduler_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "调度器ID")
				.build(UpdateType.REQUEST, "36050", "任务调度日志与监控优化", "dev_one@corp.example", "新建");
	}
	
	// T_T_TASK_HIS		
	private void buildT_T_TASK_HIS() throws Exception {
		// Keyed on C_EXECUTE_OPER_CODE, so one row per execute code; that column is 20 wide here
		// against 50 in T_S_WF_DISPATCH_HIS and T_T_TASK_LOG. Two single-column indexes cover
		// c_code and C_TASK_ID. n_type and n_enable are NUMBER sized 1 with default 0, and the
		// start and end times are TIMESTAMP with 6.
		tableBuilder.createTable("T_T_TASK_HIS", "任务描述历史表")
                .setModuleCode("FAST_SCHEDULER")
                .addColumn("C_EXECUTE_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "执行代码")
                .addColumn("c_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务编号")
                .addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案代码")
                .addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案名称")
                .addColumn("n_type", OraColunmnTypeOnlyLength.NUMBER, 1, false, "0", "类型")
                .addColumn("c_item_id", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "项目编号")
                .addColumn("n_enable", OraColunmnTypeOnlyLength.NUMBER, 1, false, "0", "激活状态")
                .addColumn("c_user_id", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户名")
                .addColumn("c_sys_id", OraColunmnTypeOnlyLength.VARCHAR2, 40, false, "' '", "系统编号")
		        .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		        .addColumn("c_creator", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		        .addColumn("c_start_time", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "开始时间")
		        .addColumn("c_state", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "运行状态")
		        .addColumn("c_end_time", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "结束时间")
                .noSynonym()
                .addPrimaryConstraint("PK_T_TASK_HIS", "C_EXECUTE_OPER_CODE")
                .createIndex("IDX_T_T_TASK_HIS", "c_code")
                .createIndex("IDX_T_T_TASK_HIS2", "C_TASK_ID")
                .build(UpdateType.REQUEST, "36050", "任务调度日志与监控优化", "dev_two@corp.example", "新建");
	}
	
	/**
	 * Keyed on c_iden. Three indexes are declared: one on execute code, then execute date
	 * descending, then plan code; one on the execute date alone; and one on plan code alone.
	 */
	private void buildT_S_WF_DISPATCH_HIS() throws Exception {
		// d_execute_date defaults to sysdate, the database's current date and time at insert.
		// c_data_idf defaults to 'Z', which its description gives for automatic, and c_apply_port
		// defaults to 'select'. n_check_state has no default, while n_enable, n_shared and
		// n_days_offset default to 0.
		tableBuilder.createTable("T_S_WF_DISPATCH_HIS", "调度方案设置记录表")
                .setModuleCode("WORKFLOW")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID号")
                .addColumn("c_plan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "方案代码")
                .addColumn("c_plan_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案名称")
                .addColumn("c_plan_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "父级方案代码")
                .addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能代码")
                .addColumn("c_item_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "业务项目")
                .addColumn("c_item_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "业务项目名称")
                .addColumn("c_item_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "父级业务项目")
                .addColumn("n_enable", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "启用状态（０：未启用　１：启用）")
                .addColumn("n_order", OraColunmnTypeOnlyLength.NUMBER, 6, false, "0", "序号")
                .addColumn("n_plan_order", OraColunmnTypeOnlyLength.NUMBER, 6, false, "0", "方案执行的序号")
                .addColumn("c_auto_execute", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "自动执行参数(JSON字符串)")
                .addColumn("c_data_idf", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'Z'", "数据来源（H-手工 Z-自动）")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态（０：未审核　１：已审核）")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("n_shared", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "方案共享(0:不共享;1:共享)")
                .addColumn("c_hday_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日群代码")
                .addColumn("n_days_offset", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "业务时间执行偏移量")
                .addColumn("c_apply_port", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'select'", "选取组合方式")
                .addColumn("d_execute_date", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "sysdate", "执行时间")
                .addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "执行人")
                .addColumn("c_execute_state", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "执行状态 0 正在执行 1 执行成功 2执行失败")
                .addColumn("c_execute_oper_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "执行ID")
                .addColumn("c_exec_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'auto'", "执行方式（auto 自动  manual  手动）")
                .addColumn("d_biz_start_time", OraColumnTypeNoLength.DATE, true, "", "业务开始时间")
                .addColumn("d_biz_end_time", OraColumnTypeNoLength.DATE, true, "", "业务结束时间")
                .addColumn("c_remarks", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注信息")
                .addColumn("d_endtime", OraColumnTypeNoLength.DATE, true, "", "执行结束日期")
                .addColumn("c_executor_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "执行器ID")
                .addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "方案中任务所属分类")
                .noSynonym()
                .addPrimaryConstraint("PK_S_WF_DISPATCH_HIS", "c_iden")
                .createIndex("IDX_S_WF_DISPATCH_HIS_2", "C_EXECUTE_OPER_CODE,D_EXECUTE_DATE DESC,C_PLAN_CODE")
                .createIndex("IDX_S_WF_DISPATCH_HIS_1", "D_EXECUTE_DATE")
                .createIndex("IDX_S_WF_DISPATCH_HIS_PLANCODE", "c_plan_code")
                .build(UpdateType.REQUEST, "36050", "任务调度日志与监控优化", "dev_two@corp.example", "新建");
	}
	
	/**
	 * The index leads with C_PLAN_CODE, then C_FUN_CODE, then C_EXECUTE_OPER_CODE, so it fits best
	 * when the filter includes the plan code. D_TRADE and D_UPDATE default to 1900-01-01 through
	 * to_timestamp. C_LOG_DETAIL and C_PLAIN_CONTENT are both CLOBs; by their descriptions, the
	 * second holds the log without the HTML template.
	 */
	private void buildT_T_TASK_LOG() throws Exception
	{
	  // C_RESULT stores the text values its description lists (Success, Fault, WARN, NULL), so
	  // readers compare strings rather than codes.
	  tableBuilder.createTable("T_T_TASK_LOG", "任务日志表")
          .setModuleCode("FAST_SCHEDULER")
          .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID号")
          .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
          .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "方案代码")
          .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "业务日期")
          .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
          .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "项目代码")
          .addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "项目名称")
          .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "执行结果(成功：Success 失败：Fault 警告：WARN 未执行：NULL)")
          .addColumn("D_UPDATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "执行日期")
          .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "执行人")
          .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "执行时间")
          .addColumn("C_LOG_DETAIL", OraColumnTypeNoLength.CLOB, true, "", "日志详情")
          .addColumn("C_FUNRELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联功能")
          .addColumn("C_EXECUTE_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "执行代码")
          .addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "方案中任务所属分类")
          .addColumn("C_PLAIN_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "没有html模板化的日志详情")
          .addColumn("C_MES_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "执行结果摘要")
          .noSynonym()
          .addPrimaryConstraint("PK_T_TASK_LOG", "C_IDEN")
          .createIndex("IDX_T_TASK_LOG", "C_PLAN_CODE,C_FUN_CODE,C_EXECUTE_OPER_CODE")
          .build(UpdateType.REQUEST, "36050", "任务调度日志与监控优化", "dev_two@corp.example", "新建");
	}
	

	/**
	 * Creates the task-extension table and then adds two more columns in separate alter steps,
	 * each ending in its own build call.
	 */
	private void buildT_T_TASK_EXT() throws Exception {
		// Keyed on C_TASK_ID. The N_ flags are NUMBER sized 22 with default 0: N_DIRECTIONAL has 0
		// and 1, N_EXECU_TYPE lists 1 to 3 by execution kind, and N_CYCLE_FLAG lists 0, 1 and 2.
		// This chain ends with the three-argument build overload.
		tableBuilder.createTable("T_T_TASK_EXT", "任务扩展表--任务面板相关字段")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID")
				.addColumn("D_CREATE_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "创建时间")
				.addColumn("N_DIRECTIONAL", OraColunmnTypeOnlyLength.NUMBER, 22, false, "0", "定向任务标志 0 非定向任务 1 定向任务")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "功能代码")
				.addColumn("C_BELONG_MODULE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "所属模块")
				.addColumn("N_EXECU_TYPE", OraColunmnTypeOnlyLength.NUMBER, 22, false, "0", "任务执行类型0 1、前台任务 2 后台任务 3其他任务（URL任务）")
				.addColumn("C_TASK_URLS", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "任务链接")
				.addColumn("C_EXECUTE_USER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "当前执行人")
				.addColumn("N_CYCLE_FLAG", OraColunmnTypeOnlyLength.NUMBER, 22, false, "0", "周期性任务标志 0 定时任务  1一次性任务 2、定时创建的任务")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "备注")
				.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "操作类型")
				.addColumn("C_TRIGGER_STRATEGY", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "' '", "触发策略")
				.noSynonym()
				.addPrimaryConstraint("PK_T_TASK_EXT", "C_TASK_ID")
				.build(UpdateType.REQUEST, "000001", "");
		
		// First addition: C_PORT_CODE, 50 wide with a single-space default, placed after the
		// createTable chain so it applies to the table defined just above.
		colBuilder.alterTable("T_T_TASK_EXT")
		        .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "组合代码")
                .build(UpdateType.REQUEST, "54204", "估值自动化-监控大屏的 产品代办任务面板 ", "dev_two@corp.example", "2018-03-30");
		
		// Second addition: C_DES_INFO, VARCHAR2(500) with no default string, built on its own
		// after the port-code step.
		colBuilder.alterTable("T_T_TASK_EXT")
				.addColumn("C_DES_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附加信息")
				.build(UpdateType.REQUEST, "84509", "【示例客户】管控置顶信息查看历史消息 ", "dev_three@corp.example", "2020-05-27");
	}

	/**
	 * Keyed on C_IDEN. N_OPER_FLAG defaults to 0, which its description gives as view, against 1
	 * for execute, so members added without the flag get the view value. D_RECEIVE_TIME is a
	 * TIMESTAMP with 6.
	 */
	private void buildT_T_TASK_MEMBER() throws Exception {
		tableBuilder.createTable("T_T_TASK_MEMBER", "任务成员表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "任务ID")
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "岗位代码")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
				.addColumn("D_RECEIVE_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "接受时间")
				.addColumn("N_OPER_FLAG", OraColunmnTypeOnlyLength.NUMBER, 22, false, "0", "操作标志 0 查看 1 执行")
				.noSynonym()
				.addPrimaryConstraint("PK_T_TASK_MEMBER", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Keyed on C_RELATION_ID. Both task-id columns are 20 wide like the T_T_TASK_EXT key. N_TYPE
	 * defaults to 0; its description lists 0 parent-child, 1 created by timer, 2 predecessor and 3
	 * successor.
	 */
	private void buildT_T_RELATION() throws Exception {
		tableBuilder.createTable("T_T_RELATION", "任务关系表")
				.addColumn("C_RELATION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "任务关联ID")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "源任务ID")
				.addColumn("C_RE_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "关联任务ID")
				.addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 22, false, "0",
						"0、主子任务 1、定时创建的任务 2、前置任务 3 后置任务")
				.noSynonym()
				.addPrimaryConstraint("PK_T_T_RELATION", "C_RELATION_ID")
				.build(UpdateType.REQUEST, "000001", "");
	}

}
