package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes database table definitions. Each private builder method
 * declares one table with its columns, primary key or index, and the
 * change record that goes with it.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Starts as null and every build method calls it directly, so it must be assigned before any
     * build method runs or that method throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Also starts as null; only buildT_T_TASK_COL_INFO uses it, so it must be assigned before that
     * method runs.
     */
    private ColumnBuilder colBuilder = null;

	/**
	 * The SMS tables set module code "SMS"; the other tables in this class set no module code.
	 */
	private void buildT_S_SMS_SERVER_BASE() throws Exception {
		// N_CHECK_STATE is NUMBER(3,0), so it takes whole numbers from -999 to 999. Columns with
		// default ' ' are NOT NULL, so an insert that omits them stores a single space.
		tableBuilder.createTable("T_S_SMS_SERVER_BASE", "短信服务表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器代码")
			.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "服务器名称")
			.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器类型")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
			.addPrimaryConstraint("PK_S_SMS_SERVER_BASE", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");	
	}
	private void buildT_S_SMS_SERVER_EXT() throws Exception {
		// Declares no primary key. Rows point to T_S_SMS_SERVER_BASE through C_IDEN_RELA, whose
		// length of 30 matches C_IDEN there.
		tableBuilder.createTable("T_S_SMS_SERVER_EXT", "短信服务器扩展表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 短信服务ID")
			.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
			.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "属性值")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");	
	}
	private void buildT_S_SMS_POLICY_BASE() throws Exception {
		// C_SMS_TO is 4000, the largest standard Oracle VARCHAR2, because it holds several
		// recipients separated by semicolons. The default class name 'BaseSMSPolicy' is 13
		// characters and fits C_CLASS_NAME's 30.
		tableBuilder.createTable("T_S_SMS_POLICY_BASE", "短信策略基础表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
			.addColumn("C_SMS_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "收信人，多个使用英文分号隔开")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "短信内容")
			.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "短信策略生效时间")
			.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "短信策略失效时间")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
			.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BaseSMSPolicy' ", "短信策略实现类")
			.addPrimaryConstraint("PK_S_SMS_POLICY_BASE", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SMS_POLICY_EXT() throws Exception {
		// Declares no primary key. C_RELA_ID has length 30, matching C_IDEN in
		// T_S_SMS_POLICY_BASE.
		tableBuilder.createTable("T_S_SMS_POLICY_EXT", "短信策略扩展表")
			.setModuleCode("SMS")
			.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联外键")
			.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性编号")
			.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "属性值")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SMS_CONTACTS() throws Exception {
		// C_CREATE_DATE is stored as VARCHAR2(30), not DATE, so the database does not check its
		// format.
		tableBuilder.createTable("T_S_SMS_CONTACTS", "短信联系人表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "联系人表ID")
			.addColumn("C_CONTACTS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人姓名")
			.addColumn("C_CONTACTS_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人电话")
			.addColumn("C_CREATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作人")
			.addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "制作日期")
			.addPrimaryConstraint("PK_S_SMS_CONTACTS", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SEND_SMS() throws Exception {
		// C_CONTENT here is 1000, wider than the 500 in T_S_SMS_POLICY_BASE, so content taken from
		// a policy always fits. C_TO is 4000, the same as C_SMS_TO, so a policy's recipient list
		// fits unchanged.
		tableBuilder.createTable("T_S_SEND_SMS", "已发短信")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
			.addColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '", "收信人")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "短信内容")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
			.addColumn("C_SEND_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "发送时间")
			.addColumn("C_FINISH_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送完成时间")
			.addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送状态")
			.addColumn("C_RESULT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送结果码")
			.addColumn("C_RESULT_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "发送结果")
			.addColumn("C_MSGID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "短信流水")
			.addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作员")
			.addPrimaryConstraint("PK_S_SEND_SMS", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}

	private void buildT_T_AUTO_FIN_PORT() throws Exception {
		// c_map_port_code is 3000 and nullable because it holds a list of codes, and a template
		// may map to none.
		tableBuilder.createTable("T_T_AUTO_FIN_PORT", "财报模板组合映射表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("c_fin_temp_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "源组合代码")
			.addColumn("c_map_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "关联组合代码列表")
			.addPrimaryConstraint("PK_T_AUTO_FIN_PORT", "C_IDEN")
			.build(UpdateType.REQUEST, "61117", "财报生成打印需求", "developer.b@vendor-mail.example", "2018-09-08");
	}
	
	private void buildT_T_COL_ITEM_LINK() throws Exception {
		tableBuilder.createTable("T_T_COL_ITEM_LINK", "任务项目与显示表格列关联表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_TASK_COL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务表格列代码")
			.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "任务项目代码")
			.addPrimaryConstraint("PK_T_COL_ITEM_LINK", "C_IDEN")
			.build(UpdateType.REQUEST, "60383", "", "developer.c@vendor.example", "2018-08-20");
	}
	
	private void buildT_T_TASK_COL_INFO() throws Exception {
		// C_ENABLE is a single character with default '0'. C_ORDER is stored as text, so it sorts
		// as text, not by number.
		tableBuilder.createTable("T_T_TASK_COL_INFO", "任务项目显示表格列表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_COL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '", "列名称")
			.addColumn("C_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "' '", "序号")
			.addColumn("C_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否启用")
			.addPrimaryConstraint("PK_T_TASK_COL_INFO", "C_IDEN")
			.build(UpdateType.REQUEST, "58928", "", "developer.c@vendor.example", "2018-08-20");
		
		// Runs after the create above so that it applies to the table just declared. It carries
		// its own change record, separate from the one for the create.
		colBuilder.alterTable("T_T_TASK_COL_INFO")
			.modifyColumn("c_ws_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.build(UpdateType.REQUEST, "67499", "示例基金：新增基金会计使用的监控面板【产品执行情况面板2】", "developer.b@vendor.example", "2019-01-16");	
	}
	
	private void buildT_T_OT_DAY_SET() throws Exception {
		// C_IS_DEFAULT is a single NOT NULL character with default '0', so every row has a value
		// even if an insert omits it.
		tableBuilder.createTable("T_T_OT_DAY_SET", "补班日设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_OT_DAY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '", "补班日群名称")
			.addColumn("C_BASE_HDAY_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "基准节假日群")
			.addColumn("C_REL_HDAY_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "关联节假日群")
			.addColumn("C_SELECTED_OT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "手工添加补班日")
			.addColumn("C_IS_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'", "是否为默认值")
			.addPrimaryConstraint("PK_T_OT_DAY_SET", "C_IDEN")
			.build(UpdateType.REQUEST, "58928", "", "developer.c@vendor.example", "2018-07-20");	
	}
	
	private void buildT_T_AUTO_PROCESS_USER_RIGHT() throws Exception {
		// Declares neither a primary key nor a unique index, so the database does not reject
		// duplicate rows.
		tableBuilder.createTable("T_T_AUTO_PROCESS_USER_RIGHT", "自动化流程权限")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "流程编码")
			.addColumn("C_RIGHT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限类型")
			.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据类型")
			.addColumn("C_DATA_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "数据保存值")
			.addColumn("C_DATA_DISPLAY", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "数据显示值")
			.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2,  30, true, "", "更新时间")
			.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "创建人")
			.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30,  true, "", "创建时间")			
			.noRecycle()
			.build(UpdateType.REQUEST, "56587", "流程单独管理", "developer.c@vendor-mail.example", "2018-06-25");
	}
	
	/**
	 * The sort default of 1000000 has 7 digits and fits NUMBER(7), whose largest value is 9999999.
	 */
	private void buildT_T_AUTO_PROCESS_GROUP() throws Exception {
		// Uses a unique index on C_GROUP_CODE instead of a primary key, so two groups with the
		// same code are rejected. C_GROUP_CODE_P has the same length, 150, so any group code fits
		// as a parent; it is nullable, so a group may have no parent.
		tableBuilder.createTable("T_T_AUTO_PROCESS_GROUP", "自动化流程分组")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "分组编码")
			.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "", "分组名称")
			.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "父分组编码")
			.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2,  30, true, "", "更新时间")
			.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "创建人")
			.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30,  true, "", "创建时间")
			.addColumn("n_sort_index", OraColunmnTypeOnlyLength.NUMBER, 7, true, "1000000", "排序索引")
			.createUniqueIndex("IDX_T_AUTO_PROCESS_GROUP", "C_GROUP_CODE")
			.build(UpdateType.REQUEST, "56587", "流程单独管理", "developer.c@vendor-mail.example", "2018-06-25");
	}
}
