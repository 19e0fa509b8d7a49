package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import static com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * <p>
 * StructDesc 体系实现 table 的描述信息 描述实现
 * </p>
 */
public class UnifypayTableDescImpl extends BaseStructDesc {


	/**
	 * One builder per kind of change; every build method calls these directly, so all three must
	 * be set before any of those methods runs.
	 */
	private TableBuilder tableBuilder = null;

	private ColumnBuilder colBuilder = null;

	private IndexBuilder idxBuilder = null;



	/**
	 * 构建表 T_C_CM_MGR_NUM指令编号表
	 *
	 * */
	private void buildT_C_CM_MGR_NUM() throws Exception {
		// In the VARCHAR2 and DATE overloads the arguments are name, type, length where needed, a
		// flag, default and label. NUMBER(18,0) stores whole numbers of up to 18 digits.
		tableBuilder.createTable("T_C_CM_MGR_NUM", "指令编号").setModuleCode("zhzlMgr")
				.addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")
				.addColumn("D_ORD",DATE,true,"", "指令日期")
				.addColumn("N_ORD_NUM", NUMBER, 18, 0, true, "", "指令编号")
				.build(REQUEST, "000001", "指令编号","developer.a@vendor.example","2016-12-22");

		// This alters the table created just above, so it must follow the createTable call. The
		// new column keeps the same flag and empty default as the other columns.
		colBuilder.alterTable("T_C_CM_MGR_NUM")
				.addColumn("C_ORD_TYPE",VARCHAR2,30,true,"","生成方式")
				.build(REQUEST, "50884", "自动生成或者手动新建综合指令时，传真编号会在最近时间的编号上自增","developer.b@vendor.example","2018-1-4");

		// Both index columns come from the createTable call above, so this index must be built
		// after it.
		idxBuilder.createIndex("IDX_C_CM_MGR_NUM").onTable("T_C_CM_MGR_NUM")
				.setColumns("C_PORT_CODE,D_ORD")
				.build(UpdateType.BUG,"165491","BUG #165491 批量发送指令，系统容易卡死","developer.c@vendor.example","2018-07-03");

	}



	/**
	 * 构建表 T_C_CP_ACCWATER_HIS明细查询回收表
	 *
	 * */
	private void buildT_C_CP_ACCWATER_HIS() throws Exception {
		// NUMBER(18,2) allows 16 integer digits and 2 decimals, up to 9999999999999999.99.
		// NUMBER(3,0) for the check state allows whole values from -999 to 999.
		tableBuilder.createTable("T_C_CP_ACCWATER_HIS", "明细查询回收表").setModuleCode("zhzlMgr")
				.addColumn("c_iden",VARCHAR2,30,false,"", "自动id")
				.addColumn("c_iden_link",VARCHAR2,30,false,"", "明细查询表的id")
				.addColumn("c_port_code",VARCHAR2,20,false,"''", "组合代码")
				.addColumn("c_seq_code",VARCHAR2,50,true,"", "序号")
				.addColumn("c_acc_no",VARCHAR2,100,false,"''", "账号")
				.addColumn("c_acc_name",VARCHAR2,100,true,"''", "账户名称")
				.addColumn("d_t_date",DATE,true,"", "明细日期")
				.addColumn("n_debit",NUMBER,18,2,true,"", "借方发生额")
				.addColumn("n_credit",NUMBER,18,2,true,"", "贷方发生额")				
				.addColumn("c_dc_code",VARCHAR2,20,false,"''", "币种类型")
				.addColumn("c_opp_acc_no",VARCHAR2,100,true,"''", "对方账号")
				.addColumn("c_opp_acc_name",VARCHAR2,200,true,"''", "对方账户名称")
				.addColumn("c_dc_type",VARCHAR2,2,false,"''", "借贷方向：0借1贷")
				.addColumn("c_summary",VARCHAR2,200,true,"", "摘要")
				.addColumn("c_note",VARCHAR2,2000,true,"", "附言")
				.addColumn("c_usage",VARCHAR2,500,true,"", "用途")
				.addColumn("n_balance",NUMBER,18,2,true,"", "余额")
				.addColumn("n_balance_aval",NUMBER,18,2,true,"", "可用余额")
				.addColumn("n_check_state",NUMBER,3,0,true,"", "审核状态")	
				.addColumn("c_update_by",VARCHAR2,20,true,"", "更新人")
				.addColumn("c_update_time",VARCHAR2,20,true,"", "更新时间")
				.addColumn("c_check_by",VARCHAR2,20,true,"", "审核人")
				.addColumn("c_check_time",VARCHAR2,20,true,"", "审核时间")
				.addColumn("c_unique_code",VARCHAR2,500,true,"", "唯一编码")
				.addColumn("c_data_type",VARCHAR2,20,true,"", "数据类型")
				.addColumn("d_t_time",VARCHAR2,10,true,"", "划款时间")
				.addColumn("c_data_if",VARCHAR2,50,true,"", "数据来源")
				.addColumn("c_iden_temp",VARCHAR2,50,true,"", "临时id")
				.addColumn("c_check_desc",VARCHAR2,500,true,"", "核对备注")
				.addColumn("c_iden_rela_ckdq",VARCHAR2,50,true,"", "组合代码")
				.addColumn("c_iden_rela",VARCHAR2,50,true,"", "关联id")
				.addColumn("c_org_code",VARCHAR2,100,true,"", "机构代码")
				.build(REQUEST, "86215", "回收账户明细查询","developer.d@vendor.example","2020-04-10");
	}

	/*
	构建表 T_D_OD_QS_CM_MGR清算户付款指令表
	 */
	private void buildT_D_OD_QS_CM_MGR() throws Exception {
		// N_ADJUST is NUMBER(3,0), so the adjustment day count must be a whole number from -999 to
		// 999.
		tableBuilder.createTable("T_D_OD_QS_CM_MGR", "清算户付款指令表").setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE",VARCHAR2,20,true,"", "组合代码")
				.addColumn("D_ORD",DATE,true,"", "指令日期")
				.addColumn("N_ORD_MONEY",NUMBER,18,2,true,"", "指令金额")
				.addColumn("C_OPEN_ADDR",VARCHAR2,100,true,"", "收款行")
				.addColumn("C_OPEN_ACC_NO",VARCHAR2,100,true,"", "收款账号")
				.addColumn("C_OPEN_ACC_NAME",VARCHAR2,100,true,"", "收款账户名称")
				.addColumn("C_OPEN_ADDR_I",VARCHAR2,100,true,"", "付款行")

				.addColumn("C_OPEN_ACC_NO_I",VARCHAR2,100,true,"", "付款账号")
				.addColumn("C_OPEN_ACC_NAME_I",VARCHAR2,100,true,"", "付款账户名称")
				.addColumn("C_PAY_TYPE",VARCHAR2,20,true,"", "款项类型")
				.addColumn("C_CREATE_TIME",VARCHAR2,20,true,"", "创建时间")
				.addColumn("C_UPDATE_BY",VARCHAR2,20,true,"", "更新人")
				.addColumn("C_FID",VARCHAR2,50,true,"", "id")
				.addColumn("C_FAUXINUM",VARCHAR2,50,true,"", "编号")
				.addColumn("C_OPEN_BANKADDR",VARCHAR2,100,true,"", "收款行地址")
                .addColumn("C_PUBLIC_PRIVATE_STATE",VARCHAR2,20,true,"", "对公对私标识")
				.addColumn("C_PATH",VARCHAR2,200,true,"", "路径信息")
				.addColumn("N_ADJUST",NUMBER,3,0,true,"", "调整天数")
				.addColumn("C_HDAY_CODE",VARCHAR2,20,true,"", "节假日代码")
				.addColumn("C_CFG_CODE",VARCHAR2,20,true,"", "接口代码")
				.addColumn("C_PATH_TYPE",VARCHAR2,20,true,"", "路径类型")
				.addColumn("C_USER",VARCHAR2,20,true,"", "用户")
				.addColumn("D_DATE",DATE,true,"", "导入日期")
				.build(REQUEST, "31962", "从清算4.0取清算户付款指令","developer.a@vendor.example","2016-12-22");
	}


	/**
	 * 构建表 T_C_CP_MEMO用途及备注，及其增量脚本
	 * */
	private void buildT_C_CP_MEMO() throws Exception {

		// The NOT NULL text columns default to a single space, and N_CHECK_STATE defaults to 0, so
		// inserts that leave them out still supply a value.
		tableBuilder.createTable("T_C_CP_MEMO", "用途及备注")
			.setModuleCode("usenoteMgr")
			.addColumn("C_IDEN",VARCHAR2,30,false,"", "自动id")
			.addColumn("C_DV_TYPE",VARCHAR2,20,false,"' '","格式类型 YT-用途 BZ-备注")
			.addColumn("C_CENTENT",VARCHAR2,1000,false,"' '", "格式内容")
			.addColumn("N_CHECK_STATE",NUMBER,3,0,false,"0", "审核状态")
			.addColumn("C_UPDATE_BY",VARCHAR2,20,false,"' '", "更新人")
			.addColumn("C_UPDATE_TIME",VARCHAR2,20,false,"' '", "更新时间")
			.addColumn("C_CHECK_BY",VARCHAR2,20,true,"", "审核人")
			.addColumn("C_CHECK_TIME",VARCHAR2,20,true,"", "审核时间")
			.addColumn("C_PAY_TYPE",VARCHAR2,20,true,"", "款项类型")
			.addColumn("C_BANK",VARCHAR2,120,true,"", "托管行")
			.build(REQUEST, "00001", "","developer.e@vendor.example","2018-01-29");

        colBuilder.alterTable("T_C_CP_MEMO")
                .addColumn("C_ORG_CODE",VARCHAR2,20,true,"", "托管行")
                .build(REQUEST, "51938", "STORY #51938 示例客户-支付平台-合并需求 - 用途及备注管理可以设置到托管行上【紧急】","developer.c@vendor.example","2018-01-29");

        // C_PORT_CODE is added here and C_DAT_CODE in the next step. The unique index at the end
        // refers to both, so these additions must stay ahead of it.
        colBuilder.alterTable("T_C_CP_MEMO")
                .addColumn("C_PORT_CODE",VARCHAR2,30,true,"", "产品组合")
        		.build(UpdateType.BUG, "211983", "BUG #211983 生成划款指令提示函数失效","developer.f@vendor.example","2018-07-23");

		colBuilder.alterTable("T_C_CP_MEMO")
				.addColumn("C_DAT_CODE",VARCHAR2,20,true,"", "资产类型")
				.build(REQUEST, "55554", "在维护用途备注的时候，希望可以按照组合或者资产类别设置用途备注","developer.f@vendor.example","2018-07-23");

		// This widens C_CENTENT from 1000 to 2000 characters and repeats the flag and default of
		// the original definition. Only the length changes.
		colBuilder.alterTable("T_C_CP_MEMO")
				.modifyColumn("C_CENTENT",VARCHAR2,2000,false,"' '")
				.build(UpdateType.BUG, "982", "派工单 #982 【DEVOPS】支付_V1.300.7.0_业务流程_自动化测试(31)分析，用途备注取值规范","developer.g@vendor.example","2019-09-06");

        // No two rows may share the same combination of type, payment type, bank, portfolio and
        // asset type. The index must come last because two of its columns are added by the alter
        // steps above.
        idxBuilder.createUniqueIndex("IDX_C_CP_MEMO_1")
                .onTable("T_C_CP_MEMO")
                .setColumns("C_DV_TYPE, C_PAY_TYPE,C_BANK,C_PORT_CODE, C_DAT_CODE")
                .build(REQUEST, "51938", "STORY #51938 示例客户-支付平台-合并需求 - 用途及备注管理可以设置到托管行上【紧急】","developer.c@vendor.example","2018-01-30");

	}

    /**
     * 货币基金日历表
     **/
    private void buildT_R_FUNDTRADE() throws Exception {

        // C_IDEN carries the primary key, so it is declared with the same flag as the other NOT
        // NULL columns. D_TRADE's default is SQL text that the database evaluates, giving a fixed
        // placeholder date. NUMBER(18,4) allows 14 integer digits and 4 decimals.
        tableBuilder.createTable("T_R_FUNDTRADE", "货币基金日历表")
                .setModuleCode("MonFundcalRep")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", VARCHAR2, 30, false, "' '", "组合代码")
                .addColumn("C_SEC_CODE", VARCHAR2, 30, false, "' '", "证券代码")
                .addColumn("C_SEC_NAME", VARCHAR2, 50, false, "' '", "证券名称")
                .addColumn("C_SEC_MKT_CODE", VARCHAR2, 20, false, "' '", "证券上市代码")
                .addColumn("C_DV_TYPE", VARCHAR2, 20, false, "' '", "数据类型：交易、库存")
                .addColumn("C_DV_BUSI", VARCHAR2, 30, false, "' '", "业务类型业务类型:DJPX_FHPX,CWSS_RGQR、CWSS_SGQR")
                .addColumn("D_TRADE", DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "库存日期")
                .addColumn("N_ORIG_MONEY", NUMBER, 18,4, false, "0", "原币金额")
                .addColumn("N_PORT_MONEY", NUMBER, 18,4, false, "0", "本币金额")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("N_CHECK_STATE", NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_TD_TYPE", VARCHAR2, 20, true, "", "交易类型")
                .addPrimaryConstraint("PK_R_FUNDTRADE", "C_IDEN")
                .build(REQUEST, "000001", "货币基金日历表", "developer.a@vendor.example", "2016-12-22");
    }

}
