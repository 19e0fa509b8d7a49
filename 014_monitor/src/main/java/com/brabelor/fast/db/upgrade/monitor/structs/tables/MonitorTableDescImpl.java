/*
 * Describes an Oracle-style monitoring schema as a run of fluent builder calls. execute fetches a
 * table builder and an index builder from the inherited BaseStructDesc. It then calls one private
 * method per table and, last, one per sequence, in a fixed order. Each table method chains
 * createTable or createTempTable with column, key and index definitions and ends with build, which
 * receives an UpdateType, a record code, an action label and two more text fields. The two builder
 * fields are the only state the methods share. They stay null until execute assigns them, so the
 * private methods work only when reached through execute.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * The only entry point is execute; the table list lives entirely in that method. A new table
 * therefore needs both its own build method and a call added to execute, or it is never described.
 */
public class MonitorTableDescImpl extends BaseStructDesc {
	
	/**
	 * Assigned once at the start of execute from getTableBuilder() and reused by every table
	 * method, each of which starts a fresh chain on it. Before execute runs the field is null, so
	 * a table method called directly would throw NullPointerException at its first createTable.
	 */
	private TableBuilder tableBuilder = null;
	
	/**
	 * Assigned in execute next to the table builder. Only buildT_S_MONITOR_DETAIL_EXPORT reads it,
	 * to add a unique index to a table that the same method has already built through
	 * tableBuilder.
	 */
	private IndexBuilder indexBuilder = null;
	
	
	/**
	 * Runs the whole description from top to bottom with no branching, so every run describes all
	 * 31 tables and 3 sequences. Any exception from a builder propagates at once and skips the
	 * remaining calls. For example, a failure in the fifth call, T_MC_INDEX_TYPE, leaves the 26
	 * tables and 3 sequences after it undescribed.
	 */
	@Override
	public void execute() throws Exception {
		// Both builders must be fetched before any build method runs, because those methods read
		// the fields instead of calling the getters themselves. The sequence methods are the
		// exception: they call getSeqBuilder() on each use.
		this.tableBuilder = this.getTableBuilder();
		this.indexBuilder = this.getIndexBuilder();
		// The three detail tables built later (detail, sub-detail and new detail) store log IDs in
		// C_IDEN_RELA, according to their column descriptions. No foreign keys are declared
		// anywhere here, so neither the call order nor the database ties those rows to
		// T_M_MONITOR_LOG.
		this.buildT_M_MONITOR_LOG();
		this.buildT_M_MONITOR_LOG_DETAIL();
		this.buildT_M_INDEX();
		this.buildT_M_INDEX_INFO();
		this.buildT_MC_INDEX_TYPE();
		this.buildT_M_MONITOR_STATE_HIS();
		this.buildT_M_MONITOR_LOG_DETAIL_SUB();
		this.buildT_S_MONITOR_CONFIRM();
		this.buildT_S_MONITOR_PLAN();
		this.buildT_S_MONITOR_PLAN_RELA();
		this.buildT_S_MONITOR_PARAM_CONFIG();
		this.buildT_S_MONITOR_PARAM_VAL();
		this.buildT_M_MONITOR_LOG_DETAIL_NEW();
		this.buildT_S_MONITOR_MIGRATION_DATE();
		this.buildT_S_MONITOR_DESC_DICT();
		this.buildT_T_AUTO_MONITOR_CHECK();
		this.buildT_S_MONITOR_SYSPARAM();
		this.buildT_S_MONITOR_SYSPARAM_RELA();
		this.buildT_S_MONITOR_SYSPARAM_VALUE();
		this.buildT_M_MONITOR_LOG_COUNT();
		this.buildT_M_MONITOR_LOG_COUNT_INDEX();
		// The one temporary table is described in the middle of the list, through createTempTable
		// on the same shared table builder.
		this.buildR_S_MONITOR_CODE();
		this.buildT_S_MONITOR_SORT_DICT();
		this.buildT_S_MONITOR_DETAIL_EXPORT();
		this.buildT_S_MONITOR_RISK_STATE();
		this.buildT_S_MONITOR_LOG_EXCEPTION();
		this.buildT_S_MONITOR_LOG_QUERY_PLAN();
		this.buildT_S_MONITOR_LOG_QUERY_RELA();
		this.buildT_M_PARAM_CONF();
		this.buildT_M_PARAM_CONF_EXT();
		this.buildT_S_RPA_INDEX_STATS();
		// The sequences come after every table. No table chain here names a sequence, so the link
		// between a sequence and the C_IDEN column in its javadoc is not declared in the schema
		// itself.
		this.buildSEQU_MC_INDEX_TYPE();
		this.buildSEQU_S_MONITOR_SYSPARAM();
		this.buildSEQU_S_MONITOR_SYSPARAM_VALUE();
	}

	/**
	 * C_IDEN of T_MC_INDEX_TYPE, filled by the data script of story 45308.
	 */
	private void buildSEQU_MC_INDEX_TYPE() throws Exception {
		// Starts at 1 and steps by 1. Its maxvalue of 28 nines (10^28 − 1) is the largest MAXVALUE
		// Oracle accepts for an ascending sequence. With cache 20, numbers are handed out from a
		// preallocated block of 20, so cached values that are unused when the instance stops are
		// lost. Gaps such as 1 to 7 followed by 21 are therefore expected. All settings are passed
		// as strings.
		getSeqBuilder().createSequence("SEQU_MC_INDEX_TYPE").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
				.cache("20").build(UpdateType.REQUEST, "45308", "新建", "", "");
	}

	/**
	 * C_IDEN of T_S_MONITOR_SYSPARAM, filled by the data scripts.
	 */
	private void buildSEQU_S_MONITOR_SYSPARAM() throws Exception {
		// Uses the same settings as SEQU_MC_INDEX_TYPE: start 1, increment 1, cache 20, upper
		// bound 10^28 − 1. T_S_MONITOR_SYSPARAM.C_IDEN is VARCHAR2(30), so generated numbers land
		// there as text. Ordering by that column then compares strings, and '10' sorts before '9'.
		getSeqBuilder().createSequence("SEQU_S_MONITOR_SYSPARAM").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
				.cache("20").build(UpdateType.REQUEST, "60721", "新建", "", "");
	}

	/**
	 * C_IDEN of T_S_MONITOR_SYSPARAM_VALUE, filled by the data script of bug 325254.
	 */
	private void buildSEQU_S_MONITOR_SYSPARAM_VALUE() throws Exception {
		// Same parameters as the other two sequences. T_S_MONITOR_SYSPARAM_VALUE.C_IDEN is also
		// VARCHAR2(30), so a value such as 1000 uses 4 of the 30 characters, and even the 28-digit
		// maximum fits.
		getSeqBuilder().createSequence("SEQU_S_MONITOR_SYSPARAM_VALUE").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
				.cache("20").build(UpdateType.REQUEST, "325254", "新建", "", "");
	}

	/**
	 * Builds the log overview table, keyed by C_IDEN (VARCHAR2(50)). It carries port, index code,
	 * business date, result text and state, confirmation state, workflow instance IDs and
	 * execution timestamps. Three secondary indexes follow three lookup paths: port then index
	 * then date, process instance then task instance, and execution ID alone.
	 */
	private void buildT_M_MONITOR_LOG() throws Exception {
		// Columns use two overloads. VARCHAR2, NUMBER and TIMESTAMP go through
		// OraColunmnTypeOnlyLength with a length argument, while DATE goes through
		// OraColumnTypeNoLength and omits it. Defaults are SQL text, for example "0" for
		// N_CHECK_STATE, whose NUMBER(3) holds values up to 999. Both N_WF_ columns are NUMBER(1)
		// with default 0 and the flag false; their descriptions use 1 for notified or listening
		// and 0 otherwise. IDX_T_M_MONITOR_LOG1 orders by C_PORT_CODE first, so it serves filters
		// that start with the port.
		this.tableBuilder.createTable("T_M_MONITOR_LOG", "监控指标日志信息").setModuleCode("FAST_MONITOR")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "监控指标日志ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "组合代码")
				.addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "分级组合代码")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
				.addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标名称")
				.addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "''", "业务日期")
				.addColumn("C_EXE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "监控日志结果概述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "确认状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "监控日志结果状态")
				.addColumn("C_COMMENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "''", "备注")
				.addColumn("C_TRIGGER_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "监控触发方式")
				.addColumn("C_BIZ_PERIOD", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "监控业务区间")
				.addColumn("C_OTHER_PARAMETERS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "执行参数")
				.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "任务唯一标识")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "功能代码")
				.addColumn("C_TARGET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "绑定目标代码")
				.addColumn("C_EXT_STR_1", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "''", "辅助字符字段-1")
				.addColumn("C_EXT_STR_2", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "''", "辅助字符字段-2")
				.addColumn("C_EXT_STR_3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "辅助字符字段-3")
				.addColumn("D_EXT_DATE_1", OraColumnTypeNoLength.DATE, true, "''", "辅助日期字段-1")
				.addColumn("C_PROCESSINSTID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "流程实例ID")
				.addColumn("C_TASKINSTID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "任务实例ID")
				.addColumn("C_EXCUTEID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "执行实例ID")
				.addColumn("D_EXECUTE_BEGIN", OraColunmnTypeOnlyLength.TIMESTAMP, 0, true, "", "指标执行开始时间")
				.addColumn("D_EXECUTE_END", OraColunmnTypeOnlyLength.TIMESTAMP, 0, true, "", "指标执行结束时间")
				.addColumn("N_WF_NOTIFY_RESULT", OraColunmnTypeOnlyLength.NUMBER, 1, false, "0", "人工确认后通知监控日志总览对应的自动化流程完成结点的通知结果,1表示已通知成功，其它表示未通知")
				.addColumn("N_WF_LISTEN_CONFIRM", OraColunmnTypeOnlyLength.NUMBER, 1, false, "0", "是否监听人工确认结果。自动化执行的管控指标中，当执行失败时，是否开启监听人工确认结果。0=不监听（默认），1=监听")

				.addPrimaryConstraint("PK_M_MONITOR_LOG", "C_IDEN")
				.createIndex("IDX_T_M_MONITOR_LOG1", "C_PORT_CODE,C_INDEX_CODE,D_MONITOR")
				.createIndex("IDX_T_M_MONITOR_LOG2", "C_PROCESSINSTID,C_TASKINSTID")
				.createIndex("IDX_T_M_MONITOR_LOG3", "C_EXCUTEID")
				.build(UpdateType.REQUEST, "000001", "新建", "author01@vendor.example", "2017-05-12");
	}

	/**
	 * Holds detail rows for a log overview row. C_IDEN_RELA has the same width (50) as
	 * T_M_MONITOR_LOG.C_IDEN and is the only indexed column besides the key, so all details of one
	 * log are fetched by that ID. No foreign key is declared, so the database does not reject rows
	 * whose C_IDEN_RELA matches no log.
	 */
	private void buildT_M_MONITOR_LOG_DETAIL() throws Exception {
		// Each row stores one C_DETAIL_KEY/C_DETAIL_VALUE pair plus a row number, a parent-row
		// number and row and column span counts. NUMBER(5) caps each of these at 99999.
		// C_DETAIL_VALUE and C_TAB_NAME default to '-', and C_IS_HIGH_LIGHT is CHAR(1) with
		// default '0'. The index covers only C_IDEN_RELA, so ordering by row number is left to the
		// query.
		this.tableBuilder.createTable("T_M_MONITOR_LOG_DETAIL", "监控指标日志明细信息")
				.setModuleCode("FAST_MONITOR")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "监控指标日志明细ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "监控指标日志ID")

				.addColumn("C_MONITOR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "监控指标日志描述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_DETAIL_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "明细键值")
				.addColumn("C_DETAIL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "'-'", "明细结果值")
				.addColumn("N_DETAIL_INDEX", OraColunmnTypeOnlyLength.NUMBER, 5, false, "0", "明细行索引")
				.addColumn("N_DETAIL_INDEX_P", OraColunmnTypeOnlyLength.NUMBER, 5, false, "0", "明细父行索引")
				.addColumn("C_GROUPBY_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "自动分组键值")
				.addColumn("C_MERGE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "自动行合并键值")
				
				.addColumn("C_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'-'", "分页名称")
				.addColumn("C_IS_HIGH_LIGHT", OraColunmnTypeOnlyLength.CHAR, 1, true, "'0'", "是否高亮")
				.addColumn("N_ROW_SPAN", OraColunmnTypeOnlyLength.NUMBER, 5, false, "0", "行合并偏移量")
				.addColumn("N_COLUMN_SPAN", OraColunmnTypeOnlyLength.NUMBER, 5, false, "0", "列合并偏移量")
				
				.addColumn("C_ITEM_INDEX_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指标合并键")

				.addPrimaryConstraint("PK_M_MONITOR_LOG_DETAIL", "C_IDEN")
				.createIndex("IDX_T_M_MONITOR_LOG_DETAIL1", "C_IDEN_RELA").build(UpdateType.REQUEST, "000001", "新建",
						"author01@vendor.example", "2017-05-12");
	}

	/**
	 * Builds the master list of monitoring indexes. The unique IDX_T_M_INDEX2 on C_INDEX_CODE
	 * allows one row per code, so a second row with the same code fails even when C_INDEX_TYPE
	 * differs. IDX_T_M_INDEX1 on (C_INDEX_CODE, C_INDEX_TYPE) adds a path for queries that also
	 * filter by type.
	 */
	private void buildT_M_INDEX() throws Exception {
		// C_RESULT_CONFIRM defaults to 'Warning'; its description lists Warning, Success and Both
		// as values. C_TYPE_CODE has the same width (20) as T_MC_INDEX_TYPE.C_TYPE_CODE, which the
		// category table keeps unique. Per its description, N_CHECK_STATE here applies only to the
		// alias, trigger-position and portfolio-level columns. C_INSTALL_STATE uses 0 and 1 for
		// undeployed and deployed.
		this.tableBuilder.createTable("T_M_INDEX", "监控指标基础信息").setModuleCode("FAST_MONITOR")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "监控指标ID")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "监控指标代码")
				.addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "监控指标名称")
				.addColumn("C_INDEX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "监控指标类型")
				.addColumn("C_ISPUBLIC", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "''", "是否公共指标")
				.addColumn("C_INDEX_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "监控指标参数")
				.addColumn("C_INDEX_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "监控指标描述")
				.addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "指标插件文件名称")
				.addColumn("C_RESULT_CONFIRM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'Warning'", "指标结果确认状态标识：Warning 异常/预警、Success 正常、Both 二者都有")
				
				.addColumn("C_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指标分类代码，界面维护使用")
				
				.addColumn("C_INDEX_ALIAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指标别名")
				
				.addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "''", "资产类型")
				.addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数默认值")
				.addColumn("C_DEPLOY_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "部署人")
				.addColumn("C_DEPLOY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "部署时间")
				
				.addColumn("C_INDEX_FUNCODES", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "监控指标触发位置,界面funCode")
				.addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "指标版本")
				.addColumn("C_INSTALL_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "指标部署状态：0 未部署、1已部署")
				.addColumn("C_THIRDDATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "第三方业务数据类型")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "导入接口集合")
				
				.addColumn("C_DAT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "资产类别")
				.addColumn("C_PORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "组合类型")
				.addColumn("C_PORT_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合级别")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "'0'", "审核状态，仅对指标别名、触发位置、组合级别三字段有效，即其它字段是不需要审核的。")
				
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addPrimaryConstraint("PK_M_INDEX", "C_IDEN")
				.createIndex("IDX_T_M_INDEX1", "C_INDEX_CODE,C_INDEX_TYPE")
				.createUniqueIndex("IDX_T_M_INDEX2", "C_INDEX_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "author01@vendor.example", "2017-05-12");
	}

	/**
	 * Holds per-portfolio configuration of an index. The unique IDX_T_M_INDEX_INFO admits one row
	 * per (C_INDEX_CODE, C_PORT_CODE), so configuring index X for portfolio P twice fails on the
	 * second insert. D_BEGIN and D_END are TIMESTAMP columns passed with the flag false; their
	 * descriptions make them the start and end of the configuration's validity. C_PLAN_CODE has
	 * the same width (20) as T_S_MONITOR_PLAN.C_PLAN_CODE.
	 */
	private void buildT_M_INDEX_INFO() throws Exception {
		// C_M_DISP_MODES defaults to 'TabMode'. In this chain the unique index is added before the
		// primary constraint, and both are given to the builder before build.
		this.tableBuilder.createTable("T_M_INDEX_INFO", "监控指标配置信息")
				.setModuleCode("FAST_MONITOR")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "监控指标配置ID")

				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "产品组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "产品组合名称")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "监控指标代码")
				.addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "监控指标名称")
				.addColumn("C_INDEX_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "监控指标参数")
				.addColumn("D_BEGIN", OraColunmnTypeOnlyLength.TIMESTAMP, 0, false, "", "监控配置生效日期")
				.addColumn("D_END", OraColunmnTypeOnlyLength.TIMESTAMP, 0, false, "", "监控配置失效日期")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				
				.addColumn("C_M_DISP_MODES", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'TabMode'", "提醒方式")
				
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指标方案代码")
				
				.createUniqueIndex("IDX_T_M_INDEX_INFO", "C_INDEX_CODE,C_PORT_CODE")
				.addPrimaryConstraint("PK_M_INDEX_INFO", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "新建", "author01@vendor.example", "2017-05-12");
	}
	
	/**
	 * 指标类别
	 */
	private void buildT_MC_INDEX_TYPE() throws Exception{
		// Builds a category tree for indexes. C_TYPE_P holds a parent category code, per its
		// description, at the same width (20) as C_TYPE_CODE. C_TYPE_CODE is unique through
		// IDX_MC_INDEX_TYPE, so each parent code identifies one row. C_IDEN is VARCHAR2(20), so
		// values from SEQU_MC_INDEX_TYPE stored there must fit in 20 characters.
		this.tableBuilder.createTable("T_MC_INDEX_TYPE", "指标分类维护表")
				.setModuleCode("FAST_MONITOR")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2 , 20, false, "", "id")
				.addColumn("C_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2 , 20, false, "", "分类代码")
				.addColumn("C_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2 , 50, false, "''", "分类名称")
				.addColumn("C_TYPE_P", OraColunmnTypeOnlyLength.VARCHAR2 , 20, true, "''", "上级分类")
				
				
				.addPrimaryConstraint("PK_MC_INDEX_TYPE", "C_IDEN")
				.createUniqueIndex("IDX_MC_INDEX_TYPE", "C_TYPE_CODE")
				
				.build(UpdateType.REQUEST, "45308", "新建", "author02@vendor.example", "2018-3-14");
	}
	
	/**
	 * Keeps a history of result states: port, index, business date, a state and an auxiliary
	 * state. Only a non-unique index on (C_PORT_CODE, C_INDEX_CODE, D_MONITOR) is declared, with
	 * no primary or unique constraint. Several rows for the same port, index and date are
	 * therefore accepted.
	 */
	private void buildT_M_MONITOR_STATE_HIS() throws Exception {
		// The key columns follow the order of T_M_MONITOR_LOG's IDX_T_M_MONITOR_LOG1, so the same
		// port, index and date filter has an index on both tables. C_TASK_CODE is VARCHAR2(100),
		// the same width as the log's C_TASK_CODE.
		this.tableBuilder.createTable("T_M_MONITOR_STATE_HIS", "监控指标结果状态历史")
		.setModuleCode("FAST_MONITOR")
		
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
		.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
		.addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "''", "业务日期")
		.addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "监控结果状态")
		.addColumn("C_MONITOR_STATE_ADD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "监控结果辅助状态")
		.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "任务唯一标识")
		
		.createIndex("IDX_T_M_MONITOR_STATE_HIS1", "C_PORT_CODE,C_INDEX_CODE,D_MONITOR")
	.build(UpdateType.REQUEST, "46444", "新建", "author01@vendor.example", "2017-11-27");
	}
	
	/**
	 * Holds second-level detail. Rows carry an overview ID in C_IDEN_RELA (flag false, like the
	 * key), and N_DETAIL_INDEX names a first-level detail row; per its description, 0 marks a
	 * header row. Cell data is spread over fifty generic columns, C_COL1 to C_COL50, each VARCHAR2
	 * of length 200, so one row holds at most 50 values of length 200. C_COL_SERVICESID,
	 * C_COL_EXCEPTIONS and C_CELL_ALIGN describe how those columns are translated, highlighted and
	 * aligned.
	 */
	private void buildT_M_MONITOR_LOG_DETAIL_SUB() throws Exception {
		// Declares two indexes: one on C_IDEN_RELA alone and one on (C_IDEN_RELA, N_DETAIL_INDEX).
		// The second reaches the sub-rows of one first-level row, such as overview A row 3,
		// without reading every row of A. C_TAB_NAME and C_SUB_TAB_NAME both default to '-'.
		// N_HEAD_INDEX, per its description, records which first-level row a header belongs to.
		this.tableBuilder.createTable("T_M_MONITOR_LOG_DETAIL_SUB", "监控二级明细表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
						 .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "总览ID")
						 
						 .addColumn("N_DETAIL_INDEX", OraColunmnTypeOnlyLength.NUMBER, 5, true, "'0'", "一级明细行号，为0时表示列头")
						 .addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'0'", "日志状态")
						 .addColumn("C_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'-'", "一级明细的tabName")
						 .addColumn("C_SUB_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'-'", "二级明细自身的tabName")
						 .addColumn("C_COL_SERVICESID", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "需翻译的列名与servicesId")
						 .addColumn("C_COL_EXCEPTIONS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "需要标红的列")
						 .addColumn("C_CELL_ALIGN", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "列对齐方式")
						 .addColumn("N_HEAD_INDEX", OraColunmnTypeOnlyLength.NUMBER, 5, true, "''", "列头所属一级明细行号")
						 
						 .addColumn("C_COL1", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列1")
						 .addColumn("C_COL2", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列2")
						 .addColumn("C_COL3", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列3")
						 .addColumn("C_COL4", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列4")
						 .addColumn("C_COL5", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列5")
						 .addColumn("C_COL6", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列6")
						 .addColumn("C_COL7", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列7")
						 .addColumn("C_COL8", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列8")
						 .addColumn("C_COL9", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列9")
						 .addColumn("C_COL10", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列10")
						 .addColumn("C_COL11", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列11")
						 .addColumn("C_COL12", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列12")
						 .addColumn("C_COL13", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列13")
						 .addColumn("C_COL14", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列14")
						 .addColumn("C_COL15", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列15")
						 .addColumn("C_COL16", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列16")
						 .addColumn("C_COL17", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列17")
						 .addColumn("C_COL18", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列18")
						 .addColumn("C_COL19", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列19")
						 .addColumn("C_COL20", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列20")
						 .addColumn("C_COL21", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列21")
						 .addColumn("C_COL22", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列22")
						 .addColumn("C_COL23", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列23")
						 .addColumn("C_COL24", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列24")
						 .addColumn("C_COL25", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列25")
						 .addColumn("C_COL26", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列26")
						 .addColumn("C_COL27", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列27")
						 .addColumn("C_COL28", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列28")
						 .addColumn("C_COL29", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列29")
						 .addColumn("C_COL30", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列30")
						 .addColumn("C_COL31", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列31")
						 .addColumn("C_COL32", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列32")
						 .addColumn("C_COL33", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列33")
						 .addColumn("C_COL34", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列34")
						 .addColumn("C_COL35", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列35")
						 .addColumn("C_COL36", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列36")
						 .addColumn("C_COL37", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列37")
						 .addColumn("C_COL38", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列38")
						 .addColumn("C_COL39", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列39")
						 .addColumn("C_COL40", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列40")
						 .addColumn("C_COL41", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列41")
						 .addColumn("C_COL42", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列42")
						 .addColumn("C_COL43", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列43")
						 .addColumn("C_COL44", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列44")
						 .addColumn("C_COL45", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列45")
						 .addColumn("C_COL46", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列46")
						 .addColumn("C_COL47", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列47")
						 .addColumn("C_COL48", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列48")
						 .addColumn("C_COL49", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列49")
						 .addColumn("C_COL50", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "动态列50")
						 
						 .addPrimaryConstraint("PK_M_MONITOR_LOG_DETAIL_SUB", "C_IDEN")
						 .createIndex("IDX_M_MONITOR_LOG_DETAIL_SUB", "C_IDEN_RELA")
						 .createIndex("IDX_M_MONITOR_LOG_DETAIL_SUB1", "C_IDEN_RELA,N_DETAIL_INDEX")
						 
						 .build(UpdateType.REQUEST, "57392", "新建", "author03@vendor.example", "2018-06-28");
	}
	
	/**
	 * Holds confirmation records. The unique IDX_S_MONITOR_CONFIRM on (C_INDEX_CODE, C_PORT_CODE,
	 * D_CONFIRM_DATE) admits one row per index, port and date, so a second insert for the same
	 * triple raises a unique-constraint error. An Oracle DATE also stores a time of day, so two
	 * confirmations on the same day at different times count as distinct keys unless the stored
	 * value is truncated.
	 */
	private void buildT_S_MONITOR_CONFIRM() throws Exception {
		// C_COMMENT defaults to a single space, "' '", not to an empty literal. Confirmer and
		// confirmation time are VARCHAR2(20) text, not DATE columns.
		this.tableBuilder.createTable("T_S_MONITOR_CONFIRM", "监控日志确认记录表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
						 .addColumn("D_CONFIRM_DATE", OraColumnTypeNoLength.DATE, false, "", "确认日期")
						 .addColumn("C_COMMENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "' '", "确认内容")
						 
						 .addColumn("C_CONFIRM_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "确认人")
						 .addColumn("C_CONFIRM_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "确认时间")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_CONFIRM", "C_IDEN")
						 .createUniqueIndex("IDX_S_MONITOR_CONFIRM", "C_INDEX_CODE,C_PORT_CODE,D_CONFIRM_DATE")
						 .build(UpdateType.REQUEST, "60945", "新建", "author03@vendor.example", "2018-09-06");
	}
	
	/**
	 * Builds the plan header table. C_PLAN_CODE and C_PLAN_NAME each have their own unique index,
	 * so no two plans share a code or a name. Renaming plan B to plan A's name fails even though
	 * the codes differ.
	 */
	private void buildT_S_MONITOR_PLAN() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_PLAN", "指标方案设置主表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "方案代码")
						 .addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "方案名称")
						 
						 .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "适用类型")
						 
						 .addColumn("C_PLAN_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "''", "方案描述")
						 .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
						 .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新")
						 .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
						 .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
						 .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_PLAN", "C_IDEN")
						 .createUniqueIndex("IDX_S_MONITOR_PLAN", "C_PLAN_CODE")
						 .createUniqueIndex("IDX_S_MONITOR_PLAN1", "C_PLAN_NAME")
						 
						 .build(UpdateType.REQUEST, "62049", "新建", "author03@vendor.example", "2018-09-19");
	}
	
	/**
	 * Links plans to indexes. The unique (C_PLAN_CODE, C_INDEX_CODE) lets an index appear at most
	 * once per plan, while the same index may belong to many plans. The separate non-unique
	 * IDX_S_MONITOR_PLAN_RELA1 covers lookups by plan alone. C_INDEX_PARAMS, C_PARAM_VALUE and
	 * C_INDEX_DESC use length 4000, the VARCHAR2 ceiling under Oracle's standard string size.
	 */
	private void buildT_S_MONITOR_PLAN_RELA() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_PLAN_RELA", "指标方案设置关联表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "方案代码")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标名称")
						 
						 .addColumn("C_INDEX_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "指标参数")
						 .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "指标参数值")
						 .addColumn("C_INDEX_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "指标描述")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_PLAN_RELA", "C_IDEN")
						 .createUniqueIndex("IDX_S_MONITOR_PLAN_RELA", "C_PLAN_CODE,C_INDEX_CODE")
						 .createIndex("IDX_S_MONITOR_PLAN_RELA1", "C_PLAN_CODE")
						 
						 .build(UpdateType.REQUEST, "62049", "新建", "author03@vendor.example", "2018-09-19");
	}
	
	/**
	 * Defines parameters per index. Besides the keys, each row has four parts (name, condition,
	 * value and description), each with a code, a type, a config text and a default: 16 columns in
	 * all. Per its description, C_PARAM_ID ties rows into one parameter set. Only a non-unique
	 * index on C_INDEX_CODE exists, so many rows per index code are accepted.
	 */
	private void buildT_S_MONITOR_PARAM_CONFIG() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_PARAM_CONFIG", "指标参数配置表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "一组参数的ID")
						 
						 .addColumn("C_NAME_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "名称代码")
						 .addColumn("C_NAME_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "名称类型")
						 .addColumn("C_NAME_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "名称其他属性")
						 .addColumn("C_NAME_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "默认值")
						 
						 .addColumn("C_CONDITION_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "条件代码")
						 .addColumn("C_CONDITION_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "条件类型")
						 .addColumn("C_CONDITION_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "条件其他属性")
						 .addColumn("C_CONDITION_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "默认值")
						 
						 .addColumn("C_VALUE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "参数值代码")
						 .addColumn("C_VALUE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "参数值类型")
						 .addColumn("C_VALUE_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "参数值其他属性")
						 .addColumn("C_VALUE_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "默认值")
						 
						 .addColumn("C_DESC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "描述代码")
						 .addColumn("C_DESC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "描述类型")
						 .addColumn("C_DESC_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "描述其他属性")
						 .addColumn("C_DESC_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "默认值")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_PARAM_CONFIG", "C_IDEN")
						 .createIndex("IDX_S_MONITOR_PARAM_CONFIG", "C_INDEX_CODE")
						 .build(UpdateType.REQUEST, "55519", "新建", "author03@vendor.example", "2018-11-02");
	}
	
	/**
	 * Stores parameter values. It follows the four parts of T_S_MONITOR_PARAM_CONFIG but keeps
	 * only a code and a set value for each, plus port, plan, C_PARAM_ID and a ten-character
	 * C_PARAM_TYPE. Three single-column indexes on port, index code and plan code let a query
	 * filter efficiently by any one of them.
	 */
	private void buildT_S_MONITOR_PARAM_VAL() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_PARAM_VAL", "指标参数值信息表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
						 .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "方案代码")
						 .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "一组参数的ID")
						 .addColumn("C_PARAM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "参数类型")
						 
						 .addColumn("C_NAME_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "名称代码")
						 .addColumn("C_NAME_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "设置的值")
						 
						 .addColumn("C_CONDITION_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "条件代码")
						 .addColumn("C_CONDITION_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "设置的值")
						 
						 .addColumn("C_VALUE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "参数值代码")
						 .addColumn("C_VALUE_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "设置的值")
						 
						 .addColumn("C_DESC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "描述代码")
						 .addColumn("C_DESC_VAL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "设置的值")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_PARAM_VAL", "C_IDEN")
						 .createIndex("IDX_S_MONITOR_PARAM_VAL", "C_PORT_CODE")
						 .createIndex("IDX_S_MONITOR_PARAM_VAL1", "C_INDEX_CODE")
						 .createIndex("IDX_S_MONITOR_PARAM_VAL2", "C_PLAN_CODE")
						 .build(UpdateType.REQUEST, "55519", "新建", "author03@vendor.example", "2018-11-02");
	}
	
	/**
	 * A newer detail table with the same fifty generic columns as T_M_MONITOR_LOG_DETAIL_SUB, but
	 * each C_COLn is VARCHAR2(2000): 50 × 2000 = 100,000 of declared length per row for the cells
	 * alone. It adds per-row confirmation fields (N_CHECK_STATE, C_CHECK_BY, C_CHECK_TIME), a
	 * business key C_DATA_ID, a result text and a text business date C_BIZ_DATE. Per its
	 * description, N_DETAIL_INDEX 0 marks the header row.
	 */
	private void buildT_M_MONITOR_LOG_DETAIL_NEW() throws Exception {
		// The composite index (C_IDEN_RELA, C_TAB_NAME, N_DETAIL_INDEX) matches reading one tab of
		// one log in row order, for example log L, tab '-', rows 0, 1, 2. Rows that take the '-'
		// default for C_TAB_NAME all group under that value in the index.
		this.tableBuilder.createTable("T_M_MONITOR_LOG_DETAIL_NEW", "监控日志明细表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
						 .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "总览ID")
						 
						 .addColumn("N_DETAIL_INDEX", OraColunmnTypeOnlyLength.NUMBER, 5, true, "'0'", "行号，为0时表示列头")
						 .addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "日志状态")
						 .addColumn("C_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'-'", "明细的tabName")
						 
						 .addColumn("C_MONITOR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "确认信息")
						 .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "'0'", "确认状态")
						 .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "确认人")
						 .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "确认时间")
						 .addColumn("C_COL_SERVICESID", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "需翻译的列名与servicesId")
						 .addColumn("C_COL_EXCEPTIONS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "需要标红的列")
						 .addColumn("C_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "明细数据的业务唯一性标识")
						 .addColumn("C_EXE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "明细数据指定的结果描述")
						 .addColumn("C_CELL_ALIGN", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "明细列对齐方式")
						 .addColumn("C_BIZ_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务监控日期")
						 
						 .addColumn("C_COL1", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列1")
						 .addColumn("C_COL2", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列2")
						 .addColumn("C_COL3", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列3")
						 .addColumn("C_COL4", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列4")
						 .addColumn("C_COL5", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列5")
						 .addColumn("C_COL6", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列6")
						 .addColumn("C_COL7", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列7")
						 .addColumn("C_COL8", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列8")
						 .addColumn("C_COL9", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列9")
						 .addColumn("C_COL10", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列10")
						 .addColumn("C_COL11", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列11")
						 .addColumn("C_COL12", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列12")
						 .addColumn("C_COL13", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列13")
						 .addColumn("C_COL14", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列14")
						 .addColumn("C_COL15", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列15")
						 .addColumn("C_COL16", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列16")
						 .addColumn("C_COL17", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列17")
						 .addColumn("C_COL18", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列18")
						 .addColumn("C_COL19", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列19")
						 .addColumn("C_COL20", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列20")
						 .addColumn("C_COL21", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列21")
						 .addColumn("C_COL22", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列22")
						 .addColumn("C_COL23", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列23")
						 .addColumn("C_COL24", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列24")
						 .addColumn("C_COL25", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列25")
						 .addColumn("C_COL26", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列26")
						 .addColumn("C_COL27", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列27")
						 .addColumn("C_COL28", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列28")
						 .addColumn("C_COL29", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列29")
						 .addColumn("C_COL30", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列30")
						 .addColumn("C_COL31", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列31")
						 .addColumn("C_COL32", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列32")
						 .addColumn("C_COL33", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列33")
						 .addColumn("C_COL34", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列34")
						 .addColumn("C_COL35", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列35")
						 .addColumn("C_COL36", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列36")
						 .addColumn("C_COL37", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列37")
						 .addColumn("C_COL38", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列38")
						 .addColumn("C_COL39", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列39")
						 .addColumn("C_COL40", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列40")
						 .addColumn("C_COL41", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列41")
						 .addColumn("C_COL42", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列42")
						 .addColumn("C_COL43", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列43")
						 .addColumn("C_COL44", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列44")
						 .addColumn("C_COL45", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列45")
						 .addColumn("C_COL46", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列46")
						 .addColumn("C_COL47", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列47")
						 .addColumn("C_COL48", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列48")
						 .addColumn("C_COL49", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列49")
						 .addColumn("C_COL50", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "动态列50")
						 
						 .addPrimaryConstraint("PK_M_MONITOR_LOG_DETAIL_NEW", "C_IDEN")
						 .createIndex("IDX_M_MONITOR_LOG_DETAIL_NEW", "C_IDEN_RELA, C_TAB_NAME, N_DETAIL_INDEX")
						 .build(UpdateType.REQUEST, "64035", "新建", "author03@vendor.example", "2018-11-09");
		
	}
	
	/**
	 * Tracks migration progress. The unique index on C_MIGRATE_TYPE is the only key, giving one
	 * row per migration type with a finished date, a last pending date and C_SERVER_ID. Per the
	 * descriptions, a row with D_FINISHED_DATE on day 10 and D_LAST_DATE on day 15 leaves days 11
	 * to 15 still to migrate.
	 */
	private void buildT_S_MONITOR_MIGRATION_DATE() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_MIGRATION_DATE", "监控日志明细迁移信息表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_MIGRATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "迁移类型")
						 .addColumn("D_FINISHED_DATE", OraColumnTypeNoLength.DATE, true, "''", "已迁移完成日期")
						 .addColumn("D_LAST_DATE", OraColumnTypeNoLength.DATE, true, "''", "待迁移最后日期")
						 .addColumn("C_SERVER_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "服务ID")
						 
						 .createUniqueIndex("IDX_S_MONITOR_MIGRATION_DATE", "C_MIGRATE_TYPE")
						 .build(UpdateType.REQUEST, "64035", "新建", "author03@vendor.example", "2018-11-13");
	}
	
	/**
	 * Maps (C_INDEX_CODE, C_DETAIL_CODE) to a result description of up to 500. Only a non-unique
	 * index on C_INDEX_CODE is declared, with no primary or unique key, so the schema accepts
	 * repeated (index, detail code) pairs.
	 */
	private void buildT_S_MONITOR_DESC_DICT() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_DESC_DICT", "监控日志明细结果描述字典")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_DETAIL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "结果描述代码")
						 .addColumn("C_DETAIL_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "''", "结果描述内容")
						 
						 .createIndex("IDX_S_MONITOR_DESC_DICT", "C_INDEX_CODE")
						 .build(UpdateType.REQUEST, "68195", "新建", "author03@vendor.example", "2019-01-30");
	}
	
	/**
	 * Logs confirmation nodes in automated workflows. Each row ties a process instance and a task
	 * instance, both flagged false, to an index, port, result text and related log ID. The index
	 * on (C_PROC_INST_ID, C_TASK_INST_ID) follows the same pair that T_M_MONITOR_LOG indexes as
	 * C_PROCESSINSTID and C_TASKINSTID, so both sides can be found by instance IDs. C_BIZ_DATE is
	 * text of length 20, not DATE.
	 */
	private void buildT_T_AUTO_MONITOR_CHECK() throws Exception {
		this.tableBuilder.createTable("T_T_AUTO_MONITOR_CHECK", "管控日志确认节点日志")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
						 .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "流程实例ID")
						 .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "任务实例ID")
						 .addColumn("C_BIZ_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务日期")
						 .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "确认结果")
						 .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "关联日志主表ID")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
						 .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标名称")
						 .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "组合代码")
						 
						 .createIndex("IDX_T_AUTO_MONITOR_CHECK", "C_PROC_INST_ID,C_TASK_INST_ID")
						 .build(UpdateType.REQUEST, "66975", "新建", "author04@vendor.example", "2019-02-15");
	}

	/**
	 * Holds base system parameters. The unique IDX_S_MONITOR_SYSPARAM on C_PARAM_NAME permits one
	 * row per name, so a second parameter with the same name is rejected whatever its type. Every
	 * column except the four review fields and N_CHECK_STATE is flagged false. C_PARAM_CONDITION
	 * is only 10 long.
	 */
	private void buildT_S_MONITOR_SYSPARAM() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_SYSPARAM", "管控系统基础参数表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "主键ID")
						 .addColumn("C_PARAM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "参数类型")
						 .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "参数名称")
						 .addColumn("C_PARAM_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "''", "参数条件")
						 .addColumn("C_PARAM_VALUECODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "''", "参数值代码")
						 .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "''", "参数值")
						 .addColumn("C_PARAM_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "参数描述")
						 .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "'0'", "审核状态")
						 .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新")
						 .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
						 .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
						 .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_SYSPARAM", "C_IDEN")
						 .createUniqueIndex("IDX_S_MONITOR_SYSPARAM", "C_PARAM_NAME")
						 
						 .build(UpdateType.REQUEST, "60721 ", "新建", "author03@vendor.example", "2019-03-01");
	}
	
	/**
	 * Links a base parameter to related codes and names. C_IDEN_RELA has the same width (30) as
	 * T_S_MONITOR_SYSPARAM.C_IDEN. Only the primary key is declared, so no index covers
	 * C_IDEN_RELA and repeated (parameter, code) pairs are accepted.
	 */
	private void buildT_S_MONITOR_SYSPARAM_RELA() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_SYSPARAM_RELA", "管控系统基础参数关联表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "主键ID")
						 .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "基础参数ID")
						 .addColumn("C_PARAM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "参数类型")
						 .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "关联代码")
						 .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "关联名称")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_SYSPARAM_RELA", "C_IDEN")
						 
						 .build(UpdateType.REQUEST, "60721 ", "新建", "author03@vendor.example", "2019-03-01");
	}
	
	/**
	 * Lists the allowed values of a base parameter. C_IDEN_RELA has the width (30) of
	 * T_S_MONITOR_SYSPARAM.C_IDEN, C_PARAM_CODE holds the value and C_PARAM_NAME its display name.
	 * As in the relation table, only the primary key is declared.
	 */
	private void buildT_S_MONITOR_SYSPARAM_VALUE() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_SYSPARAM_VALUE", "管控系统基础参数值表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "主键ID")
						 .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "基础参数ID")
						 .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "参数值")
						 .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "参数值名称")
						 
						 .addPrimaryConstraint("PK_S_MONITOR_SYSPARAM_VALUE", "C_IDEN")
						 
						 .build(UpdateType.REQUEST, "325254 ", "新建", "author05@vendor.example", "2020-07-23");
	}

	/**
	 * Holds daily totals: success, fail, warning and pending counts plus failing ports and failing
	 * indexes. All are stored as VARCHAR2(20) text, not NUMBER, so summing or comparing them in
	 * SQL needs TO_NUMBER; compared as text, '10' is less than '9'. No unique key on C_BIZ_DATE is
	 * declared, so more than one row per business date is accepted.
	 */
	private void buildT_M_MONITOR_LOG_COUNT() throws Exception {
		this.tableBuilder.createTable("T_M_MONITOR_LOG_COUNT", "管控执行结果总体统计表")
						 .setModuleCode("FAST_MONITOR")
		
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_BIZ_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "业务日期")
						 .addColumn("C_SUCCESS_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "正常数量")
						 .addColumn("C_FAIL_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "失败数量")
						 .addColumn("C_WARNING_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "警告数量")
						 .addColumn("C_PENDING_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "未执行数量")
						 .addColumn("C_FAIL_PORT_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "异常产品数量")
						 .addColumn("C_FAIL_INDEX_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "异常指标数量")
						 
						 .addPrimaryConstraint("PK_M_MONITOR_LOG_COUNT", "C_IDEN")
						 
						 .build(UpdateType.REQUEST, "69702 ", "新建", "author04@vendor.example", "2019-05-10");
	}

	/**
	 * The per-index version of the totals: the same four counts keyed by business date and index
	 * code, also stored as text. Unlike T_M_MONITOR_LOG_COUNT, this chain calls noRecycle() before
	 * adding its primary constraint.
	 */
	private void buildT_M_MONITOR_LOG_COUNT_INDEX() throws Exception {
		this.tableBuilder.createTable("T_M_MONITOR_LOG_COUNT_INDEX", "管控执行结果指标维度统计表")
							 .setModuleCode("FAST_MONITOR")
							 
							 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
							 .addColumn("C_BIZ_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "业务日期")
							 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码")
							 .addColumn("C_SUCCESS_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "正常数量")
							 .addColumn("C_FAIL_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "失败数量")
							 .addColumn("C_WARNING_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "警告数量")
							 .addColumn("C_PENDING_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "未执行数量")
							 
							 .noRecycle()
							 
							 .addPrimaryConstraint("PK_M_MONITOR_LOG_COUNT_INDEX", "C_IDEN")
							 
							 .build(UpdateType.REQUEST, "69702 ", "新建", "author04@vendor.example", "2019-05-10");
	}
	
	/**
	 * Describes a temporary table with two VARCHAR2(256) columns, C_CODE (flag false) and C_TYPE,
	 * each with its own index. It is the only table here built through createTempTable without a
	 * module code. The index column names are written in lower case; as unquoted Oracle
	 * identifiers they resolve to C_CODE and C_TYPE.
	 */
	private void buildR_S_MONITOR_CODE() throws Exception {
		tableBuilder.createTempTable("R_S_MONIOTR_CODE", "通用MONITOR使用的临时表，包含一个字段C_CODE")
				.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 256, false, "", "代码")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "类型")
				.createIndex("IDX_R_S_MONITOR_CODE", "c_code")
				.createIndex("IDX_R_S_MONITOR_TYPE", "c_type")
				.build(UpdateType.BUG, "257394", "通用MONITOR使用的临时表，包含一个字段C_CODE", "author04@vendor.example",
						"2019-05-14");
	}
	
	/**
	 * Holds sort settings per index: rows of (C_INDEX_CODE, C_SORT_CODE, C_SORT_TYPE). Only a
	 * non-unique index on C_INDEX_CODE exists, so several sort columns per index are accepted.
	 */
	private void buildT_S_MONITOR_SORT_DICT() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_SORT_DICT", "监控指标排序列信息")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_SORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "排序列")
						 .addColumn("C_SORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "排序方式")
						 
						 .createIndex("IDX_S_MONITOR_SORT_DICT", "C_INDEX_CODE")
						 .build(UpdateType.REQUEST, "77317 ", "新建", "author03@vendor.example", "2019-07-25");
	}
	
	/**
	 * Stores export settings per index and user: path and file-name options with date formats,
	 * titles, file type, display level and page flags, many held as VARCHAR2(10) strings. The
	 * table chain adds only a non-unique index on C_INDEX_CODE. The unique pair index comes
	 * afterwards from a separate build with its own record code.
	 */
	private void buildT_S_MONITOR_DETAIL_EXPORT() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_DETAIL_EXPORT", "监控指标导出配置信息表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
						 .addColumn("C_EXPORTROUTE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "导出路径")
						 .addColumn("C_CREATEEXPORTROUTEBYDATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "按日期创建文件夹")
						 .addColumn("C_EXPORTROUTEDATEFORMAT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文件夹日期格式")
						 .addColumn("C_EXPORTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件名称")
						 .addColumn("C_CREATEFILENAMEBYDATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "按日期创建文件")
						 .addColumn("C_EXPORTFILENAMEDATEFORMAT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文件日期格式")
						 .addColumn("C_EXPORTTITLE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "主标题")
						 .addColumn("C_EXPORTTITLEUNDERLINE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "主标题显示下划线")
						 .addColumn("C_EXPORTTITLEINTWOLINE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "主标题占两行")
						 .addColumn("C_EXPORTSUBTITLE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "副标题")
						 .addColumn("C_EXPORTFILETYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "导出文件类型")
						 .addColumn("C_GRADINGLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "展示级别")
						 .addColumn("C_FROZENCOLUMN", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "导出固定列")
						 .addColumn("C_HEADERVISIBLE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "导出页眉区域")
						 .addColumn("C_AUTOSEAL", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "加盖公章")
						 .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
						 
						 .createIndex("IDX_S_MONITOR_DETAIL_EXPORT", "C_INDEX_CODE")
						 .build(UpdateType.REQUEST, "76915 ", "新建", "author03@vendor.example", "2019-07-26");
		
		// Adds the unique (C_INDEX_CODE, C_USER_CODE) index through indexBuilder, naming the table
		// by string, so it must run after the table chain above. In an Oracle composite unique
		// index, two rows ('X', NULL) still collide because the non-null part matches. Rows where
		// both columns are NULL are not indexed.
		this.indexBuilder.createUniqueIndex("IDX_S_MONITOR_DETAIL_EXPORT1")
						 .onTable("T_S_MONITOR_DETAIL_EXPORT")
						 .setColumns("C_INDEX_CODE, C_USER_CODE")
						 .build(UpdateType.REQUEST, "80447 ", "修改", "author03@vendor.example", "2019-10-10");
	}
	
	/**
	 * Keeps risk-monitoring state per (plan, index). The unique IDX_S_MONITOR_RISK_STATE admits
	 * one row per pair, so inserting the same pair again fails and a new state has to replace the
	 * existing row. No primary constraint is declared; the unique index is the only key.
	 */
	private void buildT_S_MONITOR_RISK_STATE() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_RISK_STATE", "风险监控的指标状态表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "方案代码")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码")
						 .addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "监控状态")
						 
						 .createUniqueIndex("IDX_S_MONITOR_RISK_STATE", "C_PLAN_CODE, C_INDEX_CODE")
						 
						 .build(UpdateType.REQUEST, "81343 ", "新建", "author03@vendor.example", "2019-11-18");
	}
	
	/**
	 * Logs exceptions from monitoring runs: execution ID, index, port, date and up to 4000 of
	 * exception text, keyed by C_IDEN. The four-column index leads with C_EXCUTEID, the column
	 * T_M_MONITOR_LOG indexes alone, so the exceptions of one execution are found by that ID. This
	 * build and the temporary table's build pass UpdateType.BUG.
	 */
	private void buildT_S_MONITOR_LOG_EXCEPTION() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_LOG_EXCEPTION", "管控异常日志信息表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_EXCUTEID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "执行ID")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
						 .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "组合代码")
						 .addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "''", "执行日期")
						 .addColumn("C_EXCEPTION", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "异常信息")
						 
						 .noRecycle()
						 
						 .addPrimaryConstraint("PK_S_MONITOR_LOG_EXCEPTION", "C_IDEN")
						 .createIndex("IDX_S_MONITOR_LOG_EXCEPTION", "C_EXCUTEID, C_INDEX_CODE, C_PORT_CODE, D_MONITOR")
						 
						 .build(UpdateType.BUG, "298795  ", "新建", "author03@vendor.example", "2020-01-20");
	}
	
	
	/**
	 * Saves query plans for the log view, one per C_PLAN_CODE through the unique index.
	 * C_MONITOR_STATE and C_HANDLER_STATE are 200 long. Per its description, C_SEARCH_MODE holds
	 * 'index' or 'port', both within its 10 characters.
	 */
	private void buildT_S_MONITOR_LOG_QUERY_PLAN() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_LOG_QUERY_PLAN", "管控日志查询方案表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "方案代码")
						 .addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "方案名称")
						 .addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "监控状态")
						 .addColumn("C_HANDLER_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "处理状态")
						 .addColumn("C_SEARCH_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "查询模式:index=指标查询,port=组合查询")
						 
						 .noRecycle()
						 
						 .addPrimaryConstraint("PK_M_MONITOR_LOG_QUERY_PLAN", "C_IDEN")
						 .createUniqueIndex("IDX_M_MONITOR_LOG_QUERY_PLAN", "C_PLAN_CODE")
						 .build(UpdateType.REQUEST, "81717", "新建", "author04@vendor.example", "2020-02-28");
	}
	
	/**
	 * Pairs a query plan's C_PLAN_CODE with an index code, both 50 wide, matching
	 * T_S_MONITOR_LOG_QUERY_PLAN.C_PLAN_CODE. Besides the primary key it declares a non-unique
	 * index on (C_IDEN, C_PLAN_CODE).
	 */
	private void buildT_S_MONITOR_LOG_QUERY_RELA() throws Exception {
		this.tableBuilder.createTable("T_S_MONITOR_LOG_QUERY_RELA", "管控日志查询方案明细表")
						 .setModuleCode("FAST_MONITOR")
						 
						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "方案ID")
						 .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
						 
						 .noRecycle()
						 
						 .addPrimaryConstraint("PK_S_MONITOR_LOG_QUERY_RELA", "C_IDEN")
						 .createIndex("IDX_S_MONITOR_LOG_QUERY_RELA", "C_IDEN, C_PLAN_CODE")
						 .build(UpdateType.REQUEST, "83718", "新建", "author05@vendor.example", "2020-06-10");
	}
	
	/**
	 * Configures screen parameters. Each (C_TYPE, C_CODE) is unique, and rows are grouped under
	 * C_PARENT_TYPE, which has its own index. C_VALUE_TYPE defaults to 'string' and C_WIDGET_TYPE
	 * to 'text'. N_ORDER, a NUMBER(3) with default 0, gives the display position, up to 999.
	 */
	private void buildT_M_PARAM_CONF() throws Exception {
		this.tableBuilder.createTable("T_M_PARAM_CONF", "管控大屏参数配置表")
						 .setModuleCode("FAST_MONITOR")

						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_PARENT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "父类型")
						 .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "配置类型")
						 .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "配置代码")
						 .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "配置名称")
						 .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "''", "配置值")
						 .addColumn("C_VALUE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'string'", "值类型")
						 .addColumn("C_WIDGET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'text'", "控件类型")
						 .addColumn("C_VALUE_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "校验规则")
						 .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "显示顺序")

						 .noRecycle()

						 .addPrimaryConstraint("PK_M_PARAM_CONF", "C_IDEN")
						 .createUniqueIndex("IDX_M_PARAM_CONF", "C_TYPE, C_CODE")
						 .createIndex("IDX_M_PARAM_CONF_PT", "C_PARENT_TYPE")

						 .build(UpdateType.REQUEST, "81334", "新建", "author06@vendor.example", "2020-08-07");
	}

	/**
	 * Holds extension rows keyed by the same (C_TYPE, C_CODE) pair as T_M_PARAM_CONF, but under a
	 * non-unique index. One configuration entry can therefore have several extension values of up
	 * to 2000 each.
	 */
	private void buildT_M_PARAM_CONF_EXT() throws Exception {
		this.tableBuilder.createTable("T_M_PARAM_CONF_EXT", "管控大屏参数配置扩展表")
						 .setModuleCode("FAST_MONITOR")

						 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
						 .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "配置类型")
						 .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "配置代码")
						 .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "''", "配置值")

						 .noRecycle()

						 .addPrimaryConstraint("PK_M_PARAM_CONF_EXT", "C_IDEN")
						 .createIndex("IDX_M_PARAM_CONF_EXT", "C_TYPE, C_CODE")

						 .build(UpdateType.REQUEST, "81334", "新建", "author06@vendor.example", "2020-08-07");
	}
	
	/**
	 * Holds per-port, per-index result statistics. Per its description, C_MONITOR_STATE is
	 * Success, Warning or Fail, all within 20 characters, and N_CHECK_STATE defaults to 0. The
	 * index (C_PORT_CODE, C_INDEX_CODE, D_MONITOR) uses the column order of IDX_T_M_MONITOR_LOG1,
	 * so this table and the log table answer the same port, index and date filter.
	 */
	private void buildT_S_RPA_INDEX_STATS() throws Exception {
		this.tableBuilder.createTable("T_S_RPA_INDEX_STATS", "会计大屏指标监控统计表")
				.setModuleCode("FAST_MONITOR")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
				.addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "''", "监控业务日期")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "组合代码")
				.addColumn("C_MONITOR_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "监控状态: Success=成功，Warning=预警，Fail=异常")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "确认状态")

				.noRecycle()

				.addPrimaryConstraint("PK_S_RPA_INDEX_STATS", "C_IDEN")
				.createIndex("IDX_S_RPA_INDEX_STATS", "C_PORT_CODE,C_INDEX_CODE,D_MONITOR")

				.build(UpdateType.REQUEST, "91427", "新建", "author07@vendor.example", "2020-09-05");
	}
}
