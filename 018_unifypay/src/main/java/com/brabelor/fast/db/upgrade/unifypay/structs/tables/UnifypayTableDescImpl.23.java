package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.CLOB;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

// Table descriptions; includes the clearing-instruction management table and the column
// and index updates applied to it.
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * All three builders start null and are dereferenced in buildT_C_CM_CLEAR_MGR. They must be
	 * assigned before it runs, or it throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;

	/**
	 * Keep createTable first. Every later step alters or indexes T_C_CM_CLEAR_MGR, and that table
	 * has to exist first. Failures from any builder step propagate as Exception and stop the
	 * remaining steps.
	 */
	private void buildT_C_CM_CLEAR_MGR() throws Exception{
		// Defaults are SQL literal text, so a single-space default is written "' '" with its
		// quotes, and "'TA资金清算'" likewise. For NUMBER two sizes follow the type, precision then
		// scale: N_ORD_MONEY at 18 and 4 holds 14 digits before the point and 4 after, e.g.
		// 12345678901234.5678. CEX_AMT at 22 and 2 allows 20 and 2. N_CHECK_STATE at 3 and 0 holds
		// whole numbers up to 999. DATE and CLOB take no length.
		tableBuilder.createTable("T_C_CM_CLEAR_MGR", "清算指令管理")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", VARCHAR2,30, false, "", "自动id")
				.addColumn("C_PORT_CODE", VARCHAR2, 20, true, "' '", "组合代码")
				.addColumn("D_ORD", DATE, false, "", "指令编号")
				.addColumn("C_ORD_TIME", VARCHAR2, 20, true, "", "指令时间")
				.addColumn("D_PAY", DATE, false, "", "付款日期")
				.addColumn("C_PAY_TIME", VARCHAR2, 20, true, "", "付款时间")
				.addColumn("C_PAY_TYPE", VARCHAR2, 20, true, "", "款项类型")
				.addColumn("D_SETT", DATE, false, "", "到账日期")
				.addColumn("C_SETT_TIME", VARCHAR2, 20, true, "", "到账时间")
				.addColumn("N_ORD_MONEY", NUMBER, 18, 4, false, "", "指令金额(本方)")
				.addColumn("C_OPEN_ADDR", VARCHAR2, 100, false, "' '", "对方账户开户行")
				.addColumn("C_OPEN_ACC_NO", VARCHAR2, 100, false, "' '", "对方账户账号")
				.addColumn("C_OPEN_ACC_NAME", VARCHAR2, 100, false, "' '", "对方账户名称")
				.addColumn("C_DC_CODE_I", VARCHAR2, 20, true, "", "本方币种")
				.addColumn("C_OPEN_ADDR_I", VARCHAR2, 100, false, "", "本方账户开户行地址")
				.addColumn("C_OPEN_ACC_NO_I", VARCHAR2, 100, false, "", "本方账户账号")
				.addColumn("C_OPEN_ACC_NAME_I", VARCHAR2, 100, false, "", "本方账户名称")
				.addColumn("C_DC_CODE", VARCHAR2, 20, false, "", "对方币种")
				.addColumn("C_USAGE", VARCHAR2, 200, true, "", "用途")
				.addColumn("C_DESC", VARCHAR2, 200, true, "", "备注")
				.addColumn("C_DV_ORD_TYPE", VARCHAR2, 20, false, "", "指令类型")
				.addColumn("C_DV_SEND_STATE", VARCHAR2, 20, false, "' '", "发送状态")
				.addColumn("C_SEND_TIME", VARCHAR2, 20, true, "", "发送时间")
				.addColumn("N_CHECK_STATE", NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_CREATE_BY", VARCHAR2, 20, true, "' '", "审核人")
				.addColumn("C_CREATE_TIME", VARCHAR2, 20,false, "' '", "经办人")
				.addColumn("C_UPDATE_BY", VARCHAR2, 20, true, "", "经办时间")
				.addColumn("C_UPDATE_TIME", VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_REVIEW_BY", VARCHAR2, 20, true, "", "复核人")
				.addColumn("C_REVIEW_TIME", VARCHAR2, 20, true, "", "复核时间")
				.addColumn("C_URG_LEVEL", VARCHAR2, 10, true, "", "紧急程度")
				.addColumn("C_DATA_IDF", VARCHAR2, 20, true, "'TA资金清算'", "数据源")
				.addColumn("C_ORG_STATE", VARCHAR2, 10, true, "", "指令状态")
				.addColumn("C_IDEN_SUB", VARCHAR2, 30, true, "", "主指令id")
				.addColumn("C_BACK_INFO", VARCHAR2, 200, true, "", "作废原因")
				.addColumn("C_DV_SEND_WAY", VARCHAR2, 20, true, "", "发送方式")
				.addColumn("FLOWSTATE", VARCHAR2, 50, false, "", "流程状态")
				.addColumn("C_SERIAL_NO", VARCHAR2, 50, true, "", "业务流水号(对接银行用)")
				.addColumn("C_PAYACC_NO2", VARCHAR2, 50, true, "", "付款方电子联行号")
				.addColumn("C_OPEN_BANKADDR", VARCHAR2, 1000, true, "", "收款方开户行地址")
				.addColumn("C_OPEN_BANKADDR_I", VARCHAR2, 1000, true, "", "付款方开户行地址")
				.addColumn("C_PUBLIC_PRIVATE_STATE", VARCHAR2, 20, true, "", "对公对私标识")
				.addColumn("C_SAMEBANK", VARCHAR2, 20, true, "", "同行、跨行")
				.addColumn("C_SAMECITY", VARCHAR2, 20, true, "", "同城、异地")
				.addColumn("C_BANK_ID", VARCHAR2, 50, true, "", "直连银行")
				.addColumn("D_PAY_REC", DATE, true, "", "付款日")
				.addColumn("C_SUM_UQID", VARCHAR2, 50, true, "", "划拨单唯一编码（父）")
				.addColumn("C_REC_ASSO_BANK_NUM", VARCHAR2, 50, true, "", "收款方联行号")
				.addColumn("C_REC_ID_CODE", VARCHAR2, 50, true, "", "收款方身份证号")
				.addColumn("C_REC_PROVINCE", VARCHAR2, 50, true, "", "收款方省份")
				.addColumn("C_REC_CITY", VARCHAR2, 50, true, "", "收款方城市")
				.addColumn("C_REC_NUM", VARCHAR2, 20, true, "", "付款账户编码")
				.addColumn("C_PAY_NUM", VARCHAR2, 20, true, "", "收款账户编号")
				.addColumn("C_PAY_PROVINCE", VARCHAR2, 50, true, "", "付款方省份")
				.addColumn("C_PAY_CITY", VARCHAR2, 50, true, "", "付款方城市")
				.addColumn("C_INTER_ID", VARCHAR2, 50, true, "", "接口标记")
				.addColumn("C_FEE_ACC", VARCHAR2, 50, true, "", "手续费账号")
				.addColumn("C_COMMAND_TYPE", VARCHAR2, 3, true, "", "指令格式")
				.addColumn("C_DATA_TYPE", VARCHAR2, 3, true, "", "数据类型")
				.addColumn("C_TRADE_TYPE", VARCHAR2, 200, true, "", "交易类型（认申赎转 取TA清算）")
				.addColumn("C_TRANS_ACCOUNT", VARCHAR2, 50, true, "", "交易账号")
				.addColumn("C_FUND_ACCOUNT", VARCHAR2, 20, true, "", "基金账号")
				.addColumn("C_BATCH",VARCHAR2,50,true,"","批次号")
				.addColumn("C_FUNCTION_ID",VARCHAR2,50,true,"","功能ID付款指令")
				.addColumn("C_PHONE",VARCHAR2,20,true,"","投资人手机号码")
				.addColumn("C_REC_AREA_CODE",VARCHAR2,10,true,"","收款账户地区码")
				.addColumn("C_PAY_CUSTOMER_NUM",VARCHAR2,50,true,"","付款人客户号")
				.addColumn("C_REC_BANK_COUNTER_NUM",VARCHAR2,20,true,"","收款行柜台编码")
				.addColumn("C_REC_BANK_BRANCH",VARCHAR2,20,true,"","收款账户分行编码")
				.addColumn("C_PAY_BANK_BRANCH",VARCHAR2,20,true,"","付款账户分行编码")
				.addColumn("C_REC_BANK_CODE",VARCHAR2,50,true,"","收款银行代码")
				.addColumn("C_CASH_FLAG",VARCHAR2,3,true,"","钞汇种类")
				.addColumn("C_PAY_BANK_ORG_NUM",VARCHAR2,20,true,"","付款行机构号")
				.addColumn("C_REC_BANK_ORG_NUM",VARCHAR2,20,true,"","收款行机构号")
				.addColumn("C_PAY_BANK_CODE",VARCHAR2,20,true,"","付款银行代码")
				.addColumn("C_PAY_COUNTRY_NUM",VARCHAR2,5,true,"","付款方国家代码")
				.addColumn("C_REC_ACCOUNT_TYPE",VARCHAR2,5,true,"","收款账户类型")
				.addColumn("C_FLOCALFLAG",VARCHAR2,5,true,"","汇路")
				.addColumn("C_FRECVEXCHANGENO",VARCHAR2,10,true,"","转入账户交换号")
				.addColumn("C_FRECVCOUNTERNO",VARCHAR2,10,true,"","转入账户会计柜台机构号")
				.addColumn("C_FACCNO",VARCHAR2,50,true,"","本方企业账户")
				.addColumn("C_FBILLCODE",VARCHAR2,50,true,"","代发代扣编号")
				.addColumn("C_FBUSCODE",VARCHAR2,10,true,"","银行业务类别")
				.addColumn("C_YURREF",VARCHAR2,30,true,"","业务参考号")
				.addColumn("C_FCSTLCHN",VARCHAR2,50,true,"","结算方式")
				.addColumn("C_FPAYTYPE",VARCHAR2,3,true,"","记账处理方式、汇款方式")
				.addColumn("C_FACCTTYPE",VARCHAR2,3,true,"","交易所账户类型")
				.addColumn("C_JKCONFLAG",VARCHAR2,60,true,"","校验贷方户名标志")
				.addColumn("C_JKCRACCNO",VARCHAR2,60,true,"","94账号")
				.addColumn("C_FPAYZBNO",VARCHAR2,10,true,"","付方账簿号")
				.addColumn("C_FCHECKFLAG",VARCHAR2,1,true,"","收款人户名校验标志")
				.addColumn("C_FBUSNAR",VARCHAR2,200,true,"","业务摘要")
				.addColumn("C_FCUSACC",VARCHAR2,16,true,"","客户号")
				.addColumn("C_REM_MODE",VARCHAR2,35,true,"","汇款类型")
				.addColumn("CEX_AMT",NUMBER,22,2,true,"","现汇金额")
				.addColumn("C_FRN_NAME_50A",VARCHAR2,50,true,"","50a汇款人名地址")
				.addColumn("C_ORG_CODE",VARCHAR2,50,true,"","组织机构代码")
				.addColumn("C_TO_NAME_59A",VARCHAR2,50,true,"","59a收款人名地址")
				.addColumn("C_REC_COU_CDE",VARCHAR2,50,true,"","收款人常驻国家(地区)代码")
				.addColumn("C_PER_NAME",VARCHAR2,50,true,"","申请人姓名")
				.addColumn("C_PER_TEL",VARCHAR2,50,true,"","申请人联系电话")
				.addColumn("C_REM_TYP",VARCHAR2,50,true,"","汇款种类")
				.addColumn("C_ZH_KJSQ",VARCHAR2,50,true,"","中行_跨境汇款申请 ")
				.addColumn("C_FTYPE",VARCHAR2,50,true,"","签约类型")
				.addColumn("C_FPROTOCOLNUM",VARCHAR2,50,true,"","协议号")
				.addColumn("C_JKPSFLAG",VARCHAR2,50,true,"","大额支付标识节点")
				.addColumn("C_REC_ID_TYPE",VARCHAR2,50,true,"","证件类型")
				.addColumn("D_FORGFUNDDATE",VARCHAR2,50,true,"","原始基金申购交易日期")
				.addColumn("C_FZFSEQNO",VARCHAR2,50,true,"","请求包流水号")
				.addColumn("C_FFUNDCARDPIN",VARCHAR2,50,true,"","基金公司卡密文密码")
				.addColumn("C_FUSRID",VARCHAR2,50,true,"","用户ID")
				.addColumn("C_REC_AREA_CODE_PA",VARCHAR2,50,true,"","收方县/区")
				.addColumn("C_PAY_AREA_CODE_PA",VARCHAR2,50,true,"","付方县/区")
				.addColumn("C_CREATE_REFUND_PAY",VARCHAR2,50,true,"","是否已生成退款指令付款")
				.addColumn("N_ORD_NUM", NUMBER, 10, 0, true, "", "指令序号")
				.addColumn("C_THIRDSYS_ID", VARCHAR2,50, true, "", "业务流水号，外部数据推送过来的指令编号")
				.addPrimaryConstraint("PK_T_C_CM_CLEAR_MGR", "C_IDEN") // 主键 (建议一个表只建一个主键)
				.build(UpdateType.BUG, "176197", "清算指令管理", "dev01@corp.example","2017-10-18");

		// C_RSG is sized at 4000, the standard Oracle VARCHAR2 limit in SQL. Longer text would
		// need a CLOB like C_IDEN_LINK.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_RSG", VARCHAR2,4000, true, "", "发送反馈信息")
				.addColumn("C_THIRDSYS_ID", VARCHAR2,50, true, "", "业务流水号，外部数据id")
				.build(UpdateType.REQUEST,"44802","指令平台清算指令优化需求 ","dev02@corp.example","2017-05-19");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_OPEN_ACC_SOURCE", VARCHAR2,50, true, "", "手工账户")
				.addColumn("C_PYMTPRT_PY_STM_NO", VARCHAR2,50, true, "", "付方大额支付号")
				.addColumn("C_IN_ACNT_BANK_PSN", VARCHAR2,50, true, "", "收方大额支付号")
				.build(UpdateType.REQUEST,"51183","收款方账号可手工输入需求 ","dev03@corp.example","2018-05-25");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_VALIDATE_STATE", VARCHAR2,200, true, "", "指令校验状态")
				.build(UpdateType.REQUEST,"47518","STORY #47518 划款指令审核时增加校验功能","dev04@corp.example","2018-02-05");
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_SEND_TIME", VARCHAR2,30, true, "", "发送时间")
				.build(UpdateType.REQUEST,"53459","STORY #53459 清算指令管理界面增加指令发送时间字段展示","dev04@corp.example","2018-03-02");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_CONFIRM_TIME", VARCHAR2,30, true, "", "划款确认时间")
				.build(UpdateType.REQUEST,"53461","STORY #53461 延迟划款的最终状态日期需要反馈给资金清算系统方便清算系统进行对账","dev04@corp.example","2018-03-12");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_SENDER_BY", VARCHAR2,30, true, "", "发送人")
				.build(UpdateType.REQUEST,"68268","#68268 【清算指令】界面显示的列增加[经办人]、[复核人]、[发送人] ","dev05@corp.example","2019-02-26");

		// Oracle fills rows that already exist with the default when a column is added with one,
		// so older instructions start with send flag '0'. The value keeps its quotes because
		// defaults are passed as SQL literal text.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_DV_SEND_FLAG", VARCHAR2,2, true, "'0'", "发送标识")
				.build(UpdateType.REQUEST,"66167","STORY #66167 【甲公司】支付清算指令自动划款功能 ","dev06@corp.example","2019-03-28");

		// Single-column index for lookups by C_SERIAL_NO.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_SERIAL_NO")
				.build(UpdateType.REQUEST, "0000,", "提高TA查询效率", "dev04@corp.example", "2018-03-06");

		// Column order matters in a composite index. This one serves filters on C_PORT_CODE alone,
		// on C_PORT_CODE with D_ORD, and on all three columns. It does not lead with FLOWSTATE.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_01").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_PORT_CODE,D_ORD,FLOWSTATE")
				.build(UpdateType.BUG, "000000", "乙公司升级时发现综合指令List页面打开慢", "dev07@corp.example", "2018-03-13");

		// Same leading pair as IDX_C_CM_CLEAR_MGR_01, with C_DV_ORD_TYPE placed before FLOWSTATE
		// for queries that also filter on order type.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_02").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_PORT_CODE, D_ORD, C_DV_ORD_TYPE, FLOWSTATE")
				.build(UpdateType.BUG, "000000", "乙公司升级时发现综合指令List页面打开慢", "dev07@corp.example", "2018-03-13");
		// Leads with c_dv_send_way, so it helps queries that filter by send way, then order type
		// and flow state, before c_open_acc_no_i and D_ORD.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_03").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("c_dv_send_way,C_DV_ORD_TYPE,FLOWSTATE ,c_open_acc_no_i, D_ORD")
				.build(UpdateType.BUG, "200866", "【21.6】清算指令性能优化", "dev07@corp.example", "2018-03-13");
		// C_UPDATE_CONTENT is also at the 4000-character VARCHAR2 limit.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_UPDATE_CONTENT", VARCHAR2,4000,true, "", "变更说明")
				.build(UpdateType.REQUEST,"53776","STORY53776清算系统增加指令修改内容字段，支付需对接显示","dev08@corp.example","2018-03-20");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_PROVINCE_I", VARCHAR2,50, true, "", "付方省份")
				.addColumn("C_CITY_I", VARCHAR2,50, true, "", "付方城市")
				.addColumn("C_CFTTradeNo", VARCHAR2,50, true, "", "财付通交易序号")
				.build(UpdateType.REQUEST,"52878","丙基金对接金证新增银企指令划款指令发送接口","dev03@corp.example","2018-05-25");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_FBANK_DATE", VARCHAR2,20,true, "", "银行工作日期")
				.addColumn("C_FBANK_SEQ_NO", VARCHAR2,50,true, "", "银行核心流水号")
				.build(UpdateType.REQUEST,"55952 ","丙基金对接华夏银行T+0赎回指令需要增加对账文件功能","dev09@corp.example","2018-09-04");

		// C_IDEN_LINK is a CLOB and takes no length, so the linked ids it stores are not held to
		// the 4000-character VARCHAR2 limit.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_TABLE_LINK", VARCHAR2,50, true, "", "关联业务数据表")
				.addColumn("C_IDEN_LINK", CLOB, true, "", "关联业务数据id")
				.build(UpdateType.REQUEST,"60674","STORY #60674 系统需要支持产品销售业务申购付款托管户的指令","dev10@corp.example","2018-09-30");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("c_ACC_TYPE_I", VARCHAR2, 50, true, "", "付款方账户类型")
				.addColumn("c_ACC_TYPE", VARCHAR2, 50, true, "", "收款方账户类型")
				.addColumn("c_GROUP_FLAG", VARCHAR2, 50, true, "", "集团内外标识")
				.addColumn("c_OPEN_ORGP", VARCHAR2, 50, true, "", "收款方开户行总行")
				.addColumn("c_OPEN_ORGP_I", VARCHAR2, 50, true, "", "付款方开户行总行")
				.addColumn("c_BC_LINK_NO_I", VARCHAR2, 50, true, "", "付款账户中行联行号")
				.addColumn("c_BC_LINK_NO", VARCHAR2, 50, true, "", "收款账户中行联行号")
				.build(UpdateType.REQUEST, "50862", "STORY #50862 指令生成前、后的数据应该隔离 ", "dev11@corp.example", "2018-10-31");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_JB_BY", VARCHAR2,20, true, "", "经办人")
				.build(UpdateType.BUG,"254872","BUG #254872 【V21.6.2.11】融资端指令界面新增的指令和经办指令的用户不是同一人时，经办人取的还是创建人","dev12@corp.example","2019-04-24");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_ZD_TA_PRVS_ACC_NO", VARCHAR2, 50, true, "", "中登备付金账号")
				.build(UpdateType.REQUEST, "60057", "STORY #60057 通过客户导出的excel文档，根据上面的数据，生成划款指令 ", "dev13@corp.example", "2020-03-13");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_FUND_TYPE", VARCHAR2,50 ,true, "", "基金业务类型")
				.addColumn("C_ORG_CODE",VARCHAR2, 30, true, "", "机构代码")
				.build(UpdateType.REQUEST, "77560", "STORY #77560 TA清算端支付平台增加兴业银行直连接口（请款） ", "dev14@corp.example", "2020-04-24");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_TRANSACTION_MODE", VARCHAR2, 30, true, "", "交易模式")
				.addColumn("D_REPAYMENT_DATE", DATE, true, "", "还款日期")
				.addColumn("D_FUNDTRADE_DATE", DATE, true, "", "交易日期")
				.build(UpdateType.REQUEST, "88513", "STORY #88513 [丁理财]平安银行请款垫资接口对接 ", "dev15@corp.example", "2020-05-26");

	}

}
