package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private build method declares one table and its later changes through the builders. Both
 * builders start as null, so they must be assigned before any build method runs, or the first call
 * on them fails.
 */
public class FastTableDescImpl extends BaseStructDesc {


    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    /**
     * The table is created first, then changed by two later steps. The order of the three build
     * calls is the order they are applied.
     */
    private void buildT_T_AUTO_GLOAB_PARAM_VAL() throws Exception {
        // The C_VALUE columns use 4000, which is the usual Oracle VARCHAR2 ceiling. Longer values
        // would need a CLOB, as C_LOG in T_T_AUTO_XBCHECK uses. The quoted "' '" default is an SQL
        // literal of one space, while "0" is a bare numeric literal.
        tableBuilder.createTable("T_T_AUTO_GLOAB_PARAM_VAL", "流程自动化--全局参数配置表")
                .setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
                .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "参数项ID")
                .addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "类型  0 为全局默认值 1 为流程 2任务配置 ")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程代码")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 2, true, "1", "0 为不启用 1位启用")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .addColumn("C_VALUE1", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .addColumn("C_VALUE2", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_GLOAB_PARAM_VAL", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev_a@corp.example", "2018-6-10");

         // This step and the next act on the table created above, so they must run after it and
         // keep this order. Each build call is its own upgrade step with its own request data.
         colBuilder.alterTable("T_T_AUTO_GLOAB_PARAM_VAL")
                 .modifyColumn("C_VALUE3",OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "")
                .build(UpdateType.REQUEST, "61183", "消息要支持邮件的形式", "dev_b@corp.example", "2019-02-13");

        // This column is added with a comment argument, unlike the modifyColumn call above, which
        // takes none.
        colBuilder.alterTable("T_T_AUTO_GLOAB_PARAM_VAL")
                .addColumn("C_VALUE4", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "设置的值")
                .build(UpdateType.REQUEST, "71449", "新增全局变量设置", "dev_c@corp.example", "2019-04-16");
    }
    /**
     * C_LOG uses the no-length type set, so CLOB takes no length argument. Start and end times are
     * stored as VARCHAR2 text, so any ordering on them is by string.
     */
    private void buildT_T_AUTO_XBCHECK() throws Exception {
        tableBuilder.createTable("T_T_AUTO_XBCHECK", "流程自动化--XB回传检查结果")
                .setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务实例id")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "结果 Success Fail Warn Doing")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改人")
                .addColumn("C_LOG", OraColumnTypeNoLength.CLOB, true, "", "日志内容")
                .addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "检查文件日志")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_XBCHECK", "C_IDEN")
                .build(UpdateType.REQUEST, "64601", "业务流程自动化", "dev_a@corp.example", "2019-1-23");

    }

    /**
     * This is a temporary table with no primary key and no noRecycle call, unlike the regular
     * tables here. Its C_IDEN carries no uniqueness rule.
     */
    private void buildR_AUTOMATIC_INST_MONITOR() throws Exception {
        tableBuilder.createTempTable("R_AUTOMATIC_INST_MONITOR", "流程自动化--实例面板监控使用的临时表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")
                .addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程实例名称")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "流程实例id")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态COMPLETED/EXECUTEING")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果 SUCCESS/FAILED/WORN")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户代码")
                .addColumn("C_EXECUTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "执行id，唯一")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "备注")
                .addColumn("C_BIZ_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务开始时间")
                .addColumn("C_BIZ_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "业务结束时间")
                .addColumn("C_EXEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "执行类型auto/manual")
                .addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '", "绑定数据")
                .addColumn("C_START_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "启动节点")
                .addColumn("ID", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "序号ID")
                .addColumn("C_EXEC_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务执行日期（计算偏移后）")
                .addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "执行批次号")
                .addColumn("N_BATCH_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, true, "", "批次实例数量")
                .addColumn("N_EXE_COUNT", OraColunmnTypeOnlyLength.NUMBER, 5, false, "'1'", "执行批次号")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "流程模板代码不带版本号")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化",
                        "dev_a@corp.example", "2018-03-30");
    }
    private void buildR_AUTOMATIC_INST_PORT_MONITOR() throws Exception {
        // This temporary table has no C_IDEN and no key, so duplicate rows are not rejected by the
        // schema.
        tableBuilder.createTempTable("R_AUTOMATIC_INST_PORT_MONITOR", "dimension数据临时表").setModuleCode("FAST_TASK")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")
                .addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "绑定数据")
                .addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "绑定数据")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "' '", "维度类型")
                .build(UpdateType.REQUEST, "69369", "客户甲-关于流程管理组合维护的需求",
                        "dev_c@corp.example", "2019-09-02");
    }

    /**
     * Unlike the FAST_TASK tables, this one sets no module code. C_IDEN here is 30 long rather
     * than 32.
     */
    private void buildT_S_WF_NODE_EXCEPTIONS() throws Exception {
        tableBuilder.createTable("T_S_WF_NODE_EXCEPTIONS", "流程运行异常节点表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点标识ID")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点名称")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
                .addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
                .addColumn("c_node_exception_text", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点异常信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addPrimaryConstraint("PK_T_S_WF_NODE_EXCEPTIONS", "C_IDEN")
                .build(UpdateType.REQUEST, "49895", "流程运行异常节点表", "dev_d@group.example", "2018-01-29");
    }

    /**
     * IT技术大屏服务器使用情况统计表
     */
    private void buildT_T_SYSTEM_INFO() throws Exception {
        // Date and time are kept as separate 20-character strings, so any comparison on them is
        // textual. C_IDEN here is 50 long, wider than the 32 used by most other tables.
        tableBuilder.createTable("T_T_SYSTEM_INFO", "IT技术大屏服务器使用情况统计表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点名称")
                .addColumn("C_NODE_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点IP")
                .addColumn("C_NODE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点日期")
                .addColumn("C_NODE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点时间")
                .addColumn("C_NODE_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点数据")
                .addPrimaryConstraint("PK_T_T_SYSTEM_INFO", "C_IDEN")
                .build(UpdateType.REQUEST, "69703", "客户乙：IT使用的技术方面的监控大屏", "dev_e@corp.example", "2019-08-12");
    }

    /**
     * 面板权限表
     */
    private void buildT_S_WS_RIGHT()throws Exception{
        // Post and user are both declared with true. Nothing here requires either one, so a row
        // may name a post, a user, both or neither.
        tableBuilder.createTable("T_S_WS_RIGHT", "面板权限表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "面板代码")
                .addColumn("C_RIGHT_POST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "岗位代码")
                .addColumn("C_RIGHT_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
                .addPrimaryConstraint("PK_T_S_WS_RIGHT", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
    }

    /**
     * 大盘权限表
     */
    private void buildT_S_WS_PLAN_RIGHT() throws Exception {
        // Same shape as T_S_WS_PLAN_RIGHT, keyed by plan code instead of panel code. Post and user
        // are again both declared with true.
        tableBuilder.createTable("T_S_WS_PLAN_RIGHT", "大盘权限表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_RIGHT_POST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "岗位代码")
                .addColumn("C_RIGHT_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
                .addPrimaryConstraint("PK_T_S_WS_PLAN_RIGHT", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
    }

    /**
     * 大盘表
     */
    private void buildT_S_WS_PLAN() throws Exception{
        // C_ENABLED is VARCHAR2(1), so it holds one character such as '0' or '1', not a number.
        tableBuilder.createTable("T_S_WS_PLAN", "大盘表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_WK_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "大盘名称")
                .addColumn("C_ENABLED", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "状态，0-停用，1启用")
                .addPrimaryConstraint("PK_T_S_WS_PLAN", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
    }

    /**
     * 大盘-面板表
     */
    private void buildT_S_WS_PLAN_DETAIL() throws Exception {
        // The unique pair lets a panel appear at most once in a given plan. Both columns are
        // declared with false, so neither part of the key is left open. The two names go in as one
        // comma-separated string.
        tableBuilder.createTable("T_S_WS_PLAN_DETAIL", "大盘面板表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "面板代码")
                .addColumn("C_WK_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "面板位置")
                .addColumn("C_WK_SPAN", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "面板跨度")
                .addColumn("C_SETTING_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "面板在大盘的自定义参数")
                .addPrimaryConstraint("PK_T_S_WS_PLAN_DETAIL", "C_IDEN")
                .addUniqueConstraint("UNIQ_PLAN_CODE_WK_CODE", "C_WK_PLAN_CODE,C_WK_CODE")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");

    }
}
