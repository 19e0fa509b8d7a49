package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private builder methods that define several database tables and their columns,
// indexes and constraints, using the shared table and column builders.
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Both builders start out null. Every build method below dereferences one of them, so both
     * must be assigned before any of those methods runs.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;

    /**
     * Each overload is picked by the enum family of its column type. OnlyLength types take a
     * length, NeedPrecision types take a precision and a scale, and NoLength types take neither.
     * Defaults are passed as SQL literal text, so strings are quoted ("'HTTP'") and numbers are
     * bare ("0").
     */
    private void buildT_S_APP_CFG_INFO() throws Exception {
        // This table declares no primary constraint and no index, so nothing here keeps rows from
        // repeating, not even rows that share a C_IDEN value.
        tableBuilder.createTable("T_S_APP_CFG_INFO", "应用配置信息表")
                .setModuleCode("FAST_APPLICATION")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主键ID")
                .addColumn("C_APP_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识ID")
                .addColumn("C_SITE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用对应站点标识ID")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用IP地址")
                .addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "服务器名称")
                .addColumn("C_LINK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'HTTP'", "访问应用时的协议名称")
                .addColumn("N_IS_DEF", OraColumnTypeNoLength.NUMBER, true, "0", "默认站点标识")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "访问应用时端口")
                .build(UpdateType.REQUEST, "000001", "", "author_a@vendor.example", "2017-05-03");
    }

    /**
     * Rows are keyed by node type and property together, so one property code can appear under
     * many node types.
     */
    private void buildT_S_WF_NODE_PROPERTY() throws Exception {
        // Both key columns pass false in the flag position and default to a single space. C_IDEN
        // is an ordinary column here, not the key.
        tableBuilder.createTable("T_S_WF_NODE_PROPERTY", "流程以及流程节点属性定义表")
                .addColumn("C_NODE_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "节点类型代码")
                .addColumn("C_NODE_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "节点类型名称")
                .addColumn("C_PROPERTY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "属性代码")
                .addColumn("C_PROPERTY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "属性名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "属性描述")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
                .addColumn("C_PROPERTY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "属性展示类型：文本，下拉框...")
                .addPrimaryConstraint("PK_S_WF_NODE_PROPERTY", "C_NODE_TYPE_CODE,C_PROPERTY_CODE")
                .build(UpdateType.REQUEST, "000001", "修改补充注释", "author_a@vendor.example", "2018-12-12");
    }

    /**
     * The row key is C_IDEN. The unique index adds a second rule: a node code may repeat across
     * processes but not within one process.
     */
    private void buildT_S_WF_NODE_INFO() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so it holds whole numbers from -999 to 999. The time
        // columns are VARCHAR2(20) text, not DATE.
        tableBuilder.createTable("T_S_WF_NODE_INFO", "流程节点信息表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点编号")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "节点名称")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间:年月日 时:分:秒")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间:年月日 时:分:秒")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键标识")
                .addPrimaryConstraint("PK_T_S_WF_NODE_INFO", "C_IDEN")
                .createUniqueIndex("IDX_T_S_WF_NODE_INFO", "C_PROCESS_CODE,C_NODE_CODE")
                .build(UpdateType.REQUEST, "000001", "修改补充注释", "author_a@vendor.example", "2018-12-12");
        // This alteration adds a column to the table defined just above, so it must stay after
        // that createTable chain. It carries its own update metadata, separate from the create.
        colBuilder.alterTable("T_S_WF_NODE_INFO")
                .addColumn("C_NODE_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "节点归属任务代码")
			.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author_b@vendor.example", "2018-02-06");
    }

    /**
     * The table is keyed on C_IDEN. The index on process instance and task code is not unique, so
     * several rows may share that pair.
     */
    private void buildT_S_WF_TASK_INFO() throws Exception {
        // Several mandatory code columns default to a single space. N_TASK_STATUS defaults to 0
        // within NUMBER(3,0). C_POST_USER and C_REASON are the widest columns, at 1000.
        tableBuilder.createTable("T_S_WF_TASK_INFO", "流程执行过程中任务信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键标识")
                .addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程实例ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编码")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "节点标识")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "节点实例ID")
                .addColumn("C_TASK_OPINIONS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "审批意见")
                .addColumn("N_TASK_STATUS", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "任务状态编码")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间年-月-日时:分:秒")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_TASK_STATUS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务状态名称")
                .addColumn("C_POST_USER", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "用户任务归属岗位用户权限")
                .addColumn("C_SYSFUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务对应功能代码")
                .addColumn("C_BUSINESS_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务关联业务主键ID")
                .addColumn("C_SYSFUN_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务关联操作类型")
                .addColumn("N_PROCESS_DEGREE", OraColumnTypeNoLength.INTEGER, true, "", "任务紧急程度编码")
                .addColumn("C_PROCESS_THEME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务主题")
                .addColumn("BEGINDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务开始时间:年-月-日时:分:秒")
                .addColumn("ENDDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务结束时间:年-月-日时:分:秒")
                .addColumn("OGCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作类型编码")
                .addColumn("LOCKSTATUS", OraColumnTypeNoLength.NUMBER, true, "0", "任务完成锁住状态编码")
                .addColumn("C_PROCESS_DEF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "流程编码")
                .addColumn("FUNCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务对应功能代码")
                .addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务名称")
                .addColumn("C_HANDLE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "处理结果")
                .addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "处理意见")
                .addColumn("C_HANDLE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务处理人")
                .addColumn("c_process_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对应流程所属类型")
                .addColumn("c_Biz_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型代码")
                .addColumn("c_Biz_type_Name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "业务类型名称")
                .addColumn("c_sponsor", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程发起人")
                .addColumn("c_sponsor_post", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "发起人岗位")
                .addColumn("c_Btn_Code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作按钮代码")
                .addColumn("C_BTN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作按钮名称")
                .addPrimaryConstraint("PK_T_S_WF_TASK_INFO", "C_IDEN")
                .createIndex("IDX_TASKINFO5", "C_PROCESS_INST_CODE, C_TASK_CODE")
                .build(UpdateType.REQUEST, "STORY #67229示例客户", "修改补充字段", "author_a@vendor.example", "2018-12-12");
    }


    //  T_S_DDT_DATA
    private void buildT_S_DDT_DATA() throws Exception {
        // This table has no primary constraint. Uniqueness comes only from the index on
        // (C_DDT_CODE, C_FIELD), which allows one definition per field of each dictionary table.
        tableBuilder.createTable("T_S_DDT_DATA", "数据表字典").setModuleCode("FAST_ATOMICDATA")
                .addColumn("C_DDT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "字典表代码")
                .addColumn("C_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "字段代码")
                .addColumn("C_DDT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字典表名称")
                .addColumn("C_DV_FT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'S' ", "字段类型")
                .addColumn("C_LEN", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'20' ", "字段长度")
                .addColumn("C_DV_PK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'N'", "是否主键字段")
                .addColumn("C_DV_NULL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'N'", "是否可为空")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "默认值")
                .addColumn("C_SRC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "字典标识（S-系统；E-扩展）")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "序号，从1开始")
                .createUniqueIndex("IDX_S_DDT_DATA", "C_DDT_CODE,C_FIELD")
                .build(UpdateType.REQUEST, "000001", "新建", "author_c@vendor.example", "2017-05-04");
    }

    // T_S_WORKSPACE
    private void buildT_S_WORKSPACE() throws Exception {
        // Both C_IDEN (the primary key) and C_WK_CODE (the unique index) identify a row on their
        // own, so a panel code cannot be reused under a new serial number.
        tableBuilder.createTable("T_S_WORKSPACE", "消息提示面板").setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板编码")
                .addColumn("C_WK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板名称")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
                .addColumn("C_WK_DLL", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "面板所引用的动态库")
                .addColumn("C_WK_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "面板所引用的类")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("C_PARENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "父级代码")
                .addPrimaryConstraint("PK_S_WORKSPACE", "C_IDEN")
                .createUniqueIndex("IDX_S_WORKSPACE", "C_WK_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "author_c@vendor.example", "2017-05-04");
    }

    //T_S_REMIND
    private void buildT_S_REMIND() throws Exception {
        // D_BIZ is a DATE column. The non-unique index on (C_PORT_CODE, D_BIZ) lets many reminders
        // exist for the same portfolio and day, while C_IDEN alone is the key.
        tableBuilder.createTable("T_S_REMIND","提醒信息").setModuleCode("FAST_REMIND")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","唯一序列号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "组合编号")
                .addColumn("D_BIZ", OraColumnTypeNoLength.DATE, true, "", "业务类型")
                .addColumn("C_MES_REMIND", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "提醒信息")
                .addColumn("C_MES_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","消息类型")
                .addColumn("C_OTHER",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","其他信息")
                .addColumn("C_DSP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","DSP编号")
                .addPrimaryConstraint("PK_S_REMIND","C_IDEN")
                .createIndex("IDX_S_REMIND","C_PORT_CODE,D_BIZ")
                .build(UpdateType.REQUEST, "000001", "", "author_d@vendor.example", "20170505");

    }


}
