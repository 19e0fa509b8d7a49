package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.ConstraintBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the table structures of this schema upgrade. Each private build method describes one
 * table through the fluent TableBuilder chain: columns, then the primary key, then indexes,
 * finishing with build(...).
 */
public class UnifypayTableDescImpl extends BaseStructDesc{

    /**
     * The four builders start null and are assigned only in execute, so a build method that runs
     * before execute would fail on a null builder.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    private IndexBuilder idxBuilder = null;
    private ConstraintBuilder consBuilder = null;

    public void execute() throws Exception {

        // All builders are fetched from the base class before the first build call, because every
        // build method reads these fields rather than calling the getters itself.
        tableBuilder = this.getTableBuilder();
        colBuilder = this.getColumnBuilder();
        idxBuilder = this.getIndexBuilder();
        consBuilder = this.getConstraintBuilder();
        // Tables are built one at a time in this order; a failing build throws out of execute, and
        // the later calls do not run.
        buildT_S_DATA_RIGHTS();
        buildT_D_OD_HKSY();
        buildT_C_CM_MGR_NUM();
        buildT_C_CM_MESSAGE_LOG();
        buildT_D_OD_QS_CM_MGR();
        buildT_P_BI_FAX_RELA();
        buildT_C_CP_MEMO();
        buildT_C_CM_MGR_INFO();
        buildT_R_FUNDTRADE();
        buildT_S_UNIFYPAY_PARAMS();
        buildT_R_FUNDTRADE_REMARK();
        buildT_D_OD_CLEAR_HKZL_MGR();
        buildT_C_CM_MGR_LOG();
        buildT_C_OA_MGR();
        buildT_C_NF_OA();
        buildT_C_CM_MGR();
        buildT_D_OD_DIFFTRADE();
        buildT_D_OD_STD_HKZL();
        buildT_D_AC_TRANSFER();
        buildT_C_CP_ACCWATER();
        buildT_P_BI_FAX();
        buildT_D_OD_UNSTD_TRADE();
        buildT_C_CM_MGR_REAL();
        buildT_C_CP_HSCX();
        buildT_C_CP_AUTO();
        buildT_C_CP_WF_SET();
        buildT_D_AC_TRADE_T0();
        buildT_C_CP_TPL_RELA();
        buildT_S_ZL_SEND_WAY();
        buildT_C_CP_BUSTYPE_RELA();
        buildT_C_CP_ACCBALANCE();
        buildT_S_DATA_RIGHT_SET();
        buildT_S_MGR_EXTCTRL();
        buildT_C_CP_THD_USER();
        buildT_D_OD_CM_MGR();
        buildT_D_OD_SZJZ_DATA();
        buildT_C_CP_EXE_FUND();
        buildT_C_CP_MEMO_HISTORY();
        buildT_C_CM_MGR_SRC();
        buildT_D_OD_BASE();
        buildT_D_AC_DVP_RELA();
        buildT_C_SERIAL_NO();
        buildT_S_FAXSEND_INFO();
        buildT_P_ORD_SPLIT();
        buildT_D_OD_WXXGJY();
        buildT_D_TRADE_SALE_RELA();
        buildT_S_HK_TYPE();
        buildT_C_JK_MGR_LOG();
        buildT_C_CP_QSTJB();
        buildT_C_JK_MGR();
        buildT_C_JSUAN();
        buildT_C_REAL();
        buildT_C_WATCH();
        buildT_D_AC_TRADE_ZZD();
        buildT_C_OA_MGRMOD();
        buildT_C_CP_PASSMODE();
        buildT_C_CP_ACCREMINDER();
        buildT_C_CM_CLEAR_MGR();
        buildT_C_CP_ACCWATER_B2ELOG();
        buildT_C_CM_CLEAR_MGR_LOG();
        buildT_C_CM_MGR_MES();
        buildT_C_CM_MAKE_CTRL();
        buildT_D_OD_YHCKYW();
        buildT_D_OD_WXXZBJK();
        buildT_PAY_SER_RELA();
        buildT_C_CM_BIZ_LOG();
        buildT_C_CM_P2PHEADINFO();
        buildT_D_OD_KEY();
        buildT_C_CP_SQZZ_ESCACC_BAL();
        buildT_D_OD_SQS_SPOT_TRADE();
        buildT_D_OD_SQS_PLEDGE_REPO();
        buildT_D_OD_SQS_BUYOUT_REPO();
        buildT_D_OD_SQS_BRIEF_FSET_ORDER();
        buildT_C_CP_SQS_HOLDING_BAL();
        buildT_C_CP_ZZD_BONDACC_BAL();
        buildT_C_CP_TRADE_PARAMS();
        buildT_D_OD_EXP_SEQ();
        buildT_S_SZTZLHZ_SPECIAL();
        buildT_D_OD_SZJZ_JH();
        buildT_S_ZZSFL_CFG();
        buildT_S_ZZSYSGX_CFG();
        buildT_C_CM_WS_STATUS();
        buildT_C_CM_CLEAR_MGR_MES();
        buildT_C_CP_FREQUENCY();
        buildT_C_CM_MONITOR_ORD_WACTOR();
        buildT_C_CM_MGR_APPROVE_LOG();
        buildT_PAY_D_SQS_449003();
        buildT_C_CP_ACC_TYPE();
        buildT_C_CP_FLOWRECORD();
        buildT_D_OD_GSSJZX_T0();
        buildT_S_HK_AUTHORIZATION();
        buildT_P_BI_ACC_LONG_DISCARD();
        buildT_C_DZH_COL_MATCH();
        buildT_C_DZH_COORDINATE();
        buildT_S_BUS_VOC();
        buildT_C_CP_MGR_STATUS();
        buildT_S_UNIFYPAY_PARAMS_RELA();
        buildT_C_CP_SEQNO_SQL();
        BUILDT_PAY_P_BI_SEALINFO();
        BUILDT_PAY_P_BI_ATTACHMENTTYPE();
        BUILDT_PAY_P_BI_ATTATYPE();
        buildT_D_OD_CLEAR_MGR();
        buildT_C_CP_ACCINTEREST();
        buildT_C_CM_NOAH_FILE();
        buildT_C_MAIL_HISTORY();
        buildT_C_CM_ATTACH();
        buildT_D_SETT_TRADE_ZZD();
        buildT_P_BI_FILE_TYPE();
        buildT_P_BI_SEAL_BODY();
        buildT_C_CP_DVP_CONN();
        buildT_C_CM_MGR_BIZRELA();
        buildT_C_DVP_ACCOUNT_BAL();
        buildT_C_CM_BANK_ACCOUNT_QUERY();
        buildT_C_CM_MGR_LIFE_LOG();
        buildT_D_AC_DVP_BAL();
        buildT_D_OD_FC_CHECK_INFO();
        buildT_C_CM_CHECK_MGR();
        buildT_C_CM_CHECK_PARA();
        buildT_C_CP_HSWATER();
        buildT_D_OS_SHGH();
        buildT_D_OS_SZHB();
        buildFAXSTAT();
        buildT_C_CP_ACCRIGHTS_REL();
        buildT_C_CP_MGRWARN_INFO();
        buildT_S_SZTYE_CONTROL();
        buildT_C_CM_AUTOGEN_PLAN();
        buildT_S_CITY_MAP();
        buildT_D_OD_MGR();
        buildT_D_OD_HKSY_TP();
        buildT_P_BI_FAX_TEMP();
        buildT_D_TC_T0();
        buildT_C_MGR_DATA_CHECK();
        buildT_D_OD_IPO_XZYW();
        buildT_C_SZTQUERY_LOG();
        buildT_C_CM_CHKRULE_MSG();
        buildT_C_CM_CHKRULE();
        buildT_D_OD_PORTS();
        buildT_C_CP_ACCWATER_HIS();
        buildT_C_CM_CHKRULE_CODE();
        buildT_S_UNIFYPAY_LOCKS();
        buildT_C_CM_MGR_CONTROL();
        buildT_D_OD_DIFFTRADE_YJ_BF_001();
    }

	/**
	 * Catalogue of compliance check items, one row per item code. The three NUMBER(1,0) columns
	 * are yes/no flags that default to 0, so a new row has every dimension off unless it is set
	 * explicitly.
	 */
	private void buildT_C_CM_CHKRULE_CODE() throws Exception {
		tableBuilder.createTable("T_C_CM_CHKRULE_CODE","指令合规设置校验项信息")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","自动id")
		.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","校验项编码")
		.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2 , 50,false,"","校验项名称")
		.addColumn("N_PAYTYPE",OraColumnTypeNeedPrecision.NUMBER,1,0,false,"0","是否支持款型类型维度")
		.addColumn("N_TGH",OraColumnTypeNeedPrecision.NUMBER,1,0,false,"0","是否支持托管人维度")
		.addColumn("N_ALL",OraColumnTypeNeedPrecision.NUMBER,1,0,false,"0","是否支持款项类型和托管人维度")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2 , 30,true,"","创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2 , 30,true,"","创建时间")

		.addPrimaryConstraint("PK_C_CM_CHKRULE_CODE","C_IDEN")
		.createUniqueIndex("IDX_C_CM_CHKRULE_CODE","C_CODE")
		    .build(UpdateType.REQUEST,"60032","【产品优化】增加指令合规设置的规则","author.a@vendor.example","2022-04-14");
		
	}

	/**
	 * One row per check result of a compliance rule against an instruction. N_IGNORE is NOT NULL
	 * with default 0, so an insert that omits it records the result as not ignored.
	 */
	private void buildT_C_CM_CHKRULE_MSG() throws Exception {
		tableBuilder.createTable("T_C_CM_CHKRULE_MSG","指令合规校验信息表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","自动id")
		.addColumn("C_CHKRULE_ID", OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","指令合规设置ID")
		.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","指令ID")
		.addColumn("C_CHECK_INFO", OraColunmnTypeOnlyLength.VARCHAR2 , 1000,true,"","校验信息")
		.addColumn("N_IGNORE",OraColumnTypeNeedPrecision.NUMBER,1,0,false,"0","是否忽略")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2 , 30,true,"","创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","创建时间")
		
		.addPrimaryConstraint("PK_C_CM_CHKRULE_MSG","C_IDEN")
		.createIndex("IDX_C_CM_CHKRULE_MSG","C_CHKRULE_ID,C_MGR_ID")
		  .build(UpdateType.REQUEST,"68359","STORY #74537 【客户A】当产品账户信息不存在账户或者账户处于反审核状态","author.a@vendor.example","2022-02-21");
		
	}

	/**
	 * N_SETT_MONEY_DUE is NUMBER(18,4): 14 integer digits and 4 decimals, for example
	 * 12345678901234.5678. It is NOT NULL with default 0, so a row inserted without an amount
	 * holds 0.
	 */
	private void buildT_D_AC_DVP_BAL() throws Exception {
		tableBuilder.createTable("T_D_AC_DVP_BAL","DVP结余流水表")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2 , 20,false,"","自动id")
		.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","业务类型")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","组合代码")
		.addColumn("C_DV_JSJG", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","结算机构")
		.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","交易渠道")
		.addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE,true,"","")
		.addColumn("D_TRADE", OraColumnTypeNoLength.DATE,true,"","交易日期")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","币种")
		.addColumn("C_DT_CODE",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","")
		.addColumn("C_DV_TYPE_SUB",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","")
		.addColumn("N_SETT_MONEY_DUE",OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","首期证券清算款")
		.addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","来源")
		.addColumn("C_IDEN_RELA_MGR", OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,"","对应指令id")
		.addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,"","")
		.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改人")
	    .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改时间")
	    .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
	    .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
	    .addColumn("C_DVP_RELA_ID",OraColunmnTypeOnlyLength.VARCHAR2, 200,true,"","关联dvp业务ID")

	    .addPrimaryConstraint("PK_D_AC_DVP_BAL","C_IDEN")
	    .createIndex("IDX_D_AC_DVP_BAL","C_DT_CODE,C_TD_TYPE")
	    .build(UpdateType.REQUEST,"68359","STORY #68359 【客户B】-DVP综合指令管理-生成上清中债互划指令时，会生成上清中债互划及调出中债或上清的指令，生成的调出中债或上清的指令通过参数来控制是生成指令还是继续参与轧差","author.b@vendor.example","2019-07-11");
	}
	/**
	 * Registered under module code PAYZHZLMGR. N_SETT_MONEY_DUE defaults to 0, but it is nullable,
	 * so an insert that omits it gets 0 while an explicit null is still stored.
	 */
	private void buildT_D_AC_SHCH_ST_GL() throws Exception {
       tableBuilder.createTable("T_D_AC_SHCH_ST_GL"," ").setModuleCode("PAYZHZLMGR")
       .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","主键")
       .addColumn("C_SETT_ID",OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,""," ")
       .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","数据来源")
       .addColumn("C_DV_CLEAR_STATE",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","清算状态")
       .addColumn("N_SETT_MONEY_DUE",OraColumnTypeNeedPrecision.NUMBER,18,4,true,"0","金额")
       .addColumn("C_ER_CODE",OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,""," ")
       .addColumn("D_SETT_FIRST",OraColumnTypeNoLength.DATE,true,"","日期")
       .addColumn("C_TD_NO",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","成交编号")
       .addColumn("C_TD_TYPE",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"","业务类型")
       .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2 , 30,true,"","更新时间")

       .addPrimaryConstraint("PK_D_AC_SHCH_ST_GL","C_IDEN")
       .build(UpdateType.REQUEST,"56041 ","【客户A】支持中债直连，可以查询交易状态、资金明细及余额、持仓查询  ","author.c@vendor.example","2019-01-24");
       }
	/**
	 * Default values here are written as SQL literal text: numbers bare, as "0" elsewhere, and
	 * strings with their own quotes, as "' '". C_DV_CONFIRM_STATE is NOT NULL with that one-space
	 * default, so an insert that omits it stores a space instead of failing.
	 */
	private void buildT_D_AC_ST_CONFIRM() throws Exception {
        tableBuilder.createTable("T_D_AC_ST_CONFIRM"," ").setModuleCode("PAYZHZLMGR")
        .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2 , 30,false,"","主键")
        .addColumn("C_TD_NO",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"' '","成交编号")
        .addColumn("C_DV_CONFIRM_STATE",OraColunmnTypeOnlyLength.VARCHAR2 , 20,false,"' '","确认状态")
        .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2 , 20,true,"' '","数据来源")
        .addColumn("D_DATE",OraColumnTypeNoLength.DATE,true,"","日期")
        .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2 , 30,true,"' '","更新时间")
       .addPrimaryConstraint("PK_T_D_AC_ST_CONFIRM","C_IDEN")
       .build(UpdateType.REQUEST,"56041 ","【客户A】支持中债直连，可以查询交易状态、资金明细及余额、持仓查询  ","author.c@vendor.example","2019-01-24");
       }

	}
