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
 * Describes the unifypay database tables. The builder methods create tables and their
 * indexes, with their columns, primary keys and upgrade records, using the shared table,
 * column and index builders declared in the class.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
	/**
	 * Every builder method dereferences this field, so it must be assigned before any of them
	 * runs.
	 */
	private TableBuilder tableBuilder = null;/**表格构建器*/
	/**
	 * Used only by buildT_C_CM_MGR_BIZRELA, to add a column to an existing table; it must be set
	 * before that method runs.
	 */
	private ColumnBuilder colBuilder = null;/**列构建器*/
	/**
	 * Used only by buildT_C_CM_MGR_BIZRELA, to index a table after it is built; it must be set
	 * before that method runs.
	 */
	private IndexBuilder idxBuilder = null;/**索引构建器*/

	/**
	 * Subject and content are each limited by VARCHAR2(2000); only C_CONTENT may be NULL.
	 */
	private void buildT_C_MAIL_HISTORY() throws Exception {
		tableBuilder.createTable("T_C_MAIL_HISTORY", "附件管理邮件主题和内容历史记录表")
				.setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键ID")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "业务类型")
				.addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "主题")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "内容")
				.addColumn("C_CREATE_TIME", OraColumnTypeNoLength.DATE, false, null, "新增时间")
				.addPrimaryConstraint("PK_C_MAIL_HISTORY", "C_IDEN")
				.build(UpdateType.REQUEST, "57592", "【加急】客户甲-附件管理邮件发送附件时支持选择邮件主题和内容历史记录并增加dvp业务相关字段 ", "dev_a", "2018-06-20");
		
	}
	
	/**
	 * The index on C_IDEN_RELA is not unique, so many rows may share one related instruction ID.
	 */
	private void buildT_C_CM_MGR_INFO() throws Exception {
		tableBuilder.createTable("T_C_CM_MGR_INFO", "指令隔离表")
				.setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联指令ID")
				.addColumn("C_ASSET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "资产代码")
				.addColumn("c_dept_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "托管机构代码")
				.addColumn("c_company_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "电子对账参数公司代码")
				.addColumn("c_corp_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "机构公司代码")
				.addColumn("c_inter_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "中间行")
				.addPrimaryConstraint("PK_C_CM_MGR_INFO", "C_IDEN")
				.createIndex("IDX_C_CM_MGR_INFO", "C_IDEN_RELA")
				.build(UpdateType.REQUEST, "52845", "客户乙-支付平台-第三推送进来指令有不一致情况优化【紧急】 ", "dev_b", "2018-11-07");
		
	}
	
	/**
	 * The unique index rejects a second row with the same C_ATTACH_MSGNO; rows where it is NULL
	 * are not indexed, as Oracle leaves all-NULL keys out of a single-column index. C_CREATE_TIME
	 * is VARCHAR2 here, so it sorts and compares as text, unlike the DATE column in
	 * T_C_MAIL_HISTORY. C_ATTACH_RESOLVE_NUM is NUMBER(3,0), so it holds at most 999 split files.
	 * The message body is a CLOB and has no VARCHAR2 size cap.
	 */
	private void buildT_C_CM_ATTACH() throws Exception {
		tableBuilder.createTable("T_C_CM_ATTACH", "直连附件报文信息表").setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键ID")
				.addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "报文")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水号")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令id")
				.addColumn("C_MESSAGE_RESOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "来源")
				.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行代码")
				.addColumn("C_ATTACH_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "附件发送状态")
				.addColumn("C_ATTACH_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "' '", "附件原文件名（带后缀名）")
				.addColumn("C_ATTACH_MSGNO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "报文通讯流水号")
				.addColumn("C_ATTACH_RESOLVE_NUM", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "附件拆分文件数量")
				.addColumn("C_SERIAL_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件流水号")
				.addPrimaryConstraint("PK_C_CM_ATTACH", "C_IDEN")
				.createUniqueIndex("IDX_C_CM_ATTACH", "C_ATTACH_MSGNO")
				.createIndex("IDX_C_CM_ATTACH1", "C_MGR_IDEN,C_SEQ_NO,C_ATTACH_FILE_NAME")
				.build(UpdateType.REQUEST, "57746", "增加民生银行深证通发送附件的功能 ", "dev_c", "2018-07-05");


	}
	
	/**
	 * NUMBER(18,2) amounts hold up to 16 integer digits with two decimals, so 1234.567 is stored
	 * as 1234.57. N_BdCnt, NUMBER(5,0), caps the bond count at 99999. C_CtrctId is numeric,
	 * NUMBER(20,2), unlike the text identifiers around it. The composite index leads with C_TxId,
	 * so it serves queries that filter on that column.
	 */
	private void buildT_D_SETT_TRADE_ZZD() throws Exception {
		tableBuilder.createTable("T_D_SETT_TRADE_ZZD", "中债登交易数据表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_TxFlowId", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易流水标识")
				.addColumn("C_InstrId", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "结算指令标识")
				.addColumn("C_CtrctId", OraColumnTypeNeedPrecision.NUMBER, 20,2, true, "", "结算合同标识")
				.addColumn("C_GivAcct_Nm", OraColunmnTypeOnlyLength.VARCHAR2,  50, true, "", "付券方账户名称")
				.addColumn("C_GivAcct_Id", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "", "付券方账号")
				.addColumn("C_TakAcct_Nm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收券方账户名称")
				.addColumn("C_TakAcct_Id", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收券方账号")
				.addColumn("C_TxId", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务标识号")
				.addColumn("C_BizTp", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "业务类型")
				.addColumn("C_SttlmTp1", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结算方式1")
				.addColumn("C_SttlmTp2", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结算方式2")
				.addColumn("N_BdCnt", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "'0'", "债券数目")
				.addColumn("N_AggtFaceAmt", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "债券总额")
				.addColumn("N_Val1", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "结算金额1")
				.addColumn("N_Val2", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "结算金额2")
				.addColumn("D_Dt1", OraColumnTypeNoLength.DATE, true, "", "交割日1")
				.addColumn("D_Dt2", OraColumnTypeNoLength.DATE, true, "", "交割日2")
				.addColumn("C_InstrSts", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"指令处理状态")
				.addColumn("C_CtrctSts", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"合同处理状态")
				.addColumn("C_CtrctBlckSts", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"合同冻结状态")
				.addColumn("C_LastUpdTm", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",	"最新更新时间")
				.addColumn("C_OrgtrCnfrmInd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"发令方确认标识")
				.addColumn("C_CtrCnfrmInd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"对手方确认标识")
				.addColumn("C_InstrOrgn", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"指令来源")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"更新时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"更新人")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"数据类型")

				.addPrimaryConstraint("PK_D_SETT_TRADE_ZZD", "C_IDEN")
				.createIndex("IDX_D_SETT_TRADE_ZZD", "C_TxId,C_GivAcct_Id,C_TakAcct_Id")

				.build(UpdateType.REQUEST, "55777", "客户丙为了业务便利，需要对接中债，目前系统不支持 ", "dev_c@vendor.example", "2018-07-23");


	}


	private void buildT_P_BI_FILE_TYPE() throws Exception {
		tableBuilder.createTable("T_P_BI_FILE_TYPE", "BDS文件类型表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID")
				.addColumn("C_IDEN_RELA_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID父ID")
				.addColumn("C_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "文件类别")
				.addPrimaryConstraint("PK_P_BI_FILE_TYPE", "C_IDEN")
				.build(UpdateType.REQUEST, "540629", " 【客户丁】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev_d@vendor.example", "2018-11-30");


	}


	/**
	 * Uses the same build record as buildT_P_BI_FILE_TYPE, so both tables are logged under one
	 * request.
	 */
	private void buildT_P_BI_SEAL_BODY() throws Exception {
		tableBuilder.createTable("T_P_BI_SEAL_BODY", "BDS用印主体表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID")
				.addColumn("C_SEAL_BODY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用印主体")
				.addColumn("C_SEAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用印类型")
				.addColumn("C_CORPORATIONVERSENAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "法人名称")
				.addPrimaryConstraint("PK_P_BI_SEAL_BODY", "C_IDEN")
				.build(UpdateType.REQUEST, "540629", " 【客户丁】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev_d@vendor.example", "2018-11-30");
	}
	/**
	 * N_CHECK_STATE is NUMBER(3,0), so its values run from -999 to 999.
	 */
	private void buildT_C_CP_DVP_CONN() throws Exception {
		tableBuilder.createTable("T_C_CP_DVP_CONN", "上清所中债直连服务表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
				.addColumn("C_SERVER_MANAGE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "服务管理")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "组合代码")
				.addColumn("C_CONN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "直连类型")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
				.addPrimaryConstraint("PK_C_CP_DVP_CONN", "C_IDEN")
				.build(UpdateType.REQUEST, "43515", "客户戊-上清所直联需支持多证书多接口登录查询", "dev_e@vendor.example", "2018-11-28");
	}
	/**
	 * Order matters here: the table is built first, then the added column, then the indexes,
	 * because each later step targets the table the first step creates.
	 */
	private void buildT_C_CM_MGR_BIZRELA() throws Exception {

		tableBuilder.createTable("T_C_CM_MGR_BIZRELA", "指令业务数据关联表").setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联指令ID")
				.addColumn("C_BIZ_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联业务数据ID")
				.addColumn("c_BIZ_TABLE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联业务数据表结构")
				.addPrimaryConstraint("PK_C_CM_MGR_BIZ_RELA", "C_IDEN")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");
		
		// C_BIZ_REL is added through the column builder as a separate recorded change, after the
		// table build, rather than in the original table definition.
		colBuilder.alterTable("T_C_CM_MGR_BIZRELA")
				.addColumn("C_BIZ_REL", OraColunmnTypeOnlyLength.VARCHAR2 , 512, true, "", "业务数据唯一性条件")
				.build(UpdateType.REQUEST, "67774", "STORY #67774 【产品优化】业务数据业务主键与指令的关联重新梳理 ", "dev_g@vendor.example", "2019-5-9");
		
		// C_MGR_IDEN comes first, so this index serves lookups by instruction ID alone or together
		// with the other two columns.
		idxBuilder.createIndex("IDX_C_CM_MGR_BIZRELA_01")
				.onTable("T_C_CM_MGR_BIZRELA")
				.setColumns("C_MGR_IDEN,C_BIZ_IDEN,C_BIZ_TABLE")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");
		// Leads with C_BIZ_IDEN because _01 leads with C_MGR_IDEN, and a lookup by business data
		// ID and table alone could not use _01 through its leading column.
		idxBuilder.createIndex("IDX_C_CM_MGR_BIZRELA_02")
				.onTable("T_C_CM_MGR_BIZRELA")
				.setColumns("C_BIZ_IDEN,C_BIZ_TABLE")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");

	}
}
