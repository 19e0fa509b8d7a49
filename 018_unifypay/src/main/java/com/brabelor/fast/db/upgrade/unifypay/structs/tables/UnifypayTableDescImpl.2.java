package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Both builders start as null and every build method calls them directly, so each one must be
 * assigned before any of those methods runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
	//表构建器
	private TableBuilder tableBuilder = null;
	
	//索引构建器
	private IndexBuilder idxBuilder = null;
	
	/**
	 * Declares T_PAY_SER_RELA and, as a separate entry, its index on C_SERIAL_NO.
	 */
	private void buildT_PAY_SER_RELA()throws Exception{
		// Every column passes false as the fourth argument, the same value the key column uses, so
		// all are treated as required. The "' '" default is a one-space SQL literal, because
		// Oracle stores a zero-length string as NULL.
		tableBuilder.createTable("T_PAY_SER_RELA", "指令ID深证通序号关联表")
			.setModuleCode("PAYZHZLMGR")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
			.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "编号")
			.addColumn("C_ORD_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "指令ID")
			.addColumn("C_SER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "数据类型")
			.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "机构代码")
			.build(UpdateType.REQUEST, "70100", "70100 V1.20.4.7-示例客户电子指令指令支持 ", "dev.one@vendor.example", "2019-05-07");
		
		// This is the table's only index. It is built after the table it names and under its own
		// update entry, so it can be changed or reapplied without touching the table definition.
		idxBuilder.createIndex("IDX_PAY_SER_RELA").onTable("T_PAY_SER_RELA")
				.setColumns("C_SERIAL_NO")
				.build(UpdateType.BUG, "326845", "BUG #326845 300.7 sql查询很慢", "dev.two@vendor.example", "2020-07-28");		
	}
	

	/**
	 * Declares T_PAY_P_BI_ATTACHMENTTYPE.
	 */
	private void BUILDT_PAY_P_BI_ATTACHMENTTYPE() throws Exception {
		// Shares its description, module code and column names with T_PAY_P_BI_ATTATYPE below.
		// Here C_ATTACHMENT_NAME is only 50 wide, and the type codes, N_COPIES and the two flags
		// are required.
		tableBuilder.createTable("T_PAY_P_BI_ATTACHMENTTYPE", "用印类型信息表").setModuleCode("attmenttype")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
		.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
		.addColumn("C_ATTACHMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件ID")
		.addColumn("C_ATTACHMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "附件文件名")
		.addColumn("C_ONELEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型")
		.addColumn("C_ONELEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型编码")
		.addColumn("C_TWOLEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型")
		.addColumn("C_TWOLEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型编码")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
		.addColumn("N_COPIES", OraColunmnTypeOnlyLength.NUMBER, 5, false, "", "份数")
		.addColumn("C_ISNEEDSEAL", OraColunmnTypeOnlyLength.CHAR, 1, false, "", "是否电子用印")
		.addColumn("C_ISNEEDBARCODE", OraColunmnTypeOnlyLength.CHAR, 1, false, "", "使用条形码")
		.addColumn("C_OTHERMEMO", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "其他说明")
		.addPrimaryConstraint("PK_PAY_P_BI_ATTACHMENTTYPE", "C_IDEN")
		.build(UpdateType.REQUEST, "60277", "用印类型信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/**
	 * 用印主体信息表
	 *
	 */
	private void BUILDT_PAY_P_BI_SEALINFO() throws Exception {
		// Rows point to an attachment type through C_ATTACHMENTTYPE_ID. No foreign key is
		// declared, so this table never enforces the link.
		tableBuilder.createTable("T_PAY_P_BI_SEALINFO", "用印主体信息表").setModuleCode("sealInfo")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_ATTACHMENTTYPE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "用印类型ID")
				.addColumn("C_SUBJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "印章主体")
				.addColumn("C_SUBJECTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "印章主体编码")
				.addColumn("C_TYPENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "印章类型")
				.addColumn("C_TYPECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "印章类型编码")
				.addColumn("C_CORPORATIONVERSENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "法人章名称")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("N_SEALCOUNT", OraColunmnTypeOnlyLength.NUMBER, 5, false, "", "用印次数")
				.addPrimaryConstraint("PK_PAY_P_BI_SEALINFO", "C_IDEN")
				.build(UpdateType.REQUEST, "60277", "用印主体信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/**
	 * 用印类型信息表
	 *
	 */
	private void BUILDT_PAY_P_BI_ATTATYPE() throws Exception {
		// Same columns as T_PAY_P_BI_ATTACHMENTTYPE, with C_ATTACHMENT_NAME widened to 200. The
		// type codes, N_COPIES, C_ISNEEDSEAL and C_ISNEEDBARCODE may be null here.
		tableBuilder.createTable("T_PAY_P_BI_ATTATYPE", "用印类型信息表").setModuleCode("attmenttype")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
				.addColumn("C_ATTACHMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件ID")
				.addColumn("C_ATTACHMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "附件文件名")
				.addColumn("C_ONELEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型")
				.addColumn("C_ONELEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "一级类型编码")
				.addColumn("C_TWOLEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型")
				.addColumn("C_TWOLEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "二级类型编码")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("N_COPIES", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "份数")
				.addColumn("C_ISNEEDSEAL", OraColunmnTypeOnlyLength.CHAR, 1, true, "", "是否电子用印")
				.addColumn("C_ISNEEDBARCODE", OraColunmnTypeOnlyLength.CHAR, 1, true, "", "使用条形码")
				.addColumn("C_OTHERMEMO", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "其他说明")
				.addPrimaryConstraint("PK_PAY_P_BI_ATTATYPE", "C_IDEN")
				.build(UpdateType.REQUEST, "60277", "用印类型信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/********************************************************************************************
	 * 中债登交割状态信息表
	 *
	 *******************************************************************************************/
	private void buildT_D_AC_TRADE_ZZD() throws Exception {
		// NUMBER(18,4) columns hold up to 14 integer digits and 4 decimals, so the largest value
		// is 99999999999999.9999. A required date column defaults to 1900-01-01 when no date is
		// given. That works because Oracle's to_timestamp accepts '-' in the input where the
		// format has '/'. C_IDEN is 50 wide here, not 30 as in the other tables, and nearly every
		// descriptive column may be null.
		tableBuilder.createTable("T_D_AC_TRADE_ZZD", "中债登交割状态信息表").setModuleCode("DVPMgr")
				//自动ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自动ID")
				//交易类型
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易类型")
				//业务类型
				.addColumn("C_DV_TYPE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "业务类型")
				//组合代码
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "组合代码")
				//证券代码
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "证券代码")
				//交易方式
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易方式")
				//证券品种
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "证券品种")
				//交易市场
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
				//结算机构
				.addColumn("C_SETT_ORG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结算机构")

				//交易币种
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易币种")
				//交易平台
				.addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易平台")
				//交易属性
				.addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易属性")

				//发行方式
				.addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "发行方式")
				//投资分类
				.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "投资分类")
				//股东账户
				.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "股东账户")
				//业务日期
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "业务日期")
				//成交数量
				.addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交数量")
				//成交价格
				.addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成交价格")
				//收益
				.addColumn("N_INCOME", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "收益")
				//成交金额
				.addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成交金额")
				//首期结算日期
				.addColumn("D_SETT_FIRST", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "首期结算日期")
				//首期结算现金账户
				.addColumn("C_CA_CODE_SETT_FIRST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '",
						"首期结算现金账户")
				//首期证券清算款
				.addColumn("N_SETT_MONEY_FIRST", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0",
						"首期证券清算款")
				//到期证券清算款
				.addColumn("N_SETT_MONEY_DUE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0",
						"到期证券清算款")
				//到期结算日期
				.addColumn("D_SETT_DUE", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "到期结算日期")
				//到期结算现金账户
				.addColumn("C_CA_CODE_SETT_DUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '",
						"到期结算现金账户")
				//实际结算日期
				.addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "实际结算日期")
				//交易资金状态
				.addColumn("C_ASSET_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资金状态")
				//交易合同状态
				.addColumn("C_CONT_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "合同状态")
				//交易付券状态
				.addColumn("C_WITHDRAWL_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付券方状态")
				//交易收券状态
				.addColumn("C_PAYMENT_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收券方状态")
				//冻结状态描述
				.addColumn("C_FROZ_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "冻结状态描述")
				//指令状态描述
				.addColumn("C_ORDER_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令状态描述")
				//成交编号
				.addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "成交编号")
				//接口代码
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
				.addPrimaryConstraint("PK_D_AC_TRADE_ZZD", "C_IDEN")

				.build(UpdateType.REQUEST, "38027", "中债登状态数据表", "dev.four@vendor.example", "201702-27");


	}

}
