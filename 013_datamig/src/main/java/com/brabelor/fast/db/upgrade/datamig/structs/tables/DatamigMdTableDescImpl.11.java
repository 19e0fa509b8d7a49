package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Defines the table structures, with their columns and indexes, of the
 * MD tables used by the data migration.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {
	
	/**
	 * Both build methods dereference this without a null check. It must be assigned before either
	 * one runs, or the first createTable call throws a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	
	/**
	 * Declares MD_LBALANCE with its columns and four indexes. Any Exception raised by the builder
	 * passes straight to the caller. Each amount column is NUMBER(19,4): 19 digits in total, 4 of
	 * them after the decimal point. That leaves 15 integer digits, so the largest value is
	 * 999,999,999,999,999.9999.
	 */
	private void buildMd_Lbalance() throws Exception{
        // Each index takes its columns as one comma-separated string that names columns declared
        // in this chain. If a column is renamed or dropped, every index string that lists it must
        // change too. Here that covers C_YEAR, FMONTH, C_FSET, FACCTCODE and SRC.
        tableBuilder.createTable("MD_LBALANCE", "")
	        .setModuleCode("CENTER")
	        .addColumn("fmonth", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","月份")
	        .addColumn("facctcode", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","原科目代码")
	        .addColumn("fcurcode", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "","币种代码")
	        .addColumn("fstartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期初余额（原币）")
	        .addColumn("fdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期借方发生额（原币）")
	        .addColumn("fcredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期贷方发生额（原币）")
	        .addColumn("faccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（原币）")
	        .addColumn("facccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（原币）")
	        .addColumn("fendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（原币）")
	        .addColumn("fbstartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","期初余额（本位币）")
	        .addColumn("fbdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期借方发生额（本位币）")
	        .addColumn("fbcredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期贷方发生额（本位币）")
	        .addColumn("fbaccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（本位币）")
	        .addColumn("fbacccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（本位币）")
	        .addColumn("fbendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（本位币）")
	        .addColumn("fastartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","期初余额（数量）")
	        .addColumn("fadebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","本期借方发生额（数量）")
	        .addColumn("facredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","本期贷方发生额（数量）")
	        .addColumn("faaccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（数量）")
	        .addColumn("faacccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（数量）")
	        .addColumn("faendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（数量）")
	        .addColumn("fisdetail", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","是否最明细科目")
	        .addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "","数据源")
	        .addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","套账号")
	        .addColumn("c_year", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "","年份")
	        .addColumn("fcpdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","年份")
	        .addColumn("fauxiacc", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","年份")
	        .createIndex("IDX_BALANCE","C_YEAR,FMONTH,C_FSET,FACCTCODE")
	        .createIndex("IDX_MD_LBALANCE","C_YEAR, C_FSET, FACCTCODE, SRC")
	        .createIndex("INDEXMD_LBALANCE","C_YEAR, C_FSET, FMONTH, FACCTCODE")
	        .createIndex("MD_MD_LBALANCEINDEX1","C_FSET, C_YEAR, FACCTCODE")
	        .build(UpdateType.REQUEST, "000001", "新建", "author@example.com", "2017-08-28");
	}
	
	/**
	 * Declares MD_CSSYSJJ with two indexes, and Exceptions from the builder propagate. The two
	 * fee-rate columns use NUMBER(20,6), which leaves 14 integer digits and 6 decimal places.
	 * fjfri is NUMBER(5,2), so it holds at most 999.99. The other precise amounts are
	 * NUMBER(18,4), with 14 integer digits, or NUMBER(18,2), with 16 integer digits. DATE columns
	 * go through the no-length type and take no size argument.
	 */
	private void buildMD_CSSYSJJ() throws Exception{
		// The two indexes are built on SRC, FJJDM and C_FSET, and on C_FSET and FJJDM. Changing
		// the name or type of any of these columns means updating the index strings at the end of
		// this chain.
		tableBuilder.createTable("MD_CSSYSJJ", "财务信息表")
		.setModuleCode("CENTER")
		.addColumn("fjjlx", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金类型")
		.addColumn("fjjzl", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金种类")
		.addColumn("fjjlb", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金类别")
		.addColumn("fjjdm", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "基金代码")
		.addColumn("fjjmc", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "", "基金名称")
		.addColumn("fjjglren", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "基金管理人")
		.addColumn("fjjtgren", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "基金托管人")
		.addColumn("fglrjc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "管理人")
		.addColumn("ftgrjc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "托管人")
		.addColumn("fjjgm", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "", "基金规模")
		.addColumn("fjjcldate", OraColumnTypeNoLength.DATE, true, "", "基金成立日期")
		.addColumn("fqcjz", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "基金期初净值")
		.addColumn("fpje", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "拟分配值")
		.addColumn("fpjelj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "累积分配值")
		.addColumn("fjjglrfv", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "管理人费率（‰）")
		.addColumn("fjjtgrfv", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "托管人费率（‰）")
		.addColumn("fjjxwyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "席位佣金利率")
		.addColumn("fjjshzqyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "上海债券佣金利率")
		.addColumn("fjjszzqyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "深圳债券佣金利率")
		.addColumn("fjfri", OraColumnTypeNeedPrecision.NUMBER, 5, 2, true, "", "计费有效天数")
		.addColumn("ftams", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "", "TA模式")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE, true, "", "启用日期")
		.addColumn("fmoddate", OraColumnTypeNoLength.DATE, true, "", "到期日期")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "数据源")
		.addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "套账号")
		.addColumn("fsetcode", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "套账号")
		.addColumn("fjjwtren", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金委托人")
		.addColumn("fjjdqdate", OraColumnTypeNoLength.DATE, true, "", "基金到期日期")
		.addColumn("fzhglr", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合管理人")
		.addColumn("ftgri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fbxri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fdlri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fstartdate", OraColumnTypeNoLength.DATE, true, "", "暂未使用")
		.addColumn("fjwtgr", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("ftbjgdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "暂未使用")
		.addColumn("fwtrjgdm", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("fwtrssdq", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("fwtrssbm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "暂未使用")
		.addColumn("fjjxsrfv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "暂未使用")
		.addColumn("fnjlx", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "暂未使用")
		.addColumn("fsssf", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "暂未使用")
		.addColumn("ftgzh", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "暂未使用")
		.addColumn("fjzcytj", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "暂未使用")
		.addColumn("hstabb", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "暂未使用")
		.addColumn("fzsbzzhxs", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "暂未使用")
		.addColumn("fkhh", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "暂未使用")
		.addColumn("fqsdate", OraColumnTypeNoLength.DATE, true, "", "暂未使用")
		.addColumn("fzczt", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "暂未使用")
		.createIndex("IDX_CSSYSJJ","SRC, FJJDM, C_FSET")
		.createIndex("INDEXMD_CSSYSJJ","C_FSET, FJJDM")
		.build(UpdateType.REQUEST, "000001", "新建", "author@example.com", "2017-08-28");
		
	}

}
