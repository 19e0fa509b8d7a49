package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the tables for the unified payment module. Each build method registers a create step
 * and then any later column changes, each tagged with its own request number.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
    /**
     * Starts null and must be assigned before any build method runs, or createTable fails with a
     * NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Starts null and must be assigned before the alterTable steps run.
     */
    private ColumnBuilder colBuilder = null;
    /**
     * 指令核对表
     * @throws Exception
     */
    private void buildT_D_OD_DIFFTRADE() throws Exception{
        // C_IDEN is the only NOT NULL column and the primary key, so every row needs a distinct
        // id. NUMBER(18,4) keeps 14 integer and 4 decimal digits, for example 12345678901234.5678.
        tableBuilder.createTable("T_D_OD_DIFFTRADE","指令核对表").setModuleCode("checkZLTAData")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据类型")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, true, "","划款日期")
                .addColumn("N_SETT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "划款金额")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "证券代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据来源")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易账户/股东账号")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账号")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账户名称")
                .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方开户行")
                .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "席位代码")
                .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结束日期")
                .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "开始日期")
                .addPrimaryConstraint("PK_D_OD_DIFFTRADE","C_IDEN")
                .build(UpdateType.REQUEST, "34276", "客户甲-指令支持与外部文件核对 ","author.a@vendor.example", "2016-12-22");

        // The alterTable steps act on the table created above, so they must run after createTable
        // and keep their order; each one only adds or changes columns.
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","机构代码")
                .build(UpdateType.REQUEST,"51481","STORY #51481 客户乙-支付平台-取2.5估值表中的佣金数据与支付平台出具的指令数据进行核对","author.b@vendor.example","2018-1-29");
        // C_USAGE starts here at length 200. The block below widens it to 2000 with modifyColumn,
        // so that block must stay after this one.
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方账号")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方账户名称")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方开户行")
                .addColumn("C_PAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","对方大额支付号")
                .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","用途")
                .build(UpdateType.REQUEST,"63757","STORY #63757 【客户丙】银行间三费支付指令制作的接口改造和校验","author.c@vendor.example","2019-01-31");
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "","业务日期")
                .build(UpdateType.REQUEST,"61775","STORY #61775 【客户丙】新增管理费、管理费风险准备金、保本基金风险准备金、附加管理费、附加管理费风险准备金的外部数据核对 ","author.c@vendor.example","2019-02-01");
        // 扩大用途字段长度
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "","备注")
                .modifyColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .build(UpdateType.REQUEST,"67938","STORY #67938 银行间中债、上清所和外汇交易中心手续费流水需求与生成费用差异指令需求","author.d@vendor.example","2019-02-01");
    }
    /**
     * 指令数据批量导入表
     * @throws Exception
     */
    private void buildT_D_OD_STD_HKZL() throws Exception{
        // This table has no primary key and every column is nullable, so repeated imports can
        // store duplicate rows. N_ADJUST is NUMBER(3,0), so it takes whole days from -999 to 999.
        tableBuilder.createTable("T_D_OD_STD_HKZL","指令数据批量导入表").setModuleCode("Impconfig")
                .addColumn("C_PORT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("D_PAY", OraColumnTypeNoLength.DATE, true, "", "指令日期")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款账户名称")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款账号")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款行")
                .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "指令金额")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "款项类型")
                .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
                .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"", "用户")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .build(UpdateType.REQUEST,"26576", "客户丁-指令数据批量导入功能 ","author.a@vendor.example", "2016-12-22");
    }
    /**
     * 调拨业务
     * @throws Exception
     */
    private void buildT_D_AC_TRANSFER() throws Exception{
        // Defaults are passed as SQL text, so the string defaults carry their own quotes and the
        // date default is an Oracle expression. NOT NULL columns get a default so that inserts
        // which leave them out still succeed.
        tableBuilder.createTable("T_D_AC_TRANSFER", "调拨业务").setModuleCode("allocationBus")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                .addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "结算日期")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
                .addColumn("N_SETT_MONEY", OraColumnTypeNoLength.NUMBER, false, "0", "结算金额")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务流水号")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_D_AC_TRANSFER", "C_IDEN")
                .build(UpdateType.REQUEST, "27465", "客户戊-新增调拨业务模块", "author.a@vendor.example", "2016-12-22");
    }
}
