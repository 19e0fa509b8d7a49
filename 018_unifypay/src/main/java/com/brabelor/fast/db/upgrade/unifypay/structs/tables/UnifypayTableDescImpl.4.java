package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the tables for this module; each private build method creates one table and then
 * applies its later changes in order.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /**
     * Both builders start as null and every build method dereferences them, so they must be
     * assigned before any build method runs, or it fails with a NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;

    /**
     * T_C_JK_MGR 垫资户监控配置表
     */
    private void buildT_C_JK_MGR() throws Exception{
        // c_num is NUMBER(18,2): 16 integer digits and 2 decimals, so the largest value is
        // 9999999999999999.99. The hour columns and N_CHECK_STATE are NUMBER(3,0), which holds
        // whole numbers up to 999.
        tableBuilder.createTable("T_C_JK_MGR", "垫资户监控配置表")
                .setModuleCode("jkMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "系统流水号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("c_jk_name", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "监控名称")
                .addColumn("c_jk_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "", "监控类型")
                .addColumn("C_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "监控的时间")
                .addColumn("c_num", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false , "", "监控的系数")
                .addColumn("c_open_acc_no", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "监控的账号")
                .addColumn("c_open_acc_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false , "", "监控的账户名称")
                .addColumn("c_m_bday", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "贷方账号的提前天数")
                .addColumn("c_m_bhour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "1", "贷方账号的提前时间")
                .addColumn("c_m_eday", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "贷方账户的结束的天数")
                .addColumn("c_m_ehour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "贷方账户的结束时间")
                .addColumn("c_n_bday", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "贷方账号的提前天数")
                .addColumn("c_n_bhour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "1", "借方账号的提前时间")
                .addColumn("c_n_eday", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "借方账户的结束的天数")
                .addColumn("c_n_ehour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "借方账户的结束时间")
                .addColumn("c_is_qi", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否开启")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "创建时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .build(UpdateType.REQUEST, "37804", "客户A-垫资户监控配置 ", "dev01@vendor.example", "2017-05-08");
        // Columns added after the table was first defined are declared as separate alterTable
        // steps, each closed by its own build call. They name the table, so they must come after
        // its createTable.
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "修改人")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_M_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "贷方账号")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_N_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "借方账号")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_MAIL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "邮箱号码")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");

    }

    /**
     * T_S_HK_TYPE 款项类型
     */
    private void buildT_S_HK_TYPE() throws Exception {
        // C_IDEN is the primary key and C_HK_CODE carries a unique constraint, so the database
        // rejects a second row with the same type code even when its C_IDEN differs.
        tableBuilder.createTable("T_S_HK_TYPE", "款项类型")
                .setModuleCode("hkType")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "款项类型代码")
                .addColumn("C_HK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "款项类型名称")
                .addColumn("C_HK_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级款项类型代码")
                .addColumn("C_DV_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "执行方式")
                .addPrimaryConstraint("PK_S_HK_TYPE", "C_IDEN")
                .addUniqueConstraint("IDX_S_HK_TYPE", "C_HK_CODE")
                .build(UpdateType.REQUEST, "000001", "款项类型", "dev03@vendor.example", "2016-12-22");

        // Added at length 4000 and later narrowed to 200 by the modifyColumn step further down.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "对方账户类型")
                .build(UpdateType.REQUEST, "40923", "手工指令时收款方信息可以下拉或者搜索出相关账户信息",
                        "dev04@vendor.example", "2017-07-04");

        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("c_account_type_I", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "本方账户类型")
                .build(UpdateType.REQUEST, "41279", "手工指令时收款方信息可以下拉或者搜索出相关账户信息的优化",
                        "dev04@vendor.example", "2017-07-04");
        // Text defaults carry their own single quotes, as in '12:00:00', while numeric defaults
        // such as "1" on c_m_bhour and "0" on N_CHECK_STATE are given bare.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_PAY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'12:00:00'", "指令划款时间")
                .build(UpdateType.BUG, "237026",
                        "BUG #237026 【客户B】指令划款日期，指令到账日期需给默认值12点整",
                        "dev05@vendor.example", "2018-04-26");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_SETT_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'15:00:00'", "指令到账时间")
                .build(UpdateType.REQUEST, "50354",
                        "STORY #50354 【紧急】【客户C】到账时间按照业务（款项类型）统一规范",
                        "dev05@vendor.example", "2018-04-26");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "清算插件业务代码")
                .build(UpdateType.BUG, "202034 ",
                        "BUG #202034 【客户D删除旧账户表兼容性测试】--综合指令管理新增报错，保存报错",
                        "dev06@vendor.example", "2018-05-14");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_WARN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "预警时间")
                .build(UpdateType.REQUEST, "54943 " ,
                        "STORY #54943 【产品优化】划款指令监控大屏 ", "dev07@vendor.example", "2019-07-02");
        // Redefines c_account_type, added above at length 4000, as VARCHAR2(200). It depends on
        // that add step, so it must stay after it. Oracle refuses to shrink a VARCHAR2 column
        // below the length of data already stored in it.
        colBuilder.alterTable("T_S_HK_TYPE")
                .modifyColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "211150", "BUG #211150 款项类型设置界面收方付方的账户类型维护2个以上上就报超出字段长度的错误"
                        , "dev04@vendor.example", "2017-07-23");
        // Same narrowing from 4000 to 200 as for c_account_type, and it must likewise follow the
        // add step for c_account_type_I.
        colBuilder.alterTable("T_S_HK_TYPE")
                .modifyColumn("c_account_type_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "211150", "BUG #211150 款项类型设置界面收方付方的账户类型维护2个以上上就报超出字段长度的错误"
                        , "dev04@vendor.example", "2017-07-23");
        // C_UPDATE_BY and C_UPDATE_TIME are nullable with no default, so rows inserted before
        // these steps keep them null.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .build(UpdateType.BUG, "237026", "BUG #307713 由于自动化用例经常会插入款项类型设置这张表的数据，插入数据无法判断是哪个用例插入的，希望款项类型设置表可能增加更新人、更新时间"
                        , "dev08@vendor.example", "2020-04-16");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .build(UpdateType.BUG, "237026", "BUG #307713 由于自动化用例经常会插入款项类型设置这张表的数据，插入数据无法判断是哪个用例插入的，希望款项类型设置表可能增加更新人、更新时间"
                        , "dev08@vendor.example", "2020-04-16");
    }


    /**
     * T_D_TRADE_SALE_RELA 开基业务关联表
     */
    private void buildT_D_TRADE_SALE_RELA() throws Exception {
        // C_IDEN here is VARCHAR2(20), not the 30 used in T_C_JK_MGR and T_S_HK_TYPE, so
        // identifiers longer than 20 characters are rejected in this table.
        tableBuilder.createTable("T_D_TRADE_SALE_RELA", "开基业务关联表")
                .setModuleCode("fundBegin")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联id")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "附件路径")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令制作状态")
                .addColumn("C_DV_ORD_FAX_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "银行发送状态")
                .addColumn("C_DV_ORD_FAX_FUND", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "基金公司发送状态")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "交易编号")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "投资分类")
                .addPrimaryConstraint("PK_D_TRADE_SALE_RELA", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "开基业务视图关联表", "dev03@vendor.example", "2016-12-22");
    }

    /**
     * T_D_OD_WXXGJY    新股业务数据
     */
    private void buildT_D_OD_WXXGJY() throws Exception {
        // The NUMBER(18,4) columns allow 14 integer digits and 4 decimals, at most
        // 99999999999999.9999. N_YJ, N_YJBL and N_ZJE use scale 2 instead. D_YWRQ is the only DATE
        // column and takes no length.
        tableBuilder.createTable("T_D_OD_WXXGJY", "新股业务数据")
                .setModuleCode("Impconfig")
                .addColumn("C_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "基金代码")
                .addColumn("C_JJMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "基金名称")
                .addColumn("C_GPDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证券代码")
                .addColumn("C_GPMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
                .addColumn("N_HPSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "数据")
                .addColumn("N_TKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "退款金额")
                .addColumn("N_ZQJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "中签金额")
                .addColumn("N_SGSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购数量")
                .addColumn("N_SGJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购金额")
                .addColumn("C_GDZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "股东账户")
                .addColumn("D_YWRQ", OraColumnTypeNoLength.DATE, true, "", "业务日期")
                .addColumn("C_YWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "业务类别")
                .addColumn("C_ZQBZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种 GP-股票 ZQ-债券")
                .addColumn("N_ZQJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "中签价格")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "fromOA")
                .addColumn("N_YJ", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "佣金金额")
                .addColumn("N_YJBL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "佣金比例")
                .addColumn("N_ZJE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "总金额")
                .build(UpdateType.REQUEST, "34797", "与oa对接新股业务数据", "dev03@vendor.example", "2016-12-22");
    }
}
