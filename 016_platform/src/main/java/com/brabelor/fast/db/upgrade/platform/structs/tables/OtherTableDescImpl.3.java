package com.brabelor.fast.db.upgrade.platform.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Table definitions for the upgrade scripts. Each private method declares one table on
 * tableBuilder and ends with the same build(UpdateType.REQUEST, "000001", "") call.
 */
public class OtherTableDescImpl extends BaseStructDesc {
    
	/**
	 * Every build method chains its calls from this single builder.
	 */
	private TableBuilder tableBuilder = null;



	/**
	 * Builds T_PERIPHERAL_TRADE_DVP. Every column passed false gets a default: "' '" (a quoted
	 * single space) for text and "0" for numbers. Defaults are SQL text, so string defaults carry
	 * their own quotes and numeric ones don't. D_TRADE's default is an Oracle to_timestamp call
	 * and is evaluated by the database.
	 */
	private void buildT_PERIPHERAL_TRADE_DVP() throws Exception{
		// NUMBER 18, 4 allows 14 digits before the point and 4 after, up to 99999999999999.9999.
		// NUMBER 30, 15 allows 15 and 15. The composite index leads with D_SETT, so it serves
		// lookups on D_SETT or on D_SETT with C_PORT_CODE, but not on C_PORT_CODE alone.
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
	 * Builds T_D_ER_PRODUCT_BANKACCOUNT. Its account columns have the same names and lengths as in
	 * T_D_ER_ACCOUNT, so change both tables together. Here INVESTAPPSHEETNO is passed true and
	 * carries no key.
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
	 * Builds T_D_AC_TRADE_EXTERNAL. Every column is passed true; the money and amount columns
	 * still default to 0.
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
	 * Builds T_D_ER_ACCOUNT. The primary key is INVESTAPPSHEETNO, which is passed false, so each
	 * value must be present and unique. Dates and times are stored as text: 8 characters for dates
	 * and 6 for TRANSACTIONTIME.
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
	 * Builds T_D_AI_STOCK_CHECK, keyed on C_IDEN (30 characters). Some defaults keep a trailing
	 * space inside the string, as in "'Z' ". That text is passed to the builder exactly as
	 * written. C_DTA_CODE is passed true yet still has a default.
	 */
	private void buildT_D_AI_STOCK_CHECK() throws Exception{
		// N_CHECK_STATE is NUMBER 3, 0, so it holds whole numbers up to 999. C_UPDATE_TIME and
		// C_CHECK_TIME are text, not DATE.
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
	 * Builds T_D_ETF_BALA_COUPON with every column passed true and no key or index. C_SEC_CODE is
	 * only 6 characters here, against 50 in the other tables, so longer codes won't fit. The count
	 * columns are NUMBER 12, 0, which holds whole numbers up to 999999999999.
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

}
