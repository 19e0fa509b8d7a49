package com.brabelor.fast.db.upgrade.platform.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.NVARCHAR2;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Declares the structure of several unrelated tables through a chained TableBuilder. Each method
 * adds its columns in table order, then keys and indexes, and ends the chain with build.
 */
public class OtherTableDescImpl extends BaseStructDesc {

    /**
     * Shared by every build method. Each chain begins with createTable and is finished by build.
     */
    private TableBuilder tableBuilder = null;

    /**
     * Amount columns are NUMBER(20,6), giving 14 integer digits and 6 decimals; the N_*_SL pair is
     * NUMBER(20,2), giving 18 integer digits and 2 decimals. C_RESULT at 4000 is the usual Oracle
     * VARCHAR2 ceiling, so it cannot be widened as VARCHAR2 without changing the column type.
     */
    private void buildT_D_ER_RESULT() throws Exception {
        // Defaults are passed as SQL text: string defaults carry their own quotes ("' '"), while
        // "0" and the to_timestamp call are expressions. The three indexes differ in their leading
        // column (C_SN plus C_REF_NO, C_REF_NO alone, C_SN alone), so each serves lookups that
        // start with a different column. Reordering a column list changes which queries can use
        // that index.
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
     * Defines T_F_BM_BAL_SUP.
     */
    private void buildT_F_BM_BAL_SUP() throws Exception {
        // Has no key or index, so duplicate rows are accepted. The ten element code columns are
        // each 20 characters wide.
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
     * Defines T_CMP_PORT_DATA_SR.
     */
    private void buildT_CMP_PORT_DATA_SR() throws Exception {
        // Has no key or index. TABLE_NAME is only 20 characters wide, so longer table names do not
        // fit.
        tableBuilder.createTable("T_CMP_PORT_DATA_SR")
                .addColumn("TABLE_NAME", VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "")
                .addColumn("C_IDEN", VARCHAR2, 20, true, "", "")
                .addColumn("C_CMP_CONTENT", VARCHAR2, 2000, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Defines T_D_AI_MANAGE_FEE_SHOW, keyed by C_IDEN and unique per port, class and fee date.
     */
    private void buildT_D_AI_MANAGE_FEE_SHOW() throws Exception {
        // C_IDEN is the last column yet carries the primary key. The unique index still rejects a
        // second row with the same port, fee date and class code. N_DAY_FEE is NUMBER(3,0), so it
        // holds whole numbers up to 999.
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
     * The primary key is INVESTAPPSHEETNO alone, so a second row with the same sheet number is
     * rejected even if MSGID or STEPCODE differ.
     */
    private void buildT_D_ER_TRANS() throws Exception {
        // Every column is text, including lengths, sizes, amounts and dates, so the width caps the
        // characters stored. For example, APPLICATIONAMOUNT accepts at most 17 characters and
        // SENDINGDATE at most 8.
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
     * Defines T_D_ER_TMPL.
     */
    private void buildT_D_ER_TMPL() throws Exception {
        // C_TMPL_CODE has its own unique index besides the C_IDEN key, so two templates can never
        // share a code. C_UPDATE_TIME is kept as 20 characters of text, not as DATE.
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
     * Defines T_CHECK_LOG.
     */
    private void buildT_CHECK_LOG() throws Exception {
        // No key or index is declared, so identical log rows are all kept. Every column is
        // declared with false, and F_DATE holds 8 characters of text.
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
}
