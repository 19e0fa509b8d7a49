package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Defines database table and column upgrade scripts. These private build methods
 * create and alter several monitor and set-port tables, using the shared table and
 * column builders.
 */
public class STORYImpl extends BaseStructDesc{
	/**
	 * Both builders start out null and every build method dereferences them. They must be assigned
	 * before any of these methods runs, or the first call throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder columnBuilder = null;

	/**
	 * Creates T_S_PARA_ZHJXLV with a primary key on c_iden, filed as a request under story 75687.
	 */
	private void buildSTORY75687() throws Exception {
		tableBuilder.createTable("T_S_PARA_ZHJXLV", "估值参数黑名单表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能名称 ")
				.addColumn("c_cash_account", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_jxlv_params", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_jxlv_value", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_note", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "备注")
				.addColumn("d_begndt", OraColumnTypeNoLength.DATE, false, "", "开始时间")
				.addColumn("d_termdt", OraColumnTypeNoLength.DATE, false, "", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
				.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_S_PARA_ZHJXLV", "c_iden")
				.build(UpdateType.REQUEST, "75687", "新建", "developer.a@vendor.example", "2019-08-13");
	}
	/**
	 * Creates T_S_PARA_GZCS with a primary key on c_iden, filed as a request under story 67139.
	 */
	private void buildSTORY67139() throws Exception {
		tableBuilder.createTable("T_S_PARA_GZCS", "估值参数黑名单表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("c_function_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能名称 ")
				.addColumn("c_para_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数名称")
				.addColumn("c_note", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "备注")
				.addColumn("d_begndt", OraColumnTypeNoLength.DATE, false, "", "开始时间")
				.addColumn("d_termdt", OraColumnTypeNoLength.DATE, false, "", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
				.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_S_PARA_GZCS", "c_iden")
				.build(UpdateType.REQUEST, "67139", "新建", "developer.a@vendor.example", "2019-08-06");
	}
	/**
	 * Builds the reminder config, date, rule and portfolio tables, all under module code
	 * CONFIG_BASE. It then adds two later sets of columns to the config table.
	 */
	private void buildSTORY42631() throws Exception{
		// C_REMIND_ID has a unique index here, so each reminder config has at most one row in this
		// table. The date and portfolio tables below also hold C_REMIND_ID but have no such index,
		// so they may keep many rows per config.
		tableBuilder.createTable("T_MC_REMIND", "提醒配置表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "日期类型")
			.addColumn("C_SET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "设置类型")
			.addColumn("C_BASE_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "基准日期类型")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "''", "日期")
			.addColumn("D_ENDDATE", OraColumnTypeNoLength.DATE, true, "''", "结束日期")
			.addColumn("C_ADVDAYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "提前预警天数")
			.addColumn("N_LOCKEDUP", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "封闭期")
			.addColumn("C_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "封闭期单位")
			.addColumn("C_RULE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "提醒规则")
			.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "提醒岗位")
			.addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "提醒位置")
			.addColumn("C_REMIND_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "提醒内容")
			.addColumn("C_CONTRACT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "合约条款")
			.addColumn("C_ISPUBLIC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND", "C_IDEN")
			.createUniqueIndex("IDX_MC_REMIND","C_REMIND_ID")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// These columns are added by a separate alter step under their own story number. It has to
		// run after the T_MC_REMIND create above, since it adds columns to that table.
		columnBuilder.alterTable("T_MC_REMIND")
			.addColumn("C_DATE_TYPE_ZDY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "自定义日期类型")
			.addColumn("C_HDAY_ADJ_ZDY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "自定义节假日调整")
			.build(UpdateType.REQUEST, "68238", "STORY #68238 【客户丙】STOCK_REMIND估值业务消息提醒监控配置提醒规则配置自定义时需要添加工作日期的判断", "developer.c@vendor.example", "2019-1-25");

			// This is a further alter of the same table under another story number. Keep it after
			// the create, and keep each story's columns in their own build call so each change is
			// filed under the story number passed to build.
			columnBuilder.alterTable("T_MC_REMIND")
					.addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型")
					.build(UpdateType.REQUEST, "82609",  "STORY #82609 【客户乙4.5升级】管理服务平台1.0指标升级范围内指标--专户产品到期", "developer.d@vendor.example", "2020-04-29");


		tableBuilder.createTable("T_MC_REMIND_DATE", "提醒日期表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("D_REMIND_DATE", OraColumnTypeNoLength.DATE, false, "", "提醒日期")
			.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "操作类型")
			.addColumn("C_REMIND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("C_REMIND_CONTEXT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND_DATE", "C_IDEN")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// C_RULE_CODE is unique through IDX_MC_REMIND_RULE, so each rule code names at most one
		// rule row.
		tableBuilder.createTable("T_MC_REMIND_RULE", "提醒规则表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_RULE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "规则代码")
			.addColumn("C_RULE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "规则名称")
			.addColumn("C_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "规则内容")
			.addColumn("C_RULE_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "生效日期")
			.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "失效日期")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND_RULE", "C_IDEN")
			.createUniqueIndex("IDX_MC_REMIND_RULE","C_RULE_CODE")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// Maps a reminder config to portfolios; the only key is C_IDEN.
		tableBuilder.createTable("T_MC_REMIND_PORT", "提醒组合表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addPrimaryConstraint("PK_MC_REMIND_PORT", "C_IDEN")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03")
			;
		
	}
	
	/**
	 * Creates T_S_SETPORT, then adds market and listing code columns to it in two later steps.
	 */
	private void buildSTORY42792() throws Exception {
		
		// This table gets no primary key constraint. The unique index on C_SEC_VARCODE,
		// C_PORT_CODE and C_SEC_CODE is its only uniqueness rule, so each combination of those
		// three values may appear at most once.
		tableBuilder.createTable("T_S_SETPORT", "组合集合划分表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("C_SETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "''", "集合代码")
				.addColumn("C_SETNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "集合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "备注")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.createUniqueIndex("IDX_SETPORT", "C_SEC_VARCODE,C_PORT_CODE,C_SEC_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "developer.e@vendor.example", "2017-09-06");
		
		// The market columns are added by a bug-type alter, and C_SEC_MKT_CODE by a later request.
		// Both alters need the create above to have run first.
		columnBuilder.alterTable("T_S_SETPORT")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场")
				.addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易市场名称")
				.build(UpdateType.BUG, "302862", "BUG #302862 【客户甲管控项目】-300.7版本第三批指标改造-79969相同证券估值价检查", "developer.d@vendor.example", "2020-03-19");

		columnBuilder.alterTable("T_S_SETPORT")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "上市代码")
				.build(UpdateType.REQUEST, "91934 ", "STORY #91934 【客户甲管控指标】原需求STORY #79969 客户甲-相同证券估值价检查（STORY #78441 ） ", "developer.d@vendor.example", "2020-08-07");

	}
}
