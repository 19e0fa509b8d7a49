package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Defines database tables, their unique or plain indexes, and later column changes,
// each recorded with its module code and change request.
public class UnifypayTableDescImpl  extends BaseStructDesc  {

	/**
	 * Every build method below dereferences these three builders, so all of them must be set
	 * before any build method runs.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;
	@SuppressWarnings("unused")
	private void buildT_D_OD_KEY() throws Exception {
		// C_UPDATE_TIME is text, not DATE. Its pattern yields 19 characters, which fits the
		// 20-character limit.
		tableBuilder.createTable("T_D_OD_KEY","RAS密钥对管理")
		.setModuleCode("socketGuangfa")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","序列号")
		.addColumn("C_APP_MARK",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","应用标识号")
		.addColumn("C_PUB_KEY",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","公钥")
		.addColumn("C_PRI_KEY",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","私钥")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","更新时间yyyy-MM-dd HH:mi:ss")
		.addPrimaryConstraint("PK_D_OD_KEY", "C_IDEN")
		.build(UpdateType.REQUEST, "47043", "客户甲支付平台与客户资金管理系统对接接口,密钥", "developer01@company.example", "2017-10-30")
		;
	}
	@SuppressWarnings("unused")
	private void buildT_C_CP_TRADE_PARAMS() throws Exception {
		tableBuilder.createTable("T_C_CP_TRADE_PARAMS","开基指令生成方式设置")
		.setModuleCode("fundBeginPara")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","序列号")
		.addColumn("C_PARAMS_DEPLOY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","开机参数")
		.addColumn("C_ORG_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","托管行")
		.addColumn("C_TD_CHAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","销售渠道")
		.addColumn("C_PARAMS_NAME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","参数值")
		.addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 500, true , "", "备注")
		.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核状态")

		.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新人")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新时间")
		.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核时间")
		.build(UpdateType.REQUEST, "42283", "【加急】客户乙-开基业务支持“好买”等代销机构交易数据合并生成指令", "developer02@company.example", "2017-11-23")
		;
		// The index names this table, so it has to be built after the table. In an Oracle unique
		// index, rows with all three columns null are not indexed and may repeat. Any row with at
		// least one non-null value must have a distinct combination.
		idxBuilder.createUniqueIndex("IDX_C_CP_TRADE_PARAMS")
		 .onTable("T_C_CP_TRADE_PARAMS")
		 .setColumns("C_PARAMS_DEPLOY,C_ORG_CODE,C_TD_CHAN_CODE")
		.build(UpdateType.REQUEST, "68099", "【客户丙】_开基代销指令制作 ", "developer03@company.example","2019-09-03");
	}
	/**
	 * Each object is recorded as a separate change. The order matters: create the table, then
	 * index it, then alter it.
	 */
	private void buildT_D_OD_EXP_SEQ() throws Exception {
		tableBuilder.createTable("T_D_OD_EXP_SEQ","导出自增序列表")
		.setModuleCode("expconfig")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动id")
		.addColumn("D_DATE",OraColumnTypeNoLength.DATE,true,"","导出日期")
		.addColumn("C_PAY_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型")
		.addColumn("C_FILE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","文件类型：如ASSET")
		.addColumn("C_SEQ_NO",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","导出文件自增长序列号")
		.addPrimaryConstraint("PK_D_OD_EXP_SEQ", "C_IDEN")
		.build(UpdateType.REQUEST, "49349,", "客户丁-支付平台-报表展示需求", "developer03@company.example", "2018-01-18")
		;
		// Allows one sequence number per date, payment type and file type. Two exports that agree
		// on all four values would conflict.
		idxBuilder.createUniqueIndex("IDX_D_OD_EXP_SEQ")
		.onTable("T_D_OD_EXP_SEQ")
		.setColumns("D_DATE,C_PAY_TYPE,C_FILE_TYPE,C_SEQ_NO")
		.build(UpdateType.REQUEST, "49349", "客户丁-支付平台-报表展示需求", "developer03@company.example", "2018-01-18");
		
		
		colBuilder.alterTable("T_D_OD_EXP_SEQ")
		   .modifyColumn("D_DATE", OraColumnTypeNoLength.DATE,true, "")
		   .build(UpdateType.REQUEST, "49349,", "客户丁-支付平台-报表展示需求", "developer02@company.example", "2018-01-29")	;
	}
	/**
	 * 指令推送状态
	 * @throws Exception
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private void buildT_C_CM_WS_STATUS() throws Exception {
		// The primary key is the instruction ID, so each instruction keeps exactly one last-pushed
		// status row, updated in place.
		tableBuilder.createTable("T_C_CM_WS_STATUS", "状态表")
		.setModuleCode("webserviceHaitong")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "指令表指令ID")
		.addColumn("C_SENDSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上次推送指令状态(外部状态)")
		.addColumn("C_SENDTIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上次推送指令时间")
		.addPrimaryConstraint("PK_C_CM_WS_STATUS", "C_IDEN")
		.build(UpdateType.REQUEST, "50893,", "STORY #50893 【客户戊】webservice接口中指令状态推送，已推送的指令状态并已接受对方返回的返回信息，数据不再继续推送", "developer04@company.example", "2018-01-30")
		;	

	}

	/**
	 * 银企直联反馈信息
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private void buildT_C_CM_CLEAR_MGR_MES() throws Exception {
		// Recorded as UpdateType.BUG rather than REQUEST.
		tableBuilder.createTable("T_C_CM_CLEAR_MGR_MES", "银企直联反馈信息")
		.setModuleCode("fastClearMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
		.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "指令号")
		.addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "报文信息")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新时间")
		.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "报文状态")
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "状态：0 成功 1 异常")
		.addPrimaryConstraint("PK_C_CM_CLEAR_MGR_MES", "C_IDEN")
		.build(UpdateType.BUG, "181811", "清算指令发送银企直联报错", "developer05@company.example", "2017-11-28")
		;
		
		// Adding a column with a default makes Oracle fill rows that already exist with that
		// default.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR_MES")
		  .addColumn("C_SENDTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "用来区分指令发送插入日志和划款确认插入日志")
		  .build(UpdateType.REQUEST, "63281", "TA清算指令批量发送卡死，需要进行性能优化", "developer06@company.example", "2018-02-07");
	}
	/**
	 * 账户查询明细规则
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	private void buildT_C_CP_FREQUENCY() throws Exception {
		tableBuilder.createTable("T_C_CP_FREQUENCY","账户查询策略表")
		.setModuleCode("zhcxYeMxMgr")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动id")
		.addColumn("C_ORG_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","机构代码")
		.addColumn("C_BUS_TYPE",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","业务类型 取电子对账参数的业务类型")
		.addColumn("C_COMM_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","通讯类型 取电子对账参数的通讯类型")
		.addColumn("N_DAY",OraColunmnTypeOnlyLength.NUMBER,3,false,"0","查询天数")
		.addColumn("N_SAME_ACC_FREQUENCY",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","相同账户查询频率")
		.addColumn("N_DIFF_ACC_FREQUENCY",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","不同账户查询频率")
		.addColumn("N_Historical_cycle",OraColunmnTypeOnlyLength.NUMBER,3,false,"0","调用历史周期")
		.addColumn("C_HISTORY_DATE",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","历史数据覆盖")
		.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,3,true,"","审核状态")
		.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新人")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新时间")
		.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核时间")
		.addPrimaryConstraint("PK_C_CP_FREQUENCY", "C_IDEN")
		.build(UpdateType.REQUEST, "45353,", "客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用", "developer04@company.example", "2018-01-30");
		// Allows at most one strategy per organization, business type and communication type.
		idxBuilder.createUniqueIndex("IDX_C_CP_FREQUENCY")
		 .onTable("T_C_CP_FREQUENCY")
		 .setColumns("C_ORG_CODE,C_BUS_TYPE,c_comm_type")
		.build(UpdateType.REQUEST,"45353","客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用","developer04@company.example","2018-01-30")		;
		// This column is nullable and has no default, so rows that already exist get NULL here.
		colBuilder.alterTable("T_C_CP_FREQUENCY")
		  .addColumn("C_ER_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2,100 , true, "","电子对账参数的c_iden")
		  .build(UpdateType.REQUEST,"45353","客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用","developer03@company.example","2018-02-07");
	}
	@SuppressWarnings("unused")
	private void buildT_C_CM_MONITOR_ORD_WACTOR() throws Exception {
		tableBuilder.createTable("T_C_CM_MONITOR_ORD_WACTOR", "监控结果数据表")
				.setModuleCode("jkResultsMgr").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
				.addColumn("C_WACTOR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水ID")
				.addColumn("C_IDEN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID类型（ORD：指令ID、WACTOR：流水ID）")
				.addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建日期")
				.addPrimaryConstraint("PK_C_CM_MONITOR_ORD_WACTOR", "C_IDEN")				
				.build(UpdateType.REQUEST, "44521,", "STORY #44521 【客户庚】3期需求-新增监控指令和流水的展示界面", "developer02@company.example","2018-02-07")
				;
		// A plain index, so repeated combinations of instruction, flow and ID type are allowed.
		idxBuilder.createIndex("IDX_C_CM_MONITOR_ORD_WACTOR")
		.onTable("T_C_CM_MONITOR_ORD_WACTOR")
		.setColumns("C_MGR_IDEN, C_WACTOR_IDEN, C_IDEN_TYPE")
		.build(UpdateType.REQUEST, "44521,", "STORY #44521 【客户庚】3期需求-新增监控指令和流水的展示界面", "developer02@company.example", "2018-02-07");
	}
	@SuppressWarnings("unused")
	private void buildT_C_CM_MGR_APPROVE_LOG() throws Exception {
		tableBuilder.createTable("T_C_CM_MGR_APPROVE_LOG","指令流程历史记录表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN",		 OraColunmnTypeOnlyLength.VARCHAR2		,30  ,false,"", "自动id")
		.addColumn("C_IDEN_RELA",    OraColunmnTypeOnlyLength.VARCHAR2	, 2000	,false,"", "关联指令ID")
		.addColumn("C_APPROVE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false,"", "操作类型")
		.addColumn("C_APPROVE_USER", OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false,"", "操作人(取系统当前登录人)")
		.addColumn("C_APPROVE_MSG",  OraColunmnTypeOnlyLength.VARCHAR2		, 2000	,false ,"' '", "操作意见")
		.addColumn("C_TIME",         OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false ,"' '", "操作时间(取系统操作时间)")
		.addColumn("C_NODE",         OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false, "", "操作环节（流程环节）")
		.addPrimaryConstraint("PK_C_CM_MGR_APPROVE_LOG","C_IDEN")
		.build(UpdateType.REQUEST, "410792,", "代码开发-【产品优化】集中管理指令经办、复核、通过、退回、作废等操作的时间、原因、操作人等审批流程记录", "developer07@company.example","2018-03-09")
		;
		// Non-unique, because several log rows share the same related instruction ID.
		idxBuilder.createIndex("IDX_C_CM_MGR_APPROVE_LOG")
		.onTable("T_C_CM_MGR_APPROVE_LOG")
		.setColumns("C_IDEN_RELA")
		.build(UpdateType.REQUEST, "52123", "STORY #52123\u00a0【产品优化】指令复核退回、审批退回时需必填退回原因", "developer07@company.example", "2018-03-09");
		
	}
}
