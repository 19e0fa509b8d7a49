package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private build method declares one table through the shared tableBuilder, ending in build().
 * The field is null as declared, so it must be assigned before any build method runs, or the first
 * createTable call throws NullPointerException.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * 创建表构建器
     */
    private TableBuilder tableBuilder = null;

    /**
     * 创建表T_S_SENDED_SMS
     */
    private void buildT_S_SENDED_SMS() throws Exception {
        // These column names and widths repeat the first eight columns of T_S_SMS_POLICY, so a
        // width change in one table usually belongs in the other. No primary key is declared here.
        tableBuilder.createTable("T_S_SENDED_SMS", "已发短信表").setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REC_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "收件人收件号码")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "内容")
                .addColumn("C_DB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "短信数据库连接")
                .addColumn("C_SUB_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "子系统代码")
                .addColumn("C_SMS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "信息类型")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组织机构代码")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * 创建表T_T_ITEM
     */
    private void buildT_T_ITEM() throws Exception {
        // Default values are SQL text, not Java values. "' '" is a quoted one-space literal, and
        // "0" is a bare number. n_custom_window_flag is NUMBER(1), one digit, which is enough for
        // the 0/1 flag. C_PARAMS at 4000 is the usual VARCHAR2 ceiling under standard string size
        // settings. Like T_T_PARAM_META, this table calls noSynonym().
        tableBuilder.createTable("T_T_ITEM", "任务项目设置").setModuleCode("FAST_TASK")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "项目ID号")
                .addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "系统ID号")
                .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
                .addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "业务项名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "描述")
                .addColumn("C_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "类名")
                .addColumn("C_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数定义")
                .addColumn("N_THREAD_COUNT", OraColumnTypeNoLength.NUMBER, true, "", "线程数量")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("n_custom_window_flag", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "自定义界面标志，0-否，1-是")
                .addColumn("c_deploy_type", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "部署类型")
                .addColumn("c_need_dispatch", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "执行时是否需要进行分布式分发")
                .noSynonym().addPrimaryConstraint("PK_T_ITEM", "C_ITEM_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-03");
    }


    /**
     * 创建表T_CHK_EXCPTION_DATA
     */
    private void buildT_CHK_EXCPTION_DATA() throws Exception {
        // C_EXCPTION_COUNT is NUMBER(4,0), so it holds whole numbers up to 9999. This table and
        // T_CHK_OPER_DATE use the three-argument build form and declare no key or index.
        tableBuilder.createTable("T_CHK_EXCPTION_DATA")
                .addColumn("C_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_EXE_PRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_COLUMN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_EXE_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "")
                .addColumn("C_EXCPTION_COUNT", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "0", "")
                .addColumn("C_EXE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }


    /**
     * 创建表T_CHK_OPER_DATE
     */
    private void buildT_CHK_OPER_DATE() throws Exception {
        // The D_DATE default is an SQL expression evaluated by the database at insert time, not a
        // fixed Java value.
        tableBuilder.createTable("T_CHK_OPER_DATE")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
                .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 创建表T_S_REPLACE_POST
     */
    private void buildT_S_REPLACE_POST() throws Exception {
        // Every column passed false here, including both date columns, has an empty default
        // argument.
        tableBuilder.createTable("T_S_REPLACE_POST", "顶岗表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_TRUSTOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "委托人")
                .addColumn("C_TRUSTEE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "受托人")
                .addColumn("D_BGEIN", OraColumnTypeNoLength.DATE, false, "", "开始时间")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, false, "", "结束时间")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "描述")
                .addColumn("N_TYPE", OraColumnTypeNoLength.NUMBER, false, "", "顶岗类型")
                .addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, false, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "岗位编号")
                .addPrimaryConstraint("PK_S_REPLACE_POST", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * 创建表T_S_POST_RIGHTS
     */
    private void buildT_S_POST_RIGHTS() throws Exception {
        // N_OPER_VALUE is NUMBER(30,0), which holds up to 30 integer digits. That is wider than a
        // Java long, whose maximum of 9223372036854775807 has 19 digits, so reading it as long can
        // overflow. The C_CREATE_TIME default is SQL text that the database evaluates. With this
        // pattern, 8 + 1 + 8 = 17 characters go into a VARCHAR2(20).
        tableBuilder.createTable("T_S_POST_RIGHTS", "岗位权限表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "岗位编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "功能编号")
                .addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", "操作值")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", "操作值串")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH:mm:ss') ", "创建时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "审核状态")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'' ", "创建人")
                .addPrimaryConstraint("PK_S_POST_RIGHTS", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * Creates T_S_WF_SYSFUN.
     */
    private void buildT_S_WF_SYSFUN() throws Exception {
        // C_IDEN is a NUMBER with no length here, while C_IDEN is VARCHAR2 in the other tables.
        // Code that reads it must not assume a string type.
        tableBuilder.createTable("T_S_WF_SYSFUN", "流程注册功能表").setModuleCode("WORKFLOW")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能代码")
                .addColumn("C_OPERATION_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作名称")
                .addColumn("C_OPERATION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作代码")
                .addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组件ID")
                .addColumn("C_IDEN", OraColumnTypeNoLength.NUMBER, false, "", "流水号")
                .addPrimaryConstraint("PK_S_WF_SYSFUN", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "新建");
    }

    /**
     * 创建表T_S_VERSION
     */
    private void buildT_S_VERSION() throws Exception {
        // C_UPDATEDESC is a CLOB, so it takes no length argument. The primary key C_ID is passed
        // false and gets a one-space literal default.
        tableBuilder.createTable("T_S_VERSION", "应用版本表").setModuleCode("RUNTIME")
                .addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "版本号")
                .addColumn("D_RELEASEDATE", OraColumnTypeNoLength.DATE, true, "", "发布时间")
                .addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE, true, "", "更新时间")
                .addColumn("C_UPDATEDESC", OraColumnTypeNoLength.CLOB, true, "", "更新描述")
                .addColumn("C_CURRENTVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前版本")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
                .addPrimaryConstraint("PK_S_VERSION", "C_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "新建");
    }


    /**
     * 创建表T_T_PARAM_META
     */
    private void buildT_T_PARAM_META() throws Exception {
        // C_ITEM_ID has the same width, 20, as T_T_ITEM.C_ITEM_ID. No foreign key is declared, so
        // the two widths have to be changed together by hand.
        tableBuilder.createTable("T_T_PARAM_META", "任务参数元设置").setModuleCode("FAST_TASK")
                .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "参数元ID号")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元键")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元代码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元类型")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元名称")
                .noSynonym().addPrimaryConstraint("PK_T_PARAM_META", "C_PARAM_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-03");
    }

    /**
     * 创建表T_S_SMS_POLICY
     */
    private void buildT_S_SMS_POLICY() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so values go up to 999, and its default here is 0, while
        // T_S_POST_RIGHTS defaults the same column name to 1. The first eight columns match
        // T_S_SENDED_SMS in name and width.
        tableBuilder.createTable("T_S_SMS_POLICY", "短信策略表").setModuleCode("")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REC_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "接收短信号码")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "内容")
                .addColumn("C_DB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "短信数据库连接")
                .addColumn("C_SUB_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "子系统代码")
                .addColumn("C_SMS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "短信类型")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组织机构代码")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "生效时间")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "失效时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addPrimaryConstraint("PK_S_SMS_POLICY", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");

    }

    /**
     * 创建表T_S_SMS_POLICY_RELA
     */
    private void buildT_S_SMS_POLICY_RELA() throws Exception {

        // This table has no primary key. IDX_S_SMS_POLICY over C_FUN_CODE then C_PLAN_CODE is its
        // only uniqueness rule. It is the only table here built without setModuleCode.
        tableBuilder.createTable("T_S_SMS_POLICY_RELA", "短信策略关联表")
                .addColumn("C_ID_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "功能代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "方案代码")
                .createUniqueIndex("IDX_S_SMS_POLICY", "C_FUN_CODE,C_PLAN_CODE")
                .build(UpdateType.REQUEST, "000001", "", "", "");

    }

    /**
     * 创建表T_S_ROLE_RELA
     */
    private void buildT_S_ROLE_RELA() throws Exception {
        // The unique index, not a primary key, keeps each C_ROLE_CODE and C_FUN_CODE pair to one
        // row. The column list is one comma-separated string, and its order is the index column
        // order. C_IDEN is passed true here, unlike the primary-key C_IDEN columns elsewhere.
        tableBuilder.createTable("T_S_ROLE_RELA", "角色功能菜单关系表").setModuleCode("RIGHT")
                .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "角色代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水号")
                .createUniqueIndex("IDX_S_ROLE_RELA", "C_ROLE_CODE,C_FUN_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-04");


    }


}
