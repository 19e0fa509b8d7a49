package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private helpers that each define and build one database table's structure.
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Starts null and nothing in this class assigns it, so it must be set before any build method
     * runs; otherwise the first createTable call throws a NullPointerException.
     */
    private TableBuilder tableBuilder = null;


    /**
     * Defaults are passed as text with their own quotes, so "' '" is a quoted single space, while
     * "0" elsewhere is a bare number. Columns declared not null here mostly take that one-space
     * default.
     */
    private void buildT_S_M_DOC_VOC() throws Exception {
        // Index columns go in one comma-separated string, and their order there sets the order of
        // the composite index.
        tableBuilder.createTable("T_S_M_DOC_VOC")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_VOC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_VOC_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_DV_VOC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addPrimaryConstraint("PK_S_M_DOC_VOC", "C_IDEN")
                .createUniqueIndex("IDX_S_M_DOC_VOC", "C_VOC_CODE,C_DV_VOC_TYPE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * N_FEATURE is NUMBER(3,0), which holds whole numbers from -999 to 999. Its default of 0
     * matches the internal-application value in its column comment.
     */
    private void buildT_S_APP() throws Exception {
        // The chain must end with build, and every table in this class passes UpdateType.REQUEST
        // and "000001" to it.
        tableBuilder.createTable("T_S_APP", "系统应用信息表")
                .setModuleCode("RUNTIME")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")

                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用标识号")
                .addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用名称")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用版本号")

                .addColumn("C_DB_LINK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务数据库连接")
                .addColumn("C_LOG_LINK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "日志数据库连接")

                .addColumn("N_FEATURE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "标识 1外部应用 0内部应用")

                .addPrimaryConstraint("PK_S_APP", "C_IDEN")
                .createUniqueIndex("IDX_S_APP", "C_APP_CODE")

                .build(UpdateType.REQUEST, "000001", "新建表", "author1@company.example", "2017-04-19");
    }

    /**
     * Both indexed columns are nullable. A row with C_DATA_CODE and N_DATA_TYPE both null is left
     * out of the Oracle unique index, so such rows may repeat.
     */
    private void buildT_S_DATA() throws Exception {
        tableBuilder.createTable("T_S_DATA", "数据类型")
                .setModuleCode("RIGHT")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据代码")
                .addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "数据名称")
                .addColumn("C_DATA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级数据代码")
                .addColumn("N_DATA_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "数据类型")

                .addPrimaryConstraint("PK_S_DATA", "C_IDEN")
                .createUniqueIndex("IDX_S_DATA", "C_DATA_CODE,N_DATA_TYPE")

                .build(UpdateType.REQUEST, "000001", "", "author2@alt.example", "2017-05-03");
    }

    /**
     * 监控日志表
     *
     * @throws Exception
     */
    private void buildT_M_MONITOR_LOG() throws Exception {
        // No primary key or unique index is declared and every column is nullable, so the table
        // itself rejects neither duplicate nor empty rows.
        tableBuilder
                .createTable("T_M_MONITOR_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
                .addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_EXE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 任务异常信息表
     *
     * @throws Exception
     */
    private void buildT_T_EXCEPTION() throws Exception {
        // These two task tables are the only ones in this class that call noSynonym().
        tableBuilder.createTable("T_T_EXCEPTION", "任务异常信息表")
                .setModuleCode("FAST_TASK")

                .addColumn("C_EX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "异常ID")
                .addColumn("C_JOB_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "作业ID")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "行序号")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "异常描述")
                .noSynonym()
                .addPrimaryConstraint("PK_T_EXCEPTION", "C_EX_ID")

                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }

    /**
     * 任务提醒设置表
     *
     * @throws Exception
     */
    private void buildT_T_REMIDR() throws Exception {
        // N_VALUE is NUMBER(1,0), so it takes a single digit from -9 to 9, and a lead time of 10
        // or more is rejected.
        tableBuilder.createTable("T_T_REMIDR", "任务提醒设置")
                .setModuleCode("FAST_TASK")

                .addColumn("C_REMIDR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "ID号")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID号")
                .addColumn("N_VALUE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0", "提醒提前时间")
                .addColumn("C_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "提醒单位")
                .addColumn("C_AUTO_EXECUTE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "自动执行参数(JSON字符串) ")
                .noSynonym()
                .addPrimaryConstraint("PK_T_REMIDR", "C_REMIDR_ID")

                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }


    //用户岗位组合关联表-----------------begin
    private void buildT_S_POST_PORT_USER() throws Exception {
        // No primary key is declared. The three-column unique index is the only uniqueness rule,
        // so a user may hold a post in many portfolios but not the same post and portfolio twice.
        tableBuilder.createTable("T_S_POST_PORT_USER", "用户岗位组合关联表")
                .setModuleCode("RIGHT")

                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合编号")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户编号")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")

                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")

                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")

                .createUniqueIndex("IDX_S_POST_PORT_USER", "C_POST_CODE,C_PORT_CODE,C_USER_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author4@company.example", "20170505");
    }
    //用户岗位组合关联表-----------------end


    //工作流串联表---------------------begin
    private void buildT_S_WF_SYSFUN_VAR() throws Exception {
        // C_IDEN uses the NoLength NUMBER type, so unlike the VARCHAR2 keys elsewhere, the key
        // takes no size argument.
        tableBuilder.createTable("T_S_WF_SYSFUN_VAR", "流程变量表")
                .setModuleCode("WORKFLOW")

                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "名称")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "类型")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "变量值")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能代码")
                .addColumn("C_MAPPING", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量映射字段")
                .addColumn("C_IDEN", OraColumnTypeNoLength.NUMBER, false, "", "流水号")
                .addPrimaryConstraint("PK_S_WF_SYSFUN_VAR", "C_IDEN")

                .build(UpdateType.REQUEST, "000001", "新建", "author5@company.example", "新建");
    }
    //工作流串联表--------------end
    //业务流配置表------------------begin

    private void buildT_V_WF_WORKFLOW() throws Exception {
        // No primary key is declared here. Uniqueness rests on the code and type pair, so one
        // workflow code may exist once as GUIDE and once as ORDER.
        tableBuilder.createTable("T_V_WF_WORKFLOW", "业务流配置 ")
                .setModuleCode("FAST_NAVIGATION")
                .addColumn("C_WF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务流代码")
                .addColumn("C_WF_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "类型（GUIDE:业务导航；ORDER:一键式）")
                .addColumn("C_WF_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "名称 ")
                .addColumn("C_VALUE", OraColumnTypeNoLength.CLOB, true, "", "配置内容")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .createUniqueIndex("IDX_V_WF_WORKFLOW", "C_WF_CODE,C_WF_TYPE")
                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }
    //业务流配置表---------------end

    /**
     * 工作流节点状态业务表
     *
     * @throws Exception
     */
    private void buildT_S_WF_NODE_STATUS() throws Exception {
        // Oracle ignores a unique-index row only when every indexed column is null. Two rows with
        // the same process, node and key and a null N_STATUS still collide, but they are distinct
        // when N_STATUS is 1 and 2.
        tableBuilder
                .createTable("T_S_WF_NODE_STATUS", "流程执行节点状态数据表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "节点编号")
                .addColumn("C_NODE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "状态属性key")
                .addColumn("C_STATUS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态属性名称")
                .addColumn("C_BUTTON_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "按钮名称")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_BUSINESS_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务操作所属类")
                .addColumn("C_FOREEND_BEFORE_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "前台前置操作")
                .addColumn("C_FOREEND_AFTER_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "前台后置操作")
                .addColumn("C_BACKEND_BEFORE_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "后台前置操作")
                .addColumn("C_BACKEND_AFTER_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "后台后置操作")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
                .addColumn("C_BUTTON_ICON", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "按钮图标")
                .addColumn("N_STATUS", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "节点状态")
                .addPrimaryConstraint("PK_S_WF_NODE_STATUS", "C_IDEN")
                .createUniqueIndex("IDX_S_WF_NODE_STATUS", "C_PROCESS_CODE,C_NODE_CODE,C_NODE_KEY,N_STATUS")
                .build(UpdateType.REQUEST, "000001", "修改增加注释", "author2@company.example", "2018-12-12");

    }


    //关联菜单表--------------------begin
    private void buildT_S_RELEVANCY_FUN() throws Exception {
        // The unique index covers C_FUN_CODE alone, so each function code has at most one row. All
        // of its related menu codes must fit in the single 200-character C_CHILD_CODE.
        tableBuilder.createTable("T_S_RELEVANCY_FUN", "关联菜单表")
                .setModuleCode("FAST_RELEVANCY_FUN")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")

                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能编号")
                .addColumn("C_CHILD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "关联菜单编号")

                .addPrimaryConstraint("PK_S_RELEVANCY_FUN", "C_IDEN")

                .createUniqueIndex("IDX_S_RELEVANCY_FUN", "C_FUN_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author4@company.example", "20170505");
    }
    //关联菜单表--------------------end

}
