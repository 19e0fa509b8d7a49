package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method declares one table with a single builder chain that ends in build. In every
 * addColumn call the boolean is false on every key column. Defaults are raw SQL text, so text
 * defaults carry their own quotes ("' '") while numeric ones do not ("0"). Key and index column
 * lists are comma-separated names of columns added earlier in the same chain.
 */
public class OtherTableDescImpl extends BaseStructDesc {
    /**
     * This must be assigned before any build method runs, because every one of them calls through
     * it directly.
     */
    private TableBuilder tableBuilder = null;

    /**
     * The amount columns are NUMBER(18,4): up to 14 integer digits and 4 decimals.
     * 12345678901234.5678 fits, and a fifth decimal is rounded away.
     */
    private void buildT_D_AC_HS_ZHZC() throws Exception {
        // The index leads with C_IDEN, the primary key column, followed by C_CFG_CODE and
        // D_OCCUR_DATE.
        tableBuilder.createTable("T_D_AC_HS_ZHZC")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CASH_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("N_ORIG_FUND", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_FUND_LEFT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_ACC_ALLASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_GP_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_SG_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_ZQ_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_JJ_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_HG_ASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("D_OCCUR_DATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addPrimaryConstraint("PK_D_AC_HS_ZHZC", "C_IDEN")
                .createIndex("IDX_D_AC_HS_ZHZC", "C_IDEN,C_CFG_CODE,D_OCCUR_DATE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * There is no primary key, so identical trades may be stored twice. The only index is
     * non-unique, on trade date and then port.
     */
    private void buildT_PERIPHERAL_TRADE_ETF() throws Exception {
        // A row that omits D_TRADE gets 1900-01-01, which sorts before every real date in range
        // scans on the index. Text columns with the ' ' default store a single space rather than
        // null when omitted, so such rows must be matched on ' '. N_ADJUST as NUMBER(3,0) holds
        // whole numbers from -999 to 999.
        tableBuilder.createTable("T_PERIPHERAL_TRADE_ETF")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
                .addColumn("C_DT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_SEC_CODE_OLD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "")
                .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "")
                .addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "")
                .addColumn("C_APP_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DECLARE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEAT_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
                .createIndex("IDX_T_PERIPHERAL_TRADE_ETF_01", "D_TRADE,C_PORT_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * This table has no key and no index, so the same row may be inserted more than once.
     */
    private void buildT_D_ER_PRODUCT_FUNDACCOUNT() throws Exception {
        tableBuilder.createTable("T_D_ER_PRODUCT_FUNDACCOUNT")
                .addColumn("INVESTPRODUCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 12, false, "", "")
                .addColumn("DISTRIBUTORCODE2", OraColunmnTypeOnlyLength.VARCHAR2, 18, false, "", "")
                .addColumn("TRANSACTIONACCOUNTID", OraColunmnTypeOnlyLength.VARCHAR2, 17, true, "", "")
                .addColumn("TAACCOUNTID", OraColunmnTypeOnlyLength.VARCHAR2, 12, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * C_IDEN has no key or index here, so repeated values are accepted.
     */
    private void buildT_R_FR_ETFAJASSETS_COND() throws Exception {
        tableBuilder.createTable("T_R_FR_ETFAJASSETS_COND")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
                .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
                .addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "")
                .addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
                .addColumn("C_ITEM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_VALUE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * C_FILE_TYPE defaults to '1801', which fills all four characters of the column.
     */
    private void buildT_D_ER_LR() throws Exception {
        // D_START_DATE and D_END_DATE are 8-character VARCHAR2 columns rather than DATE, so they
        // compare and sort as text. N_CUR_VALUE and N_TOL_VALUE as NUMBER(20,6) keep 14 integer
        // digits and 6 decimals.
        tableBuilder.createTable("T_D_ER_LR").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "'1801' ", "")
                .addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 12, false, "' '", "")
                .addColumn("C_RPT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "")
                .addColumn("D_START_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "")
                .addColumn("D_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "")
                .addColumn("C_SN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("N_CUR_VALUE", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "")
                .addColumn("N_TOL_VALUE", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "")
                .addPrimaryConstraint("PK_D_ER_LR", "C_IDEN").build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_R_BI_DICTIONARY() throws Exception {
        // The unique index spans three columns that all accept null. Oracle leaves out index
        // entries whose key columns are all null, so any number of rows with all three null are
        // accepted. Rows that agree on their non-null values and are null in the same places still
        // collide.
        tableBuilder.createTable("T_R_BI_DICTIONARY")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("N_DATA_NO", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "", "")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DATA_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "")
                .addColumn("C_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addPrimaryConstraint("PK_T_R_BI_DICTIONARY", "C_IDEN")
                .createUniqueIndex("IDX_R_BI_DICTIONARY", "N_DATA_NO,C_DATA_TYPE,C_DATA_VALUE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * This table has no key or index, so duplicate rows are accepted. The two money columns are
     * NUMBER(18,2): 16 integer digits and 2 decimals, so 1234.565 is stored as 1234.57.
     */
    private void buildT_D_ETF_NGS_CHECK() throws Exception {
        tableBuilder.createTable("T_D_ETF_NGS_CHECK")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SETT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_TRANSACTION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("C_TRANSACTION_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("C_BUSINESS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_SYS_CALC_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "")
                .addColumn("N_CSDC_CALC_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "")
                .addColumn("C_ISCONSISTENCY", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "")
                .addColumn("D_ACCEPT", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * The primary key is the pair of group code and parent code, not C_IDEN, so one group code may
     * sit under several parents.
     */
    private void buildT_V_D_GROUP() throws Exception {
        // Both key columns default to a single space. A row saved without a parent therefore takes
        // ' ' as its parent, and each group code can have only one such row.
        tableBuilder.createTable("T_V_D_GROUP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "")
                .addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_SCENE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'SCENE_CUSTOM'", "")
                .addPrimaryConstraint("PK_V_D_GROUP", "C_GROUP_CODE,C_GROUP_CODE_P")
                .createIndex("IDX_V_D_GROUP1", "C_GROUP_CODE,C_DV_SCENE").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * The key spans group, source and target code, so one source code may map to several targets
     * within a group. Only an exact repeat of all three is rejected.
     */
    private void buildT_V_D_GROUP_DETAIL() throws Exception {
        tableBuilder.createTable("T_V_D_GROUP_DETAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 25, false, "", "转换字典组代码")
                .addColumn("C_S_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "源代码")
                .addColumn("C_T_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "转换后代码")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 25, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 25, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "审核时间")
                .addPrimaryConstraint("PK_V_D_GROUP_DETAIL", "C_GROUP_CODE, C_S_CODE, C_T_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * C_IDEN is already the primary key, so the unique index can never reject a row the key
     * accepts. C_SEC_CODE leads the index.
     */
    private void buildT_R_FR_ETFAJASSETS() throws Exception {
        // N_XZ_PRICE as NUMBER(30,15) keeps 15 integer and 15 fractional digits. N_AMOUNT as
        // NUMBER(22,8) keeps 14 integer digits and 8 decimals.
        tableBuilder.createTable("T_R_FR_ETFAJASSETS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_MP", OraColumnTypeNoLength.DATE, false, "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "")
                .addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 22, 8, true, "", "")
                .addColumn("N_PORT_COST", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_PORT_MV", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_PORT_IV", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("C_DF_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("N_XZ_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
                .addColumn("N_XZ_PORT_IV", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("N_DIF_PORT_IV", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
                .addColumn("D_ADJUST", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_ESP", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addPrimaryConstraint("PK_R_FR_ETFAJASSETS", "C_IDEN")
                .createUniqueIndex("IDX_R_FR_ETFAJASSETS", "C_SEC_CODE,C_IDEN,C_KEY_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * The unique index allows one row per port and template type.
     */
    private void buildT_D_ER_TMPL_RELA() throws Exception {
        // Port and type both default to a single space, so rows saved without a port share ' ' and
        // can hold only one row per template type between them.
        tableBuilder.createTable("T_D_ER_TMPL_RELA")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_TMPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_TMPL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addPrimaryConstraint("PK_D_ER_TMPL_RELA", "C_IDEN")
                .createUniqueIndex("IDX_D_ER_TMPL_RELA", "C_PORT_CODE,C_TMPL_TYPE")
                .build(UpdateType.REQUEST, "000001", "");
    }
}
