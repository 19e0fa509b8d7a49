/*
 * Declares Oracle table schemas for the database upgrade framework, one private method per table,
 * each describing columns, keys and indexes through a fluent TableBuilder chain. execute() has to
 * run first. It copies the table and column builders from the BaseStructDesc base into fields and
 * then calls the table methods one after another. Every table method reads the shared tableBuilder
 * field, which starts as null, so calling one before execute() assigns it would throw a
 * NullPointerException. A chain opens with createTable, adds columns typed by three enums
 * (length-only types, NUMBER with precision and scale, and types with no size), then constraints
 * and indexes, and closes with build. Every shown build call passes UpdateType.REQUEST and the
 * same code string. The boolean after a column's size is false on every primary-key column here,
 * consistent with it being the nullable flag, and the quoted text after it is default-value SQL
 * such as a single-space literal, a zero or a to_timestamp call.
 */
package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.NVARCHAR2;

/**
 * Keeps no per-table state between calls: the only fields are the two builder references, so each
 * table method depends only on execute() having assigned them.
 */
public class OtherTableDescImpl extends BaseStructDesc {

    /**
     * Null until execute() runs. Each createTable call on it begins a new table definition, and
     * the chain must reach build before the next table method starts a fresh one.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Assigned in execute() alongside the table builder so both come from the same base-class
     * state; the table methods shown add their columns through the TableBuilder chain rather than
     * through this field.
     */
    private ColumnBuilder columnBuilder = null;

    /**
     * Fetches the builders and creates the tables of this descriptor in order.
     */
    public void execute() throws Exception {
        // Both builders are fetched before any table method runs, because those methods
        // dereference this.tableBuilder directly with no null check.
        this.tableBuilder = this.getTableBuilder();
        this.columnBuilder = this.getColumnBuilder();
        // Tables are created strictly in the order of these calls. execute() declares throws
        // Exception and catches nothing, so an exception from one build stops the sequence and the
        // later tables are never attempted.
        this.buildT_POPEDOMOPLOG_HISTORY();
        this.buildT_S_KM_ATTR();
        this.buildT_D_SQLCFG_HT();
        this.buildT_V_IC_GC_PR();
        // The plain T_POPEDOMOPLOG table is built after its history counterpart; both methods
        // define the same columns in the same order.
        this.buildT_POPEDOMOPLOG();
        this.buildT_D_ACT_AIDE();
        this.buildT_R_FR_ASTSTAT_HGBACK();
        this.buildT_D_AC_T_ZHL();
        this.buildT_SEC_VAR_MAP();
        // Each call in this list is independent of the others: no chain here references another
        // table through a foreign key, so reordering the calls changes only the order in which the
        // tables are issued.
        this.buildT_XBRL_TEMPLATE_RULE();
        this.buildT_FAST_S_PD_DATASOURCE();
        this.buildT_D_SQLCFG_DX();
        this.buildT_D_AI_YES_NO();
        this.buildT_D_EFT_DC_COUPON();
        this.buildT_F_SC_KM_JYX();
        this.buildT_V_AC_PRET();
        this.buildT_D_AI_STOCK_QDII();
        this.buildT_D_AC_SEQU_CHECK();
        this.buildT_R_BI_PORT_EXTRA();
        this.buildT_PERIPHERAL_TRADE_DVP();
        this.buildT_D_ER_PRODUCT_BANKACCOUNT();
        this.buildT_D_AC_TRADE_EXTERNAL();
        this.buildT_D_ER_ACCOUNT();
        this.buildT_HG_TEMP();
        this.buildT_D_AI_MANAGE_FEE();
        this.buildT_D_AC_T_ZHL_FEE();
        this.buildT_P_SV_SEC_BASE_SP();
        this.buildT_D_ER_PRODUCT();
        this.buildT_D_AI_ACT_VAL_HGBACK();
        this.buildT_CO_RCL_COUNT();
        this.buildT_D_C_SERIAL_NO();
        this.buildT_TEST_STOCK();
        this.buildT_DI_OUT_COND();
        this.buildT_PERIPHERAL_TRADE_TA();
        this.buildT_F_BM_BAL_SUP();
        this.buildT_CMP_PORT_DATA_SR();
        this.buildT_D_AI_MANAGE_FEE_SHOW();
        this.buildT_D_ER_TRANS();
        this.buildT_CHECK_LOG();
        this.buildT_D_AC_HS_ZHZC();
        this.buildT_PERIPHERAL_TRADE_ETF();
        this.buildT_D_ER_PRODUCT_FUNDACCOUNT();
        this.buildT_R_BI_DICTIONARY();
        this.buildT_R_FR_ETFAJASSETS();
        this.buildT_D_AI_STOCK_HGBACK();
        this.buildT_S_CT_MODE();
        this.buildT_D_EFT_NGS();
        this.buildT_D_AC_TRADE_ZZDZ_SALE_FEE();
        this.buildT_R_BI_PORT_PARAM();
    }

    /**
     * Builds T_POPEDOMOPLOG_HISTORY with fourteen columns, all flagged false. Each VARCHAR2
     * defaults to a single-space literal followed by a stray blank outside the quotes, and the
     * single DATE column, FOPERTIME, defaults to a fixed to_timestamp sentinel. No key or index is
     * declared, so identical rows may repeat. The column list matches buildT_POPEDOMOPLOG exactly,
     * so a change to one leaves the two tables different unless it is mirrored there.
     */
    private void buildT_POPEDOMOPLOG_HISTORY()
        throws Exception {
        // VARCHAR2 widths here run from 10 (FSETCODE) to 2000 (FOPERDESC). Oracle rejects an
        // insert whose text exceeds the declared width, so an 11-character FSETCODE fails rather
        // than being truncated.
        this.tableBuilder.createTable("T_POPEDOMOPLOG_HISTORY") //
            .addColumn("FSYSTEM", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' ' ", "") //
            .addColumn("FUSER", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FROLE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FPMCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FMCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FMNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "") //
            .addColumn("FOPERTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("FOPERS", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FOPERDESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' ' ", "") //
            .addColumn("FOPERATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("FOPERTIME", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "") //
            .addColumn("FHOST", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_OS_ETF_TA with two single-column non-unique indexes, one on D_TRADE and one on
     * D_DATE, so a lookup by either date has an index to use. No primary key is declared and
     * neither index is unique, so ID_D_OS_ETF_TA may repeat. N_TD_AMOUNT, N_TD_PRICE and
     * N_TD_MONEY are NUMBER(18,4): up to 14 digits before the point and 4 after, so
     * 12345678901234.5678 fits and a fifth decimal is rounded by Oracle.
     */
    private void buildT_D_OS_ETF_TA()
        throws Exception {
        // Columns flagged false carry a default: text gets the single-space literal, the three
        // numbers get 0, and both DATE columns get the fixed to_timestamp sentinel. An insert that
        // omits them therefore still stores a value. The trade-detail columns further down
        // (channel, application number, times, seat) are flagged true.
        this.tableBuilder.createTable("T_D_OS_ETF_TA") //
            .addColumn("ID_D_OS_ETF_TA", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "") //
            .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "") //
            .addColumn("C_DT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "") //
            .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_SEC_CODE_OLD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "") //
            .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "") //
            .addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "") //
            .addColumn("C_APP_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DECLARE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_TD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_SEAT_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_TD_CHAN_CODE_OS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .createIndex("IDX_D_OS_ETF_TA1", "D_TRADE") //
            .createIndex("IDX_D_OS_ETF_TA", "D_DATE") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_S_KM_ATTR with C_IDEN as the primary key and a separate unique index on
     * C_ATTR_CODE. Two rows therefore cannot share an attribute code even when their C_IDEN values
     * differ. The six C_DAE_CODEn and C_DAE_VALUEn pairs are all nullable, with codes 20 wide and
     * values 50 wide, so a row may fill anywhere from zero to six pairs.
     */
    private void buildT_S_KM_ATTR()
        throws Exception {
        // Constraint and index columns are named by plain strings such as "C_IDEN" and
        // "C_ATTR_CODE". Renaming a column in an addColumn call therefore also requires renaming
        // it in these strings; nothing at compile time ties them together.
        this.tableBuilder.createTable("T_S_KM_ATTR") //
            .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "") //
            .addColumn("C_ATTR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "") //
            .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "") //
            .addColumn("C_DAE_CODE1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE1", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_DAE_CODE2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_DAE_CODE3", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_DAE_CODE4", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_DAE_CODE5", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE5", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_DAE_CODE6", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_DAE_VALUE6", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "") //
            .addPrimaryConstraint("PK_S_KM_ATTR", "C_IDEN") //
            .createUniqueIndex("IDX_S_KM_ATTR", "C_ATTR_CODE") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_P_AO_VAT_M_REPORT, in which all twelve columns are flagged false and no key or
     * index is declared. Only C_UPDATE_BY and C_UPDATE_TIME carry a quoted default literal.
     * N_MONEY is NUMBER(18,2), which allows 16 integer digits and 2 decimals; 1234567890123456.78
     * fits, while 0.005 is rounded to two places. C_MONTH is kept as VARCHAR2(20) text, not a
     * DATE.
     */
    private void buildT_P_AO_VAT_M_REPORT()
        throws Exception {
        this.tableBuilder.createTable("T_P_AO_VAT_M_REPORT") //
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "") //
            .addColumn("C_TAX_CONSIGNER", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "") //
            .addColumn("C_TAX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "") //
            .addColumn("C_PORT_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "") //
            .addColumn("C_PORT_INVST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "") //
            .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "") //
            .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "") //
            .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "", "") //
            .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "") //
            .addColumn("C_MONTH", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "") //
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_F_SC_CFG with a unique index over C_PORT_CODE, C_SET_CODE, C_KM_CODE and
     * C_ACCT_CODE, all flagged false with a single-space default. For example, (P1, S1, K1, A1)
     * may appear once, while (P1, S1, K1, A2) is a separate allowed row. The update pair is
     * required, the check pair is nullable, and N_CHECK_STATE is NUMBER(3,0) defaulting to zero,
     * written with a trailing blank.
     */
    private void buildT_F_SC_CFG()
        throws Exception {
        this.tableBuilder.createTable("T_F_SC_CFG") //
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_SET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "") //
            .addColumn("C_ACCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "") //
            .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "") //
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "") //
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .createUniqueIndex("IDX_F_SC_CFG", "C_PORT_CODE,C_SET_CODE,C_KM_CODE,C_ACCT_CODE") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_SQLCFG_HT, where every column is nullable and no key or index is declared. C_SQL
     * uses the no-length CLOB type, so it takes no size argument and can hold text far beyond the
     * 2000-character cap on C_EXE_NO. The column list is the same as T_D_SQLCFG_DX, built further
     * down.
     */
    private void buildT_D_SQLCFG_HT()
        throws Exception {
        this.tableBuilder.createTable("T_D_SQLCFG_HT") //
            .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_INFO_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_INFO_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "") //
            .addColumn("C_EXE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "") //
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "") //
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "") //
            .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, true, "", "") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_ER_INFO with C_IDEN as the primary key plus a unique index over C_SN,
     * C_DV_ER_WAY, C_ASS_CODE and C_FILE_TYPE. Each such four-way combination can occur in only
     * one row. C_ERR_INFO is VARCHAR2(4000), the standard Oracle maximum for that type. D_DATE is
     * a nullable DATE with no sentinel default, unlike the DATE columns in the trade tables here.
     */
    private void buildT_D_ER_INFO()
        throws Exception {
        this.tableBuilder.createTable("T_D_ER_INFO") //
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "") //
            .addColumn("C_SN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "") //
            .addColumn("C_DV_ER_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'' ", "") //
            .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_RPT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "") //
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "") //
            .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "") //
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "") //
            .addColumn("C_ERR_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "") //
            .addPrimaryConstraint("PK_D_ER_INFO", "C_IDEN") //
            .createUniqueIndex("IDX_D_ER_INFO", "C_SN,C_DV_ER_WAY,C_ASS_CODE,C_FILE_TYPE") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_V_IC_GC_PR with three required columns and a unique index on C_GROUP_CODE with
     * N_ORDER, so each group has at most one path per position. For example, (G1, 1) and (G1, 2)
     * may coexist, but a second (G1, 1) is rejected. N_ORDER is NUMBER(3,0), so positions range
     * from -999 to 999.
     */
    private void buildT_V_IC_GC_PR()
        throws Exception {
        this.tableBuilder.createTable("T_V_IC_GC_PR") //
            .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "") //
            .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "") //
            .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "") //
            .createUniqueIndex("IDX_V_IC_GC_PR", "C_GROUP_CODE,N_ORDER") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_POPEDOMOPLOG with the same fourteen columns, widths, flags and defaults as the
     * history table above, and likewise with no key or index.
     */
    private void buildT_POPEDOMOPLOG()
        throws Exception {
        this.tableBuilder.createTable("T_POPEDOMOPLOG") //
            .addColumn("FSYSTEM", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' ' ", "") //
            .addColumn("FUSER", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FROLE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FPMCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FMCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FMNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "") //
            .addColumn("FOPERTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("FOPERS", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FOPERDESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' ' ", "") //
            .addColumn("FOPERATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .addColumn("FOPERTIME", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "") //
            .addColumn("FHOST", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "") //
            .addColumn("FIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "") //
            .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_ACT_AIDE with five nullable columns and four single-column non-unique indexes.
     * C_VALUE4 is the only column without an index. The index name suffixes do not follow the
     * column suffixes: IDX_T_D_ACT_AIDE1 covers C_VALUE1, AIDE3 covers C_VALUE2, AIDE4 covers
     * C_VALUE3 and AIDE2 covers D_DATE1.
     */
    private void buildT_D_ACT_AIDE()
        throws Exception {
        this.tableBuilder.createTable("T_D_ACT_AIDE") //
            .addColumn("C_VALUE1", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("D_DATE1", OraColumnTypeNoLength.DATE, true, "", "") //
            .addColumn("C_VALUE2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_VALUE3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .addColumn("C_VALUE4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "") //
            .createIndex("IDX_T_D_ACT_AIDE1", "C_VALUE1") //
            .createIndex("IDX_T_D_ACT_AIDE4", "C_VALUE3") //
            .createIndex("IDX_T_D_ACT_AIDE3", "C_VALUE2") //
            .createIndex("IDX_T_D_ACT_AIDE2", "D_DATE1") //
            .build(UpdateType.REQUEST, "000001", "");
    }


    // 证券参数映射表
    private void buildT_SEC_VAR_MAP() throws Exception {
        // Uses the createTable overload that also takes a table description and sets the module
        // code to "RUNTIME" before any column is added. Each column passes its own description as
        // the last argument. FSZSH is CHAR(1), the only CHAR column in this class, and holds
        // exactly one character. The closing build call uses the five-argument overload, which
        // carries extra descriptive strings.
        tableBuilder.createTable("T_SEC_VAR_MAP", "证券参数映射表")
                .setModuleCode("RUNTIME")
                .addColumn("FSZSH", OraColunmnTypeOnlyLength.CHAR, 1, true, "", "类型")
                .addColumn("FZQLBV25", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "V25证券名称")
                .addColumn("FZQLBV40", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "V40证券类型")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易类型")
                .addColumn("C_DV_ACC_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户模式")
                .build(UpdateType.REQUEST, "000001", "新建", "alice@corp.example", "新建");
    }

    /**
     * Builds T_XBRL_TEMPLATE_RULE with a unique index over four nullable columns that each carry a
     * single-space default. Oracle leaves a row out of such an index only when all four key
     * columns are NULL, so those rows never collide. Two rows with the same non-null values,
     * including the single-space default, do collide. C_REPORT_TEMPLATE is the one column here
     * without the single-space default text.
     */
    private void buildT_XBRL_TEMPLATE_RULE() throws Exception {
        tableBuilder.createTable("T_XBRL_TEMPLATE_RULE")
                .addColumn("C_FUND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_TIME_PROPERTY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_FREQUENCY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_CLASS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_REPORT_TEMPLATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_REPORT_CAPTION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "")
                .addColumn("C_REPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_REPORT_CAPTION_ST", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "")
                .createUniqueIndex("IDX_XBRL_TEMPLATE_RULE", "C_FUND_TYPE,C_TIME_PROPERTY,C_FREQUENCY,C_CLASS_TYPE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds a five-column table with no key or index. Four columns are flagged false; C_DESC is
     * the only nullable one and, at 32, the narrowest. The object name and object type columns are
     * each 64 wide.
     */
    private void buildT_S_OBJECT_DIC_20161211() throws Exception {
        tableBuilder.createTable("T_S_OBJECT_DIC_20161211")
                .addColumn("C_OBJECT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 64, false, "", "")
                .addColumn("C_OBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 64, false, "", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "", "")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
                .addColumn("C_CURRENTVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")

                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * C_IDEN is the primary key, and C_DIAG_IDENTITY with C_PARAM_NAME has a unique constraint.
     * Each diagnosis identity can therefore store one row per parameter name.
     */
    private void buildT_FAST_S_PD_DATASOURCE() throws Exception {
        // setModuleCode is chained directly onto the descriptive createTable overload, before the
        // columns. The uniqueness rule is declared with addUniqueConstraint and placed before the
        // primary key, whereas most tables in this class use createUniqueIndex. Like the
        // securities mapping table above, the chain ends with the five-argument build overload.
        tableBuilder.createTable("T_FAST_S_PD_DATASOURCE", "性能诊断-数据源诊断数据表").setModuleCode("FAST_DOCTOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_DIAG_IDENTITY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "每次诊断的标识")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "诊断参数名称")
                .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数诊断值")
                .addColumn("C_PARAM_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "诊断参数描述")
                .addUniqueConstraint("IDX_FAST_S_PD_DATASOURCE", "C_DIAG_IDENTITY,C_PARAM_NAME")
                .addPrimaryConstraint("PK_FAST_S_PD_DATASOURCE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "bob@corp.example", "2017-05-03");

    }

    /**
     * Builds T_D_SQLCFG_DX with the same columns, widths and all-nullable flags as T_D_SQLCFG_HT,
     * and likewise no key. A change to one of these two definitions needs mirroring in the other
     * to keep the tables alike.
     */
    private void buildT_D_SQLCFG_DX() throws Exception {
        tableBuilder.createTable("T_D_SQLCFG_DX").addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
                "", "")
                .addColumn("C_INFO_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_INFO_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_EXE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")

                .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, true, "", "").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_AI_YES_NO, whose only column, C_IDEN VARCHAR2(30), is also the primary key. The
     * table therefore holds just a set of distinct identifiers, and inserting the same value twice
     * fails on PK_D_AI_YES_NO.
     */
    private void buildT_D_AI_YES_NO() throws Exception {
        tableBuilder.createTable("T_D_AI_YES_NO").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                "").addPrimaryConstraint("PK_D_AI_YES_NO", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_EFT_DC_COUPON, where every column is nullable and no key is declared. Several
     * columns are very narrow: C_MKT_CODE, C_WAY and C_STATUS hold one character, C_CACODE three
     * and C_SEC_CODE six. N_SKEP_AMOUNT, N_TOTAL and N_AMOUNT are NUMBER(12,0), whole numbers up
     * to 999999999999, and Oracle rounds a fractional value such as 10.6 to 11.
     */
    private void buildT_D_EFT_DC_COUPON() throws Exception {
        tableBuilder.createTable("T_D_EFT_DC_COUPON").addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                true, "", "")
                .addColumn("D_COUPONDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_APPLYDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_TDNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("C_FUND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_SKEP_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "", "")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 16, true, "", "")
                .addColumn("C_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "")
                .addColumn("N_TOTAL", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "")
                .addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "")
                .addColumn("C_CACODE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_S_DZ_TYPE with C_IDEN as the primary key and a unique index on the nullable
     * C_DZ_CODE. Rows with a NULL code are left out of that index, so several may exist, but any
     * non-null code appears only once. C_DZ_CODE_P has the same width, 20, as C_DZ_CODE, so any
     * stored code fits in it.
     */
    private void buildT_S_DZ_TYPE() throws Exception {
        tableBuilder.createTable("T_S_DZ_TYPE").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                "")
                .addColumn("C_DZ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DZ_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_DZ_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")

                .addPrimaryConstraint("PK_S_DZ_TYPE", "C_IDEN")
                .createUniqueIndex("IDX_S_DZ_TYPE", "C_DZ_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_Z_BI_RELA with C_IDEN as the primary key and a unique index on C_ZB_CODE with
     * C_DZ_CODE. Both are required and default to a single space, so each pair is stored once.
     * C_DZ_CODE has the same width as T_S_DZ_TYPE.C_DZ_CODE, but this chain declares no foreign
     * key between the two tables. The check columns are nullable, while the update columns and
     * N_CHECK_STATE are required.
     */
    private void buildT_Z_BI_RELA() throws Exception {
        tableBuilder.createTable("T_Z_BI_RELA").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                "", "")
                .addColumn("C_ZB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_ZB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "")
                .addColumn("C_DZ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_PORT_CODE_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ZB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DV_PORT_CLS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_PORT_CLS_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")

                .addPrimaryConstraint("PK_Z_BI_RELA", "C_IDEN")
                .createUniqueIndex("IDX_Z_BI_RELA", "C_ZB_CODE,C_DZ_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_F_SC_KM_JYX with thirty-nine columns, all nullable, and no key or index, so nothing
     * in the schema prevents duplicate rows. C_ATTR_CODE is 200 wide, matching
     * T_S_KM_ATTR.C_ATTR_CODE. N_DETAIL, N_CHECK_STATE and N_STATE are NUMBER(3,0), each limited
     * to three whole digits.
     */
    private void buildT_F_SC_KM_JYX() throws Exception {
        tableBuilder.createTable("T_F_SC_KM_JYX").addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
                "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("N_DETAIL", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_JD_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("N_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
                .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_AC_DVP_RELA with a unique index on C_IDEN_RELA, which is required and defaults to
     * a single space. Only one row can take that default; a second insert that omits the column
     * gets the same value and is rejected. C_IDEN is required but not a key. The nullable status
     * columns have quoted string defaults, which apply when a column is omitted, but an explicit
     * NULL can still be stored.
     */
    private void buildT_D_AC_DVP_RELA() throws Exception {
        tableBuilder.createTable("T_D_AC_DVP_RELA").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                "", "")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ZL_WZZ'", "")
                .addColumn("C_MADE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CAN_BUILD", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "'0'", "")
                .addColumn("C_ZLCD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ZL_WCD'", "")
                .addColumn("C_FILE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .createUniqueIndex("IDX_D_AC_DVP_RELA", "C_IDEN_RELA")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_V_AC_PRET with a unique index on C_PRET_CODE, so each code identifies at most one
     * row. C_DV_PRET_TYPE's default literal has a trailing blank outside the quotes, as does
     * N_CHECK_STATE's zero. The update pair and C_EN_CODE are required, while the description and
     * check pair may be NULL.
     */
    private void buildT_V_AC_PRET() throws Exception {
        tableBuilder.createTable("T_V_AC_PRET").addColumn("C_PRET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,
                "' '", "")
                .addColumn("C_PRET_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "")
                .addColumn("C_DV_PRET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_EN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .createUniqueIndex("IDX_V_AC_PRET", "C_PRET_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    



	/**
	 * Builds T_PERIPHERAL_TRADE_DVP using the statically imported VARCHAR2, DATE and NUMBER, which
	 * are the same enum constants as the qualified forms used elsewhere. The index covers D_SETT
	 * with C_PORT_CODE. D_SETT is nullable, so a row is left out of the index only when both
	 * columns are NULL. N_RATE, N_JYFY and N_YJ are NUMBER(30,15), which allows 15 digits on each
	 * side of the point.
	 */
	private void buildT_PERIPHERAL_TRADE_DVP() throws Exception{
		// The leading trade columns mirror T_D_OS_ETF_TA and T_PERIPHERAL_TRADE_ETF with the same
		// flags and defaults. C_SEC_CODE_OLD is 50 wide here against 20 in those tables, and
		// C_DTA_CODE is nullable here.
		tableBuilder.createTable("T_PERIPHERAL_TRADE_DVP")
		.addColumn("C_PORT_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("D_TRADE", DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","")

		.addColumn("C_DT_TYPE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_SH_ACC_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_SEC_MKT_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_SEC_CODE", VARCHAR2, 50,false,"' '","")

		.addColumn("C_DC_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_SEC_CODE_OLD", VARCHAR2, 50,false,"' '","")

		.addColumn("C_MKT_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_TD_TYPE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_TD_CHAN_CODE", VARCHAR2, 20,true,"","")

		.addColumn("N_TD_AMOUNT", NUMBER, 18, 4,false,"0","")

		.addColumn("N_TD_PRICE", NUMBER, 18, 4,false,"0","")

		.addColumn("N_TD_MONEY", NUMBER, 18, 4,false,"0","")

		.addColumn("C_APP_NO", VARCHAR2, 20,true,"","")

		.addColumn("C_SEC_VAR_CODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_DTA_CODE", VARCHAR2, 20,true,"","")

		.addColumn("C_DV_ISSUE_MODE", VARCHAR2, 20,false,"' '","")

		.addColumn("C_DV_INVEST_CLS", VARCHAR2, 20,false,"' '","")

		.addColumn("C_AUX_SIGN", VARCHAR2, 20,true,"","")

		.addColumn("D_SETT", DATE,true,"","")

		.addColumn("N_SETT_MONEY_T", NUMBER, 18, 4,true,"","")

		.addColumn("C_DC_CODE_SETT", VARCHAR2, 20,true,"","")

		.addColumn("N_SETT_MONEY_S", NUMBER, 18, 4,true,"","")

		.addColumn("N_RATE", NUMBER, 30, 15,true,"","")

		.addColumn("C_TD_NO", VARCHAR2, 20,false,"' '","")

		.addColumn("N_JYFY", NUMBER, 30, 15,true,"","")

		.addColumn("N_YJ", NUMBER, 30, 15,true,"","")

		.addColumn("C_DV_QUT_MOD", VARCHAR2, 20,true,"","")

		.addColumn("C_DV_PLAT", VARCHAR2, 20,true,"","")

		.addColumn("C_DA_CODE", VARCHAR2, 20,true,"","")

		.addColumn("C_DV_TYPE_SUB", VARCHAR2, 20,true,"","")

		.addColumn("D_SETT_FACT", DATE,true,"","")

		.addColumn("C_BUSI_TYPE", VARCHAR2, 30,true,"","")

		.addColumn("C_DV_JSJG", VARCHAR2, 10,true,"","")

		.createIndex("IDX_T_PERIPHERAL_TRADE_DVP_01","D_SETT,C_PORT_CODE")

		.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Builds T_D_ER_PRODUCT_BANKACCOUNT with no key, so the same row may repeat. INVESTAPPSHEETNO
	 * is nullable here, while it is the primary key in T_D_ER_ACCOUNT. The four account columns
	 * are required, and every width matches the same-named column in T_D_ER_ACCOUNT: name 120,
	 * agency 80, number 30, region 80, pay number 20 and product code 12.
	 */
	private void buildT_D_ER_PRODUCT_BANKACCOUNT() throws Exception{
		tableBuilder.createTable("T_D_ER_PRODUCT_BANKACCOUNT")
		.addColumn("INVESTAPPSHEETNO", VARCHAR2, 24,true,"","")

		.addColumn("ACCOUNTNAME", VARCHAR2, 120,false,"","")

		.addColumn("ACCOUNTAGENCY", VARCHAR2, 80,false,"","")

		.addColumn("ACCOUNTNO", VARCHAR2, 30,false,"","")

		.addColumn("ACCOUNTAGENCYREGION", VARCHAR2, 80,false,"","")

		.addColumn("LARGEPAYNUM", VARCHAR2, 20,true,"","")

		.addColumn("INVESTPRODUCTCODE", VARCHAR2, 12,true,"","")

		.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Builds T_D_AC_TRADE_EXTERNAL, where all columns are nullable and no key or index is
	 * declared. The five NUMBER(18,4) figures default to 0. Because they are nullable, an omitted
	 * value becomes 0 but an explicit NULL is still stored as NULL, so readers summing these
	 * columns may meet both.
	 */
	private void buildT_D_AC_TRADE_EXTERNAL() throws Exception{
		tableBuilder.createTable("T_D_AC_TRADE_EXTERNAL")
		.addColumn("C_PORT_CODE", VARCHAR2, 20,true,"","")

		.addColumn("C_SEC_CODE", VARCHAR2, 50,true,"","")

		.addColumn("C_ISIN_CODE", VARCHAR2, 20,true,"","")

		.addColumn("C_TD_CHAN_CODE", VARCHAR2, 20,true,"","")

		.addColumn("D_TRADE", DATE,true,"","")

		.addColumn("C_DT_CODE", VARCHAR2, 20,true,"","")

		.addColumn("N_TD_AMOUNT", NUMBER, 18, 4,true,"0","")

		.addColumn("N_TD_MONEY", NUMBER, 18, 4,true,"0","")

		.addColumn("N_YJ", NUMBER, 18, 4,true,"0","")

		.addColumn("N_FEE", NUMBER, 18, 4,true,"0","")

		.addColumn("N_CLEAR_FEE", NUMBER, 18, 4,true,"0","")

		.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Builds T_D_ER_ACCOUNT with INVESTAPPSHEETNO as the primary key, so each application sheet
	 * number appears once. The ten header columns from BEGINSTRING to MSGID and the sheet number
	 * are required; everything else is nullable. Dates and times such as SENDINGDATE (8) and
	 * TRANSACTIONTIME (6) are stored as VARCHAR2 text, so the database does not check them as
	 * dates. The contact fields repeat in three groups: unsuffixed, suffix 2 and suffix 3.
	 */
	private void buildT_D_ER_ACCOUNT() throws Exception{
		tableBuilder.createTable("T_D_ER_ACCOUNT")
		.addColumn("BEGINSTRING", VARCHAR2, 8,false,"","")

		.addColumn("BODYLENGTH", VARCHAR2, 10,false,"","")

		.addColumn("MSGTYPE", VARCHAR2, 6,false,"","")

		.addColumn("BUSINESSCODE", VARCHAR2, 3,false,"","")

		.addColumn("STEPCODE", VARCHAR2, 3,false,"","")

		.addColumn("SENDERROLE", VARCHAR2, 1,false,"","")

		.addColumn("SENDERCODE", VARCHAR2, 12,false,"","")

		.addColumn("TARGETROLE", VARCHAR2, 1,false,"","")

		.addColumn("TARGETCODE", VARCHAR2, 12,false,"","")

		.addColumn("MSGID", VARCHAR2, 64,false,"","")

		.addColumn("ORIGINALMSGID", VARCHAR2, 64,true,"","")

		.addColumn("POSSRESEND", VARCHAR2, 1,true,"","")

		.addColumn("SENDINGDATE", VARCHAR2, 8,true,"","")

		.addColumn("SENDINGTIME", VARCHAR2, 8,true,"","")

		.addColumn("INVESTAPPSHEETNO", VARCHAR2, 24,false,"","")

		.addColumn("FISPSERIALNO", VARCHAR2, 24,true,"","")

		.addColumn("INVESTPRODUCTCODE", VARCHAR2, 12,true,"","")

		.addColumn("INVESTMANAGERCODE", VARCHAR2, 12,true,"","")

		.addColumn("CUSTODIALCODE", VARCHAR2, 12,true,"","")

		.addColumn("CUSTODYLFLAG", VARCHAR2, 1,true,"","")

		.addColumn("REGISTRARCODE2", VARCHAR2, 18,true,"","")

		.addColumn("TRANSACTIONDATE", VARCHAR2, 8,true,"","")

		.addColumn("TRANSACTIONTIME", VARCHAR2, 6,true,"","")

		.addColumn("INVESTORNAME2", VARCHAR2, 120,true,"","")

		.addColumn("CERTIFICATETYPE2", VARCHAR2, 1,true,"","")

		.addColumn("CERTIFICATENO2", VARCHAR2, 30,true,"","")

		.addColumn("INVESTORNAME", VARCHAR2, 120,true,"","")

		.addColumn("CERTIFICATETYPE", VARCHAR2, 1,true,"","")

		.addColumn("CERTIFICATENO", VARCHAR2, 30,true,"","")

		.addColumn("ACCOUNTNAME", VARCHAR2, 120,true,"","")

		.addColumn("ACCOUNTAGENCY", VARCHAR2, 80,true,"","")

		.addColumn("ACCOUNTNO", VARCHAR2, 30,true,"","")

		.addColumn("ACCOUNTAGENCYREGION", VARCHAR2, 80,true,"","")

		.addColumn("LARGEPAYNUM", VARCHAR2, 20,true,"","")

		.addColumn("INVESTPRODUCTTYPE", VARCHAR2, 2,true,"","")

		.addColumn("INDIVIDUALORINSTITUTION", VARCHAR2, 1,true,"","")

		.addColumn("SENDATTACHFLAG", VARCHAR2, 1,true,"","")

		.addColumn("SENDACCATTACH", VARCHAR2, 1,true,"","")

		.addColumn("FILENAME", VARCHAR2, 80,true,"","")

		.addColumn("FILESIZE", VARCHAR2, 17,true,"","")

		.addColumn("SHSECURITIESACCOUNTID", VARCHAR2, 10,true,"","")

		.addColumn("SZSECURITIESACCOUNTID", VARCHAR2, 10,true,"","")

		.addColumn("INSTREPRIDCODE", VARCHAR2, 30,true,"","")

		.addColumn("INSTREPRIDTYPE", VARCHAR2, 1,true,"","")

		.addColumn("INSTREPRNAME", VARCHAR2, 20,true,"","")

		.addColumn("INSTREPRCERTVALIDDATE", VARCHAR2, 8,true,"","")

		.addColumn("TELNO", VARCHAR2, 22,true,"","")

		.addColumn("MOBILETELNO", VARCHAR2, 24,true,"","")

		.addColumn("EMAILADDRESS", VARCHAR2, 40,true,"","")

		.addColumn("FAXNO", VARCHAR2, 24,true,"","")

		.addColumn("TRANSACTORNAME", VARCHAR2, 20,true,"","")

		.addColumn("TELNO2", VARCHAR2, 22,true,"","")

		.addColumn("MOBILETELNO2", VARCHAR2, 24,true,"","")

		.addColumn("EMAILADDRESS2", VARCHAR2, 40,true,"","")

		.addColumn("FAXNO2", VARCHAR2, 24,true,"","")

		.addColumn("TRANSACTORNAME2", VARCHAR2, 20,true,"","")

		.addColumn("TELNO3", VARCHAR2, 22,true,"","")

		.addColumn("MOBILETELNO3", VARCHAR2, 24,true,"","")

		.addColumn("EMAILADDRESS3", VARCHAR2, 40,true,"","")

		.addColumn("FAXNO3", VARCHAR2, 24,true,"","")

		.addColumn("TRANSACTORNAME3", VARCHAR2, 20,true,"","")

		.addColumn("DISTRIBUTORCODE2", VARCHAR2, 18,true,"","")

		.addColumn("TRANSACTIONACCOUNTID", VARCHAR2, 17,true,"","")

		.addColumn("TAACCOUNTID", VARCHAR2, 12,true,"","")

		.addColumn("HAVEACCTFLAG", VARCHAR2, 1,true,"","")

		.addColumn("ORIGINALAPPDATE", VARCHAR2, 8,true,"","")

		.addColumn("ORIGINALAPPSHEETNO", VARCHAR2, 24,true,"","")

		.addColumn("ORIGINALACCTNAME", VARCHAR2, 120,true,"","")

		.addColumn("ORIGINALCERTIFICATETYPE", VARCHAR2, 1,true,"","")

		.addColumn("ORIGINALCERTIFICATENO", VARCHAR2, 30,true,"","")

		.addColumn("DEALSTATUS", VARCHAR2, 3,true,"","")

		.addColumn("SPECIFICATION", VARCHAR2, 60,true,"","")

		.addColumn("RETURNCODE", VARCHAR2, 4,true,"","")

		.addColumn("MAKEFAILROLE", VARCHAR2, 1,true,"","")

		.addColumn("ERRORDETAIL", VARCHAR2, 60,true,"","")

		.addPrimaryConstraint("PK_D_ER_ACCOUNT","INVESTAPPSHEETNO")

		.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Builds T_D_AI_STOCK_CHECK with C_IDEN as the primary key. C_DATA_IDF is required and
	 * defaults to a one-letter literal with a trailing blank outside the quotes. C_DTA_CODE is
	 * nullable yet still carries a single-space default, so an omitted value stores a space while
	 * an explicit NULL stays NULL. N_AMOUNT is NUMBER(18,4), defaulting to 0.
	 */
	private void buildT_D_AI_STOCK_CHECK() throws Exception{
		tableBuilder.createTable("T_D_AI_STOCK_CHECK")
		.addColumn("C_IDEN", VARCHAR2, 30,false,"","")

		.addColumn("C_PORT_CODE", VARCHAR2, 20,false,"' ' ","")

		.addColumn("C_SEC_CODE", VARCHAR2, 50,false,"' ' ","")

		.addColumn("D_STOCK", DATE,true,"","")

		.addColumn("N_AMOUNT", NUMBER, 18, 4,false,"0","")

		.addColumn("C_DATA_IDF", VARCHAR2, 10,false,"'Z' ","")

		.addColumn("C_CFG_CODE", VARCHAR2, 20,true,"","")

		.addColumn("D_DATE", DATE,true,"","")

		.addColumn("C_DESC", VARCHAR2, 200,true,"","")

		.addColumn("N_CHECK_STATE", NUMBER, 3, 0,false,"0","")

		.addColumn("C_UPDATE_BY", VARCHAR2, 20,false,"' '","")

		.addColumn("C_UPDATE_TIME", VARCHAR2, 20,false,"' '","")

		.addColumn("C_CHECK_BY", VARCHAR2, 20,true,"","")

		.addColumn("C_CHECK_TIME", VARCHAR2, 20,true,"","")

		.addColumn("C_DTA_CODE", VARCHAR2, 20,true,"' '","")

		.addPrimaryConstraint("PK_D_AI_STOCK_CHECK","C_IDEN")

		.build(UpdateType.REQUEST, "000001", "");

	}

	/**
	 * Builds T_D_ETF_BALA_COUPON, where every column is nullable and no key is declared. Its
	 * security code (6), name (16) and market (1) widths match T_D_EFT_DC_COUPON, but
	 * C_SH_ACC_CODE is 20 wide here and 10 there. The four total columns and N_SKEP_AMOUNT are
	 * NUMBER(12,0) whole numbers.
	 */
	private void buildT_D_ETF_BALA_COUPON() throws Exception{
		tableBuilder.createTable("T_D_ETF_BALA_COUPON")
		.addColumn("C_PORT_CODE", VARCHAR2, 20,true,"","")

		.addColumn("D_DATE", DATE,true,"","")

		.addColumn("C_FUND_CODE", VARCHAR2, 20,true,"","")

		.addColumn("C_SEC_CODE", VARCHAR2, 6,true,"","")

		.addColumn("C_SEC_NAME", VARCHAR2, 16,true,"","")

		.addColumn("C_MKT_CODE", VARCHAR2, 1,true,"","")

		.addColumn("N_TOTAL", NUMBER, 12, 0,true,"","")

		.addColumn("N_SECTOTAL", NUMBER, 12, 0,true,"","")

		.addColumn("N_NEXTTOTAL", NUMBER, 12, 0,true,"","")

		.addColumn("N_NEXTSECTOTAL", NUMBER, 12, 0,true,"","")

		.addColumn("C_WAY", VARCHAR2, 1,true,"","")

		.addColumn("N_SKEP_AMOUNT", NUMBER, 12, 0,true,"","")

		.addColumn("C_SH_ACC_CODE", VARCHAR2, 20,true,"","")

		.addColumn("D_APPLYDATE", DATE,true,"","")

		.addColumn("C_TDNO", VARCHAR2, 20,true,"","")

		.addColumn("C_UPDATE_BY", VARCHAR2, 20,true,"","")

		.addColumn("C_UPDATE_TIME", VARCHAR2, 20,true,"","")

		.build(UpdateType.REQUEST, "000001", "");

	}



    /**
     * Builds T_D_ER_RESULT with three non-unique indexes over overlapping keys: (C_SN, C_REF_NO,
     * C_ASS_CODE, C_CHECK_FLAG), the same set without C_SN, and the same set without C_REF_NO. A
     * lookup that starts from C_SN or from C_REF_NO therefore has an index with a matching leading
     * column. C_SN and N_JS_TIME are NVARCHAR2, whose length Oracle counts in characters of the
     * national character set; N_JS_TIME is text despite its prefix.
     */
    private void buildT_D_ER_RESULT() throws Exception {
        // The money-like columns are NUMBER(20,6), which allows 14 integer digits and 6 decimals,
        // e.g. 12345678901234.123456. N_B_SL and N_D_SL are NUMBER(20,2), keeping two decimals.
        // C_RESULT is a required VARCHAR2(4000) defaulting to a single space, and D_TIME defaults
        // to the same to_timestamp sentinel as the trade tables.
        tableBuilder.createTable("T_D_ER_RESULT")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "")
                .addColumn("C_FILE_TYPE", VARCHAR2, 4, false, "' '", "")
                .addColumn("C_ASS_CODE", VARCHAR2, 12, false, "' '", "")
                .addColumn("C_RPT_TYPE", VARCHAR2, 2, true, "", "")
                .addColumn("D_START_DATE", DATE, true, "", "")
                .addColumn("D_END_DATE", DATE, true, "", "")
                .addColumn("C_RESULT", VARCHAR2, 4000, false, "' ' ", "")
                .addColumn("C_REF_NO", VARCHAR2, 50, true, "", "")
                .addColumn("C_NOTE", VARCHAR2, 2000, true, "", "")
                .addColumn("C_DEALER", VARCHAR2, 20, true, "", "")
                .addColumn("D_TIME", DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
                .addColumn("C_SN", NVARCHAR2, 60, false, "' '", "")
                .addColumn("C_B_CODE", VARCHAR2, 200, true, "", "")
                .addColumn("C_D_CODE", VARCHAR2, 200, true, "", "")
                .addColumn("N_B_JE", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JE", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_B_SL", NUMBER, 20, 2, true, "0", "")
                .addColumn("N_D_SL", NUMBER, 20, 2, true, "0", "")
                .addColumn("N_B_JE3", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JE3", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_B_JE4", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JE4", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_B_JE5", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JE5", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_JS_TIME", NVARCHAR2, 100, true, "", "")
                .addColumn("C_B_BY1", VARCHAR2, 100, true, "' '", "")
                .addColumn("C_D_BY1", VARCHAR2, 100, true, "' '", "")
                .addColumn("N_B_JET", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JET", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_B_JEO", NUMBER, 20, 6, true, "0", "")
                .addColumn("N_D_JEO", NUMBER, 20, 6, true, "0", "")
                .addColumn("C_CHECK_FLAG", VARCHAR2, 20, true, "", "")
                .createIndex("IDX_D_ER_RESULT", "C_SN,C_REF_NO,C_ASS_CODE,C_CHECK_FLAG")
                .createIndex("IDX_D_ER_RESULT2", "C_REF_NO,C_ASS_CODE,C_CHECK_FLAG")
                .createIndex("IDX_D_ER_RESULT1", "C_SN,C_ASS_CODE,C_CHECK_FLAG").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_F_BM_BAL_SUP with all columns nullable and no key. It has ten element-code slots,
     * C_ELE_CODE1 to C_ELE_CODE10, each 20 wide. C_KM_CODE and C_PORT_CODE are 30 wide here,
     * compared with 200 and 20 in several other tables of this class.
     */
    private void buildT_F_BM_BAL_SUP() throws Exception {
        tableBuilder.createTable("T_F_BM_BAL_SUP")
                .addColumn("C_PORT_CODE", VARCHAR2, 30, true, "", "")
                .addColumn("D_BAL", DATE, true, "", "")
                .addColumn("C_KM_CODE", VARCHAR2, 30, true, "", "")
                .addColumn("C_ELE_CODE1", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE2", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE3", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE4", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE5", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE6", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE7", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE8", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE9", VARCHAR2, 20, true, "", "")
                .addColumn("C_ELE_CODE10", VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_CMP_PORT_DATA_SR with four nullable columns and no key. TABLE_NAME is VARCHAR2(20),
     * so Oracle rejects any value of 21 or more characters, and C_CMP_CONTENT allows up to 2000.
     */
    private void buildT_CMP_PORT_DATA_SR() throws Exception {
        tableBuilder.createTable("T_CMP_PORT_DATA_SR")
                .addColumn("TABLE_NAME", VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "")
                .addColumn("C_IDEN", VARCHAR2, 20, true, "", "")
                .addColumn("C_CMP_CONTENT", VARCHAR2, 2000, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_AI_MANAGE_FEE_SHOW with C_IDEN as the primary key and a unique index on
     * portfolio, fee date and class code. Each combination of non-null values can therefore appear
     * once. C_MANAGE_RATE and C_MANAGE_FEE are VARCHAR2(20) text, not NUMBER, so the database does
     * no arithmetic or range checks on them. N_DAY_FEE is NUMBER(3,0), at most 999.
     */
    private void buildT_D_AI_MANAGE_FEE_SHOW() throws Exception {
        tableBuilder.createTable("T_D_AI_MANAGE_FEE_SHOW")
                .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", VARCHAR2, 20, true, "", "")
                .addColumn("N_DAY_FEE", NUMBER, 3, 0, true, "", "")
                .addColumn("C_MANAGE_RATE", VARCHAR2, 20, true, "", "")
                .addColumn("C_MANAGE_FEE", VARCHAR2, 20, true, "", "")
                .addColumn("D_MANAGE_FEE_DATE", DATE, true, "", "")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "")
                .addPrimaryConstraint("PK_D_AI_MANAGE_FEE_SHOW", "C_IDEN")
                .createUniqueIndex("IDX_D_AI_MANAGE_FEE_SHOW", "C_PORT_CODE,D_MANAGE_FEE_DATE,C_PORT_CLS_CODE").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_ER_TRANS with INVESTAPPSHEETNO as the primary key. Its header block, from
     * BEGINSTRING to SENDINGTIME, has the same widths and required flags as T_D_ER_ACCOUNT. Each
     * table keys on the sheet number separately, so one value can appear once in each, and nothing
     * here links the two. APPLICATIONVOL and APPLICATIONAMOUNT are 17-character text rather than
     * NUMBER. A second bank-account group carries the suffix 2.
     */
    private void buildT_D_ER_TRANS() throws Exception {
        tableBuilder.createTable("T_D_ER_TRANS")
                .addColumn("BEGINSTRING", VARCHAR2, 8, false, "", "")
                .addColumn("BODYLENGTH", VARCHAR2, 10, false, "", "")
                .addColumn("MSGTYPE", VARCHAR2, 6, false, "", "")
                .addColumn("BUSINESSCODE", VARCHAR2, 3, false, "", "")
                .addColumn("STEPCODE", VARCHAR2, 3, false, "", "")
                .addColumn("SENDERROLE", VARCHAR2, 1, false, "", "")
                .addColumn("SENDERCODE", VARCHAR2, 12, false, "", "")
                .addColumn("TARGETROLE", VARCHAR2, 1, false, "", "")
                .addColumn("TARGETCODE", VARCHAR2, 12, false, "", "")
                .addColumn("MSGID", VARCHAR2, 64, false, "", "")
                .addColumn("ORIGINALMSGID", VARCHAR2, 64, true, "", "")
                .addColumn("POSSRESEND", VARCHAR2, 1, true, "", "")
                .addColumn("SENDINGDATE", VARCHAR2, 8, true, "", "")
                .addColumn("SENDINGTIME", VARCHAR2, 8, true, "", "")
                .addColumn("INVESTAPPSHEETNO", VARCHAR2, 24, false, "", "")
                .addColumn("FISPSERIALNO", VARCHAR2, 24, true, "", "")
                .addColumn("INVESTPRODUCTCODE", VARCHAR2, 12, true, "", "")
                .addColumn("INVESTMANAGERCODE", VARCHAR2, 12, true, "", "")
                .addColumn("CUSTODIALCODE", VARCHAR2, 12, true, "", "")
                .addColumn("CUSTODYLFLAG", VARCHAR2, 1, true, "", "")
                .addColumn("TRANSACTIONDATE", VARCHAR2, 8, true, "", "")
                .addColumn("TRANSACTIONTIME", VARCHAR2, 6, true, "", "")
                .addColumn("INDIVIDUALORINSTITUTION", VARCHAR2, 1, true, "", "")
                .addColumn("SENDATTACHFLAG", VARCHAR2, 1, true, "", "")
                .addColumn("FILENAME", VARCHAR2, 80, true, "", "")
                .addColumn("FILESIZE", VARCHAR2, 17, true, "", "")
                .addColumn("FUNDCODE", VARCHAR2, 6, true, "", "")
                .addColumn("APPLICATIONVOL", VARCHAR2, 17, true, "", "")
                .addColumn("APPLICATIONAMOUNT", VARCHAR2, 17, true, "", "")
                .addColumn("CURRENCYTYPE", VARCHAR2, 3, true, "", "")
                .addColumn("TARGETDISTRIBUTORCODE", VARCHAR2, 9, true, "", "")
                .addColumn("TARGETBRANCHCODE", VARCHAR2, 9, true, "", "")
                .addColumn("TARGETTRANSACTIONACCOUNTID", VARCHAR2, 17, true, "", "")
                .addColumn("TARGETTAACCOUNTID", VARCHAR2, 12, true, "", "")
                .addColumn("SPECIFICATION", VARCHAR2, 60, true, "", "")
                .addColumn("CODEOFTARGETFUND", VARCHAR2, 6, true, "", "")
                .addColumn("TARGETSHARETYPE", VARCHAR2, 1, true, "", "")
                .addColumn("SHARECLASS", VARCHAR2, 1, true, "", "")
                .addColumn("DEFDIVIDENDMETHOD", VARCHAR2, 1, true, "", "")
                .addColumn("LARGEREDEMPTIONFLAG", VARCHAR2, 1, true, "", "")
                .addColumn("COMBINENUM", VARCHAR2, 6, true, "", "")
                .addColumn("ACCOUNTNAME", VARCHAR2, 120, true, "", "")
                .addColumn("ACCOUNTAGENCY", VARCHAR2, 80, true, "", "")
                .addColumn("ACCOUNTNO", VARCHAR2, 30, true, "", "")
                .addColumn("ACCOUNTAGENCYREGION", VARCHAR2, 80, true, "", "")
                .addColumn("LARGEPAYNUM", VARCHAR2, 20, true, "", "")
                .addColumn("TELNO", VARCHAR2, 22, true, "", "")
                .addColumn("MOBILETELNO", VARCHAR2, 24, true, "", "")
                .addColumn("EMAILADDRESS", VARCHAR2, 40, true, "", "")
                .addColumn("FAXNO", VARCHAR2, 24, true, "", "")
                .addColumn("TRANSACTORNAME", VARCHAR2, 20, true, "", "")
                .addColumn("TELNO2", VARCHAR2, 22, true, "", "")
                .addColumn("MOBILETELNO2", VARCHAR2, 24, true, "", "")
                .addColumn("EMAILADDRESS2", VARCHAR2, 40, true, "", "")
                .addColumn("FAXNO2", VARCHAR2, 24, true, "", "")
                .addColumn("TRANSACTORNAME2", VARCHAR2, 20, true, "", "")
                .addColumn("ACCOUNTNAME2", VARCHAR2, 120, true, "", "")
                .addColumn("ACCOUNTAGENCY2", VARCHAR2, 80, true, "", "")
                .addColumn("ACCOUNTNO2", VARCHAR2, 30, true, "", "")
                .addColumn("ACCOUNTAGENCYREGION2", VARCHAR2, 60, true, "", "")
                .addColumn("LARGEPAYNUM2", VARCHAR2, 20, true, "", "")
                .addColumn("TELNO3", VARCHAR2, 22, true, "", "")
                .addColumn("MOBILETELNO3", VARCHAR2, 24, true, "", "")
                .addColumn("EMAILADDRESS3", VARCHAR2, 40, true, "", "")
                .addColumn("FAXNO3", VARCHAR2, 24, true, "", "")
                .addColumn("TRANSACTORNAME3", VARCHAR2, 20, true, "", "")
                .addColumn("DISTRIBUTORCODE2", VARCHAR2, 18, true, "", "")
                .addColumn("TRANSACTIONACCOUNTID", VARCHAR2, 17, true, "", "")
                .addColumn("TAACCOUNTID", VARCHAR2, 12, true, "", "")
                .addColumn("ORIGINALAPPDATE", VARCHAR2, 8, true, "", "")
                .addColumn("ORIGINALAPPSHEETNO", VARCHAR2, 24, true, "", "")
                .addColumn("ORIGINALCFMDATE", VARCHAR2, 8, true, "", "")
                .addColumn("ORIGINALSERIALNO", VARCHAR2, 20, true, "", "")
                .addColumn("PAYFLAG", VARCHAR2, 1, true, "", "")
                .addColumn("INVESTPROTYPE", VARCHAR2, 2, true, "", "")
                .addColumn("DETAILACCFLAG", VARCHAR2, 40, true, "", "")
                .addColumn("DEALSTATUS", VARCHAR2, 3, true, "", "")
                .addColumn("RETURNCODE", VARCHAR2, 4, true, "", "")
                .addColumn("MAKEFAILROLE", VARCHAR2, 1, true, "", "")
                .addColumn("ERRORDETAIL", VARCHAR2, 60, true, "", "")
                .addPrimaryConstraint("PK_D_ER_TRANS", "INVESTAPPSHEETNO").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_ER_TMPL with C_IDEN as the primary key and a unique index on C_TMPL_CODE, which
     * is required and defaults to a single space. Only one row can rely on that default code.
     * C_TMPL_PATH allows 500 characters, and C_TMPL_TYPE, added last, is required with the same
     * single-space default.
     */
    private void buildT_D_ER_TMPL() throws Exception {
        tableBuilder.createTable("T_D_ER_TMPL")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "")
                .addColumn("C_TMPL_CODE", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_TMPL_NAME", VARCHAR2, 100, false, "' '", "")
                .addColumn("C_TMPL_PATH", VARCHAR2, 500, false, "' '", "")
                .addColumn("C_VERSION", VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_TMPL_STATUS", VARCHAR2, 20, true, "", "")
                .addColumn("C_DESC", VARCHAR2, 200, true, "", "")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, true, "", "")
                .addColumn("C_TMPL_TYPE", VARCHAR2, 20, false, "' '", "")
                .addPrimaryConstraint("PK_D_ER_TMPL", "C_IDEN")
                .createUniqueIndex("IDX_D_ER_TMPL", "C_TMPL_CODE").build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_CHECK_LOG with seven columns, all flagged false, and no key or index. F_DATE is an
     * 8-character VARCHAR2 rather than a DATE, so the database does not validate its contents as a
     * date. F_CHK_MSG allows up to 1000 characters.
     */
    private void buildT_CHECK_LOG() throws Exception {
        tableBuilder.createTable("T_CHECK_LOG")
                .addColumn("F_OBJ_NAME", VARCHAR2, 50, false, "", "")
                .addColumn("F_DATE", VARCHAR2, 8, false, "", "")
                .addColumn("F_ASSET_ID", VARCHAR2, 20, false, "", "")
                .addColumn("F_FUND_ID", VARCHAR2, 20, false, "", "")
                .addColumn("F_TYPE", VARCHAR2, 20, false, "", "")
                .addColumn("F_CHK_MSG", VARCHAR2, 1000, false, "", "")
                .addColumn("F_UPDATE", VARCHAR2, 20, false, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Builds T_D_AC_HS_ZHZC with C_IDEN as the primary key and a non-unique composite index led by
     * C_IDEN, then C_CFG_CODE and D_OCCUR_DATE. The eight asset and fund figures are NUMBER(18,4),
     * each holding up to 14 integer digits. C_CASH_ACCOUNT is limited to 10 characters.
     */
    private void buildT_D_AC_HS_ZHZC() throws Exception {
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
     * Builds T_PERIPHERAL_TRADE_ETF with the trade core of T_D_OS_ETF_TA, followed by holiday,
     * adjustment, config, user, path and date columns, all nullable. The index covers D_TRADE and
     * C_PORT_CODE, and both are required, so every row appears in it. By contrast, the DVP table's
     * index leads with a nullable column. N_ADJUST is NUMBER(3,0).
     */
    private void buildT_PERIPHERAL_TRADE_ETF() throws Exception {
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
     * Builds T_D_ER_PRODUCT_FUNDACCOUNT with four columns and no key, so the same product and
     * distributor pair may repeat. INVESTPRODUCTCODE and DISTRIBUTORCODE2 are required. All four
     * widths, 12, 18, 17 and 12, match the same-named columns in T_D_ER_ACCOUNT.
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
     * Builds T_R_FR_ETFAJASSETS_COND with six columns and no key. C_IDEN is 20 wide here against
     * 30 in most tables of this class. C_DEFAULT_VALUE is required while C_ITEM_VALUE is nullable,
     * and both hold up to 20 characters.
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
     * Builds T_D_ER_LR with C_IDEN as the primary key. C_FILE_TYPE's default literal is four
     * characters, exactly the column width, followed by a blank outside the quotes. D_START_DATE
     * and D_END_DATE are VARCHAR2(8) text here, whereas T_D_ER_RESULT declares the same names as
     * DATE. N_CUR_VALUE and N_TOL_VALUE are NUMBER(20,6).
     */
    private void buildT_D_ER_LR() throws Exception {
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

    /**
     * Builds T_R_BI_DICTIONARY with C_IDEN as the primary key and a unique index on N_DATA_NO,
     * C_DATA_TYPE and C_DATA_VALUE. For example, (1, T, A) may appear once, and (2, T, A) is a
     * separate row. N_DATA_NO is NUMBER(10,0), so it holds up to 9999999999. All non-key columns
     * are nullable.
     */
    private void buildT_R_BI_DICTIONARY() throws Exception {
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
     * Builds T_D_ETF_NGS_CHECK, where every column is nullable and no key is declared.
     * N_SYS_CALC_MONEY and N_CSDC_CALC_MONEY are NUMBER(18,2), sitting beside the one-character
     * C_ISCONSISTENCY. The schema itself does not tie that flag to the two amounts.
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
     * Builds T_V_D_GROUP with a composite primary key on C_GROUP_CODE and C_GROUP_CODE_P, while
     * C_IDEN is required but not a key. For example, code G under parent P1 and code G under
     * parent P2 are both allowed, but a second G under P1 is rejected. The non-unique index pairs
     * C_GROUP_CODE with C_DV_SCENE, which is nullable and defaults to a quoted scene code.
     */
    private void buildT_V_D_GROUP() throws Exception {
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
     * Builds T_V_D_GROUP_DETAIL with a three-column primary key of group code, source code and
     * target code. The same source code can therefore map to several target codes within one
     * group. N_CHECK_STATE defaults to 1, where the other tables here default it to 0. Each column
     * passes a description even though createTable is called without one.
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
     * Builds T_R_FR_ETFAJASSETS with C_IDEN as the primary key and a unique index on C_SEC_CODE,
     * C_IDEN and C_KEY_CODE. D_MP and C_SEC_CODE are required, and C_SEC_CODE is 200 wide.
     * N_AMOUNT is NUMBER(22,8), with 14 integer and 8 decimal digits. N_XZ_PRICE is NUMBER(30,15),
     * and the value columns are NUMBER(18,4).
     */
    private void buildT_R_FR_ETFAJASSETS() throws Exception {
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
     * Builds T_D_ER_TMPL_RELA with C_IDEN as the primary key and a unique index on C_PORT_CODE
     * with C_TMPL_TYPE, both required and defaulting to a single space. Each portfolio can have at
     * most one template per type: (P1, T1) once, while (P1, T2) is allowed. C_TMPL_CODE is not
     * part of that index, and its width of 20 matches T_D_ER_TMPL.C_TMPL_CODE.
     */
    private void buildT_D_ER_TMPL_RELA() throws Exception {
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
