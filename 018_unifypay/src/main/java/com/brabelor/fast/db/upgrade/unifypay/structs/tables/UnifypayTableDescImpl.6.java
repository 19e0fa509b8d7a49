package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the table structures of the unifypay module through the builders supplied by
 * BaseStructDesc.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /**
     * Starts null and is only read, never assigned, in this class. It must be set before
     * buildT_D_OD_HKSY runs, or the createTable call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Starts null like tableBuilder and must be set before the alterTable steps run. It takes part
     * only after the table itself has been created.
     */
    private ColumnBuilder colBuilder = null;
    /**
     * 第三方指令表
     *
     * @throws Exception
     */
    private void buildT_D_OD_HKSY() throws Exception {
        // The fourth argument of each VARCHAR2 or DATE column, and the fifth of each NUMBER
        // column, is false only for C_IDEN, C_UPDATE_BY, C_UPDATE_TIME and N_CHECK_STATE. Only
        // C_IDEN also carries the primary key PK_D_OD_HKSY, so its values must be unique within 30
        // characters. NUMBER(18,4) for N_MONEY and N_EXG_RATE leaves 14 integer digits, so the
        // largest value is 99999999999999.9999. NUMBER(19,8) for N_RCV_AMT leaves 11 integer
        // digits. Dates such as C_TXN_DT and C_PY_DT are VARCHAR2(8) text, so YYYYMMDD fills
        // exactly 8 characters and compares correctly only as a string. The update, check and
        // create times are VARCHAR2(20), not DATE, so no date check is made on them.
        tableBuilder.createTable("T_D_OD_HKSY","第三方指令表").setModuleCode("OAandthird")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
            .addColumn("C_PORT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款组合代码")
            .addColumn("C_PORT_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款组合名称")
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收款组合代码")
            .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款组合名称")
            .addColumn("C_ASUNIT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款方资产单元代码")
            .addColumn("C_ASUNIT_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方资产单元名称")
            .addColumn("C_ASUNIT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收款方资产单元代码")
            .addColumn("C_ASUNIT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款方资产单元名称")
            .addColumn("D_PAY", OraColumnTypeNoLength.DATE, true, "", "划款日期")
            .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
            .addColumn("C_DEP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "存款名称")
            .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "划款金额")
            .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款行")
            .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款人账号")
            .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行")
            .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款人账号")
            .addColumn("C_DV_OUTBACK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否跨行")
            .addColumn("C_SRC_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "处理人")
            .addColumn("C_SORUCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源")
            .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "数据来源")
            .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "备注")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","节假日代码")
            .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER , 3, 0, true, "", "调整天数")
            .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
            .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
            .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
            .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
            .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
            .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作状态")
            .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "报文类型")
            .addColumn("C_REPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "报文类型")
            .addColumn("C_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "开始日期")
            .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "结束日期")
            .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "序列号")
            .addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间戳")
            .addColumn("C_OUT_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "出款账号名称")
            .addColumn("C_PYMTPRT_PY_STM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款方支付系统号")

            .addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方电子联行号")
            .addColumn("C_PYMT_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款方开户行 BIC CODE")

            .addColumn("C_IN_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号名称")
            .addColumn("C_IN_ACNT_BANK_PSN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行支付系统号")
            .addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行联行号")
            .addColumn("C_RECV_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "收款方开户行 BIC CODE")

            .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "划款事由")
            .addColumn("C_VOUCHER_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "附言")
            .addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "划款指令序号")
            // 银行间成交编号（银行间交易使用）
            .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行间成交编号（银行间交易使用）")
            .addColumn("C_OUT_ACNT_CUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "出款账户币种")
            .addColumn("C_IN_ACNT_CUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "入款账户币种")
            .addColumn("C_PIC_CLOB", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件内容")
            .addColumn("C_PIC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附件名称")

            // 定存业务、费用支付类使用的字段
            .addColumn("C_DEPOSI_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款起息日：存款业务,费用支付类才会使用")
            .addColumn("C_DEPOSI_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款到期日：存款业务,费用支付类才会使用")
            .addColumn("C_DEPOSI_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限:存款业务才会使用")
            .addColumn("C_RATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "利率类型:存款业务才会使用")
            .addColumn("C_DEPOSI_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存单编号:存款业务才会使用")
            .addColumn("C_DEPOSI_LIMIT_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限:存款业务才会使用")
            .addColumn("C_DEPOSI_LIMIT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款天数:存款业务才会使用")
            .addColumn("C_INTEREST_RATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "当期利率:存款业务才会使用")

            .addColumn("C_LIST_PLC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申购证券上市地点:网下IPO申购指令必填，0：上海，1，深圳，2：银行间")
            .addColumn("C_TXN_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交易日期:结售汇指令、客户主动境外换汇指令，格式YYYYMMDD")
            .addColumn("C_DLV_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交割日期:结售汇指令、客户主动境外换汇指令，格式YYYYMMDD")
            .addColumn("C_DLV_TP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交割类型:买卖方向共用该字段")
            .addColumn("C_GRP_TXN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组交易编号:结售汇指令，若是远期交易")
            .addColumn("C_FRGNEXG_TXN_DEPT_NM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "外汇交易部门名称:结售汇指令")
            .addColumn("C_TRGT_CCYCD", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "目标币种:结售汇指令")
            .addColumn("C_VAL_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "起息日:境外付费指令、境外调拨指令 格式YYYYMMDD")
            .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登TA备付金号")
            .addColumn("C_PYMT_USE_DSC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "付款用途:结售汇指令的卖出金额，境外付费指令的净划款金额，确定的金额")
            .addColumn("N_RCV_AMT", OraColumnTypeNeedPrecision.NUMBER, 19, 8, true, "", "收款金额:结售汇指令的买入金额，境外付费指令的税费金额，不确定的金额")
            .addColumn("N_EXG_RATE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "汇率:结售汇指令")
            .addColumn("C_PY_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "支付日期:格式为YYYYMMDD，选择的日期不允许早于系统当前日期，境外调拨指令必填")
            .addColumn("C_TOACCT_TM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间:格式为HHMM，SS部分默认为00")
            .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用期间起始日期：格式为YYYYMM")
            .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用期间结束日期：格式为YYYYMM")
            // 席位号：佣金支付指令，可填多个，用|隔开
            .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 240, true, "", "席位号：佣金支付指令，可填多个，用|隔开")
            // 入款账号开户地：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_IN_ACNT_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "入款账号开户地：当付款方是招行，且网下申购或开放式基金业务时必填")
            // 证券代码（基金代码）：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_BOND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码（基金代码）：当付款方是招行，且网下申购或开放式基金业务时必填")
            // 证券名称（基金名称）：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_BOND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券名称（基金名称）：当付款方是招行，且网下申购或开放式基金业务时必填")

            .addPrimaryConstraint("PK_D_OD_HKSY","C_IDEN").build(UpdateType.REQUEST,"000001","第三方指令表","dev01@vendor.example","2016-12-21");
        // The alterTable steps must follow the createTable step, since each adds columns to
        // T_D_OD_HKSY. Every column added here passes true in the flag that C_IDEN sets to false.
        // In Oracle a column added as NOT NULL without a default fails on a table that already has
        // rows.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_CLEAR_APPROVE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"", "是否进行清算审批")
            .build(UpdateType.REQUEST,"45930","【导入指令接口修改，增加清算审批控制","dev02@vendor.example","2017-10-12");
        // VARCHAR2(2000) stays within the 4000-byte limit of a standard Oracle VARCHAR2 column.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_DVP_CONSTRACTNO",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","成交单编号")
            .build(UpdateType.REQUEST, "43573", "与中英交易系统对接，直接获取相关指令", "dev02@vendor.example", "2017-10-12");
        // The creator and creation time are added as nullable. Rows that existed before this step
        // therefore have no creator recorded.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作时间")
            .build(UpdateType.REQUEST, "46370", "【 未发送的指令作废与提示", "dev03@vendor.example", "2017-10-12");

        // N_TD_PRICE is NUMBER(30,15), with 15 digits on each side of the point, so
        // 0.000000000000001 is the smallest step. N_TD_AMOUNT is NUMBER(18,2), which allows 16
        // integer digits and two decimals.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东交易账号")
            .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "中签价格")
            .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "中签数量")
            .build(UpdateType.REQUEST, "53599", "【紧急】【客户甲】标准指令导入模板修改", "dev04@vendor.example", "2018-3-9");
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_UP_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "协议上传状态")
            .build(UpdateType.REQUEST, "48349", "定存接口修改，增加协议上传状态","dev05@vendor.example","2017-11-27");


        // C_CHECK_INFO keeps up to 200 characters of check result text for each instruction.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_CHECK_INFO",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","校验信息")
            .build(UpdateType.BUG,"185811","BUG #185811 【紧急】第三方指令发送深证通，收方大额支付号取的值和系统维护机构的大额支付号不一致，导致划错分行","dev06@vendor.example","2017-11-27");
        // The three columns record one invalidation: its reason, who did it and when. They are
        // added in one step so they appear together.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_INVALID_REASON",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","作废原因")	//OA及第三方指令作废，增加作废原因栏位
            .addColumn("C_INVALID_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","作废人")		//指令作废时，记录作废人，作废时间
            .addColumn("C_INVALID_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","作废时间")
            .build(UpdateType.REQUEST, "57415", "OA及第三方页面增加作废功能,增加作废操作人信息，获取作废原因 ", "dev07@vendor.example", "2018-08-28");
        // C_FILE_MSG holds attachment paths in up to 1000 characters.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_FILE_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "附件路径")
            .build(UpdateType.REQUEST, "63418", "交易室通过接口导入数据后，需要导入人对每笔指令进行上传附件操作。附件在审批过程需要对附件进行浏览","dev06@vendor.example","2018-10-19");
        // Both columns are VARCHAR2(1000), so C_MONEY_YFYJ holds the commission amount as text. No
        // numeric precision or scale is enforced on it.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_USAGE_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "佣金用途")
                  .addColumn("C_MONEY_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "佣金金额")
                  .build(UpdateType.REQUEST, "69487", "支付平台-客户乙-标准划款指令导入接口", "dev08@vendor.example", "2019-03-19");
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_APPROVE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审批编号")//审批编号
                  .build(UpdateType.REQUEST, "75310", "客户丙-支付平台-导入工行资金提取EXCEL单据生成指令", "dev09@vendor.example", "2019-8-21");

        // C_FUND_ACC_NO is added as nullable VARCHAR2(50), the same size as C_APPROVE_NO.
        colBuilder.alterTable("T_D_OD_HKSY")
                  .addColumn("C_FUND_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审批编号")
                  .build(UpdateType.REQUEST, "48349", "对接风控系统的导入定存指令接口优化", "dev03@vendor.example", "2020-3-16");
    }

}
