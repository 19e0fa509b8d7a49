/*
 * Declares the temporary tables used by the data migration step, all through one TableBuilder
 * obtained from the base class. execute stores that builder in a field and then calls nineteen
 * private methods in a fixed order. Each method runs one fluent chain: it names a table with a
 * Chinese description, tags it with module code CENTER, declares Oracle-typed columns, sometimes
 * adds indexes, and ends with build. The builder field is the only shared state, so no table can
 * be declared before execute assigns it. Eighteen tables go through createTable, and the last one
 * goes through createTempTable.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Subclass of BaseStructDesc whose only work happens in the execute override. It keeps no table
 * data itself; every declaration is a side effect on the builder it fetches.
 */
public class TempTableDescImpl extends BaseStructDesc {
	
	/**
	 * Starts as null and is set only at the top of execute. Every build method dereferences it
	 * directly, so calling one of them before execute has assigned it would throw a
	 * NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	
	/**
	 * Fetches the builder once, then declares each table by calling its method in sequence. Any
	 * Exception thrown inside a chain propagates out unchanged, so tables listed after the failing
	 * one are not declared in that run. Reordering the calls therefore changes what exists after a
	 * partial failure.
	 */
	@Override
	public void execute() throws Exception {
		// This must come first, because the methods below read the field instead of calling
		// getTableBuilder themselves.
		tableBuilder = getTableBuilder();
		
		// None of these calls uses another's return value, and no table here references another.
		// The sequence only decides how far declaration gets before an exception stops it.
		buildTMP_FUND_CAPITAL();
		buildTMP_FUND_CSYHCKLV();
		buildTMP_FUND_BZJMX();
		buildTMP_FUND_YHCKYWNE();
		buildTMP_FUND_JJHZFH();
		// The TMP_T_INVEST group is split: profit detail, port detail and profit total are
		// declared here, while port asset and port total come after the TMP_BSC tables.
		buildTMP_T_INVEST_PROFIT_DETAIL();
		buildTMP_T_INVEST_PORT_DETAIL();
		buildTMP_T_INVEST_PROFIT_TOTAL();
		// The TMP_BSC_FUND tables follow, interleaved with TMP_FUND_BALANCE. They are the only
		// ones in this file that mark some columns with false as the fourth addColumn argument.
		buildTMP_BSC_FUND_GZB();
		buildTMP_BSC_FUND_DIVIDEND_HD();
		buildTMP_BSC_FUND_SHARES_SPLIT();
		buildTMP_BSC_FUND_TRADE();
		buildTMP_BSC_FUND_LACCOUNT();
		buildTMP_BSC_FUND_TA();
		buildTMP_FUND_BALANCE();
		buildTMP_BSC_FUND_HZJKQS();
		buildTMP_T_INVEST_PORT_ASSET();
		buildTMP_T_INVEST_PORT_TOTAL();
		// This is the one table declared through createTempTable rather than createTable, and it
		// runs last.
		buildR_D_OD_CSZQXX();
	}
	
	/**
	 * Declares the external cash flow change temp table. Each row holds an asset type and code, a
	 * date kept as text, capital added and withdrawn, currency, and a text column F_PART. Every
	 * column passes true as the fourth argument and an empty fifth argument.
	 */
	private void buildTMP_FUND_CAPITAL() throws Exception {
		// Every chain in this file has the same shape: createTable(name, description), then
		// setModuleCode, then one addColumn(name, type, length, flag, fifth argument, description)
		// per column, then build. build receives UpdateType.REQUEST, a code string, the label 新建
		// ("new"), and two more strings.
		tableBuilder.createTable("TMP_FUND_CAPITAL", "外部现金流变动临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产代码")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
			.addColumn("F_CAPITAL_ADD", OraColunmnTypeOnlyLength.NUMBER, 19, true, "","资金追加金额")
			.addColumn("F_CAPITAL_REDUCE", OraColunmnTypeOnlyLength.NUMBER, 19, true, "","资金提取金额")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","币种")
			.addColumn("F_PART", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","时间")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the deposit interest rate temp table. Rows are keyed by asset, fund and security
	 * code and hold the rate D_COUPON plus start and maturity dates. They also carry a deal number
	 * F_CJBH and a business type F_YWLX, both 20 wide here but 50 wide in TMP_FUND_YHCKYWNE.
	 */
	private void buildTMP_FUND_CSYHCKLV() throws Exception {
		// F_TYPE and M_TYPE use the VARCHAR constant while the other text columns use VARCHAR2.
		// M_TYPE passes the literal 'Y', quotes included, as its fifth argument.
		tableBuilder.createTable("TMP_FUND_CSYHCKLV", "存款利率表临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产代码")
			.addColumn("F_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","证券代码")
			.addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR, 50, true, "","业务类型")
			.addColumn("M_TYPE", OraColunmnTypeOnlyLength.VARCHAR, 20, true, "'Y'","类型")
			.addColumn("D_COUPON", OraColunmnTypeOnlyLength.NUMBER, 32, true, "","利率")
			.addColumn("F_START_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","首期时间")
			.addColumn("F_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","到期时间")
			.addColumn("F_PART", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","时间")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
			.addColumn("F_CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","成交编号")
			.addColumn("F_YWLX", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","业务类型")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the futures margin temp table. Rows hold a portfolio, date, futures broker and
	 * contract, with quantity, settlement price, position and daily gains, margin amount, daily
	 * mark-to-market settlement amount, gain and cash. Every numeric column is NUMBER with length
	 * 18.
	 */
	private void buildTMP_FUND_BZJMX() throws Exception {
		// F_CODE, F_DATE and F_QHGS allow only 10 characters, while F_FUND_ID takes 20. A
		// portfolio value copied from one into the other must therefore fit the narrower width.
		// F_HYDM and F_SZSH use VARCHAR, and F_SZSH passes 'Y'.
		tableBuilder.createTable("TMP_FUND_BZJMX", "期货保证金临时表")
			.setModuleCode("CENTER")
			.addColumn("F_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","组合代码")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","时间")
			.addColumn("F_QHGS", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","期货公司")
			.addColumn("F_HYDM", OraColunmnTypeOnlyLength.VARCHAR, 10, true, "","合约代码")
			.addColumn("F_SZSH", OraColunmnTypeOnlyLength.VARCHAR, 10, true, "'Y'","市场")
			.addColumn("F_HYCS", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","合约方式")
			.addColumn("F_BZJLV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","保证金利率")
			.addColumn("F_CCSL", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","数量")
			.addColumn("F_JSJ", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","价格")
			.addColumn("F_CCSY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","持仓收益")
			.addColumn("F_DRSY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","当日收入")
			.addColumn("F_BZJJE", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","保证金金额")
			.addColumn("F_ZOREJS", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","无负债结算金额")
			.addColumn("F_BZJTZ", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","开仓金额")
			.addColumn("F_GAIN", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","收益")
			.addColumn("F_CASH", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","现金账户")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","组合代码")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the bank deposit business temp table. It holds amount, coupon days, payment mode
	 * and frequency, bank code, name and region, start and maturity dates, and contract number. It
	 * also carries base rate text, interest code, custody flag, deal number, business type, rate
	 * D_COUPON and interest method.
	 */
	private void buildTMP_FUND_YHCKYWNE() throws Exception {
		// F_TZTS and F_INTEREST_TYPE are NUMBER columns yet pass the quoted text '1'. Oracle
		// converts such a literal implicitly when it is used for a numeric column. F_AMOUNT is the
		// widest numeric column in this file, at length 38.
		tableBuilder.createTable("TMP_FUND_YHCKYWNE", "存款业务临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产代码")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
			.addColumn("F_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","证券代码")
			.addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","业务类型")
			.addColumn("M_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'Y'","类型")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 38, true, "","数量")
			.addColumn("F_COUPON_DAYS", OraColunmnTypeOnlyLength.NUMBER, 10, true, "","天数")
			.addColumn("F_CASH_MODE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "","付息方式")
			.addColumn("F_CASH_TIMES", OraColunmnTypeOnlyLength.NUMBER, 10, true, "","付息频率")
			.addColumn("F_TZTS", OraColunmnTypeOnlyLength.NUMBER, 10, true, "'1'", "投资")
			.addColumn("F_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","机构代码")
			.addColumn("F_START_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "开始时间")
			.addColumn("F_MTR_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结束时间")
			.addColumn("F_INTEREST_TYPE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "'1'", "类型")
			.addColumn("F_HTBH", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "编号")
			.addColumn("F_BASE_INTER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "基本")
			.addColumn("F_BANK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "机构名称")
			.addColumn("F_BANK_ZONE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "区域")
			.addColumn("F_AI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "利息")
			.addColumn("F_TGZG", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'1'", "托管")
			.addColumn("F_CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
			.addColumn("F_YWLX", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
			.addColumn("D_COUPON", OraColunmnTypeOnlyLength.NUMBER, 32, true, "","利率")
			.addColumn("F_JXFS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","计息方式")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the fund dividend temp table. Each row carries an asset type, fund, record date,
	 * execution date, dividend amount, split value and currency.
	 */
	private void buildTMP_FUND_JJHZFH() throws Exception {
		// F_DIVIDEND is NUMBER of length 30, but F_SPLIT_SHARE is VARCHAR2 of up to 100
		// characters. Any arithmetic on the split value therefore needs an explicit conversion in
		// the SQL that reads it.
		tableBuilder.createTable("TMP_FUND_JJHZFH", "基金分红临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产代码")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
			.addColumn("F_EXEC_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
			.addColumn("F_DIVIDEND", OraColunmnTypeOnlyLength.NUMBER, 30, true, "","分红金额")
			.addColumn("F_SPLIT_SHARE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","拆分金额")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","币种")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the per-security profit detail temp table, keyed by date, market, security and
	 * fund. It holds prior and current market value, added cost, interest, spread and other
	 * income, valuation gain, trading and other fees, dividends, premium or discount, accrued
	 * interest, quantity and an account code.
	 */
	private void buildTMP_T_INVEST_PROFIT_DETAIL() throws Exception {
		// Most numeric columns pass '0' as their fifth argument. N_QTSR and N_QTFY pass an empty
		// string instead. V_SCDM and V_ZCDL are only 4 characters wide and V_DATE is 8.
		tableBuilder.createTable("TMP_T_INVEST_PROFIT_DETAIL", "PROFIT_DETAIL临时表")
			.setModuleCode("CENTER")
			.addColumn("V_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "日期")
			.addColumn("V_SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "市场")
			.addColumn("V_ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券代码")
			.addColumn("N_QRSZ", OraColunmnTypeOnlyLength.NUMBER, 4, true, "'0'", "前日市值")
			.addColumn("N_XZCB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "新增成本")
			.addColumn("N_LXSR", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "利息收入")
			.addColumn("N_JCSR", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "价差收入")
			.addColumn("N_GZZZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "估值增值")
			.addColumn("N_JYFY", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "交易费用")
			.addColumn("N_HL", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "红利")
			.addColumn("N_YZJ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "溢折价")
			.addColumn("V_ZCDL", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "资产大类")
			.addColumn("N_YJLX", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "应计利息")
			.addColumn("V_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
			.addColumn("N_ZQSL", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "证券数量")
			.addColumn("N_DRSZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'", "当日市值")
			.addColumn("V_BZ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "标志")
			.addColumn("N_QTSR", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "其他收入")
			.addColumn("N_QTFY", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "其他费用")
			.addColumn("N_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "科目代码")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the per-holding portfolio detail temp table, keyed by date, fund, market, security
	 * and account code. It holds quantity, cost, valuation premium or discount, interest, asset
	 * class, account name, contract cost and futures margin. All columns pass true and an empty
	 * fifth argument.
	 */
	private void buildTMP_T_INVEST_PORT_DETAIL() throws Exception {
		// V_JJDM is 10 wide here but 20 wide in TMP_T_INVEST_PROFIT_DETAIL. Moving fund codes from
		// there into this table only fits values of at most 10 characters.
		tableBuilder.createTable("TMP_T_INVEST_PORT_DETAIL", "PORT_DETAIL临时表")
			.setModuleCode("CENTER")
			.addColumn("V_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "日期")
			.addColumn("V_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "基金代码")
			.addColumn("V_SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "市场代码")
			.addColumn("V_ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券代码")
			.addColumn("V_KMBM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "科目编码")
			.addColumn("N_ZQSL", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "证券数量")
			.addColumn("N_ZQCB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "证券成本")
			.addColumn("N_GZYZJ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "估值溢折价")
			.addColumn("N_ZQLX", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "证券利息")
			.addColumn("V_ZCDL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产大类")
			.addColumn("V_KMMC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目名称")
			.addColumn("N_HYCB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "合约成本")
			.addColumn("N_QHBZJ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "期货保证金")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the fund-level profit total temp table, one row per fund and date. It holds prior,
	 * current and opening net asset value and paid-in capital, share and amount changes, daily
	 * income and expense, and a timestamp.
	 */
	private void buildTMP_T_INVEST_PROFIT_TOTAL() throws Exception {
		// N_QRJJJZ, N_QRSSZB, N_DRJJJZ, N_DRFY and N_QCJJJZ are VARCHAR2 despite their N_ prefix,
		// while the other value columns are NUMBER. Comparisons or sums over those five work on
		// text unless converted.
		tableBuilder.createTable("TMP_T_INVEST_PROFIT_TOTAL", "PROFIT_TOTAL临时表")
			.setModuleCode("CENTER")
			.addColumn("V_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "基金代码")
			.addColumn("V_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "日期")
			.addColumn("N_QRJJJZ", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "前日基金净值")
			.addColumn("N_QRSSZB", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "前日实收资本")
			.addColumn("N_DRJJJZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当日基金净值")
			.addColumn("N_DRSSZB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "当日实收资本")
			.addColumn("N_FEBH", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "份额变化")
			.addColumn("N_JEBH", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "金额变化")
			.addColumn("N_DRSR", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "当日收入")
			.addColumn("N_DRFY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当日费用")
			.addColumn("N_QCJJJZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "期初基金净值")
			.addColumn("N_QCSSZB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "期初实收资本")
			.addColumn("D_TIMESTAMP", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "时间")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the valuation sheet temp table and the only indexes in this file. The first index,
	 * named like the table, leads with PORT_CODE and covers FDATE and F_META_SRC. The second leads
	 * with FDATE and covers PORT_CODE and FKMBM. A composite index helps lookups that filter on
	 * its leading column, so one index serves portfolio-first searches and the other date-first
	 * searches.
	 */
	private void buildTMP_BSC_FUND_GZB() throws Exception {
		// Only PORT_CODE, FKMBM and F_META_SRC pass false as the fourth argument. Ratio columns
		// FCB_JZ_BL and FSZ_JZ_BL are VARCHAR2 text, FHQBZ is CHAR of length 2, and FDATE is a
		// TIMESTAMP.
		tableBuilder.createTable("TMP_BSC_FUND_GZB", "TMP_BSC_FUND_GZB临时表")
			.setModuleCode("CENTER")
			.addColumn("PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","基金代码")
			.addColumn("FSETCDE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "","套账")
			.addColumn("FDATE", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "","日期")
			.addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","年份")
			.addColumn("FKMBM", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "","科目编码")
			.addColumn("FKMMC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","科目名称")
			.addColumn("FHQJG", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","行情价格")
			.addColumn("FHQBZ", OraColunmnTypeOnlyLength.CHAR, 2, true, "","行情标志")
			.addColumn("FZQSL", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","证券数量")
			.addColumn("FZQCB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","证券成本")
			.addColumn("FZQSZ", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","证券市值")
			.addColumn("FGZ_ZZ", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","估值增值")
			.addColumn("FCB_JZ_BL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","成本占净值比")
			.addColumn("FSZ_JZ_BL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","市值占净值比")
			.addColumn("FTPXX", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "","行情信息")
			.addColumn("FQYXX", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "","权益信息")
			.addColumn("F_META_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","来源")
			.createIndex("TMP_BSC_FUND_GZB", "PORT_CODE,FDATE,F_META_SRC")
			.createIndex("TMP_BSC_FUND_GZB_002", "FDATE,PORT_CODE,FKMBM")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the dividend ledger temp table. Rows carry fund, asset type, date, a one-digit
	 * debit or credit direction, amount, money, debit and credit sides, voucher summary, currency,
	 * and account code, name and attribute.
	 */
	private void buildTMP_BSC_FUND_DIVIDEND_HD() throws Exception {
		// Only F_FUND_ID and F_AMOUNT pass false. F_DATE is TIMESTAMP here, whereas
		// TMP_BSC_FUND_SHARES_SPLIT keeps F_DATE as VARCHAR2 text, so moving dates between the two
		// needs a conversion.
		tableBuilder.createTable("TMP_BSC_FUND_DIVIDEND_HD", "TMP_BSC_FUND_DIVIDEND_HD临时表")
			.setModuleCode("CENTER")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","基金代码")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","资产类型")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 8, true, "","日期")
			.addColumn("F_BALDC", OraColunmnTypeOnlyLength.NUMBER, 1, true, "","借贷方向")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","数量")
			.addColumn("F_MONEY", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","金额")
			.addColumn("F_MONEY_Y", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","金额")
			.addColumn("F_MONEY_J", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","借方")
			.addColumn("F_MONEY_D", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","贷方")
			.addColumn("F_VCHZY", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "","摘要")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","币种")
			.addColumn("F_ACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_ACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目名称")
			.addColumn("F_ACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目性质")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the share split ledger temp table. Its money, debit and credit columns match
	 * TMP_BSC_FUND_DIVIDEND_HD, but most of them pass false as the fourth argument.
	 */
	private void buildTMP_BSC_FUND_SHARES_SPLIT() throws Exception {
		// F_CURRENCY passes the literal 'RMB'. F_BALDC is NUMBER of length 1, so it takes a single
		// digit for the direction.
		tableBuilder.createTable("TMP_BSC_FUND_SHARES_SPLIT", "TMP_BSC_FUND_SHARES_SPLIT临时表")
			.setModuleCode("CENTER")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","日期")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","基金代码")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'RMB'","币种")
			.addColumn("F_ACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_ACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目名称")
			.addColumn("F_ACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目性质")
			.addColumn("F_BALDC", OraColunmnTypeOnlyLength.NUMBER, 1, false, "","借贷方向")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","数量")
			.addColumn("F_MONEY", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","金额")
			.addColumn("F_MONEY_Y", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","金额")
			.addColumn("F_MONEY_J", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","借方")
			.addColumn("F_MONEY_D", OraColunmnTypeOnlyLength.NUMBER, 20, false, "","贷方")
			.addColumn("F_VCHZY", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "","摘要")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the trade voucher temp table, with one row per voucher number and entry number on a
	 * text date. Rows carry classification and security columns, quantity and cost, plus interest,
	 * premium, fee, commission, rate, spread income, valuation gain, realized and unrealized
	 * equalization, cash difference, cash substitution, account code and partition.
	 */
	private void buildTMP_BSC_FUND_TRADE() throws Exception {
		// Its column layout largely mirrors TMP_BSC_FUND_TA, so a change to a shared column must
		// be made in both. Here, however, F_FUND_ID is 10 wide rather than 20, and F_SEC_CODE and
		// F_SEC_TYPE_DETAIL3 pass false where TA passes true. F_FEE, F_COMIT and F_PZJ_REAL are
		// VARCHAR2 columns with a '0' fifth argument.
		tableBuilder.createTable("TMP_BSC_FUND_TRADE", "TMP_BSC_FUND_TRADE临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ID", OraColunmnTypeOnlyLength.NUMBER, 18, true, "'0'","资产类型")
			.addColumn("F_BIZ_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","业务类型")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","日期")
			.addColumn("F_VCHPDH", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","凭证号")
			.addColumn("F_VCHBH", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","分录号")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 19, false, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","组合代码")
			.addColumn("F_BUSINESS_TYPE", OraColunmnTypeOnlyLength.NUMBER, 18, false, "","借贷方向")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'RMB'","币种")
			.addColumn("F_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","证券代码")
			.addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","类型")
			.addColumn("F_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL3", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_OTHER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_MARKET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","市场")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","数量")
			.addColumn("F_COST", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","成本")
			.addColumn("F_PZLY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","凭证类型")
			.addColumn("F_VCHZY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","凭证摘要")
			.addColumn("F_ATTR", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "","性质")
			.addColumn("F_TZBZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","投资标志")
			.addColumn("F_QHBZ", OraColunmnTypeOnlyLength.NUMBER, 2, false, "'0'","期货标志")
			.addColumn("F_INTEREST", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","利息")
			.addColumn("F_YZJ", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","溢折价")
			.addColumn("F_FEE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'","费用")
			.addColumn("F_MONEY", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","金额")
			.addColumn("F_MONEY_Y", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","金额")
			.addColumn("F_RATE", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","利率")
			.addColumn("F_CJSR", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","差价收入")
			.addColumn("F_COMIT", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'","佣金")
			.addColumn("F_GZZZ", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","估值增值")
			.addColumn("F_PZJ_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 19, false, "'0'","平准金_已实现")
			.addColumn("F_PZJ_NO_REAL", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","平准金_未实现")
			.addColumn("F_XJCE", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","现金差额")
			.addColumn("F_XJTD", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","现金替代")
			.addColumn("F_ACCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_PART", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","分区")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the chart-of-accounts temp table. Rows carry account code, name, level, parent
	 * code, detail marker, class, attributes, currency code, debit or credit direction, amount and
	 * carry-over markers, an alternate name, investment class, year, fund code, set number and
	 * source.
	 */
	private void buildTMP_BSC_FUND_LACCOUNT() throws Exception {
		// FACCTCODE, FYEAR, FUNDCODE and F_META_SRC are the only columns passing false. FCURCODE
		// is 3 characters wide, and FACCTLEVEL, FACCTDETAIL, FAMOUNT and FCARRYACC are NUMBER of
		// length 3.
		tableBuilder.createTable("TMP_BSC_FUND_LACCOUNT", "科目临时表")
			.setModuleCode("CENTER")
			.addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","科目代码")
			.addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目名称")
			.addColumn("FACCTLEVEL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","科目级别")
			.addColumn("FACCTPARENT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","父级科目")
			.addColumn("FACCTDETAIL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","明细")
			.addColumn("FACCTCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目类别")
			.addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","性质")
			.addColumn("FACCTATTRID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","性质")
			.addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","交易")
			.addColumn("FBALDC", OraColunmnTypeOnlyLength.NUMBER, 5, true, "","借贷方向")
			.addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","数量")
			.addColumn("FCARRYACC", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","性质")
			.addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","名称")
			.addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","投资分类")
			.addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","年份")
			.addColumn("FUNDCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","资产代码")
			.addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","套账号")
			.addColumn("F_META_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","资产类型")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the transfer-agent voucher temp table, a narrower relative of TMP_BSC_FUND_TRADE
	 * without its cost, fee and gain columns. F_MONEY is the one column in this file built through
	 * OraColumnTypeNeedPrecision with two sizes, 19 and 2. Taken as Oracle NUMBER(19,2), it keeps
	 * 17 digits before the point and 2 after, so 12345.678 would be stored as 12345.68.
	 */
	private void buildTMP_BSC_FUND_TA() throws Exception {
		// The other numeric columns pass a single length. F_MONEY_Y and F_RATE, for example, use
		// NUMBER with 20 beside an otherwise similar F_MONEY.
		tableBuilder.createTable("TMP_BSC_FUND_TA", "TMP_BSC_FUND_TA临时表")
			.setModuleCode("CENTER")
			.addColumn("F_ID", OraColunmnTypeOnlyLength.NUMBER, 18, true, "'0'","资产类型")
			.addColumn("F_BIZ_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","业务类型")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","日期")
			.addColumn("F_VCHPDH", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","凭证号")
			.addColumn("F_VCHBH", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","分录号")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 19, false, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","组合代码")
			.addColumn("F_BUSINESS_TYPE", OraColunmnTypeOnlyLength.NUMBER, 18, false, "","借贷方向")
			.addColumn("F_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'RMB'","币种")
			.addColumn("F_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券代码")
			.addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","类型")
			.addColumn("F_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_OTHER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_MARKET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","市场")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","数量")
			.addColumn("F_MONEY", OraColumnTypeNeedPrecision.NUMBER, 19, 2, false, "'0'","金额")
			.addColumn("F_MONEY_Y", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","金额")
			.addColumn("F_RATE", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","利率")
			.addColumn("F_PZLY", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "","凭证类型")
			.addColumn("F_VCHZY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","凭证摘要")
			.addColumn("F_ATTR", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "","科目性质")
			.addColumn("F_ACCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_PART", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","分区")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the account balance temp table, keyed by date, asset, fund and account code. It
	 * holds account name and attributes, investment and security classification, market, money,
	 * amount, level, class, direction, debit, credit, last balance, security code, cash account
	 * and investment class.
	 */
	private void buildTMP_FUND_BALANCE() throws Exception {
		// F_BALDC passes '1' while F_MONEY_J, F_MONEY_D and F_LEVEL pass '0'. F_MONEY_LAST and
		// F_DV_INVEST_CLS pass false with an empty fifth argument.
		tableBuilder.createTable("TMP_FUND_BALANCE", "TMP_FUND_BALANCE临时表")
			.setModuleCode("CENTER")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","日期")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 19, false, "","资产类型")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 19, false, "","组合代码")
			.addColumn("F_ACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","科目代码")
			.addColumn("F_ACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","科目名称")
			.addColumn("F_ACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目性质")
			.addColumn("F_TZBZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","投资标志")
			.addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","投资类型")
			.addColumn("F_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL3", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","证券类型")
			.addColumn("F_SEC_TYPE_DETAIL4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_SEC_TYPE_OTHER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券类型")
			.addColumn("F_MARKET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","市场")
			.addColumn("F_MONEY", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","金额")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, false, "'0'","数量")
			.addColumn("F_LEVEL", OraColunmnTypeOnlyLength.NUMBER, 3, false, "'0'","级别")
			.addColumn("F_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "","科目类别")
			.addColumn("F_BALDC", OraColunmnTypeOnlyLength.NUMBER, 2, false, "'1'","借贷方向")
			.addColumn("F_MONEY_J", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","借方")
			.addColumn("F_MONEY_D", OraColunmnTypeOnlyLength.NUMBER, 19, false, "'0'","贷方")
			.addColumn("F_MONEY_LAST", OraColunmnTypeOnlyLength.NUMBER, 19, false, "","余额")
			.addColumn("F_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券代码")
			.addColumn("F_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","现金账户")
			.addColumn("F_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","投资分类")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-10");
	}
	
	/**
	 * Declares the settlement detail temp table, holding trade price, net value, full price,
	 * quantity, trade amount, commission, interest, fee, cost and money. It also carries text
	 * columns for types, account data, currency, direction, position and security flags.
	 */
	private void buildTMP_BSC_FUND_HZJKQS() throws Exception {
		// Every column here passes true and an empty fifth argument, unlike the other TMP_BSC
		// tables. FX_RATE and F_FX are VARCHAR2, so the rate and direction arrive as text. F_COST
		// is NUMBER of length 10 while the neighbouring amounts use 19 or 20.
		tableBuilder.createTable("TMP_BSC_FUND_HZJKQS", "TMP_BSC_FUND_HZJKQS临时表")
			.setModuleCode("CENTER")
			.addColumn("F_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "","日期")
			.addColumn("F_FUND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","组合代码")
			.addColumn("FZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","证券代码")
			.addColumn("F_ASSET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资产类型")
			.addColumn("M_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","类型")
			.addColumn("T_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","类型")
			.addColumn("F_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目代码")
			.addColumn("F_ATTR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","科目性质")
			.addColumn("F_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","投资分类")
			.addColumn("F_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","科目类别")
			.addColumn("F_CURRCY", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "","币种")
			.addColumn("F_XW", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","XW")
			.addColumn("F_YWLX", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","业务类型")
			.addColumn("F_CJJG", OraColunmnTypeOnlyLength.NUMBER, 18, true, "","成交价格")
			.addColumn("F_BUSINESS_NAV", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","NAV")
			.addColumn("F_CJQJ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","成交全价")
			.addColumn("F_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","数量")
			.addColumn("F_CJJE", OraColunmnTypeOnlyLength.NUMBER, 19, true, "","成交金额")
			.addColumn("FX_RATE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "","利率")
			.addColumn("F_FX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","借贷")
			.addColumn("F_YJ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","佣金")
			.addColumn("F_AI", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","利息")
			.addColumn("F_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","POSITION")
			.addColumn("F_FEE", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","费用")
			.addColumn("F_ZQBZ", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "","证券标志")
			.addColumn("F_SYS_ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "","证券代码")
			.addColumn("F_COST", OraColunmnTypeOnlyLength.NUMBER, 10, true, "","成本")
			.addColumn("F_MONEY", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","金额")
		    .build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the daily portfolio asset temp table, one row per fund code and date, both
	 * 8-character columns passing false. It holds net and total value, unit value, stock, bond,
	 * fund and warrant assets, paid-in capital, cumulative value, realized and unrealized parts,
	 * daily growth rate, and a TIMESTAMP.
	 */
	private void buildTMP_T_INVEST_PORT_ASSET() throws Exception {
		// V_JJDM is 8 wide here, narrower than the 10 or 20 used for the same column in the other
		// TMP_T_INVEST tables.
		tableBuilder.createTable("TMP_T_INVEST_PORT_ASSET", "PORT_ASSET临时表")
			.setModuleCode("CENTER")
			.addColumn("V_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","基金代码")
			.addColumn("V_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","日期")
			.addColumn("N_JJJZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金净值")
			.addColumn("N_JJZZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金总值")
			.addColumn("N_DWJZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","当日净值")
			.addColumn("N_GPZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","股票资产")
			.addColumn("N_ZQZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","债券资产")
			.addColumn("N_JJZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金资产")
			.addColumn("N_QZZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","权证资产")
			.addColumn("N_SSZB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","实收资本")
			.addColumn("N_LJJZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","累计净值")
			.addColumn("N_YSXLDS", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","已实现")
			.addColumn("N_WSXLDS", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","未实现")
			.addColumn("N_DRZZL", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","当日增长率")
			.addColumn("D_TIMESTAMP", OraColunmnTypeOnlyLength.TIMESTAMP, 8, true, "","时间")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}
	
	/**
	 * Declares the portfolio total temp table, sharing fund, date, value and asset-class columns
	 * with TMP_T_INVEST_PORT_ASSET. It adds value cost and cumulative income and expense, which
	 * pass '0'.
	 */
	private void buildTMP_T_INVEST_PORT_TOTAL() throws Exception {
		// Unlike PORT_ASSET, D_TIMESTAMP passes false here, so each row has to supply it.
		tableBuilder.createTable("TMP_T_INVEST_PORT_TOTAL", "PORT_TOTAL临时表")
			.setModuleCode("CENTER")
			.addColumn("V_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","基金代码")
			.addColumn("V_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, false, "","日期")
			.addColumn("N_JJJZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金净值")
			.addColumn("N_JZCB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","净值成本")
			.addColumn("N_SSZB", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","实收资本")
			.addColumn("N_LJSR", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'","累计收入")
			.addColumn("N_LJFY", OraColunmnTypeOnlyLength.NUMBER, 20, true, "'0'","累计费用")
			.addColumn("N_JJZZ", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金总值")
			.addColumn("N_GPZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","股票资产")
			.addColumn("N_ZQZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","债券资产")
			.addColumn("N_JJZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","基金资产")
			.addColumn("N_QZZC", OraColunmnTypeOnlyLength.NUMBER, 20, true, "","权证资产")
			.addColumn("D_TIMESTAMP", OraColunmnTypeOnlyLength.TIMESTAMP, 8, false, "","时间")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-11");
	}

	/**
	 * Declares the linking intermediate temp table for the business-tax-to-VAT reconciliation. It
	 * holds only a security code and a market code, each VARCHAR2 of length 50.
	 */
	private void buildR_D_OD_CSZQXX() throws Exception {
		// This is the only chain that calls createTempTable, and the only one whose build receives
		// a code string other than "000001". Its column names are lowercase, unlike every other
		// table in this file.
		tableBuilder.createTempTable("R_D_OD_CSZQXX", "营改增核对关联中间表临时表")
				.setModuleCode("CENTER")
				.addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券代码")
				.addColumn("fscdm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","市场代码")
				.build(UpdateType.REQUEST, "88906", "新建", "dev.two@company.example", "2020-07-30");
	}
	
}
