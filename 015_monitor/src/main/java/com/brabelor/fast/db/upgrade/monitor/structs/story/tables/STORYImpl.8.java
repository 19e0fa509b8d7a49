package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * The private method below declares temporary tables through tableBuilder and then alters some of
 * their columns through columnBuilder. Each build call tags its change with an update type:
 * REQUEST for the table creations and BUG for the later column modifications.
 */
public class STORYImpl extends BaseStructDesc {

    /**
     * This field starts as null, and buildSTORY69189 calls createTempTable on it without a check.
     * It must be assigned before that method runs, or the first call throws a
     * NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    /**
     * This field starts as null, and buildSTORY69189 calls alterTable on it without a check. It
     * must be assigned before that method runs.
     */
    private ColumnBuilder columnBuilder = null;

    /**
     * Creates the temporary tables of story 69189 and applies the later column changes to them.
     */
    private void buildSTORY69189() throws Exception {
        // In this table the rates, price and amount columns (C_BEFORERATE through C_FXJG) are
        // VARCHAR2(20), not NUMBER. So their values are held as text, unlike the numeric columns
        // of R_MC_D_QYMSG. The two alterTable steps below widen some of these lengths, so the
        // lengths shown here are not the final ones.
        tableBuilder.createTempTable("R_MC_D_INFO_QY", "证券权益流水临时表")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_QY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_DJDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_CQDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_DZDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_BEFORERATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_AFTERRATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PRICE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PMJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_FXJG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_YWDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // This widens C_SEC_CODE from 20 to 50 characters. It must follow the creation of
        // R_MC_D_INFO_QY above, because it modifies a column defined there. After this change,
        // C_SEC_CODE has the same width of 50 as in the other temporary tables below.
        columnBuilder.alterTable("R_MC_D_INFO_QY")
                .modifyColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "291162", "修改", "author.b@corp.example", "2019-12-2");
        // This is a second, separate change to the same table, widening both rate columns from 20
        // to 100 characters. Together with the step above, the final widths are C_SEC_CODE 50,
        // C_BEFORERATE 100 and C_AFTERRATE 100.
        columnBuilder.alterTable("R_MC_D_INFO_QY")
                .modifyColumn("C_BEFORERATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .modifyColumn("C_AFTERRATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .build(UpdateType.BUG, "289003", "修改", "author.c@corp.example", "2019-12-12");

        // Every NUMBER column here is declared with a length only and a default of "0". Four of
        // them are given decimals by the alterTable step after this table. C_SEC_CODE is already
        // 50 characters wide at creation.
        tableBuilder.createTempTable("R_MC_D_ASTSTAT", "估值临时表")
                .addColumn("D_ASTSTAT", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("C_NAV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_WAY", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_VA_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_VA_RATE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_MONEY", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_COST", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_ORIG_MV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_ORIG_IV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_COST", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_MV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_IV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_KEY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SUSPENSION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_RT_IF", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_CODE_T", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CLOSE_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_NUMBER", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_RATION", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("D_DJDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_YWDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_CQDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // This step comes after R_MC_D_ASTSTAT is created above, so it redefines columns that
        // already exist. It switches four columns from a length alone to a precision of 30 with 15
        // decimals, which leaves 15 digits before the point. For example,
        // 123456789012345.123456789012345 fits. N_RATION and N_ORIG_MONEY were created with length
        // 38, so their integer part drops from 38 digits to 15. N_VA_PRICE and N_VA_RATE keep 30
        // digits in total but now give 15 of them to the fraction.
        columnBuilder.alterTable("R_MC_D_ASTSTAT")
                .modifyColumn("N_VA_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "")
                .modifyColumn("N_VA_RATE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "")
                .modifyColumn("N_RATION", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0")
                .modifyColumn("N_ORIG_MONEY", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0")
                .build(UpdateType.BUG, "258704", "修改", "author.d@corp.example", "2019-05-22");

        // N_TD_MONEY and N_TD_PRICE are first created with a length only. The step after this
        // table adds 4 decimals to both.
        tableBuilder.createTempTable("R_MC_D_TRADE", "证券交易信息临时表")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_DV_TYPE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_TD_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_TD_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_INCOME", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_TD_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_PORT_CODE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // This step comes after R_MC_D_TRADE is created. Adding 4 decimals leaves 14 integer
        // digits for N_TD_MONEY (18 - 4) and 26 for N_TD_PRICE (30 - 4). Unlike every other column
        // call in this method, it passes false for the flag that the creations set to true.
        columnBuilder.alterTable("R_MC_D_TRADE")
                .modifyColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18,4, false, "")
                .modifyColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30,4, false, "")
                .build(UpdateType.BUG, "274780", "修改", "author.e@corp.example", "2019-08-21");

        // No later step in this method alters this table, so these are its final definitions. Its
        // N_ORIG_MONEY is NUMBER with length 18, narrower than the same-named column in
        // R_MC_D_ASTSTAT.
        tableBuilder.createTempTable("R_MC_D_ACT_VAL", "凭证临时表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_YEAR_MONTH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("N_VCH_NUM", OraColunmnTypeOnlyLength.NUMBER, 10, true, "0", "")
                .addColumn("N_FL_NUM", OraColunmnTypeOnlyLength.NUMBER, 5, true, "0", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_CHK_ACC", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_WAY", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_RATE_EXPR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_PORT_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_RELA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_ATTACH", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_KM_CODE_T", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_BRANCH_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_CASH_FLOW_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // These column names carry no C_/D_/N_ prefix, unlike the other tables in this method.
        // Rates, price and amounts are NUMBER with default "0" rather than text. BEFORERATE and
        // AFTERRATE get length 13, PRICE 8, and PMJE and FXJG 19. No later step in this method
        // alters this table, so these are its final lengths.
        tableBuilder.createTempTable("R_MC_D_QYMSG", "证券权益信息临时表")
                .addColumn("ZQDM",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","证券代码")
                .addColumn("ZQLX",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("SCDM",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("QYKIND",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("DJDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("CQDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("DZDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("BEFORERATE",OraColunmnTypeOnlyLength.NUMBER,13, true,"0" ,"")
                .addColumn("AFTERRATE",OraColunmnTypeOnlyLength.NUMBER,13, true,"0" ,"")
                .addColumn("PRICE",OraColunmnTypeOnlyLength.NUMBER,8, true,"0" ,"")
                .addColumn("JXQSR",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("PMJE",OraColunmnTypeOnlyLength.NUMBER,19, true,"0","")
                .addColumn("FXJG",OraColunmnTypeOnlyLength.NUMBER,19, true,"0","")
                .addColumn("YWDATE",OraColumnTypeNoLength.DATE, true,"","")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");
    }

}
