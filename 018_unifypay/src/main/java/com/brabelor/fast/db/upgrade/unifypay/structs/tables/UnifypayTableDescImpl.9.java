package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Holds the table definitions for the unifypay module as builder calls, each create or alter step
 * ending in its own build call.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /**
     * Both builders start as null, so they must be assigned before either build method runs, or
     * the first chained call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;

    /**
     * 创建-开户指令
     *
     * @throws Exception
     */
    private void buildT_C_OA_MGR() throws Exception {
        // C_OPEN_ACC_NO is declared NOT NULL with a blank default here, and the alter step at the
        // end of this method makes it nullable again, so the create and alter steps must stay in
        // this order. Defaults are passed as SQL text: "' '" is a quoted single space, an empty
        // string means no default. N_CA_MONEY is NUMBER(18,2), so it holds 16 integer digits and 2
        // decimals, and 1234.567 is stored as 1234.57. The primary key column C_IDEN is
        // non-nullable.
        tableBuilder.createTable("T_C_OA_MGR", "开户指令")
                .setModuleCode("khzlMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, false, "' '", "组合代码")
                .addColumn("N_ORD_NUM", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "","指令编号")
                .addColumn("D_ORD", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "指令日期")
                .addColumn("C_ORD_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "指令时间")
                .addColumn("C_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, false, "' '", "指令类型")
                .addColumn("C_URG_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2,10, false, "'COMMON' ", "紧急程度")
                .addColumn("C_URG_MARK", OraColunmnTypeOnlyLength.VARCHAR2,10, true, "", "紧急标识")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,100, false, "' '", "开户机构")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "' '", "开户账号")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "账户类型")
                .addColumn("N_CA_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","账户余额")
                .addColumn("C_CA_MODE", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "", "余额处理方式")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "分红方式")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "交易方式")
                .addColumn("C_LINK_MAN", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "联系人")
                .addColumn("C_LINK_NO", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "身份证号码")
                .addColumn("C_LINK_TEL", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "办公电话")
                .addColumn("C_MO_TEL", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "手机号码")
                .addColumn("C_FAX", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "传真号码")
                .addColumn("C_LINK_ADDR", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "", "通讯地址")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "备注")
                .addColumn("C_DV_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2,20, false, "' '", "发送状态")
                .addColumn("C_ORG_STATE", OraColunmnTypeOnlyLength.VARCHAR2,10, true, "", "指令状态")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2,10, true, "", "数据源")
                .addColumn("C_IDEN_SUB", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "主指令id")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, false, "' '", "经办人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20, false, "' '", "经办时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "审核时间")
                .addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "指令类型")
                .addColumn("FLOWSTATE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "流程状态")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "业务类型")
                .addColumn("C_REVIEW_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "复核人")
                .addColumn("C_REVIEW_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "复核时间")
                .addColumn("C_BACK_INFO", OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "退回/作废原因")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "账户名称")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "款项类型")
                .addPrimaryConstraint("PK_C_OA_MGR", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "开户指令", "dev.user@vendor.example", "2016-12-22");

        /**
         * 开户指令的账号字段为可输项
         */
        colBuilder.alterTable("T_C_OA_MGR")
                .modifyColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "")
                .build(UpdateType.BUG, "149007", "修改开户指令的账号字段为可输项", "dev.user@vendor.example", "2016-12-22");
    }

    /**
     * 定存流程管理
     *
     * @throws Exception
     */
    private void buildT_C_NF_OA() throws Exception {
        // Every column here is nullable with no default, so rows may be inserted with any subset
        // of these fields.
        tableBuilder.createTable("T_C_NF_OA", "定存业务指令流程管理表")
                .setModuleCode("webserviceNanfang")
                .addColumn("FD_INSTANCEID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "流程id")
                .addColumn("FD_DATE", OraColumnTypeNoLength.DATE, true, "", "指令到达日期")
                .addColumn("DOC_CREATE_TIME", OraColumnTypeNoLength.DATE, true, "", "指令到达时间")
                .addColumn("YWBH", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "业务编号")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "数据类型")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "关联id")
                .build(UpdateType.REQUEST, "33090", "【示例客户】4.5与OA对接的需求—定存业务 ", "dev.user@vendor.example", "");
        // C_FX_STATE is added by a separate alter step rather than in the create call above, so it
        // must run after the table exists and keeps its own UpdateType.
        colBuilder.alterTable("T_C_NF_OA")
                .addColumn("C_FX_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "反写状态")
                .build(UpdateType.REQUEST, "33556", "【示例客户】4.5与OA对接的需求—完成划款指令状态回写入OA系统", "dev.user@vendor.example", "2016-12-22");
    }




}
