package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the FAST_TASK process-automation tables: registered tasks, task parameters, process
 * templates, per-process task settings and process users. Each build method describes one table
 * through the two builders below.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Every build method dereferences these builders, so both must be set before any of those
     * methods runs, or the first call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;


    /**
     * c_item_id_p holds the parent node id, taken from this same table's c_item_id. c_item_id is
     * VARCHAR2(30), the same width as T_T_PARAM_CONFIG.c_item_id, so one id fits both tables.
     */
    private void buildT_T_ITEM_AUTOMATIC() throws Exception {
        // Defaults are SQL text. String defaults carry their own quotes, as in 'N' and '[root]',
        // while numeric defaults such as 0 stay bare.
        this.tableBuilder.createTable("T_T_ITEM_AUTOMATIC", "流程自动化任务注册表").setModuleCode("FAST_TASK")
                .addColumn("c_item_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "注册任务id")
                .addColumn("c_item_id_p", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "父节点id")
                .addColumn("c_sys_id", OraColunmnTypeOnlyLength.VARCHAR2,100, false, "", "包id")
                .addColumn("c_item_name", OraColunmnTypeOnlyLength.VARCHAR2,100, false, "", "注册任务名称")
                .addColumn("c_class", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "任务实现类")
                .addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "自定义界面功能码，需在前台systemconfig配置")
                .addColumn("n_custom_window_flag", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "自定义界面标志，0-否，1-是")
                .addColumn("c_product_dimension", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "产品维度名称")
                .addColumn("c_product_code", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "'[root]'", "产品维度代码")
                .addColumn("c_appName", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "应用名称")
                .addColumn("c_task_type", OraColunmnTypeOnlyLength.VARCHAR2,1, false, "'N'", "任务类型，N-普通，I-数据导入，C-主流程校验任务")
                .addColumn("c_interface_code", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "任务拆分使用参数")
                .noRecycle()
                .addPrimaryConstraint("PK_T_ITEM_AUTOMATIC", "c_item_id")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Parameters of a registered task, keyed by c_param_id. c_item_id refers to
     * T_T_ITEM_AUTOMATIC.c_item_id by value only, since no foreign key is declared here.
     */
    private void buildT_T_PARAM_CONFIG() throws Exception {
        this.tableBuilder.createTable("T_T_PARAM_CONFIG", "流程自动化任务参数表").setModuleCode("FAST_TASK")
                .addColumn("c_param_id",OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("c_item_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "注册任务id")
                .addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "参数代码")
                .addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数名称")
                .addColumn("c_param_group_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数分组代码")
                .addColumn("c_param_group_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数分组名称")
                .addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'String'", "参数类型，String/Int/Date/CheckBox/SelectBox")
                .addColumn("n_param_type", OraColunmnTypeOnlyLength.NUMBER,1, true, "", "注册参数类型，0-自定义窗口，1-自定义参数，2-路由参数")
                .addColumn("c_implClass", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "动态参数实现类")
                .addColumn("n_is_must", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "是否必输,0否1是")
                .addColumn("c_default", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "默认值")
                .addColumn("C_DEPAND_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "依赖的参数")
                .noRecycle()
                .addPrimaryConstraint("PK_T_PARAM_CONFIG", "c_param_id")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Process templates. The columns added after the create step are applied as separate
     * alterTable steps.
     */
    private void buildT_T_AUTO_PROCESS() throws Exception {
        // C_PROCESS_CODE is unique and also leads the composite index IDX_T_AUTO_PROCESS1. sysdate
        // is Oracle's current-date function, so D_UPDATE_TIME is stamped whenever an insert omits
        // it. N_LATERST_FLAG uses 0 for latest and 1 otherwise, the reverse of the 0-no, 1-yes
        // flags. n_sort_index is NUMBER(7), which holds up to 9999999, so the default of 1000000
        // fits. PORT_LEVEL's 32-character default fits within its width of 50.
        this.tableBuilder.createTable("T_T_AUTO_PROCESS", "流程自动化流程配置表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码带版本号")
                .addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程模板名称")
                .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
                .addColumn("N_DAYS_OFFSET", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "业务执行日期偏移")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作用户代码")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "操作用户时间")
                .addColumn("N_START_TYPE", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "启动时创建实例个数，0-单实例，1-多实例")
                .addColumn("N_INSTANCE_TYPE", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "流程重启规则，0-可手动重启，1-不可手动重启")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "数据维度代码，0-无，1-组合")
                .addColumn("C_EXECUTE_USER", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "执行用户代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "方案代码")
                .addColumn("N_SCHEDULE_ENABLE", OraColunmnTypeOnlyLength.NUMBER,1, false, "0", "是否启用自动调度,0否1是")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "'0'", "部署状态，0-未部署，1-部署，D-删除")
                .addColumn("C_MSG_TRIGGER_FLAG", OraColunmnTypeOnlyLength.VARCHAR2,1, true, "'0'", "触发类型，0-不触发，1-定时触发，2-数据导入消息触发，3-机器人消息触发")
                .addColumn("C_DEAL_HDAY_BUSI", OraColunmnTypeOnlyLength.VARCHAR2,1, true, "'0'", "是否处理节假日业务，0否1是")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "''", "流程模板代码不带版本号")
                .addColumn("N_LATERST_FLAG", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "最新流程标识0是1否")
                .addColumn("C_MONITOR", OraColunmnTypeOnlyLength.VARCHAR2,500, true, "", "监控指标")
                .addColumn("C_OTDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "", "补班日群")
                .addColumn("n_sort_index", OraColunmnTypeOnlyLength.NUMBER,7, true, "1000000", "排序索引")
                .addColumn("PORT_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "'PORT_LAYER|UNIT_LAYER|PLAN_LAYER'", "组合层级")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS", "C_IDEN")
                .createUniqueIndex("IDX_T_AUTO_PROCESS_CODE", "C_PROCESS_CODE")
                .createIndex("IDX_T_AUTO_PROCESS1", "C_PROCESS_CODE, C_PROCESS_CODE_NOVERSION, N_LATERST_FLAG")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");

        // These alterTable steps add columns to the table created above, so they must run after
        // its build.
        this.colBuilder.alterTable("T_T_AUTO_PROCESS").addColumn("C_PROCESS_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "流程分组代码")
                .build(UpdateType.REQUEST, "56587", "流程单独管理", "dev.two@company.example", "2018-06-25");

        this.colBuilder.alterTable("T_T_AUTO_PROCESS")
                .addColumn("C_SUBPROC_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否子流程，0否1是")
                .build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的，期望把公用的流程提出来", "dev.one@company.example", "2019-04-25");
        // Here 0 means global parameters are inherited and 1 means they are not, and the column is
        // nullable. The same-named column in T_T_AUTO_PROCESS_TASK is NOT NULL.
        this.colBuilder.alterTable("T_T_AUTO_PROCESS")
                .addColumn("C_IS_SET_GLOAB_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否继承全局参数，0是1否")
                .build(UpdateType.REQUEST, "72896 ", "【自动化】邮件消息要支持定时发送", "dev.three@vendor.example", "2019-06-14");
    }

    /**
     * Per-process task settings. C_PROCESS_CODE keeps the 20-character width of
     * T_T_AUTO_PROCESS.C_PROCESS_CODE so that any template code fits.
     */
    private void buildT_T_AUTO_PROCESS_TASK() throws Exception {
        // Columns typed OraColumnTypeNoLength.NUMBER get no precision, unlike the NUMBER(1) flags
        // in the other tables. C_EXE_DATE_FROM and C_EXE_DATE_TO store their date-rule codes as
        // strings, with a default of '0'.
        this.tableBuilder.createTable("T_T_AUTO_PROCESS_TASK", "流程自动化任务配置表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "模板任务id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "模板任务代码")
                .addColumn("C_EXEC_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "执行用户")
                .addColumn("N_ITEM_AUDIT_FLAG", OraColumnTypeNoLength.NUMBER, true, "0", "用户审核标志，0否1是--废弃")
                .addColumn("C_POST_USER", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "审核用户")
                .addColumn("N_TASK_WATI_FLAG", OraColumnTypeNoLength.NUMBER, true, "0", "任务等待标志，0否1是--废弃")
                .addColumn("C_TASK_OVERTIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "任务等待超时时间")
                .addColumn("C_TASK_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "任务标签")
                .addColumn("C_MENU_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "任务对应模块")
                .addColumn("C_MONITOR_NODE_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "",
                        "任务是否监控点")
                .addColumn("C_EXE_DATE_TO", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "'0'",
                        "执行日期至，0-流程执行日，1-下个自然日，2-下个工作日，3下个工作日前一自然日，默认0")
                .addColumn("C_TASK_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "任务详情")
                .addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "任务名称")
                .addColumn("C_IS_SET_GLOAB_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'", "是否设置全局参数")
                .addColumn("C_EXE_DATE_FROM", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "'0'", "执行日期自，0-当日，1-下个自然日，2-上个工作日次一自然日，默认0")
                .addColumn("N_MESSAGE_MATCH_TYPE", OraColumnTypeNoLength.NUMBER, true, "0", "消息匹配方式")
                .addColumn("N_EXE_DATE_FROM_OFFSET", OraColumnTypeNoLength.NUMBER, true, "0", "执行日期自偏移量")
                .addColumn("N_EXE_DATE_TO_OFFSET", OraColumnTypeNoLength.NUMBER, true, "0", "执行日期至偏移量")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS_TASK", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Users tied to a process template, linked through the C_PROCESS_CODE value. Only C_IDEN is
     * unique, so the same process and user pair may appear more than once.
     */
    private void buildT_T_AUTO_PROCESS_USER() throws Exception {
        this.tableBuilder.createTable("T_T_AUTO_PROCESS_USER",
                "流程自动化流程用户表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
                .addColumn("C_VIEW_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
                        "用户代码")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS_USER", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

}
