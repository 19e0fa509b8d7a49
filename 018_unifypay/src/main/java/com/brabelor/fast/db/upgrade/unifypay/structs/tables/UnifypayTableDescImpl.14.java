package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Holds the structure steps for the T_C_CP_AUTO and T_C_CP_WF_SET tables; each step goes through
 * the builders below.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /**
     * All three builders start null, and both build methods call them directly, so they must be
     * assigned before either method runs.
     */
    private  TableBuilder tableBuilder = null;
    private  ColumnBuilder colBuilder = null;
    private  IndexBuilder idxBuilder = null;

    /**
     * Creates T_C_CP_AUTO and then applies its later column and index steps in order; later steps
     * depend on columns added or widened by earlier ones.
     */
    private void buildT_C_CP_AUTO() throws Exception
    {
            // Required text columns default to the single-space literal ' ', so inserts that omit
            // them still satisfy NOT NULL.
            tableBuilder.createTable("T_C_CP_AUTO", "自动划款指令设置")
                    .setModuleCode("zdhkzl_ufp").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                    .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                    .addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "指令类型")
                    .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                    .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方开户行")
                    .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方账号")
                    .addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "支付系统号")
                    .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
                    .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                    .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方开户行")
                    .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "本方账号")
                    .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                    .addColumn("C_DV_RAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联类型")
                    .addColumn("C_RAL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "关联条件")
                    .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                    .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                    .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                    .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                    .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                    .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对方账户名称")
                    .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账户名称")
                    .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "' '", "分级组合")
                    .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
                    .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日")
                    .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
                    .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据源")
                    .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入用户")
                    .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
                    .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "导入路径")
                    .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                    .addPrimaryConstraint("PK_C_CP_AUTO", "C_IDEN")
                    .build(UpdateType.BUG, "149047", "自动划款指令设置", "author1@mail.example", "2016-12-22");


        // Must run before IDX_C_CP_AUTO_01 is built, because that index includes C_ORG_CODE.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行").
                build(UpdateType.REQUEST, "43870", "客户甲-T+0固收债券买入指令生成逻辑优化", "author2@mail.example", "2017-11-30");

        // Existing and new rows default to 'PORT'; the column comment lists PORT and GROUP as the
        // expected values.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_PORT_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'PORT'",
                "组合或群组，PORT:组合，GROUP:群组").build(UpdateType.REQUEST, "61512", "【客户乙】支付自动划款指令可以支持设置到群组", "author3@mail.example", "2018-09-12");

        // Widened to 500 before the unique index that covers it is built.
        colBuilder.alterTable("T_C_CP_AUTO").modifyColumn("C_RAL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "").
                build(UpdateType.BUG, "184558", "【客户丙】支付自动划款指令关联条件中输入字段过短 ","author4@mail.example", "2017-12-18");

        colBuilder.alterTable("T_C_CP_AUTO").modifyColumn("C_DV_RAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "").
                build(UpdateType.BUG, "200428", "【客户丁】新增支付自动划款指令，网下新债确认，关联类型值过大报错 ", "author2@mail.example", "2018-07-03");

        // C_DC_CODE is part of the key, so two settings that differ only in currency can coexist.
        // The declared key width is 20+400+20+500+500+20+20 = 1480 characters.
        idxBuilder.createUniqueIndex("IDX_C_CP_AUTO_01").onTable("T_C_CP_AUTO")
                .setColumns("C_PORT_CODE, C_PORT_CLS_CODE, C_PAY_TYPE, C_DV_RAL_TYPE, C_RAL_VALUE," +
                        "C_ORG_CODE, C_DC_CODE").build(com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST, "71588",
                "【客户戊-支付平台】支付自动划款指令，需要支持多种货币代码同时存在的设置", "author5@mail.example", "2019-04-02");

        // This column and C_CHECK_ACCOUNT carry only a single space as their column comment.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_ORG_TG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", " ").
                build(UpdateType.REQUEST, "61512", "加上废弃字段", "author6@mail.example", "2019-07-15");

        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_CHECK_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", " ").
     build(UpdateType.REQUEST, "86460", "STORY #86460 支付自动划款指令收付方账户信息在账户信息中不存在时提示 ", "author7@mail.example", "2020-04-10");

	}

    /**
     * Unlike T_C_CP_AUTO, N_CHECK_STATE here is VARCHAR2(3) with the quoted default '0', so it is
     * compared as text.
     */
    private void buildT_C_CP_WF_SET() throws Exception {
        tableBuilder.createTable("T_C_CP_WF_SET","流程审批模式设置")
                .setModuleCode("WFChkSet")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","自动id")
                .addColumn("C_PORT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","组合代码")
                .addColumn("C_HK_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型代码")
                .addColumn("C_DV_CHK_LVL",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","审批模式")
                .addColumn("C_DEFAULT_CHECK_USER",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","默认审批人")
                .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","数据源")
                .addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,3,true,"'0'","审核状态")
                .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新人")
                .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
                .addColumn("C_AUTO_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","时间审批节点")
                .addPrimaryConstraint("PK_C_CP_WF_SET","C_IDEN")
                .build(UpdateType.REQUEST, "22229", "流程审批模式设置", "author1@mail.example", "2016-12-22");


        // Must precede IDX_C_CP_WF_SET, which lists C_REF_MODULE; existing rows get 'ZHZLGL'.
        colBuilder.alterTable("T_C_CP_WF_SET").addColumn("C_REF_MODULE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ZHZLGL'", "引用模块").
                build(UpdateType.REQUEST, "57412", "  STORY #57412 客户己产品和分红类型需指令预复核岗3. ", "author7@mail.example", "2018-06-28");

        // C_PORT_CODE, C_HK_CODE, C_DATA_IDF and C_DEFAULT_CHECK_USER are nullable, so some key
        // columns may be null in rows covered by this unique index.
        idxBuilder.createUniqueIndex("IDX_C_CP_WF_SET").onTable("T_C_CP_WF_SET").
                setColumns("C_PORT_CODE, C_HK_CODE, C_REF_MODULE,C_DV_CHK_LVL,C_DATA_IDF,C_DEFAULT_CHECK_USER").
                build(UpdateType.REQUEST, "57412", "  STORY #57412 客户己产品和分红类型需指令预复核岗3. ", "author7@mail.example", "2018-06-28");

        // Added after the unique index, so C_DEFAULT_REVIEW_USER is not part of its key.
        colBuilder.alterTable("T_C_CP_WF_SET").addColumn("C_DEFAULT_REVIEW_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "默认审核人").
                build(UpdateType.REQUEST, "68610", "STORY #68610 【客户庚】_在一级审批的设置下，可以设置默认复核人 ", "author7@mail.example", "2019-01-25");

    }
}
