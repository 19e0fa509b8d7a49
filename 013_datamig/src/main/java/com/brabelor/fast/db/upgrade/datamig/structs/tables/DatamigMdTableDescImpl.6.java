package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table and index definitions for the MAP module. Each private build method declares its tables
 * through the shared builders and ends with build(UpdateType.REQUEST, ...) carrying the change
 * code "000001".
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {


	/**
	 * Both builders start as null, and every build method dereferences them directly. They must be
	 * assigned before any build method runs, or a NullPointerException follows.
	 */
	private TableBuilder tableBuilder = null;
	private IndexBuilder idxBuilder = null;
	
	
	/**
	 * 佣金及过户费利率设置表
	 * @throws Exception
	 */
	private void buildMD_T_CSYJLV() throws Exception{
		// Every column passes true with an empty default. The rates fyjlv and fghflv, and also
		// fghfzdje, keep 8 decimals in NUMBER(18,8), at most 10 integer digits. Amounts such as
		// fzdyj and the ftjfrom/ftjto range keep 2 decimals. zdsz and fsh take a bare length of
		// 38, the full Oracle NUMBER precision.
		tableBuilder.createTable("MD_T_CSYJLV","")
		.setModuleCode("MAP")
		.addColumn("fsetcode", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "套帐编码")
		.addColumn("fxwgd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "股东席位")
		.addColumn("fjydm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易代码")
		.addColumn("fszsh", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "深圳上海")
		.addColumn("fzqlb", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券类别")
		.addColumn("fyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "佣金利率")
		.addColumn("fzdyj", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "最低佣金")
		.addColumn("ftjlb", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "条件类别")
		.addColumn("ftjfrom", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "起始金额")
		.addColumn("ftjto", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "截止金额")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE, true, "", "启用日期")
		.addColumn("zdsz", OraColunmnTypeOnlyLength.NUMBER, 38, true, "", "最低起点算法设置")
		.addColumn("fghflv", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "过户费利率")
		.addColumn("fghfzdje", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "过户费最低金额")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER, 38, true, "", "审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("fdwyj", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "单位佣金")
        .addColumn("fjyfx", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方向")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "数据源")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.one@vendor.example", "2017-10-16");
	}
	
	
	/**
	 * 余额表
	 * @throws Exception
	 */
	private void buildT_D_OD_YE() throws Exception {

		// Ledger figures pass false with a default of "0" and NUMBER(20,5), which leaves 15 digits
		// before the point, so 999999999999999.99999 at most. Each of the six figures appears
		// three times: original currency (F), base currency (FB) and quantity (FA). A new figure
		// needs all three variants. The source-tracking columns from C_PATH on pass true instead.
		tableBuilder.createTable("T_D_OD_YE", "余额表")
				.setModuleCode("MAP")
		.addColumn("FMONTH", OraColunmnTypeOnlyLength.NUMBER, 11, false, "0", "月份")
		.addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "科目代码")
		.addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "科目名称")
		.addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "币种代码")
		.addColumn("FSTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（原币）")
		.addColumn("FDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（原币）")
		.addColumn("FCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（原币）")
		.addColumn("FACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（原币）")
		.addColumn("FACCCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（原币）")
		.addColumn("FENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（原币）")
		.addColumn("FBSTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（本位币）")
		.addColumn("FBDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（本位币）")
		.addColumn("FBCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（本位币）")
		.addColumn("FBACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（本位币）")
		.addColumn("FBACCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（本位币）")
		.addColumn("FBENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（本位币）")
		.addColumn("FASTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（数量）")
		.addColumn("FADEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（数量）")
		.addColumn("FACREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（数量）")
		.addColumn("FAACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（数量）")
		.addColumn("FAACCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（数量）")
		.addColumn("FAENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（数量）")
		.addColumn("FISDETAIL", OraColunmnTypeOnlyLength.NUMBER, 11, false, "0", "是否最明细科目")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "来源代码")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "节假日群")
		.addColumn("N_ADJUST", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "暂未使用")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "暂未使用")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.one@vendor.example", "2017-10-16");

        // The index targets T_D_OD_YE, so it is built after that table's build call. The columns
        // come as one comma-separated string in key order, with D_DATE leading. Renaming any of
        // these three columns in the table above means changing this string too.
        idxBuilder.createIndex("IDX_D_OD_YE")
                .onTable("T_D_OD_YE")
                .setColumns("D_DATE, C_PATH, C_CFG_CODE")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.two@vendor.example", "2018-09-25");
	}

	
	/**
	 * Maps each portfolio to its ledger set, with every column passing true and an empty default.
	 * Fee rates are per mille in NUMBER(20,6), so a stored 1.5 means 0.15%. fjjgm is in units of
	 * one hundred million at NUMBER(23,8), leaving 15 integer digits. fjfri is NUMBER(5,2), capped
	 * at 999.99.
	 */
	private void buildMD_T_CSSYSJJ() throws Exception{
		tableBuilder.createTable("MD_T_CSSYSJJ","组合套账号对应表")
		.setModuleCode("MAP")
		.addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","套帐号")
		.addColumn("fjjlx", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金类型")
		.addColumn("fjjzl", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金种类")
		.addColumn("fjjlb", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金类别")
		.addColumn("fjjdm", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","基金代码")
		.addColumn("fjjmc", OraColunmnTypeOnlyLength.VARCHAR2 , 255,true,"","基金名称")
		.addColumn("fjjglren", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","基金管理人")
		.addColumn("fjjtgren", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","基金托管人")
		.addColumn("fglrjc", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","管理人")
		.addColumn("ftgrjc", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","托管人")
		.addColumn("fjjgm", OraColumnTypeNeedPrecision.NUMBER , 23 , 8,true,"","基金规模（亿）")
		.addColumn("fjjcldate", OraColumnTypeNoLength.DATE,true,"","基金成立日期")
		.addColumn("fqcjz", OraColumnTypeNeedPrecision.NUMBER , 18 , 4,true,"","基金期初净值")
		.addColumn("fpje", OraColumnTypeNeedPrecision.NUMBER, 18 , 4,true,"","拟分配值")
		.addColumn("fpjelj", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","累计分配值")
		.addColumn("fjjglrfv", OraColumnTypeNeedPrecision.NUMBER,20,6,true,"","管理人费率（‰）")
		.addColumn("fjjtgrfv", OraColumnTypeNeedPrecision.NUMBER,20,6,true,"","托管人费率（‰）")
		.addColumn("fjjxwyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","席位佣金利率")
		.addColumn("fjjshzqyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","上海债券佣金利率")
		.addColumn("fjjszzqyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","深圳债券佣金利率")
		.addColumn("fjfri", OraColumnTypeNeedPrecision.NUMBER,5,2,true,"","计费有效天数")
		.addColumn("ftams", OraColunmnTypeOnlyLength.VARCHAR2 , 5,true,"","TA模式：")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER,5,true,"","审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE,true,"","启用日期")
		.addColumn("fmoddate", OraColumnTypeNoLength.DATE,true,"","到期日期")
		.addColumn("fjjxflb", OraColunmnTypeOnlyLength.NUMBER,3,true,"","是否启用资产细分类别")		
		.addColumn("fjjstren", OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,"","基金受托人")		
		.addColumn("fstrjc", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","受托人简称")
		.addColumn("fstrflv", OraColumnTypeNeedPrecision.NUMBER ,18,6,true,"","受托人费率（‰）")
		.addColumn("fzzfwfv", OraColumnTypeNeedPrecision.NUMBER,18,6,true,"","暂未使用")
		.addColumn("fqsrq", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fjsrq", OraColumnTypeNoLength.DATE,true,"","暂未使用")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","数据源")
		.addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","套账号")
		.addColumn("fjjwtren", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","基金委托人")
		.addColumn("fjjdqdate", OraColumnTypeNoLength.DATE,true,"","基金到期日期")
		.addColumn("fzhglr", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","组合团里人")
		.addColumn("ftgri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fbxri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fdlri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fstartdate", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fjwtgr", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("ftbjgdm", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","暂未使用")
		.addColumn("fwtrjgdm", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("fwtrssdq", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("fwtrssbm", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","暂未使用")
		.addColumn("fjjxsrfv", OraColumnTypeNeedPrecision.NUMBER ,18,4,true,"","暂未使用")
		.addColumn("fnjlx", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","暂未使用")
		.addColumn("fsssf", OraColunmnTypeOnlyLength.VARCHAR2, 64,true,"","暂未使用")
		.addColumn("ftgzh", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","暂未使用")
		.addColumn("fjzcytj", OraColunmnTypeOnlyLength.NUMBER ,1,true,"","暂未使用")
		.addColumn("hstabb", OraColumnTypeNeedPrecision.NUMBER ,18,2,true,"","暂未使用")
		.addColumn("fzsbzzhxs", OraColumnTypeNeedPrecision.NUMBER ,18,2,true,"","暂未使用")
		.addColumn("fkhh", OraColunmnTypeOnlyLength.VARCHAR2 ,64,true,"","暂未使用")
		.addColumn("fqsdate", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fzczt", OraColunmnTypeOnlyLength.NUMBER ,1,true,"","暂未使用")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.three@vendor.example", "2017-10-13");
	}
	

}
