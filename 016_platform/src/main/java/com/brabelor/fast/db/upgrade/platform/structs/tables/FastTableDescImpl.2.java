package com.brabelor.fast.db.upgrade.platform.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.TIMESTAMP;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Defines database table and view upgrade scripts. Each private builder method
 * creates one table or view definition through the shared builders.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * This starts as null and every table method calls it directly, so it must be assigned before
     * any build method runs.
     */
    private TableBuilder tableBuilder = null;
    /**
     * This starts as null and both view methods call it directly, so it must be assigned before
     * they run.
     */
    private ViewBuilder viewBuilder = null;

    /**
     * 自动化导出恒生估值表
     */
    private void buildT_R_REPORT_PATH() throws Exception{
        //导出路径参数配置表
        tableBuilder.createTable("T_R_REPORT_PATH", "导出路径参数配置表")
                .addColumn("C_IDEN", VARCHAR2, 50, false, "' '", "ID")
                .addColumn("C_CODE", VARCHAR2, 50, false, "", "代码")
                .addColumn("C_NAME", VARCHAR2, 200, false, "", "名称")
                .addColumn("C_PARENT_CODE", VARCHAR2, 200, false, "", "上级代码")
                .addColumn("C_DISPLAY_CODE", VARCHAR2, 200, false, "", "实际代码")
                .addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "", "代码类型 0 组合 1 资产类型  2 接口 ")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
                .addColumn("C_CHECK_TIME", VARCHAR2, 30, true, "", "审核时间")
                .addColumn("C_CHECK_BY", VARCHAR2, 30, true, "", "审核人")
                .addColumn("C_UPDATE_BY", VARCHAR2, 30, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 30, true, "", "修改时间")
                .noRecycle()
                .addPrimaryConstraint("PK_R_REPORT_PATH", "C_IDEN")
                .createIndex("IDX_R_REPORT_PATH", "C_CODE,C_DISPLAY_CODE").build(UpdateType.REQUEST, "85682", "【客户A】自动化导出恒生估值表 ", "dev.one@vendor.example", "2020-04-15");
    }
    /**
     * 本地配置项改造
     */
    private void buildT_S_CUSTOM_CONFIG() throws Exception {
        //新增自定义配置信息表
        tableBuilder.createTable("T_S_CUSTOM_CONFIG", "功能模块特有的运行时参数信息表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE",VARCHAR2,50,true,"","模块代码")
                .addColumn("C_PARAM_DESC",VARCHAR2,200,true,"","参数描述")
                .addColumn("C_PARAM_NAME",VARCHAR2,100,true,"","参数名称")
                .addColumn("C_PARAM_VALUE",VARCHAR2,1000,true,"","参数值")
                .addColumn("C_UPDATE_BY",VARCHAR2,50,true,"","更新人")
                .addColumn("C_UPDATE_TIME",VARCHAR2,20,true,"","更新时间")
                .build(UpdateType.REQUEST, "84064", "本地配置项改造需求", "dev.two@vendor.example", "2020-01-16");
    }

    /**
     * STORY #79645 支持人工编辑并发送消息
     */
    private void buildT_T_AUTO_KJDP_REMIND_MSG() throws Exception {
        //业务驾驶舱提醒小时数数据表
        tableBuilder.createTable("T_T_AUTO_KJDP_REMIND_MSG", "业务驾驶舱提醒小时数数据表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_TASK_ID", VARCHAR2, 100, false, "", "消息对应的任务ID")
                .addColumn("N_READ_STATUS", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "", "消息是否已读状态")
                .addColumn("C_MSG_CONTENT", VARCHAR2, 4000, true, "", "消息内容")
                .addColumn("C_MSG_RECV_USER", VARCHAR2, 1000, true, "", "消息接收用户")
                .addColumn("C_MSG_RECV_POST", VARCHAR2, 100, true, "", "消息接收岗位")
                .addColumn("D_READ_TIME", TIMESTAMP, 6, true, "sysdate", "消息读取日期")
                .addColumn("C_MSG_TYPE", VARCHAR2, 50, true, "", "消息类型")
                .addPrimaryConstraint("PK_T_AUTO_KJDP_REMIND_MSG", "C_IDEN")
                .build(UpdateType.REQUEST, "79645", "STORY #79645【客户B】支持人工编辑并发送消息", "dev.two@corp.example", "2019-10-24");
    }

    /**
     * STORY #77791 定时自动查杀实例
     */
    private void buildT_T_AUTO_INST_STOP_PARAM() throws Exception {
        //流程配置实例自动查杀参数表
        tableBuilder.createTable("T_T_AUTO_INST_STOP_PARAM", "流程配置实例自动查杀参数表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_PROCESSNOVERSION_CODE", VARCHAR2, 100, true, "", "流程代码")
                .addColumn("C_PROCESSGROUP_CODE", VARCHAR2, 50, true, "", "流程分组代码")
                .addColumn("C_WHETHER_AUTO_INSTSTOP", VARCHAR2, 10, true, "", "是否启用定时查杀")
                .addColumn("C_STOP_TIME", VARCHAR2, 10, true, "", "实例停止事件时分秒")
                .addPrimaryConstraint("PK_T_AUTO_INST_STOP_PARAM", "C_IDEN")
                .build(UpdateType.REQUEST, "77791", "STORY #77791 客户A：定时自动查杀实例", "dev.two@corp.example", "2019-09-24");
    }
    /**
     * STORY #67229
     */
    private void buildT_S_WF_CHECK_PROCESS_INFO() throws Exception {

        //平台工作流工作流程配置信息表
        tableBuilder.createTable("T_S_WF_CHECK_PROCESS_INFO", "复核流程配置信息表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE",VARCHAR2,50,true,"","业务模块代码")
                .addColumn("C_PROCESS_CODE",VARCHAR2,30,false,"","复核流程代码")
                .addColumn("C_BIZ_TYPE",VARCHAR2,2000,true,"","业务类型代码")
                .addColumn("C_DESC",VARCHAR2,200,true,"","复核配置流程描述信息")
                .addColumn("C_UPDATE_BY",VARCHAR2,50,true,"","创建人")
                .addColumn("C_UPDATE_TIME",VARCHAR2,20,true,"","创建时间")
                .addColumn("N_CHECK_STATE",OraColumnTypeNoLength.NUMBER,true,"1","审核状态")
                .addColumn("C_FUN_NAME", VARCHAR2, 100, true, "", "业务模块名称")
                .addColumn("C_BIZ_TYPE_NAME", VARCHAR2, 2000, true, "", "业务类型名称")
                .addColumn("C_PROCESS_NAME", VARCHAR2, 100, true, "", "复核流程名称")
                .addColumn("C_BTN_CODE", VARCHAR2, 50, true, "'CHK'", "操作按钮代码")
                .addColumn("C_BTN_NAME", VARCHAR2, 50, true, "'审核'", "操作按钮名称")
                .addPrimaryConstraint("PK_S_WF_CHECK_PROCESS_INFO","C_IDEN")
                .build(UpdateType.REQUEST, "67229", "STORY #67229客户C", "dev.two@corp.example", "2019-09-24");
    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildV_LIC_S_LIC_RES_BUTTON() throws Exception{
        // Builds one row per function code and button pair from T_S_LIC_RES_BUTTON joined to
        // t_s_Lic_Res_Group on the group code. Both codes are stored in a form that decrypt_aes
        // turns back into plain codes. N_EXPIRE_DAYS is the licence end date minus today's date.
        // The to_char and to_date round trip on sysdate drops the time of day, so the result is a
        // whole number of days. An end date nine days ahead gives 9, an end date of today gives 0,
        // and a past end date gives a negative number. ROW_NUMBER ranks the rows of each pair by
        // N_EXPIRE_DAYS descending, and RN = 1 keeps the licence that runs longest. Under Oracle's
        // default, a null N_EXPIRE_DAYS sorts first in descending order, so it would be the row
        // kept. Ties are broken in no fixed order.
        viewBuilder.createOrReplaceView("V_LIC_S_LIC_RES_BUTTON","许可控制按钮视图")
                .begin_SQL().appendLine("CREATE OR REPLACE VIEW V_LIC_S_LIC_RES_BUTTON AS")
                .appendLine("select \"RN\",")
                .appendLine("       \"N_EXPIRE_DAYS\",")
                .appendLine("       \"C_FUN_CODE\",")
                .appendLine("       \"C_DV_OPER_TYPE\",")
                .appendLine("       \"C_LIC_START_DATE\",")
                .appendLine("       \"C_LIC_END_DATE\",")
                .appendLine("       \"C_LIC_TYPE\"")
                .appendLine("  from (select ROW_NUMBER() over(partition by t.c_fun_code, c_dv_oper_type order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("               t. *")
                .appendLine("          from (select to_date(t3.C_LIC_END_DATE, 'yyyy-MM-dd')-")
                .appendLine("                       to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("                       t3.*")
                .appendLine("                  from (select decrypt_aes(c_fun_code) c_fun_code,")
                .appendLine("                               decrypt_aes(c_dv_oper_type) c_dv_oper_type,")
                .appendLine("                               to_char(t5.d_begin_date, 'yyyy-MM-dd') C_LIC_START_DATE,")
                .appendLine("                               to_char(t5.d_end_date, 'yyyy-MM-dd') C_LIC_END_DATE,")
                .appendLine("                               t5.c_Lic_Type")
                .appendLine("                          from T_S_LIC_RES_BUTTON t4,t_s_Lic_Res_Group t5")
                .appendLine("                          where t4.c_lic_res_group_code = t5.c_lic_res_group_code")
                .appendLine("")
                .appendLine("                        ) t3) t) b")
                .appendLine(" where b.RN = 1")
                .end_SQL()
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");
    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildV_S_FUN_RIGHTS() throws Exception {
        // Joins the first branch's pairs into one key with the '_Y_' separator, so the two codes
        // are compared together in a single NOT IN. This branch keeps only rights whose pair has
        // no licence row at all. The second branch adds licensed pairs only while n_expire_days >
        // 0. A button whose licence ends today (0) or earlier therefore drops out of the view. In
        // Oracle the '' literal is NULL, so licensed rows always carry a null c_side_tool. UNION
        // removes duplicate rows between the two branches. The dependency on
        // V_LIC_S_LIC_RES_BUTTON is declared because the second branch selects from that view.
        viewBuilder.createOrReplaceView("V_S_FUN_RIGHTS","功能菜单权限视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_S_FUN_RIGHTS AS")
                .appendLine("select distinct t1.c_fun_code,t1.c_dv_oper_type,t1.c_side_tool from")
                .appendLine("(select  t.*,(t.c_fun_code ||'_Y_'|| t.c_dv_oper_type) newOper from t_s_Fun_Rights t ) t1")
                .appendLine("where newOper not in(select distinct (decrypt_aes(c_fun_code)||'_Y_'||decrypt_aes(c_dv_oper_type)) newOper from T_S_LIC_RES_BUTTON)")
                .appendLine("union")
                .appendLine("select t2.C_FUN_CODE,t2.C_DV_OPER_TYPE,'' as c_side_tool from V_LIC_S_LIC_RES_BUTTON t2 where n_expire_days > 0")
                .end_SQL().addDenpendcies("V_LIC_S_LIC_RES_BUTTON")
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");

    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildT_S_LIC_RES_BUTTON() throws Exception {

        // This table has no primary key, and every column is nullable, so the same pair may appear
        // more than once. V_LIC_S_LIC_RES_BUTTON keeps only one row per pair, and V_S_FUN_RIGHTS
        // reads it with distinct. Both views pass C_FUN_CODE and C_DV_OPER_TYPE through
        // decrypt_aes, so the values must be written in the form that function reverses.
        // C_LIC_RES_GROUP_CODE must match t_s_Lic_Res_Group for a row to reach either view.
        tableBuilder.createTable("T_S_LIC_RES_BUTTON", "许可控制按钮信息表")
                .addColumn("C_LIC_RES_GROUP_CODE",VARCHAR2,100, true,"","许可项代码")
                .addColumn("C_FUN_CODE",VARCHAR2,100, true,"","功能菜单代码")
                .addColumn("C_DV_OPER_TYPE",VARCHAR2,100, true,"","操作按钮代码，DEL、EXP等来源于t_s_Oper_Value")
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");
    }
    /**
     * 【分布式解耦】数据导出方案解耦改造
     */
    private void buildT_S_BUSINESS_PLAN() throws Exception {

        //方案定义
        tableBuilder.createTable("T_S_BUSINESS_PLAN", "T_S_BUSINESS_PLAN")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "")
                .addColumn("C_PLAN_CODE", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_PLAN_NAME", VARCHAR2, 100, false, "' '", "")
                .addColumn("C_ITEM_CODE", VARCHAR2, 50, false, "' '", "")
                .addColumn("C_PLAN_TYPE", VARCHAR2, 30, false, "' '", "")
                .addColumn("C_DESC", VARCHAR2, 4000, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "")
                .addPrimaryConstraint("PK_S_BUSINESS_PLAN", "C_IDEN")
                .addUniqueConstraint("IDX_UN_T_S_BUSINESS_PLAN", "C_PLAN_CODE,C_ITEM_CODE,C_PLAN_TYPE")
                .build(UpdateType.REQUEST, "72036", "【分布式解耦】数据导出方案解耦改造 ", "dev.three@vendor.example", "2019-04-12");
    }
}
