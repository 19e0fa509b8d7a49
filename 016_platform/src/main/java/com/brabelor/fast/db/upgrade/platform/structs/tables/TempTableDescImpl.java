/*
 * Declares temporary tables used by several platform features and hands each definition to a
 * TableBuilder. execute obtains the builder from the base class, stores it in a field, and then
 * runs six table methods in a fixed order. Each of those starts a chain with createTempTable(name,
 * description), adds columns as name, type enum, length, a boolean flag, default text and comment,
 * optionally adds indexes, and closes with build. build takes an UpdateType plus a change
 * reference, a description and, in some calls, author and date strings. The builder field has to
 * be set before any table method runs.
 */
package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * 临时表定义。
 * 
 */
public class TempTableDescImpl extends BaseStructDesc {

	/**
	 * Shared by the table methods; it stays null until execute assigns it, and the methods use it
	 * without a null check.
	 */
	private TableBuilder tableBuilder = null;

	@Override
	public void execute() throws Exception {
		// Assigned first because each build method below reads the field; moving it after any call
		// would make that call fail with a NullPointerException.
		tableBuilder = getTableBuilder();
		// None of these methods reads anything another one produces apart from the shared builder,
		// so the order only decides the sequence in which definitions reach it.
		buildR_D_CLR_PORT();
		buildR_S_FAST_CODE();
		buildR_D_FUN_CODE();
		buildR_D_CLR_PARAM_EXP();
		buildR_D_DATAINTERGRATION_PORT();
		buildR_T_AUTO_DATA();
	}

	/**
	 * All four columns are VARCHAR2 of length 256. Only the port code column carries the false
	 * flag together with the ' ' default, and it is also the one indexed column, so lookups by
	 * port code can go through IDX_R_D_DI_PORT_CODE.
	 */
	private void buildR_D_DATAINTERGRATION_PORT() throws Exception {
		tableBuilder.createTempTable("R_D_DATAINTERGRATION_PORT", "数据导入导出使用的组合临时表")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 256, false, "' '", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "组合名称")
				.addColumn("C_DAT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "数据类型")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "节假日代码")
				.createIndex("IDX_R_D_DI_PORT_CODE", "C_PORT_CODE").build(UpdateType.REQUEST, "68965",
						"数据导入导出使用的组合临时表", "dev_b@corp.example", "20190225");
	}

	/**
	 * Column names here are lower case and no index is created; the change is filed as
	 * UpdateType.BUG rather than REQUEST. Both columns carry the false flag with a default of ' ',
	 * written as SQL literal text with its quotes included.
	 */
	private void buildR_D_CLR_PARAM_EXP() throws Exception {
		tableBuilder.createTempTable("R_D_CLR_PARAM_EXP", "组合级组合级别临时表")
				.addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
				.addColumn("c_class_level", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "分级级别")
				.build(UpdateType.BUG, "000001", "新建", "开发者甲", "2018-08-14");
	}

	/**
	 * A single-column table whose only column is also indexed, so membership checks against a
	 * function code can use IDX_R_D_FUN_CODE.
	 */
	private void buildR_D_FUN_CODE() throws Exception {
		tableBuilder.createTempTable("R_D_FUN_CODE", "功能代码临时表")
				.addColumn("ID_D_FUN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "功能代码")
				.createIndex("IDX_R_D_FUN_CODE", "ID_D_FUN_ID").build(UpdateType.REQUEST, "165427", "新建", "开发者乙",
						"2017-10-18");
	}

	/**
	 * Uses the three-argument build form, so no author or date string is passed for this table.
	 */
	private void buildR_D_CLR_PORT() throws Exception {
		tableBuilder.createTempTable("R_D_CLR_PORT", "组合临时表")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "组合代码")
				.createIndex("IDX_R_D_CLR_PORT", "C_PORT_CODE").build(UpdateType.REQUEST, "000001", "");
	}

	private void buildR_S_FAST_CODE() throws Exception {
		// Two separate single-column indexes are built, one on the code column and one on the type
		// column, so a query filtering on either column alone can use its own index instead of
		// needing the leading column of a composite one. The code column carries the false flag
		// and the type column the true flag, and both are filed under UpdateType.BUG.
		tableBuilder.createTempTable("R_S_FAST_CODE", "通用FAST使用的临时表，包含一个字段C_CODE").addColumn("C_CODE",
				OraColunmnTypeOnlyLength.VARCHAR2, 256, false, "", "代码").addColumn("C_TYPE",
						OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "类型").createIndex("IDX_R_S_FAST_CODE",
								"c_code").createIndex("IDX_R_S_FAST_TYPE", "c_type").build(UpdateType.BUG, "172768",
										"通用FAST使用的临时表，包含一个字段C_CODE", "dev_c@corp.example", "20171024");
	}


	private void buildR_R_FR_ETF_ACCOUNT() throws Exception {
		tableBuilder
				.createTempTable("R_R_FR_ETF_ACCOUNT")
				.addColumn("N_WAY", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "", "")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_REPL_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_RATE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
				.addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_REPL_ORIG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_REPL_PORT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_ORIG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_PORT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("C_RELA_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("NODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("PARA_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_RELA_NUMQZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("DATE_MAKEUPQZ", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("N_MAKEUP_AMOUNTQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_UNIT_ORIGQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_MAKEUP_ORIGQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RATEQZ", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
				.addColumn("N_MAKEUP_PORTQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_ORIGQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_PORTQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_REPL_ORIGQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_REPL_PORTQZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("C_RELA_NUMQT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_REM_AMOUNT_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("DATE_REF_SY", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("N_RTN_SUM_ORIG_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_SUM_PORT_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.createIndex("IDX_R_R_FR_ETF_ACCOUNT", "D_TRADE,C_SEC_CODE,C_SH_ACC_CODE").build(UpdateType.REQUEST,
						"000001", "");
	}

	private void buildR_D_OS_TRADE_DKFY_BSK() throws Exception {
		tableBuilder.createTempTable("R_D_OS_TRADE_DKFY_BSK")
				.addColumn("ID_D_AC_TD_IVT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_FEE_TYPE_CALC", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
				.addColumn("C_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("N_FEE", OraColumnTypeNeedPrecision.NUMBER, 30,
						15, false, "", "").addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_MKT_CODE",
								OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_DT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
										false, "", "").addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "").addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn(
												"D_DATE", OraColumnTypeNoLength.DATE, false, "", "").addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "",
														"").addColumn("C_APP_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "").addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
																"", "")
				.build(UpdateType.REQUEST, "000001", "");

	}

	private void buildR_D_OS_TRADE_FEE_SUM() throws Exception {
		tableBuilder.createTempTable("R_D_OS_TRADE_FEE_SUM").addColumn("ID_D_AC_TD_IVT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "").addColumn("C_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "")
				.addColumn("YFL_YJ", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "").addColumn("ZQL_JSOF", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "").addColumn("ZQL_YHS",
						OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "").addColumn("ZQL_ZGF", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "").addColumn("ZQL_GHF", OraColumnTypeNeedPrecision.NUMBER, 30,
								15, true, "", "").addPrimaryConstraint("PK_R_D_OS_TRADE_FEE_SUM", "ID_D_AC_TD_IVT,C_NO")
				.build(UpdateType.REQUEST, "000001", "");
	}

	private void buildR_D_AC_HS_ZHZC() throws Exception {
		tableBuilder.createTempTable("R_D_AC_HS_ZHZC").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")// 类型标识
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")// 组合代码
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")// 配置代码
				.addColumn("C_CASH_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")// 现金账号
				.addColumn("N_ORIG_FUND", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 今日实收金额
				.addColumn("N_FUND_LEFT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 清算流通余额
				.addColumn("N_ACC_ALLASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 账户总资产
				.addColumn("N_GP_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 股票市值
				.addColumn("N_SG_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 申购市值
				.addColumn("N_ZQ_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 证券市值
				.addColumn("N_JJ_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 基金市值
				.addColumn("N_HG_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")// 回购市值
				.addColumn("D_OCCUR_DATE", OraColumnTypeNoLength.DATE, true, "", "")// 当前日期
				.build(UpdateType.REQUEST, "000001", "");
	}

	private void buildR_R_FR_ETF_SY() throws Exception {
		tableBuilder.createTempTable("R_R_FR_ETF_SY").addColumn("C_RELA_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_REM_AMOUNT_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("DATE_REF_SY", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("N_RTN_SUM_ORIG_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("N_RTN_SUM_PORT_SY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.createUniqueIndex("IDX_R_R_FR_ETF_SY", "C_RELA_NUM")
				.build(UpdateType.REQUEST, "000001", "");
	}
	
	/**
	 * Holds rows of a tree: per the column comments, c_data_code_p stores the parent's data code
	 * next to each row's own code, level and name. All four columns carry the false flag and the '
	 * ' default. No index is created, so a lookup of children by parent code reads the whole
	 * table.
	 */
	private void buildR_T_AUTO_DATA() throws Exception {
		tableBuilder.createTempTable("R_T_AUTO_DATA", "树形结构数据临时表")
				.addColumn("c_data_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "数据代码")
				.addColumn("c_data_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "数据级别")
				.addColumn("c_data_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "上级数据代码")
				.addColumn("c_data_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "数据名称")
				.build(UpdateType.REQUEST, "69705", "新建", "dev_d","2019-05-25");
	}
}
