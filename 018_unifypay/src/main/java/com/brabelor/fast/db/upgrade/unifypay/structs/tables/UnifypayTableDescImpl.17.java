package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes database tables and their columns for the upgrade scripts, and
 * the column additions applied to existing tables.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
	/*** 表创建器 ****/
	private TableBuilder tableBuilder = null;

	/*** 列创建器 ***/
	private ColumnBuilder colBuilder = null;

	// 非标指令导入接口（收支结转接口）
	private void buildT_D_OD_SZJZ_DATA() throws Exception {
		// Columns passed false (portfolio, income/expense item, business date, currency and the
		// four amounts) form the core record. Every other column, here and in the later steps,
		// passes true. Amounts are NUMBER(22,4): up to 18 integer digits plus 4 decimals. N_ADJUST
		// is NUMBER(3,0), whole days from -999 to 999.
		tableBuilder
				.createTable("T_D_OD_SZJZ_DATA", "收支结转接口")
				.setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "", "组合代码")
				.addColumn("C_IE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "收支项目")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "",
						"业务日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "交易货币")
				.addColumn("N_MONEY_REC", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "应收金额")
				.addColumn("N_MONEY_ACC", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "到账金额")
				.addColumn("D_TRADE_YSS", OraColumnTypeNoLength.DATE, true, "",
						"应收开始日期")
				.addColumn("D_TRADE_YSE", OraColumnTypeNoLength.DATE, true, "",
						"应收结束日期")
				.addColumn("N_MONEY_COP", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "应付金额")
				.addColumn("N_MONEY_PAY", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "支付金额")
				.addColumn("D_TRADE_YFS", OraColumnTypeNoLength.DATE, true, "",
						"应付开始日期")
				.addColumn("D_TRADE_YFE", OraColumnTypeNoLength.DATE, true, "",
						"应付结束日期")

				.addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "现金账户代码")
				.addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "费用代码")
				.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "交易渠道")
				.addColumn("C_YWBH", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "业务编号")
				.addColumn("C_RKZH", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "入款账号")
				.addColumn("C_RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号名称")
				.addColumn("C_RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号开户行")
				.addColumn("C_RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号开户行联行号")
				.addColumn("D_HKRQ", OraColumnTypeNoLength.DATE, true, "",
						"划款日期")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "划款用途")
				.addColumn("C_ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "指令流水号注")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "节假日代码")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "调整天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "接口代码")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "用户")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "路径类型")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "路径信息")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "",
						"导入日期")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "备注")
				.build(UpdateType.REQUEST, "26686", "示例客户-收支结转接口开发 ",
						"developer.a@vendor.example", "2016-12-21");
		// Later columns arrive through separate alterTable steps on the table created above, each
		// with its own build record. New columns belong in a further step at the end, not in the
		// create chain or an earlier step.
		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("DOCUMENTID",
						OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "",
						"附件id")
				.build(UpdateType.BUG, "143605",
						"示例客户-收支结转导入接口为保存documentid ",
						"developer.a@vendor.example", "2016-12-21");

		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("C_RKZHDEZFH",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"入款账号开户行大额支付号")
				.addColumn("C_HSFS",
						OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
						"核算方式")
				.build(UpdateType.REQUEST, "32009", "非标导入接口修改，增加大额支付号等，并支持附件浏览",
						"developer.a@vendor.example", "2016-12-21");
		
		// SJJE and DKJE are NUMBER(18,4), narrower than the core amounts. Values above 14 integer
		// digits, such as 123456789012345.0, fit the core columns but not these.
		colBuilder
		.alterTable("T_D_OD_SZJZ_DATA")
		.addColumn("JYPZ",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"交易凭证")
		.addColumn("SFBB",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"是否保本")
		.addColumn("JYLB",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"交易类型")
		.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "",
				"税金金额")
		.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "",
				"抵扣金额")
		.addColumn("ZSLX",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"征税类型")
		.build(UpdateType.BUG, "181925", "通过接口工具进行非标指令生成报字段无效",
				"developer.b@vendor.example", "2017-11-29");
		
		
		// Unlike the other added columns, these six amounts default to "0" instead of no default.
		// Rows that omit them then hold 0, e.g. 0.0000.
		colBuilder
		.alterTable("T_D_OD_SZJZ_DATA")
		.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"应交税利息")
		.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"不交税利息")
   		.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"城建附加税金额")
   		.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"教育附加税金额")
   		.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"地方教育附加税金额")
   		.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"堤围防护附加税金额")
   		.addColumn("YWDH",
				OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"业务单号")
		.build(UpdateType.REQUEST, "49629", "需求 43303非标产品增值税改造_变更需求",
				"developer.b@vendor.example", "2017-12-20");
		
		
		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("SFCF",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"是否拆分")
				.addColumn("JGDM",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"机构代码")
				.addColumn("C_DV_ACT",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"核算方法")
				.build(UpdateType.BUG, "218560", "深交所资金结算旧格式清算接口报错",
						"developer.c@vendor.example", "2018-9-8");
	}

	private void buildT_C_CP_EXE_FUND() throws Exception {
		// C_IDEN is the only primary key column. N_CHECK_STATE is NOT NULL with default "1", so an
		// insert that omits it gets 1. Update and check times are stored as VARCHAR2(20) text, not
		// DATE.
		tableBuilder
				.createTable("T_C_CP_EXE_FUND", "开基业务参数")
				.setModuleCode("fundBeginPara")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "业务类型")
				.addColumn("C_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "生成指令方式")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "更新人")
				.addColumn("C_UPDATE_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
						"更新时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1",
						"审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"审核时间")
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "岗位代码")
				.addPrimaryConstraint("PK_C_CP_EXE_FUND", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "开基业务参数", "developer.a@vendor.example",
						"2016-12-22");
	}

	private void buildT_C_CP_MEMO_HISTORY() throws Exception {
		// C_DV_TYPE and C_CENTENT default to "' '", a quoted single space, so an omitted value
		// stores one space. The unique index over C_PAY_TYPE, C_DV_TYPE and C_CENTENT then allows
		// each content only once per format type and payment type. D_DATE is NOT NULL with a fixed
		// 1900-01-01 default built by to_timestamp.
		tableBuilder
				.createTable("T_C_CP_MEMO_HISTORY", "历史用途备注表")
				.setModuleCode("usenoteMgr")
				.addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "格式类型")
				.addColumn("C_CENTENT", OraColunmnTypeOnlyLength.VARCHAR2,
						1000, false, "' '", "格式内容")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "款项类型")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "日期")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "组合代码")
				.addColumn("C_DV_ORD_TYPE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"指令类型").createUniqueIndex("IDX_C_CP_MEMO1",
						"C_PAY_TYPE,C_DV_TYPE,C_CENTENT")
				.build(UpdateType.REQUEST, "000001", "历史用途备注表",
						"developer.a@vendor.example", "2016-12-22");
	}

	private void buildT_C_CM_MGR_SRC() throws Exception {
		// The three reference columns default to a single space, like the history table. The
		// referenced ids are VARCHAR2(20), while this table's own C_IDEN is VARCHAR2(30).
		tableBuilder
				.createTable("T_C_CM_MGR_SRC", "划款指令数据源关联")
				.setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "划款指令id")
				.addColumn("C_IDEN_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "数据源id")
				.addColumn("C_FUN_CODE_SRC",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '",
						"数据源funcode").addPrimaryConstraint("PK_C_CM_MGR_SRC", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "划款指令数据源关联",
						"developer.a@vendor.example", "2016-12-22");
	}
}
