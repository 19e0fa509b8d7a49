package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table definitions for this module. Every method drives the shared tableBuilder through one chain
 * that ends in build(UpdateType.REQUEST, "000001", ...), so columns, keys and indexes are declared
 * before build.
 */
public class OtherTableDescImpl extends BaseStructDesc {
    //建表器
    private TableBuilder tableBuilder = null;

    // 证券参数映射表
    private void buildT_SEC_VAR_MAP() throws Exception {
        // Every column is nullable and there is no key or index, so repeated mappings are stored
        // as separate rows. FSZSH is CHAR(1), so a type code is a single character padded to that
        // width.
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
     * All four unique-index columns default to a single space. Two rows that both leave these
     * columns out collide on IDX_XBRL_TEMPLATE_RULE. Text defaults are written as SQL literals and
     * carry their own quotes, as in "' '".
     */
    private void buildT_XBRL_TEMPLATE_RULE() throws Exception {
        // Each combination of C_FUND_TYPE, C_TIME_PROPERTY, C_FREQUENCY and C_CLASS_TYPE may occur
        // only once.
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
     * Four columns are NOT NULL and give no literal default, so every insert has to supply
     * C_OBJECT_NAME, C_OBJECT_TYPE, C_APP_CODE and C_CURRENTVERSION.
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
     * C_IDEN is the primary key, and C_DIAG_IDENTITY also has a unique constraint. Each diagnosis
     * identity can therefore be stored in only one row, even when its parameter columns differ.
     */
    private void buildT_FAST_S_PD_DATASOURCE() throws Exception {
        tableBuilder.createTable("T_FAST_S_PD_DATASOURCE", "性能诊断-数据源诊断数据表").setModuleCode("FAST_DOCTOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_DIAG_IDENTITY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "每次诊断的标识")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "诊断参数名称")
                .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数诊断值")
                .addColumn("C_PARAM_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "诊断参数描述")
                .addUniqueConstraint("IDX_FAST_S_PD_DATASOURCE", "C_DIAG_IDENTITY")
                .addPrimaryConstraint("PK_FAST_S_PD_DATASOURCE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "bob@corp.example", "2017-05-03");

    }

    /**
     * No key and no NOT NULL column. C_SQL is a CLOB, so statement text is not held to the
     * 2000-character limit given to C_EXE_NO.
     */
    private void buildT_D_SQLCFG_DX() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so it takes whole numbers from -999 to 999. Here it has no
        // default, unlike in T_Z_BI_RELA.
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
     * The single column is also the primary key, so each C_IDEN value can appear only once and can
     * never be null.
     */
    private void buildT_D_AI_YES_NO() throws Exception {
        tableBuilder.createTable("T_D_AI_YES_NO").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                "").addPrimaryConstraint("PK_D_AI_YES_NO", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * The NUMBER(12,0) columns take whole numbers of up to 12 digits, for example 999999999999,
     * with no fractional part. D_ prefixed columns are DATE, while C_UPDATE_TIME is stored as
     * VARCHAR2(20) text.
     */
    private void buildT_D_EFT_DC_COUPON() throws Exception {
        // There is no key or index, and all columns are nullable. C_MKT_CODE, C_WAY and C_STATUS
        // each hold one character, and C_SEC_CODE holds at most 6.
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
     * C_DZ_CODE is unique but nullable. A single-column Oracle unique index does not index NULL
     * keys, so many rows may leave it empty, while each non-null code appears once.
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
     * C_ZB_CODE and C_DZ_CODE are NOT NULL with a single-space default, and together they form a
     * unique key. Only one row may omit both of them. N_CHECK_STATE defaults to the unquoted
     * numeric literal 0.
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
     * Wide table with no key, index or NOT NULL column, so duplicate and entirely empty rows are
     * both accepted. N_DETAIL, N_CHECK_STATE and N_STATE are NUMBER(3,0), which limits them to
     * -999 through 999.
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
     * C_IDEN is NOT NULL but carries no primary key; uniqueness is enforced only on C_IDEN_RELA.
     * Because C_IDEN_RELA defaults to a single space, only one row may omit it.
     */
    private void buildT_D_AC_DVP_RELA() throws Exception {
        // The state columns are nullable but default to quoted text literals. An insert that
        // leaves them out gets the default, while an explicit NULL still stores NULL. C_CAN_BUILD
        // holds its flag as text of up to 3 characters.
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
     * C_PRET_CODE is NOT NULL with a single-space default and a unique index, so only one row may
     * leave it unset. N_CHECK_STATE defaults to the numeric literal 0.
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

}
