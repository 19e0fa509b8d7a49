package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the database tables of the unified payment module. Each build
 * method creates one table (some also add indexes or later column
 * alterations) and records its update history.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * Every build method dereferences this builder, so it must be assigned before any of them
	 * runs, or the call throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Used only to add columns to a table that already exists, so it must be set before
	 * buildT_C_CM_MAKE_CTRL runs.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * Used only for the separate index on T_C_CM_CLEAR_MGR_LOG, so it must be set before that
	 * method runs.
	 */
	private IndexBuilder idxBuilder = null;

	/**
	 * The return message holds up to 2000 characters, ten times the widest other text column in
	 * this class. The timestamp is stored as text, so ordering by it compares strings, not times.
	 */
	private void buildT_C_CP_ACCWATER_B2ELOG() throws Exception {
		tableBuilder
				.createTable("T_C_CP_ACCWATER_B2ELOG", "银企直联日志")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_RETURN_MSG", OraColunmnTypeOnlyLength.VARCHAR2,
						2000, true, "' '", "返回结果")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "返回时间").addPrimaryConstraint(
						"PK_T_C_CP_ACCWATER_B2ELOG", "C_IDEN")
				.build(UpdateType.BUG, "176197", "银企直联日志文档",
						"developer.a@corp.example", "2017-10-18");
	}

	private void buildT_C_CM_CLEAR_MGR_LOG() throws Exception {
		tableBuilder
				.createTable("T_C_CM_CLEAR_MGR_LOG", "清算指令日志")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_ORD_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "' '", "流水号")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "返回结果")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "备注")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "划款指令编码")
				.addColumn("C_CHECKER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						30, true, "", "审核代码")
				.addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "发送类型").addPrimaryConstraint(
						"PK_T_C_CM_CLEAR_MGR_LOG", "C_IDEN")
				.build(UpdateType.BUG, "176197", "清算日志文档",
						"developer.a@corp.example", "2017-10-18");

		// The index names its table, so it has to be built after the table above. C_ORD_ID is
		// nullable, and Oracle B-tree indexes leave out rows whose indexed columns are all null,
		// so lookups for a null order id cannot use this index.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_LOG")
				.onTable("T_C_CM_CLEAR_MGR_LOG").setColumns("C_ORD_ID")
				.build(UpdateType.BUG, "242530", "提高TA查询效率",
						"developer.b@corp.example", "2019-02-15");
	}

	/**
	 * C_IDEN and C_MGR_ID are limited to 20 characters here, not 30 as in the other log tables, so
	 * longer ids are rejected on insert.
	 */
	private void buildT_C_CM_MGR_MES() throws Exception {
		tableBuilder
				.createTable("T_C_CM_MGR_MES", "银企直联反馈信息")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "自动id")
				.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "' '", "指令号")
				.addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "报文信息")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						30, true, "", "更新时间")
				.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "报文状态")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "状态：0 成功 1 异常").addPrimaryConstraint(
						"PK_C_CM_MGR_MES", "C_IDEN").build(UpdateType.BUG,
						"181811", "清算指令发送银企直联报错", "developer.c@corp.example",
						"2017-11-28");
	}

	/**
	 * ISCANMAKE, C_UPDATE_BY, D_BEGIN and D_END are NOT NULL, so every insert must supply them or
	 * rely on a declared default. N_CHECK_STATE is NUMBER(3,0) and holds whole numbers only, from
	 * -999 to 999.
	 */
	private void buildT_C_CM_MAKE_CTRL() throws Exception {
		tableBuilder
				.createTable("T_C_CM_MAKE_CTRL", "指令生成控制")
				.setModuleCode("zlMakeCtrl")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "' '", "组合代码")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "' '", "款项类型")
				.addColumn("ISCANMAKE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "是否生成 1-是，0-否")
				.addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, false, "",
						" 开始日期")
				.addColumn("D_END", OraColumnTypeNoLength.DATE, false, "",
						"结束日期 ")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_TA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "TA类型")
				.addPrimaryConstraint("PK_C_CM_MAKE_CTRL", "C_IDEN")
				.build(UpdateType.REQUEST, "43153,", "指令生成控制",
						"developer.d@corp.example", "2017-12-01");
		// Each added column is its own alteration after the create, so it carries its own update
		// entry. Both alterations need the table to exist first.
		colBuilder
				.alterTable("T_C_CM_MAKE_CTRL")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.build(UpdateType.BUG, "204078,", "拆分组件后系统测试问题",
						"developer.b@corp.example", "2018-05-24");

		// The column is added as nullable, so existing rows need no value for it.
		colBuilder
				.alterTable("T_C_CM_MAKE_CTRL")
				.addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "托管行代码")
				.build(UpdateType.REQUEST, "54371 ",
						"客户甲-增加托管行指令自动划付维护界面，指令生成控制 ",
						"developer.e@corp.example", "2018-07-18");
	}

	/**
	 * Amount columns such as FCKJE use NUMBER(18,4): 14 digits before the point and 4 after, e.g.
	 * 12345678901234.5678. FJXLV uses NUMBER(18,8), which keeps 8 decimals for rates, e.g.
	 * 0.03512345, and allows at most 10 integer digits.
	 */
	private void buildT_D_OD_YHCKYW() throws Exception {
		tableBuilder
				.createTable("T_D_OD_YHCKYW", "定存接口")
				.setModuleCode("Impconfig")
				.addColumn("FUNDCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "基金代码")
				.addColumn("FCKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "0", "投资金额")
				.addColumn("FCDBH", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "存单编号")
				.addColumn("FYWRQ", OraColumnTypeNoLength.DATE, true, "", "业务日期")
				.addColumn("FQXRQ", OraColumnTypeNoLength.DATE, true, "", "起息日期")
				.addColumn("FDQRQ", OraColumnTypeNoLength.DATE, true, "", "到期日期")
				.addColumn("FYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "业务类型")
				.addColumn("FSYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "收益方式")
				.addColumn("FJXLV", OraColumnTypeNeedPrecision.NUMBER, 18, 8,
						true, "", "计息利率")
				.addColumn("FFXPL", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "付息频率")
				.addColumn("FJXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "计息方式")
				.addColumn("FFXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "付息方式")
				.addColumn("FDZSF", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "倒置算法")
				.addColumn("FLC", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "利差")
				.addColumn("FSX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "上限")
				.addColumn("FXX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "下限")
				.addColumn("FSHLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "所含利息")
				.addColumn("ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "指令流水号")
				.addColumn("FFKZH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户")
				.addColumn("FFKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户名称")
				.addColumn("FFKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户开户行")
				.addColumn("FFKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户开户行联行号")
				.addColumn("FRKZH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户")
				.addColumn("FRKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户名称")
				.addColumn("FRKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户开户行")
				.addColumn("FRKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户开户行联行号")
				.build(UpdateType.BUG, "182195",
						"定存业务接口推送，日志提示表不存在",
						"developer.c@corp.example", "2017-12-07");
	}

	/**
	 * Here the index on C_PLAN_CODE is declared inside the table chain and built with the table.
	 * T_C_CM_CLEAR_MGR_LOG uses a separate index step instead. N_PRE_PLAN is a 1/0 flag stored as
	 * NUMBER(18,4) with default 0.
	 */
	private void buildT_C_CM_AUTOGEN_PLAN() throws Exception {
		tableBuilder
				.createTable("T_C_CM_AUTOGEN_PLAN", "支付生成自动划款指令方案设置表")
				.setModuleCode("zhzlGen")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "方案代码")
				.addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "", "方案名称")
				.addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "", "关联款项类型")
				.addColumn("N_PRE_PLAN", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						false, "0", "是否首选方案 1-是，0-否")
				.addPrimaryConstraint("PK_C_CM_AUTOGEN_PLAN", "C_IDEN")
				.createIndex("IDX_C_CM_AUTOGEN_PLAN", "C_PLAN_CODE")
				.build(UpdateType.REQUEST, "48492,",
						"支付生成自动划款指令方案设置表","developer.d@corp.example","2018-01-04");
	}

	/**
	 * C_FILE_TYPE and C_RPT_TYPE are separate columns. Every column except the key is nullable, so
	 * a receipt row may carry only its id.
	 */
	private void buildT_S_SZTZLHZ_SPECIAL() throws Exception{
		tableBuilder
		.createTable("T_S_SZTZLHZ_SPECIAL", "深证通特殊回执信息表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
		.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "报文类型")
		.addColumn("C_RPT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "报文类型")
		.addColumn("C_SN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流水号")
		.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "时间戳")
		.addColumn("C_RTN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "返回代码")
		.addColumn("C_RTN_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "返回信息")
		.addPrimaryConstraint("PK_S_SZTZLHZ_SPECIAL", "C_IDEN")
		.build(UpdateType.BUG,"183854,","客户乙9999报文处理优化","developer.f@corp.example", "2018-01-09");
	}

}
