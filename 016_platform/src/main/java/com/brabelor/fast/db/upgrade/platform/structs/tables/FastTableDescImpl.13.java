package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Describes database tables and views: their columns, indexes and change records.
public class FastTableDescImpl extends BaseStructDesc {

    private TableBuilder tableBuilder = null;

    private ColumnBuilder colBuilder = null;

    private ViewBuilder viewBuilder = null;

    /**
     * Builds the vocabulary view. Entries with no 'DV_VOC' row in T_S_LIC_RES_DETAIL are always
     * listed. Licensed entries are listed only when license type is '99' or today lies between the
     * begin and end dates taken from V_LIC_S_DV_VOC. The union drops rows that appear in both
     * branches.
     */
    private void buildV_S_DV_FASTVOC() throws Exception {
        // Declared dependent on V_LIC_S_DV_VOC because the second select reads it, so that view
        // has to exist before this one is created. The second branch cross joins T_S_LIC_BASEINFO,
        // so if that table is empty the branch returns no rows and only unlicensed entries remain.
        viewBuilder
                .createOrReplaceView("V_S_DV_FASTVOC")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_S_DV_FASTVOC AS")
                .appendLine("select t.\"C_DV_CODE\",t.\"C_DV_NAME\",t.\"C_DV_TYPE\",t.\"C_DESC\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_AUTH_ORG_CODE\" from T_s_dv_fastvoc t where t.c_dv_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='DV_VOC')")
                .appendLine("union")
                .appendLine("select distinct t1.\"C_DV_CODE\",t1.\"C_DV_NAME\",t1.\"C_DV_TYPE\",t1.\"C_DESC\",t1.\"N_ORDER\",t1.\"C_DV_STATE\",t1.\"C_AUTH_ORG_CODE\"")
                .appendLine("from T_S_LIC_BASEINFO t6,V_LIC_s_dv_voc t2,T_s_dv_fastvoc t1")
                .appendLine("where t1.C_DV_CODE = t2.C_DV_CODE")
                .appendLine("and (t6.C_LIC_TYPE = '99'  or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                .end_SQL().addDenpendcies("V_LIC_S_DV_VOC")
                .build(UpdateType.REQUEST, "00001", "");
    }

    /**
     * Gives one row per function code. When a code belongs to several license groups, the group
     * whose end date is furthest ahead wins. So an unexpired grant beats an expired one. For
     * example, a group ending in three days scores 3 and one that ended two days ago scores -2, so
     * the first is kept.
     */
    private void buildV_LIC_S_FUN() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_S_FUN","V_LIC_S_FUN")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_S_FUN AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.C_FUN_CODE,b.c_LIC_TYPE from (select ROW_NUMBER() over(partition by t.c_fun_code order by N_EXPIRE_DAYS desc) rn,t. *")
                .appendLine("          from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'),'yyyy-MM-dd') - to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS, t3.*")
                .appendLine("                  from (select t1.d_begin_date,t1.d_end_date,t2.c_lic_res_code as C_FUN_CODE,t1.c_lic_type ")
                .appendLine("from T_S_LIC_RES_GROUP  t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("and t2.c_lic_res_type='FUN') t3) t) b")
                .appendLine(" where b.rn = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Same one-row-per-code selection as V_LIC_S_FUN, for 'DV_VOC' resources. The to_char/to_date
     * round trip drops the time of day, so N_EXPIRE_DAYS is a whole number of days. A group ending
     * later today therefore scores 0, not a fraction. Two groups with the same end date tie, and
     * ROW_NUMBER keeps either one.
     */
    private void buildV_LIC_S_DV_VOC() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_S_DV_VOC","许可控制词汇信息视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_S_DV_VOC AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.C_DV_CODE from (")
                .appendLine("select ROW_NUMBER() over(partition by t.C_DV_CODE order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("       t. *")
                .appendLine("  from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
                .appendLine("               to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("               t3.*")
                .appendLine("          from (select t1.d_begin_date,t1.d_end_date,t2.c_lic_res_code as C_DV_CODE")
                .appendLine("from T_S_LIC_RES_GROUP  t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("and t2.c_lic_res_type='DV_VOC') t3) t) b")
                .appendLine("where b.RN = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Same selection for 'IMP_DEPLOY' resources, keyed by c_cfg_code. Only rn = 1 survives, so
     * each configuration code appears at most once.
     */
    private void buildV_LIC_V_IMP_DEPLOY() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_V_IMP_DEPLOY","许可控制导入接口视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_V_IMP_DEPLOY AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.c_cfg_code from (")
                .appendLine("select ROW_NUMBER() over(partition by t.c_cfg_code order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("       t. *")
                .appendLine("  from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
                .appendLine("               to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("               t3.*")
                .appendLine("          from (select t1.d_begin_date,")
                .appendLine("                       t1.d_end_date,")
                .appendLine("                       t2.c_lic_res_code as c_cfg_code")
                .appendLine("                  from T_S_LIC_RES_GROUP t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("                 where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("                   and t2.c_lic_res_type = 'IMP_DEPLOY') t3) t) b")
                .appendLine("where b.RN = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Creates the attachment table, then extends it in later change records. Each alterTable block
     * adds columns to the table created here, so the blocks must stay after createTable and in
     * this order.
     */
    private void buildT_S_DATAENCLOSURE() throws Exception {
        tableBuilder.createTable("T_S_DATAENCLOSURE", "附件管理表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "功能代码")
                .addColumn("C_DATAID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据ID")
                .addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "操作员")
                .addColumn("C_DATETIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日期")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_FILENAME_L", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本地文件路径")
                .addColumn("C_FILENAME_S", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "服务器文件相对路径（相对YSS_APP）")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("C_FAX_NUMBER", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真号码")
                .addColumn("C_FAX_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真状态")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件类型")
                .addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源管理中的上级目录编码，关联T_S_RESOURCE.C_VIRTUAL_CODE")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "DIR：目录，FILE：具体文件")
                .addColumn("C_EMAIL_NUMBER",OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","邮件地址")
                .addPrimaryConstraint("PK_S_DATAENCLOSURE", "C_IDEN")
                .createUniqueIndex("IDX_S_DATAENCLOSURE", "C_FUN_CODE,C_DATAID,C_FILENAME_S")
                .createIndex("IDX_S_DATAENCLOSURE_003", "C_TYPE")
                .createIndex("IDX_S_DATAENCLOSURE_004", "C_FILE_TYPE,C_FUN_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "author.b@vendor.example", "2017-05-08");

        // All columns added here are nullable. A table that already holds rows can take them
        // without every row needing a value. N_CHECK_STATE starts at 1.
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "1", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .build(UpdateType.REQUEST, "70693", "【附件管理】界面，增加审核和反审核功能", "author.c@vendor.example", "2019-05-24");
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_CONTACT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "款项类型")
                .build(UpdateType.REQUEST, "66404", "STORY #66404 4.5支付平台下的附件管理模块优化", "author.c@vendor.example", "2019-09-19");

        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送方式")
                .build(UpdateType.REQUEST, "77936", "STORY #77936 【示例客户】在附件管理界面增加发送按钮，调用优先发送方式设置界面里的优先方式发送附件文件", "author.c@vendor.example", "2020-01-13");
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_CONTACT_ROLE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人角色")
                .build(UpdateType.BUG, "283266", "BUG #283266 【示例客户】附件管理模块的list列表中要增加一列展示联系人的角色", "author.d@vendor.example", "2020-01-20");
    }

    /**
     * Task table with primary key C_TASK_ID and no index beyond it. C_START_TIME and C_END_TIME
     * are TIMESTAMP with fractional precision 6, passed through the length argument.
     */
    private void buildT_T_TASK() throws Exception {
        tableBuilder.createTable("T_T_TASK", "任务描述设置")
                .setModuleCode("FAST_TASK")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID号")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "任务代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "任务名称")
                .addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER,2,0, false, "0", "任务代码")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务项目代码")
                .addColumn("N_ENABLE", OraColumnTypeNeedPrecision.NUMBER,1,0, false, "'0'", "业务项目代码")
                .addColumn("C_USER_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户ID号")
                .addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "系统ID号")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "任务描述")
                .addColumn("C_CREATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "开始时间")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务状态")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "结束时间")
                .noSynonym()
                .addPrimaryConstraint("PK_T_TASK","C_TASK_ID")
                .build(UpdateType.REQUEST, "000001", "新建","author.e@vendor.example","2017-05-03");
    }

    /**
     * C_SQL is a CLOB, so it takes no length argument. It is NOT NULL with a single-space default.
     * Lookups by query code go through the non-unique IDX_S_M_DOC_SQL, so duplicate codes are
     * allowed.
     */
    private void buildT_S_M_DOC_SQL() throws Exception {
        tableBuilder
                .createTable("T_S_M_DOC_SQL", "文档查询来源表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_SQL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "查询代码 ")
                .addColumn("C_SQL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "查询名称 ")
                .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, false, "' '", "查询语句")
                .addPrimaryConstraint("PK_S_M_DOC_SQL","C_IDEN")
                .createIndex("IDX_S_M_DOC_SQL", "C_SQL_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * Detail rows point to a replacement-post record through C_IDEN_REAL, with no foreign key or
     * index on it. N_OPER_VALUE is an integer of up to 30 digits, since scale is 0.
     */
    private void buildT_S_REPLACE_POST_DETAIL() throws Exception {
        tableBuilder
                .createTable("T_S_REPLACE_POST_DETAIL", "顶岗明细表")
                .setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "顶岗表id")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能编号")
                .addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER,30,0, true, "", "操作值")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", "操作值串")
                .addPrimaryConstraint("PK_S_REPLACE_POST_DETAIL", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "","author.f@vendor.example","20170505");

    }
    /**
     * The table name is passed in lower case, unlike the other tables here. Oracle folds unquoted
     * names to upper case, so the table name only changes if the builder quotes it.
     */
    private void buildT_S_REPLACE_POST_DATA() throws Exception {
        tableBuilder
                .createTable("t_s_replace_post_data", "顶岗数据表")
                .setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "顶岗表id")
                .addColumn("c_data_code", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "数据编号")
                .addColumn("c_data_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "0", "数据类型")
                .addPrimaryConstraint("PK_S_REPLACE_POST_DATA", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "","author.g@vendor.example","20180517");

    }
}
