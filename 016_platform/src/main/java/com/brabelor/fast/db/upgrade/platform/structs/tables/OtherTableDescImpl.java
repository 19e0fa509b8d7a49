package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes a group of tables that the upgrade tool should create. Each table is declared through
 * the inherited TableBuilder and then finalised with the same build arguments.
 */
public class OtherTableDescImpl extends BaseStructDesc {

    /**
     * Both builders stay null until execute() assigns them. Every build method dereferences
     * tableBuilder, so calling one before execute() throws a NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder columnBuilder = null;

    /**
     * Fetches the builders and creates the tables of this descriptor in order.
     */
    public void execute() throws Exception {
        // Builders must be fetched before any table is built, since each build method reads the
        // field rather than taking a parameter.
        this.tableBuilder = this.getTableBuilder();
        this.columnBuilder = this.getColumnBuilder();
        // Tables are created one at a time in this exact sequence. An exception from any table
        // stops the run, so the tables listed after it are not created.
        this.buildT_POPEDOMOPLOG_HISTORY();
        this.buildT_S_KM_ATTR();
        this.buildT_D_SQLCFG_HT();
        this.buildT_V_IC_GC_PR();
        this.buildT_POPEDOMOPLOG();
        this.buildT_D_ACT_AIDE();
        this.buildT_R_FR_ASTSTAT_HGBACK();
        this.buildT_D_AC_T_ZHL();
        this.buildT_SEC_VAR_MAP();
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
     * This uses the same column layout as T_POPEDOMOPLOG. Each NOT NULL text column defaults to a
     * single space. The trailing space in "' ' " sits outside the SQL quotes, so the stored
     * default is still one space. FOPERTIME defaults to 1900-01-01.
     */
    private void buildT_POPEDOMOPLOG_HISTORY()
        throws Exception {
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
     * The three NUMBER(18,4) columns each keep 14 integer digits and 4 decimals, so the largest
     * value is 99999999999999.9999. There is no primary key or unique index. The two plain indexes
     * only speed up lookups by trade date and by date.
     */
    private void buildT_D_OS_ETF_TA()
        throws Exception {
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
     * C_IDEN is the primary key and is the only column passed false without a default, so every
     * insert must give it a value. C_ATTR_CODE is separately unique. The six numbered DAE
     * code/value pairs are all passed true with no default.
     */
    private void buildT_S_KM_ATTR()
        throws Exception {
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
     * N_MONEY is NUMBER(18,2), with 16 integer digits and 2 decimals, so its largest value is
     * 9999999999999999.99. Most columns are passed false with an empty default, so inserts must
     * fill them. Only C_UPDATE_BY and C_UPDATE_TIME carry a one-space default.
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
     * There is no primary key. Uniqueness comes only from the four-column index over port, set, KM
     * and account code. The default for N_CHECK_STATE carries a trailing space outside the number,
     * which leaves the value itself at 0.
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
     * Every column is passed true with no default, and there is no key or index, so duplicate rows
     * are possible. C_SQL is a CLOB, so no length is passed for it.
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
     * C_IDEN is the primary key and has no default, so every insert must supply it. The unique
     * index allows only one row per combination of C_SN, C_DV_ER_WAY, C_ASS_CODE and C_FILE_TYPE.
     * N_CHECK_STATE is NUMBER(3,0), a whole number from -999 to 999, and defaults to 0.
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
     * The unique index lets each group hold at most one path per N_ORDER. N_ORDER is NUMBER(3,0),
     * so it holds whole numbers from -999 to 999, and no group can hold more than 1999 ordered
     * paths.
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
     * This table has the same column list, types, lengths and defaults as T_POPEDOMOPLOG_HISTORY.
     * A column change made to one of them and not the other leaves the two tables out of step.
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
     * Index names do not follow column numbering: IDX_T_D_ACT_AIDE4 covers C_VALUE3 and
     * IDX_T_D_ACT_AIDE2 covers D_DATE1, so match them by column, not by suffix. C_VALUE4 gets no
     * index. Every column here is passed true with no default.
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

}
