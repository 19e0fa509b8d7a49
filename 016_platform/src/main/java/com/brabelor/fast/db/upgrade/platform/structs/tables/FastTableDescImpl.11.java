package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private builder methods, each of which defines one database table and its columns,
// constraints and indexes.
public class FastTableDescImpl extends BaseStructDesc {
	
    /**
     * Every build method dereferences this field directly, so it must be assigned before any of
     * them runs. It is shared state: each method opens a definition with createTable and must
     * close it with build before the next method starts.
     */
    private TableBuilder tableBuilder = null;
	
	/**
	 * Defaults are passed as SQL literal text: strings carry their own inner quotes, such as "'
	 * '", and numbers do not, such as "0". The two integers after a NeedPrecision type are
	 * precision and scale, so 3, 0 holds whole numbers from -999 to 999. Times are kept as
	 * VARCHAR2(20) text, not as a date type.
	 */
	private void buildT_S_FORM_ITEM_RIGHTS() throws Exception {
        tableBuilder
                .createTable("T_S_FORM_ITEM_RIGHTS", "表单权限表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_SUBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主体类型")
                .addColumn("C_SUBJECT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主体ID")
                .addColumn("C_OBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对象类型")
                .addColumn("C_OBJECT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "对象代码")
                .addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单代码")
                .addColumn("N_DISPLAYABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否显示")
                .addColumn("N_EDITABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否启用")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_ITEM_RIGHTS","C_IDEN")
                .build(UpdateType.REQUEST, "46463","新建","dev.a@company.example","2017-09-19");
    }
	
	//T_S_MAIL_ATT_PATH
    private void buildT_S_MAIL_ATT_PATH() throws Exception {
        // No primary key or index is declared, so several path rows may share one C_IDEN_RELA.
        // Omitted path values get the "' '" default.
        tableBuilder
                .createTable("T_S_MAIL_ATT_PATH", "邮件附件表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件表关联邮件记录ID")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_CHECK", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "路径")
                .build(UpdateType.REQUEST, "46352", "新建",
                        "dev.b@company.example", "2017-09-05");

    }    
    //T_S_EMAIL_CONTACTS
    private void buildT_S_EMAIL_CONTACTS() throws Exception {
        // The unique index covers C_CONTACTS_EMAIL, which defaults to "' '". A first contact
        // inserted without an email stores a single space, and a second one inserted the same way
        // then breaks the index. No primary key is declared.
        tableBuilder
                .createTable("T_S_EMAIL_CONTACTS", "邮箱联系人表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "联系人表ID")
                .addColumn("C_CONTACTS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人姓名")
                .addColumn("C_CONTACTS_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人电话")
                .addColumn("C_CONTACTS_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人邮箱地址")
                .addColumn("C_CREATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作人")
                .addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "制作日期")
                .createUniqueIndex("IDX_S_EMAIL_CONTACTS", "C_CONTACTS_EMAIL").build(UpdateType.REQUEST, "45563", "新建",
                "dev.b@company.example", "2017-08-27");

    }
    

	//T_S_SEAL_FILE
    private void buildT_S_SEAL_FILE() throws Exception {
        // C_IDEN is the primary key, and c_seal_code must also be unique, so one code maps to one
        // row. n_check_state goes through the length-only NUMBER overload with a "0" default. The
        // other check-state columns use the precision form NUMBER(3,0).
        tableBuilder
                .createTable("T_S_SEAL_FILE", "签章文件表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("c_seal_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "签章代码")
                .addColumn("c_seal_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "签章名称")
                .addColumn("c_seal_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "签章类型")
                .addColumn("c_seal_user", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "签章人")
                .addColumn("c_img", OraColumnTypeNoLength.CLOB, true, "", "签章文件")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改时间")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_SEAL_FILE", "C_IDEN")
                .createUniqueIndex("IDX_S_SEAL_FILE", "c_seal_code").build(UpdateType.REQUEST, "45678", "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

    //T_S_ELECSEAL_BASE
    private void buildT_S_ELECSEAL_BASE() throws Exception {
        // Several NOT NULL columns here have no default, N_CHECK_STATE among them, so inserts must
        // supply them. c_rela_class defaults to a quoted class-name literal. Changing that literal
        // changes which name rows get when the column is omitted.
        tableBuilder
                .createTable("T_S_ELECSEAL_BASE", "邮件策略基础表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("c_seal_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "签章代码")
                .addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "功能菜单")
                .addColumn("c_dis_page", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "显示页面")
                .addColumn("c_position", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "显示位置")
                .addColumn("n_marginx", OraColumnTypeNoLength.NUMBER, false, "0", "边距X")
                .addColumn("n_marginY", OraColumnTypeNoLength.NUMBER, false, "0", "边距Y")
                .addColumn("n_width", OraColumnTypeNoLength.NUMBER, false, "0", "宽度")
                .addColumn("n_height", OraColumnTypeNoLength.NUMBER, false, "0", "高度")
                .addColumn("c_rela_class", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'BaseSealRelaInfo'", "对应扩展类名")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
                .addPrimaryConstraint("PK_S_ELECSEAL_BASE", "C_IDEN").build(UpdateType.REQUEST, "45678",
                "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

    //T_S_ELECSEAL_EXT

    private void buildT_S_ELECSEAL_EXT() throws Exception {
        // No primary key or index is declared, so the same c_iden_rela and C_FIELD_CODE pair can
        // repeat. By its column comment, n_type 0 marks a String value and 1 a List<String>, and
        // n_order gives the order within that list. C_FIELD_VALUE is at 4000, the standard Oracle
        // VARCHAR2 maximum.
        tableBuilder
                .createTable("T_S_ELECSEAL_EXT", "签章扩展表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("c_iden_rela", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "扩展域代码")
                .addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "扩展域值")
                .addColumn("n_type", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "类型(0:String,1:List<String>)")
                .addColumn("n_order", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "0", "顺序").build(UpdateType.REQUEST, "45678", "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

//T_S_FAX_SEND_INFO
private void buildT_S_FAX_SEND_INFO() throws Exception {
    // C_IDEN is 20 wide here, where most other tables use 30. C_FILES is capped at 4000, so the
    // text of the whole file list must fit in that.
    tableBuilder
            .createTable("T_S_FAX_SEND_INFO", "已发传真表")
            .setModuleCode("FAX")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
            .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
            .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '", "文件列表")
            .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "传真序号")
            .addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真号码")
            .addColumn("C_RECEIVER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "传真接收方名称")
            .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "传真主题")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送用户")
            .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发送时间")
            .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "发送者邮箱-发送结果会发送至该邮箱")
            .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
            .addColumn("c_dv_state", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "状态")
            .addPrimaryConstraint("PK_S_FAX_SEND_INFO", "C_IDEN")
            .build(UpdateType.BUG, "170680", "传真发送信息界面——点击传真发送信息界面报错  ",
                    "dev.c@company.example", "2016-12-22");

}

	
	
	
	 /**
     * 取值固定的控件的控件值数据表
     * @throws Exception
     */
    private void buildT_S_WF_WIDGET_VALUE() throws Exception{
        // The workflow tables below make no setModuleCode call, unlike the tables above. Apart
        // from that they go straight from createTable to columns and build. None of them declares
        // a key or index.
        tableBuilder.createTable("T_S_WF_WIDGET_VALUE", "取值固定的控件的控件值数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_WIDGET_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "控件值")
                .addColumn("C_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "", "控件ID")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 自定义表单数据表
     * @throws Exception
     */
    private void buildT_S_WF_CUSTOM_FORM() throws Exception{
        // C_FORM_NAME_P defaults to the literal '[root]', and C_NODE_TYPE and C_FORM_TYPE default
        // to '1'. All three are nullable, so an explicit NULL still overrides the default.
        tableBuilder.createTable("T_S_WF_CUSTOM_FORM", "自定义表单数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FORM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自定义表单ID")
                .addColumn("C_FORM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "自定义表单名称")
                .addColumn("C_CREATED_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50,false, "", "表单创建人")
                .addColumn("C_FORM_NAME_P", OraColunmnTypeOnlyLength.VARCHAR2, 200,true, "'[root]'", "表单父表单")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10,true, "'1'", "节点类型")
                .addColumn("C_FORM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "'1'", "节点类型")
                .addColumn("C_TABLE_PROPERTY", OraColunmnTypeOnlyLength.VARCHAR2, 4000,true, "", "表单中的表格属性")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 表单元素表
     * @throws Exception
     */
    private void buildT_S_WF_CUS_FOMR_ELES() throws Exception{
        // C_IDEN passes true in the flag that primary-key columns elsewhere set to false, and no
        // key is declared on it.
        tableBuilder.createTable("T_S_WF_CUS_FOMR_ELES", "表单元素表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
                .addColumn("C_CUSTOM_FORM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自定义表单ID")
                .addColumn("C_ELEMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "元素ID")
                .addColumn("C_ELEMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "元素名称")
                .addColumn("C_DATA_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "数据控件ID")
                .addColumn("C_ELEMENT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "", "元素类型")
                .addColumn("C_CONTROL_PROPERTY", OraColunmnTypeOnlyLength.VARCHAR2, 4000,true, "", "元素控件属性")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 表单元素实例数据表
     * @throws Exception
     */
    private void buildT_S_WF_FORM_ELE_INST() throws Exception{
        // C_ELE_INST_VALUE holds at most 100 characters, far less than the 4000 allowed for the
        // element properties.
        tableBuilder.createTable("T_S_WF_FORM_ELE_INST", "表单元素实例数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程实例ID")
                .addColumn("C_NODE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 50,false, "", "节点定义标识ID")
                .addColumn("C_NODE_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "节点实例ID")
                .addColumn("C_ELE_INST_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "", "元素实例值")
                .addColumn("C_ELE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "元素ID")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
}
