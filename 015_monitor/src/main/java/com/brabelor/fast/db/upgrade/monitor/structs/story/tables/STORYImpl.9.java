package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table-building steps for several story numbers, each creating its tables
 * through the table builder.
 */
public class STORYImpl extends BaseStructDesc {

	/**
	 * Every build method dereferences this field directly, so it must be assigned before any of
	 * them runs. While it is still null, each call fails with a NullPointerException before any
	 * table is built.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * 69921
	 * @throws Exception
	 */
	private void buildSTORY69921() throws Exception {
		// The index names C_PORT_CODE, D_DATE and C_DC_CODE in one comma-separated string, so
		// renaming any of those columns means editing that string too. The index is declared after
		// the columns it lists. Both amount columns are NUMBER(14,2), which holds up to 12 whole
		// digits and 2 decimals, so the largest value is 999999999999.99. Every column here passes
		// false together with a non-empty default: a single space for text, 0 for amounts and
		// 1900-01-01 for D_DATE.
		tableBuilder.createTable("T_M_PARA_HUNDSUNPOSITION", "交易头寸表")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "业务日期")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "组合名称")
				.addColumn("C_PORT_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "组合单元")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "币种")
				.addColumn("N_ABLE_CASH",OraColumnTypeNeedPrecision.NUMBER,14, 2,false,"0","可用头寸")
                .addColumn("N_ABLE_CASHT1",OraColumnTypeNeedPrecision.NUMBER,14, 2,false,"0","T+1日可用头寸")
				.createIndex("IDX_T_M_PARA_HUNDSUN",
						"C_PORT_CODE,D_DATE,C_DC_CODE")
				.build(UpdateType.REQUEST, "69921", "新建", "author.a@vendor.example", "2019-05-15");
	}

	/**
	 * 70515
	 */
	private void buildSTORY70515() throws Exception {
		// No index is created on this table, so lookups by C_PORT_CODE or C_SEC_CODE get no index
		// from this step. The time columns and N_CHECK_STATE are VARCHAR2, so their values are
		// stored as text. Every column here passes true, and the defaults are given as written,
		// either an empty string or two quote marks.
		tableBuilder.createTable("T_M_PARA_THIRDSECCHE", "证券信息参数")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "ID")
				.addColumn("C_UUID" ,OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "UUID")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合代码")
				.addColumn("C_PORT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
				.addColumn("C_SEC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券代码")
				.addColumn("C_SEC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
				.addColumn("C_SEC_VAR" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券品种")
				.addColumn("C_MKT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "市场代码")
				.addColumn("C_MKT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "市场名称")
				.addColumn("C_MONITOR_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "指标名称")
				.addColumn("C_MONITOR_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "指标代码")
				.addColumn("C_REMARK" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "备注")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CREATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.build(UpdateType.REQUEST, "70515", "新建", "author.b@vendor.example", "2019-03-20");
	}

	/**
	 * 73299
	 */
	private void buildSTORY73299() throws Exception {
		// Both temp tables below are built under story 73299, one after the other. If the first
		// build throws, the exception leaves this method and the second table is never attempted.
		// N_YEAR_INCOME in the second table is NUMBER(30,15), which allows 15 digits before and 15
		// after the decimal point. Date defaults are 1900-01-01 for D_BUILD, D_CLOSE, D_TO_LIST
		// and D_OFF_LIST, and 9998-12-31 for D_CLEAR and D_COLSE_ACC.
		tableBuilder.createTempTable("R_MC_P_AB_PORT", "组合信息临时表")
				.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
				.addColumn("C_PORT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
				.addColumn("C_DAT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产类型")
				.addColumn("C_PORT_NAME_ST" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合简称")
				.addColumn("C_PORT_NAME_EN" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "英文名称")
				.addColumn("C_ASS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产代码")
				.addColumn("C_DC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合币种")
				.addColumn("D_BUILD" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "成立日期")
				.addColumn("D_CLOSE" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "终止日期")
				.addColumn("C_DESC" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_PORT_CODE_P" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级组合")
				.addColumn("C_DV_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合级别")
				.addColumn("C_HDAY_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节假日群")
				.addColumn("C_DAT_CLS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产类型")
				.addColumn("C_DV_PROD_STATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
				.addColumn("D_CLEAR" ,OraColumnTypeNoLength.DATE, true, "TO_DATE('9998-12-31','YYYY-MM-DD')", "清算日期")
				.addColumn("C_PORT_UNIT" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_BK_RELA_ID" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "")
				.addColumn("C_PROD_RELA_ID" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "")
				.addColumn("C_PATH_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_ASSETS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_COLSE_ACC" ,OraColumnTypeNoLength.DATE, true, "TO_DATE('9998-12-31','YYYY-MM-DD')", "")
				.addColumn("C_KH_NATURE" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_LASTDQDATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_PATH" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("C_PORT_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_DATE" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("N_ADJUST" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "")
				.addColumn("C_CFG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_USER" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.build(UpdateType.REQUEST, "73299", "新建", "author.c@vendor.example", "2019-05-22");

		// R_MC_P_AA_PORT_CLS创建临时表
		tableBuilder.createTempTable("R_MC_P_AA_PORT_CLS", "分级组合信息临时表")
				.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_PORT_CLS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级组合代码")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合名称")
				.addColumn("C_PORT_CLS_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分级组合名称")
				.addColumn("C_DV_PORT_CLS_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_PORT_CLS_LEVEL" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_TO_LIST" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
				.addColumn("D_OFF_LIST" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
				.addColumn("C_DESC" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_DV_PORT_CLS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
				.addColumn("C_ALGO_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_PORT_CLS_CODE_P" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_NETTING" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_INC_DIS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_INC_DIS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_YEAR_INCOME" ,OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "", "")
				.addColumn("C_ALGO_CODE_I" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
				.addColumn("C_INCOME_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_FORMULA_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_LIQUID_DATE" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_PATY_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_CFG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DATA_IDF" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_LEVELNETTING" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.build(UpdateType.REQUEST, "73299", "新建", "author.c@vendor.example", "2019-05-22");
	}

	/**
	 * 73470
	 */
	private void buildSTORY73470() throws Exception {
		// Column names in this table are written in lower case, unlike the other tables in this
		// class, and they are passed to the builder exactly as written. n_amount is NUMBER(18,4),
		// which allows 14 whole digits and 4 decimals, for example 12345678901234.5678. No index
		// is created for this temp table.
		tableBuilder.createTempTable("R_M_TA_STOCK", "V_M_TA_STOCK临时表")
				.addColumn("d_begin" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("d_end" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("c_fundacco" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_custname" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_sec_code" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_sec_name" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("n_amount" ,OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("c_open_acc_no" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.build(UpdateType.REQUEST, "73470", "新建", "author.d@vendor.example", "2019-05-31");
	}
}
