package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method declares one table: its create step first, then every later change as its
 * own alter step, each closed by a build call tagged with an update type and request details.
 * Steps run in the order written, so a new change goes at the end of its method.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Create steps go through tableBuilder and later changes through colBuilder.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;

    /**
     * Table of current task operations. Its column changes are repeated for T_T_PROC_INST_OPER_HIS
     * below, except N_INVALID, which only this table gets.
     */
    private void buildT_T_PROC_INST_OPER()throws Exception{
        //新建表T_T_PROC_INST_OPER
        tableBuilder.createTable("T_T_PROC_INST_OPER", "实例任务当前操作表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务实例ID")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案配置中task标识")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "具体操作")
                .addPrimaryConstraint("PK_T_PROC_INST_OPER","C_IDEN")
                .createIndex("IDX_T_PROC_INST_OPER_1", "C_PROC_INST_ID, C_TASK_INST_ID, C_OPER")
                .createIndex("IDX_T_PROC_INST_OPER_2", "C_PROC_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_3", "C_TASK_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_4", "C_OPER")
                .build(UpdateType.REQUEST,"67736","客户A：支持设置任务失效、生效、强制",
                        "developer1@vendor.example","2019-01-28");

        // Raises C_PROC_INST_ID from the 30 declared at creation to 500. The create step keeps 30
        // and this step records the change, so the two stay apart. It stays NOT NULL with a
        // one-space default, because Oracle stores '' as NULL and so cannot fill a NOT NULL column
        // with it.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .modifyColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 500,false, "' '")
                .build(UpdateType.REQUEST,"68629","STORY #68629 客户B、客户A：核算流程有一部分是共用的，期望把公用的流程提出来",
                        "developer2@vendor.example","2019-05-06");

        // Added columns are nullable so they can be added to a table that already holds rows.
        // Oracle rejects a NOT NULL column with no default on a non-empty table.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例id")
                .addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
                .build(UpdateType.REQUEST,"74426","【客户C】多实例流程需要支持批量处理同一个任务",
                        "developer1@vendor.example","2019-06-14");

        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量名称")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量值")
                .build(UpdateType.REQUEST,"82681","【客户B】流程运行时进入循环，需要增加能跳出循环的功能 ",
                        "developer3@vendor.example","2020-01-08");
        // NUMBER(3) flag: per the column comment, 0 means not invalid and 1 means invalid. It
        // defaults to 0 and is left nullable.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("N_INVALID", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "流程设计设置节点失效 0否 1是")
                .build(UpdateType.BUG,"307976 ","BUG #307976 【自动化】流程跳转后已设置为失效的流程直接运行了 ",
                        "developer1@vendor.example","2020-03-31");
    }

    /**
     * 实例任务操作历史表
     */
    private void buildT_T_PROC_INST_OPER_HIS()throws Exception{
        // Same core columns as T_T_PROC_INST_OPER, but C_OPER is 100 wide here against 20 there.
        // This table adds who acted, when, and a 4000-character reason.
        tableBuilder.createTable("T_T_PROC_INST_OPER_HIS", "实例任务操作历史表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务实例ID")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案配置中task标识")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "具体操作")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
                .addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "原因")
                .addPrimaryConstraint("PK_T_PROC_INST_OPER_HIS","C_IDEN")
                .createIndex("IDX_T_PROC_INST_OPER_1", "C_PROC_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_2", "C_TASK_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_3", "C_OPER")
                .build(UpdateType.REQUEST,"67736","客户A：支持设置任务失效、生效、强制",
                        "developer1@vendor.example","2019-01-28");

        // Matches the widening on T_T_PROC_INST_OPER. Keep both tables at the same C_PROC_INST_ID
        // size.
        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .modifyColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 500,false, "' '")
                .build(UpdateType.REQUEST,"68629","STORY #68629 客户B、客户A：核算流程有一部分是共用的，期望把公用的流程提出来",
                        "developer2@vendor.example","2019-05-06");

        // Same nullable additions as on the current operation table.
        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例id")
                .addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
                .build(UpdateType.REQUEST,"74426","【客户C】多实例流程需要支持批量处理同一个任务",
                        "developer1@vendor.example","2019-06-14");

        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量名称")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量值")
                .build(UpdateType.REQUEST,"82681","【客户B】流程运行时进入循环，需要增加能跳出循环的功能 ",
                        "developer3@vendor.example","2020-01-08");
    }

    /**
     * Per-user read state of task messages. Only a primary key is declared, with no secondary
     * indexes. n_read_status is NOT NULL and starts at 0.
     */
    private void buildT_T_AUTO_KJDP_REMIND_RELA()throws Exception{
        tableBuilder.createTable("T_T_AUTO_KJDP_REMIND_RELA", "业务驾驶舱消息读取关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("c_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "task实例ID")
                .addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "用户code")
                .addColumn("c_user_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名")
                .addColumn("n_read_status", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "读取状态")
                .addPrimaryConstraint("PK_T_AUTO_KJDP_REMRELA","C_IDEN")
                .build(UpdateType.REQUEST,"84025","【客户B基金】二期用户公告增加日志",
                        "developer1@vendor.example","2019-04-02");
    }

    /**
     * 组合关键字实例信息
     */
    private void buildT_T_PORT_SOURCEKEY_INST() throws Exception {
        // Apart from C_IDEN, every column is nullable. Dates and times other than D_DATE are kept
        // as VARCHAR2 text.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_INST", "组合关键字实例信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据源关键")

                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合CODE")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程CODE")
                .addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程NAME")

                .addColumn("C_EXE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "执行状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "执行时间")

                .addColumn("C_TRIGGER_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "触发实例ID")
                .addColumn("C_TRIGGER_INST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "触发实例NAME")
                .addColumn("C_PROCESS_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "启动流程的执行日期")
                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_INST", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }

    /**
     * 组合关键字 导入接口数据信息
     */
    private void buildT_T_PORT_SOURCEKEY_IMP() throws Exception {
        // C_STA_ID holds a T_T_PORT_SOURCEKEY_STA primary key, but no foreign key constraint is
        // declared for it. C_IDEN, C_STA_ID and C_SOURCE_KEY are the only NOT NULL columns.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_IMP", "组合关键字 导入接口数据信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("C_STA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "T_T_PORT_SOURCEKEY_STA 主键id")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "关键字")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")

                .addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口代码")
                .addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口分组代码")

                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "", "状态  FAIL SUCCESS WARNING")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程实例ID")
                .addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")

                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "导入文件名")

                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_IMP", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }

    /**
     * 组合关键字 状态表
     */
    private void buildT_T_PORT_SOURCEKEY_STA() throws Exception {
        // Scan and import progress per source key. Status columns take text such as COMPLETE, and
        // every time column is VARCHAR2(20) rather than DATE.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_STA", "组合关键字 状态表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "数据源关键")

                .addColumn("C_SCAN_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描状态  COMPLETE")
                .addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描完成时间 ")
                .addColumn("C_IMP_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入状态 COMPLETE")
                .addColumn("C_IMP_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入完成时间 ")

                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")

                .addColumn("C_SCAN_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描开始时间 ")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描流程实例ID")
                .addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描任务实例ID")
                .addColumn("C_SCAN_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描执行日期")
                .addColumn("C_IMP_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入执行日期")

                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_STA", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }
}
