package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Private methods that each describe one database table and register it with the table builder.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Every build method below calls through this field, so it must hold a builder before any of
     * them runs.
     */
    private TableBuilder tableBuilder = null;

	/**
	 * Describes the mail sending policy table in the MAIL module, keyed by C_IDEN.
	 */
	private void buildT_S_MAIL_POLICY() throws Exception {
		this.tableBuilder.createTable("T_S_MAIL_POLICY", "邮件发件策略").setModuleCode("MAIL")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_MAIL_TO", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "收件人")
		.addColumn("C_MAIL_CC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "抄送人")
		.addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "主题")
		.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "邮件内容")
		.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "启用开始日期")
		.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "启用结束日期")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态（1-审核；0-未审核；-1-删除）")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
		.addColumn("N_CYCLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "发送频率")
		.addColumn("C_SCOPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "每周范围")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "节假日编码")
		.addColumn("N_AUTO_SEND", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "自动发送")
		.addColumn("N_TRIGGER_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "触发类型")
		.addColumn("C_AUTO_ZIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "自动压缩")
		.addColumn("C_ZIP_PRE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "压缩包前缀")
		.addColumn("N_NEED_MDN", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "是否发送阅读回执")
		.addColumn("N_CONTENT_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "内容类型")
		.addPrimaryConstraint("PK_S_MAIL_POLICY", "C_IDEN").build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-03");
	}

	/**
	 * Describes the function menu plan table. It is keyed by C_IDEN, and each plan code may appear
	 * only once.
	 */
	private void buildT_S_FUN_PLAN() throws Exception {
		// No module code is set on this table, unlike most tables in this class.
		this.tableBuilder.createTable("T_S_FUN_PLAN", "功能菜单方案表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
			.addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案名称")
			.addColumn("C_DV_APP_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案类型")
			.addColumn("N_DEFAULT", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "是否为默认配置")
			.addPrimaryConstraint("PK_S_FUN_PLAN", "C_IDEN")
			.createUniqueIndex("IDX_S_FUN_PLAN", "C_PLAN_CODE")
			.build(UpdateType.REQUEST, "000001", "", "dev.two@company.example", "2017-05-03");
	}

	/**
	 * Describes the operation table in the RIGHT module.
	 */
	private void buildT_S_OPER_VALUE() throws Exception {
		// No primary key is declared here. The two unique indexes below are the table's only
		// uniqueness rules: one per operation code and one per numeric value.
		this.tableBuilder.createTable("T_S_OPER_VALUE", "操作信息").setModuleCode("RIGHT")
		.addColumn("C_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "操作编码")
		.addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", "操作值  ")
		.addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作值串")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "操作中文名称")
		.createUniqueIndex("IDX_S_OPER_CODE", "C_OPER_CODE")
		.createUniqueIndex("IDX_S_OPER_VALUE", "N_OPER_VALUE")
		.build(UpdateType.REQUEST, "000001", "", "dev.three@company.example", "20170505");
	}

	/**
	 * Describes the home page reminder policy table, keyed by C_IDEN.
	 */
	private void buildT_S_M_REMIND_POLICY() throws Exception {
		this.tableBuilder.createTable("T_S_M_REMIND_POLICY", "首页提示信息表").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
		.addColumn("C_REMIND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "提醒类型")
		.addColumn("C_REMIND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "提醒名称")
		.addColumn("C_REMIND_DAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "提醒天数")
		.addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "面板代码")
		.addColumn("N_WK_SETUP", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "提醒启用(0:不启用  1:不启用)")
		.addColumn("N_QR_SETUP", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "是否确认(0:不启用  1:启用)")
		.addPrimaryConstraint("PK_S_M_REMIND_POLICY", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}

	/**
	 * Describes the table of confirmed reminder rows, keyed by C_IDEN.
	 */
	private void buildT_S_M_REMIND_CONFIRM() throws Exception {
		this.tableBuilder.createTable("T_S_M_REMIND_CONFIRM", "确认过的提醒数据表").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
		.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
		.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
		.addColumn("C_YW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务类型")
		.addColumn("D_YW_DATE", OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "业务日期")
		.addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "编码名称")
		.addColumn("C_MES_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "消息类型")
		.addColumn("N_ISQR", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "提醒启用(0:不启用  1:启用)")
		.addColumn("C_org_security", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组织证券")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "类型")
		.addPrimaryConstraint("PK_S_M_REMIND_CONFIRM", "C_IDEN")
		.build(UpdateType.REQUEST, "37347", "新建", "dev.five@company.example", "2017-07-13");
	}

	/**
	 * Describes the operation group table in the RIGHT module. It is keyed by C_IDEN, and each
	 * group code must be unique.
	 */
	private void buildT_S_OPER_GROUP() throws Exception {
		this.tableBuilder.createTable("T_S_OPER_GROUP", "操作组").setModuleCode("RIGHT")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组代码")
		.addColumn("C_OG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作组名称")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addPrimaryConstraint("PK_S_OPER_GROUP", "C_IDEN")
		.createUniqueIndex("IDX_S_OPER_GROUP", "C_OG_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}

	/**
	 * Describes the document element property table, keyed by C_IDEN.
	 */
	private void buildT_S_M_DOC_PROP() throws Exception {
		this.tableBuilder.createTable("T_S_M_DOC_PROP", "元素属性表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "文档代码")
		.addColumn("C_ELEMENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "元素代码")
		.addColumn("C_ELEMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "元素名称")
		.addColumn("C_DV_ELEMENT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "元素类型")
		.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "服务代码")
		.addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "词汇代码")
		.addColumn("C_DV_VOC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "词汇类型")
		.addColumn("C_ELEMENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "元素的值域")
		.addPrimaryConstraint("PK_S_M_DOC_PROP", "C_IDEN")
		.createUniqueIndex("IDX_S_M_DOC_PROP", "C_TEMP_CODE,C_ELEMENT_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * Describes a table with no primary key, no index, no module code and empty column comments.
	 * Nothing in this definition rejects duplicate rows.
	 */
	private void buildT_S_QH_TRANS() throws Exception {
		this.tableBuilder.createTable("T_S_QH_TRANS").addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_SEC_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_SEC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("N_RATE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
				.addColumn("N_FV_ISSUE", OraColumnTypeNeedPrecision.NUMBER, 15, 8, true, "", "")
				.addColumn("C_LAST_TRADEDATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_DELIVER_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * Describes the document template table, keyed by C_IDEN.
	 */
	private void buildT_S_M_TEMPLATE() throws Exception {
		this.tableBuilder.createTable("T_S_M_TEMPLATE", "文档模板要素")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "唯一标识(SEQU_S_M_TEMPLATE)")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板编码")
		.addColumn("C_TEMP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "模板名称")
		.addColumn("C_TEMP_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板版本号")
		.addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板类型(OF:OFFICE模板 JK:接口模板 BB:报表模板 DS:数据源模板 WF:流程模板")
		.addColumn("C_TEMP_SUFFIX", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'zip' ", "模板后缀，默认为.zip")
		.addColumn("C_TEMP_SECURITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "安全码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_TEMP_CONTENT", OraColumnTypeNoLength.BLOB, true, "", "模板内容")
		.addPrimaryConstraint("PK_S_M_TEMPLATE", "C_IDEN")
		.createUniqueIndex("IDX_S_M_TEMPLATE", "C_TEMP_CODE,C_TEMP_VERSION,C_DV_TEMP_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}
}
