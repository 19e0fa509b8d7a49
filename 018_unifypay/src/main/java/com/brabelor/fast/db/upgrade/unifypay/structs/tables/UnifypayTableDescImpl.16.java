package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Describes unifypay tables with their columns, keys and indexes, and records each build.
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * Stays null here, and every build method calls it directly, so it must be set before any of
	 * them runs.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Used only for alterTable calls, and those work on tables that buildT_C_CP_ACCBALANCE creates
	 * first with tableBuilder.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * Custody account balance table and its later added columns.
	 *
	 * @throws Exception
	 */
	private void buildT_C_CP_ACCBALANCE() throws Exception {
		// C_IDEN is the only column built with the flag false and is the primary key; every other
		// column passes true. The final build call records the change with its type, reference and
		// description.
		tableBuilder
				.createTable("T_C_CP_ACCBALANCE", "托管账户余额")
				.setModuleCode("zhcxYeMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "组合代码")
				.addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "序号")
				.addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "账号")
				.addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "账户名称")
				.addColumn("C_ACC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "开户行")
				.addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "",
						"余额日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10,
						true, "", "币种")
				.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,
						2, true, "", "余额")
				.addColumn("N_BALANCE_AVAL", OraColumnTypeNeedPrecision.NUMBER,
						18, 2, true, "", "可用余额")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "开户机构")
				.addPrimaryConstraint("PK_C_CP_ACCBALANCE", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "托管账户余额", "author.a@vendor.example",
						"2016-12-22");

		// These alters must run after the create above, because they target the same table. The
		// columns added later pass true like the others, so rows that already exist need no value
		// for them.
		colBuilder
				.alterTable("T_C_CP_ACCBALANCE")
				.addColumn("C_DATA_IF", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "数据来源")
				.build(
						UpdateType.REQUEST,
						"61258",
						"STORY #61258\u00a0【示例客户甲】保证账户余额数据的完整性，系统需要在出现跑批异常的时候能够自动补齐",
						"author.b@vendor.example", "2018-08-28");
		// This is built on its own rather than chained to the previous alter, so each added column
		// is recorded under its own update type and reference.
		colBuilder
				.alterTable("T_C_CP_ACCBALANCE")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "深圳通/银企直联类型")
				.build(UpdateType.BUG, "226796", "通过银企直联查询账户余额明细，获取到的余额数据中未插入组合信息 ",
						"author.c@vendor.example","2018-10-29");
	}

	/**
	 * Table storing whether instruction rights are enabled.
	 * 
	 * @throws Exception
	 */
	private void buildT_S_DATA_RIGHT_SET() throws Exception {
		// Like the balance table, C_IDEN is the only column built with the flag false and is the
		// one the primary constraint names.
		tableBuilder
				.createTable("T_S_DATA_RIGHT_SET", "保存指令权限是否启用")
				.setModuleCode("rightsMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_RIGHT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "权限类型")
				.addColumn("C_DV_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "是否启用")
				.addPrimaryConstraint("PK_S_DATA_RIGHT_SET", "C_IDEN")
				.addPrimaryConstraint("PK_S_DATA_RIGHT_SET", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "指令权限设置",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Table of extension controls for instructions.
	 * 
	 * @throws Exception
	 */
	private void buildT_S_MGR_EXTCTRL() throws Exception {
		// This table has no primary key. The unique index allows only one row per pair of control
		// name and payment type, and N_ISMUST defaults to 1 when no value is given.
		tableBuilder
				.createTable("T_S_MGR_EXTCTRL", "指令扩展控件设置")
				.setModuleCode("feeSplit")
				.addColumn("C_CTRL_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						200, true, "", "控件名称")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "款项类型")
				.addColumn("C_PROPERTY_NAME",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"对应指令表列名")
				.addColumn("N_ISMUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "1", "是否必输 1-必输 ")
				.createUniqueIndex("IDX_S_MGR_EXTCTRL",
						"C_CTRL_NAME,C_PAY_TYPE")
				.build(UpdateType.REQUEST, "28927", "制作应付佣金指令的时候无法设置席位 ",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Table mapping system users to wavefax fax accounts.
	 *
	 * @throws Exception
	 */
	private void buildT_C_CP_THD_USER() throws Exception {
		// The unique index spans C_USER_CODE and C_THD_USER, so one system user can hold several
		// fax accounts but cannot hold the same one twice. C_IDEN here is 20 long, not the 30 used
		// in the other tables.
		tableBuilder
				.createTable("T_C_CP_THD_USER", "传真用户设置")
				.setModuleCode("thirdUserInfo")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "自动id")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "系统用户代码")
				.addColumn("C_THD_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "wavefax用户名")
				.addColumn("C_THD_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "wavefax密码")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态").addPrimaryConstraint("PK_C_CP_THDUSER", "C_IDEN")
				.createUniqueIndex("IDX_C_CP_THD_USER", "C_USER_CODE,C_THD_USER")
				.build(UpdateType.REQUEST, "24866", "示例客户乙-wavefax传真发送人账号优化 ",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Temporary table for the combined instruction import interface.
	 * 
	 * @throws Exception
	 */
	private void buildT_D_OD_CM_MGR() throws Exception {
		// This import table has no primary key, unique index or column built with the flag false,
		// so the table itself accepts repeated or partly empty imported rows.
		tableBuilder
				.createTable("T_D_OD_CM_MGR", "综合指令导入接口临时表")
				.setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "组合代码")
				.addColumn("D_ORD", OraColumnTypeNoLength.DATE, true, "",
						"指令日期")
				.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER,
						18, 2, true, "", "指令金额")
				.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "对方账户开户行")
				.addColumn("C_OPEN_ACC_NO",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"对方账户账号")
				.addColumn("C_OPEN_ACC_NAME",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"对方账户名称")
				.addColumn("C_OPEN_ADDR_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户开户行")
				.addColumn("C_OPEN_ACC_NO_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户账号")
				.addColumn("C_OPEN_ACC_NAME_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户名称")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "款系类型")
				.addColumn("C_CREATE_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "创建人")
				.addColumn("C_FID", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "id")
				.addColumn("C_FAUXINUM", OraColunmnTypeOnlyLength.VARCHAR2,
						50, true, "", "编号")
				.addColumn("C_OPEN_BANKADDR",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"收款方开户行地址")
				.addColumn("C_PUBLIC_PRIVATE_STATE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"对公对私标识")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "路径信息")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "调整天数")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "节假日代码")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "接口代码")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "路径类型")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "用户")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "",
						"导入日期").build(UpdateType.REQUEST, "000001",
						"", "author.a@vendor.example", "2016-12-21");
	}

}
