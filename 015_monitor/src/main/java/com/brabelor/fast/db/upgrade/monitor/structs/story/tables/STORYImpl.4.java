package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the schema structures the upgrade creates. Each private build method describes one
 * table through tableBuilder and registers it by calling build with UpdateType.REQUEST.
 */
public class STORYImpl extends BaseStructDesc {
	/**
	 * Must refer to a builder before any build method runs, because each of them dereferences it
	 * directly.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Creates the valuation price parameter table and its recycle table. The audit times are
	 * VARCHAR2(20) text, while the validity range uses DATE columns.
	 */
	private void buildSTORY47560() throws Exception {
		// N_PARA_VAL is NUMBER(18,4), so it holds at most 14 digits before the point and 4 after,
		// up to 99999999999999.9999. The unique index means only one row may exist per portfolio,
		// security variety, security and market combination.
		tableBuilder.createTable("T_S_PARA_ZQGZJG", "证券估值价格参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
				.addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_PARA_ZQGZJG",
						"C_PORT_CODE,C_SEC_VARCODE,C_SEC_CODE,C_MKT_CODE")
				.build(UpdateType.REQUEST, "47560", "新建", "user_a@vendor.example",
						"2017-12-13");

		// This recycle table repeats every column of T_S_PARA_ZQGZJG and adds ID_DATA_CODE plus
		// C_DEL_BY and C_DEL_TIME. A column added to or resized in the main table has to be
		// changed here as well, or rows copied across will not fit.
		tableBuilder.createTempTable("R_S_PARA_ZQGZJG", "证券估值价格参数数据回收表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
				.addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
				.addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
				.build(UpdateType.REQUEST, "47560", "新建", "user_a@vendor.example",
						"2017-12-13");
	}

	/**
	 * Creates the portfolio no-quote monitoring parameter table and its recycle table, which
	 * follow the same column layout as the valuation price pair.
	 */
	private void buildSTORY47562() throws Exception {
		// The unique index here leaves out C_MKT_CODE. Two rows for the same portfolio, security
		// and variety therefore collide even when their market codes differ.
		tableBuilder.createTable("T_S_PARA_ZHWHQ", "组合无行情监控参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_PARA_ZHWHQ",
						"C_PORT_CODE,C_SEC_CODE,C_SEC_VARCODE")
				.build(UpdateType.REQUEST, "47562", "新建",
						"user_b@vendor.example", "2018-6-7");

		// This recycle copy of T_S_PARA_ZHWHQ adds the original row id and the delete audit
		// columns. Any change to the main table's columns has to be repeated here.
		tableBuilder.createTempTable("R_S_PARA_ZHWHQ", "组合无行情监控参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
				.addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
				.build(UpdateType.REQUEST, "47562", "新建",
						"user_b@vendor.example", "2018-6-7");
	}

	/**
	 * Creates the temporary table that holds the manager clearing file export fields.
	 */
	private void buildSTORY49577() throws Exception {
		// Every field is VARCHAR2(40), so amounts and dates such as QSSFJE and QSJYRQ are kept as
		// text and must be parsed before any arithmetic or date comparison.
		tableBuilder.createTempTable("R_MC_D_GLRQS", "ETF管理人清算文件导出文件临时表")
				.addColumn("QSJSXW", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "结算席位" )
				.addColumn("QSZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "证券代码")
				.addColumn("QSGDDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "证券账户")
				.addColumn("QSYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "业务类别")
				.addColumn("QSZHZQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "组合证券代码")
				.addColumn("QSXWDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "席位代码")
				.addColumn("QSWTXH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "委托序号")
				.addColumn("QSZXBH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "执行编号")
				.addColumn("QSSFJE", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "收付金额")
				.addColumn("QSJYRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "交易日期")
				.addColumn("QSQSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "初始清算日期")
				.addColumn("QSFSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "发送日期")
				.build(UpdateType.REQUEST, "GlrqswjJS", "新建",
						"user_c@vendor.example", "2018-01-05");

	}

	/**
	 * Creates the temporary table that holds the security supplement trade detail file, one column
	 * per file field.
	 */
	private void buildSTORY49580() throws Exception {
		// Quantities and dates in this file table are all stored as VARCHAR2 text. YBSL and CJSL
		// have to be converted before they can be summed or compared numerically.
		tableBuilder.createTempTable("R_MC_D_BQCJMX", "补券成交明细文件临时表")
				.addColumn("BQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "补券日期")
				.addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "申请日期")
				.addColumn("SQJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请基金代码")
				.addColumn("SQCJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请成交编号")
				.addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "市场代码")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券代码")
				.addColumn("YBSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "应补数量")
				.addColumn("BQFX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "补券方向")
				.addColumn("CJSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "成交数量")
				.addColumn("WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称")
				.build(UpdateType.REQUEST, "49580", "新建",
						"user_a@vendor.example", "2017-12-13");
	}

	// ETF数据中心补券信息临时表
	private void buildSTORY49581() throws Exception {
		// Every column is VARCHAR2(20), so a value longer than 20 characters, such as a long
		// security name in ZQMC, will not fit.
		tableBuilder.createTempTable("R_MC_D_SJZXBQXX", "ETF数据中心补券信息临时表")
				.addColumn("BQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券日期")
				.addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请日期")
				.addColumn("SQCJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请成交编号")
				.addColumn("SQGDZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请股东账号")
				.addColumn("SQJJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请基金编号")
				.addColumn("SQLZS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请篮子数")
				.addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场代码")
				.addColumn("ZQMC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券名称")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
				.addColumn("BQFX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券方向")
				.addColumn("YBZSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应补总数量")
				.addColumn("WBSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "未补数量")
				.addColumn("BQWCZT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券状态")
				.addColumn("JGDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "券商代码")
				.build(UpdateType.REQUEST, "49581", "新建",
						"user_c@vendor.example", "2018-01-05");
	}
}
