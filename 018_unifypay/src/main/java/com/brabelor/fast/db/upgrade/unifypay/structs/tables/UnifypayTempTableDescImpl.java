/*
 * Declares the Oracle temporary tables, plus two indexes, that the unified-payment module needs,
 * as a schema-upgrade description driven by execute. execute takes the table and index builders
 * from the inherited BaseStructDesc, stores them in fields, then calls fourteen private build
 * methods in a fixed sequence. Each method runs one fluent chain: createTempTable gives the table
 * name and label, six tables add setModuleCode, addColumn repeats once per column, and build
 * closes the chain with an UpdateType and descriptive strings. Nothing is caught, so the first
 * exception stops every later table and index.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * 统一支付临时表的实现类
 */
public class UnifypayTempTableDescImpl extends BaseStructDesc {
	
	/**
	 * Starts null and is assigned only at the top of execute; every build method dereferences it,
	 * so calling any of them before execute throws a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Also null until execute assigns it; buildR_S_DV_VOC is the only method that uses it, after
	 * its table exists.
	 */
	private IndexBuilder indexBuilder = null;
	
	/**
	 * Runs the builds one after another with no try block, so an exception from any chain leaves
	 * the earlier tables declared and skips all later ones. Apart from buildR_S_DV_VOC, which
	 * needs its own table before its indexes, no build method reads another's table. A new table
	 * goes in its own private method with a call added here; a method that is never called here
	 * produces nothing.
	 */
	@Override
	public void execute() throws Exception {
		// Both builders must be fetched before the first build call below, because each build
		// method uses the fields without a null check.
		tableBuilder = this.getTableBuilder();
		// Fetched even though only buildR_S_DV_VOC creates indexes, so that method can rely on the
		// field being set.
		indexBuilder = this.getIndexBuilder();
		
		// 接口数据导入临时表
		this.buildR_PERIPHERAL_TRADE_ETF();
		// 指令数据批量导入功能(临时表)
		this.buildR_D_OD_STD_HKZL();
		// 自动划款指令临时表
		this.buildR_C_CP_AUTO();
		
		// 从清算4.0取清算户付款指令
		this.buildR_D_OD_QS_CM_MGR();
		// 清算指令支持通过EXCEL模板导入
		this.buildR_D_OD_CLEAR_HKZL_MGR();
		// 综合指令临时表
		this.buildR_D_OD_CM_MGR();
		// 支付产品事务级临时表
		this.buildR_D_UNIFY_PARAM();		
		// 账户临时表
		this.buildR_D_OD_ACC_INFO_TMP();
		// 账户流水临时表
		this.buildR_C_CP_ACCWATER();
		// 支付业务数据与指令数据事务级临时表
		this.buildR_D_UNIFY_BIZ_TEMP();
		// Shares the preceding comment with the business-data table: both are single-column tables
		// keyed by C_IDEN, with the same VARCHAR2(100) width, the same single-space default and
		// the same build arguments.
		this.buildR_D_UNIFY_MGR_TEMP();
		
		// 存储报文类型
		this.buildR_D_ZF_FILETYPE();
		
		// 词汇缓存数据临时表
		this.buildR_S_DV_VOC();
		// 账户流水导入临时表
		this.buildR_C_CP_ACCWATER_TEMP();
	}
	
	/**
	 * 综合指令临时表
	 * @throws Exception
	 */
	private void buildR_D_OD_CM_MGR() throws Exception {
		// Every column here passes true with an empty default string, so the table declares no
		// literal defaults. The type enum sets how many size numbers follow the type: VARCHAR2
		// takes one length, NUMBER takes precision and scale, and DATE takes none. N_ORD_MONEY as
		// NUMBER(18,2) holds up to 16 integer digits and 2 decimals, so 1234.567 would be rounded
		// to 1234.57. C_CREATE_TIME is VARCHAR2(20), not DATE, so loaders must supply the time as
		// text of at most 20 characters.
		tableBuilder.createTempTable("R_D_OD_CM_MGR", "综合指令临时表")
		.setModuleCode("Impconfig")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("D_ORD", OraColumnTypeNoLength.DATE, true, "", "指令日期")
		.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额")
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款方开户行")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款方账号")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款方账户名")
		.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款方开户行")
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款方账号")
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款方账户名")
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
		.addColumn("C_FID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "id")
		.addColumn("C_FAUXINUM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "编号")
		.addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款方开户行地址")
		.addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公私标志")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.build(UpdateType.REQUEST, "000001", "111", "dev1@vendor.example", "2017-08-15");

	}

	/**
	 * 清算指令支持通过EXCEL模板导入 
	 * @throws Exception
	 */
	private void buildR_D_OD_CLEAR_HKZL_MGR() throws Exception {
		// Unlike the other two instruction tables, this one has no D_ORD instruction-date column.
		// It adds same-city and same-bank flags, two 50-character bank routing numbers and a
		// 200-character usage field. Like the other five tables with the Impconfig module code, it
		// ends with the same seven columns: C_PATH VARCHAR2(200), N_ADJUST NUMBER(3,0),
		// C_HDAY_CODE, C_CFG_CODE, C_PATH_TYPE and C_USER as VARCHAR2(20), and D_DATE as DATE.
		// Keep these types identical when changing any of the six.
		tableBuilder.createTempTable("R_D_OD_CLEAR_HKZL_MGR", "清算指令临时表")
		.setModuleCode("Impconfig")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额")
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账户")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账户名称")
		.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款行")
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账号")
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账户名称")
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
		.addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行地址")
		.addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公对私标识")
		.addColumn("C_SAMECITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同城异地标识")
		.addColumn("C_SAMEBANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同行跨行标识")
		.addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款行联行号")
		.addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款行联行号")
		.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "划款用途")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.build(UpdateType.REQUEST, "32025","清算指令支持通过EXCEL模板导入","dev2@vendor.example", "2016-12-22");
	}
	
	/**
	 * 从清算4.0取清算户付款指令
	 * @throws Exception
	 */
	private void buildR_D_OD_QS_CM_MGR() throws Exception {
		// Declares the same column names, order, types and sizes as R_D_OD_CM_MGR; only some
		// labels differ. A change to one of these two column lists has to be mirrored in the other
		// if the tables are to stay interchangeable. N_ADJUST as NUMBER(3,0) holds whole numbers
		// from -999 to 999.
		tableBuilder.createTempTable("R_D_OD_QS_CM_MGR", "从清算4.0取清算户付款指令")
		.setModuleCode("Impconfig")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("D_ORD", OraColumnTypeNoLength.DATE, true, "", "指令日期")
		.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额")
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账号")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账户名称")
		.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款行")
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账号")
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账户名称")
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_FID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "id")
		.addColumn("C_FAUXINUM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "编号")
		.addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行地址")
		.addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公对私标识")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.build(UpdateType.REQUEST, "31962","从清算4.0取清算户付款指令 ","dev2@vendor.example", "2016-12-22");
	}

	
	/**
	 * ETF交易数据导入接口临时表
	 * @throws Exception
	 */
	private void buildR_PERIPHERAL_TRADE_ETF() throws Exception {
		// Most columns here pass false together with a literal default, and the default is raw SQL
		// text. "' '" is a quoted single space, "0" is a numeric zero, and D_TRADE uses a
		// to_timestamp expression as a date default, so the text must stay valid SQL. The trade
		// quantity, price and amount use NUMBER(18,4): four decimal places and up to 14 integer
		// digits. C_SEC_CODE allows 50 characters, while C_SEC_CODE_OLD allows 20.
		tableBuilder.createTempTable("R_PERIPHERAL_TRADE_ETF", "ETF交易数据导入接口临时表")
		.setModuleCode("Impconfig")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
		.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "交易日期")
		.addColumn("C_DT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易方式")
		.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "股东代码")
		.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "上市代码")
		.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易币种")
		.addColumn("C_SEC_CODE_OLD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "原始证券代码")
		.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "市场代码")
		.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易类型")
		.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
		.addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交数量")
		.addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交价格")
		.addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交金额")
		.addColumn("C_APP_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请编号")
		.addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "成交编号")
		.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种代码")
		.addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
		.addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
		.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
		.addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "辅助标识")
		.addColumn("C_DECLARE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申报时间")
		.addColumn("C_TD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "成交时间")
		.addColumn("C_SEAT_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对方席位")
		.addColumn("C_TD_CHAN_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对方股东")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.build(UpdateType.REQUEST, "000001","","dev2@vendor.example", "2016-12-22");
	}
	
	/**
	 * 指令数据批量导入功能(临时表)
	 * @throws Exception
	 */
	private void buildR_D_OD_STD_HKZL() throws Exception {
		// Differs from the other instruction tables in its column names and sizes. The portfolio
		// and date columns are C_PORT_CODE_I and D_PAY instead of C_PORT_CODE and D_ORD. N_MONEY
		// is NUMBER(18,4), not 18,2. The payee account number is 50 characters, not 100. The
		// fee-period bounds are VARCHAR2(8), so each must be text of at most eight characters.
		// Mapping code that reads these columns has to use these names.
		tableBuilder.createTempTable("R_D_OD_STD_HKZL", "指令数据批量导入功能(临时表)")
		.setModuleCode("Impconfig")
		.addColumn("C_PORT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("D_PAY", OraColumnTypeNoLength.DATE, true, "", "指令日期")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款账户名称")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款账号")
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款行")
		.addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "指令金额")
		.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "款项类型")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.addColumn("C_LIST_PLC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级组合代码")
		.addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
		.addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用开始日期")
		.addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用结束日期")
		.addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 240,true, "", "席位号")
		.build(UpdateType.REQUEST, "26576","甲基金-指令数据批量导入功能 ","dev2@vendor.example", "2016-12-22");
	}
	
		
	/**
	 * 自动划款指令临时表
	 * 
	 * @throws Exception
	 */
	private void buildR_C_CP_AUTO() throws Exception {
		// Audit columns are split: N_CHECK_STATE defaults to 0 and C_UPDATE_BY and C_UPDATE_TIME
		// default to a single space, all passed false, while C_CHECK_BY and C_CHECK_TIME pass true
		// with no default. All the times are VARCHAR2(20) text, not DATE. C_OPEN_ADDR_I allows 200
		// characters, but the payee bank address C_OPEN_ADDR allows only 50.
		tableBuilder.createTempTable("R_C_CP_AUTO", "支付自动划款指令临时表")
		.setModuleCode("Impconfig")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动序列")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "产品代码")
		.addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "指令类型")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种代码")
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收方账户开户行")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收方账户账户")
		.addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "支付系统号")
		.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
		.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "付方账户开户行")
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方账户账号")
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
		.addColumn("C_DV_RAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联类型")
		.addColumn("C_RAL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "关联条件")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核标识")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收方账户名称")
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "付方账户名称")
		.addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
		.build(UpdateType.REQUEST, "000001","","dev2@vendor.example", "2016-12-22");
	}
	
	/**
	 * 支付产品事务级临时表
	 * @throws Exception
	 */
	private void buildR_D_UNIFY_PARAM() throws Exception {
		// Has no setModuleCode call, like every table after the six import tables. Its build
		// passes UpdateType.BUG instead of REQUEST. C_PORT_CODE is 100 characters wide here
		// against 20 in the import tables, so any portfolio code from those tables fits.
		tableBuilder.createTempTable("R_D_UNIFY_PARAM", "支付产品事务级临时表")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "组合代码")
		.build(UpdateType.BUG, "206333", "", "dev3@vendor.example", "2018-06-11");
	}
	
	/**
	 * 支付业务数据事务级临时表
	 * @throws Exception
	 */
	private void buildR_D_UNIFY_BIZ_TEMP() throws Exception {
		// Holds only business-data identifiers in C_IDEN. The column defaults to a single space
		// rather than being left empty, so a row inserted without an id stores ' ' and not NULL.
		tableBuilder.createTempTable("R_D_UNIFY_BIZ_TEMP", "支付业务数据事务级临时表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "业务数据ID")
		.build(UpdateType.REQUEST, "65725 ", "支付平台当前指令生成优化改造 ", "dev4@vendor.example", "2019-02-01");
	}
	/**
	 * 支付指令数据事务级临时表
	 * @throws Exception
	 */
	private void buildR_D_UNIFY_MGR_TEMP() throws Exception {
		// The instruction-data counterpart of R_D_UNIFY_BIZ_TEMP, with the same column definition
		// and the same build arguments.
		tableBuilder.createTempTable("R_D_UNIFY_MGR_TEMP", "支付业务数据事务级临时表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "指令数据ID")
		.build(UpdateType.REQUEST, "65725 ", "支付平台当前指令生成优化改造 ", "dev4@vendor.example", "2019-02-01");
	}
	 /**
     * 存储报文类型
     * @throws Exception
     */
    private void buildR_D_ZF_FILETYPE() throws Exception {
        // A single VARCHAR2(10) column passed true with no default. A file-type code longer than
        // ten characters is rejected by the database on insert.
        tableBuilder.createTempTable("R_D_ZF_FILETYPE", "存储报文类型")
        .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
        .build(UpdateType.BUG, "206055", "存储报文类型 ", "dev5@vendor.example", "2018-06-09");
    }

	
	/**
	 * 账户信息临时表
	 */
	private void buildR_D_OD_ACC_INFO_TMP() throws Exception {
		// Column names are given partly in lower case and partly in upper case. The
		// d_yearly_check_date and d_begin columns are VARCHAR2(20), not DATE, so those values are
		// stored and compared as text. The method declares throws Exception like the others, since
		// every build call can throw.
		tableBuilder.createTempTable("R_D_OD_ACC_INFO_TMP", "账户临时表")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("c_open_acc_no", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "开户账号")
		.addColumn("c_open_acc_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "开户名称")
		.addColumn("c_open_addr", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "开户地址")
		.addColumn("c_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "开户机构")
		.addColumn("c_pay_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "大额支付号")
		.addColumn("c_org_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级机构代码")
		.addColumn("c_org_code_p_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "上级机构名称")
		.addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户类型")
		.addColumn("c_org_type", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "机构类型")
		.addColumn("d_yearly_check_date", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "年检日期")
		.addColumn("c_holder", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "所有人")
		.addColumn("d_begin", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "开户日期")
		.addColumn("C_CHAN_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "渠道模式")
		.addColumn("c_discard_status", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户状态") 
		.build(UpdateType.REQUEST, "58949", "STORY #58949 【乙基金】希望实现产品账户信息与产品基本信息进行关联更新； ", "dev6@vendor.example",
				"2018-11-28"); 
	}
	
	// 账户流水临时表
	private void buildR_C_CP_ACCWATER() throws Exception {
		// C_DATA_TYPE passes false with an empty default, while C_PORT_CODE, C_OPEN_ACC_NO_I and
		// C_CURRENCY_CODE pass false with a single-space default and N_BALANCE with 0. N_DEBIT,
		// N_CREDIT and the two balances are NUMBER(18,2); for example, 10.005 is stored as 10.01.
		// N_ROW_INDEX as NUMBER(18,0) keeps whole row numbers of up to 18 digits. The trade date
		// and time are text columns of 30 and 50 characters.
		tableBuilder.createTempTable("R_C_CP_ACCWATER", "账户流水临时表")
		.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据类型")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
		.addColumn("C_SERIAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "序号")
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "本方账号")
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户名称")
		.addColumn("C_TRADE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "日期")
		.addColumn("N_DEBIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "借方发生")
		.addColumn("N_CREDIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "贷方发生")
		.addColumn("C_CURRENCY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "对方账号")
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "对方账户名称")
		.addColumn("C_ABSTRACT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "摘要")
		.addColumn("C_POSTSCRIPT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附言")
		.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用途")
		.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false,
				"0", "当前余额")
		.addColumn("N_BALANCE_AVAILABLE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用余额")
		.addColumn("C_DATA_IF", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据来源")
		.addColumn("D_T_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易时间")
		.addColumn("N_ROW_INDEX", OraColumnTypeNeedPrecision.NUMBER, 18, 0, true, "", "行序列")
		.build(UpdateType.REQUEST, "56408", "STORY #56408 【乙资产】【优化】网银初始化数据导入时如勾稽不对时需要有报错提示，导入后发现错误可进行重新导入; ", "dev6@vendor.example",
				"2018-11-28");
	}
	
	/**
	 * 词汇缓存数据临时表
	 * @throws Exception 
	 */
	private void buildR_S_DV_VOC() throws Exception {
		// Defaults are quoted SQL string literals, so c_dv_state becomes ENAB and c_auth_org_code
		// becomes [root] when an insert omits them. n_order is NUMBER(3,0), so an order value
		// above 999 is rejected. The two index chains below must run after this build, because
		// each names this table in onTable.
		tableBuilder.createTempTable("R_S_DV_VOC", "词汇缓存数据临时表")
		.addColumn("c_dv_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "词汇代码")
		.addColumn("c_dv_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "词汇名称")
		.addColumn("c_dv_type", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "词汇类型")
		.addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "词汇类型")
		.addColumn("n_order", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false,  "0" , "排序")
		.addColumn("c_dv_state", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ENAB'", "词汇状态")
		.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "")
		.build(UpdateType.REQUEST, "71081", "词汇缓存数据临时表", "dev7@vendor.example","2019-06-03");
		// A unique index on C_DV_CODE means a second row with the same vocabulary code in one
		// population raises a unique-constraint error on insert. Any caller loading vocabulary
		// data must remove duplicate codes first.
		indexBuilder.createUniqueIndex("IDX_S_DV_VOC_R").onTable("R_S_DV_VOC")
		.setColumns("C_DV_CODE").build(UpdateType.REQUEST, "71081", "词汇缓存数据临时表", "dev7@vendor.example", "2019-06-03");
		
		// A plain, non-unique index on C_DV_TYPE, so many rows can share one type while lookups by
		// type can still use the index.
		indexBuilder.createIndex("IDX_S_DV_VOC_R_001")
		.onTable("R_S_DV_VOC")
		.setColumns("C_DV_TYPE")
		.build(UpdateType.REQUEST, "71081", "词汇缓存数据临时表", "dev7@vendor.example", "2019-06-03");
	}
	
	// 账户流水导入临时表
	private void buildR_C_CP_ACCWATER_TEMP() throws Exception {
		// Every column passes true, and numeric columns default to 0 while text columns have no
		// default. D_T_DATE is a real DATE, but D_T_TIME is VARCHAR2(10) text, so date and time
		// are stored separately. C_NOTE allows 2000 characters and C_DC_TYPE only 2. The chain
		// ends with UpdateType.BUG, unlike the REQUEST used for most tables.
		tableBuilder.createTempTable("R_C_CP_ACCWATER_TEMP", "账户流水临时表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "id")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "组合代码")
		.addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "' '")
		.addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "' '")
		.addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "", "' '")
		.addColumn("N_DEBIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "' '")
		.addColumn("N_CREDIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "' '")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("C_OPP_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "' '")
		.addColumn("C_OPP_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "' '")
		.addColumn("C_DC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "' '")
		.addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "' '")
		.addColumn("C_NOTE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "' '")
		.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "' '")
		.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "' '")
		.addColumn("N_BALANCE_AVAL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "' '")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "' '")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "' '")
		.addColumn("D_T_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "' '")
		.addColumn("C_IDEN_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_DATA_IF", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_UNIQUE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "' '")
		.addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "' '")
		.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_IDEN_RELA_CKDQ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
		.build(UpdateType.BUG, "264758", "BUG264758中信银行明细返回重复入库了", "dev8@vendor.example", "2019-07-02");
	
	}
}
