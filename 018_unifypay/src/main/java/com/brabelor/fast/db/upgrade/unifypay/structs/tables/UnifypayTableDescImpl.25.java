package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the tables, columns and indexes of this module through the shared builders. Each build
 * call tags the change with an update type and a description.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * The three builders start out null, and every build method dereferences them. They must be
	 * assigned before any build method runs, or that method throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;

	/**
	 * Creates the audit result table and then adds the difference column. The two steps must stay
	 * in this order.
	 */
	private void buildT_D_OD_SZJZ_JH() throws Exception {
		// NUMBER(22,4) allows 18 digits before the decimal point and 4 after; for example,
		// 123456789012345678.1234 is the widest value that fits. The NUMBER(18,4) tax columns
		// below allow 14 digits before the point. N_ADJUST, as NUMBER(3,0), holds whole days from
		// -999 to 999.
		tableBuilder.createTable("T_D_OD_SZJZ_JH", "稽核结果")
				.setModuleCode("webserviceHuatai")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
				.addColumn("C_IE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "收支项目")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "业务日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易货币")
				.addColumn("N_MONEY_REC", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "应收金额")
				.addColumn("N_MONEY_ACC", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "到账金额")
				.addColumn("D_TRADE_YSS", OraColumnTypeNoLength.DATE, true, "", "应收开始日期")
				.addColumn("D_TRADE_YSE", OraColumnTypeNoLength.DATE, true, "", "应收结束日期")
				.addColumn("N_MONEY_COP", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "应付金额")
				.addColumn("N_MONEY_PAY", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "支付金额")
				.addColumn("D_TRADE_YFS", OraColumnTypeNoLength.DATE, true, "", "应付开始日期")
				.addColumn("D_TRADE_YFE", OraColumnTypeNoLength.DATE, true, "", "应付结束日期")
				.addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "现金账户代码")
				.addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
				.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
				.addColumn("C_YWBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务编号")
				.addColumn("C_RKZH", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "入款账号")
				.addColumn("C_RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号名称")
				.addColumn("C_RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号开户行")
				.addColumn("C_RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号开户行联行号")
				.addColumn("D_HKRQ", OraColumnTypeNoLength.DATE, true, "", "划款日期")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "划款用途")
				.addColumn("C_ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "指令流水号注")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
				.addColumn("HSFS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算方式")
				.addColumn("C_RKZHDEZFH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行大额支付号")
				.addColumn("C_HSFS",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核算方式")
				.addColumn("C_DV_ACT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算方法")
				.addColumn("DOCUMENTID", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "附件id")
				.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易品种")
				.addColumn("SFBB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否保本")
				.addColumn("JYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易类型")
				.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "税金金额")
				.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "抵扣金额")
				.addColumn("ZSLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "征税类型")
				.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "应交税利息")
				.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "不交税利息")
				.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "城建附加税金额")
				.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "教育附加税金额")
				.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "地方教育附加税金额")
				.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "堤围防护附加税金额")
				.addColumn("YWDH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务单号")
				.addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "附件名称")
				.addColumn("N_JHJG", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "0/1   0 代表通过  1 代表不通过")
				.addColumn("C_JHXX", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "稽核说明")
				.build(UpdateType.REQUEST, "49896", "非标增值税指令稽核需求", "developer1@company.example", "2017-12-20");

		// This runs after createTable on purpose, because it alters a table that must already
		// exist. N_JHCE is added this way, not in the column list above. It is nullable and
		// declared with default 0, so existing rows need no value.
		colBuilder.alterTable("T_D_OD_SZJZ_JH")
		 .addColumn("N_JHCE",OraColumnTypeNeedPrecision.NUMBER,18,4,true,"0","稽核差额")
		 .build(UpdateType.REQUEST, "58136", "合并【支付平台】增值税稽核界面增加稽核差额列（自主开发）", "developer2@company.example", "2018-07-25");
	}

	/**
	 * FLLX and N_FL are not null, so every rate row must name its type and carry a value with at
	 * most 4 decimal places.
	 */
	private void buildT_S_ZZSFL_CFG() throws Exception {
		tableBuilder.createTable("T_S_ZZSFL_CFG", "费率设置")
				.setModuleCode("webserviceHuatai")
				.addColumn("FLLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费率类型")
				.addColumn("N_FL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "", "费率")
				.addColumn("C_SM", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "税名")
				.build(UpdateType.REQUEST, "50531", "增值税税金稽核(自主开发)", "developer1@company.example", "2017-12-22");

	}

	/**
	 * DQDFSF and ZRSF are NUMBER(1,0) and not null, so each row carries a single-digit flag. The
	 * column comments define it as 0 or 1.
	 */
	private void buildT_S_ZZSYSGX_CFG() throws Exception {
		tableBuilder.createTable("T_S_ZZSYSGX_CFG", "增值税应税关系配置表")
				.setModuleCode("webserviceHuatai")
				.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易品种")
				.addColumn("DQDFSF", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "0：不应税   1：应税")
				.addColumn("ZRSF", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "0：不应税   1：应税")
				.build(UpdateType.REQUEST, "50531", "增值税税金稽核(自主开发)", "developer1@company.example", "2017-12-22");
	}

	/**
	 * The primary key on C_IDEN rejects duplicate and null identifiers. Every log writer must
	 * therefore supply a unique C_IDEN.
	 */
	private void buildT_C_CM_BIZ_LOG() throws Exception {
		tableBuilder.createTable("T_C_CM_BIZ_LOG", "业务日志管理")
				.setModuleCode("bizLog")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "序列号")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流水号")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "组合代码")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口文件类型：如1241")
				.addColumn("C_ASPECT_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "方向标识：如应用系统->支付平台")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "结果返回时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "结果状态：0-成功，1-失败")
				.addColumn("C_MESSAGE", OraColumnTypeNoLength.CLOB, true, "", "报文文件")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "失败原因")
				.addColumn("C_CHANNEL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "通道类型：CHAN_SZT - 深圳通")
				.addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行")
				.addColumn("C_APP_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "应用标识")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "IP地址")
				.addColumn("C_SAFE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "硬盘序列号")
				.addColumn("C_MGR_ORIGIN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令来源")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注,日志平台的日志内容")
				.addColumn("C_OPERATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
				.addColumn("C_OPERATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
				.addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "模板代码")
				.addPrimaryConstraint("PK_C_CM_BIZ_LOG", "C_IDEN")
				.build(UpdateType.REQUEST, "STORY47844","示例客户支付平台升级，深证通实时日志平台", "developer3@company.example", "2017-10-30");

		// This must follow the createTable for T_C_CM_BIZ_LOG. It sets C_FILE_TYPE to
		// VARCHAR2(50), nullable, with an empty default.
		colBuilder.alterTable("T_C_CM_BIZ_LOG")
				.modifyColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
				.build(UpdateType.REQUEST, "66008 ,", "样例客户-支付平台-报表展示需求", "developer4@company.example", "2019-01-29");
		// A function-based index: the database uses it only when a query filters on exactly
		// SUBSTR(C_TIMESTMP,1,10). A filter on C_TIMESTMP alone, or on a different substring,
		// cannot use it. C_TIMESTMP is VARCHAR2, so the ten-character prefix is compared as text,
		// not as a date.
		idxBuilder.createIndex("IDX_C_CM_BIZ_LOG_01").onTable("T_C_CM_BIZ_LOG")
				.setColumns("SUBSTR(C_TIMESTMP,1,10)")
				.build(UpdateType.BUG,"1","增加索引，提高查询效率","developer5@company.example","2020-09-17");
	}

	/**
	 * N_OPER_STATE and N_SYS_TYPE are NUMBER(10) with no scale, so they store whole numbers of up
	 * to 10 digits. C_FILE_TYPE is limited to 4 characters. C_IDEN is the primary key, as in
	 * T_C_CM_BIZ_LOG.
	 */
	private void buildT_C_CM_P2PHEADINFO() throws Exception {
		tableBuilder.createTable("T_C_CM_P2PHEADINFO", "报文头信息管理")
				.setModuleCode("socketGuangfa")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "序列号")
				.addColumn("C_TRIPLE_DES", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "加密数据的key")
				.addColumn("C_IV", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "加密块的初始化向量")
				.addColumn("C_APPCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "客户端标示")
				.addColumn("N_OPER_STATE", OraColunmnTypeOnlyLength.NUMBER,10, true, "", "操作状态;如：0：报文数据")
				.addColumn("N_SYS_TYPE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "系统类型")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,4, true, "", "文件类型")
				.addColumn("C_CHANNEL_PARAM", OraColumnTypeNoLength.CLOB, true, "", "通道参数")
				.addColumn("N_CHANNEL_TYPE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "", "通道类型：CHAN_SZT - 深圳通")
				.addColumn("C_OPER_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作人")
				.addColumn("C_OPER_PASS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "密码")
				.addColumn("C_OPER_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
				.addColumn("C_DATA_FORMAT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据格式")
				.addColumn("C_SEND_MSG", OraColumnTypeNoLength.CLOB, true, "", "报文内容")
				.addColumn("C_SECURITY_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "IP+硬盘序列号")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令编号")
				.addPrimaryConstraint("PK_C_CM_P2PHEADINFO", "C_IDEN")
				.build(UpdateType.REQUEST, "47043", "示例客户支付平台与客户资金管理系统对接接口", "developer6@company.example", "2017-10-30");
	}

}
