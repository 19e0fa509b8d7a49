package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the database tables of the unify-pay module, such as the account
 * expiry reminder table with its columns, primary key and unique index.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
    /**
     * Stays null until assigned; buildT_C_CP_ACCREMINDER dereferences it without a check, so it
     * must be set before that method runs.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Same rule as tableBuilder: it must be assigned before the index step runs.
     */
    private IndexBuilder idxBuilder = null;

    /**
     * 账户到期提醒设置信息表
     * @throws Exception
     */
    private void buildT_C_CP_ACCREMINDER() throws Exception {
        // The table is built first because the unique index below is created on it.
        tableBuilder.createTable("T_C_CP_ACCREMINDER", "账户到期提醒设置")
                .setModuleCode("accReminder")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "序列号")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主题内容")
                .addColumn("D_START", OraColumnTypeNoLength.DATE, false, "", "启用日期")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, false, "", "到期日期")
                .addColumn("C_OPERATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "经办人")
                .addColumn("N_REMINDE_CYCLE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "提醒周期")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态 0-未审核，1-已审核")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_FUND_ACC_ID", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "关联账户id")

                .addPrimaryConstraint("PK_C_CP_ACCREMINDER", "C_IDEN")
                .build(UpdateType.REQUEST, "STORY42241", "示例支付平台-账户到期、年检提醒", "developer@company.example", "2017-08-15");


        // Each C_FUND_ACC_ID may appear in only one reminder row. In Oracle, rows whose value is
        // null are not indexed, so only non-null values must be unique.
        idxBuilder.createUniqueIndex("IDX_C_CP_ACCREMINDER1")
                .onTable("T_C_CP_ACCREMINDER")
                .setColumns("C_FUND_ACC_ID")
                .build(UpdateType.REQUEST, "STORY42241", "示例支付平台-账户到期、年检提醒", "developer@company.example", "2017-08-15");



    }

}
