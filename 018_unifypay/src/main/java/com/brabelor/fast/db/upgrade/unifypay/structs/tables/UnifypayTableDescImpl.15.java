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
 * Each build method dereferences tableBuilder, colBuilder or idxBuilder without a null check, so
 * all three must be assigned before any build method runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc{
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    private IndexBuilder idxBuilder = null;

    // 固收业务浏览表
    private void buildT_D_AC_TRADE_T0()throws Exception{
        // Builds the table first and then applies each alterTable and index step in order; every
        // later step names this table or its added columns, so none can move above the createTable
        // call. Because C_SJ_ID is nullable, Oracle lets several rows with a null C_SJ_ID share
        // the unique index, and only equal non-null values clash.
        tableBuilder.createTable("T_D_AC_TRADE_T0", "固收业务浏览")
                .setModuleCode("fixinc")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, true, "", "结算日期")
                .addColumn("N_SETT_MONEY_FACT", OraColumnTypeNoLength.NUMBER, true, "", "结算金额")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方式")
                .addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","交易平台")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","交易市场")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","证券名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","备注")
                .addColumn("C_TRADETIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","时间戳")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","业务流水号")
                .addPrimaryConstraint("PK_D_AC_TRADE_T0", "C_IDEN")
                .build(UpdateType.REQUEST, "25901", " 客户甲-固收业务浏览", "developer1@vendor.example", "2016-12-22");
        // 2019-12-27 修改创建固收业务浏览表
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_SH_ACC_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "股东账户")
                .build(UpdateType.REQUEST, "78676", "固收+0业务-系统甲4.5与单单必达对接，支持自动生成完整指令需求  ", "developer2@vendor.example", "2019-12-27");
        // Added to a table that may already hold rows, so the NOT NULL column C_CONTINUED takes
        // the default "0" for every existing row. C_SJ_ID is introduced here, and the unique index
        // at the end of this method depends on it, so that index must stay after this block. In
        // the later block, N_TD_AMOUNT is NUMBER(18,2): up to 16 integer digits and 2 decimals, so
        // Oracle stores 1234.567 as 1234.57.
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_CONTINUED",OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "0", "续作标识")
                .addColumn("C_DV_TYPE_SUB",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("C_SJ_ID",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务编号")
                .build(UpdateType.REQUEST, "44640", "【客户丁支付平台】T+0业务，需开发对应接口。 ", "developer3@vendor.example", "2017-12-18");
        // STORY #89596 支付-T+0 导入接口调整
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "数量")
                .addColumn("D_SETT_FIRST", OraColumnTypeNoLength.DATE, true, "", "初始交易日期")
                .addColumn("D_SETT_DUE", OraColumnTypeNoLength.DATE, true, "", "结束交易日期")
                .build(UpdateType.REQUEST, "89586", "STORY #89596 客户乙-支付-T+0 导入接口调整", "developer4@vendor.example", "2020-09-16");
        // STORY #95579 增加“交收编号”字段，用于交易的勾单标识
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_SETT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交收编号")
                .build(UpdateType.REQUEST, "95579", "STORY #95579 【客户丙4.8】4.5系统需要支持上海PROP系统升级，需要增加“交收编号”字段，用于交易的勾单标识", "developer4@vendor.example", "2020-09-17");
        // 当客户端执行导入数据时，会导致重复
        idxBuilder.createUniqueIndex("UNI_D_AC_TRADE_T0_SJ_ID")
                .onTable("T_D_AC_TRADE_T0")
                .setColumns("C_SJ_ID")
                .build(UpdateType.BUG, "182743", "【客户丁】紧急--固收T+0接口两个客户端同时执行导入数据，导入数据重复", "developer3@vendor.example", "2018-01-30");
    }

    // 模板匹配信息表
    private void buildT_C_CP_TPL_RELA()throws Exception{
        // "' '" is passed as the quoted SQL literal for a single space and is the default on the
        // NOT NULL text columns. The unique index covers seven columns but leaves out C_TPL_CODE,
        // so each port, template type, payment type, payer account, payer name, custodian bank and
        // asset type combination can match only one template.
        tableBuilder.createTable("T_C_CP_TPL_RELA", "模板匹配信息")
                .setModuleCode("hkzlTplateRela_ufp")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","组合代码")
                .addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","模板代码")
                .addColumn("C_DV_TPL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","模板类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","备注")
                .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","款项类型")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '","收款账户名称")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","收款账户")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '","付款账户")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","付款账户名称")
                .addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","托管银行")
                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '","资产类型代码")

                .addPrimaryConstraint("PK_C_CP_TPL_RELA", "C_IDEN")
                .createUniqueIndex("IDX_C_CP_TPL_RELA", "C_PORT_CODE,C_DV_TPL_TYPE,C_PAY_TYPE,C_OPEN_ACC_NO_I,C_OPEN_ACC_NAME_I,C_TGH_CODE,C_DAT_CODE")
                .build(UpdateType.REQUEST, "000001", "模板匹配信息", "developer1@vendor.example", "2016-12-22");
    }

    //指令发送方式
    private void buildT_S_ZL_SEND_WAY()throws Exception{
        // IDX_S_ZL is created together with the table, and the two indexes that follow are added
        // afterwards on the same table.
        tableBuilder.createTable("T_S_ZL_SEND_WAY", "指令发送方式表")
                .setModuleCode("sendWay")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","组合代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","款项类型")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","发送方式")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","ORG代码")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","数据类型")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","更新人")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核时间")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "","描述")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","创建时间")

                .addPrimaryConstraint("PK_S_ZL_SEND_WAY", "C_IDEN")
                .createIndex("IDX_S_ZL", "C_PORT_CODE,C_DV_SEND_WAY,c_pay_type,c_org_code,c_data_type")
                .build(UpdateType.REQUEST, "34800", "客户丙-传真号码和邮件账号支持在综合指令界面修改 ", "developer1@vendor.example", "2016-12-22");
        // Serves lookups keyed on C_PORT_CODE, C_DATA_TYPE and C_PAY_TYPE. Its name has to differ
        // from IDX_S_ZL and IDX_S_ZL_SEND_WAY_UNIQUE, because Oracle index names share one
        // namespace per schema.
        idxBuilder.createIndex("IDX_S_ZL_SEND_WAY")
        .onTable("T_S_ZL_SEND_WAY")
        .setColumns("C_PORT_CODE,C_DATA_TYPE,C_PAY_TYPE")
        .build(UpdateType.BUG, "165491", "BUG #165491 批量发送指令，系统容易卡死", "developer5@vendor.example", "2018-07-03");
        // Oracle refuses to create a unique index while duplicate rows exist, so any table that
        // already repeats C_PORT_CODE, C_DATA_TYPE, C_PAY_TYPE and C_ORG_CODE must be cleaned up
        // before this step. Rows where all four columns are null are not constrained.
        idxBuilder.createUniqueIndex("IDX_S_ZL_SEND_WAY_UNIQUE")
                .onTable("T_S_ZL_SEND_WAY")
                .setColumns("C_PORT_CODE,C_DATA_TYPE,C_PAY_TYPE,C_ORG_CODE")
                .build(UpdateType.BUG, "220039", "BUG #220039 【客户戊】--优先发送方式没有判断唯一性", "developer6@vendor.example", "2018-09-17");
    }

    private void buildT_C_CP_BUSTYPE_RELA() throws Exception{
        // The unique constraint allows exactly one bank business type per C_HK_CODE and C_BANK
        // pair. Inserting a second mapping for the same pair fails, so it has to be an update
        // instead.
        tableBuilder.createTable("T_C_CP_BUSTYPE_RELA", "业务类型映射")
                .setModuleCode("busType")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","款项类型")
                .addColumn("C_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","银行代码")
                .addColumn("C_BUS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '","银行业务类型名称")
                .addColumn("C_BUS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '","银行业务类型代码")
                .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0","审核状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","更新人")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核时间")

                .addPrimaryConstraint("PK_C_CP_BUSTYPE", "C_IDEN")
                .addUniqueConstraint("PK_C_CP_BUSTYPE_RELA_UNIQ", "C_HK_CODE,C_BANK")
                .createIndex("IDX_C_CP_BUSTYPE_RELA", "C_HK_CODE")
                .build(UpdateType.REQUEST, "000001", "业务类型映射", "developer1@vendor.example", "2016-12-22");
    }

}
