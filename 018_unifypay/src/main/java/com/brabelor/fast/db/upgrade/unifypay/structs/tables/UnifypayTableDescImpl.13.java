package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the tables for this area through the two builders; each table's columns and later
 * additions live in one build method.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
    /**
     * Starts null and every build method calls it directly, so it must be assigned before any of
     * them runs or the call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Same rule as tableBuilder: it must be set before the alterTable steps run.
     */
    private ColumnBuilder colBuilder = null;

	/**
	 * The createTable comes first and the two alterTable blocks follow, so the table already
	 * exists when their columns are added.
	 */
	private void buildT_D_OD_UNSTD_TRADE() throws Exception {
		// JXLL is NUMBER(30,15): 15 digits before the point and 15 after. The 18,4 amounts hold up
		// to 14 integer digits, e.g. 99999999999999.9999. C_FILES at 4000 sits at the usual Oracle
		// VARCHAR2 limit, so it cannot be widened and stay VARCHAR2.
		tableBuilder.createTable("T_D_OD_UNSTD_TRADE", "定向非标接口")
			.setModuleCode("Impconfig")
			.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易品种")
			.addColumn("PZMX", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "明细品种")
			.addColumn("ZHBM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "组合编码")
			.addColumn("FZBM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "分组编码")
			.addColumn("BZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "币种")
			.addColumn("YWBH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "业务编号")
			.addColumn("JYSC", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易市场")
			.addColumn("TZFL", OraColunmnTypeOnlyLength.VARCHAR2,1,true, "", "投资分类")
			.addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "成交编号")
			.addColumn("SYQMC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "收益权名称")
			.addColumn("JXLL", OraColumnTypeNeedPrecision.NUMBER,30,15,true, "", "计息利率（%）")
			.addColumn("JYLB", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易类别")
			.addColumn("YWRQ", OraColumnTypeNoLength.DATE,true, "", "业务日期")
			.addColumn("DQRQ", OraColumnTypeNoLength.DATE,true, "", "到期日期")
			.addColumn("JXKSRQ", OraColumnTypeNoLength.DATE,true, "", "计息开始日期")
			.addColumn("TZJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "投资金额")
			.addColumn("CJSL", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "成交数量")
			.addColumn("SY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "收益")
			.addColumn("JYFY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "交易费用")
			.addColumn("SFMRJX", OraColunmnTypeOnlyLength.VARCHAR2,2,true, "", "是否每日计提利息")
			.addColumn("FXPL", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "付息频率")
			.addColumn("JXGS", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "计息公式")
			.addColumn("YHCKKM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "银行存款科目")
			.addColumn("FL", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "费率(%)")
			.addColumn("JFPL", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "计费频率")
			.addColumn("JFJZR", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "计费基准日")
			.addColumn("FLNTS", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "费率年天数")
			.addColumn("RKZH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号")
			.addColumn("RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "入款账号名称")
			.addColumn("RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "入款账号开户行")
			.addColumn("RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号开户行联行号")
			.addColumn("ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "指令流水号")
			.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "划款用途")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "备注")
			.addColumn("DOCUMENTID", OraColunmnTypeOnlyLength.VARCHAR2,2000,true, "", "附件id")
			.addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2,4000,true, "", "附件名称")
			.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "节假日")
			.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER,3,0,true, "", "调整天数")
			.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "数据源")
			.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "导入用户")
			.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "路径类型")
			.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "导入路径")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE,true, "", "导入日期")
			.addColumn("JSRQ", OraColumnTypeNoLength.DATE,true, "", "结算日期")
			.addColumn("LLLX", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "利率类型")
			.addColumn("DZSF", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "算法")
			.addColumn("GDSY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "固定收益")
			.addColumn("FDBL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZDLL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZGLL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("LLPZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("JXJSRQ", OraColumnTypeNoLength.DATE,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("FXZQMS", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("FXZQSZ", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "","北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZCYT", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("HKRQ", OraColumnTypeNoLength.DATE,true, "", "划款日期")
			.addColumn("HKJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "0", "划款金额")
			.addColumn("USAGE", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "划款用途")
			.addColumn("D_SCRQ", OraColumnTypeNoLength.DATE,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("RKZHDEZFH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号开户行大额支付号")
			.build(UpdateType.REQUEST, "24994","北辰证券-定向非标接口 ", "author1@company.example", "2016-12-21");

		// These four columns get their own alterTable and build call rather than being added to
		// the createTable list, and this block is recorded as a BUG update.
		colBuilder.alterTable("T_D_OD_UNSTD_TRADE")
			.addColumn("SFBB", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易凭证")
			.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "税金金额")
			.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "抵扣金额")
			.addColumn("ZSLX", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "征税类型")
			.build(UpdateType.BUG, "181925","通过接口工具进行非标指令生成报字段无效", "author2@company.example", "2017-11-28");

		// The tax amounts default to the unquoted literal 0, unlike text defaults, which carry
		// their SQL quotes inside the string.
		colBuilder.alterTable("T_D_OD_UNSTD_TRADE")
				.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "应交税利息")
				.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "不交税利息")
				.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "城建附加税金额")
				.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "教育附加税金额")
				.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "地方教育附加税金额")
				.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "堤围防护附加税金额")
				.addColumn("YWDH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务单号")
				.build(UpdateType.REQUEST, "49629","需求 43303非标产品增值税改造_变更需求", "author2@company.example", "2017-12-20");
	}


	/**
	 * Creates the table for links between a payment instruction and related values.
	 */
	private void buildT_C_CM_MGR_REAL() throws Exception {
		// The "' '" defaults are SQL literals including the quotes, so a NOT NULL text column left
		// out of an insert gets one space. The unique index allows at most one row per C_IDEN_REAL
		// and C_DV_REAL_TYPE pair, and a duplicate pair is rejected. Its column list is one
		// comma-separated string with no spaces.
		tableBuilder.createTable("T_C_CM_MGR_REAL", "划款指令关联信息")
			.setModuleCode("zhzlMgr")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "自动id")
			.addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "' '", "划款指令ID")
			.addColumn("C_DV_REAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "' '", "关联类型")
			.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false , "' '", "关联值")
			.addColumn("C_DV_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "'UNSEND'", "基金公司发送状态")
			.addPrimaryConstraint("PK_C_CM_MGR_REAL", "C_IDEN")
			.createUniqueIndex("IDX_C_CM_MGR_REAL", "C_IDEN_REAL,C_DV_REAL_TYPE")
			.build(UpdateType.REQUEST, "000001","划款指令关联信息", "author1@company.example",  "2016-12-22");
	}

	/**
	 * Creates the position table, then adds C_SERIAL_NO in a later step.
	 */
	private void buildT_C_CP_HSCX() throws Exception {
		// C_HSCX_TYPE holds one of the two codes named in its description, HSJY or HSTC. The
		// amount and balance columns are NUMBER(18,2), so values are kept to two decimals, up to
		// 16 integer digits. C_BUSCOD allows null yet still defaults to one space.
		tableBuilder.createTable("T_C_CP_HSCX", "招行实时头寸数据")
			.setModuleCode("hsjycx")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "自动id")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "组合代码")
			.addColumn("C_HSCX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "", "HSJY:核算交易 HSTC:核算头寸")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false , "", "发生日期")
			.addColumn("C_BUSCOD", OraColunmnTypeOnlyLength.VARCHAR2, 30, true , "' '", "业务代码")
			.addColumn("C_BUSNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, false , "' '", "业务名称")
			.addColumn("C_ACCNBR", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "' '", "托管银行账号")
			.addColumn("C_ACCNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "账户名称")
			.addColumn("C_ACCADR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "账户开户地")
			.addColumn("C_BOKDIR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true , "", "交易方向C-收款 D-出款")
			.addColumn("N_TRSAMT", OraColumnTypeNeedPrecision.NUMBER, 18,2, true , "", "发生金额")
			.addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "摘要")
			.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true , "", "银行头寸")
			.addColumn("C_PRDCOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "", "资产类型")
			.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "", "头寸类型")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, true , "", "审核状态")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "审核时间")
			.addPrimaryConstraint("PK_C_CP_HSCX", "C_IDEN")
			.build(UpdateType.REQUEST, "33095","【东岳基金】招行开通接口查询实时头寸，不需要做网银爬虫", "author1@company.example",  "2016-12-22");
		// The added column allows null, so rows that already exist in the table stay valid without
		// a value.
		colBuilder.alterTable("T_C_CP_HSCX")
			.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true , "", "业务流水号")
			.build(UpdateType.REQUEST, "65178","西川银行要能支持查询银行推送的结息、保证金调整、备付金调整的明细，要能解析对应的8801的报文 ", "author3@company.example",  "2019-01-30");
	}

}
