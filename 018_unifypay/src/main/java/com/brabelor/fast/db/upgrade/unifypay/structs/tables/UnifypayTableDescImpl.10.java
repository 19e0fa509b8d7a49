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
 * This class declares the T_C_CM_MGR table through the upgrade support builders: first its full
 * column list, key and index, then each later column change and index in sequence. It extends
 * BaseStructDesc.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /*
      这个类所需要的通用的变量该在这里定义，不要每次都拷贝？
     */
    private TableBuilder tableBuilder = null;
    /**
     * tableBuilder, colBuilder and idxBuilder start as null. They must be assigned before
     * buildT_C_CM_MGR runs, or the first call on tableBuilder throws a NullPointerException.
     */
    private ColumnBuilder colBuilder = null;
    /**
     * idxBuilder adds indexes to the table after it exists. The first index is declared inside the
     * create chain instead.
     */
    private IndexBuilder idxBuilder = null;

    /**
     * Steps run top to bottom: the create first, then each alteration in turn. Where two steps
     * touch the same column, the later one decides its final definition, so their order must be
     * kept. Any exception from a builder leaves this method at once, and the steps after it do not
     * run. Every column added after the create is nullable, apart from C_CHECKSEND_FLAG, which
     * carries a default. Oracle rejects adding a NOT NULL column without a default to a table that
     * already has rows.
     */
    private void buildT_C_CM_MGR() throws Exception {
        // Each column takes a name, a type, a length or a precision and scale, a flag, a default
        // written as SQL text, and a comment. The flag is false for C_IDEN, the primary key, and
        // for columns with defaults such as N_ORD_MONEY, so false reads as NOT NULL. String
        // defaults carry their own quotes: "' '" stores a single space, which Oracle keeps as a
        // real value, not null. The date defaults are expressions that Oracle evaluates on insert,
        // converting the timestamp to DATE. NUMBER(18,2) amounts allow 16 integer digits and 2
        // decimals, up to 9999999999999999.99. The composite index leads with C_PORT_CODE and then
        // D_ORD. A query that filters on FLOWSTATE or C_DV_ORD_TYPE without C_PORT_CODE cannot use
        // it through its leading column.
        tableBuilder.createTable("T_C_CM_MGR", "综合指令表").setModuleCode("zhzlMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "组合代码")
                .addColumn("N_ORD_NUM", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "", "传真编号")
                .addColumn("D_ORD", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "指令日期")
                .addColumn("C_ORD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令时间")
                .addColumn("D_PAY", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "付款日期")
                .addColumn("C_PAY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款时间")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "到账日期")
                .addColumn("C_SETT_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间")
                .addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "0", "指令金额(本方)")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户开户行")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户账号")
                .addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "对方账户类型")
                .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户开户行址")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户账号")
                .addColumn("C_ACCOUNT_TYPE_I", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "本方账户类型")
                .addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "支付系统号")
                .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "用途")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "备注")
                .addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令类型")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
                .addColumn("C_DV_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发送状态")
                .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "经办人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "经办时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户名称")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户名称")
                .addColumn("N_OUT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "本方金额（废弃）")
                .addColumn("N_IN_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "对方金额（废弃）")
                .addColumn("C_RATE_EXPR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "汇率")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对方币种")
                .addColumn("C_DC_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "本方币种")
                .addColumn("C_REVIEW_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核人")
                .addColumn("C_REVIEW_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核时间")
                .addColumn("C_URG_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'COMMON' ", "紧急程度")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("C_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件")
                .addColumn("C_ORG_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "指令状态")
                .addColumn("C_IDEN_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主指令id")
                .addColumn("C_BACK_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "作废原因")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送方式")
                .addColumn("FLOWSTATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程状态")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "报文类型")
                .addColumn("C_REPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "报表类型")
                .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "结束日期")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "深证通SERIAL_NO")
                .addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间戳")
                .addColumn("C_OUT_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "出款账户名称")
                .addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方电子联行号")
                .addColumn("C_PYMT_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "付款方开户行BIC CODE")
                .addColumn("C_IN_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账户名称")
                .addColumn("C_IN_ACNT_BANK_PSN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账户开户行支付系统号")
                .addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账户开户行联行号")
                .addColumn("C_RECV_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "入款方开户行BIC CODE")
                .addColumn("C_VOUCHER_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "附言")
                .addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "深证通编号")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行间成交编号")
                .addColumn("C_DEPOSI_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款起息日")
                .addColumn("C_DEPOSI_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款到期日")
                .addColumn("C_DEPOSI_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限")
                .addColumn("C_RATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "利率类型")
                .addColumn("C_DEPOSI_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存单编号")
                .addColumn("C_DEPOSI_LIMIT_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限")
                .addColumn("C_DEPOSI_LIMIT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款天数")
                .addColumn("C_INTEREST_RATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "当期利率")
                .addColumn("C_LIST_PLC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "申购证券上市地点")
                .addColumn("C_TXN_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交易日期")
                .addColumn("C_DLV_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交割日期")
                .addColumn("C_DLV_TP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交割类型")
                .addColumn("C_GRP_TXN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组交易编号")
                .addColumn("C_FRGNEXG_TXN_DEPT_NM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "外汇交易部门名称")
                .addColumn("C_TRGT_CCYCD", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "目标币种")
                .addColumn("C_VAL_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "起息日")
                .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
                .addColumn("C_PYMT_USE_DSC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "付款用途")
                .addColumn("C_PY_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "支付日期")
                .addColumn("C_TOACCT_TM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间")
                .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用区间起始日期")
                .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用区间结束日期")
                .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 240, true, "", "席位代码")
                .addColumn("C_IN_ACNT_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "入款账户开户地")
                .addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "证券上市代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "证券名称")
                .addColumn("C_DEP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "存款名称")
                .addColumn("N_SEND_TIMES", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "", "发送次数")
                .addColumn("C_PYMTPRT_PY_STM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方支付系统号")
                .addColumn("C_HKZL_FAXFILE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "发送指令存放路径")
                .addColumn("C_IDEN_LINK", OraColumnTypeNoLength.CLOB, true, "", "关联业务数据id")
                .addColumn("C_DVP_CONSTRACTNO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "DVP业务成交单编号")
                .addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "收款方开户行地址")
                .addColumn("C_OPEN_BANKADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "付款方开户行地址")
                .addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公对私标识")
                .addColumn("C_SAMEBANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同行、跨行")
                .addColumn("C_SAMECITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同城、异地")
                .addColumn("N_ORD_MONEY_I", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额（对方）")
                .addColumn("C_FAX_NO_BANK_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "手工传真号码")
                .addColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "手工邮箱地址")
                .addColumn("C_BACK_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令作废用户")
                .addColumn("C_FAXFILE_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'FAX_UNSEND'", "附件发送状态")
                .addColumn("C_ACC_NO_I_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款账户SWIFT")
                .addColumn("C_ACC_NO_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款方账户SWIFT")
                .addColumn("C_TRAN_ACC_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行SWIFT")
                .addColumn("C_TRAN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行名称")
                .addColumn("C_TRAN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行账户")
                .addPrimaryConstraint("PK_C_CM_MGR", "C_IDEN")
                .createIndex("IDX_C_CM_MGR", "C_PORT_CODE, D_ORD, C_DV_ORD_TYPE, FLOWSTATE")

                .build(UpdateType.REQUEST, "000001", "综合指令表", "dev01@vendor.example", "2016-12-22");


        // NUMBER(18,4) keeps 4 decimal places and leaves 14 integer digits, e.g.
        // 12345678901234.5678. A fifth decimal is rounded away.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("N_EXG_RATE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "")
                .build(UpdateType.BUG, "124537", "第三方指令制作报错，修改汇率字段精度", "dev01@vendor.example", "2016-12-22");
        // Both columns are nullable with no default, which lets Oracle add them to a table that
        // already holds rows. Existing rows get null in them.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PHONE_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "电话")
                .addColumn("C_ASSIST_NAME_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "托管联系人")
                .build(UpdateType.REQUEST, "35693", "客户A-传真设置支持设置默认发送优先级，传真号码可为空", "dev01@vendor.example", "2016-12-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
                .addColumn("C_DESC_CTRL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "扩展备注")
                .build(UpdateType.REQUEST, "35693", "STORY #38148 客户B-待发送界面的深证通发送第二次时需要提示校验功能", "dev01@vendor.example", "2016-12-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_table_link", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原业务数据表名")
                .build(UpdateType.REQUEST, "40689", "STORY #40689 增加场外业务交收情况浏览表", "dev02@vendor.example", "2017--7-04");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东交易账号")
                .build(UpdateType.REQUEST, "40689", "STORY #42791 客户A-中行电子指令如果组合存在多个证券账户需发送证券账户 综合指令表中添加渠道code", "dev03@vendor.example", "2017-8-26");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_DV_SEND_WAY_ZL_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "优先发送方式")
                .addColumn("C_DV_SEND_WAY_ATTACH_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附件优先发送")
                .build(UpdateType.REQUEST, "172900", "BUG #172900 【Trunk21.5.1.1】合并脚本到数据库升级组件", "dev04@vendor.example", "2017-09-13");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CLEAR_APPROVE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否进行清算审批")
                .build(UpdateType.REQUEST, "45930", "【导入指令接口修改，增加清算审批控制", "dev05@vendor.example", "2017-10-12");
        // The three pre-review columns are 20 wide, matching C_CHECK_BY and C_REVIEW_BY. A value
        // that fits those columns fits these as well.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PREREVIEWONE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .addColumn("C_PREREVIEWTWO_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .addColumn("C_PREREVIEWTHREE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .build(UpdateType.REQUEST, "45254", "TORY #45254 综合指令审批流程增加", "dev06@vendor.example", "2017-10-18");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_VALIDATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "指令校验状态")
                .build(UpdateType.REQUEST, "47518", "STORY #47518 划款指令审核时增加校验功能", "dev07@vendor.example", "2017-11-15");

        // C_RSG is 4000 wide, the largest VARCHAR2 under the standard string size. Feedback text
        // longer than that makes the insert or update fail unless it is cut first.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "发送反馈信息")
                .build(UpdateType.REQUEST, "47518", "STORY #44802 指令平台清算指令优化需求 ", "dev08@vendor.example", "2017-11-22");
        // C_PROVINCE and C_CITY share one number and description, but each goes through its own
        // build call. Each call carries one column.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PROVINCE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "省份")
                .build(UpdateType.REQUEST, "47518", "BUG #180971 在清算指令管理界面新增指令保存时报错 ", "dev08@vendor.example", "2017-11-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CITY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "城市")
                .build(UpdateType.REQUEST, "47518", "BUG #180971 在清算指令管理界面新增指令保存时报错 ", "dev08@vendor.example", "2017-11-22");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_THIRDSYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "第三方系统数据ID")
                .build(UpdateType.REQUEST, "50319", "STORY #50319 增加新视图取托管行对指令的处理状态和OA推送的数据编号", "dev09@vendor.example", "2017-12-13");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SJ_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据编号")
                .build(UpdateType.BUG, "185142", "BUG #185142 【客户C】发送深圳通时，深圳通发送列表中指令金额、指令序号字段无取值，指令编号取值一致 ", "dev10@vendor.example", "2017-12-27");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收到时间")
                .build(UpdateType.REQUEST, "50055", "STORY #50055 【客户D】综合指令管理界面增加多一列“收到时间”", "dev10@vendor.example", "2018-01-30");
        // C_COPY_TAB defaults to a single space. Rows inserted without a value therefore hold ' '
        // rather than null, and a filter that tests it for null will not find them.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_COPY_TAB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "复制标识")
                .build(UpdateType.REQUEST, "47355", "STORY #47355\u00a0综合指令要区分复制指令和手动制作指令", "dev10@vendor.example", "2018-01-30");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ZZS_MX", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "增值税明细扩展字段")
                .build(UpdateType.REQUEST, "52589", "STORY #52589 增值税支付方案调整 ", "dev11@vendor.example", "2018-02-08");

        // This narrows C_ASSIST_NAME_TEMP from the 200 it was added with to 100. Oracle refuses
        // the change if any stored value is longer than 100 characters.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("c_assist_name_temp", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .build(UpdateType.BUG, "", "托管联系人", "dev04@vendor.example", "2018-02-05");
        // This sets C_MAIL_NO_BANK to 200, its width from the create step. A later step widens it
        // to 500, so this one must stay before that one, or the column ends at 200.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "", "发件人邮箱", "dev05@vendor.example", "2018-03-01");
        // Both widths equal those in the create step, so on a table built by this method these
        // lines change nothing. They only take effect where the columns exist narrower. C_SEC_NAME
        // at 4000 is the VARCHAR2 ceiling under Oracle's standard string size.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .modifyColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "")
                .build(UpdateType.BUG, "194177", "固收指令制作，勾选多条不续做的数据，批量制作指令，指令制作异常 ", "dev11@vendor.example", "2018-03-11");
        // This index shares the leading C_PORT_CODE and D_ORD with IDX_C_CM_MGR but drops
        // C_DV_ORD_TYPE, so FLOWSTATE is its third column. A filter on port, date and flow state
        // can then match all three indexed columns in sequence.
        idxBuilder.createIndex("IDX_C_CM_MGR_01")
                .onTable("T_C_CM_MGR")
                .setColumns("C_PORT_CODE,D_ORD,FLOWSTATE")
                .build(UpdateType.BUG, "160559", "客户A-综合指令界面点查询后，界面出现短暂无响应", "dev09@vendor.example", "2017-05-07");
        // NUMBER(30,15) gives N_TD_PRICE 15 integer and 15 decimal digits. For example,
        // 1.1234567890123456 is stored rounded to 1.123456789012346. N_TD_AMOUNT uses the same
        // 18,2 shape as the money columns.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "中签价格")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "中签数量")
                .build(UpdateType.REQUEST, "53600", "STORY #53600 【紧急】【客户E】新增字段股东代码、证券数量", "dev12@vendor.example", "2018-03-09");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PROVINCE_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方省份")
                .addColumn("C_CITY_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方城市")
                .addColumn("C_CFTTRADENO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "财付通交易序号")
                .build(UpdateType.REQUEST, "52878", "客户F对接金证新增银企指令划款指令发送接口", "dev12@vendor.example", "2018-03-22");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CONTRACT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "合同编号")
                .addColumn("C_CONTRACT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "合同编号")
                .build(UpdateType.REQUEST, "54366", "webservice指令接口增加合同名称、合同编号字段", "dev10@vendor.example", "2018-04-25");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_ACC_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收方账户来源")
                .build(UpdateType.REQUEST, "51183", "STORY51183【支付平台】收款方账号可手工输入需求", "dev13@vendor.example", "2018-04-28");


        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_mgr_state_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令状态查询时间")
                .build(UpdateType.REQUEST, "51435", "STORY #51435 综合指令里新增一个字段，显示“划款指令状态查询的最新时间”", "dev10@vendor.example", "2018-05-02");

        // C_OPEN_PROVINCE, C_OPEN_CITY and the steps that follow share one number and description,
        // yet each column has its own build call. These columns are 50 wide, narrower than
        // C_PROVINCE and C_CITY at 200.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_PROVINCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "省份")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");


        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_CITY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "城市")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_payment_desc", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件说明")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_model", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "支付模式")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_channel", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "支付渠道")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PAY_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款序号")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "退回人")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "退回原因")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "退回时间")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ISWRONG", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "校验标识")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "DEV15@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_APPLY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "C_APPLY_CODE")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //BUG #202305 指令校验不通过，list校验标识字段为空且指令可以经办确认通过
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_APPLY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "C_APPLY_CODE")
                .build(UpdateType.BUG, "202305", " BUG #202305 指令校验不通过，list校验标识字段为空且指令可以经办确认通过", "dev14@vendor.example", "2018-06-25");

        // This is the last change to C_MAIL_NO_BANK, so its final width is 500. Widening a
        // VARCHAR2 never loses stored data.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "")
                .build(UpdateType.BUG, "198874", "BUG #198874::【客户C】--综合指令管理，收件策略邮箱过多，保存提示成功，实际后台报错", "dev06@vendor.example", "2018-07-03");

        //STORY 综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SENDER_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送人")
                .build(UpdateType.REQUEST, "57590", "【客户D】综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间", "dev16@vendor.example", "2018-08-17");

        //STORY #55212 支付平台深圳通发送农行佣金指令时支持多个席位合并一条指令发送的模式
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_MONEY_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "佣金金额")
                .addColumn("C_USAGE_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "佣金用途")
                .build(UpdateType.REQUEST, "55212", "客户H-支付平台深圳通发送农行佣金指令时支持多个席位合并一条指令发送的模式 ", "dev11@vendor.example", "2018-05-04");

        //BUG #210055 CMS对接BDS界面点击之后存在一些界面优化以及调整； c_iden_sub字段放大30 - 60
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_IDEN_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "")
                .build(UpdateType.BUG, "210055", "BUG #210055 【客户G】CMS对接BDS界面点击之后存在一些界面优化以及调整；", "dev17@vendor.example", "2018-07-23");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ASSIST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真唯一编号")
                .build(UpdateType.REQUEST, "56338 ", "客户H-支付平台-附件管理导入成交单后附件信息中需要带出组合对应的邮箱账号", "dev04@vendor.example", "2018-05-27");

        //STORY 综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SENDER_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送人")
                .build(UpdateType.REQUEST, "57590", "【客户D】综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间", "dev16@vendor.example", "2018-08-17");


        // REQUEST #60670 投资业务指令管理指令
        idxBuilder.createIndex("IDX_C_CM_MGR_02")
                .onTable("T_C_CM_MGR")
                .setColumns("C_DATA_IDF")
                .build(UpdateType.REQUEST, "60670", "投资业务指令管理指令", "dev15@vendor.example", "2017-05-07");


        //STORY #57904 新增划款指令支付结果管理报表
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "核对备注")
                .build(UpdateType.REQUEST, "57904", "STORY #57904 【客户I】新增划款指令支付结果管理报表 ", "dev04@vendor.example", "2018-07-30");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ATT_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用印附件")
                .addColumn("C_PRINTED_ATT_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件地址")
                .addColumn("C_YFQFJID", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用印附件地址")
                .build(UpdateType.REQUEST, "63433", "STORY #63433 【客户G】BDS对接支付平台出指令时附件上传下载接口变更（新增字段）", "dev17@vendor.example", "2018-11-2");

        //BUG #232085 固收业务指令制作后再重新导入固收的交易数据后，固收业务会变成未制作，且重复制作指令会重复产生相同的固收业务的流水记录
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .build(UpdateType.BUG, "232085", "BUG #232085 【客户A】固收业务指令制作后再重新导入固收的交易数据后，固收业务会变成未制作，且重复制作指令会重复产生相同的固收业务的流水记录", "DEV10@vendor.example", "2019-01-30");

        //BUG #247954 【插件式】分销代码与证券代码不一致时，不能匹配模板生成指令
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_FX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "247954", "BUG #247954 【插件式】分销代码与证券代码不一致时，不能匹配模板生成指令", "dev18@vendor.example", "2019-03-12");
        //BUG #223960 webservice接口推送定存指令后台报错，推送非标指令数据库和界面上查询不到数据
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("N_ORD_NUM", OraColunmnTypeOnlyLength.NUMBER, 12, true, "")
                .build(UpdateType.BUG, "223960", "【21.6客户M】webservice接口推送定存指令后台报错，推送非标指令数据库和界面上查询不到数据", "dev14@vendor.example", "\t2018-10-24");

        // STORY #73159 缺少招商银行9903证转银指令接口
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SEC_COM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "0", "证券公司编码")
                .build(UpdateType.REQUEST, "73159", "STORY73159客户J----缺少招商银行9903证转银指令接口", "dev19@vendor.example", "2019-07-08");

        //STORY #60245 综合指令界面手工输入未维护的账户
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_IS_TEMP_ACC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "0", "是否为临时账户")
                .build(UpdateType.REQUEST, "60245", "STORY #60245 【客户K】综合指令界面手工输入未维护的账户 ", "dev11@vendor.example", "2018-09-21");

        //BUG #267666 【30.7（升级测试）】投资端指令管理界面缺少字段
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_BOND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码（废弃）")
                .addColumn("C_BOND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称（废弃）")
                .addColumn("C_SYS_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方大额支付号（废弃）")
                .addColumn("C_SPLIT_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "拆分的款项类型（废弃）")
                .build(UpdateType.BUG, "267666", "BUG #267666::【30.7（升级测试）】投资端指令管理界面缺少字段", "dev05@vendor.example", "2019-07-13");

        //REQUEST #70132 支付相关界面个性化优化
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_WHETHER_MODIFIED", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "是否已修改")
                .build(UpdateType.REQUEST, "70132", "STORY #70132 【客户L】_支付相关界面，客户L个性化优化  ", "dev04@vendor.example", "2017-11-22");

        //STORY #85277 电子对账发送电子指令时需调用支付接口校验通过才能发送
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CHECKSEND_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "1", "校验结果(0:通过; 1:未通过)")
                .build(UpdateType.REQUEST, "85277", "STORY #85277 电子对账发送电子指令时需调用支付接口校验通过才能发送", "dev16@vendor.example", "2020-02-17");

        //STORY #83493 债券分销支付指令模板和银行回执信息规则优化
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("N_PAYCONFIRM_STATE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "划款确认状态（0:未发送报文1：发送状态查询报文2：划款确认状态成功3:划款确认状态失败）")
                .build(UpdateType.REQUEST, "83493", "STORY #83493 债券分销支付指令模板和银行回执信息规则优化", "dev14@vendor.example", "2020-02-20");
    }

}
