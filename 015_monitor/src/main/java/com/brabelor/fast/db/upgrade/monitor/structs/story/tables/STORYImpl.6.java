package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/*
 * Private build methods, each of which defines database tables and their
 * columns and indexes through the table builder, then records the build.
 */
public class STORYImpl extends BaseStructDesc {

	/**
	 * Starts as null and every build method calls through it, so it must be assigned before any of
	 * them runs.
	 */
	private TableBuilder tableBuilder = null;

	/*创建表 T_D_OD_CJD_BANK*/
	private void buildSTORY52984() throws Exception {
		// This one method creates two tables under 52984. If the first build throws, the exception
		// leaves the method and the second table is never created. The unique index turns away a
		// second row with the same trade date and trade code. All key columns are nullable, and
		// Oracle leaves rows with both keys null out of a unique index, so any number of those can
		// coexist.
		tableBuilder.createTable("T_D_OD_CJD_BANK", "银行间成交单文件")
				.addColumn("D_TRADE_DATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				.addColumn("C_TRADE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
				.addColumn("C_BAL_ORG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "结算机构名称")
				.addColumn("C_IN_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "正回购(买券)机构名称")
				.addColumn("C_OUT_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "逆回购(卖券)机构名称")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "债券代码")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "债券名称")
				.addColumn("C_TOTAL_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "券面总额")
				.addColumn("C_TOTAL_INCOME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "利息总额")
				.addColumn("C_SETT_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "清算金额(返款金额)")
				.addColumn("D_SETT_DATE", OraColumnTypeNoLength.DATE, true, "", "交割日期(清算日期)")
				.addColumn("C_TRADE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易类型")
				.addColumn("D_DUE_DATE", OraColumnTypeNoLength.DATE, true, "", "到期日期")
				.addColumn("C_TRADE_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交金额")
				.addColumn("C_INC_DAYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "计息天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件路径")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "操作时间")
				.createUniqueIndex("IDX_D_OD_CJD_BANK", "D_TRADE_DATE, C_TRADE_CODE").build(UpdateType.REQUEST,
						"52984", "新建", "developer.a@company.example", "2018-06-11");
		/*创建表 T_S_PARA_BIZ_MOD*/
		tableBuilder.createTable("T_S_PARA_BIZ_MOD", "业务维护审核情况监控")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_BIZ_MOD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务模块代码")
				.addColumn("C_BIZ_MOD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "业务模块名称")
				.addColumn("C_TRADE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易方式代码")
				.addColumn("C_TRADE_MODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易方式名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易市场名称")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_S_PARA_BIZ_MOD", "C_PORT_CODE, C_BIZ_MOD, C_TRADE_MODE, C_MKT_CODE")
				.build(UpdateType.REQUEST, "52984", "新建", "developer.a@company.example", "2018-06-11");

	}

	/*创建表 T_MC_GZQHINFO*/
	private void buildSTORY53001() throws Exception {
		// The table has no index, so repeated imports of the same file add duplicate rows. Oracle
		// reads '' as null, so the "''" defaults still leave omitted values null in these nullable
		// columns. The first three columns give no default at all.
		tableBuilder.createTable("T_MC_GZQHINFO", "股指期货文件临时表")
				.addColumn("d_trandt", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				.addColumn("n_fundavail", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用资金")
				.addColumn("n_bzjzy", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "保证金可用")
				.addColumn("c_hycode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码")
				.addColumn("c_investtype", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别")
				.addColumn("n_ccnum", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量")
				.addColumn("c_cctype", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别")
				.addColumn("n_settleprice", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价")
				.addColumn("c_zjzh", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号")
				.addColumn("c_khmc", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "客户名称")
				.addColumn("c_formattp", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "文件格式类型")
				.addColumn("c_reserve1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1")
				.addColumn("c_reserve2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "''", "导入日期")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "路径")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口")
				.build(UpdateType.REQUEST, "53001", "新建", "developer.b@company.example", "2018-11-26");
	}

	/**
	 * 创建表T_M_MONITOR_PCFSIGNREL_PARA
	 * @throws Exception
	 */
	private void buildSTORY54082() throws Exception {

		// This is the only table in the class that calls noRecycle() before build(). C_IDEN is its
		// only NOT NULL column, and it has no index, so nothing here stops duplicate rows.
		tableBuilder.createTable("T_M_MONITOR_PCFSIGNREL_PARA", "调整生效日表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "指数来源")
				.addColumn("N_MONTH_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "月值")
				.addColumn("N_WEEK_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "周值")
				.addColumn("C_WEEK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "周类型")
				.addColumn("N_DAY_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "日值")
				.addColumn("C_DAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "日类型")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "''", "备注")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始日期")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束日期")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "描述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
				.addColumn("D_CHECK_DATE", OraColumnTypeNoLength.DATE, true, "''", "审核日期")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColumnTypeNoLength.DATE, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.noRecycle()
				.build(UpdateType.REQUEST, "54082", "新建", "developer.b@company.example", "2018-8-6");
	}

	/**
	 * 溢折价表T_M_SJLVTYCB的创建
	 * @throws Exception
	 */
	private void buildSTORY54405() throws Exception {
		// Every column here is NOT NULL with a default, so an insert that omits a value gets
		// 1900-01-01, zero or a single space instead of failing. Oracle reads '' as null, which
		// would break NOT NULL, so the text defaults are one space. NUMBER(18,4) holds 14 digits
		// before the point and 4 after, up to 99999999999999.9999. NUMBER(30,15) splits 15 and 15,
		// and NUMBER(38,16) leaves 22 integer digits. The index is not unique, so rows may repeat
		// the same portfolio, market, variety, code, class and both dates.
		tableBuilder.createTable("T_M_SJLVTYCB","债券到日期溢折价余额表")
				.addColumn("D_ASTSTAT", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","持仓日期")
				.addColumn("D_CHANGE", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","变动日期")
				.addColumn("N_FACT_RATE", OraColumnTypeNeedPrecision.NUMBER,30,15,false,"0","实际利率")
				.addColumn("N_OD_BAL", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","待摊金额")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","组合代码")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","市场代码")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,false,"\' \'","证券代码")
				.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","核算类型")
				.addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER,38,16,false,"0","数量")
				.addColumn("N_ORIG_COST", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","面值")
				.addColumn("N_ORIG_YSLX", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","应收利息")
				.addColumn("N_ORIG_YZJ", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","溢折价")
				.addColumn("N_YZJ_YE", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","溢折价余额")
				.addColumn("C_DEAL_STATE", OraColunmnTypeOnlyLength.VARCHAR2,10,false,"\' \'","状态")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","备注")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","组合名称")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","证券名称")
				.addColumn("D_AI_END", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","债券到日日期")
				.createIndex("IDX_T_M_SJLVTYCB","C_PORT_CODE,C_MKT_CODE,C_SEC_VAR_CODE,C_SEC_CODE,C_DV_INVEST_CLS,D_ASTSTAT,D_CHANGE" )
				.build(UpdateType.REQUEST,"54405","新建","developer.c@company.example","2019-01-31");
	}

	/*创建表 T_S_PARA_FUT_FILE*/
	private void buildSTORY55968() throws Exception {
		// The key is the pair of futures code and name, so one code may appear once under each
		// name. C_IDEN is the only NOT NULL column and is not in the key. Oracle keeps rows with
		// both key columns null out of the unique index, so several such rows may exist.
		tableBuilder.createTable("T_S_PARA_FUT_FILE", "期货数据文件检查")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_FUTURES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货公司代码")
				.addColumn("C_FUTURES_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货公司名称")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "文件路径")
				.addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "包含字符")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_S_PARA_FUT_FILE", "C_FUTURES_CODE, C_FUTURES_NAME")
				.build(UpdateType.REQUEST, "55968", "新建", "developer.a@company.example", "2018-07-11");
	}


}
