package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Declares the tables for instruction compliance checks and the clearing ledger. Each build method
 * issues its create and alter steps in the order shown.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
	
	private TableBuilder tableBuilder = null;

	private ColumnBuilder colBuilder = null;

	/**
	 * Builds the check-result table. Each rule column has a matching _DATA column. For the later
	 * checks, the plain column holds the prompt text and the _DATA column holds the outcome, which
	 * is at most 3 characters.
	 */
	private void buildT_C_REAL() throws Exception {		// 指令合规校验结果信息表
		
		// c_iden is the only non-nullable column here, so every result row must carry the
		// instruction id.
		tableBuilder.createTable("T_C_REAL", "指令合规校验结果信息")
			.setModuleCode("remain")
			.addColumn("c_iden", VARCHAR2, 100, false, "", "系统指令的id")
			.addColumn("c_iden_real", VARCHAR2, 1000, true, "", "关联指令的id")
			.addColumn("c_account_type_i", VARCHAR2, 100, true, "", "本方账户类型")
			.addColumn("c_account_type", VARCHAR2, 100, true, "", "对方账户类型")
			.addColumn("c_money", VARCHAR2, 100, true, "", "金额的规则")
			.addColumn("c_usage", VARCHAR2, 100, true, "", "用途的规则")
			.addColumn("c_desc", VARCHAR2, 100, true, "", "备注的规则")
			.addColumn("c_no_i", VARCHAR2, 100, true, "", "付方的账户的规则")
			.addColumn("c_no", VARCHAR2, 100, true, "", "付方的账户的规则")
			
			.addColumn("c_account_type_i_DATA", VARCHAR2, 100, true, "", "本方账户类型的数据")
			.addColumn("c_account_type_DATA", VARCHAR2, 100, true, "", "对方账户类型的数据")
			.addColumn("c_money_DATA", VARCHAR2, 100, true, "", "金额的规则的数据")
			.addColumn("c_usage_DATA", VARCHAR2, 100, true, "", "用途的规则的数据")
			.addColumn("c_desc_DATA", VARCHAR2, 100, true, "", "备注的规则的数据")
			.addColumn("c_no_i_DATA", VARCHAR2, 100, true, "", "付方的账户的规则的数据")
			.addColumn("c_no_DATA", VARCHAR2, 100, true, "", "付方的账户的规则的数据")
			
			.addColumn("c_auto", VARCHAR2, 100, true, "", "单个校验信息")
			.addColumn("c_auto_data", VARCHAR2, 200, true, "", "单个校验是否通过")
			.addColumn("c_iswrong", VARCHAR2, 30, true, "", "全部是否检验通过")

			.addColumn("c_port_code", VARCHAR2, 200, true, "", "组合代码")
			.addColumn("c_port_code_data", VARCHAR2, 200, true, "", "单个校验是否通过")

			.addColumn("C_SAME_BANK", VARCHAR2, 200, true, "", "收付方同行校验提示内容")
			.addColumn("C_SAME_BANK_DATA", VARCHAR2, 3, true, "", "收付方同行校验结果")
			.addColumn("C_ACC_NO_PORT", VARCHAR2, 200, true, "", "组合关联收付方校验提示内容")
			.addColumn("C_ACC_NO_PORT_DATA", VARCHAR2, 3, true, "", "组合关联收付方校验结果")
			.addColumn("C_MGR_AUTO", VARCHAR2, 200, true, "", "模板校验提示内容")
			.addColumn("C_MGR_AUTO_DATA", VARCHAR2, 3, true, "", "模板校验结果")
			.addColumn("C_FIRST_SEND", VARCHAR2, 200, true, "", "首次划款校验提示内容")
			.addColumn("C_FIRST_SEND_DATA", VARCHAR2, 3, true, "", "首次划款校验结果")
			.addColumn("C_ACC_NO_YJ", VARCHAR2, 200, true, "", "收方同券商佣金账户校验信息")
			.addColumn("C_ACC_NO_YJ_DATA", VARCHAR2, 3, true, "", "收方同券商佣金账户标识")
			
			.build(UpdateType.REQUEST, "40537",
					"STORY #40537\u00a0【加急】客户甲-增加划款指令账户信息不匹配时的系统提醒功能",
					"dev.one@vendor.example",
					"2017-05-08");

		// Each alterTable step adds columns to the T_C_REAL table created above, so these steps
		// must stay after createTable.
		colBuilder.alterTable("T_C_REAL")
		.addColumn("C_FX_ORG", VARCHAR2, 100, true, "", "分销机构校验情况")
		.addColumn("C_FX_ORG_DATA", VARCHAR2, 100, true, "", "分销机构校验")
		 .build(UpdateType.REQUEST, "46654",
			"STORY #46654 客户甲-需支持单个债券多个承销商不同收方账户的债券分销业务自动指令",
			"dev.two@vendor.example", "2019-01-25");
		
		colBuilder.alterTable("T_C_REAL")
		.addColumn("c_RATE_EXPR", VARCHAR2, 200, true, "", "收付方金额不为空汇率必填")
		.addColumn("c_RATE_EXPR_DATA", VARCHAR2, 50, true, "", "收付方金额不为空汇率必填")
		 .build(UpdateType.REQUEST, "64868",
			"STORY #64868 【客户乙】_资金换汇_收付款方金额的输入对汇率的影响 ",
			"dev.three@vendor.example", "2018-12-18");

		// C_CHECK_ACC is 1000 characters wide here, while the matching switch in T_C_WATCH is only
		// 10.
		colBuilder.alterTable("T_C_REAL")
		.addColumn("C_CHECK_ACC", VARCHAR2, 1000, true, "", "校验收付方账户的规则")
		.addColumn("C_CHECK_ACC_DATA", VARCHAR2, 100, true, "", "校验收付方账户的规则的数据")
		.build(UpdateType.REQUEST, "65987",
			"【客户丙】场外系统对接系统制作新股及银行间DVP调款指令优化",
			"dev.four@vendor.example", "2019-11-18");
	}

	/**
	 * Builds the check-settings table. Its 3-character switches line up with the 3-character
	 * result columns of T_C_REAL.
	 */
	private void buildT_C_WATCH() throws Exception {		// 指令合规校验设置

		// c_iden is the primary key. n_check_state defaults to the quoted literal '1', so inserts
		// may omit the state. The unique constraint allows one row per pay type and custodian
		// pair; under Oracle rules, rows with both columns null do not clash.
		tableBuilder.createTable("T_C_WATCH", "指令合规校验设置")
			.setModuleCode("remain")
			.addColumn("c_port_code", VARCHAR2, 100, true, "", "组合代码")
			.addColumn("c_pay_type", VARCHAR2, 1000, true, "", "款项的类型")
			.addColumn("c_account_type_i", VARCHAR2, 50, true, "", "本方账户类型")
			.addColumn("c_account_type", VARCHAR2, 50, true, "", "对方账户类型")
			.addColumn("c_money", VARCHAR2, 50, true, "", "金额的规则")
			.addColumn("c_usage", VARCHAR2, 50, true, "", "用途的规则")
			.addColumn("c_desc", VARCHAR2, 50, true, "", "备注的规则")
			.addColumn("c_no_i", VARCHAR2, 50, true, "", "付方的账户的规则")
			.addColumn("c_no", VARCHAR2, 50, true, "", "付方的账户的规则")

			.addColumn("c_iden", VARCHAR2, 50, false, "", "指令的id")
			.addColumn("n_check_state", VARCHAR2, 3, false, "'1'", "审核状态")
			.addColumn("c_tgh_code", VARCHAR2, 120, true, "", "托管行")
			.addColumn("c_dv_type", VARCHAR2, 20, true, "", "用途备注类型")
			.addColumn("c_style", VARCHAR2, 1000, true, "", "用途备注内容")
			
			.addColumn("C_DAT_CODE", VARCHAR2, 50, true, "", "资产类型")
			.addColumn("c_fx_org_check", VARCHAR2, 50, true, "", "校验分销机构")
			
			.addColumn("C_RATE_EXPR", VARCHAR2, 50, true, "", "收付方金额不为空汇率必填")
			
			.addColumn("C_SAME_BANK", VARCHAR2, 3, true, "", "收付方同行")
			.addColumn("C_ACC_NO_PORT", VARCHAR2, 3, true, "", "组合关联收付方校验")
			.addColumn("C_MGR_AUTO", VARCHAR2, 3, true, "", "模板校验")
			.addColumn("C_FIRST_SEND", VARCHAR2, 3, true, "", "首次划款校验")
			.addColumn("C_ACC_NO_YJ", VARCHAR2, 3, true, "", "收方同券商佣金账户")
			.addColumn("C_CHECK_ACC", VARCHAR2, 10, true, "", "校验收付方账户")
			
			.addColumn("C_UPDATE_TIME", VARCHAR2, 200, true, "", "修改时间")
			.addColumn("C_UPDATE_BY", VARCHAR2, 200, true, "", "更新人")
			.addColumn("C_CHECK_BY", VARCHAR2, 200, true, "", "审核人")
			.addColumn("C_CHECK_TIME", VARCHAR2, 200, true, "", "审核时间")
			
			
			.addUniqueConstraint("IDX_C_WATCH", "C_PAY_TYPE,C_TGH_CODE")
			.addPrimaryConstraint("PK_C_WATCH", "C_IDEN")
			.build(UpdateType.REQUEST, "40537",
					"STORY #40537\u00a0【加急】客户甲-增加划款指令账户信息不匹配时的系统提醒功能",
					"dev.one@vendor.example",
					"2017-05-08");
		
	}

	private void buildT_C_JSUAN() throws Exception {

		// Every ledger column is non-nullable with an empty default, so each insert must supply
		// all seven values. No key or unique constraint is declared.
		tableBuilder.createTable("T_C_JSUAN", "清算工作台账表")
			.setModuleCode("clearLedger")
			.addColumn("c_ord_iden", VARCHAR2, 30, false, "", "系统指令的id")
			.addColumn("c_is_rce", VARCHAR2, 20, false, "", "用户是否收到")
			.addColumn("c_is_send", VARCHAR2, 50, false, "", "项目名称")
			.addColumn("C_IS_ARRIVE", VARCHAR2, 30, false, "", "系统到帐")
			.addColumn("C_MGR", VARCHAR2, 20, false, "", "指令")
			.addColumn("C_HETONG", VARCHAR2, 50, false, "", "合同情况")
			.addColumn("C_KAI_JI", VARCHAR2, 50, false, "", "开基状态")
			
			.build(UpdateType.REQUEST, "39044",
				"STORY #39044\u00a0客户甲-客户甲清算工作台账表",
				"dev.one@vendor.example",
				"2017-05-08");
		
	}

}
