package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures through the builders. Each private method describes one table, plus
 * any later column changes, and registers it through build(...).
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Every build method calls this builder directly, so it must be assigned before any of them
     * runs. Otherwise the first createTable call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Used only for the column addition on T_S_SENDED_FAX. It must be assigned before that method
     * runs.
     */
    private ColumnBuilder colBuilder = null;

    /**
     * The unique index on C_CODE and C_APPNAME lets the same indicator code exist once per
     * application rather than once overall.
     */
    private void buildT_M_INDEX_NEW() throws Exception {
        tableBuilder.createTable("T_M_INDEX_NEW", "监控展示指标表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标名称")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "指标类型")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addColumn("C_APPNAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, false, "", "指标来源项目")
                .addColumn("C_CONFIGPATH", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "指标文件路径")
                .addPrimaryConstraint("PK_T_M_INDEX_NEW", "C_IDEN")
                .createUniqueIndex("IDX_T_M_INDEX_NEW", "C_CODE,C_APPNAME")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * The unique index allows one row per dashboard, indicator and application triple. Placing an
     * indicator on a dashboard twice for the same app is rejected.
     */
    private void buildT_M_INDEX_DASHBOARD() throws Exception {
        tableBuilder.createTable("T_M_INDEX_DASHBOARD", "大盘与指标关联关系表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_DASHBOARDCODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘代码")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标代码")
                .addColumn("N_COLS", OraColunmnTypeOnlyLength.VARCHAR2, 5, false, "", "占用列数")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "排序序号")
                .addColumn("C_CHART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指标显示类型")
                .addColumn("C_APPNAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, false, "", "应用名称")
                .addPrimaryConstraint("PK_T_M_INDEX_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_T_M_INDEX_DASHBOARD", "C_DASHBOARDCODE,C_INDEX_CODE,C_APPNAME")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * Dashboard codes are unique on their own, unlike indicator codes, which are unique only
     * together with the application name.
     */
    private void buildT_M_DASHBOARD() throws Exception {
        tableBuilder.createTable("T_M_DASHBOARD", "大盘基础数据表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addPrimaryConstraint("PK_T_M_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_T_M_DASHBOARD", "C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * The unique index spans C_GROUP_CODE and C_CONTACTS_EMAIL, so one contact is linked to a
     * group at most once. This is the only table here that calls noRecycle().
     */
    private void buildT_S_MAIL_CONTACT_GROUP_RELA() throws Exception {
        tableBuilder.createTable("T_S_MAIL_CONTACT_GROUP_RELA", "联系人群组关联信息")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动主键索引")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "群组代码")
                .addColumn("C_CONTACTS_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "联系人邮箱")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .noRecycle()
                .addPrimaryConstraint("PK_S_MAIL_CONTACT_GROUP_RELA", "C_IDEN")
                .createUniqueIndex("IDX_S_MAIL_CONTACT_GROUP_RELA", "C_GROUP_CODE, C_CONTACTS_EMAIL")
                .build(UpdateType.REQUEST, "49839", "新建", "developer.b@company.example", "2017-05-12");

    }

    /**
     * The unique index pairs C_GROUP_CODE with N_CHECK_STATE, so a group code may repeat once per
     * check state. For example, one row at state 0 and another at state 1 can coexist, but a
     * second row at state 0 is rejected.
     */
    private void buildT_S_MAIL_CONTACT_GROUP() throws Exception {
        tableBuilder.createTable("T_S_MAIL_CONTACT_GROUP", "联系人群组基本信息")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动主键索引")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "群组代码")
                .addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "群组名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_MAIL_CONTACT_GROUP", "C_IDEN")
                .createUniqueIndex("IDX_S_MAIL_CONTACT_GROUP", "C_GROUP_CODE, N_CHECK_STATE")
                .build(UpdateType.REQUEST, "49839", "新建", "developer.b@company.example", "2017-05-12");
    }

    /**
     * Only C_IDEN is keyed, with no unique index, so the schema does not block duplicate
     * plan/event pairs. No module code is set here, unlike the monitor and mail tables. N_ENABLE
     * holds a single digit: 0 means disabled, 1 means enabled.
     */
    private void buildT_T_TASK_EVENT_MAP() throws Exception {
        tableBuilder.createTable("T_T_TASK_EVENT_MAP", "事件方案关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "方案代码")
                .addColumn("C_EVENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "事件代码")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "是否启用 0：未启用 1：启用")
                .addColumn("C_DEPEND_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "所依赖的方案代码")
                .addPrimaryConstraint("PK_T_TASK_EVENT_MAP", "C_IDEN")
                .build(UpdateType.REQUEST, "00001 ", "事件触发任务调度", "developer.a@company", "2017-12-01");
    }

    /**
     * The primary key is the pair C_FUN_CODE, C_PORT_CODE, and C_PLAN_CODE is not part of it. Each
     * function/report pair therefore holds exactly one plan code. This build uses the short
     * overload that records no author or date.
     */
    private void buildT_S_EXPORTCOLUMNPLAN_SUB() throws Exception {

        tableBuilder.createTable("T_S_EXPORTCOLUMNPLAN_SUB", "导出列方案子表")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能菜单")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "报表代码")
                .addPrimaryConstraint("PK_S_EXPORTCOLUMNPLAN_SUB", "C_FUN_CODE,C_PORT_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * C_PLAN_CODE is unique across the whole table, while C_IDEN serves as the primary key.
     * N_PLAN_TYPE is an INTEGER column declared without a length.
     */
    private void buildT_S_EXPORTCOLUMNPLAN() throws Exception {
        tableBuilder.createTable("T_S_EXPORTCOLUMNPLAN", "导出列方案主表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
                .addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案名称")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能代码")
                .addColumn("C_COLUMNS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' ' ", "列")
                .addColumn("N_PLAN_TYPE", OraColumnTypeNoLength.INTEGER, false, "1 ", "方案类型")
                .addPrimaryConstraint("PK_S_EXPORTCOLUMNPLAN", "C_IDEN")
                .createUniqueIndex("IDX_S_EXPORTCOLUMNPLAN", "C_PLAN_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * The unique key is function, parent function and post together. The same function code may
     * appear under several parents or for several posts. N_FUN_TYPE and N_ORDER are NUMBER(3,0),
     * so they hold whole numbers up to 999.
     */
    private void buildT_S_FUN_REPORT() throws Exception {
        tableBuilder.createTable("T_S_FUN_REPORT", "常用报表配置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
                .addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能名称")
                .addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "上级功能代码")
                .addColumn("N_FUN_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0",
                        "菜单类型（0：分类菜单 1：功能菜单）")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "排序号码")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "岗位代码")
                .addPrimaryConstraint("PK_S_FUN_REPORT", "C_IDEN")
                .createUniqueIndex("IDX_S_FUN_REPORT", "C_FUN_CODE,C_FUN_CODE_P,C_POST_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "开发者乙", "2017-10-26");
    }

    /**
     * C_SEND_STATUS defaults to the quoted text 'NULL', which is a string value, not an SQL null.
     * The table is extended with C_SUBJECT in a later alter step below.
     */
    private void buildT_S_SENDED_FAX() throws Exception {
        tableBuilder.createTable("T_S_SENDED_FAX", "已发传真表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "功能代码")
                .addColumn("C_FAX_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "传真号码")
                .addColumn("C_FAX_NUM_EXT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "传真分机号")
                .addColumn("C_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "电话")
                .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "邮箱")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_SEND_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'NULL'", "发送状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_FINISH_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送时间")
                .addColumn("C_FAX_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "传真服务器类型")
                .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真ID")
                .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "文件列表")
                .addPrimaryConstraint("PK_S_SENDED_FAX", "C_IDEN")
                .build(UpdateType.REQUEST, "47090 ", "已发送传真，需要界面展示传真记录", "developer.b@company",
                        "2017-10-14");

        // Adding C_SUBJECT alters the table created just above, so this step must stay after that
        // createTable build. It is recorded as a separate BUG update, not folded into the original
        // REQUEST definition.
        colBuilder.alterTable("T_S_SENDED_FAX")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "主题")
                .build(UpdateType.BUG, "178620", "增加字段", "developer.b@company.example", "2017-11-02");
    }


}
