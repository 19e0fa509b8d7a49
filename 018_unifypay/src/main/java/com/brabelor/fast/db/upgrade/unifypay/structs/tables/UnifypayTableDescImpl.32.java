package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private builder methods that define database tables and their indexes, using the
// shared table and index builders declared here.
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * Shared by every table method below. It starts as null, so it must be assigned before any
	 * build method runs.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Used only for indexes declared apart from a table chain. It must also be assigned before
	 * use.
	 */
	private IndexBuilder idxBuilder = null;

	
	/**
	 * Defines the T_C_CP_HSWATER table with its key and port/date index. Any builder failure
	 * propagates as Exception.
	 */
	private void buildT_C_CP_HSWATER() throws Exception {
		// Only C_IDEN, C_PORT_CODE and D_DATE reject nulls. C_IDEN is the primary key, and the
		// index covers the two other required columns in port-then-date order. NUMBER 18,2 keeps
		// 16 integer digits and 2 decimals, up to 9999999999999999.99. NUMBER 3,0 caps
		// N_CHECK_STATE at 999. Update and check times are VARCHAR2, so they compare as text, not
		// as dates.
		tableBuilder.createTable("T_C_CP_HSWATER", "核算明细表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "", "清算日期/发生日期")
				.addColumn("C_PROJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "项目名称")
				.addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送序列")
				.addColumn("C_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
				.addColumn("N_YBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "昨日余额")
				.addColumn("N_DEBITBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "借方发生额")
				.addColumn("N_CREDITBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "贷方发生额")
				.addColumn("N_AVAILABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用余额")
				.addColumn("N_TBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "今日余额")
				.addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "摘要")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附言")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用途")
				.addColumn("C_MARKET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
				.addColumn("C_SPLIT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "拆分类型")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_OPRTCD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作类型")
				.addColumn("C_HSCX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "HSJY:核算交易 HSTC:核算头寸")
				.addColumn("C_BUSCOD", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "业务代码")
				.addColumn("C_BUSNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "业务名称")
				.addColumn("C_ACCNBR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "托管银行账号")
				.addColumn("C_ACCNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "账户名称")
				.addColumn("C_ACCADR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "账户开户地")
				.addColumn("C_BOKDIR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交易方向C-收款 D-出款")
				.addColumn("N_TRSAMT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "发生金额")
				.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "银行头寸")
				.addColumn("C_PRDCOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资产代码")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "头寸类型")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
				.addPrimaryConstraint("PK_C_CP_HSWATER", "C_IDEN")
				.createIndex("IDX_C_CP_HSWATER","C_PORT_CODE,D_DATE")
				.build(UpdateType.REQUEST, "67631", "新增农行和浦发银行接口模板对接账户交易明细信息", "developer.a@corp.example", "2019-02-27");
	}

	/**
	 * Defines T_D_OS_SHGH with every column nullable, and with no key or index.
	 */
	private void buildT_D_OS_SHGH() throws Exception {
		// NUMBER 18,4 leaves 14 integer digits and 4 decimals. The block from C_PATH to C_DESC
		// matches the one in T_D_OS_SZHB, so a change to one usually belongs in both.
		tableBuilder.createTable("T_D_OS_SHGH", "")
				.addColumn("GDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("GDXM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("BCRQ", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("GSDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("CJSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("BCYE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("SBSJ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("CJSJ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("CJJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("CJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("SQBH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("BS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("MJBH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_BUSINESS", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_BS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "", "", "");
	}

	/**
	 * Defines T_D_OS_SZHB with every column nullable, and with no key or index. Duplicate rows are
	 * accepted.
	 */
	private void buildT_D_OS_SZHB() throws Exception {
		// The trailing C_PATH to C_DESC columns mirror T_D_OS_SHGH. Here C_YWLB and C_JYLB stand
		// where that table has C_SEC_BS.
		tableBuilder.createTable("T_D_OS_SZHB", "")
				.addColumn("HBCJHM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBHTXH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("HBGDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBCJSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("HBCJJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("HBDFXW", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBDFGD", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBCJSJ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBCJRQ", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("HBYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBCDYY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBMARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBBYBZ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_BUSINESS", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_YWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_JYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "", "", "");
	}
	/**
	 * Defines FAXSTAT under module code FAX, with one index on ord_no.
	 */
	private void buildFAXSTAT() throws Exception {
		// The module code is set before the columns, as in the other module-tagged table. The six
		// NUMBER 10,0 counters are NOT NULL with no default, so every insert must supply them.
		// Each holds up to 9,999,999,999. ord_no is nullable, so rows with a null ord_no have no
		// entry in IDX_FAXSTAT.
		tableBuilder.createTable("FAXSTAT", "EastFax传真状态表")
				.setModuleCode("FAX")
				.addColumn("send_account", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送者账号")
				.addColumn("send_begin", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送时间")
				.addColumn("retry_time", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "重发次数")
				.addColumn("total_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "传真总页数")
				.addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "传真发送结果")
				.addColumn("ord_no", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "传真任务流水号")
				.addColumn("recv_index", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "接收者序号")
				.addColumn("recv_number", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "接收者传真号码")
				.addColumn("recv_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接收者姓名")
				.addColumn("recv_company", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接收者公司名称")
				.addColumn("send_cnt", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "发送次数")
				.addColumn("sended_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "已发送的传真页数")
				.createIndex("IDX_FAXSTAT","ord_no")
				.build(UpdateType.REQUEST, "40718", "新建", "developer.b@corp.example", "2017-09-07");
	}
	
	/**
	 * Defines T_C_CP_ACCRIGHTS_REL with no key or index.
	 */
	private void buildT_C_CP_ACCRIGHTS_REL() throws Exception {
		// Every column is nullable and there is no primary key, so several rows may share a
		// C_IDEN. N_CHECK_STATE is a VARCHAR2 of 10 here, so its values compare as text.
		tableBuilder.createTable("T_C_CP_ACCRIGHTS_REL", "")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_ACC_REL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.build(UpdateType.REQUEST, "70282","","","");
	}
	
	/**
	 * Defines T_C_CP_MGRWARN_INFO under module code zhzlMgr, then adds a separate unique index
	 * over its warning fields.
	 */
	private void buildT_C_CP_MGRWARN_INFO() throws Exception {
		// C_IDEN, C_NODE, C_WARN_LEVEL and C_WARN_TIME are required, and C_IDEN is the primary
		// key. C_WARN_COUNT is text, so counts sort as strings; for example, "10" sorts before
		// "9".
		tableBuilder.createTable("T_C_CP_MGRWARN_INFO", "指令预警信息表").setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "预警环节")
				.addColumn("C_WARN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "预警类型(指令、批量、DVP等)")
				.addColumn("C_WARN_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "预警级别")
				.addColumn("C_WARN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预警日期")
				.addColumn("C_WARN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "预警时间")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
				.addColumn("C_WARN_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预警数量")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作时间")
				.addPrimaryConstraint("PK_C_CP_MGRWARN_INFO", "C_IDEN")
				.build(UpdateType.REQUEST, "54943", "STORY #54943 【产品优化】划款指令监控大屏", "developer.c@corp.example", "2019-07-03");
		// Runs after the table build because the index names T_C_CP_MGRWARN_INFO. C_NODE and
		// C_WARN_LEVEL are NOT NULL, so every row gets an index entry. Two rows with equal
		// non-null values and nulls in the same nullable columns therefore still collide on
		// insert.
		idxBuilder.createUniqueIndex("IDX_C_CP_MGRWARN_INFO").onTable("T_C_CP_MGRWARN_INFO")
		        .setColumns("C_NODE,C_WARN_TYPE,C_WARN_LEVEL,C_WARN_DATE, C_PORT_CODE, C_WARN_COUNT")
		        .build(UpdateType.REQUEST, "54943", "STORY #54943 【产品优化】划款指令监控大屏", "developer.c@corp.example", "2019-07-08");
	}
}
