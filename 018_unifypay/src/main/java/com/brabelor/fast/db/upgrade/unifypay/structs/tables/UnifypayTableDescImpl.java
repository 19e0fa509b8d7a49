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
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.DATE;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.CLOB;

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

	/**
	 * Both builders start as null and every build method calls them directly, so each one must be
	 * assigned before any of those methods runs.
	 */
	/**
	 * Declares T_PAY_SER_RELA and, as a separate entry, its index on C_SERIAL_NO.
	 */
	private void buildT_PAY_SER_RELA()throws Exception{
		// Every column passes false as the fourth argument, the same value the key column uses, so
		// all are treated as required. The "' '" default is a one-space SQL literal, because
		// Oracle stores a zero-length string as NULL.
		tableBuilder.createTable("T_PAY_SER_RELA", "指令ID深证通序号关联表")
			.setModuleCode("PAYZHZLMGR")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
			.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "编号")
			.addColumn("C_ORD_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "指令ID")
			.addColumn("C_SER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "数据类型")
			.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "机构代码")
			.build(UpdateType.REQUEST, "70100", "70100 V1.20.4.7-示例客户电子指令指令支持 ", "dev.one@vendor.example", "2019-05-07");
		
		// This is the table's only index. It is built after the table it names and under its own
		// update entry, so it can be changed or reapplied without touching the table definition.
		idxBuilder.createIndex("IDX_PAY_SER_RELA").onTable("T_PAY_SER_RELA")
				.setColumns("C_SERIAL_NO")
				.build(UpdateType.BUG, "326845", "BUG #326845 300.7 sql查询很慢", "dev.two@vendor.example", "2020-07-28");		
	}
	

	/**
	 * Declares T_PAY_P_BI_ATTACHMENTTYPE.
	 */
	private void BUILDT_PAY_P_BI_ATTACHMENTTYPE() throws Exception {
		// Shares its description, module code and column names with T_PAY_P_BI_ATTATYPE below.
		// Here C_ATTACHMENT_NAME is only 50 wide, and the type codes, N_COPIES and the two flags
		// are required.
		tableBuilder.createTable("T_PAY_P_BI_ATTACHMENTTYPE", "用印类型信息表").setModuleCode("attmenttype")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
		.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
		.addColumn("C_ATTACHMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件ID")
		.addColumn("C_ATTACHMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "附件文件名")
		.addColumn("C_ONELEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型")
		.addColumn("C_ONELEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型编码")
		.addColumn("C_TWOLEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型")
		.addColumn("C_TWOLEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型编码")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
		.addColumn("N_COPIES", OraColunmnTypeOnlyLength.NUMBER, 5, false, "", "份数")
		.addColumn("C_ISNEEDSEAL", OraColunmnTypeOnlyLength.CHAR, 1, false, "", "是否电子用印")
		.addColumn("C_ISNEEDBARCODE", OraColunmnTypeOnlyLength.CHAR, 1, false, "", "使用条形码")
		.addColumn("C_OTHERMEMO", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "其他说明")
		.addPrimaryConstraint("PK_PAY_P_BI_ATTACHMENTTYPE", "C_IDEN")
		.build(UpdateType.REQUEST, "60277", "用印类型信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/**
	 * 用印主体信息表
	 *
	 */
	private void BUILDT_PAY_P_BI_SEALINFO() throws Exception {
		// Rows point to an attachment type through C_ATTACHMENTTYPE_ID. No foreign key is
		// declared, so this table never enforces the link.
		tableBuilder.createTable("T_PAY_P_BI_SEALINFO", "用印主体信息表").setModuleCode("sealInfo")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_ATTACHMENTTYPE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "用印类型ID")
				.addColumn("C_SUBJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "印章主体")
				.addColumn("C_SUBJECTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "印章主体编码")
				.addColumn("C_TYPENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "印章类型")
				.addColumn("C_TYPECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "印章类型编码")
				.addColumn("C_CORPORATIONVERSENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "法人章名称")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("N_SEALCOUNT", OraColunmnTypeOnlyLength.NUMBER, 5, false, "", "用印次数")
				.addPrimaryConstraint("PK_PAY_P_BI_SEALINFO", "C_IDEN")
				.build(UpdateType.REQUEST, "60277", "用印主体信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/**
	 * 用印类型信息表
	 *
	 */
	private void BUILDT_PAY_P_BI_ATTATYPE() throws Exception {
		// Same columns as T_PAY_P_BI_ATTACHMENTTYPE, with C_ATTACHMENT_NAME widened to 200. The
		// type codes, N_COPIES, C_ISNEEDSEAL and C_ISNEEDBARCODE may be null here.
		tableBuilder.createTable("T_PAY_P_BI_ATTATYPE", "用印类型信息表").setModuleCode("attmenttype")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
				.addColumn("C_ATTACHMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件ID")
				.addColumn("C_ATTACHMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "附件文件名")
				.addColumn("C_ONELEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "一级类型")
				.addColumn("C_ONELEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "一级类型编码")
				.addColumn("C_TWOLEVELNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "二级类型")
				.addColumn("C_TWOLEVELCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "二级类型编码")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("N_COPIES", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "份数")
				.addColumn("C_ISNEEDSEAL", OraColunmnTypeOnlyLength.CHAR, 1, true, "", "是否电子用印")
				.addColumn("C_ISNEEDBARCODE", OraColunmnTypeOnlyLength.CHAR, 1, true, "", "使用条形码")
				.addColumn("C_OTHERMEMO", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "其他说明")
				.addPrimaryConstraint("PK_PAY_P_BI_ATTATYPE", "C_IDEN")
				.build(UpdateType.REQUEST, "60277", "用印类型信息表", "dev.three@vendor.example", "2018-08-10");
	}

	/********************************************************************************************
	 * 中债登交割状态信息表
	 *
	 *******************************************************************************************/
	private void buildT_D_AC_TRADE_ZZD() throws Exception {
		// NUMBER(18,4) columns hold up to 14 integer digits and 4 decimals, so the largest value
		// is 99999999999999.9999. A required date column defaults to 1900-01-01 when no date is
		// given. That works because Oracle's to_timestamp accepts '-' in the input where the
		// format has '/'. C_IDEN is 50 wide here, not 30 as in the other tables, and nearly every
		// descriptive column may be null.
		tableBuilder.createTable("T_D_AC_TRADE_ZZD", "中债登交割状态信息表").setModuleCode("DVPMgr")
				//自动ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自动ID")
				//交易类型
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易类型")
				//业务类型
				.addColumn("C_DV_TYPE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "业务类型")
				//组合代码
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "组合代码")
				//证券代码
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "证券代码")
				//交易方式
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易方式")
				//证券品种
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "证券品种")
				//交易市场
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
				//结算机构
				.addColumn("C_SETT_ORG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结算机构")

				//交易币种
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易币种")
				//交易平台
				.addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易平台")
				//交易属性
				.addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "交易属性")

				//发行方式
				.addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "发行方式")
				//投资分类
				.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "投资分类")
				//股东账户
				.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "股东账户")
				//业务日期
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "业务日期")
				//成交数量
				.addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交数量")
				//成交价格
				.addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成交价格")
				//收益
				.addColumn("N_INCOME", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "收益")
				//成交金额
				.addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成交金额")
				//首期结算日期
				.addColumn("D_SETT_FIRST", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "首期结算日期")
				//首期结算现金账户
				.addColumn("C_CA_CODE_SETT_FIRST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '",
						"首期结算现金账户")
				//首期证券清算款
				.addColumn("N_SETT_MONEY_FIRST", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0",
						"首期证券清算款")
				//到期证券清算款
				.addColumn("N_SETT_MONEY_DUE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0",
						"到期证券清算款")
				//到期结算日期
				.addColumn("D_SETT_DUE", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "到期结算日期")
				//到期结算现金账户
				.addColumn("C_CA_CODE_SETT_DUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '",
						"到期结算现金账户")
				//实际结算日期
				.addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "实际结算日期")
				//交易资金状态
				.addColumn("C_ASSET_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资金状态")
				//交易合同状态
				.addColumn("C_CONT_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "合同状态")
				//交易付券状态
				.addColumn("C_WITHDRAWL_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付券方状态")
				//交易收券状态
				.addColumn("C_PAYMENT_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收券方状态")
				//冻结状态描述
				.addColumn("C_FROZ_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "冻结状态描述")
				//指令状态描述
				.addColumn("C_ORDER_STAS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令状态描述")
				//成交编号
				.addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "成交编号")
				//接口代码
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
				.addPrimaryConstraint("PK_D_AC_TRADE_ZZD", "C_IDEN")

				.build(UpdateType.REQUEST, "38027", "中债登状态数据表", "dev.four@vendor.example", "201702-27");


	}

	/**
	 * Declares the tables for instruction compliance checks and the clearing ledger. Each build method
	 * issues its create and alter steps in the order shown.
	 */
	/**
	 * Builds the check-result table. Each rule column has a matching _DATA column. For the later
	 * checks, the plain column holds the prompt text and the _DATA column holds the outcome, which
	 * is at most 3 characters.
	 */
	private void buildT_C_REAL() throws Exception {		// 指令合规校验结果信息表
		
		// c_iden is the only non-nullable column here, so every result row must carry the
		// instruction id.
		tableBuilder.createTable("T_C_REAL", "指令合规校验结果信息")
			.setModuleCode("remain")
			.addColumn("c_iden", VARCHAR2, 100, false, "", "系统指令的id")
			.addColumn("c_iden_real", VARCHAR2, 1000, true, "", "关联指令的id")
			.addColumn("c_account_type_i", VARCHAR2, 100, true, "", "本方账户类型")
			.addColumn("c_account_type", VARCHAR2, 100, true, "", "对方账户类型")
			.addColumn("c_money", VARCHAR2, 100, true, "", "金额的规则")
			.addColumn("c_usage", VARCHAR2, 100, true, "", "用途的规则")
			.addColumn("c_desc", VARCHAR2, 100, true, "", "备注的规则")
			.addColumn("c_no_i", VARCHAR2, 100, true, "", "付方的账户的规则")
			.addColumn("c_no", VARCHAR2, 100, true, "", "付方的账户的规则")
			
			.addColumn("c_account_type_i_DATA", VARCHAR2, 100, true, "", "本方账户类型的数据")
			.addColumn("c_account_type_DATA", VARCHAR2, 100, true, "", "对方账户类型的数据")
			.addColumn("c_money_DATA", VARCHAR2, 100, true, "", "金额的规则的数据")
			.addColumn("c_usage_DATA", VARCHAR2, 100, true, "", "用途的规则的数据")
			.addColumn("c_desc_DATA", VARCHAR2, 100, true, "", "备注的规则的数据")
			.addColumn("c_no_i_DATA", VARCHAR2, 100, true, "", "付方的账户的规则的数据")
			.addColumn("c_no_DATA", VARCHAR2, 100, true, "", "付方的账户的规则的数据")
			
			.addColumn("c_auto", VARCHAR2, 100, true, "", "单个校验信息")
			.addColumn("c_auto_data", VARCHAR2, 200, true, "", "单个校验是否通过")
			.addColumn("c_iswrong", VARCHAR2, 30, true, "", "全部是否检验通过")

			.addColumn("c_port_code", VARCHAR2, 200, true, "", "组合代码")
			.addColumn("c_port_code_data", VARCHAR2, 200, true, "", "单个校验是否通过")

			.addColumn("C_SAME_BANK", VARCHAR2, 200, true, "", "收付方同行校验提示内容")
			.addColumn("C_SAME_BANK_DATA", VARCHAR2, 3, true, "", "收付方同行校验结果")
			.addColumn("C_ACC_NO_PORT", VARCHAR2, 200, true, "", "组合关联收付方校验提示内容")
			.addColumn("C_ACC_NO_PORT_DATA", VARCHAR2, 3, true, "", "组合关联收付方校验结果")
			.addColumn("C_MGR_AUTO", VARCHAR2, 200, true, "", "模板校验提示内容")
			.addColumn("C_MGR_AUTO_DATA", VARCHAR2, 3, true, "", "模板校验结果")
			.addColumn("C_FIRST_SEND", VARCHAR2, 200, true, "", "首次划款校验提示内容")
			.addColumn("C_FIRST_SEND_DATA", VARCHAR2, 3, true, "", "首次划款校验结果")
			.addColumn("C_ACC_NO_YJ", VARCHAR2, 200, true, "", "收方同券商佣金账户校验信息")
			.addColumn("C_ACC_NO_YJ_DATA", VARCHAR2, 3, true, "", "收方同券商佣金账户标识")
			
			.build(UpdateType.REQUEST, "40537",
					"STORY #40537\u00a0【加急】客户甲-增加划款指令账户信息不匹配时的系统提醒功能",
					"dev.one@vendor.example",
					"2017-05-08");

		// Each alterTable step adds columns to the T_C_REAL table created above, so these steps
		// must stay after createTable.
		colBuilder.alterTable("T_C_REAL")
		.addColumn("C_FX_ORG", VARCHAR2, 100, true, "", "分销机构校验情况")
		.addColumn("C_FX_ORG_DATA", VARCHAR2, 100, true, "", "分销机构校验")
		 .build(UpdateType.REQUEST, "46654",
			"STORY #46654 客户甲-需支持单个债券多个承销商不同收方账户的债券分销业务自动指令",
			"dev.two@vendor.example", "2019-01-25");
		
		colBuilder.alterTable("T_C_REAL")
		.addColumn("c_RATE_EXPR", VARCHAR2, 200, true, "", "收付方金额不为空汇率必填")
		.addColumn("c_RATE_EXPR_DATA", VARCHAR2, 50, true, "", "收付方金额不为空汇率必填")
		 .build(UpdateType.REQUEST, "64868",
			"STORY #64868 【客户乙】_资金换汇_收付款方金额的输入对汇率的影响 ",
			"dev.three@vendor.example", "2018-12-18");

		// C_CHECK_ACC is 1000 characters wide here, while the matching switch in T_C_WATCH is only
		// 10.
		colBuilder.alterTable("T_C_REAL")
		.addColumn("C_CHECK_ACC", VARCHAR2, 1000, true, "", "校验收付方账户的规则")
		.addColumn("C_CHECK_ACC_DATA", VARCHAR2, 100, true, "", "校验收付方账户的规则的数据")
		.build(UpdateType.REQUEST, "65987",
			"【客户丙】场外系统对接系统制作新股及银行间DVP调款指令优化",
			"dev.four@vendor.example", "2019-11-18");
	}

	/**
	 * Builds the check-settings table. Its 3-character switches line up with the 3-character
	 * result columns of T_C_REAL.
	 */
	private void buildT_C_WATCH() throws Exception {		// 指令合规校验设置

		// c_iden is the primary key. n_check_state defaults to the quoted literal '1', so inserts
		// may omit the state. The unique constraint allows one row per pay type and custodian
		// pair; under Oracle rules, rows with both columns null do not clash.
		tableBuilder.createTable("T_C_WATCH", "指令合规校验设置")
			.setModuleCode("remain")
			.addColumn("c_port_code", VARCHAR2, 100, true, "", "组合代码")
			.addColumn("c_pay_type", VARCHAR2, 1000, true, "", "款项的类型")
			.addColumn("c_account_type_i", VARCHAR2, 50, true, "", "本方账户类型")
			.addColumn("c_account_type", VARCHAR2, 50, true, "", "对方账户类型")
			.addColumn("c_money", VARCHAR2, 50, true, "", "金额的规则")
			.addColumn("c_usage", VARCHAR2, 50, true, "", "用途的规则")
			.addColumn("c_desc", VARCHAR2, 50, true, "", "备注的规则")
			.addColumn("c_no_i", VARCHAR2, 50, true, "", "付方的账户的规则")
			.addColumn("c_no", VARCHAR2, 50, true, "", "付方的账户的规则")

			.addColumn("c_iden", VARCHAR2, 50, false, "", "指令的id")
			.addColumn("n_check_state", VARCHAR2, 3, false, "'1'", "审核状态")
			.addColumn("c_tgh_code", VARCHAR2, 120, true, "", "托管行")
			.addColumn("c_dv_type", VARCHAR2, 20, true, "", "用途备注类型")
			.addColumn("c_style", VARCHAR2, 1000, true, "", "用途备注内容")
			
			.addColumn("C_DAT_CODE", VARCHAR2, 50, true, "", "资产类型")
			.addColumn("c_fx_org_check", VARCHAR2, 50, true, "", "校验分销机构")
			
			.addColumn("C_RATE_EXPR", VARCHAR2, 50, true, "", "收付方金额不为空汇率必填")
			
			.addColumn("C_SAME_BANK", VARCHAR2, 3, true, "", "收付方同行")
			.addColumn("C_ACC_NO_PORT", VARCHAR2, 3, true, "", "组合关联收付方校验")
			.addColumn("C_MGR_AUTO", VARCHAR2, 3, true, "", "模板校验")
			.addColumn("C_FIRST_SEND", VARCHAR2, 3, true, "", "首次划款校验")
			.addColumn("C_ACC_NO_YJ", VARCHAR2, 3, true, "", "收方同券商佣金账户")
			.addColumn("C_CHECK_ACC", VARCHAR2, 10, true, "", "校验收付方账户")
			
			.addColumn("C_UPDATE_TIME", VARCHAR2, 200, true, "", "修改时间")
			.addColumn("C_UPDATE_BY", VARCHAR2, 200, true, "", "更新人")
			.addColumn("C_CHECK_BY", VARCHAR2, 200, true, "", "审核人")
			.addColumn("C_CHECK_TIME", VARCHAR2, 200, true, "", "审核时间")
			
			
			.addUniqueConstraint("IDX_C_WATCH", "C_PAY_TYPE,C_TGH_CODE")
			.addPrimaryConstraint("PK_C_WATCH", "C_IDEN")
			.build(UpdateType.REQUEST, "40537",
					"STORY #40537\u00a0【加急】客户甲-增加划款指令账户信息不匹配时的系统提醒功能",
					"dev.one@vendor.example",
					"2017-05-08");
		
	}

	private void buildT_C_JSUAN() throws Exception {

		// Every ledger column is non-nullable with an empty default, so each insert must supply
		// all seven values. No key or unique constraint is declared.
		tableBuilder.createTable("T_C_JSUAN", "清算工作台账表")
			.setModuleCode("clearLedger")
			.addColumn("c_ord_iden", VARCHAR2, 30, false, "", "系统指令的id")
			.addColumn("c_is_rce", VARCHAR2, 20, false, "", "用户是否收到")
			.addColumn("c_is_send", VARCHAR2, 50, false, "", "项目名称")
			.addColumn("C_IS_ARRIVE", VARCHAR2, 30, false, "", "系统到帐")
			.addColumn("C_MGR", VARCHAR2, 20, false, "", "指令")
			.addColumn("C_HETONG", VARCHAR2, 50, false, "", "合同情况")
			.addColumn("C_KAI_JI", VARCHAR2, 50, false, "", "开基状态")
			
			.build(UpdateType.REQUEST, "39044",
				"STORY #39044\u00a0客户甲-客户甲清算工作台账表",
				"dev.one@vendor.example",
				"2017-05-08");
		
	}

    /**
     * Declares the tables for this module; each private build method creates one table and then
     * applies its later changes in order.
     */
    /**
     * T_C_JK_MGR 垫资户监控配置表
     */
    private void buildT_C_JK_MGR() throws Exception{
        // c_num is NUMBER(18,2): 16 integer digits and 2 decimals, so the largest value is
        // 9999999999999999.99. The hour columns and N_CHECK_STATE are NUMBER(3,0), which holds
        // whole numbers up to 999.
        tableBuilder.createTable("T_C_JK_MGR", "垫资户监控配置表")
                .setModuleCode("jkMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "系统流水号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("c_jk_name", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "监控名称")
                .addColumn("c_jk_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "", "监控类型")
                .addColumn("C_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "监控的时间")
                .addColumn("c_num", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false , "", "监控的系数")
                .addColumn("c_open_acc_no", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "监控的账号")
                .addColumn("c_open_acc_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false , "", "监控的账户名称")
                .addColumn("c_m_bday", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "贷方账号的提前天数")
                .addColumn("c_m_bhour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "1", "贷方账号的提前时间")
                .addColumn("c_m_eday", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "贷方账户的结束的天数")
                .addColumn("c_m_ehour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "贷方账户的结束时间")
                .addColumn("c_n_bday", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "贷方账号的提前天数")
                .addColumn("c_n_bhour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "1", "借方账号的提前时间")
                .addColumn("c_n_eday", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "借方账户的结束的天数")
                .addColumn("c_n_ehour", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "借方账户的结束时间")
                .addColumn("c_is_qi", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否开启")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "", "创建时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false , "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .build(UpdateType.REQUEST, "37804", "客户A-垫资户监控配置 ", "dev01@vendor.example", "2017-05-08");
        // Columns added after the table was first defined are declared as separate alterTable
        // steps, each closed by its own build call. They name the table, so they must come after
        // its createTable.
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "修改人")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_M_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "贷方账号")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_N_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "借方账号")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");
        colBuilder.alterTable("T_C_JK_MGR")
                .addColumn("C_MAIL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "邮箱号码")
                .build(UpdateType.BUG, "196345", "【21.6.2.1系统测试】监控工作台，点击查询报错 ", "dev02@vendor.example", "2018-03-24");

    }

    /**
     * T_S_HK_TYPE 款项类型
     */
    private void buildT_S_HK_TYPE() throws Exception {
        // C_IDEN is the primary key and C_HK_CODE carries a unique constraint, so the database
        // rejects a second row with the same type code even when its C_IDEN differs.
        tableBuilder.createTable("T_S_HK_TYPE", "款项类型")
                .setModuleCode("hkType")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "款项类型代码")
                .addColumn("C_HK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "款项类型名称")
                .addColumn("C_HK_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级款项类型代码")
                .addColumn("C_DV_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "执行方式")
                .addPrimaryConstraint("PK_S_HK_TYPE", "C_IDEN")
                .addUniqueConstraint("IDX_S_HK_TYPE", "C_HK_CODE")
                .build(UpdateType.REQUEST, "000001", "款项类型", "dev03@vendor.example", "2016-12-22");

        // Added at length 4000 and later narrowed to 200 by the modifyColumn step further down.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "对方账户类型")
                .build(UpdateType.REQUEST, "40923", "手工指令时收款方信息可以下拉或者搜索出相关账户信息",
                        "dev04@vendor.example", "2017-07-04");

        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("c_account_type_I", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "本方账户类型")
                .build(UpdateType.REQUEST, "41279", "手工指令时收款方信息可以下拉或者搜索出相关账户信息的优化",
                        "dev04@vendor.example", "2017-07-04");
        // Text defaults carry their own single quotes, as in '12:00:00', while numeric defaults
        // such as "1" on c_m_bhour and "0" on N_CHECK_STATE are given bare.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_PAY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'12:00:00'", "指令划款时间")
                .build(UpdateType.BUG, "237026",
                        "BUG #237026 【客户B】指令划款日期，指令到账日期需给默认值12点整",
                        "dev05@vendor.example", "2018-04-26");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_SETT_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'15:00:00'", "指令到账时间")
                .build(UpdateType.REQUEST, "50354",
                        "STORY #50354 【紧急】【客户C】到账时间按照业务（款项类型）统一规范",
                        "dev05@vendor.example", "2018-04-26");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "清算插件业务代码")
                .build(UpdateType.BUG, "202034 ",
                        "BUG #202034 【客户D删除旧账户表兼容性测试】--综合指令管理新增报错，保存报错",
                        "dev06@vendor.example", "2018-05-14");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_WARN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "预警时间")
                .build(UpdateType.REQUEST, "54943 " ,
                        "STORY #54943 【产品优化】划款指令监控大屏 ", "dev07@vendor.example", "2019-07-02");
        // Redefines c_account_type, added above at length 4000, as VARCHAR2(200). It depends on
        // that add step, so it must stay after it. Oracle refuses to shrink a VARCHAR2 column
        // below the length of data already stored in it.
        colBuilder.alterTable("T_S_HK_TYPE")
                .modifyColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "211150", "BUG #211150 款项类型设置界面收方付方的账户类型维护2个以上上就报超出字段长度的错误"
                        , "dev04@vendor.example", "2017-07-23");
        // Same narrowing from 4000 to 200 as for c_account_type, and it must likewise follow the
        // add step for c_account_type_I.
        colBuilder.alterTable("T_S_HK_TYPE")
                .modifyColumn("c_account_type_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "211150", "BUG #211150 款项类型设置界面收方付方的账户类型维护2个以上上就报超出字段长度的错误"
                        , "dev04@vendor.example", "2017-07-23");
        // C_UPDATE_BY and C_UPDATE_TIME are nullable with no default, so rows inserted before
        // these steps keep them null.
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .build(UpdateType.BUG, "237026", "BUG #307713 由于自动化用例经常会插入款项类型设置这张表的数据，插入数据无法判断是哪个用例插入的，希望款项类型设置表可能增加更新人、更新时间"
                        , "dev08@vendor.example", "2020-04-16");
        colBuilder.alterTable("T_S_HK_TYPE")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .build(UpdateType.BUG, "237026", "BUG #307713 由于自动化用例经常会插入款项类型设置这张表的数据，插入数据无法判断是哪个用例插入的，希望款项类型设置表可能增加更新人、更新时间"
                        , "dev08@vendor.example", "2020-04-16");
    }


    /**
     * T_D_TRADE_SALE_RELA 开基业务关联表
     */
    private void buildT_D_TRADE_SALE_RELA() throws Exception {
        // C_IDEN here is VARCHAR2(20), not the 30 used in T_C_JK_MGR and T_S_HK_TYPE, so
        // identifiers longer than 20 characters are rejected in this table.
        tableBuilder.createTable("T_D_TRADE_SALE_RELA", "开基业务关联表")
                .setModuleCode("fundBegin")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联id")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "附件路径")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令制作状态")
                .addColumn("C_DV_ORD_FAX_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "银行发送状态")
                .addColumn("C_DV_ORD_FAX_FUND", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "基金公司发送状态")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "交易编号")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "投资分类")
                .addPrimaryConstraint("PK_D_TRADE_SALE_RELA", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "开基业务视图关联表", "dev03@vendor.example", "2016-12-22");
    }

    /**
     * T_D_OD_WXXGJY    新股业务数据
     */
    private void buildT_D_OD_WXXGJY() throws Exception {
        // The NUMBER(18,4) columns allow 14 integer digits and 4 decimals, at most
        // 99999999999999.9999. N_YJ, N_YJBL and N_ZJE use scale 2 instead. D_YWRQ is the only DATE
        // column and takes no length.
        tableBuilder.createTable("T_D_OD_WXXGJY", "新股业务数据")
                .setModuleCode("Impconfig")
                .addColumn("C_JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "基金代码")
                .addColumn("C_JJMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "基金名称")
                .addColumn("C_GPDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证券代码")
                .addColumn("C_GPMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
                .addColumn("N_HPSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "数据")
                .addColumn("N_TKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "退款金额")
                .addColumn("N_ZQJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "中签金额")
                .addColumn("N_SGSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购数量")
                .addColumn("N_SGJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购金额")
                .addColumn("C_GDZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "股东账户")
                .addColumn("D_YWRQ", OraColumnTypeNoLength.DATE, true, "", "业务日期")
                .addColumn("C_YWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "业务类别")
                .addColumn("C_ZQBZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种 GP-股票 ZQ-债券")
                .addColumn("N_ZQJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "中签价格")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "fromOA")
                .addColumn("N_YJ", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "佣金金额")
                .addColumn("N_YJBL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "佣金比例")
                .addColumn("N_ZJE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "总金额")
                .build(UpdateType.REQUEST, "34797", "与oa对接新股业务数据", "dev03@vendor.example", "2016-12-22");
    }

    // Holds the builder fields and private methods that define table structures
    // and their column changes for the unifypay tables.
    /**
     * Defaults are SQL literal text: strings carry their own quotes, so "' '" stores one space
     * while "0" is a number. N_RATIO is NUMBER(18,5), so it holds up to 13 integer digits and 5
     * decimal digits, e.g. 1234567890123.12345.
     */
    private void buildT_P_ORD_SPLIT() throws Exception{
        this.tableBuilder.createTable("T_P_ORD_SPLIT", "费用拆分设置").setModuleCode("feeSplit")
                        .addColumn("C_IDEN", VARCHAR2, 20, false, "", "自动id")
                        .addColumn("C_PAY_TYPE", VARCHAR2, 20, true, "' '", "款项类型")
                        .addColumn("C_PAY_TYPE_SPLIT", VARCHAR2, 20, true, "' '", "拆分款项类型")
                        .addColumn("C_DAT_CODE", VARCHAR2, 20, true, "' '", "资产类型")
                        .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")
                        .addColumn("N_RATIO", NUMBER, 18,5,  true, "", "金额占比")
                        .addColumn("N_MINUS", NUMBER, 3,0,  true, "", "是否倒减 1-是 0-否")
                        .addColumn("C_UPDATE_BY", VARCHAR2, 20, true, "' '", "更新人")
                        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, true, "", "更新时间")
                        .addColumn("N_CHECK_STATE", NUMBER, 3,0, true, "0", "审核状态")
                        .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "' '", "审核人")
                        .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "' '", "审核时间")
                        .addPrimaryConstraint("PK_P_ORD_SPLIT", "C_IDEN")
                        .build(UpdateType.REQUEST, "31295", "管理费按比例分成出风险金指令", "dev1@corp.example","2016-12-22");
    }

    /**
     * Every column is NOT NULL and C_FAX_ID is unique, so one fax id maps to a single send record.
     */
    private void buildT_S_FAXSEND_INFO() throws Exception{
        this.tableBuilder
                .createTable("T_S_FAXSEND_INFO", "传真附件设置表(FAST版本已废弃，使用框架表T_S_SENDED_FAX)")
                .setModuleCode("fax")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "自动id")
                .addColumn("C_FUN_CODE", VARCHAR2, 20, false, "' '", "功能代码")
                .addColumn("C_PORT_CODE", VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("C_FILES", VARCHAR2, 4000, false, "' '", "文件列表")
                .addColumn("C_FAX_ID", VARCHAR2, 50, false, "", "传真序号-对应faxstat表中的ORD_NO")
                .addColumn("C_FAX_NO", VARCHAR2, 30, false, "", "传真号码")
                .addColumn("C_RECEIVER", VARCHAR2, 200, false, "' '", "传真接收方名称")
                .addColumn("C_SUBJECT", VARCHAR2, 200, false, "' '", "传真主题")
                .addColumn("C_USER_CODE", VARCHAR2, 20, false, "", "发送用户")
                .addColumn("C_SEND_TIME", VARCHAR2, 20, false, "' '", "发送时间")
                .addColumn("C_FINISH_TIME", VARCHAR2, 20, false, "' '", "发送完成时间")
                .addColumn("C_EMAIL", VARCHAR2, 200, false, "' '", "发送者邮箱-发送结果会发送至该邮箱")
                .addPrimaryConstraint("PK_S_FAXSEND_INFO", "C_IDEN")
                .addUniqueConstraint("IDX_S_FAXSEND_INFO", "C_FAX_ID")
                .build(UpdateType.REQUEST, "29681", "客户A-估值表、余额表、财务报表支持传真 ", "dev1@corp.example", "2016-12-22");
    }

    /**
     * No key is declared and both columns are nullable, so duplicate or partly empty rows are
     * allowed.
     */
    private void buildT_C_SERIAL_NO() throws Exception{
        this.tableBuilder.createTable("T_C_SERIAL_NO", "直销业务清算指令表").setModuleCode("fastClearMgr")
                        .addColumn("C_SERIAL_NO", VARCHAR2, 30, true, "", "综合指令流水号")
                        .addColumn("C_SEQ_NO", VARCHAR2, 30, true, "", "清算指令指令编码")
                        .build(UpdateType.REQUEST, "29653", "客户A-直销业务清算指令与银企直连框架对接发送 ", "dev1@corp.example","2016-12-21");
      
    }

    /**
     * C_IDEN_RELA is unique, so each related id has at most one relation row. New rows start in
     * 'ZL_WZZ', 'WQR' and 'ZL_WCD' unless other values are given.
     */
    private void buildT_D_AC_DVP_RELA() throws Exception{
        this.tableBuilder
                .createTable("T_D_AC_DVP_RELA", "DVP指令管理关联表").setModuleCode("DVPMgr")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_IDEN_RELA", VARCHAR2, 30, false, "' '", "关联id")
                .addColumn("C_DV_ORD_STATE", VARCHAR2, 20, false, "'ZL_WZZ'", "制作状态")
                .addColumn("C_MADE_TIME", VARCHAR2, 20, true, "", "制作时间")
                .addColumn("C_CAN_BUILD", VARCHAR2, 3, false, "'WQR'","DVP到账确认（WQR：未确认；YQR：已确认)")
                .addColumn("C_FILE_STATUS", VARCHAR2, 20, true, "", "附件发送状态")
                .addColumn("C_ZLCD_STATE", VARCHAR2, 20, false, "'ZL_WCD'", "撤单状态")
                .addPrimaryConstraint("PK_D_AC_DVP_RELA", "C_IDEN")
                .addUniqueConstraint("IDX_D_AC_DVP_RELA", "C_IDEN_RELA")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表", "dev1@corp.example", "2016-12-21");
      
        // Each alter block adds columns to the table created just above, so it must stay after
        // createTable in this method.
        this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_SQS_TRADE_STATUS", VARCHAR2, 80, true, "", "上清所交易状态")
                .addColumn("C_SQS_SETT_STATUS", VARCHAR2, 80, true, "", "上清所结算状态")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表","dev2@corp.example", "2017-08-29");
      
        this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_TD_NO", VARCHAR2, 80, true, "", "成交单编号")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表","dev2@corp.example", "2017-08-29");
      
      this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_STATUS_DESC_SQS", VARCHAR2, 20, true, "", "上清状态描述")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表",
                        "dev1@corp.example", "2017-10-23");
    }

    private void buildT_S_DATA_RIGHTS() throws Exception{
        // Port, post and user codes are nullable yet belong to the five-column unique index, so
        // one right may leave any of them unset.
        this.tableBuilder.createTable("T_S_DATA_RIGHTS", "指令权限管理信息").setModuleCode("rightsMgr")
                        .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                        .addColumn("C_RIGHT_TYPE", VARCHAR2, 20, false, "' '", "权限类型")
                        .addColumn("C_DATA_CODE", VARCHAR2, 20, false, "' '", "数据代码")
                        .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")//组合代码,可能为空
                        .addColumn("C_POST_CODE", VARCHAR2, 20, true, "", "岗位代码")//岗位代码,可能为空
                        .addColumn("C_USER_CODE", VARCHAR2, 20, true, "", "用户代码")//用户代码,可能为空
                        .addColumn("N_CHECK_STATE", NUMBER, 3,0, false, "0", "审核状态")
                        .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
                        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
                        .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")  
                        .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
                        .addColumn("C_PAY_TYPE", VARCHAR2, 20, false, "' '", "款项类型")
                        .addPrimaryConstraint("PK_S_DATA_RIGHTS", "C_IDEN")
                        .createUniqueIndex("IDX_S_DATA_RIGHTS", "C_DATA_CODE,C_PORT_CODE,C_POST_CODE,C_USER_CODE,C_PAY_TYPE")
                        .build(UpdateType.REQUEST, "000001", "指令权限管理", "dev1@corp.example","2016-12-21");
      // Widens C_PORT_CODE from 20 to 2000 characters and keeps it nullable. The column is also
      // one of the five keys of the unique index IDX_S_DATA_RIGHTS.
      this.colBuilder.alterTable("T_S_DATA_RIGHTS")
      		.modifyColumn("C_PORT_CODE", VARCHAR2, 2000, true, null)
      		.build(UpdateType.REQUEST, "58176", "指令权限管理界面可以根据款项类型进行筛选", "dev3@corp.example","2018-11-09");
      this.colBuilder.alterTable("T_S_DATA_RIGHTS")
			 	.addColumn("C_DV_ENABLE", VARCHAR2, 20, true, "", "是否禁用")
			  .build(UpdateType.REQUEST, "205913", "  BUG #205913 【21.5】指令权限管理优化", "dev4@corp.example","2018-06-14");
    }

    /**
     * Declares the table structures of the unifypay module through the builders supplied by
     * BaseStructDesc.
     */
    /**
     * 第三方指令表
     *
     * @throws Exception
     */
    private void buildT_D_OD_HKSY() throws Exception {
        // The fourth argument of each VARCHAR2 or DATE column, and the fifth of each NUMBER
        // column, is false only for C_IDEN, C_UPDATE_BY, C_UPDATE_TIME and N_CHECK_STATE. Only
        // C_IDEN also carries the primary key PK_D_OD_HKSY, so its values must be unique within 30
        // characters. NUMBER(18,4) for N_MONEY and N_EXG_RATE leaves 14 integer digits, so the
        // largest value is 99999999999999.9999. NUMBER(19,8) for N_RCV_AMT leaves 11 integer
        // digits. Dates such as C_TXN_DT and C_PY_DT are VARCHAR2(8) text, so YYYYMMDD fills
        // exactly 8 characters and compares correctly only as a string. The update, check and
        // create times are VARCHAR2(20), not DATE, so no date check is made on them.
        tableBuilder.createTable("T_D_OD_HKSY","第三方指令表").setModuleCode("OAandthird")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
            .addColumn("C_PORT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款组合代码")
            .addColumn("C_PORT_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款组合名称")
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收款组合代码")
            .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款组合名称")
            .addColumn("C_ASUNIT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款方资产单元代码")
            .addColumn("C_ASUNIT_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方资产单元名称")
            .addColumn("C_ASUNIT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收款方资产单元代码")
            .addColumn("C_ASUNIT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款方资产单元名称")
            .addColumn("D_PAY", OraColumnTypeNoLength.DATE, true, "", "划款日期")
            .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
            .addColumn("C_DEP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "存款名称")
            .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "划款金额")
            .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款行")
            .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款人账号")
            .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行")
            .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款人账号")
            .addColumn("C_DV_OUTBACK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否跨行")
            .addColumn("C_SRC_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "处理人")
            .addColumn("C_SORUCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源")
            .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "数据来源")
            .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "备注")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","节假日代码")
            .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER , 3, 0, true, "", "调整天数")
            .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
            .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
            .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
            .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
            .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
            .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作状态")
            .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "报文类型")
            .addColumn("C_REPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "报文类型")
            .addColumn("C_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "开始日期")
            .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "结束日期")
            .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "序列号")
            .addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间戳")
            .addColumn("C_OUT_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "出款账号名称")
            .addColumn("C_PYMTPRT_PY_STM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款方支付系统号")

            .addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方电子联行号")
            .addColumn("C_PYMT_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款方开户行 BIC CODE")

            .addColumn("C_IN_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号名称")
            .addColumn("C_IN_ACNT_BANK_PSN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行支付系统号")
            .addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行联行号")
            .addColumn("C_RECV_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "收款方开户行 BIC CODE")

            .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "划款事由")
            .addColumn("C_VOUCHER_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "附言")
            .addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "划款指令序号")
            // 银行间成交编号（银行间交易使用）
            .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行间成交编号（银行间交易使用）")
            .addColumn("C_OUT_ACNT_CUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "出款账户币种")
            .addColumn("C_IN_ACNT_CUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "入款账户币种")
            .addColumn("C_PIC_CLOB", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件内容")
            .addColumn("C_PIC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附件名称")

            // 定存业务、费用支付类使用的字段
            .addColumn("C_DEPOSI_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款起息日：存款业务,费用支付类才会使用")
            .addColumn("C_DEPOSI_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款到期日：存款业务,费用支付类才会使用")
            .addColumn("C_DEPOSI_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限:存款业务才会使用")
            .addColumn("C_RATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "利率类型:存款业务才会使用")
            .addColumn("C_DEPOSI_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存单编号:存款业务才会使用")
            .addColumn("C_DEPOSI_LIMIT_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限:存款业务才会使用")
            .addColumn("C_DEPOSI_LIMIT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款天数:存款业务才会使用")
            .addColumn("C_INTEREST_RATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "当期利率:存款业务才会使用")

            .addColumn("C_LIST_PLC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申购证券上市地点:网下IPO申购指令必填，0：上海，1，深圳，2：银行间")
            .addColumn("C_TXN_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交易日期:结售汇指令、客户主动境外换汇指令，格式YYYYMMDD")
            .addColumn("C_DLV_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交割日期:结售汇指令、客户主动境外换汇指令，格式YYYYMMDD")
            .addColumn("C_DLV_TP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交割类型:买卖方向共用该字段")
            .addColumn("C_GRP_TXN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组交易编号:结售汇指令，若是远期交易")
            .addColumn("C_FRGNEXG_TXN_DEPT_NM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "外汇交易部门名称:结售汇指令")
            .addColumn("C_TRGT_CCYCD", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "目标币种:结售汇指令")
            .addColumn("C_VAL_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "起息日:境外付费指令、境外调拨指令 格式YYYYMMDD")
            .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登TA备付金号")
            .addColumn("C_PYMT_USE_DSC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "付款用途:结售汇指令的卖出金额，境外付费指令的净划款金额，确定的金额")
            .addColumn("N_RCV_AMT", OraColumnTypeNeedPrecision.NUMBER, 19, 8, true, "", "收款金额:结售汇指令的买入金额，境外付费指令的税费金额，不确定的金额")
            .addColumn("N_EXG_RATE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "汇率:结售汇指令")
            .addColumn("C_PY_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "支付日期:格式为YYYYMMDD，选择的日期不允许早于系统当前日期，境外调拨指令必填")
            .addColumn("C_TOACCT_TM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间:格式为HHMM，SS部分默认为00")
            .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用期间起始日期：格式为YYYYMM")
            .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用期间结束日期：格式为YYYYMM")
            // 席位号：佣金支付指令，可填多个，用|隔开
            .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 240, true, "", "席位号：佣金支付指令，可填多个，用|隔开")
            // 入款账号开户地：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_IN_ACNT_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "入款账号开户地：当付款方是招行，且网下申购或开放式基金业务时必填")
            // 证券代码（基金代码）：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_BOND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码（基金代码）：当付款方是招行，且网下申购或开放式基金业务时必填")
            // 证券名称（基金名称）：当付款方是招行，且网下申购或开放式基金业务时必填
            .addColumn("C_BOND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券名称（基金名称）：当付款方是招行，且网下申购或开放式基金业务时必填")

            .addPrimaryConstraint("PK_D_OD_HKSY","C_IDEN").build(UpdateType.REQUEST,"000001","第三方指令表","dev01@vendor.example","2016-12-21");
        // The alterTable steps must follow the createTable step, since each adds columns to
        // T_D_OD_HKSY. Every column added here passes true in the flag that C_IDEN sets to false.
        // In Oracle a column added as NOT NULL without a default fails on a table that already has
        // rows.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_CLEAR_APPROVE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"", "是否进行清算审批")
            .build(UpdateType.REQUEST,"45930","【导入指令接口修改，增加清算审批控制","dev02@vendor.example","2017-10-12");
        // VARCHAR2(2000) stays within the 4000-byte limit of a standard Oracle VARCHAR2 column.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_DVP_CONSTRACTNO",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","成交单编号")
            .build(UpdateType.REQUEST, "43573", "与中英交易系统对接，直接获取相关指令", "dev02@vendor.example", "2017-10-12");
        // The creator and creation time are added as nullable. Rows that existed before this step
        // therefore have no creator recorded.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作时间")
            .build(UpdateType.REQUEST, "46370", "【 未发送的指令作废与提示", "dev03@vendor.example", "2017-10-12");

        // N_TD_PRICE is NUMBER(30,15), with 15 digits on each side of the point, so
        // 0.000000000000001 is the smallest step. N_TD_AMOUNT is NUMBER(18,2), which allows 16
        // integer digits and two decimals.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东交易账号")
            .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "中签价格")
            .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "中签数量")
            .build(UpdateType.REQUEST, "53599", "【紧急】【客户甲】标准指令导入模板修改", "dev04@vendor.example", "2018-3-9");
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_UP_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "协议上传状态")
            .build(UpdateType.REQUEST, "48349", "定存接口修改，增加协议上传状态","dev05@vendor.example","2017-11-27");


        // C_CHECK_INFO keeps up to 200 characters of check result text for each instruction.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_CHECK_INFO",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","校验信息")
            .build(UpdateType.BUG,"185811","BUG #185811 【紧急】第三方指令发送深证通，收方大额支付号取的值和系统维护机构的大额支付号不一致，导致划错分行","dev06@vendor.example","2017-11-27");
        // The three columns record one invalidation: its reason, who did it and when. They are
        // added in one step so they appear together.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_INVALID_REASON",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","作废原因")	//OA及第三方指令作废，增加作废原因栏位
            .addColumn("C_INVALID_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","作废人")		//指令作废时，记录作废人，作废时间
            .addColumn("C_INVALID_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","作废时间")
            .build(UpdateType.REQUEST, "57415", "OA及第三方页面增加作废功能,增加作废操作人信息，获取作废原因 ", "dev07@vendor.example", "2018-08-28");
        // C_FILE_MSG holds attachment paths in up to 1000 characters.
        colBuilder.alterTable("T_D_OD_HKSY")
            .addColumn("C_FILE_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "附件路径")
            .build(UpdateType.REQUEST, "63418", "交易室通过接口导入数据后，需要导入人对每笔指令进行上传附件操作。附件在审批过程需要对附件进行浏览","dev06@vendor.example","2018-10-19");
        // Both columns are VARCHAR2(1000), so C_MONEY_YFYJ holds the commission amount as text. No
        // numeric precision or scale is enforced on it.
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_USAGE_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "佣金用途")
                  .addColumn("C_MONEY_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "佣金金额")
                  .build(UpdateType.REQUEST, "69487", "支付平台-客户乙-标准划款指令导入接口", "dev08@vendor.example", "2019-03-19");
        colBuilder.alterTable("T_D_OD_HKSY").addColumn("C_APPROVE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审批编号")//审批编号
                  .build(UpdateType.REQUEST, "75310", "客户丙-支付平台-导入工行资金提取EXCEL单据生成指令", "dev09@vendor.example", "2019-8-21");

        // C_FUND_ACC_NO is added as nullable VARCHAR2(50), the same size as C_APPROVE_NO.
        colBuilder.alterTable("T_D_OD_HKSY")
                  .addColumn("C_FUND_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审批编号")
                  .build(UpdateType.REQUEST, "48349", "对接风控系统的导入定存指令接口优化", "dev03@vendor.example", "2020-3-16");
    }

	/**
	 * <p>
	 * StructDesc 体系实现 table 的描述信息 描述实现
	 * </p>
	 */
	/**
	 * 构建表 T_C_CM_MGR_NUM指令编号表
	 *
	 * */
	private void buildT_C_CM_MGR_NUM() throws Exception {
		// In the VARCHAR2 and DATE overloads the arguments are name, type, length where needed, a
		// flag, default and label. NUMBER(18,0) stores whole numbers of up to 18 digits.
		tableBuilder.createTable("T_C_CM_MGR_NUM", "指令编号").setModuleCode("zhzlMgr")
				.addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")
				.addColumn("D_ORD",DATE,true,"", "指令日期")
				.addColumn("N_ORD_NUM", NUMBER, 18, 0, true, "", "指令编号")
				.build(REQUEST, "000001", "指令编号","developer.a@vendor.example","2016-12-22");

		// This alters the table created just above, so it must follow the createTable call. The
		// new column keeps the same flag and empty default as the other columns.
		colBuilder.alterTable("T_C_CM_MGR_NUM")
				.addColumn("C_ORD_TYPE",VARCHAR2,30,true,"","生成方式")
				.build(REQUEST, "50884", "自动生成或者手动新建综合指令时，传真编号会在最近时间的编号上自增","developer.b@vendor.example","2018-1-4");

		// Both index columns come from the createTable call above, so this index must be built
		// after it.
		idxBuilder.createIndex("IDX_C_CM_MGR_NUM").onTable("T_C_CM_MGR_NUM")
				.setColumns("C_PORT_CODE,D_ORD")
				.build(UpdateType.BUG,"165491","BUG #165491 批量发送指令，系统容易卡死","developer.c@vendor.example","2018-07-03");

	}



	/**
	 * 构建表 T_C_CP_ACCWATER_HIS明细查询回收表
	 *
	 * */
	private void buildT_C_CP_ACCWATER_HIS() throws Exception {
		// NUMBER(18,2) allows 16 integer digits and 2 decimals, up to 9999999999999999.99.
		// NUMBER(3,0) for the check state allows whole values from -999 to 999.
		tableBuilder.createTable("T_C_CP_ACCWATER_HIS", "明细查询回收表").setModuleCode("zhzlMgr")
				.addColumn("c_iden",VARCHAR2,30,false,"", "自动id")
				.addColumn("c_iden_link",VARCHAR2,30,false,"", "明细查询表的id")
				.addColumn("c_port_code",VARCHAR2,20,false,"''", "组合代码")
				.addColumn("c_seq_code",VARCHAR2,50,true,"", "序号")
				.addColumn("c_acc_no",VARCHAR2,100,false,"''", "账号")
				.addColumn("c_acc_name",VARCHAR2,100,true,"''", "账户名称")
				.addColumn("d_t_date",DATE,true,"", "明细日期")
				.addColumn("n_debit",NUMBER,18,2,true,"", "借方发生额")
				.addColumn("n_credit",NUMBER,18,2,true,"", "贷方发生额")				
				.addColumn("c_dc_code",VARCHAR2,20,false,"''", "币种类型")
				.addColumn("c_opp_acc_no",VARCHAR2,100,true,"''", "对方账号")
				.addColumn("c_opp_acc_name",VARCHAR2,200,true,"''", "对方账户名称")
				.addColumn("c_dc_type",VARCHAR2,2,false,"''", "借贷方向：0借1贷")
				.addColumn("c_summary",VARCHAR2,200,true,"", "摘要")
				.addColumn("c_note",VARCHAR2,2000,true,"", "附言")
				.addColumn("c_usage",VARCHAR2,500,true,"", "用途")
				.addColumn("n_balance",NUMBER,18,2,true,"", "余额")
				.addColumn("n_balance_aval",NUMBER,18,2,true,"", "可用余额")
				.addColumn("n_check_state",NUMBER,3,0,true,"", "审核状态")	
				.addColumn("c_update_by",VARCHAR2,20,true,"", "更新人")
				.addColumn("c_update_time",VARCHAR2,20,true,"", "更新时间")
				.addColumn("c_check_by",VARCHAR2,20,true,"", "审核人")
				.addColumn("c_check_time",VARCHAR2,20,true,"", "审核时间")
				.addColumn("c_unique_code",VARCHAR2,500,true,"", "唯一编码")
				.addColumn("c_data_type",VARCHAR2,20,true,"", "数据类型")
				.addColumn("d_t_time",VARCHAR2,10,true,"", "划款时间")
				.addColumn("c_data_if",VARCHAR2,50,true,"", "数据来源")
				.addColumn("c_iden_temp",VARCHAR2,50,true,"", "临时id")
				.addColumn("c_check_desc",VARCHAR2,500,true,"", "核对备注")
				.addColumn("c_iden_rela_ckdq",VARCHAR2,50,true,"", "组合代码")
				.addColumn("c_iden_rela",VARCHAR2,50,true,"", "关联id")
				.addColumn("c_org_code",VARCHAR2,100,true,"", "机构代码")
				.build(REQUEST, "86215", "回收账户明细查询","developer.d@vendor.example","2020-04-10");
	}

	/*
	构建表 T_D_OD_QS_CM_MGR清算户付款指令表
	 */
	private void buildT_D_OD_QS_CM_MGR() throws Exception {
		// N_ADJUST is NUMBER(3,0), so the adjustment day count must be a whole number from -999 to
		// 999.
		tableBuilder.createTable("T_D_OD_QS_CM_MGR", "清算户付款指令表").setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE",VARCHAR2,20,true,"", "组合代码")
				.addColumn("D_ORD",DATE,true,"", "指令日期")
				.addColumn("N_ORD_MONEY",NUMBER,18,2,true,"", "指令金额")
				.addColumn("C_OPEN_ADDR",VARCHAR2,100,true,"", "收款行")
				.addColumn("C_OPEN_ACC_NO",VARCHAR2,100,true,"", "收款账号")
				.addColumn("C_OPEN_ACC_NAME",VARCHAR2,100,true,"", "收款账户名称")
				.addColumn("C_OPEN_ADDR_I",VARCHAR2,100,true,"", "付款行")

				.addColumn("C_OPEN_ACC_NO_I",VARCHAR2,100,true,"", "付款账号")
				.addColumn("C_OPEN_ACC_NAME_I",VARCHAR2,100,true,"", "付款账户名称")
				.addColumn("C_PAY_TYPE",VARCHAR2,20,true,"", "款项类型")
				.addColumn("C_CREATE_TIME",VARCHAR2,20,true,"", "创建时间")
				.addColumn("C_UPDATE_BY",VARCHAR2,20,true,"", "更新人")
				.addColumn("C_FID",VARCHAR2,50,true,"", "id")
				.addColumn("C_FAUXINUM",VARCHAR2,50,true,"", "编号")
				.addColumn("C_OPEN_BANKADDR",VARCHAR2,100,true,"", "收款行地址")
                .addColumn("C_PUBLIC_PRIVATE_STATE",VARCHAR2,20,true,"", "对公对私标识")
				.addColumn("C_PATH",VARCHAR2,200,true,"", "路径信息")
				.addColumn("N_ADJUST",NUMBER,3,0,true,"", "调整天数")
				.addColumn("C_HDAY_CODE",VARCHAR2,20,true,"", "节假日代码")
				.addColumn("C_CFG_CODE",VARCHAR2,20,true,"", "接口代码")
				.addColumn("C_PATH_TYPE",VARCHAR2,20,true,"", "路径类型")
				.addColumn("C_USER",VARCHAR2,20,true,"", "用户")
				.addColumn("D_DATE",DATE,true,"", "导入日期")
				.build(REQUEST, "31962", "从清算4.0取清算户付款指令","developer.a@vendor.example","2016-12-22");
	}


	/**
	 * 构建表 T_C_CP_MEMO用途及备注，及其增量脚本
	 * */
	private void buildT_C_CP_MEMO() throws Exception {

		// The NOT NULL text columns default to a single space, and N_CHECK_STATE defaults to 0, so
		// inserts that leave them out still supply a value.
		tableBuilder.createTable("T_C_CP_MEMO", "用途及备注")
			.setModuleCode("usenoteMgr")
			.addColumn("C_IDEN",VARCHAR2,30,false,"", "自动id")
			.addColumn("C_DV_TYPE",VARCHAR2,20,false,"' '","格式类型 YT-用途 BZ-备注")
			.addColumn("C_CENTENT",VARCHAR2,1000,false,"' '", "格式内容")
			.addColumn("N_CHECK_STATE",NUMBER,3,0,false,"0", "审核状态")
			.addColumn("C_UPDATE_BY",VARCHAR2,20,false,"' '", "更新人")
			.addColumn("C_UPDATE_TIME",VARCHAR2,20,false,"' '", "更新时间")
			.addColumn("C_CHECK_BY",VARCHAR2,20,true,"", "审核人")
			.addColumn("C_CHECK_TIME",VARCHAR2,20,true,"", "审核时间")
			.addColumn("C_PAY_TYPE",VARCHAR2,20,true,"", "款项类型")
			.addColumn("C_BANK",VARCHAR2,120,true,"", "托管行")
			.build(REQUEST, "00001", "","developer.e@vendor.example","2018-01-29");

        colBuilder.alterTable("T_C_CP_MEMO")
                .addColumn("C_ORG_CODE",VARCHAR2,20,true,"", "托管行")
                .build(REQUEST, "51938", "STORY #51938 示例客户-支付平台-合并需求 - 用途及备注管理可以设置到托管行上【紧急】","developer.c@vendor.example","2018-01-29");

        // C_PORT_CODE is added here and C_DAT_CODE in the next step. The unique index at the end
        // refers to both, so these additions must stay ahead of it.
        colBuilder.alterTable("T_C_CP_MEMO")
                .addColumn("C_PORT_CODE",VARCHAR2,30,true,"", "产品组合")
        		.build(UpdateType.BUG, "211983", "BUG #211983 生成划款指令提示函数失效","developer.f@vendor.example","2018-07-23");

		colBuilder.alterTable("T_C_CP_MEMO")
				.addColumn("C_DAT_CODE",VARCHAR2,20,true,"", "资产类型")
				.build(REQUEST, "55554", "在维护用途备注的时候，希望可以按照组合或者资产类别设置用途备注","developer.f@vendor.example","2018-07-23");

		// This widens C_CENTENT from 1000 to 2000 characters and repeats the flag and default of
		// the original definition. Only the length changes.
		colBuilder.alterTable("T_C_CP_MEMO")
				.modifyColumn("C_CENTENT",VARCHAR2,2000,false,"' '")
				.build(UpdateType.BUG, "982", "派工单 #982 【DEVOPS】支付_V1.300.7.0_业务流程_自动化测试(31)分析，用途备注取值规范","developer.g@vendor.example","2019-09-06");

        // No two rows may share the same combination of type, payment type, bank, portfolio and
        // asset type. The index must come last because two of its columns are added by the alter
        // steps above.
        idxBuilder.createUniqueIndex("IDX_C_CP_MEMO_1")
                .onTable("T_C_CP_MEMO")
                .setColumns("C_DV_TYPE, C_PAY_TYPE,C_BANK,C_PORT_CODE, C_DAT_CODE")
                .build(REQUEST, "51938", "STORY #51938 示例客户-支付平台-合并需求 - 用途及备注管理可以设置到托管行上【紧急】","developer.c@vendor.example","2018-01-30");

	}

    /**
     * 货币基金日历表
     **/
    private void buildT_R_FUNDTRADE() throws Exception {

        // C_IDEN carries the primary key, so it is declared with the same flag as the other NOT
        // NULL columns. D_TRADE's default is SQL text that the database evaluates, giving a fixed
        // placeholder date. NUMBER(18,4) allows 14 integer digits and 4 decimals.
        tableBuilder.createTable("T_R_FUNDTRADE", "货币基金日历表")
                .setModuleCode("MonFundcalRep")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", VARCHAR2, 30, false, "' '", "组合代码")
                .addColumn("C_SEC_CODE", VARCHAR2, 30, false, "' '", "证券代码")
                .addColumn("C_SEC_NAME", VARCHAR2, 50, false, "' '", "证券名称")
                .addColumn("C_SEC_MKT_CODE", VARCHAR2, 20, false, "' '", "证券上市代码")
                .addColumn("C_DV_TYPE", VARCHAR2, 20, false, "' '", "数据类型：交易、库存")
                .addColumn("C_DV_BUSI", VARCHAR2, 30, false, "' '", "业务类型业务类型:DJPX_FHPX,CWSS_RGQR、CWSS_SGQR")
                .addColumn("D_TRADE", DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "库存日期")
                .addColumn("N_ORIG_MONEY", NUMBER, 18,4, false, "0", "原币金额")
                .addColumn("N_PORT_MONEY", NUMBER, 18,4, false, "0", "本币金额")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("N_CHECK_STATE", NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_TD_TYPE", VARCHAR2, 20, true, "", "交易类型")
                .addPrimaryConstraint("PK_R_FUNDTRADE", "C_IDEN")
                .build(REQUEST, "000001", "货币基金日历表", "developer.a@vendor.example", "2016-12-22");
    }

	/**
	 * Declares the upgrade structures for the pay platform tables. The three builder fields start as
	 * null, and every build method uses them without a check. They must be assigned before any build
	 * method runs, or the first call throws a NullPointerException.
	 */
	// 综合参数
	private void buildT_S_UNIFYPAY_PARAMS() throws Exception {
		// 综合参数表定义
		tableBuilder.createTable("T_S_UNIFYPAY_PARAMS", "支付平台综合参数表")
					.setModuleCode("unifyPayParams_ufp")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
					.addColumn("C_PARAMS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数代码")
					.addColumn("C_PARAMS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数名称")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
					.addColumn("C_PARAMS_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "参数值")
					.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "备注")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
					.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
					.addPrimaryConstraint("PK_S_UNIFYPAY_PARAMS", "C_IDEN")
					.createUniqueIndex("IDX_S_UNIFYPAY_PARAMS_CODE", "C_PARAMS_CODE")
					.createUniqueIndex("IDX_S_UNIFYPAY_PARAMS_NAME", "C_PARAMS_NAME")
					.build(UpdateType.REQUEST, "34785", "客户甲-附件与流水、指令自动匹配", "dev01@company.example", "2016-12-22");
		// This alters the table created just above, so it must run after createTable. The default
		// is written as SQL text, so a string default needs its own single quotes, as in
		// 'UNIFY_PUBLIC'. The column is nullable.
		colBuilder.alterTable("T_S_UNIFYPAY_PARAMS")
					.addColumn("C_PARAMS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "'UNIFY_PUBLIC'", "参数类型")
					.build(UpdateType.REQUEST, "55848", "STORY #55848 客户乙-支持通过组合关联参数控制当日生成T+1日TA扎差款指令 ", "dev02@company.example", "2018-07-03");
		// C_FUN_CODE is added as a nullable column, so rows that already exist need no value for
		// it. It only groups parameters. It is not part of either unique index, so codes and names
		// must still be unique across all groups.
		colBuilder.alterTable("T_S_UNIFYPAY_PARAMS")
					.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "", "参数类别")
					.build(UpdateType.REQUEST, "62466", "STORY #62466 【产品优化】支付平台综合参数目前已达50几个，且在不断增长。用户查看以及维护不方便，希望可以简单分下类，方便后续维护。 ", 
							"dev03@company.example", "2018-11-06");
		
	}
	
	// 同步锁控制
	private void buildT_S_UNIFYPAY_LOCKS() throws Exception {
		// 同步锁表定义
		tableBuilder.createTable("T_S_UNIFYPAY_LOCKS", "支付平台同步锁控制表")
					.setModuleCode("unifyPayParams_ufp")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
					.addColumn("C_LOCK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数代码")
					.addColumn("C_LOCK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数名称")
					.addColumn("C_LOCK_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "参数值")
					.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
					.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "所属菜单")
					.addPrimaryConstraint("PK_S_UNIFYPAY_LOCKS", "C_IDEN")
					.createUniqueIndex("IDX_S_UNIFYPAY_LOCKS_CODE", "C_LOCK_CODE")
					.createUniqueIndex("IDX_S_UNIFYPAY_LOCKS_NAME", "C_LOCK_NAME")
					.build(UpdateType.BUG, "315931", "账户明细查询增量模式不支持集群部署，需改为数据库锁方式实现", "dev04@company.example", "2020-05-21");
	}

	
	// 综合参数关联表
	private void buildT_S_UNIFYPAY_PARAMS_RELA() throws Exception {
		// 综合参数关联表定义
		tableBuilder.createTable("T_S_UNIFYPAY_PARAMS_RELA", "支付综合参数关联表")
					.setModuleCode("UnifypayDbUp_PayBuild")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键ID")
					.addColumn("C_PARAMS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
					.addColumn("C_PARAMS_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "参数值")
					.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "'审核状态（1-审核；0-未审核；-1-删除）'")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "'修改人'")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "'修改时间'")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "'审核人'")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "'审核时间'")
					.addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "托管行")
					.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
					.addPrimaryConstraint("PK_S_UNIFYPAY_PARAMS_RELA", "C_IDEN")
					.createUniqueIndex("IDX_S_UNIFYPAY_PARAMS_RELA", "C_PARAMS_CODE, C_PORT_CODE,C_TGH_CODE,C_PAY_TYPE")
					.build(UpdateType.REQUEST, "55848", "\u2002\u00a0STORY #55848 客户乙-支持通过组合关联参数控制当日生成T+1日TA扎差款指令\u00a0 ", "dev02", "2018-06-25");
	}

	// 货币基金日历表备注信息
	private void buildT_R_FUNDTRADE_REMARK() throws Exception {
		// 货币基金日历表备注信息
		tableBuilder.createTable("T_R_FUNDTRADE_REMARK", "货币基金日历表批注")
					.setModuleCode("MonFundcalRep")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
					.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")
					.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "分红日期")
					.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "批注")
					.createUniqueIndex("IDX_R_FUNDTRADE_REMARK", "C_PORT_CODE,C_SEC_CODE,D_TRADE")
					.build(UpdateType.BUG, "133452", "货币基金日历表批注信息", "dev01@company.example", "2016-12-22");
	}
	
	// 清算指令导入
	private void buildT_D_OD_CLEAR_HKZL_MGR() throws Exception {
		// 清算指令导入表
		tableBuilder.createTable("T_D_OD_CLEAR_HKZL_MGR", "清算指令数据表")
					.setModuleCode("Impconfig")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
					.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额")
					.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行")
					.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账户")
					.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款账户名称")
					.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款行")
					.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账号")
					.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "付款账户名称")
					.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
					.addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款行地址")
					.addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公对私标识")
					.addColumn("C_SAMECITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同城异地标识")
					.addColumn("C_SAMEBANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同行跨行标识")
					.addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款行联行号")
					.addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款行联行号")
					.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "划款用途")
					.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
					.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
					.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
					.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
					.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
					.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
					.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
					.build(UpdateType.REQUEST, "32025", "清算指令支持通过EXCEL模板导入", "dev01@company.example", "2016-12-22");
	}
	
	// 指令发送日志
	private void buildT_C_CM_MGR_LOG() throws Exception {
		// 指令发送日志表
		tableBuilder.createTable("T_C_CM_MGR_LOG", "指令发送日志")
					.setModuleCode("zhzlMgr")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
					.addColumn("C_ORD_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "指令id")
					.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "时间戳")
					.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "返回结果 0-成功 1-失败")
					.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "返回备注")
					.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "深证通编号")
					.addColumn("C_CHECKER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
					.addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发送方式")
					.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务流水号")
					.addPrimaryConstraint("PK_C_CM_LOG", "C_IDEN")
					.build(UpdateType.REQUEST, "000001", "指令发送日志", "dev01@company.example", "2016-12-22");
		
		colBuilder.alterTable("T_C_CM_MGR_LOG")
					.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2 , 50, true , "' '", "序列号")
					.build(UpdateType.REQUEST, "000001", "DVP指令管理关联表", "dev02@company.example", "2017-08-30");
		
		// C_CREATE_TIME is NOT NULL, so it carries a SQL expression as its default. Rows inserted
		// without it get the current time as 'YYYY-MM-DD HH24:MI:SS' text. That is 19 characters
		// and fits in the 30 allowed. The fixed layout puts the date in characters 1 to 10, which
		// the second index depends on. C_STAGE and C_LOG_TYPE default to a single space, quoted as
		// a SQL literal.
		colBuilder.alterTable("T_C_CM_MGR_LOG")
					.addColumn("C_STAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "发送阶段" )
					.addColumn("C_LOG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "发送日志类型")
					.addColumn("C_MESSAGE", OraColumnTypeNoLength.CLOB, true, "", "报文")
					.addColumn("C_FILE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "文件存放路径")
					.addColumn("C_RECEIVER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "接收方")
					.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "to_char(sysdate,'YYYY-MM-DD HH24:MI:SS')", "创建时间")
					.build(UpdateType.REQUEST, "51871", "STORY #51871 【产品优化】指令的全生命周期过程记录", "dev04@company.example", "2019-02-19");
		
		// This is a plain, non-unique index on C_ORD_ID. Several log rows may share one order id.
		// It speeds up lookups of an order's log entries.
		idxBuilder.createIndex("IDX_C_CM_MGR_LOG")
					.onTable("T_C_CM_MGR_LOG")
					.setColumns("C_ORD_ID")
					.build(UpdateType.BUG, "165491", "BUG #165491 批量发送指令，系统容易卡死", "dev05@company.example", "2018-07-03");
		// This is an expression index on the first 10 characters of C_CREATE_TIME. For the
		// 'YYYY-MM-DD HH24:MI:SS' text that is the 'YYYY-MM-DD' part. Queries only use this index
		// when they filter on exactly SUBSTR(C_CREATE_TIME,1,10). It needs C_CREATE_TIME to exist,
		// so it must stay after the alter that adds that column.
		idxBuilder.createIndex("IDX_C_CM_MGR_LOG_02")
					.onTable("T_C_CM_MGR_LOG")
					.setColumns("SUBSTR(C_CREATE_TIME,1,10)")
					.build(UpdateType.BUG, "1", "添加索引，增加查询效率", "dev05@company.example", "2020-09-17");
	}

    /**
     * Holds the table definitions for the unifypay module as builder calls, each create or alter step
     * ending in its own build call.
     */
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

    /**
     * This class declares the T_C_CM_MGR table through the upgrade support builders: first its full
     * column list, key and index, then each later column change and index in sequence. It extends
     * BaseStructDesc.
     */
    /**
     * Steps run top to bottom: the create first, then each alteration in turn. Where two steps
     * touch the same column, the later one decides its final definition, so their order must be
     * kept. Any exception from a builder leaves this method at once, and the steps after it do not
     * run. Every column added after the create is nullable, apart from C_CHECKSEND_FLAG, which
     * carries a default. Oracle rejects adding a NOT NULL column without a default to a table that
     * already has rows.
     */
    private void buildT_C_CM_MGR() throws Exception {
        // Each column takes a name, a type, a length or a precision and scale, a flag, a default
        // written as SQL text, and a comment. The flag is false for C_IDEN, the primary key, and
        // for columns with defaults such as N_ORD_MONEY, so false reads as NOT NULL. String
        // defaults carry their own quotes: "' '" stores a single space, which Oracle keeps as a
        // real value, not null. The date defaults are expressions that Oracle evaluates on insert,
        // converting the timestamp to DATE. NUMBER(18,2) amounts allow 16 integer digits and 2
        // decimals, up to 9999999999999999.99. The composite index leads with C_PORT_CODE and then
        // D_ORD. A query that filters on FLOWSTATE or C_DV_ORD_TYPE without C_PORT_CODE cannot use
        // it through its leading column.
        tableBuilder.createTable("T_C_CM_MGR", "综合指令表").setModuleCode("zhzlMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "组合代码")
                .addColumn("N_ORD_NUM", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "", "传真编号")
                .addColumn("D_ORD", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "指令日期")
                .addColumn("C_ORD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令时间")
                .addColumn("D_PAY", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "付款日期")
                .addColumn("C_PAY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付款时间")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "到账日期")
                .addColumn("C_SETT_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间")
                .addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "0", "指令金额(本方)")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户开户行")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户账号")
                .addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "对方账户类型")
                .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户开户行址")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户账号")
                .addColumn("C_ACCOUNT_TYPE_I", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "本方账户类型")
                .addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "支付系统号")
                .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "用途")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "备注")
                .addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令类型")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
                .addColumn("C_DV_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发送状态")
                .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "经办人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "经办时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账户名称")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户名称")
                .addColumn("N_OUT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "本方金额（废弃）")
                .addColumn("N_IN_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "对方金额（废弃）")
                .addColumn("C_RATE_EXPR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "汇率")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对方币种")
                .addColumn("C_DC_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "本方币种")
                .addColumn("C_REVIEW_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核人")
                .addColumn("C_REVIEW_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核时间")
                .addColumn("C_URG_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'COMMON' ", "紧急程度")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("C_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件")
                .addColumn("C_ORG_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "指令状态")
                .addColumn("C_IDEN_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主指令id")
                .addColumn("C_BACK_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "作废原因")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送方式")
                .addColumn("FLOWSTATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程状态")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "报文类型")
                .addColumn("C_REPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "报表类型")
                .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "结束日期")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "深证通SERIAL_NO")
                .addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间戳")
                .addColumn("C_OUT_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "出款账户名称")
                .addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方电子联行号")
                .addColumn("C_PYMT_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "付款方开户行BIC CODE")
                .addColumn("C_IN_DEPT_ACCT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账户名称")
                .addColumn("C_IN_ACNT_BANK_PSN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账户开户行支付系统号")
                .addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账户开户行联行号")
                .addColumn("C_RECV_PARTY_DEPBNK_BIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "入款方开户行BIC CODE")
                .addColumn("C_VOUCHER_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "附言")
                .addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "深证通编号")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行间成交编号")
                .addColumn("C_DEPOSI_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款起息日")
                .addColumn("C_DEPOSI_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款到期日")
                .addColumn("C_DEPOSI_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限")
                .addColumn("C_RATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "利率类型")
                .addColumn("C_DEPOSI_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存单编号")
                .addColumn("C_DEPOSI_LIMIT_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款期限")
                .addColumn("C_DEPOSI_LIMIT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "存款天数")
                .addColumn("C_INTEREST_RATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "当期利率")
                .addColumn("C_LIST_PLC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 19, true, "", "申购证券上市地点")
                .addColumn("C_TXN_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交易日期")
                .addColumn("C_DLV_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "交割日期")
                .addColumn("C_DLV_TP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交割类型")
                .addColumn("C_GRP_TXN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组交易编号")
                .addColumn("C_FRGNEXG_TXN_DEPT_NM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "外汇交易部门名称")
                .addColumn("C_TRGT_CCYCD", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "目标币种")
                .addColumn("C_VAL_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "起息日")
                .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
                .addColumn("C_PYMT_USE_DSC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "付款用途")
                .addColumn("C_PY_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "支付日期")
                .addColumn("C_TOACCT_TM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "到账时间")
                .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用区间起始日期")
                .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "", "费用区间结束日期")
                .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 240, true, "", "席位代码")
                .addColumn("C_IN_ACNT_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "入款账户开户地")
                .addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "证券上市代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "证券名称")
                .addColumn("C_DEP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "存款名称")
                .addColumn("N_SEND_TIMES", OraColumnTypeNeedPrecision.NUMBER, 10, 0, true, "", "发送次数")
                .addColumn("C_PYMTPRT_PY_STM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款方支付系统号")
                .addColumn("C_HKZL_FAXFILE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "发送指令存放路径")
                .addColumn("C_IDEN_LINK", OraColumnTypeNoLength.CLOB, true, "", "关联业务数据id")
                .addColumn("C_DVP_CONSTRACTNO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "DVP业务成交单编号")
                .addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "收款方开户行地址")
                .addColumn("C_OPEN_BANKADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "付款方开户行地址")
                .addColumn("C_PUBLIC_PRIVATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对公对私标识")
                .addColumn("C_SAMEBANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同行、跨行")
                .addColumn("C_SAMECITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同城、异地")
                .addColumn("N_ORD_MONEY_I", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "指令金额（对方）")
                .addColumn("C_FAX_NO_BANK_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "手工传真号码")
                .addColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "手工邮箱地址")
                .addColumn("C_BACK_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令作废用户")
                .addColumn("C_FAXFILE_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'FAX_UNSEND'", "附件发送状态")
                .addColumn("C_ACC_NO_I_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付款账户SWIFT")
                .addColumn("C_ACC_NO_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款方账户SWIFT")
                .addColumn("C_TRAN_ACC_SWIFT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行SWIFT")
                .addColumn("C_TRAN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行名称")
                .addColumn("C_TRAN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中转行账户")
                .addPrimaryConstraint("PK_C_CM_MGR", "C_IDEN")
                .createIndex("IDX_C_CM_MGR", "C_PORT_CODE, D_ORD, C_DV_ORD_TYPE, FLOWSTATE")

                .build(UpdateType.REQUEST, "000001", "综合指令表", "dev01@vendor.example", "2016-12-22");


        // NUMBER(18,4) keeps 4 decimal places and leaves 14 integer digits, e.g.
        // 12345678901234.5678. A fifth decimal is rounded away.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("N_EXG_RATE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "")
                .build(UpdateType.BUG, "124537", "第三方指令制作报错，修改汇率字段精度", "dev01@vendor.example", "2016-12-22");
        // Both columns are nullable with no default, which lets Oracle add them to a table that
        // already holds rows. Existing rows get null in them.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PHONE_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "电话")
                .addColumn("C_ASSIST_NAME_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "托管联系人")
                .build(UpdateType.REQUEST, "35693", "客户A-传真设置支持设置默认发送优先级，传真号码可为空", "dev01@vendor.example", "2016-12-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
                .addColumn("C_DESC_CTRL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "扩展备注")
                .build(UpdateType.REQUEST, "35693", "STORY #38148 客户B-待发送界面的深证通发送第二次时需要提示校验功能", "dev01@vendor.example", "2016-12-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_table_link", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原业务数据表名")
                .build(UpdateType.REQUEST, "40689", "STORY #40689 增加场外业务交收情况浏览表", "dev02@vendor.example", "2017--7-04");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东交易账号")
                .build(UpdateType.REQUEST, "40689", "STORY #42791 客户A-中行电子指令如果组合存在多个证券账户需发送证券账户 综合指令表中添加渠道code", "dev03@vendor.example", "2017-8-26");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_DV_SEND_WAY_ZL_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "优先发送方式")
                .addColumn("C_DV_SEND_WAY_ATTACH_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附件优先发送")
                .build(UpdateType.REQUEST, "172900", "BUG #172900 【Trunk21.5.1.1】合并脚本到数据库升级组件", "dev04@vendor.example", "2017-09-13");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CLEAR_APPROVE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否进行清算审批")
                .build(UpdateType.REQUEST, "45930", "【导入指令接口修改，增加清算审批控制", "dev05@vendor.example", "2017-10-12");
        // The three pre-review columns are 20 wide, matching C_CHECK_BY and C_REVIEW_BY. A value
        // that fits those columns fits these as well.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PREREVIEWONE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .addColumn("C_PREREVIEWTWO_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .addColumn("C_PREREVIEWTHREE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预复核人")
                .build(UpdateType.REQUEST, "45254", "TORY #45254 综合指令审批流程增加", "dev06@vendor.example", "2017-10-18");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_VALIDATE_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "指令校验状态")
                .build(UpdateType.REQUEST, "47518", "STORY #47518 划款指令审核时增加校验功能", "dev07@vendor.example", "2017-11-15");

        // C_RSG is 4000 wide, the largest VARCHAR2 under the standard string size. Feedback text
        // longer than that makes the insert or update fail unless it is cut first.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "发送反馈信息")
                .build(UpdateType.REQUEST, "47518", "STORY #44802 指令平台清算指令优化需求 ", "dev08@vendor.example", "2017-11-22");
        // C_PROVINCE and C_CITY share one number and description, but each goes through its own
        // build call. Each call carries one column.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PROVINCE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "省份")
                .build(UpdateType.REQUEST, "47518", "BUG #180971 在清算指令管理界面新增指令保存时报错 ", "dev08@vendor.example", "2017-11-22");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CITY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "城市")
                .build(UpdateType.REQUEST, "47518", "BUG #180971 在清算指令管理界面新增指令保存时报错 ", "dev08@vendor.example", "2017-11-22");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_THIRDSYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "第三方系统数据ID")
                .build(UpdateType.REQUEST, "50319", "STORY #50319 增加新视图取托管行对指令的处理状态和OA推送的数据编号", "dev09@vendor.example", "2017-12-13");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SJ_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据编号")
                .build(UpdateType.BUG, "185142", "BUG #185142 【客户C】发送深圳通时，深圳通发送列表中指令金额、指令序号字段无取值，指令编号取值一致 ", "dev10@vendor.example", "2017-12-27");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收到时间")
                .build(UpdateType.REQUEST, "50055", "STORY #50055 【客户D】综合指令管理界面增加多一列“收到时间”", "dev10@vendor.example", "2018-01-30");
        // C_COPY_TAB defaults to a single space. Rows inserted without a value therefore hold ' '
        // rather than null, and a filter that tests it for null will not find them.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_COPY_TAB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "复制标识")
                .build(UpdateType.REQUEST, "47355", "STORY #47355\u00a0综合指令要区分复制指令和手动制作指令", "dev10@vendor.example", "2018-01-30");
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ZZS_MX", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "增值税明细扩展字段")
                .build(UpdateType.REQUEST, "52589", "STORY #52589 增值税支付方案调整 ", "dev11@vendor.example", "2018-02-08");

        // This narrows C_ASSIST_NAME_TEMP from the 200 it was added with to 100. Oracle refuses
        // the change if any stored value is longer than 100 characters.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("c_assist_name_temp", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .build(UpdateType.BUG, "", "托管联系人", "dev04@vendor.example", "2018-02-05");
        // This sets C_MAIL_NO_BANK to 200, its width from the create step. A later step widens it
        // to 500, so this one must stay before that one, or the column ends at 200.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "")
                .build(UpdateType.BUG, "", "发件人邮箱", "dev05@vendor.example", "2018-03-01");
        // Both widths equal those in the create step, so on a table built by this method these
        // lines change nothing. They only take effect where the columns exist narrower. C_SEC_NAME
        // at 4000 is the VARCHAR2 ceiling under Oracle's standard string size.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .modifyColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "")
                .build(UpdateType.BUG, "194177", "固收指令制作，勾选多条不续做的数据，批量制作指令，指令制作异常 ", "dev11@vendor.example", "2018-03-11");
        // This index shares the leading C_PORT_CODE and D_ORD with IDX_C_CM_MGR but drops
        // C_DV_ORD_TYPE, so FLOWSTATE is its third column. A filter on port, date and flow state
        // can then match all three indexed columns in sequence.
        idxBuilder.createIndex("IDX_C_CM_MGR_01")
                .onTable("T_C_CM_MGR")
                .setColumns("C_PORT_CODE,D_ORD,FLOWSTATE")
                .build(UpdateType.BUG, "160559", "客户A-综合指令界面点查询后，界面出现短暂无响应", "dev09@vendor.example", "2017-05-07");
        // NUMBER(30,15) gives N_TD_PRICE 15 integer and 15 decimal digits. For example,
        // 1.1234567890123456 is stored rounded to 1.123456789012346. N_TD_AMOUNT uses the same
        // 18,2 shape as the money columns.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "中签价格")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "中签数量")
                .build(UpdateType.REQUEST, "53600", "STORY #53600 【紧急】【客户E】新增字段股东代码、证券数量", "dev12@vendor.example", "2018-03-09");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PROVINCE_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方省份")
                .addColumn("C_CITY_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方城市")
                .addColumn("C_CFTTRADENO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "财付通交易序号")
                .build(UpdateType.REQUEST, "52878", "客户F对接金证新增银企指令划款指令发送接口", "dev12@vendor.example", "2018-03-22");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CONTRACT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "合同编号")
                .addColumn("C_CONTRACT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "合同编号")
                .build(UpdateType.REQUEST, "54366", "webservice指令接口增加合同名称、合同编号字段", "dev10@vendor.example", "2018-04-25");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_ACC_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收方账户来源")
                .build(UpdateType.REQUEST, "51183", "STORY51183【支付平台】收款方账号可手工输入需求", "dev13@vendor.example", "2018-04-28");


        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_mgr_state_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令状态查询时间")
                .build(UpdateType.REQUEST, "51435", "STORY #51435 综合指令里新增一个字段，显示“划款指令状态查询的最新时间”", "dev10@vendor.example", "2018-05-02");

        // C_OPEN_PROVINCE, C_OPEN_CITY and the steps that follow share one number and description,
        // yet each column has its own build call. These columns are 50 wide, narrower than
        // C_PROVINCE and C_CITY at 200.
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_PROVINCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "省份")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");


        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_OPEN_CITY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "城市")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_payment_desc", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件说明")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_model", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "支付模式")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("c_channel", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "支付渠道")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-07");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_PAY_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "付款序号")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "退回人")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "退回原因")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_RETURN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "退回时间")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ISWRONG", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "校验标识")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "DEV15@vendor.example", "2018-05-09");

        //STORY #54764 综合指令管理
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_APPLY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "C_APPLY_CODE")
                .build(UpdateType.REQUEST, "54764", "STORY #54764 【客户G】综合指令管理", "dev14@vendor.example", "2018-05-09");

        //BUG #202305 指令校验不通过，list校验标识字段为空且指令可以经办确认通过
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_APPLY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "C_APPLY_CODE")
                .build(UpdateType.BUG, "202305", " BUG #202305 指令校验不通过，list校验标识字段为空且指令可以经办确认通过", "dev14@vendor.example", "2018-06-25");

        // This is the last change to C_MAIL_NO_BANK, so its final width is 500. Widening a
        // VARCHAR2 never loses stored data.
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_MAIL_NO_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "")
                .build(UpdateType.BUG, "198874", "BUG #198874::【客户C】--综合指令管理，收件策略邮箱过多，保存提示成功，实际后台报错", "dev06@vendor.example", "2018-07-03");

        //STORY 综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SENDER_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送人")
                .build(UpdateType.REQUEST, "57590", "【客户D】综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间", "dev16@vendor.example", "2018-08-17");

        //STORY #55212 支付平台深圳通发送农行佣金指令时支持多个席位合并一条指令发送的模式
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_MONEY_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "佣金金额")
                .addColumn("C_USAGE_YFYJ", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "佣金用途")
                .build(UpdateType.REQUEST, "55212", "客户H-支付平台深圳通发送农行佣金指令时支持多个席位合并一条指令发送的模式 ", "dev11@vendor.example", "2018-05-04");

        //BUG #210055 CMS对接BDS界面点击之后存在一些界面优化以及调整； c_iden_sub字段放大30 - 60
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_IDEN_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "")
                .build(UpdateType.BUG, "210055", "BUG #210055 【客户G】CMS对接BDS界面点击之后存在一些界面优化以及调整；", "dev17@vendor.example", "2018-07-23");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ASSIST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真唯一编号")
                .build(UpdateType.REQUEST, "56338 ", "客户H-支付平台-附件管理导入成交单后附件信息中需要带出组合对应的邮箱账号", "dev04@vendor.example", "2018-05-27");

        //STORY 综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SENDER_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送人")
                .build(UpdateType.REQUEST, "57590", "【客户D】综合指令管理界面代发送指令添加一个发送状态和指令发送添加发送时间", "dev16@vendor.example", "2018-08-17");


        // REQUEST #60670 投资业务指令管理指令
        idxBuilder.createIndex("IDX_C_CM_MGR_02")
                .onTable("T_C_CM_MGR")
                .setColumns("C_DATA_IDF")
                .build(UpdateType.REQUEST, "60670", "投资业务指令管理指令", "dev15@vendor.example", "2017-05-07");


        //STORY #57904 新增划款指令支付结果管理报表
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "核对备注")
                .build(UpdateType.REQUEST, "57904", "STORY #57904 【客户I】新增划款指令支付结果管理报表 ", "dev04@vendor.example", "2018-07-30");

        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_ATT_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用印附件")
                .addColumn("C_PRINTED_ATT_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附件地址")
                .addColumn("C_YFQFJID", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用印附件地址")
                .build(UpdateType.REQUEST, "63433", "STORY #63433 【客户G】BDS对接支付平台出指令时附件上传下载接口变更（新增字段）", "dev17@vendor.example", "2018-11-2");

        //BUG #232085 固收业务指令制作后再重新导入固收的交易数据后，固收业务会变成未制作，且重复制作指令会重复产生相同的固收业务的流水记录
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .build(UpdateType.BUG, "232085", "BUG #232085 【客户A】固收业务指令制作后再重新导入固收的交易数据后，固收业务会变成未制作，且重复制作指令会重复产生相同的固收业务的流水记录", "DEV10@vendor.example", "2019-01-30");

        //BUG #247954 【插件式】分销代码与证券代码不一致时，不能匹配模板生成指令
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("C_FX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "247954", "BUG #247954 【插件式】分销代码与证券代码不一致时，不能匹配模板生成指令", "dev18@vendor.example", "2019-03-12");
        //BUG #223960 webservice接口推送定存指令后台报错，推送非标指令数据库和界面上查询不到数据
        colBuilder.alterTable("T_C_CM_MGR")
                .modifyColumn("N_ORD_NUM", OraColunmnTypeOnlyLength.NUMBER, 12, true, "")
                .build(UpdateType.BUG, "223960", "【21.6客户M】webservice接口推送定存指令后台报错，推送非标指令数据库和界面上查询不到数据", "dev14@vendor.example", "\t2018-10-24");

        // STORY #73159 缺少招商银行9903证转银指令接口
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_SEC_COM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "0", "证券公司编码")
                .build(UpdateType.REQUEST, "73159", "STORY73159客户J----缺少招商银行9903证转银指令接口", "dev19@vendor.example", "2019-07-08");

        //STORY #60245 综合指令界面手工输入未维护的账户
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_IS_TEMP_ACC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "0", "是否为临时账户")
                .build(UpdateType.REQUEST, "60245", "STORY #60245 【客户K】综合指令界面手工输入未维护的账户 ", "dev11@vendor.example", "2018-09-21");

        //BUG #267666 【30.7（升级测试）】投资端指令管理界面缺少字段
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_BOND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码（废弃）")
                .addColumn("C_BOND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称（废弃）")
                .addColumn("C_SYS_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "付方大额支付号（废弃）")
                .addColumn("C_SPLIT_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "拆分的款项类型（废弃）")
                .build(UpdateType.BUG, "267666", "BUG #267666::【30.7（升级测试）】投资端指令管理界面缺少字段", "dev05@vendor.example", "2019-07-13");

        //REQUEST #70132 支付相关界面个性化优化
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_WHETHER_MODIFIED", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "是否已修改")
                .build(UpdateType.REQUEST, "70132", "STORY #70132 【客户L】_支付相关界面，客户L个性化优化  ", "dev04@vendor.example", "2017-11-22");

        //STORY #85277 电子对账发送电子指令时需调用支付接口校验通过才能发送
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("C_CHECKSEND_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "1", "校验结果(0:通过; 1:未通过)")
                .build(UpdateType.REQUEST, "85277", "STORY #85277 电子对账发送电子指令时需调用支付接口校验通过才能发送", "dev16@vendor.example", "2020-02-17");

        //STORY #83493 债券分销支付指令模板和银行回执信息规则优化
        colBuilder.alterTable("T_C_CM_MGR")
                .addColumn("N_PAYCONFIRM_STATE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "划款确认状态（0:未发送报文1：发送状态查询报文2：划款确认状态成功3:划款确认状态失败）")
                .build(UpdateType.REQUEST, "83493", "STORY #83493 债券分销支付指令模板和银行回执信息规则优化", "dev14@vendor.example", "2020-02-20");
    }

    /**
     * Declares the tables for the unified payment module. Each build method registers a create step
     * and then any later column changes, each tagged with its own request number.
     */
    /**
     * 指令核对表
     * @throws Exception
     */
    private void buildT_D_OD_DIFFTRADE() throws Exception{
        // C_IDEN is the only NOT NULL column and the primary key, so every row needs a distinct
        // id. NUMBER(18,4) keeps 14 integer and 4 decimal digits, for example 12345678901234.5678.
        tableBuilder.createTable("T_D_OD_DIFFTRADE","指令核对表").setModuleCode("checkZLTAData")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据类型")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, true, "","划款日期")
                .addColumn("N_SETT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "划款金额")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "证券代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据来源")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易账户/股东账号")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账号")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账户名称")
                .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方开户行")
                .addColumn("C_TRADE_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "席位代码")
                .addColumn("C_FEE_PRD_END_DT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结束日期")
                .addColumn("C_FEE_PRD_BEG_DT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "开始日期")
                .addPrimaryConstraint("PK_D_OD_DIFFTRADE","C_IDEN")
                .build(UpdateType.REQUEST, "34276", "客户甲-指令支持与外部文件核对 ","author.a@vendor.example", "2016-12-22");

        // The alterTable steps act on the table created above, so they must run after createTable
        // and keep their order; each one only adds or changes columns.
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","机构代码")
                .build(UpdateType.REQUEST,"51481","STORY #51481 客户乙-支付平台-取2.5估值表中的佣金数据与支付平台出具的指令数据进行核对","author.b@vendor.example","2018-1-29");
        // C_USAGE starts here at length 200. The block below widens it to 2000 with modifyColumn,
        // so that block must stay after this one.
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方账号")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方账户名称")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方开户行")
                .addColumn("C_PAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","对方大额支付号")
                .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","用途")
                .build(UpdateType.REQUEST,"63757","STORY #63757 【客户丙】银行间三费支付指令制作的接口改造和校验","author.c@vendor.example","2019-01-31");
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "","业务日期")
                .build(UpdateType.REQUEST,"61775","STORY #61775 【客户丙】新增管理费、管理费风险准备金、保本基金风险准备金、附加管理费、附加管理费风险准备金的外部数据核对 ","author.c@vendor.example","2019-02-01");
        // 扩大用途字段长度
        colBuilder.alterTable("T_D_OD_DIFFTRADE")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "","备注")
                .modifyColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "")
                .build(UpdateType.REQUEST,"67938","STORY #67938 银行间中债、上清所和外汇交易中心手续费流水需求与生成费用差异指令需求","author.d@vendor.example","2019-02-01");
    }
    /**
     * 指令数据批量导入表
     * @throws Exception
     */
    private void buildT_D_OD_STD_HKZL() throws Exception{
        // This table has no primary key and every column is nullable, so repeated imports can
        // store duplicate rows. N_ADJUST is NUMBER(3,0), so it takes whole days from -999 to 999.
        tableBuilder.createTable("T_D_OD_STD_HKZL","指令数据批量导入表").setModuleCode("Impconfig")
                .addColumn("C_PORT_CODE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("D_PAY", OraColumnTypeNoLength.DATE, true, "", "指令日期")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款账户名称")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收款账号")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收款行")
                .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "指令金额")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "款项类型")
                .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
                .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"", "用户")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .build(UpdateType.REQUEST,"26576", "客户丁-指令数据批量导入功能 ","author.a@vendor.example", "2016-12-22");
    }
    /**
     * 调拨业务
     * @throws Exception
     */
    private void buildT_D_AC_TRANSFER() throws Exception{
        // Defaults are passed as SQL text, so the string defaults carry their own quotes and the
        // date default is an Oracle expression. NOT NULL columns get a default so that inserts
        // which leave them out still succeed.
        tableBuilder.createTable("T_D_AC_TRANSFER", "调拨业务").setModuleCode("allocationBus")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                .addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "结算日期")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
                .addColumn("N_SETT_MONEY", OraColumnTypeNoLength.NUMBER, false, "0", "结算金额")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务流水号")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_D_AC_TRANSFER", "C_IDEN")
                .build(UpdateType.REQUEST, "27465", "客户戊-新增调拨业务模块", "author.a@vendor.example", "2016-12-22");
    }

	/**
	 * Describes the tables of this module. Each build method first creates its table, then applies
	 * later changes to it in the order they appear.
	 */
	/**
	 * 账户明细表
	 * @throws Exception 
	 */
	private void buildT_C_CP_ACCWATER() throws Exception{
		// Creation step. Every later alterTable and createIndex on this table names it, so it must
		// stay first. NUMBER(18,2) columns hold up to 16 integer digits and 2 decimals, e.g.
		// 9999999999999999.99. NUMBER(3,0) caps the check state at 999.
		tableBuilder.createTable("T_C_CP_ACCWATER","账户明细表").
		setModuleCode("zhcxMxMgr").
		//自动id
		addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id").
		//组合代码
		addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码").
		//序号
		addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "序号").
		//账号
		addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "账号").
		//账户名称
		addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "账户名称").
		//明细日期
		addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "", "明细日期").
		//借方发生额
		addColumn("N_DEBIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "借方发生额").
		//贷方发生额
		addColumn("N_CREDIT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "贷方发生额").
		//币种类型
		addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种类型").
		//对方账号
		addColumn("C_OPP_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "对方账号").
		//对方账户名称
		addColumn("C_OPP_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "对方账户名称").
		//借贷方向
		addColumn("C_DC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "' '", "借贷方向: 0借; 1代").
		//摘要
		addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "摘要").
		//附言
		addColumn("C_NOTE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "附言").
		//用途
		addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "用途").
		//余额
		addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "0", "余额").
		//可用余额
		addColumn("N_BALANCE_AVAL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用余额").
		//审核状态
		addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态").
		//更新人
		addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人").
		//更新时间
		addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间").
		//审核人
		addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人").
		//审核时间
		addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间").
		//唯一编码
		addColumn("C_UNIQUE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "唯一编码").
		addPrimaryConstraint("PK_C_CP_ACCWATER", "C_IDEN").
		// 创建索引
		createIndex("IDX_T_C_CP_ACCWATER_01", "C_PORT_CODE, D_T_DATE").
		build(UpdateType.REQUEST, "000001", "托管账户明细", "dev01@vendor.example", "2016-12-22");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//数据类型
		addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据类型").
		build(UpdateType.REQUEST, "29653", "客户甲-直销业务清算指令与银企直连框架对接发送 ", "dev01@vendor.example", "2016-12-22");
		
		// Overrides N_BALANCE as created above, where its flag was false and its default "0". From
		// here on it takes flag true and an empty default.
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//余额
		modifyColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "").
		build(UpdateType.BUG, "149409", "客户乙1082报文返回出错 ", "dev01@vendor.example", "2016-12-22");

		// Oracle folds unquoted identifiers to upper case, so this lower-case name resolves to the
		// same identifier as C_SUMMARY declared at creation with length 500.
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//摘要
		addColumn("c_summary", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "摘要").
		build(UpdateType.REQUEST, "164179", "安心保本和沪深300这两个产品报文是有返回明细数据的，但是系统界面上查询不到明细的数据"
	,"dev02@vendor.example", "2017-07-04");
		
		// Widens c_note from its creation length of 500 to 2000. Existing values still fit.
		colBuilder.alterTable("T_C_CP_ACCWATER").
		modifyColumn("c_note", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "").
		build(UpdateType.BUG, "161659", "客户丙-导入接口后，在岗位管理无法查找到此接口", "dev03@vendor.example", "2017-07-05");
		
		// This holds a time as text of at most 10 characters, not as a DATE like D_T_DATE.
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//划款时间
		addColumn("D_T_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "划款时间").
		build(UpdateType.REQUEST, "55434", "STORY #55434 【客户丁】账户查询返回信息加上银行划款时间", "dev04@vendor.example", "2018-01-03");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//数据来源
		addColumn("C_DATA_IF", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据来源").
		build(UpdateType.REQUEST, "61258", "STORY #61258\u00a0【客户丙】保证账户余额数据的完整性，系统需要在出现跑批异常的时候能够自动补齐", "dev05@vendor.example", "2018-08-28");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//指令关联ID
		addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令关联ID").
		build(UpdateType.REQUEST, "51871", "STORY #51871 【产品优化】指令的全生命周期过程记录 ", "dev05@vendor.example", "2019-02-18");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//开户机构
		addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "开户机构").
		build(UpdateType.REQUEST, "71196", "STORY #71196 划款指令流水表增加开户机构代码 ", "dev05@vendor.example", "2019-06-13");
		
		// Second index, on C_UNIQUE_CODE. That column comes from the creation step, so this must
		// run after it.
		idxBuilder.createIndex("IDX_T_C_CP_ACCWATER_2").
		setColumns("C_UNIQUE_CODE").
		onTable("T_C_CP_ACCWATER").
		build(UpdateType.BUG, "211478", "客户甲外包21.6支付平台定时调度查询账户流水性能优化", "dev06@vendor.example","2018-7-20");

		colBuilder.alterTable("T_C_CP_ACCWATER").
		//临时id
		addColumn("C_IDEN_TEMP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "临时id").
		build(UpdateType.BUG, "220623", "指令预审批界面首次打开报错，第三方指令勾选多条包括已作废的指令进行生成指令，提示错误 ", "dev07@vendor.example", "2018-08-28");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//核对备注
		addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "核对备注").
		build(UpdateType.REQUEST, "57904", "STORY #57904 【客户戊】新增划款指令支付结果管理报表 ", "dev08@vendor.example", "2018-07-30");
		
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//核对关联ID(存款到期数据使用)
		addColumn("C_IDEN_RELA_CKDQ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核对关联ID(存款到期数据使用)").
		build(UpdateType.REQUEST, "00000", "存款到期有BUG ", "dev08@vendor.example", "2019-03-29");

		colBuilder.alterTable("T_C_CP_ACCWATER").
		//对方开户信息
		addColumn("C_OPP_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对方开户信息").
		build(UpdateType.REQUEST, "73664", "STORY #73664 银行账户查询界面新增对方账户开户行信息  ", "dev09@vendor.example", "2020-04-16");
		
		// Both columns go in one build call, so they are applied as a single change.
		colBuilder.alterTable("T_C_CP_ACCWATER").
		//创建人
		addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人").
		//创建时间
		addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间").
		build(UpdateType.BUG, "333547", "BUG #333547 【300.7】账户明细流水插入时，增加首次更新时间", "dev05@vendor.example", "2020-09-10");
		
	}
	
	/**
	 * 传真号码管理
	 * @throws Exception 
	 */
	private void buildT_P_BI_FAX() throws Exception{
		// No primary key is declared for this table. Uniqueness rests only on the six-column
		// constraint below. Oracle does not check rows where all six are null, so any number of
		// such rows may exist.
		tableBuilder.createTable("T_P_BI_FAX","传真号码管理").
		setModuleCode("fax").
		//辅助代码
		addColumn("C_ASSIST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "辅助代码").
		//辅助名称
		addColumn("C_ASSIST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "辅助名称").
		//传真号码
		addColumn("C_FAX", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "传真号码").
		//传真分机号
		addColumn("C_FAX_EXT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真分机号").
		//联系电话
		addColumn("C_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "联系电话").
		//邮箱地址
		addColumn("C_MAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "邮箱地址").
		//重发次数
		addColumn("N_RECOUNT", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "重发次数").
		//重发延迟
		addColumn("N_DELAY", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "重发延迟").
		//描述
		addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "描述").
		//默认传真
		addColumn("C_DV_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'0'", "默认传真").
		//审核状态
		addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态").
		//更新人
		addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人").
		//更新时间
		addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间").
		//审核人
		addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "审核人").
		//审核时间
		addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间").
		//自动id
		addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "自动id").
		//款项类型
		addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型").
		//组合代码
		addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码").
		//联系人
		addColumn("C_CONTACT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人").
		//联系人角色
		addColumn("C_CONTACT_ROLE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人角色").
		//传真所属机构
		addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "传真所属机构").
		//传真号码的优先级
		addColumn("C_FAX_L", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真号码的优先级").
		//传真有效开始日期
		addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, false, "to_date('2000-01-01','YYYY-MM-DD')", "传真有效开始日期").
		//传真有效结束日期
		addColumn("D_END", OraColumnTypeNoLength.DATE, false, "to_date('9998-12-31','YYYY-MM-DD')", "传真有效结束日期").
		//唯一约束
		addUniqueConstraint("IDX_P_BI_FAX02", "C_CONTACT,C_CONTACT_ROLE,C_FAX,C_FAX_EXT,C_PHONE,C_MAIL").
		build(UpdateType.REQUEST, "000001", "传真号码管理", "dev01@vendor.example", "2016-12-21");
	}
	
	/**
	 * T_P_BI_FAX_RELA
	 * <br/>------------
	 * <br/>联系人设置关联表!
	 * @throws Exception 
	 */
	private void buildT_P_BI_FAX_RELA() throws Exception{
		// The unique index allows one row per combination of C_RELA_CODE, C_PORT_CODE and
		// C_PAY_TYPE. Rows with all three null are not indexed, so they are not limited.
		tableBuilder.createTable("T_P_BI_FAX_RELA","联系人设置关联表").
		setModuleCode("fax").
		//自动id
		addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id").
		//关联ID
		addColumn("C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联ID").
		//组合代码
		addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码").
		//款项类型
		addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型").
		//审核人
		addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人").
		//审核时间
		addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间").
		//修改人
		addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人").
		//修改时间
		addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间").
		//审核状态
		addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态").
		addPrimaryConstraint("PK_P_BI_FAX_RELA", "C_IDEN").
		createUniqueIndex("IDX_P_BI_FAX_RELA", "C_RELA_CODE,C_PORT_CODE,C_PAY_TYPE").
		build(UpdateType.REQUEST, "59078", "STORY #59078 【客户己】联系人列表的功能改造优化", "dev10@vendor.example", "2019-01-28");
	}

	/**
	 * Declares the tables for this area through the two builders; each table's columns and later
	 * additions live in one build method.
	 */
	/**
	 * The createTable comes first and the two alterTable blocks follow, so the table already
	 * exists when their columns are added.
	 */
	private void buildT_D_OD_UNSTD_TRADE() throws Exception {
		// JXLL is NUMBER(30,15): 15 digits before the point and 15 after. The 18,4 amounts hold up
		// to 14 integer digits, e.g. 99999999999999.9999. C_FILES at 4000 sits at the usual Oracle
		// VARCHAR2 limit, so it cannot be widened and stay VARCHAR2.
		tableBuilder.createTable("T_D_OD_UNSTD_TRADE", "定向非标接口")
			.setModuleCode("Impconfig")
			.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易品种")
			.addColumn("PZMX", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "明细品种")
			.addColumn("ZHBM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "组合编码")
			.addColumn("FZBM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "分组编码")
			.addColumn("BZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "币种")
			.addColumn("YWBH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "业务编号")
			.addColumn("JYSC", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易市场")
			.addColumn("TZFL", OraColunmnTypeOnlyLength.VARCHAR2,1,true, "", "投资分类")
			.addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "成交编号")
			.addColumn("SYQMC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "收益权名称")
			.addColumn("JXLL", OraColumnTypeNeedPrecision.NUMBER,30,15,true, "", "计息利率（%）")
			.addColumn("JYLB", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易类别")
			.addColumn("YWRQ", OraColumnTypeNoLength.DATE,true, "", "业务日期")
			.addColumn("DQRQ", OraColumnTypeNoLength.DATE,true, "", "到期日期")
			.addColumn("JXKSRQ", OraColumnTypeNoLength.DATE,true, "", "计息开始日期")
			.addColumn("TZJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "投资金额")
			.addColumn("CJSL", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "成交数量")
			.addColumn("SY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "收益")
			.addColumn("JYFY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "交易费用")
			.addColumn("SFMRJX", OraColunmnTypeOnlyLength.VARCHAR2,2,true, "", "是否每日计提利息")
			.addColumn("FXPL", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "付息频率")
			.addColumn("JXGS", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "计息公式")
			.addColumn("YHCKKM", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "银行存款科目")
			.addColumn("FL", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "费率(%)")
			.addColumn("JFPL", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "计费频率")
			.addColumn("JFJZR", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "计费基准日")
			.addColumn("FLNTS", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "费率年天数")
			.addColumn("RKZH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号")
			.addColumn("RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "入款账号名称")
			.addColumn("RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "入款账号开户行")
			.addColumn("RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号开户行联行号")
			.addColumn("ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "指令流水号")
			.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "划款用途")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "备注")
			.addColumn("DOCUMENTID", OraColunmnTypeOnlyLength.VARCHAR2,2000,true, "", "附件id")
			.addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2,4000,true, "", "附件名称")
			.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "节假日")
			.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER,3,0,true, "", "调整天数")
			.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "数据源")
			.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "导入用户")
			.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "路径类型")
			.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "导入路径")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE,true, "", "导入日期")
			.addColumn("JSRQ", OraColumnTypeNoLength.DATE,true, "", "结算日期")
			.addColumn("LLLX", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "利率类型")
			.addColumn("DZSF", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "算法")
			.addColumn("GDSY", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "固定收益")
			.addColumn("FDBL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZDLL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZGLL", OraColumnTypeNeedPrecision.NUMBER,15,8,true, "0", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("LLPZ", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("JXJSRQ", OraColumnTypeNoLength.DATE,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("FXZQMS", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("FXZQSZ", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "","北辰自研需求，开发已离职，字段意思不明")
			.addColumn("ZCYT", OraColunmnTypeOnlyLength.VARCHAR2,10,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("HKRQ", OraColumnTypeNoLength.DATE,true, "", "划款日期")
			.addColumn("HKJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "0", "划款金额")
			.addColumn("USAGE", OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "划款用途")
			.addColumn("D_SCRQ", OraColumnTypeNoLength.DATE,true, "", "北辰自研需求，开发已离职，字段意思不明")
			.addColumn("RKZHDEZFH", OraColunmnTypeOnlyLength.VARCHAR2,50,true, "", "入款账号开户行大额支付号")
			.build(UpdateType.REQUEST, "24994","北辰证券-定向非标接口 ", "author1@company.example", "2016-12-21");

		// These four columns get their own alterTable and build call rather than being added to
		// the createTable list, and this block is recorded as a BUG update.
		colBuilder.alterTable("T_D_OD_UNSTD_TRADE")
			.addColumn("SFBB", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "交易凭证")
			.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "税金金额")
			.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "抵扣金额")
			.addColumn("ZSLX", OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "征税类型")
			.build(UpdateType.BUG, "181925","通过接口工具进行非标指令生成报字段无效", "author2@company.example", "2017-11-28");

		// The tax amounts default to the unquoted literal 0, unlike text defaults, which carry
		// their SQL quotes inside the string.
		colBuilder.alterTable("T_D_OD_UNSTD_TRADE")
				.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "应交税利息")
				.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "不交税利息")
				.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "城建附加税金额")
				.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "教育附加税金额")
				.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "地方教育附加税金额")
				.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "堤围防护附加税金额")
				.addColumn("YWDH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务单号")
				.build(UpdateType.REQUEST, "49629","需求 43303非标产品增值税改造_变更需求", "author2@company.example", "2017-12-20");
	}


	/**
	 * Creates the table for links between a payment instruction and related values.
	 */
	private void buildT_C_CM_MGR_REAL() throws Exception {
		// The "' '" defaults are SQL literals including the quotes, so a NOT NULL text column left
		// out of an insert gets one space. The unique index allows at most one row per C_IDEN_REAL
		// and C_DV_REAL_TYPE pair, and a duplicate pair is rejected. Its column list is one
		// comma-separated string with no spaces.
		tableBuilder.createTable("T_C_CM_MGR_REAL", "划款指令关联信息")
			.setModuleCode("zhzlMgr")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "自动id")
			.addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "' '", "划款指令ID")
			.addColumn("C_DV_REAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "' '", "关联类型")
			.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false , "' '", "关联值")
			.addColumn("C_DV_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "'UNSEND'", "基金公司发送状态")
			.addPrimaryConstraint("PK_C_CM_MGR_REAL", "C_IDEN")
			.createUniqueIndex("IDX_C_CM_MGR_REAL", "C_IDEN_REAL,C_DV_REAL_TYPE")
			.build(UpdateType.REQUEST, "000001","划款指令关联信息", "author1@company.example",  "2016-12-22");
	}

	/**
	 * Creates the position table, then adds C_SERIAL_NO in a later step.
	 */
	private void buildT_C_CP_HSCX() throws Exception {
		// C_HSCX_TYPE holds one of the two codes named in its description, HSJY or HSTC. The
		// amount and balance columns are NUMBER(18,2), so values are kept to two decimals, up to
		// 16 integer digits. C_BUSCOD allows null yet still defaults to one space.
		tableBuilder.createTable("T_C_CP_HSCX", "招行实时头寸数据")
			.setModuleCode("hsjycx")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "自动id")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false , "", "组合代码")
			.addColumn("C_HSCX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false , "", "HSJY:核算交易 HSTC:核算头寸")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false , "", "发生日期")
			.addColumn("C_BUSCOD", OraColunmnTypeOnlyLength.VARCHAR2, 30, true , "' '", "业务代码")
			.addColumn("C_BUSNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, false , "' '", "业务名称")
			.addColumn("C_ACCNBR", OraColunmnTypeOnlyLength.VARCHAR2, 50, false , "' '", "托管银行账号")
			.addColumn("C_ACCNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "账户名称")
			.addColumn("C_ACCADR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "账户开户地")
			.addColumn("C_BOKDIR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true , "", "交易方向C-收款 D-出款")
			.addColumn("N_TRSAMT", OraColumnTypeNeedPrecision.NUMBER, 18,2, true , "", "发生金额")
			.addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true , "", "摘要")
			.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true , "", "银行头寸")
			.addColumn("C_PRDCOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "", "资产类型")
			.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true , "", "头寸类型")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, true , "", "审核状态")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true , "", "审核时间")
			.addPrimaryConstraint("PK_C_CP_HSCX", "C_IDEN")
			.build(UpdateType.REQUEST, "33095","【东岳基金】招行开通接口查询实时头寸，不需要做网银爬虫", "author1@company.example",  "2016-12-22");
		// The added column allows null, so rows that already exist in the table stay valid without
		// a value.
		colBuilder.alterTable("T_C_CP_HSCX")
			.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true , "", "业务流水号")
			.build(UpdateType.REQUEST, "65178","西川银行要能支持查询银行推送的结息、保证金调整、备付金调整的明细，要能解析对应的8801的报文 ", "author3@company.example",  "2019-01-30");
	}

    /**
     * Holds the structure steps for the T_C_CP_AUTO and T_C_CP_WF_SET tables; each step goes through
     * the builders below.
     */
    /**
     * Creates T_C_CP_AUTO and then applies its later column and index steps in order; later steps
     * depend on columns added or widened by earlier ones.
     */
    private void buildT_C_CP_AUTO() throws Exception
    {
            // Required text columns default to the single-space literal ' ', so inserts that omit
            // them still satisfy NOT NULL.
            tableBuilder.createTable("T_C_CP_AUTO", "自动划款指令设置")
                    .setModuleCode("zdhkzl_ufp").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                    .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                    .addColumn("C_DV_ORD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "指令类型")
                    .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                    .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方开户行")
                    .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方账号")
                    .addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "支付系统号")
                    .addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途")
                    .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                    .addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方开户行")
                    .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "本方账号")
                    .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                    .addColumn("C_DV_RAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "关联类型")
                    .addColumn("C_RAL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "关联条件")
                    .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                    .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                    .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                    .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                    .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                    .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对方账户名称")
                    .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本方账户名称")
                    .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "' '", "分级组合")
                    .addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "中登备付金账号")
                    .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日")
                    .addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
                    .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据源")
                    .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入用户")
                    .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
                    .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "导入路径")
                    .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                    .addPrimaryConstraint("PK_C_CP_AUTO", "C_IDEN")
                    .build(UpdateType.BUG, "149047", "自动划款指令设置", "author1@mail.example", "2016-12-22");


        // Must run before IDX_C_CP_AUTO_01 is built, because that index includes C_ORG_CODE.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行").
                build(UpdateType.REQUEST, "43870", "客户甲-T+0固收债券买入指令生成逻辑优化", "author2@mail.example", "2017-11-30");

        // Existing and new rows default to 'PORT'; the column comment lists PORT and GROUP as the
        // expected values.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_PORT_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'PORT'",
                "组合或群组，PORT:组合，GROUP:群组").build(UpdateType.REQUEST, "61512", "【客户乙】支付自动划款指令可以支持设置到群组", "author3@mail.example", "2018-09-12");

        // Widened to 500 before the unique index that covers it is built.
        colBuilder.alterTable("T_C_CP_AUTO").modifyColumn("C_RAL_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "").
                build(UpdateType.BUG, "184558", "【客户丙】支付自动划款指令关联条件中输入字段过短 ","author4@mail.example", "2017-12-18");

        colBuilder.alterTable("T_C_CP_AUTO").modifyColumn("C_DV_RAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "").
                build(UpdateType.BUG, "200428", "【客户丁】新增支付自动划款指令，网下新债确认，关联类型值过大报错 ", "author2@mail.example", "2018-07-03");

        // C_DC_CODE is part of the key, so two settings that differ only in currency can coexist.
        // The declared key width is 20+400+20+500+500+20+20 = 1480 characters.
        idxBuilder.createUniqueIndex("IDX_C_CP_AUTO_01").onTable("T_C_CP_AUTO")
                .setColumns("C_PORT_CODE, C_PORT_CLS_CODE, C_PAY_TYPE, C_DV_RAL_TYPE, C_RAL_VALUE," +
                        "C_ORG_CODE, C_DC_CODE").build(com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST, "71588",
                "【客户戊-支付平台】支付自动划款指令，需要支持多种货币代码同时存在的设置", "author5@mail.example", "2019-04-02");

        // This column and C_CHECK_ACCOUNT carry only a single space as their column comment.
        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_ORG_TG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", " ").
                build(UpdateType.REQUEST, "61512", "加上废弃字段", "author6@mail.example", "2019-07-15");

        colBuilder.alterTable("T_C_CP_AUTO").addColumn("C_CHECK_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", " ").
     build(UpdateType.REQUEST, "86460", "STORY #86460 支付自动划款指令收付方账户信息在账户信息中不存在时提示 ", "author7@mail.example", "2020-04-10");

	}

    /**
     * Unlike T_C_CP_AUTO, N_CHECK_STATE here is VARCHAR2(3) with the quoted default '0', so it is
     * compared as text.
     */
    private void buildT_C_CP_WF_SET() throws Exception {
        tableBuilder.createTable("T_C_CP_WF_SET","流程审批模式设置")
                .setModuleCode("WFChkSet")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","自动id")
                .addColumn("C_PORT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","组合代码")
                .addColumn("C_HK_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型代码")
                .addColumn("C_DV_CHK_LVL",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","审批模式")
                .addColumn("C_DEFAULT_CHECK_USER",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","默认审批人")
                .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","数据源")
                .addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,3,true,"'0'","审核状态")
                .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新人")
                .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
                .addColumn("C_AUTO_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","时间审批节点")
                .addPrimaryConstraint("PK_C_CP_WF_SET","C_IDEN")
                .build(UpdateType.REQUEST, "22229", "流程审批模式设置", "author1@mail.example", "2016-12-22");


        // Must precede IDX_C_CP_WF_SET, which lists C_REF_MODULE; existing rows get 'ZHZLGL'.
        colBuilder.alterTable("T_C_CP_WF_SET").addColumn("C_REF_MODULE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ZHZLGL'", "引用模块").
                build(UpdateType.REQUEST, "57412", "  STORY #57412 客户己产品和分红类型需指令预复核岗3. ", "author7@mail.example", "2018-06-28");

        // C_PORT_CODE, C_HK_CODE, C_DATA_IDF and C_DEFAULT_CHECK_USER are nullable, so some key
        // columns may be null in rows covered by this unique index.
        idxBuilder.createUniqueIndex("IDX_C_CP_WF_SET").onTable("T_C_CP_WF_SET").
                setColumns("C_PORT_CODE, C_HK_CODE, C_REF_MODULE,C_DV_CHK_LVL,C_DATA_IDF,C_DEFAULT_CHECK_USER").
                build(UpdateType.REQUEST, "57412", "  STORY #57412 客户己产品和分红类型需指令预复核岗3. ", "author7@mail.example", "2018-06-28");

        // Added after the unique index, so C_DEFAULT_REVIEW_USER is not part of its key.
        colBuilder.alterTable("T_C_CP_WF_SET").addColumn("C_DEFAULT_REVIEW_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "默认审核人").
                build(UpdateType.REQUEST, "68610", "STORY #68610 【客户庚】_在一级审批的设置下，可以设置默认复核人 ", "author7@mail.example", "2019-01-25");

    }

    /**
     * Each build method dereferences tableBuilder, colBuilder or idxBuilder without a null check, so
     * all three must be assigned before any build method runs.
     */
    // 固收业务浏览表
    private void buildT_D_AC_TRADE_T0()throws Exception{
        // Builds the table first and then applies each alterTable and index step in order; every
        // later step names this table or its added columns, so none can move above the createTable
        // call. Because C_SJ_ID is nullable, Oracle lets several rows with a null C_SJ_ID share
        // the unique index, and only equal non-null values clash.
        tableBuilder.createTable("T_D_AC_TRADE_T0", "固收业务浏览")
                .setModuleCode("fixinc")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("D_SETT_FACT", OraColumnTypeNoLength.DATE, true, "", "结算日期")
                .addColumn("N_SETT_MONEY_FACT", OraColumnTypeNoLength.NUMBER, true, "", "结算金额")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方式")
                .addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","交易平台")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","交易市场")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","证券代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","证券名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","备注")
                .addColumn("C_TRADETIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","时间戳")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","业务流水号")
                .addPrimaryConstraint("PK_D_AC_TRADE_T0", "C_IDEN")
                .build(UpdateType.REQUEST, "25901", " 客户甲-固收业务浏览", "developer1@vendor.example", "2016-12-22");
        // 2019-12-27 修改创建固收业务浏览表
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_SH_ACC_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "股东账户")
                .build(UpdateType.REQUEST, "78676", "固收+0业务-系统甲4.5与单单必达对接，支持自动生成完整指令需求  ", "developer2@vendor.example", "2019-12-27");
        // Added to a table that may already hold rows, so the NOT NULL column C_CONTINUED takes
        // the default "0" for every existing row. C_SJ_ID is introduced here, and the unique index
        // at the end of this method depends on it, so that index must stay after this block. In
        // the later block, N_TD_AMOUNT is NUMBER(18,2): up to 16 integer digits and 2 decimals, so
        // Oracle stores 1234.567 as 1234.57.
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_CONTINUED",OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "0", "续作标识")
                .addColumn("C_DV_TYPE_SUB",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("C_SJ_ID",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务编号")
                .build(UpdateType.REQUEST, "44640", "【客户丁支付平台】T+0业务，需开发对应接口。 ", "developer3@vendor.example", "2017-12-18");
        // STORY #89596 支付-T+0 导入接口调整
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "数量")
                .addColumn("D_SETT_FIRST", OraColumnTypeNoLength.DATE, true, "", "初始交易日期")
                .addColumn("D_SETT_DUE", OraColumnTypeNoLength.DATE, true, "", "结束交易日期")
                .build(UpdateType.REQUEST, "89586", "STORY #89596 客户乙-支付-T+0 导入接口调整", "developer4@vendor.example", "2020-09-16");
        // STORY #95579 增加“交收编号”字段，用于交易的勾单标识
        colBuilder.alterTable("T_D_AC_TRADE_T0")
                .addColumn("C_SETT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交收编号")
                .build(UpdateType.REQUEST, "95579", "STORY #95579 【客户丙4.8】4.5系统需要支持上海PROP系统升级，需要增加“交收编号”字段，用于交易的勾单标识", "developer4@vendor.example", "2020-09-17");
        // 当客户端执行导入数据时，会导致重复
        idxBuilder.createUniqueIndex("UNI_D_AC_TRADE_T0_SJ_ID")
                .onTable("T_D_AC_TRADE_T0")
                .setColumns("C_SJ_ID")
                .build(UpdateType.BUG, "182743", "【客户丁】紧急--固收T+0接口两个客户端同时执行导入数据，导入数据重复", "developer3@vendor.example", "2018-01-30");
    }

    // 模板匹配信息表
    private void buildT_C_CP_TPL_RELA()throws Exception{
        // "' '" is passed as the quoted SQL literal for a single space and is the default on the
        // NOT NULL text columns. The unique index covers seven columns but leaves out C_TPL_CODE,
        // so each port, template type, payment type, payer account, payer name, custodian bank and
        // asset type combination can match only one template.
        tableBuilder.createTable("T_C_CP_TPL_RELA", "模板匹配信息")
                .setModuleCode("hkzlTplateRela_ufp")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","组合代码")
                .addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","模板代码")
                .addColumn("C_DV_TPL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","模板类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","备注")
                .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","款项类型")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '","收款账户名称")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","收款账户")
                .addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '","付款账户")
                .addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","付款账户名称")
                .addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","托管银行")
                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '","资产类型代码")

                .addPrimaryConstraint("PK_C_CP_TPL_RELA", "C_IDEN")
                .createUniqueIndex("IDX_C_CP_TPL_RELA", "C_PORT_CODE,C_DV_TPL_TYPE,C_PAY_TYPE,C_OPEN_ACC_NO_I,C_OPEN_ACC_NAME_I,C_TGH_CODE,C_DAT_CODE")
                .build(UpdateType.REQUEST, "000001", "模板匹配信息", "developer1@vendor.example", "2016-12-22");
    }

    //指令发送方式
    private void buildT_S_ZL_SEND_WAY()throws Exception{
        // IDX_S_ZL is created together with the table, and the two indexes that follow are added
        // afterwards on the same table.
        tableBuilder.createTable("T_S_ZL_SEND_WAY", "指令发送方式表")
                .setModuleCode("sendWay")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","组合代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","款项类型")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","发送方式")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","ORG代码")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","数据类型")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","更新人")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核时间")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "","描述")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","创建时间")

                .addPrimaryConstraint("PK_S_ZL_SEND_WAY", "C_IDEN")
                .createIndex("IDX_S_ZL", "C_PORT_CODE,C_DV_SEND_WAY,c_pay_type,c_org_code,c_data_type")
                .build(UpdateType.REQUEST, "34800", "客户丙-传真号码和邮件账号支持在综合指令界面修改 ", "developer1@vendor.example", "2016-12-22");
        // Serves lookups keyed on C_PORT_CODE, C_DATA_TYPE and C_PAY_TYPE. Its name has to differ
        // from IDX_S_ZL and IDX_S_ZL_SEND_WAY_UNIQUE, because Oracle index names share one
        // namespace per schema.
        idxBuilder.createIndex("IDX_S_ZL_SEND_WAY")
        .onTable("T_S_ZL_SEND_WAY")
        .setColumns("C_PORT_CODE,C_DATA_TYPE,C_PAY_TYPE")
        .build(UpdateType.BUG, "165491", "BUG #165491 批量发送指令，系统容易卡死", "developer5@vendor.example", "2018-07-03");
        // Oracle refuses to create a unique index while duplicate rows exist, so any table that
        // already repeats C_PORT_CODE, C_DATA_TYPE, C_PAY_TYPE and C_ORG_CODE must be cleaned up
        // before this step. Rows where all four columns are null are not constrained.
        idxBuilder.createUniqueIndex("IDX_S_ZL_SEND_WAY_UNIQUE")
                .onTable("T_S_ZL_SEND_WAY")
                .setColumns("C_PORT_CODE,C_DATA_TYPE,C_PAY_TYPE,C_ORG_CODE")
                .build(UpdateType.BUG, "220039", "BUG #220039 【客户戊】--优先发送方式没有判断唯一性", "developer6@vendor.example", "2018-09-17");
    }

    private void buildT_C_CP_BUSTYPE_RELA() throws Exception{
        // The unique constraint allows exactly one bank business type per C_HK_CODE and C_BANK
        // pair. Inserting a second mapping for the same pair fails, so it has to be an update
        // instead.
        tableBuilder.createTable("T_C_CP_BUSTYPE_RELA", "业务类型映射")
                .setModuleCode("busType")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","款项类型")
                .addColumn("C_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","银行代码")
                .addColumn("C_BUS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '","银行业务类型名称")
                .addColumn("C_BUS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '","银行业务类型代码")
                .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0","审核状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","更新人")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","审核时间")

                .addPrimaryConstraint("PK_C_CP_BUSTYPE", "C_IDEN")
                .addUniqueConstraint("PK_C_CP_BUSTYPE_RELA_UNIQ", "C_HK_CODE,C_BANK")
                .createIndex("IDX_C_CP_BUSTYPE_RELA", "C_HK_CODE")
                .build(UpdateType.REQUEST, "000001", "业务类型映射", "developer1@vendor.example", "2016-12-22");
    }

	// Describes unifypay tables with their columns, keys and indexes, and records each build.
	/**
	 * Custody account balance table and its later added columns.
	 *
	 * @throws Exception
	 */
	private void buildT_C_CP_ACCBALANCE() throws Exception {
		// C_IDEN is the only column built with the flag false and is the primary key; every other
		// column passes true. The final build call records the change with its type, reference and
		// description.
		tableBuilder
				.createTable("T_C_CP_ACCBALANCE", "托管账户余额")
				.setModuleCode("zhcxYeMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "组合代码")
				.addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "序号")
				.addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "账号")
				.addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "账户名称")
				.addColumn("C_ACC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "开户行")
				.addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "",
						"余额日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10,
						true, "", "币种")
				.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,
						2, true, "", "余额")
				.addColumn("N_BALANCE_AVAL", OraColumnTypeNeedPrecision.NUMBER,
						18, 2, true, "", "可用余额")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "开户机构")
				.addPrimaryConstraint("PK_C_CP_ACCBALANCE", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "托管账户余额", "author.a@vendor.example",
						"2016-12-22");

		// These alters must run after the create above, because they target the same table. The
		// columns added later pass true like the others, so rows that already exist need no value
		// for them.
		colBuilder
				.alterTable("T_C_CP_ACCBALANCE")
				.addColumn("C_DATA_IF", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "数据来源")
				.build(
						UpdateType.REQUEST,
						"61258",
						"STORY #61258\u00a0【示例客户甲】保证账户余额数据的完整性，系统需要在出现跑批异常的时候能够自动补齐",
						"author.b@vendor.example", "2018-08-28");
		// This is built on its own rather than chained to the previous alter, so each added column
		// is recorded under its own update type and reference.
		colBuilder
				.alterTable("T_C_CP_ACCBALANCE")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "深圳通/银企直联类型")
				.build(UpdateType.BUG, "226796", "通过银企直联查询账户余额明细，获取到的余额数据中未插入组合信息 ",
						"author.c@vendor.example","2018-10-29");
	}

	/**
	 * Table storing whether instruction rights are enabled.
	 * 
	 * @throws Exception
	 */
	private void buildT_S_DATA_RIGHT_SET() throws Exception {
		// Like the balance table, C_IDEN is the only column built with the flag false and is the
		// one the primary constraint names.
		tableBuilder
				.createTable("T_S_DATA_RIGHT_SET", "保存指令权限是否启用")
				.setModuleCode("rightsMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_RIGHT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "权限类型")
				.addColumn("C_DV_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "是否启用")
				.addPrimaryConstraint("PK_S_DATA_RIGHT_SET", "C_IDEN")
				.addPrimaryConstraint("PK_S_DATA_RIGHT_SET", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "指令权限设置",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Table of extension controls for instructions.
	 * 
	 * @throws Exception
	 */
	private void buildT_S_MGR_EXTCTRL() throws Exception {
		// This table has no primary key. The unique index allows only one row per pair of control
		// name and payment type, and N_ISMUST defaults to 1 when no value is given.
		tableBuilder
				.createTable("T_S_MGR_EXTCTRL", "指令扩展控件设置")
				.setModuleCode("feeSplit")
				.addColumn("C_CTRL_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						200, true, "", "控件名称")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "款项类型")
				.addColumn("C_PROPERTY_NAME",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"对应指令表列名")
				.addColumn("N_ISMUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "1", "是否必输 1-必输 ")
				.createUniqueIndex("IDX_S_MGR_EXTCTRL",
						"C_CTRL_NAME,C_PAY_TYPE")
				.build(UpdateType.REQUEST, "28927", "制作应付佣金指令的时候无法设置席位 ",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Table mapping system users to wavefax fax accounts.
	 *
	 * @throws Exception
	 */
	private void buildT_C_CP_THD_USER() throws Exception {
		// The unique index spans C_USER_CODE and C_THD_USER, so one system user can hold several
		// fax accounts but cannot hold the same one twice. C_IDEN here is 20 long, not the 30 used
		// in the other tables.
		tableBuilder
				.createTable("T_C_CP_THD_USER", "传真用户设置")
				.setModuleCode("thirdUserInfo")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "自动id")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "系统用户代码")
				.addColumn("C_THD_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "wavefax用户名")
				.addColumn("C_THD_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "wavefax密码")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态").addPrimaryConstraint("PK_C_CP_THDUSER", "C_IDEN")
				.createUniqueIndex("IDX_C_CP_THD_USER", "C_USER_CODE,C_THD_USER")
				.build(UpdateType.REQUEST, "24866", "示例客户乙-wavefax传真发送人账号优化 ",
						"author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Temporary table for the combined instruction import interface.
	 * 
	 * @throws Exception
	 */
	private void buildT_D_OD_CM_MGR() throws Exception {
		// This import table has no primary key, unique index or column built with the flag false,
		// so the table itself accepts repeated or partly empty imported rows.
		tableBuilder
				.createTable("T_D_OD_CM_MGR", "综合指令导入接口临时表")
				.setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "组合代码")
				.addColumn("D_ORD", OraColumnTypeNoLength.DATE, true, "",
						"指令日期")
				.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER,
						18, 2, true, "", "指令金额")
				.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2,
						100, true, "", "对方账户开户行")
				.addColumn("C_OPEN_ACC_NO",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"对方账户账号")
				.addColumn("C_OPEN_ACC_NAME",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"对方账户名称")
				.addColumn("C_OPEN_ADDR_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户开户行")
				.addColumn("C_OPEN_ACC_NO_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户账号")
				.addColumn("C_OPEN_ACC_NAME_I",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"本方账户名称")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "款系类型")
				.addColumn("C_CREATE_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "创建人")
				.addColumn("C_FID", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "id")
				.addColumn("C_FAUXINUM", OraColunmnTypeOnlyLength.VARCHAR2,
						50, true, "", "编号")
				.addColumn("C_OPEN_BANKADDR",
						OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
						"收款方开户行地址")
				.addColumn("C_PUBLIC_PRIVATE_STATE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"对公对私标识")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "路径信息")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "调整天数")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "节假日代码")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "接口代码")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "路径类型")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "用户")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "",
						"导入日期").build(UpdateType.REQUEST, "000001",
						"", "author.a@vendor.example", "2016-12-21");
	}

	/**
	 * Describes database tables and their columns for the upgrade scripts, and
	 * the column additions applied to existing tables.
	 */
	// 非标指令导入接口（收支结转接口）
	private void buildT_D_OD_SZJZ_DATA() throws Exception {
		// Columns passed false (portfolio, income/expense item, business date, currency and the
		// four amounts) form the core record. Every other column, here and in the later steps,
		// passes true. Amounts are NUMBER(22,4): up to 18 integer digits plus 4 decimals. N_ADJUST
		// is NUMBER(3,0), whole days from -999 to 999.
		tableBuilder
				.createTable("T_D_OD_SZJZ_DATA", "收支结转接口")
				.setModuleCode("Impconfig")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "", "组合代码")
				.addColumn("C_IE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "收支项目")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "",
						"业务日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "交易货币")
				.addColumn("N_MONEY_REC", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "应收金额")
				.addColumn("N_MONEY_ACC", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "到账金额")
				.addColumn("D_TRADE_YSS", OraColumnTypeNoLength.DATE, true, "",
						"应收开始日期")
				.addColumn("D_TRADE_YSE", OraColumnTypeNoLength.DATE, true, "",
						"应收结束日期")
				.addColumn("N_MONEY_COP", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "应付金额")
				.addColumn("N_MONEY_PAY", OraColumnTypeNeedPrecision.NUMBER, 22,
						4, false, "", "支付金额")
				.addColumn("D_TRADE_YFS", OraColumnTypeNoLength.DATE, true, "",
						"应付开始日期")
				.addColumn("D_TRADE_YFE", OraColumnTypeNoLength.DATE, true, "",
						"应付结束日期")

				.addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "现金账户代码")
				.addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "费用代码")
				.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "交易渠道")
				.addColumn("C_YWBH", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "业务编号")
				.addColumn("C_RKZH", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "入款账号")
				.addColumn("C_RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号名称")
				.addColumn("C_RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号开户行")
				.addColumn("C_RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "入款账号开户行联行号")
				.addColumn("D_HKRQ", OraColumnTypeNoLength.DATE, true, "",
						"划款日期")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "划款用途")
				.addColumn("C_ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "指令流水号注")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "节假日代码")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "调整天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "接口代码")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "用户")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "路径类型")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "路径信息")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "",
						"导入日期")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "备注")
				.build(UpdateType.REQUEST, "26686", "示例客户-收支结转接口开发 ",
						"developer.a@vendor.example", "2016-12-21");
		// Later columns arrive through separate alterTable steps on the table created above, each
		// with its own build record. New columns belong in a further step at the end, not in the
		// create chain or an earlier step.
		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("DOCUMENTID",
						OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "",
						"附件id")
				.build(UpdateType.BUG, "143605",
						"示例客户-收支结转导入接口为保存documentid ",
						"developer.a@vendor.example", "2016-12-21");

		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("C_RKZHDEZFH",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"入款账号开户行大额支付号")
				.addColumn("C_HSFS",
						OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
						"核算方式")
				.build(UpdateType.REQUEST, "32009", "非标导入接口修改，增加大额支付号等，并支持附件浏览",
						"developer.a@vendor.example", "2016-12-21");
		
		// SJJE and DKJE are NUMBER(18,4), narrower than the core amounts. Values above 14 integer
		// digits, such as 123456789012345.0, fit the core columns but not these.
		colBuilder
		.alterTable("T_D_OD_SZJZ_DATA")
		.addColumn("JYPZ",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"交易凭证")
		.addColumn("SFBB",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"是否保本")
		.addColumn("JYLB",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"交易类型")
		.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "",
				"税金金额")
		.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "",
				"抵扣金额")
		.addColumn("ZSLX",
				OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
				"征税类型")
		.build(UpdateType.BUG, "181925", "通过接口工具进行非标指令生成报字段无效",
				"developer.b@vendor.example", "2017-11-29");
		
		
		// Unlike the other added columns, these six amounts default to "0" instead of no default.
		// Rows that omit them then hold 0, e.g. 0.0000.
		colBuilder
		.alterTable("T_D_OD_SZJZ_DATA")
		.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"应交税利息")
		.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"不交税利息")
   		.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"城建附加税金额")
   		.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"教育附加税金额")
   		.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"地方教育附加税金额")
   		.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0",
				"堤围防护附加税金额")
   		.addColumn("YWDH",
				OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
				"业务单号")
		.build(UpdateType.REQUEST, "49629", "需求 43303非标产品增值税改造_变更需求",
				"developer.b@vendor.example", "2017-12-20");
		
		
		colBuilder
				.alterTable("T_D_OD_SZJZ_DATA")
				.addColumn("SFCF",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"是否拆分")
				.addColumn("JGDM",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"机构代码")
				.addColumn("C_DV_ACT",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
						"核算方法")
				.build(UpdateType.BUG, "218560", "深交所资金结算旧格式清算接口报错",
						"developer.c@vendor.example", "2018-9-8");
	}

	private void buildT_C_CP_EXE_FUND() throws Exception {
		// C_IDEN is the only primary key column. N_CHECK_STATE is NOT NULL with default "1", so an
		// insert that omits it gets 1. Update and check times are stored as VARCHAR2(20) text, not
		// DATE.
		tableBuilder
				.createTable("T_C_CP_EXE_FUND", "开基业务参数")
				.setModuleCode("fundBeginPara")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "业务类型")
				.addColumn("C_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "生成指令方式")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "更新人")
				.addColumn("C_UPDATE_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
						"更新时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1",
						"审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"审核时间")
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "岗位代码")
				.addPrimaryConstraint("PK_C_CP_EXE_FUND", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "开基业务参数", "developer.a@vendor.example",
						"2016-12-22");
	}

	private void buildT_C_CP_MEMO_HISTORY() throws Exception {
		// C_DV_TYPE and C_CENTENT default to "' '", a quoted single space, so an omitted value
		// stores one space. The unique index over C_PAY_TYPE, C_DV_TYPE and C_CENTENT then allows
		// each content only once per format type and payment type. D_DATE is NOT NULL with a fixed
		// 1900-01-01 default built by to_timestamp.
		tableBuilder
				.createTable("T_C_CP_MEMO_HISTORY", "历史用途备注表")
				.setModuleCode("usenoteMgr")
				.addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "格式类型")
				.addColumn("C_CENTENT", OraColunmnTypeOnlyLength.VARCHAR2,
						1000, false, "' '", "格式内容")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "款项类型")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "日期")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "组合代码")
				.addColumn("C_DV_ORD_TYPE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
						"指令类型").createUniqueIndex("IDX_C_CP_MEMO1",
						"C_PAY_TYPE,C_DV_TYPE,C_CENTENT")
				.build(UpdateType.REQUEST, "000001", "历史用途备注表",
						"developer.a@vendor.example", "2016-12-22");
	}

	private void buildT_C_CM_MGR_SRC() throws Exception {
		// The three reference columns default to a single space, like the history table. The
		// referenced ids are VARCHAR2(20), while this table's own C_IDEN is VARCHAR2(30).
		tableBuilder
				.createTable("T_C_CM_MGR_SRC", "划款指令数据源关联")
				.setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_IDEN_MGR", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "划款指令id")
				.addColumn("C_IDEN_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "数据源id")
				.addColumn("C_FUN_CODE_SRC",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '",
						"数据源funcode").addPrimaryConstraint("PK_C_CM_MGR_SRC", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "划款指令数据源关联",
						"developer.a@vendor.example", "2016-12-22");
	}

    /**
     * Both builders start as null, and buildT_D_OD_BASE uses them without a check. They must be
     * assigned before that method runs.
     */
    /**================T_D_OD_BASE表操作脚本===begin============*/
	private void buildT_D_OD_BASE() throws Exception {
		// All 44 columns are created as VARCHAR2 of length 100, including the date and rate
		// fields, so those values are kept as text.
		tableBuilder.createTable("T_D_OD_BASE", "第三方账号表")
        .setModuleCode("webserviceNanfang")
		.addColumn("FD_ID", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "id")	
		.addColumn("FD_FUNDID", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金id")
		.addColumn("FD_JJDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金代码")
		.addColumn("FD_JJMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金名称")
		.addColumn("FD_JJQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金全称")
		.addColumn("FD_TGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "托管行")
		.addColumn("FD_JJLB", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金类别")
		.addColumn("FD_JJLX", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金类型")
		.addColumn("FD_GZXTDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "估值系统代码")
		.addColumn("FD_JYXTBH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "交易系统代码")
		.addColumn("FD_FUNDCARDNUMBER", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "备案号")
		.addColumn("FD_HTKSRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "合同开始日期")
		.addColumn("FD_HSZXW", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市主席位")
		.addColumn("FD_HSQSM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市券商名")
		.addColumn("FD_HSTGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市托管行")
		.addColumn("FD_SSZXW", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市主席位")
		.addColumn("FD_SSQSM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市券商名")
		.addColumn("FD_SSTGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市托管行")
		.addColumn("FD_ZJZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金账户名")
		.addColumn("FD_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金账号")
		.addColumn("FD_KHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金开户行")
		.addColumn("FD_DEZFXTH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "大额支付系统号")
		.addColumn("FD_LHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "联行行号")
		.addColumn("FD_HQLV", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "活期利率")
		.addColumn("FD_SSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市证券账户名")
		.addColumn("FD_SSGDDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市股东代码")
		.addColumn("FD_HSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市证券账户名")
		.addColumn("FD_HSGDDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市股东代码")
		.addColumn("FD_SQSYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类账户简称")
		.addColumn("FD_SQSYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类账户全称")
		.addColumn("FD_SQSYLZQZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类证券账号")
		.addColumn("FD_SQSYLKHRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类开户日期")
		.addColumn("FD_ZZDYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类账户简称")
		.addColumn("FD_ZZDYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类账户全称")
		.addColumn("FD_ZZDYLZQZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类证券账号")
		.addColumn("FD_ZZDYLKHRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类开户日期")
		.addColumn("FD_SQSDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp账户名称")
		.addColumn("FD_SQSDVPZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp账号")
		.addColumn("FD_SQSKHHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp开户行名称")
		.addColumn("FD_SQSKHHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp开户行行号")
		.addColumn("FD_ZZDDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp账户名称")
		.addColumn("FD_ZZDDVPZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp账号")
		.addColumn("FD_ZZDKHHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp开户行名称")
		.addColumn("FD_ZZDKHHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp开户行行号")
		.build(UpdateType.REQUEST, "33092", "STORY #33092 【示例客户】4.5与OA对接的需求—接入资金账户/证券账户/交易单元/银行间账户"
				, "dev.alpha@mail.example", "2016-12-22");
		
		
		// Each alter below widens one column created above from 100 to 200 characters, so it must
		// stay after the createTable call. Run earlier, it would target a column that does not
		// exist yet. Widening keeps stored values, while shrinking back below the longest stored
		// value would fail in Oracle.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_ZJZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		
		// The widenings each name one column and do not depend on one another, so their order
		// among themselves does not matter.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_HSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		
		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SQSYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SQSYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_ZZDDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		// After this last widening, seven columns are 200 long and the other 37 stay at 100. With
		// C_SH_ACC_NAME the table ends up with 45 columns.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_JJQC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		// This column uses the C_ prefix, unlike the FD_ columns. It is added through the alter
		// builder at length 200, so it is not part of the createTable list above.
		colBuilder.alterTable("T_D_OD_BASE").addColumn("C_SH_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "账户名称")
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

	}

    /**
     * Declares the Oracle tables, unique indexes and later column changes for the DVPMgr module. Each
     * change is tagged with an update type when it is built.
     */
    /**
     * Creates the account balance table before the index and the added column. Both of those steps
     * refer to the table by name.
     */
    private void buildT_C_CP_SQZZ_ESCACC_BAL() throws Exception {
        // Amount columns are NUMBER(19,2): up to 17 integer digits and 2 decimals. The largest
        // value is 99999999999999999.99.
        tableBuilder.createTable("T_C_CP_SQZZ_ESCACC_BAL", "上清/中债资金账户余额 ")
                .setModuleCode("DVPMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
                .addColumn("C_ACCOUNTNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "账号")
                .addColumn("C_ACCOUNTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "", "账户名称")
                .addColumn("C_HOLDERACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "持有人账号")
                .addColumn("C_HOLDERACCOUNTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "持有人名称")
                .addColumn("C_ACCNTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "账户类型")
                .addColumn("C_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "币种")
                .addColumn("C_SUBJECTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目代码")
                .addColumn("C_SUBJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目名称")
                .addColumn("C_DCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "借贷类型")
                .addColumn("N_BEGINACCOUNTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日账户余额")
                .addColumn("N_BEGINFREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日冻结余额")
                .addColumn("N_BEGINLOANLIMIT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日透支余额")
                .addColumn("N_BEGINUSABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日可用余额")
                .addColumn("C_BEGINDCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "上日借贷类型")
                .addColumn("N_CURDEBITAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日贷方发生额")
                .addColumn("N_CURCREDITAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日借方发生额")
                .addColumn("N_ACCOUNTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "账户余额")
                .addColumn("N_FREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "冻结余额")
                .addColumn("N_OVERDRAFTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "透支余额")
                .addColumn("N_LOANLIMIT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "透支限额")
                .addColumn("N_USABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "当前可用余额")
                .addColumn("C_WAITSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "等待状态")
                .addColumn("C_LOCKSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "锁定状态")
                .addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE, true, "", "更新日期 yyyyMMdd")
                .addColumn("C_UPDATETIME", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "更新时间")
                .addColumn("D_OPDATE", OraColumnTypeNoLength.DATE, true, "", "查询日期 yyyyMMdd")
                .addColumn("N_QUANCUNAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "圈存余额(元)(中债导入数据)")
                .addColumn("N_CURCREDITSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日借方发生数(中债导入数据)")
                .addColumn("N_CURDEBITSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日贷方发生数(中债导入数据)")
                .addPrimaryConstraint("PK_C_CP_SQZZ_ESCACC_BAL", "C_IDEN")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // One balance row per account number and query date. A second insert for the same account
        // and day fails on this index, even though C_IDEN alone is the primary key.
        idxBuilder.createUniqueIndex("IDX_C_CP_SQZZ_ESCACC_BAL").onTable("T_C_CP_SQZZ_ESCACC_BAL")
                .setColumns("C_ACCOUNTNO,D_OPDATE")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // This change runs after the create, so it needs the table to already exist. The new
        // column is nullable, so it can be added to a table that already has rows.
        colBuilder.alterTable("T_C_CP_SQZZ_ESCACC_BAL")
                .addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,10, true, null, "账户类型：SQS/ZZD")
                .build(UpdateType.BUG,"191596","上清所直连优化 ","author.two@vendor.example","2018-02-09");
    }

    /**
     * Creates the spot trade table and then a unique index on its trade identity.
     */
    private void buildT_D_OD_SQS_SPOT_TRADE() throws Exception {
        // Prices are NUMBER(19,15), which leaves only 4 integer digits, so the largest is
        // 9999.999999999999999 and a price like 101.2345 fits. Face value is NUMBER(25,6), which
        // allows 19 integer digits.
        tableBuilder.createTable("T_D_OD_SQS_SPOT_TRADE", "上清所现券交易明细表")
                .setModuleCode("DVPMgr")
                .addColumn("c_bHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "买方持有人简称")
                .addColumn("c_bStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "买方备注")
                .addColumn("c_buyerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "买方持有人账号")
                .addColumn("c_buyerStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "买方状态")
                .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "清算方式")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,   30, false, "", "自增id")
                .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "产品代码")
                .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "产品简称")
                .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "备注")
                .addColumn("c_sHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "卖方持有人简称")
                .addColumn("c_sStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "卖方备注")
                .addColumn("c_sellerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "卖方持有人账号")
                .addColumn("c_sellerStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "卖方状态")
                .addColumn("c_settlementType", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "结算方式")
                .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易来源")
                .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "源成交编号")
                .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "成交编号")
                .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易状态")
                .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
                .addColumn("d_settlementDate", OraColumnTypeNoLength.DATE, true, "", "结算日期 yyyyMMdd")
                .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
                .addColumn("n_accruedInterest", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "应计利息")
                .addColumn("n_cleanPrice", OraColumnTypeNeedPrecision.NUMBER, 19, 15, true, "", "百元净价")
                .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
                .addColumn("n_fullPrice", OraColumnTypeNeedPrecision.NUMBER, 19, 15, true, "", "百元全价")
                .addColumn("n_settlementAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "结算金额")
                .addPrimaryConstraint("PK_D_OD_SQS_SPOT_TRADE", "c_iden")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // All four key columns are nullable. Oracle leaves a row out of a unique index only when
        // every key column is null, so such rows are never checked against each other. Rows with
        // some key columns null still collide when their non-null values match.
        idxBuilder.createUniqueIndex("IDX_D_OD_SQS_SPOT_TRADE").onTable("T_D_OD_SQS_SPOT_TRADE")
                .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_settlementDate")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

    }

    /**
     * Creates the pledged repo table and then a unique index that includes both settlement legs.
     */
    private void buildT_D_OD_SQS_PLEDGE_REPO() throws Exception {
        // The default for c_pledgeList is the quoted SQL literal ' ', a single space, while the
        // other columns pass an empty string. n_repoDays and the two settle method columns have a
        // length but no scale, so they store whole numbers only.
        tableBuilder.createTable("T_D_OD_SQS_PLEDGE_REPO", "上清所质押式回购")
                .setModuleCode("DVPMgr")
                .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "清算方式")
                .addColumn("c_dueSettleMethod", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "到期结算方式")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,   30, false, "", "自增id")
                .addColumn("c_initSettleMethod", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "首期结算方式")
                .addColumn("c_pledgeList", OraColunmnTypeOnlyLength.VARCHAR2,   30, true, "' '", "质押券/保证券列表")
                .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "备注")
                .addColumn("c_repoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "正回购方持有人账号")
                .addColumn("c_repoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "正回购方持有人简称")
                .addColumn("c_repoStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "正回购方状态")
                .addColumn("c_repoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "正回购方备注")
                .addColumn("c_revrepoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "逆回购方持有人账号")
                .addColumn("c_revrepoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "逆回购方持有人简称")
                .addColumn("c_revrepoStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "逆回购方状态")
                .addColumn("c_revrepoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "逆回购方备注")
                .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易来源")
                .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "源成交编号")
                .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "成交编号")
                .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易状态")
                .addColumn("d_dueSettleDate", OraColumnTypeNoLength.DATE, true, "", "到期结算日期 yyyyMMdd")
                .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
                .addColumn("d_initSettleDate", OraColumnTypeNoLength.DATE, true, "", "首期结算日期 yyyyMMdd")
                .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
                .addColumn("n_dueSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "到期结算金额")
                .addColumn("n_initSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "首期结算金额")
                .addColumn("n_repoDays", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "回购天数")
                .addPrimaryConstraint("PK_D_OD_SQS_PLEDGE_REPO", "c_iden")
                .build(UpdateType.REQUEST,"49475","上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // Trade dates and both settlement dates are part of the key. The same trade ids can
        // therefore be stored again when the first-leg or maturity settlement date differs.
        idxBuilder.createUniqueIndex("IDX_D_OD_SQS_PLEDGE_REPO").onTable("T_D_OD_SQS_PLEDGE_REPO")
                .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_initSettleDate, d_dueSettleDate")
                .build(UpdateType.REQUEST,"49475","上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

    }

  /**
   * Describes three DVPMgr tables, each with its primary key and a unique index. Every build method
   * dereferences the three builders below, so they must be assigned before any of those methods
   * runs.
   */
  /**
   * Creates the buyout repo table, adds its unique index, then relaxes the two pledge list columns
   * to nullable. The steps depend on each other and must keep this order.
   */
  private void buildT_D_OD_SQS_BUYOUT_REPO() throws  Exception {

    // c_iden is the primary key and is NOT NULL. The two pledge list columns are also declared NOT
    // NULL here; the alters below relax them. NUMBER(19,2) holds 17 integer digits and 2 decimals,
    // at most 99999999999999999.99. NUMBER(25,6) for n_faceValue holds 19 integer digits and 6
    // decimals.
    tableBuilder.createTable("T_D_OD_SQS_BUYOUT_REPO", "上清所买断式回购")
     .setModuleCode("DVPMgr")
      .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "清算方式")
      .addColumn("c_dueSettleMethod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "到期结算方式")
      .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
      .addColumn("c_initSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "首期结算金额")
      .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "产品代码")
      .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "产品简称")
      .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
      .addColumn("c_repoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "正回购方持有人账号")
      .addColumn("c_repoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "正回购方持有人简称")
      .addColumn("c_repoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "正回购方保证券列表")
      .addColumn("c_repoStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "正回购方状态")
      .addColumn("c_repoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "正回购方备注")
      .addColumn("c_revrepoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "逆回购方持有人账号")
      .addColumn("c_revrepoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "逆回购方持有人简称")
      .addColumn("c_revrepoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "逆回购方保证券列表")
      .addColumn("c_revrepoStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "逆回购方状态")
      .addColumn("c_revrepoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "逆回购方备注")
      .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交易来源")
      .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源成交编号")
      .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
      .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交易状态")
      .addColumn("d_dueSettleDate", OraColumnTypeNoLength.DATE, true, "", "到期结算日期 yyyyMMdd")
      .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
      .addColumn("d_initSettleDate", OraColumnTypeNoLength.DATE, true, "", "首期结算日期 yyyyMMdd")
      .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
      .addColumn("n_dueSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "到期结算金额")
      .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
      .addColumn("n_initSettleMethod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "首期结算方式")
      .addColumn("n_repoDays", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "回购天数")
      .addPrimaryConstraint("PK_D_OD_SQS_BUYOUT_REPO", "c_iden")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

    // Allows one row per source trade id, trade id, trade date, initial settle date and due settle
    // date. All five columns are nullable. Oracle leaves rows whose five keys are all null out of
    // a unique index, so such rows never collide. Rows that share their non-null keys and are null
    // elsewhere still collide. The table must exist before this index is built.
    idxBuilder.createUniqueIndex("IDX_D_OD_SQS_BUYOUT_REPO")
     .onTable("T_D_OD_SQS_BUYOUT_REPO")
     .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_initSettleDate, d_dueSettleDate")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example","2017-11-26");

      // Turns the NOT NULL set at creation into nullable, so rows may omit the long-side pledge
      // list. It must run after the create above. If the create itself is changed to nullable,
      // this alter no longer changes anything.
      colBuilder.alterTable("T_D_OD_SQS_BUYOUT_REPO")
          .modifyColumn("c_repoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null)
          .build(UpdateType.BUG,  "191596", "上清所直连优化", "dev.beta@company.example", "2018-02-09");
      // Same relaxation for the reverse-repo pledge list. It also depends on the table created
      // above.
      colBuilder.alterTable("T_D_OD_SQS_BUYOUT_REPO")
          .modifyColumn("c_revrepoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null)
          .build(UpdateType.BUG,  "191596", "上清所直连优化", "dev.beta@company.example", "2018-02-09");

  }

  /**
   * Creates the brief full-settlement order table and then its unique index. The table must be
   * created first.
   */
  private void buildT_D_OD_SQS_BRIEF_FSET_ORDER() throws  Exception {
    tableBuilder.createTable("T_D_OD_SQS_BRIEF_FSET_ORDER", "上清所简明全额结算")
      .setModuleCode("DVPMgr")
      .addColumn("c_bAgencyHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方代理持有人账号")
      .addColumn("c_bAgencyHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "买方代理持有人账户简称")
      .addColumn("c_bHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "买方持有人账户简称")
      .addColumn("c_bOperHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方操作持有人账号")
      .addColumn("c_buyerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方持有人账号")
      .addColumn("c_createTime", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "生成时间")
      .addColumn("c_currency", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "币种")
      .addColumn("c_fullOrderType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "全额结算指令类型")
      .addColumn("c_fundSettStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "资金结算状态")
      .addColumn("c_grossOrderStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "全额结算指令状态")
      .addColumn("c_orderStatusUpdateTime", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "指令状态更新时间")
      .addColumn("c_participateType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "参与方式")
      .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "产品代码")
      .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "产品简称")
      .addColumn("c_productStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "产品结算状态")
      .addColumn("c_sAgencyHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方代理持有人账号")
      .addColumn("c_sAgencyHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "卖方代理持有人账户简称")
      .addColumn("c_sHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "卖方持有人账户简称")
      .addColumn("c_sOperHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方操作持有人账号")
      .addColumn("c_sellerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方持有人账号")
      .addColumn("c_settlementOrderId", OraColunmnTypeOnlyLength.VARCHAR2, 24, true, "", "结算指令编号")
      .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源交易编号")
      .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
      .addColumn("c_tradeType", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "交易方式")
      .addColumn("d_createDate", OraColumnTypeNoLength.DATE, true, "", "生成日期 yyyyMMdd")
      .addColumn("d_settlementDate", OraColumnTypeNoLength.DATE, true, "", "结算日期 yyyyMMdd")
      .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
      .addColumn("c_financeGracePeriod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "资金宽限期")
      .addColumn("c_productGracePeriod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "产品宽限期")
      .addColumn("n_settlementAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "结算金额")
      .addColumn("c_settlementType", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "结算方式")
      .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
      .addPrimaryConstraint("PK_D_OD_SQS_BRIEF_FSET_ORDER", "c_iden")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

    // Allows one row per source trade id, trade id and settlement date. These columns are
    // nullable, so rows whose three keys are all null are not constrained.
    idxBuilder.createUniqueIndex("IDX_D_OD_SQS_BRIEF_FSET_ORDER")
     .onTable("T_D_OD_SQS_BRIEF_FSET_ORDER")
     .setColumns("c_srcTradeId, c_tradeId, d_settlementDate")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

  }



  /**
   * Creates the holding balance table. Only C_IDEN, C_HOLDERACCOUNT and C_SEC_CODE are NOT NULL.
   * All balance columns are NUMBER(19,2).
   */
  private void buildT_C_CP_SQS_HOLDING_BAL() throws  Exception {
    tableBuilder.createTable("T_C_CP_SQS_HOLDING_BAL", "上清所持仓余额表")
      .setModuleCode("DVPMgr")
      .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,false,"''","序列号")
      .addColumn("C_HOLDERACCOUNT",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"''","持有人账号")
      .addColumn("C_HOLDERACCOUNTNAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","持有人名称")
      .addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"''","证券代码")
      .addColumn("C_PRODUCT_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","产品大类")
      .addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","证券简称")
      .addColumn("N_TOTALBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "总额")
      .addColumn("N_USABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "可用")
      .addColumn("N_DFBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "待付")
      .addColumn("N_PLEDGEDBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "质押面额")
      .addColumn("N_FULLBACKBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "全额待购回")
      .addColumn("N_NETBACKBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "净额待购回")
      .addColumn("N_FREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "冻结")
      .addColumn("N_ISSUED", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "已发行")
      .addColumn("N_RIGHTTOSTAY", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "待行权")
      .addColumn("D_OPDATE",OraColumnTypeNoLength.DATE,true,"","查询日期")
      .addColumn("D_UPDATEDATE",OraColumnTypeNoLength.DATE,true,"","更新日期")
      .addColumn("C_UPDATETIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
      .addPrimaryConstraint("PK_C_CP_SQS_HOLDING_BAL", "C_IDEN")
    .build(UpdateType.REQUEST, "STORY49405", "示例客户-支付平台界面调整-DVP指令管理界面", "dev.beta@company.example", "2017-12-12");

    // Allows one balance row per holder account, security code and query date. A second snapshot
    // for the same account and security on the same D_OPDATE is rejected. Because D_OPDATE is
    // nullable, rows with a null date do not collide on the full key.
    idxBuilder.createUniqueIndex("IDX_C_CP_SQS_HOLDING_BAL")
     .onTable("T_C_CP_SQS_HOLDING_BAL")
     .setColumns("C_HOLDERACCOUNT, C_SEC_CODE, D_OPDATE")
    .build(UpdateType.REQUEST, "STORY49405", "示例客户-支付平台界面调整-DVP指令管理界面", "dev.beta@company.example", "2017-12-12");
  }

	/**
	 * Describes the tables, indexes and column additions of the unified payment structures.
	 */
	/**
	 * Creates the bond account detail reconciliation table and its unique lookup index. NUMBER
	 * columns take precision then scale, so 19, 2 allows 17 integer digits and 2 decimals, up to
	 * 99,999,999,999,999,999.99.
	 */
	private void buildT_C_CP_ZZD_BONDACC_BAL() throws Exception {
		tableBuilder
				.createTable("T_C_CP_ZZD_BONDACC_BAL", "中债登债券账户明细对账表")
				.setModuleCode("DVPMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,false, "''", "序列号")
				.addColumn("C_BONDACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2,50, false, "''", "债券账号")
				.addColumn("C_MENBERSHORNAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","成员简称")
				.addColumn("C_BONDACCOUNT_CLS",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''","债券分组合号")
				.addColumn("C_MENBERSHORTNAME_CLS",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","成员分组合简称")
				.addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","债券代码")
				.addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","债券名称")
				.addColumn("D_OPDATE", OraColumnTypeNoLength.DATE, true, "","日期")
				.addColumn("C_TIMESTMP",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
				.addColumn("C_CONTRACT_NUMBER",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","合同号")
				.addColumn("C_REMARK",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","记账摘要内容")
				.addColumn("N_CURBALANCE",OraColumnTypeNeedPrecision.NUMBER,19, 2, true, "","发生额")
				.addColumn("C_KM_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","科目名称")
				.addColumn("C_DCTYPE",OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","借贷方向")
				.addColumn("C_DCTYPE_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","借贷方向描述")
				.addColumn("N_KMBALANCE",OraColumnTypeNeedPrecision.NUMBER,19, 2, true, "","科目余额")
				.addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE,true, "", "更新日期")
				.addColumn("C_UPDATETIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
				.addPrimaryConstraint("PK_C_CP_ZZD_BONDACC_BAL", "C_IDEN").build(UpdateType.REQUEST,
								"STORY49405",
								"客户A-支付平台界面调整-DVP指令管理界面",
								"dev.a@mail.example", "2017-12-12");
		// Allows one row per bond account, bond code, date and subject name; a second balance row
		// with the same four values is rejected. This index follows the createTable call because
		// it needs the table to exist.
		idxBuilder.createUniqueIndex("IDX_C_CP_ZZD_BONDACC_BAL")
				.onTable("T_C_CP_ZZD_BONDACC_BAL").setColumns("C_BONDACCOUNT, C_SEC_CODE, D_OPDATE,C_KM_NAME")
				.build(UpdateType.REQUEST, "STORY49405",
						"客户A-支付平台界面调整-DVP指令管理界面", "dev.a@mail.example",
						"2017-12-12");
	}

	/**
	 * Unlike the other tables here, this log table gets no primary key and no index; C_IDEN is
	 * only declared non-null.
	 */
	private void buildT_C_JK_MGR_LOG() throws Exception {
		tableBuilder
				.createTable("T_C_JK_MGR_LOG", "邮件内容监控")
				.setModuleCode("jkMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "", "自动id")
				.addColumn("c_open_acc_no", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "' '", "收款账号")
				.addColumn("c_timestmp",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "时间戳")
				.addColumn("c_result",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果")
				.addColumn("c_remark",OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "' '")
				.addColumn("c_seq_no",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
				.addColumn("c_checker_code",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核算代码")
				.addColumn("C_SERIAL_NO",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务流水号")
				.addColumn("c_send_type",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "发送状态")
				.addColumn("c_jk_name",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "监控状态")
				.addColumn("c_mail_content",OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "邮件内容").build(UpdateType.REQUEST,
								"40690", "垫资户-邮件内容监控",
								"dev.b@mail.example", "2017-05-05");

	}

	/**
	 * 开发农行清算调节表查询
	 * @throws Exception
	 */
	private void buildT_C_CP_QSTJB() throws Exception {
		// NUMBER(18, 2) holds up to 16 integer digits and 2 decimals; n_check_state at (3, 0)
		// holds whole numbers up to 999. c_currency defaults to '￥' when no value is given.
		tableBuilder
				.createTable("T_C_CP_QSTJB", "农行清算调节表").setModuleCode("zhcxQstjMgr")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "","自增id")
				.addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "","组合代码")
				.addColumn("d_date",OraColumnTypeNoLength.DATE, true, "","清算日期")
				.addColumn("c_projectname",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","项目名称")
				.addColumn("n_ybalance",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","昨日金额")
				.addColumn("n_inmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流入余额")
				.addColumn("c_insummary",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","今日流入摘要")
				.addColumn("n_insettlementmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流入清算款")
				.addColumn("n_availablebalance",OraColumnTypeNeedPrecision.NUMBER,18, 2, true, "","可用余额")
				.addColumn("n_outmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出余额")
				.addColumn("c_outsummary",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","今日流出摘要")
				.addColumn("n_outsettlementmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出清算款")
				.addColumn("n_outriskfund",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出风险金")
				.addColumn("n_tbalance",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日余额")
				.addColumn("n_check_state",OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "","状态")
				.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人")
				.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("c_check_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("c_seq_code",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","发送序列")
				.addColumn("c_currency", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "'￥'","默认币种")
				.addPrimaryConstraint("PK_C_CP_QSTJB", "c_iden").build(UpdateType.REQUEST,
								"39961",
								" 客户B-开发农行清算调节表查询",
								"dev.c@mail.example", "2017-05-07");
		// This is a plain, non-unique index, so several rows may share the same portfolio and
		// clearing date.
		idxBuilder.createIndex("IDX_C_CP_QSTJB_1").onTable("T_C_CP_QSTJB")
				.setColumns("c_port_code, d_date").build(UpdateType.REQUEST, "39961",
						" 客户B-开发农行清算调节表查询", "dev.c@mail.example",
						"2017-05-07");
	}

	private void buildT_C_OA_MGRMOD() throws Exception {
		// The columns are added in two separate builds because each build carries its own request
		// number and description.
		colBuilder.alterTable("T_C_OA_MGR")
				.addColumn("C_CUSTOMER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "客户指令编号")
				.addColumn("C_HOST_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "托管单元")
				.addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券名称")
				.build(UpdateType.REQUEST,
						"38640",
						"新增深港通传真指令模板",
						"dev.d@mail.example", "2017-05-19");

		// This adds to the same table as the build above. None of these names repeat the earlier
		// three, so each column is added only once.
		colBuilder
				.alterTable("T_C_OA_MGR")
				.addColumn("C_NOTIC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "公告编号")
				.addColumn("C_MOTION_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "议案编号")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "证券代码")
				.addColumn("C_ISIN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "ISIN代码")
				.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "证券账户")
				.addColumn("C_QS_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true,"", "清算编号")
				.addColumn("N_AGREE_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "赞成数量")
				.addColumn("N_OPPOSE_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "反对数量")
				.addColumn("N_WAIVER_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2,true, "", "弃权数量")
				.addColumn("C_COMP_CODE_CONDUCT",OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "公司行为代码")
				.addColumn("N_DECLARED_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2,true, "", "申报数量")
				.build(UpdateType.REQUEST,
						"36589",
						" 增加沪港通传真划款指令模板",
						"dev.d@mail.example", "2017-05-19");
	}

	/**
	 * 账户渠道设置
	 */
	private void buildT_C_CP_PASSMODE() throws Exception {
		// The constraint and index names (PK_C_CP_MODE, IDX_C_CP_MODE1) do not follow the table
		// name. Oracle requires these names to be unique within the schema, so new names must not
		// collide with them. N_CHECK_STATE defaults to 0, which its column comment gives as the
		// unreviewed state.
		tableBuilder
				.createTable("T_C_CP_PASSMODE", "账户渠道设置")
				.setModuleCode("accChanSet")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''","序列号")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "数据类型 余额/明细")
				.addColumn("C_CHAN_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "渠道模式")
				.addColumn("C_FUND_ACC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "关联id")
				.addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "银行账号")
				.addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "账号名称")
				.addColumn("C_ACC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "开户行")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3,false, "0", "审核状态 0-未审核，1-已审核")
				.addColumn("c_update_by",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_C_CP_MODE", "C_IDEN")
				.build(UpdateType.REQUEST,
								"000001", "划款指令日期关联信息", "dev.e@mail.example","2017-07-05");
		// The unique key includes C_PRIORITY, which is not in the createTable column list above;
		// it is added only by the last alterTable in this method. A data type and fund account
		// pair may therefore repeat only under a different priority.
		idxBuilder
				.createUniqueIndex("IDX_C_CP_MODE1")
				.onTable("T_C_CP_PASSMODE")
				.setColumns(
						"c_data_type, c_fund_acc_id,C_PRIORITY")
				.build(UpdateType.REQUEST,
						"000001",
						"划款指令日期关联信息", "dev.e@mail.example",
						"2017-07-05");

		//账户策略数据迁移增加币种字段
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "' '", "币种")
				.build(UpdateType.REQUEST,
						"448455",
						"客户C账户策略数据迁移脚本 ",
						"dev.f@mail.example", "2018-05-25");

		// C_WID is nullable with no default, so existing rows stay valid once the column is added.
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_WID", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "服务管理id")
				.build(UpdateType.REQUEST,
						"54782",
						"客户D清算指令WEBSERVICE接口，发送银企直连，需要支持多网关发送",
						"dev.a@mail.example", "2018-04-11");
		//账户策略增加优先级
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_PRIORITY", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "优先级")
				.build(UpdateType.REQUEST,
						"55444",
						"  STORY #55444 T+0指令异常处理逻辑 (#2 #1 )",
						"dev.g@mail.example", "2018-05-03");
	}

    /**
     * Describes the database tables of the unify-pay module, such as the account
     * expiry reminder table with its columns, primary key and unique index.
     */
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

	// Table descriptions; includes the clearing-instruction management table and the column
	// and index updates applied to it.
	/**
	 * Keep createTable first. Every later step alters or indexes T_C_CM_CLEAR_MGR, and that table
	 * has to exist first. Failures from any builder step propagate as Exception and stop the
	 * remaining steps.
	 */
	private void buildT_C_CM_CLEAR_MGR() throws Exception{
		// Defaults are SQL literal text, so a single-space default is written "' '" with its
		// quotes, and "'TA资金清算'" likewise. For NUMBER two sizes follow the type, precision then
		// scale: N_ORD_MONEY at 18 and 4 holds 14 digits before the point and 4 after, e.g.
		// 12345678901234.5678. CEX_AMT at 22 and 2 allows 20 and 2. N_CHECK_STATE at 3 and 0 holds
		// whole numbers up to 999. DATE and CLOB take no length.
		tableBuilder.createTable("T_C_CM_CLEAR_MGR", "清算指令管理")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", VARCHAR2,30, false, "", "自动id")
				.addColumn("C_PORT_CODE", VARCHAR2, 20, true, "' '", "组合代码")
				.addColumn("D_ORD", DATE, false, "", "指令编号")
				.addColumn("C_ORD_TIME", VARCHAR2, 20, true, "", "指令时间")
				.addColumn("D_PAY", DATE, false, "", "付款日期")
				.addColumn("C_PAY_TIME", VARCHAR2, 20, true, "", "付款时间")
				.addColumn("C_PAY_TYPE", VARCHAR2, 20, true, "", "款项类型")
				.addColumn("D_SETT", DATE, false, "", "到账日期")
				.addColumn("C_SETT_TIME", VARCHAR2, 20, true, "", "到账时间")
				.addColumn("N_ORD_MONEY", NUMBER, 18, 4, false, "", "指令金额(本方)")
				.addColumn("C_OPEN_ADDR", VARCHAR2, 100, false, "' '", "对方账户开户行")
				.addColumn("C_OPEN_ACC_NO", VARCHAR2, 100, false, "' '", "对方账户账号")
				.addColumn("C_OPEN_ACC_NAME", VARCHAR2, 100, false, "' '", "对方账户名称")
				.addColumn("C_DC_CODE_I", VARCHAR2, 20, true, "", "本方币种")
				.addColumn("C_OPEN_ADDR_I", VARCHAR2, 100, false, "", "本方账户开户行地址")
				.addColumn("C_OPEN_ACC_NO_I", VARCHAR2, 100, false, "", "本方账户账号")
				.addColumn("C_OPEN_ACC_NAME_I", VARCHAR2, 100, false, "", "本方账户名称")
				.addColumn("C_DC_CODE", VARCHAR2, 20, false, "", "对方币种")
				.addColumn("C_USAGE", VARCHAR2, 200, true, "", "用途")
				.addColumn("C_DESC", VARCHAR2, 200, true, "", "备注")
				.addColumn("C_DV_ORD_TYPE", VARCHAR2, 20, false, "", "指令类型")
				.addColumn("C_DV_SEND_STATE", VARCHAR2, 20, false, "' '", "发送状态")
				.addColumn("C_SEND_TIME", VARCHAR2, 20, true, "", "发送时间")
				.addColumn("N_CHECK_STATE", NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_CREATE_BY", VARCHAR2, 20, true, "' '", "审核人")
				.addColumn("C_CREATE_TIME", VARCHAR2, 20,false, "' '", "经办人")
				.addColumn("C_UPDATE_BY", VARCHAR2, 20, true, "", "经办时间")
				.addColumn("C_UPDATE_TIME", VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_REVIEW_BY", VARCHAR2, 20, true, "", "复核人")
				.addColumn("C_REVIEW_TIME", VARCHAR2, 20, true, "", "复核时间")
				.addColumn("C_URG_LEVEL", VARCHAR2, 10, true, "", "紧急程度")
				.addColumn("C_DATA_IDF", VARCHAR2, 20, true, "'TA资金清算'", "数据源")
				.addColumn("C_ORG_STATE", VARCHAR2, 10, true, "", "指令状态")
				.addColumn("C_IDEN_SUB", VARCHAR2, 30, true, "", "主指令id")
				.addColumn("C_BACK_INFO", VARCHAR2, 200, true, "", "作废原因")
				.addColumn("C_DV_SEND_WAY", VARCHAR2, 20, true, "", "发送方式")
				.addColumn("FLOWSTATE", VARCHAR2, 50, false, "", "流程状态")
				.addColumn("C_SERIAL_NO", VARCHAR2, 50, true, "", "业务流水号(对接银行用)")
				.addColumn("C_PAYACC_NO2", VARCHAR2, 50, true, "", "付款方电子联行号")
				.addColumn("C_OPEN_BANKADDR", VARCHAR2, 1000, true, "", "收款方开户行地址")
				.addColumn("C_OPEN_BANKADDR_I", VARCHAR2, 1000, true, "", "付款方开户行地址")
				.addColumn("C_PUBLIC_PRIVATE_STATE", VARCHAR2, 20, true, "", "对公对私标识")
				.addColumn("C_SAMEBANK", VARCHAR2, 20, true, "", "同行、跨行")
				.addColumn("C_SAMECITY", VARCHAR2, 20, true, "", "同城、异地")
				.addColumn("C_BANK_ID", VARCHAR2, 50, true, "", "直连银行")
				.addColumn("D_PAY_REC", DATE, true, "", "付款日")
				.addColumn("C_SUM_UQID", VARCHAR2, 50, true, "", "划拨单唯一编码（父）")
				.addColumn("C_REC_ASSO_BANK_NUM", VARCHAR2, 50, true, "", "收款方联行号")
				.addColumn("C_REC_ID_CODE", VARCHAR2, 50, true, "", "收款方身份证号")
				.addColumn("C_REC_PROVINCE", VARCHAR2, 50, true, "", "收款方省份")
				.addColumn("C_REC_CITY", VARCHAR2, 50, true, "", "收款方城市")
				.addColumn("C_REC_NUM", VARCHAR2, 20, true, "", "付款账户编码")
				.addColumn("C_PAY_NUM", VARCHAR2, 20, true, "", "收款账户编号")
				.addColumn("C_PAY_PROVINCE", VARCHAR2, 50, true, "", "付款方省份")
				.addColumn("C_PAY_CITY", VARCHAR2, 50, true, "", "付款方城市")
				.addColumn("C_INTER_ID", VARCHAR2, 50, true, "", "接口标记")
				.addColumn("C_FEE_ACC", VARCHAR2, 50, true, "", "手续费账号")
				.addColumn("C_COMMAND_TYPE", VARCHAR2, 3, true, "", "指令格式")
				.addColumn("C_DATA_TYPE", VARCHAR2, 3, true, "", "数据类型")
				.addColumn("C_TRADE_TYPE", VARCHAR2, 200, true, "", "交易类型（认申赎转 取TA清算）")
				.addColumn("C_TRANS_ACCOUNT", VARCHAR2, 50, true, "", "交易账号")
				.addColumn("C_FUND_ACCOUNT", VARCHAR2, 20, true, "", "基金账号")
				.addColumn("C_BATCH",VARCHAR2,50,true,"","批次号")
				.addColumn("C_FUNCTION_ID",VARCHAR2,50,true,"","功能ID付款指令")
				.addColumn("C_PHONE",VARCHAR2,20,true,"","投资人手机号码")
				.addColumn("C_REC_AREA_CODE",VARCHAR2,10,true,"","收款账户地区码")
				.addColumn("C_PAY_CUSTOMER_NUM",VARCHAR2,50,true,"","付款人客户号")
				.addColumn("C_REC_BANK_COUNTER_NUM",VARCHAR2,20,true,"","收款行柜台编码")
				.addColumn("C_REC_BANK_BRANCH",VARCHAR2,20,true,"","收款账户分行编码")
				.addColumn("C_PAY_BANK_BRANCH",VARCHAR2,20,true,"","付款账户分行编码")
				.addColumn("C_REC_BANK_CODE",VARCHAR2,50,true,"","收款银行代码")
				.addColumn("C_CASH_FLAG",VARCHAR2,3,true,"","钞汇种类")
				.addColumn("C_PAY_BANK_ORG_NUM",VARCHAR2,20,true,"","付款行机构号")
				.addColumn("C_REC_BANK_ORG_NUM",VARCHAR2,20,true,"","收款行机构号")
				.addColumn("C_PAY_BANK_CODE",VARCHAR2,20,true,"","付款银行代码")
				.addColumn("C_PAY_COUNTRY_NUM",VARCHAR2,5,true,"","付款方国家代码")
				.addColumn("C_REC_ACCOUNT_TYPE",VARCHAR2,5,true,"","收款账户类型")
				.addColumn("C_FLOCALFLAG",VARCHAR2,5,true,"","汇路")
				.addColumn("C_FRECVEXCHANGENO",VARCHAR2,10,true,"","转入账户交换号")
				.addColumn("C_FRECVCOUNTERNO",VARCHAR2,10,true,"","转入账户会计柜台机构号")
				.addColumn("C_FACCNO",VARCHAR2,50,true,"","本方企业账户")
				.addColumn("C_FBILLCODE",VARCHAR2,50,true,"","代发代扣编号")
				.addColumn("C_FBUSCODE",VARCHAR2,10,true,"","银行业务类别")
				.addColumn("C_YURREF",VARCHAR2,30,true,"","业务参考号")
				.addColumn("C_FCSTLCHN",VARCHAR2,50,true,"","结算方式")
				.addColumn("C_FPAYTYPE",VARCHAR2,3,true,"","记账处理方式、汇款方式")
				.addColumn("C_FACCTTYPE",VARCHAR2,3,true,"","交易所账户类型")
				.addColumn("C_JKCONFLAG",VARCHAR2,60,true,"","校验贷方户名标志")
				.addColumn("C_JKCRACCNO",VARCHAR2,60,true,"","94账号")
				.addColumn("C_FPAYZBNO",VARCHAR2,10,true,"","付方账簿号")
				.addColumn("C_FCHECKFLAG",VARCHAR2,1,true,"","收款人户名校验标志")
				.addColumn("C_FBUSNAR",VARCHAR2,200,true,"","业务摘要")
				.addColumn("C_FCUSACC",VARCHAR2,16,true,"","客户号")
				.addColumn("C_REM_MODE",VARCHAR2,35,true,"","汇款类型")
				.addColumn("CEX_AMT",NUMBER,22,2,true,"","现汇金额")
				.addColumn("C_FRN_NAME_50A",VARCHAR2,50,true,"","50a汇款人名地址")
				.addColumn("C_ORG_CODE",VARCHAR2,50,true,"","组织机构代码")
				.addColumn("C_TO_NAME_59A",VARCHAR2,50,true,"","59a收款人名地址")
				.addColumn("C_REC_COU_CDE",VARCHAR2,50,true,"","收款人常驻国家(地区)代码")
				.addColumn("C_PER_NAME",VARCHAR2,50,true,"","申请人姓名")
				.addColumn("C_PER_TEL",VARCHAR2,50,true,"","申请人联系电话")
				.addColumn("C_REM_TYP",VARCHAR2,50,true,"","汇款种类")
				.addColumn("C_ZH_KJSQ",VARCHAR2,50,true,"","中行_跨境汇款申请 ")
				.addColumn("C_FTYPE",VARCHAR2,50,true,"","签约类型")
				.addColumn("C_FPROTOCOLNUM",VARCHAR2,50,true,"","协议号")
				.addColumn("C_JKPSFLAG",VARCHAR2,50,true,"","大额支付标识节点")
				.addColumn("C_REC_ID_TYPE",VARCHAR2,50,true,"","证件类型")
				.addColumn("D_FORGFUNDDATE",VARCHAR2,50,true,"","原始基金申购交易日期")
				.addColumn("C_FZFSEQNO",VARCHAR2,50,true,"","请求包流水号")
				.addColumn("C_FFUNDCARDPIN",VARCHAR2,50,true,"","基金公司卡密文密码")
				.addColumn("C_FUSRID",VARCHAR2,50,true,"","用户ID")
				.addColumn("C_REC_AREA_CODE_PA",VARCHAR2,50,true,"","收方县/区")
				.addColumn("C_PAY_AREA_CODE_PA",VARCHAR2,50,true,"","付方县/区")
				.addColumn("C_CREATE_REFUND_PAY",VARCHAR2,50,true,"","是否已生成退款指令付款")
				.addColumn("N_ORD_NUM", NUMBER, 10, 0, true, "", "指令序号")
				.addColumn("C_THIRDSYS_ID", VARCHAR2,50, true, "", "业务流水号，外部数据推送过来的指令编号")
				.addPrimaryConstraint("PK_T_C_CM_CLEAR_MGR", "C_IDEN") // 主键 (建议一个表只建一个主键)
				.build(UpdateType.BUG, "176197", "清算指令管理", "dev01@corp.example","2017-10-18");

		// C_RSG is sized at 4000, the standard Oracle VARCHAR2 limit in SQL. Longer text would
		// need a CLOB like C_IDEN_LINK.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_RSG", VARCHAR2,4000, true, "", "发送反馈信息")
				.addColumn("C_THIRDSYS_ID", VARCHAR2,50, true, "", "业务流水号，外部数据id")
				.build(UpdateType.REQUEST,"44802","指令平台清算指令优化需求 ","dev02@corp.example","2017-05-19");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_OPEN_ACC_SOURCE", VARCHAR2,50, true, "", "手工账户")
				.addColumn("C_PYMTPRT_PY_STM_NO", VARCHAR2,50, true, "", "付方大额支付号")
				.addColumn("C_IN_ACNT_BANK_PSN", VARCHAR2,50, true, "", "收方大额支付号")
				.build(UpdateType.REQUEST,"51183","收款方账号可手工输入需求 ","dev03@corp.example","2018-05-25");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_VALIDATE_STATE", VARCHAR2,200, true, "", "指令校验状态")
				.build(UpdateType.REQUEST,"47518","STORY #47518 划款指令审核时增加校验功能","dev04@corp.example","2018-02-05");
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_SEND_TIME", VARCHAR2,30, true, "", "发送时间")
				.build(UpdateType.REQUEST,"53459","STORY #53459 清算指令管理界面增加指令发送时间字段展示","dev04@corp.example","2018-03-02");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_CONFIRM_TIME", VARCHAR2,30, true, "", "划款确认时间")
				.build(UpdateType.REQUEST,"53461","STORY #53461 延迟划款的最终状态日期需要反馈给资金清算系统方便清算系统进行对账","dev04@corp.example","2018-03-12");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_SENDER_BY", VARCHAR2,30, true, "", "发送人")
				.build(UpdateType.REQUEST,"68268","#68268 【清算指令】界面显示的列增加[经办人]、[复核人]、[发送人] ","dev05@corp.example","2019-02-26");

		// Oracle fills rows that already exist with the default when a column is added with one,
		// so older instructions start with send flag '0'. The value keeps its quotes because
		// defaults are passed as SQL literal text.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_DV_SEND_FLAG", VARCHAR2,2, true, "'0'", "发送标识")
				.build(UpdateType.REQUEST,"66167","STORY #66167 【甲公司】支付清算指令自动划款功能 ","dev06@corp.example","2019-03-28");

		// Single-column index for lookups by C_SERIAL_NO.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_SERIAL_NO")
				.build(UpdateType.REQUEST, "0000,", "提高TA查询效率", "dev04@corp.example", "2018-03-06");

		// Column order matters in a composite index. This one serves filters on C_PORT_CODE alone,
		// on C_PORT_CODE with D_ORD, and on all three columns. It does not lead with FLOWSTATE.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_01").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_PORT_CODE,D_ORD,FLOWSTATE")
				.build(UpdateType.BUG, "000000", "乙公司升级时发现综合指令List页面打开慢", "dev07@corp.example", "2018-03-13");

		// Same leading pair as IDX_C_CM_CLEAR_MGR_01, with C_DV_ORD_TYPE placed before FLOWSTATE
		// for queries that also filter on order type.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_02").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("C_PORT_CODE, D_ORD, C_DV_ORD_TYPE, FLOWSTATE")
				.build(UpdateType.BUG, "000000", "乙公司升级时发现综合指令List页面打开慢", "dev07@corp.example", "2018-03-13");
		// Leads with c_dv_send_way, so it helps queries that filter by send way, then order type
		// and flow state, before c_open_acc_no_i and D_ORD.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_03").onTable("T_C_CM_CLEAR_MGR")
				.setColumns("c_dv_send_way,C_DV_ORD_TYPE,FLOWSTATE ,c_open_acc_no_i, D_ORD")
				.build(UpdateType.BUG, "200866", "【21.6】清算指令性能优化", "dev07@corp.example", "2018-03-13");
		// C_UPDATE_CONTENT is also at the 4000-character VARCHAR2 limit.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_UPDATE_CONTENT", VARCHAR2,4000,true, "", "变更说明")
				.build(UpdateType.REQUEST,"53776","STORY53776清算系统增加指令修改内容字段，支付需对接显示","dev08@corp.example","2018-03-20");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_PROVINCE_I", VARCHAR2,50, true, "", "付方省份")
				.addColumn("C_CITY_I", VARCHAR2,50, true, "", "付方城市")
				.addColumn("C_CFTTradeNo", VARCHAR2,50, true, "", "财付通交易序号")
				.build(UpdateType.REQUEST,"52878","丙基金对接金证新增银企指令划款指令发送接口","dev03@corp.example","2018-05-25");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_FBANK_DATE", VARCHAR2,20,true, "", "银行工作日期")
				.addColumn("C_FBANK_SEQ_NO", VARCHAR2,50,true, "", "银行核心流水号")
				.build(UpdateType.REQUEST,"55952 ","丙基金对接华夏银行T+0赎回指令需要增加对账文件功能","dev09@corp.example","2018-09-04");

		// C_IDEN_LINK is a CLOB and takes no length, so the linked ids it stores are not held to
		// the 4000-character VARCHAR2 limit.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_TABLE_LINK", VARCHAR2,50, true, "", "关联业务数据表")
				.addColumn("C_IDEN_LINK", CLOB, true, "", "关联业务数据id")
				.build(UpdateType.REQUEST,"60674","STORY #60674 系统需要支持产品销售业务申购付款托管户的指令","dev10@corp.example","2018-09-30");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("c_ACC_TYPE_I", VARCHAR2, 50, true, "", "付款方账户类型")
				.addColumn("c_ACC_TYPE", VARCHAR2, 50, true, "", "收款方账户类型")
				.addColumn("c_GROUP_FLAG", VARCHAR2, 50, true, "", "集团内外标识")
				.addColumn("c_OPEN_ORGP", VARCHAR2, 50, true, "", "收款方开户行总行")
				.addColumn("c_OPEN_ORGP_I", VARCHAR2, 50, true, "", "付款方开户行总行")
				.addColumn("c_BC_LINK_NO_I", VARCHAR2, 50, true, "", "付款账户中行联行号")
				.addColumn("c_BC_LINK_NO", VARCHAR2, 50, true, "", "收款账户中行联行号")
				.build(UpdateType.REQUEST, "50862", "STORY #50862 指令生成前、后的数据应该隔离 ", "dev11@corp.example", "2018-10-31");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_JB_BY", VARCHAR2,20, true, "", "经办人")
				.build(UpdateType.BUG,"254872","BUG #254872 【V21.6.2.11】融资端指令界面新增的指令和经办指令的用户不是同一人时，经办人取的还是创建人","dev12@corp.example","2019-04-24");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_ZD_TA_PRVS_ACC_NO", VARCHAR2, 50, true, "", "中登备付金账号")
				.build(UpdateType.REQUEST, "60057", "STORY #60057 通过客户导出的excel文档，根据上面的数据，生成划款指令 ", "dev13@corp.example", "2020-03-13");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_FUND_TYPE", VARCHAR2,50 ,true, "", "基金业务类型")
				.addColumn("C_ORG_CODE",VARCHAR2, 30, true, "", "机构代码")
				.build(UpdateType.REQUEST, "77560", "STORY #77560 TA清算端支付平台增加兴业银行直连接口（请款） ", "dev14@corp.example", "2020-04-24");

		colBuilder.alterTable("T_C_CM_CLEAR_MGR")
				.addColumn("C_TRANSACTION_MODE", VARCHAR2, 30, true, "", "交易模式")
				.addColumn("D_REPAYMENT_DATE", DATE, true, "", "还款日期")
				.addColumn("D_FUNDTRADE_DATE", DATE, true, "", "交易日期")
				.build(UpdateType.REQUEST, "88513", "STORY #88513 [丁理财]平安银行请款垫资接口对接 ", "dev15@corp.example", "2020-05-26");

	}

	/**
	 * Describes the database tables of the unified payment module. Each build
	 * method creates one table (some also add indexes or later column
	 * alterations) and records its update history.
	 */
	/**
	 * The return message holds up to 2000 characters, ten times the widest other text column in
	 * this class. The timestamp is stored as text, so ordering by it compares strings, not times.
	 */
	private void buildT_C_CP_ACCWATER_B2ELOG() throws Exception {
		tableBuilder
				.createTable("T_C_CP_ACCWATER_B2ELOG", "银企直联日志")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_RETURN_MSG", OraColunmnTypeOnlyLength.VARCHAR2,
						2000, true, "' '", "返回结果")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "返回时间").addPrimaryConstraint(
						"PK_T_C_CP_ACCWATER_B2ELOG", "C_IDEN")
				.build(UpdateType.BUG, "176197", "银企直联日志文档",
						"developer.a@corp.example", "2017-10-18");
	}

	private void buildT_C_CM_CLEAR_MGR_LOG() throws Exception {
		tableBuilder
				.createTable("T_C_CM_CLEAR_MGR_LOG", "清算指令日志")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_ORD_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "' '", "流水号")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "返回结果")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "备注")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "划款指令编码")
				.addColumn("C_CHECKER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						30, true, "", "审核代码")
				.addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "发送类型").addPrimaryConstraint(
						"PK_T_C_CM_CLEAR_MGR_LOG", "C_IDEN")
				.build(UpdateType.BUG, "176197", "清算日志文档",
						"developer.a@corp.example", "2017-10-18");

		// The index names its table, so it has to be built after the table above. C_ORD_ID is
		// nullable, and Oracle B-tree indexes leave out rows whose indexed columns are all null,
		// so lookups for a null order id cannot use this index.
		idxBuilder.createIndex("IDX_C_CM_CLEAR_MGR_LOG")
				.onTable("T_C_CM_CLEAR_MGR_LOG").setColumns("C_ORD_ID")
				.build(UpdateType.BUG, "242530", "提高TA查询效率",
						"developer.b@corp.example", "2019-02-15");
	}

	/**
	 * C_IDEN and C_MGR_ID are limited to 20 characters here, not 30 as in the other log tables, so
	 * longer ids are rejected on insert.
	 */
	private void buildT_C_CM_MGR_MES() throws Exception {
		tableBuilder
				.createTable("T_C_CM_MGR_MES", "银企直联反馈信息")
				.setModuleCode("fastClearMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "自动id")
				.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "' '", "指令号")
				.addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "报文信息")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						30, true, "", "更新时间")
				.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "报文状态")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "状态：0 成功 1 异常").addPrimaryConstraint(
						"PK_C_CM_MGR_MES", "C_IDEN").build(UpdateType.BUG,
						"181811", "清算指令发送银企直联报错", "developer.c@corp.example",
						"2017-11-28");
	}

	/**
	 * ISCANMAKE, C_UPDATE_BY, D_BEGIN and D_END are NOT NULL, so every insert must supply them or
	 * rely on a declared default. N_CHECK_STATE is NUMBER(3,0) and holds whole numbers only, from
	 * -999 to 999.
	 */
	private void buildT_C_CM_MAKE_CTRL() throws Exception {
		tableBuilder
				.createTable("T_C_CM_MAKE_CTRL", "指令生成控制")
				.setModuleCode("zlMakeCtrl")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "' '", "组合代码")
				.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "' '", "款项类型")
				.addColumn("ISCANMAKE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "是否生成 1-是，0-否")
				.addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, false, "",
						" 开始日期")
				.addColumn("D_END", OraColumnTypeNoLength.DATE, false, "",
						"结束日期 ")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",
						"审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_TA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "TA类型")
				.addPrimaryConstraint("PK_C_CM_MAKE_CTRL", "C_IDEN")
				.build(UpdateType.REQUEST, "43153,", "指令生成控制",
						"developer.d@corp.example", "2017-12-01");
		// Each added column is its own alteration after the create, so it carries its own update
		// entry. Both alterations need the table to exist first.
		colBuilder
				.alterTable("T_C_CM_MAKE_CTRL")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.build(UpdateType.BUG, "204078,", "拆分组件后系统测试问题",
						"developer.b@corp.example", "2018-05-24");

		// The column is added as nullable, so existing rows need no value for it.
		colBuilder
				.alterTable("T_C_CM_MAKE_CTRL")
				.addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "托管行代码")
				.build(UpdateType.REQUEST, "54371 ",
						"客户甲-增加托管行指令自动划付维护界面，指令生成控制 ",
						"developer.e@corp.example", "2018-07-18");
	}

	/**
	 * Amount columns such as FCKJE use NUMBER(18,4): 14 digits before the point and 4 after, e.g.
	 * 12345678901234.5678. FJXLV uses NUMBER(18,8), which keeps 8 decimals for rates, e.g.
	 * 0.03512345, and allows at most 10 integer digits.
	 */
	private void buildT_D_OD_YHCKYW() throws Exception {
		tableBuilder
				.createTable("T_D_OD_YHCKYW", "定存接口")
				.setModuleCode("Impconfig")
				.addColumn("FUNDCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "基金代码")
				.addColumn("FCKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "0", "投资金额")
				.addColumn("FCDBH", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "存单编号")
				.addColumn("FYWRQ", OraColumnTypeNoLength.DATE, true, "", "业务日期")
				.addColumn("FQXRQ", OraColumnTypeNoLength.DATE, true, "", "起息日期")
				.addColumn("FDQRQ", OraColumnTypeNoLength.DATE, true, "", "到期日期")
				.addColumn("FYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "业务类型")
				.addColumn("FSYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "收益方式")
				.addColumn("FJXLV", OraColumnTypeNeedPrecision.NUMBER, 18, 8,
						true, "", "计息利率")
				.addColumn("FFXPL", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "付息频率")
				.addColumn("FJXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "计息方式")
				.addColumn("FFXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "付息方式")
				.addColumn("FDZSF", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "倒置算法")
				.addColumn("FLC", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "利差")
				.addColumn("FSX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "上限")
				.addColumn("FXX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "下限")
				.addColumn("FSHLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						true, "", "所含利息")
				.addColumn("ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "指令流水号")
				.addColumn("FFKZH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户")
				.addColumn("FFKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户名称")
				.addColumn("FFKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户开户行")
				.addColumn("FFKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "本方账户开户行联行号")
				.addColumn("FRKZH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户")
				.addColumn("FRKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户名称")
				.addColumn("FRKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户开户行")
				.addColumn("FRKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 255,
						true, "", "收款账户开户行联行号")
				.build(UpdateType.BUG, "182195",
						"定存业务接口推送，日志提示表不存在",
						"developer.c@corp.example", "2017-12-07");
	}

	/**
	 * Here the index on C_PLAN_CODE is declared inside the table chain and built with the table.
	 * T_C_CM_CLEAR_MGR_LOG uses a separate index step instead. N_PRE_PLAN is a 1/0 flag stored as
	 * NUMBER(18,4) with default 0.
	 */
	private void buildT_C_CM_AUTOGEN_PLAN() throws Exception {
		tableBuilder
				.createTable("T_C_CM_AUTOGEN_PLAN", "支付生成自动划款指令方案设置表")
				.setModuleCode("zhzlGen")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动id")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "", "方案代码")
				.addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "", "方案名称")
				.addColumn("C_HK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "", "关联款项类型")
				.addColumn("N_PRE_PLAN", OraColumnTypeNeedPrecision.NUMBER, 18, 4,
						false, "0", "是否首选方案 1-是，0-否")
				.addPrimaryConstraint("PK_C_CM_AUTOGEN_PLAN", "C_IDEN")
				.createIndex("IDX_C_CM_AUTOGEN_PLAN", "C_PLAN_CODE")
				.build(UpdateType.REQUEST, "48492,",
						"支付生成自动划款指令方案设置表","developer.d@corp.example","2018-01-04");
	}

	/**
	 * C_FILE_TYPE and C_RPT_TYPE are separate columns. Every column except the key is nullable, so
	 * a receipt row may carry only its id.
	 */
	private void buildT_S_SZTZLHZ_SPECIAL() throws Exception{
		tableBuilder
		.createTable("T_S_SZTZLHZ_SPECIAL", "深证通特殊回执信息表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
		.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "报文类型")
		.addColumn("C_RPT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "报文类型")
		.addColumn("C_SN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流水号")
		.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "时间戳")
		.addColumn("C_RTN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "返回代码")
		.addColumn("C_RTN_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "返回信息")
		.addPrimaryConstraint("PK_S_SZTZLHZ_SPECIAL", "C_IDEN")
		.build(UpdateType.BUG,"183854,","客户乙9999报文处理优化","developer.f@corp.example", "2018-01-09");
	}

	/**
	 * Declares the tables, columns and indexes of this module through the shared builders. Each build
	 * call tags the change with an update type and a description.
	 */
	/**
	 * Creates the audit result table and then adds the difference column. The two steps must stay
	 * in this order.
	 */
	private void buildT_D_OD_SZJZ_JH() throws Exception {
		// NUMBER(22,4) allows 18 digits before the decimal point and 4 after; for example,
		// 123456789012345678.1234 is the widest value that fits. The NUMBER(18,4) tax columns
		// below allow 14 digits before the point. N_ADJUST, as NUMBER(3,0), holds whole days from
		// -999 to 999.
		tableBuilder.createTable("T_D_OD_SZJZ_JH", "稽核结果")
				.setModuleCode("webserviceHuatai")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
				.addColumn("C_IE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "收支项目")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "业务日期")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易货币")
				.addColumn("N_MONEY_REC", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "应收金额")
				.addColumn("N_MONEY_ACC", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "到账金额")
				.addColumn("D_TRADE_YSS", OraColumnTypeNoLength.DATE, true, "", "应收开始日期")
				.addColumn("D_TRADE_YSE", OraColumnTypeNoLength.DATE, true, "", "应收结束日期")
				.addColumn("N_MONEY_COP", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "应付金额")
				.addColumn("N_MONEY_PAY", OraColumnTypeNeedPrecision.NUMBER, 22, 4, false, "", "支付金额")
				.addColumn("D_TRADE_YFS", OraColumnTypeNoLength.DATE, true, "", "应付开始日期")
				.addColumn("D_TRADE_YFE", OraColumnTypeNoLength.DATE, true, "", "应付结束日期")
				.addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "现金账户代码")
				.addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
				.addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
				.addColumn("C_YWBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务编号")
				.addColumn("C_RKZH", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "入款账号")
				.addColumn("C_RKZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号名称")
				.addColumn("C_RKZHKHH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号开户行")
				.addColumn("C_RKZHLHH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "入款账号开户行联行号")
				.addColumn("D_HKRQ", OraColumnTypeNoLength.DATE, true, "", "划款日期")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "划款用途")
				.addColumn("C_ZLLSH", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "指令流水号注")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
				.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
				.addColumn("HSFS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算方式")
				.addColumn("C_RKZHDEZFH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "入款账号开户行大额支付号")
				.addColumn("C_HSFS",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核算方式")
				.addColumn("C_DV_ACT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算方法")
				.addColumn("DOCUMENTID", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "附件id")
				.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易品种")
				.addColumn("SFBB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否保本")
				.addColumn("JYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易类型")
				.addColumn("SJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "税金金额")
				.addColumn("DKJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "抵扣金额")
				.addColumn("ZSLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "征税类型")
				.addColumn("YJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "应交税利息")
				.addColumn("BJSLX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "不交税利息")
				.addColumn("CJSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "城建附加税金额")
				.addColumn("JYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "教育附加税金额")
				.addColumn("DFJYSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "地方教育附加税金额")
				.addColumn("DWFHSJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "堤围防护附加税金额")
				.addColumn("YWDH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务单号")
				.addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "附件名称")
				.addColumn("N_JHJG", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "0/1   0 代表通过  1 代表不通过")
				.addColumn("C_JHXX", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "稽核说明")
				.build(UpdateType.REQUEST, "49896", "非标增值税指令稽核需求", "developer1@company.example", "2017-12-20");

		// This runs after createTable on purpose, because it alters a table that must already
		// exist. N_JHCE is added this way, not in the column list above. It is nullable and
		// declared with default 0, so existing rows need no value.
		colBuilder.alterTable("T_D_OD_SZJZ_JH")
		 .addColumn("N_JHCE",OraColumnTypeNeedPrecision.NUMBER,18,4,true,"0","稽核差额")
		 .build(UpdateType.REQUEST, "58136", "合并【支付平台】增值税稽核界面增加稽核差额列（自主开发）", "developer2@company.example", "2018-07-25");
	}

	/**
	 * FLLX and N_FL are not null, so every rate row must name its type and carry a value with at
	 * most 4 decimal places.
	 */
	private void buildT_S_ZZSFL_CFG() throws Exception {
		tableBuilder.createTable("T_S_ZZSFL_CFG", "费率设置")
				.setModuleCode("webserviceHuatai")
				.addColumn("FLLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费率类型")
				.addColumn("N_FL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "", "费率")
				.addColumn("C_SM", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "税名")
				.build(UpdateType.REQUEST, "50531", "增值税税金稽核(自主开发)", "developer1@company.example", "2017-12-22");

	}

	/**
	 * DQDFSF and ZRSF are NUMBER(1,0) and not null, so each row carries a single-digit flag. The
	 * column comments define it as 0 or 1.
	 */
	private void buildT_S_ZZSYSGX_CFG() throws Exception {
		tableBuilder.createTable("T_S_ZZSYSGX_CFG", "增值税应税关系配置表")
				.setModuleCode("webserviceHuatai")
				.addColumn("JYPZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易品种")
				.addColumn("DQDFSF", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "0：不应税   1：应税")
				.addColumn("ZRSF", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "0：不应税   1：应税")
				.build(UpdateType.REQUEST, "50531", "增值税税金稽核(自主开发)", "developer1@company.example", "2017-12-22");
	}

	/**
	 * The primary key on C_IDEN rejects duplicate and null identifiers. Every log writer must
	 * therefore supply a unique C_IDEN.
	 */
	private void buildT_C_CM_BIZ_LOG() throws Exception {
		tableBuilder.createTable("T_C_CM_BIZ_LOG", "业务日志管理")
				.setModuleCode("bizLog")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "序列号")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流水号")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "组合代码")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口文件类型：如1241")
				.addColumn("C_ASPECT_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "方向标识：如应用系统->支付平台")
				.addColumn("C_TIMESTMP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "结果返回时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "结果状态：0-成功，1-失败")
				.addColumn("C_MESSAGE", OraColumnTypeNoLength.CLOB, true, "", "报文文件")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "失败原因")
				.addColumn("C_CHANNEL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "通道类型：CHAN_SZT - 深圳通")
				.addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行")
				.addColumn("C_APP_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "应用标识")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "IP地址")
				.addColumn("C_SAFE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "硬盘序列号")
				.addColumn("C_MGR_ORIGIN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令来源")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注,日志平台的日志内容")
				.addColumn("C_OPERATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
				.addColumn("C_OPERATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
				.addColumn("C_TPL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "模板代码")
				.addPrimaryConstraint("PK_C_CM_BIZ_LOG", "C_IDEN")
				.build(UpdateType.REQUEST, "STORY47844","示例客户支付平台升级，深证通实时日志平台", "developer3@company.example", "2017-10-30");

		// This must follow the createTable for T_C_CM_BIZ_LOG. It sets C_FILE_TYPE to
		// VARCHAR2(50), nullable, with an empty default.
		colBuilder.alterTable("T_C_CM_BIZ_LOG")
				.modifyColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
				.build(UpdateType.REQUEST, "66008 ,", "样例客户-支付平台-报表展示需求", "developer4@company.example", "2019-01-29");
		// A function-based index: the database uses it only when a query filters on exactly
		// SUBSTR(C_TIMESTMP,1,10). A filter on C_TIMESTMP alone, or on a different substring,
		// cannot use it. C_TIMESTMP is VARCHAR2, so the ten-character prefix is compared as text,
		// not as a date.
		idxBuilder.createIndex("IDX_C_CM_BIZ_LOG_01").onTable("T_C_CM_BIZ_LOG")
				.setColumns("SUBSTR(C_TIMESTMP,1,10)")
				.build(UpdateType.BUG,"1","增加索引，提高查询效率","developer5@company.example","2020-09-17");
	}

	/**
	 * N_OPER_STATE and N_SYS_TYPE are NUMBER(10) with no scale, so they store whole numbers of up
	 * to 10 digits. C_FILE_TYPE is limited to 4 characters. C_IDEN is the primary key, as in
	 * T_C_CM_BIZ_LOG.
	 */
	private void buildT_C_CM_P2PHEADINFO() throws Exception {
		tableBuilder.createTable("T_C_CM_P2PHEADINFO", "报文头信息管理")
				.setModuleCode("socketGuangfa")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "序列号")
				.addColumn("C_TRIPLE_DES", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "加密数据的key")
				.addColumn("C_IV", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "加密块的初始化向量")
				.addColumn("C_APPCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "客户端标示")
				.addColumn("N_OPER_STATE", OraColunmnTypeOnlyLength.NUMBER,10, true, "", "操作状态;如：0：报文数据")
				.addColumn("N_SYS_TYPE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "系统类型")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,4, true, "", "文件类型")
				.addColumn("C_CHANNEL_PARAM", OraColumnTypeNoLength.CLOB, true, "", "通道参数")
				.addColumn("N_CHANNEL_TYPE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "", "通道类型：CHAN_SZT - 深圳通")
				.addColumn("C_OPER_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作人")
				.addColumn("C_OPER_PASS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "密码")
				.addColumn("C_OPER_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
				.addColumn("C_DATA_FORMAT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据格式")
				.addColumn("C_SEND_MSG", OraColumnTypeNoLength.CLOB, true, "", "报文内容")
				.addColumn("C_SECURITY_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "IP+硬盘序列号")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "指令编号")
				.addPrimaryConstraint("PK_C_CM_P2PHEADINFO", "C_IDEN")
				.build(UpdateType.REQUEST, "47043", "示例客户支付平台与客户资金管理系统对接接口", "developer6@company.example", "2017-10-30");
	}

	// Defines database tables, their unique or plain indexes, and later column changes,
	// each recorded with its module code and change request.
	@SuppressWarnings("unused")
	private void buildT_D_OD_KEY() throws Exception {
		// C_UPDATE_TIME is text, not DATE. Its pattern yields 19 characters, which fits the
		// 20-character limit.
		tableBuilder.createTable("T_D_OD_KEY","RAS密钥对管理")
		.setModuleCode("socketGuangfa")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","序列号")
		.addColumn("C_APP_MARK",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","应用标识号")
		.addColumn("C_PUB_KEY",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","公钥")
		.addColumn("C_PRI_KEY",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","私钥")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","更新时间yyyy-MM-dd HH:mi:ss")
		.addPrimaryConstraint("PK_D_OD_KEY", "C_IDEN")
		.build(UpdateType.REQUEST, "47043", "客户甲支付平台与客户资金管理系统对接接口,密钥", "developer01@company.example", "2017-10-30")
		;
	}
	@SuppressWarnings("unused")
	private void buildT_C_CP_TRADE_PARAMS() throws Exception {
		tableBuilder.createTable("T_C_CP_TRADE_PARAMS","开基指令生成方式设置")
		.setModuleCode("fundBeginPara")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","序列号")
		.addColumn("C_PARAMS_DEPLOY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","开机参数")
		.addColumn("C_ORG_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","托管行")
		.addColumn("C_TD_CHAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","销售渠道")
		.addColumn("C_PARAMS_NAME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","参数值")
		.addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 500, true , "", "备注")
		.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核状态")

		.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新人")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新时间")
		.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核时间")
		.build(UpdateType.REQUEST, "42283", "【加急】客户乙-开基业务支持“好买”等代销机构交易数据合并生成指令", "developer02@company.example", "2017-11-23")
		;
		// The index names this table, so it has to be built after the table. In an Oracle unique
		// index, rows with all three columns null are not indexed and may repeat. Any row with at
		// least one non-null value must have a distinct combination.
		idxBuilder.createUniqueIndex("IDX_C_CP_TRADE_PARAMS")
		 .onTable("T_C_CP_TRADE_PARAMS")
		 .setColumns("C_PARAMS_DEPLOY,C_ORG_CODE,C_TD_CHAN_CODE")
		.build(UpdateType.REQUEST, "68099", "【客户丙】_开基代销指令制作 ", "developer03@company.example","2019-09-03");
	}
	/**
	 * Each object is recorded as a separate change. The order matters: create the table, then
	 * index it, then alter it.
	 */
	private void buildT_D_OD_EXP_SEQ() throws Exception {
		tableBuilder.createTable("T_D_OD_EXP_SEQ","导出自增序列表")
		.setModuleCode("expconfig")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动id")
		.addColumn("D_DATE",OraColumnTypeNoLength.DATE,true,"","导出日期")
		.addColumn("C_PAY_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型")
		.addColumn("C_FILE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","文件类型：如ASSET")
		.addColumn("C_SEQ_NO",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","导出文件自增长序列号")
		.addPrimaryConstraint("PK_D_OD_EXP_SEQ", "C_IDEN")
		.build(UpdateType.REQUEST, "49349,", "客户丁-支付平台-报表展示需求", "developer03@company.example", "2018-01-18")
		;
		// Allows one sequence number per date, payment type and file type. Two exports that agree
		// on all four values would conflict.
		idxBuilder.createUniqueIndex("IDX_D_OD_EXP_SEQ")
		.onTable("T_D_OD_EXP_SEQ")
		.setColumns("D_DATE,C_PAY_TYPE,C_FILE_TYPE,C_SEQ_NO")
		.build(UpdateType.REQUEST, "49349", "客户丁-支付平台-报表展示需求", "developer03@company.example", "2018-01-18");
		
		
		colBuilder.alterTable("T_D_OD_EXP_SEQ")
		   .modifyColumn("D_DATE", OraColumnTypeNoLength.DATE,true, "")
		   .build(UpdateType.REQUEST, "49349,", "客户丁-支付平台-报表展示需求", "developer02@company.example", "2018-01-29")	;
	}
	/**
	 * 指令推送状态
	 * @throws Exception
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private void buildT_C_CM_WS_STATUS() throws Exception {
		// The primary key is the instruction ID, so each instruction keeps exactly one last-pushed
		// status row, updated in place.
		tableBuilder.createTable("T_C_CM_WS_STATUS", "状态表")
		.setModuleCode("webserviceHaitong")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "指令表指令ID")
		.addColumn("C_SENDSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上次推送指令状态(外部状态)")
		.addColumn("C_SENDTIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上次推送指令时间")
		.addPrimaryConstraint("PK_C_CM_WS_STATUS", "C_IDEN")
		.build(UpdateType.REQUEST, "50893,", "STORY #50893 【客户戊】webservice接口中指令状态推送，已推送的指令状态并已接受对方返回的返回信息，数据不再继续推送", "developer04@company.example", "2018-01-30")
		;	

	}

	/**
	 * 银企直联反馈信息
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private void buildT_C_CM_CLEAR_MGR_MES() throws Exception {
		// Recorded as UpdateType.BUG rather than REQUEST.
		tableBuilder.createTable("T_C_CM_CLEAR_MGR_MES", "银企直联反馈信息")
		.setModuleCode("fastClearMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
		.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "指令号")
		.addColumn("C_RSG", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "报文信息")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新时间")
		.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "报文状态")
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "状态：0 成功 1 异常")
		.addPrimaryConstraint("PK_C_CM_CLEAR_MGR_MES", "C_IDEN")
		.build(UpdateType.BUG, "181811", "清算指令发送银企直联报错", "developer05@company.example", "2017-11-28")
		;
		
		// Adding a column with a default makes Oracle fill rows that already exist with that
		// default.
		colBuilder.alterTable("T_C_CM_CLEAR_MGR_MES")
		  .addColumn("C_SENDTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "用来区分指令发送插入日志和划款确认插入日志")
		  .build(UpdateType.REQUEST, "63281", "TA清算指令批量发送卡死，需要进行性能优化", "developer06@company.example", "2018-02-07");
	}
	/**
	 * 账户查询明细规则
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	private void buildT_C_CP_FREQUENCY() throws Exception {
		tableBuilder.createTable("T_C_CP_FREQUENCY","账户查询策略表")
		.setModuleCode("zhcxYeMxMgr")
		.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动id")
		.addColumn("C_ORG_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","机构代码")
		.addColumn("C_BUS_TYPE",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","业务类型 取电子对账参数的业务类型")
		.addColumn("C_COMM_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","通讯类型 取电子对账参数的通讯类型")
		.addColumn("N_DAY",OraColunmnTypeOnlyLength.NUMBER,3,false,"0","查询天数")
		.addColumn("N_SAME_ACC_FREQUENCY",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","相同账户查询频率")
		.addColumn("N_DIFF_ACC_FREQUENCY",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","不同账户查询频率")
		.addColumn("N_Historical_cycle",OraColunmnTypeOnlyLength.NUMBER,3,false,"0","调用历史周期")
		.addColumn("C_HISTORY_DATE",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","历史数据覆盖")
		.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,3,true,"","审核状态")
		.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新人")
		.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","更新时间")
		.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核时间")
		.addPrimaryConstraint("PK_C_CP_FREQUENCY", "C_IDEN")
		.build(UpdateType.REQUEST, "45353,", "客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用", "developer04@company.example", "2018-01-30");
		// Allows at most one strategy per organization, business type and communication type.
		idxBuilder.createUniqueIndex("IDX_C_CP_FREQUENCY")
		 .onTable("T_C_CP_FREQUENCY")
		 .setColumns("C_ORG_CODE,C_BUS_TYPE,c_comm_type")
		.build(UpdateType.REQUEST,"45353","客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用","developer04@company.example","2018-01-30")		;
		// This column is nullable and has no default, so rows that already exist get NULL here.
		colBuilder.alterTable("T_C_CP_FREQUENCY")
		  .addColumn("C_ER_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2,100 , true, "","电子对账参数的c_iden")
		  .build(UpdateType.REQUEST,"45353","客户己-账户余额明细查询界面下载按钮需支持历史实时一起调用","developer03@company.example","2018-02-07");
	}
	@SuppressWarnings("unused")
	private void buildT_C_CM_MONITOR_ORD_WACTOR() throws Exception {
		tableBuilder.createTable("T_C_CM_MONITOR_ORD_WACTOR", "监控结果数据表")
				.setModuleCode("jkResultsMgr").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
				.addColumn("C_WACTOR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水ID")
				.addColumn("C_IDEN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID类型（ORD：指令ID、WACTOR：流水ID）")
				.addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建日期")
				.addPrimaryConstraint("PK_C_CM_MONITOR_ORD_WACTOR", "C_IDEN")				
				.build(UpdateType.REQUEST, "44521,", "STORY #44521 【客户庚】3期需求-新增监控指令和流水的展示界面", "developer02@company.example","2018-02-07")
				;
		// A plain index, so repeated combinations of instruction, flow and ID type are allowed.
		idxBuilder.createIndex("IDX_C_CM_MONITOR_ORD_WACTOR")
		.onTable("T_C_CM_MONITOR_ORD_WACTOR")
		.setColumns("C_MGR_IDEN, C_WACTOR_IDEN, C_IDEN_TYPE")
		.build(UpdateType.REQUEST, "44521,", "STORY #44521 【客户庚】3期需求-新增监控指令和流水的展示界面", "developer02@company.example", "2018-02-07");
	}
	@SuppressWarnings("unused")
	private void buildT_C_CM_MGR_APPROVE_LOG() throws Exception {
		tableBuilder.createTable("T_C_CM_MGR_APPROVE_LOG","指令流程历史记录表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN",		 OraColunmnTypeOnlyLength.VARCHAR2		,30  ,false,"", "自动id")
		.addColumn("C_IDEN_RELA",    OraColunmnTypeOnlyLength.VARCHAR2	, 2000	,false,"", "关联指令ID")
		.addColumn("C_APPROVE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false,"", "操作类型")
		.addColumn("C_APPROVE_USER", OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false,"", "操作人(取系统当前登录人)")
		.addColumn("C_APPROVE_MSG",  OraColunmnTypeOnlyLength.VARCHAR2		, 2000	,false ,"' '", "操作意见")
		.addColumn("C_TIME",         OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false ,"' '", "操作时间(取系统操作时间)")
		.addColumn("C_NODE",         OraColunmnTypeOnlyLength.VARCHAR2		,30 ,false, "", "操作环节（流程环节）")
		.addPrimaryConstraint("PK_C_CM_MGR_APPROVE_LOG","C_IDEN")
		.build(UpdateType.REQUEST, "410792,", "代码开发-【产品优化】集中管理指令经办、复核、通过、退回、作废等操作的时间、原因、操作人等审批流程记录", "developer07@company.example","2018-03-09")
		;
		// Non-unique, because several log rows share the same related instruction ID.
		idxBuilder.createIndex("IDX_C_CM_MGR_APPROVE_LOG")
		.onTable("T_C_CM_MGR_APPROVE_LOG")
		.setColumns("C_IDEN_RELA")
		.build(UpdateType.REQUEST, "52123", "STORY #52123\u00a0【产品优化】指令复核退回、审批退回时需必填退回原因", "developer07@company.example", "2018-03-09");
		
	}

    /**
     * Schema steps for the payment-platform tables. The three builders start as null and every build
     * method dereferences them without a check, so they must be assigned before any of these methods
     * runs.
     */
    /**
     * Creates the balance-query table keyed by C_IDEN. NUMBER(19,2) holds up to 17 integer digits
     * and 2 decimals, so 12345.678 is stored as 12345.68. The amount columns default to 0, while
     * the date and audit columns have no default.
     */
    private void buildT_PAY_D_SQS_449003() throws Exception {
        tableBuilder.createTable("T_PAY_D_SQS_449003", "银行间产品余额查询")
                    .setModuleCode("zhcxYeMgr")
                    .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                    .addColumn("C_HOLDER_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "持有人账号")
                    .addColumn("C_HOLDER_ACC_NAME_ST", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "持有人账户简称")
                    .addColumn("C_PRODUCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "产品代码")
                    .addColumn("C_PRODUCT_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "产品大类")
                    .addColumn("C_PRODUCT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "产品小类")
                    .addColumn("C_PRODUCT_NAME_ST", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "产品简称")
                    .addColumn("N_TOTAL_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "总额")
                    .addColumn("N_VAIL_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "可用")
                    .addColumn("N_OBLI_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "待付")
                    .addColumn("N_PLEDGE_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "质押面额")
                    .addColumn("N_FULL_REQC_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "全额待购回数量")
                    .addColumn("N_NET_REQC_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "净额待购回数量")
                    .addColumn("N_FREEZE_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "冻结数量")
                    .addColumn("N_ISSUED_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "已发行数量")
                    .addColumn("N_PERFORM_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "待行权数量")
                    .addColumn("N_CORPAY_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "本金不暂扣数量")
                    .addColumn("N_INTPAY_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19,2, true, "0", "利息不暂扣数量")
                    .addColumn("D_UPD", OraColumnTypeNoLength.DATE, true, "", "更新日期")
                    .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, true, "", "审核状态")
                    .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                    .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                    .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                    .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")

                    .addPrimaryConstraint("PK_PAY_D_SQS_449003", "C_IDEN")
                    .build(UpdateType.REQUEST, "50063,", "STORY #50063 示例客户A-支付平台对接上清所“产品余额查询”接口", "author1@vendor.example", "2018-04-08");
    }

    /**
     * Creates the account-type table and then widens C_ACCOUNT_TYPE. The alter must come after the
     * create because it targets the same table.
     */
    private void buildT_C_CP_ACC_TYPE() throws Exception {
        tableBuilder.createTable("T_C_CP_ACC_TYPE", "账户类型设置表")
                .setModuleCode("PAYZHZLMGR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "账户类型")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
                .addPrimaryConstraint("PK_C_CP_ACC_TYPE", "C_IDEN")
                .build(UpdateType.REQUEST, "54764", "【示例客户B】综合指令管理 ", "author2@vendor.example", "2018-05-04");

        // Raises C_ACCOUNT_TYPE from VARCHAR2(1000) to 2000 and keeps it nullable. Widening keeps
        // every existing value valid; shrinking instead could fail on rows longer than the new
        // limit.
        colBuilder.alterTable("T_C_CP_ACC_TYPE")
                .modifyColumn("C_ACCOUNT_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"")
                .build(UpdateType.BUG,"204714","BUG #204714 支付综合指令管理第二轮测试bug","author2@vendor.example","2018-06-06");
    }

    /**
     * Creates the statement-download record table, adds a unique index over it, then adds three
     * columns. C_OPEN_ACC_NO, D_T_DATE and C_DV_MARK are NOT NULL, so every record must name an
     * account, a date and a send mode.
     */
    private void buildT_C_CP_FLOWRECORD() throws Exception {
        tableBuilder.createTable("T_C_CP_FLOWRECORD","流水下载记录表")
                .setModuleCode("zhcxMxMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动id")
                .addColumn("C_OPEN_ACC_NO",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","开户账号")
                .addColumn("C_PORT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","组合代码")
                .addColumn("D_T_DATE",OraColumnTypeNoLength.DATE,false,"","日期")
                .addColumn("C_SEND_MARK",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","发送标识")
                .addColumn("C_RECEIVE_MARK",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","接收标志")
                .addColumn("C_RESULT",OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","异常信息")
                .addColumn("C_DV_MARK",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","发送方式")
                .addColumn("C_SEND_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","发送时间")
                .addColumn("C_SEND_FILE",OraColumnTypeNoLength.CLOB,true,"","发送报文")
                .addColumn("C_RECEIVE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","接收时间")
                .addColumn("C_RECEIVE_FILE",OraColumnTypeNoLength.CLOB,true,"","接受报文")
                .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","审核状态")
                .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新人")
                .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
                .addPrimaryConstraint("PK_C_CP_FLOWRECORD","C_IDEN")
                .build(UpdateType.REQUEST,"56103","【示例客户B】日常调度目前只会判断最晚流水查询余额跟明细，现在需要判断是否是已查询的数据，然后在已查询日期之后接着查询； ","author1@vendor.example","2018-05-15")
               ;
    
        // At most one record may exist per account, date, send mode, data state and interface
        // type. A second download for the same combination must update the existing row rather
        // than insert a new one.
        idxBuilder.createUniqueIndex("IDX_C_CP_FLOWRECORD")
            .onTable("T_C_CP_FLOWRECORD")
                .setColumns("C_OPEN_ACC_NO,D_T_DATE,C_DV_MARK,C_DATA_STATE,C_INT_TYPE")
            .build(UpdateType.REQUEST,"56103,","【示例客户B】日常调度目前只会判断最晚流水查询余额跟明细，现在需要判断是否是已查询的数据，然后在已查询日期之后接着查询；","author1@vendor.example","2018-05-15");

        // Default strings are passed as raw SQL expressions, so text defaults need their own
        // quotes, as in "'XZYC'". When Oracle adds a column with a default, existing rows receive
        // that default, so older records read as a download error of type MX.
        colBuilder.alterTable("T_C_CP_FLOWRECORD")
                .addColumn("C_DATA_STATE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'XZYC'","数据状态,XZYC:下载异常,JYYC:校验异常")
                .addColumn("C_INT_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'MX'","接口文件类型,MX:明细,YE:余额")
                .addColumn("C_EXT_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "", "扩展字段")

                .build(UpdateType.REQUEST,"61254","【示例客户B】明细数据的内勾稽关系校验：期初余额+收-付=期末余额；","author3@vendor.example","2018-09-13");


     }

    /**
     * Creates the dormant-account reminder settings table. D_CREATE_DATE is NOT NULL and falls
     * back to 9998-12-31 when no value is supplied.
     */
    private void buildT_P_BI_ACC_LONG_DISCARD() throws Exception {
        tableBuilder.createTable("T_P_BI_ACC_LONG_DISCARD","久悬户提醒设置表")
                .setModuleCode("accLongDiscard")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动id")
                .addColumn("C_WATER_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","流水范围")
                .addColumn("C_TIME_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","时间范围")
                .addColumn("C_ORG_CODE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","开户机构")
                .addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.VARCHAR2,3,false,"1","审核状态")
                .addColumn("C_CREATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","制作人")
                .addColumn("D_CREATE_DATE",OraColumnTypeNoLength.DATE,false,"to_date('9998-12-31','YYYY-MM-DD')","制作日期")
                .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","更新人")
                .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","更新时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","审核人")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","审核时间")

                .addPrimaryConstraint("PK_P_BI_ACC_LONG_DISCARD","C_IDEN")
                .build(UpdateType.REQUEST,"461514","【示例客户B】对于系统中的久悬户和已销户希望进行特殊处理； ","author4@vendor.example","2018-05-25");

        // Allows one settings row per C_ORG_CODE. The column is nullable, and Oracle leaves
        // all-null keys out of a unique index, so several rows without an org code can still
        // coexist.
        idxBuilder.createUniqueIndex("IDX_P_BI_ACC_LONG_DISCARD")
            .onTable("T_P_BI_ACC_LONG_DISCARD")
                .setColumns("C_ORG_CODE")
            .build(UpdateType.REQUEST,"56407","STORY #56407 【示例客户B】对于系统中的久悬户和已销户希望进行特殊处理；","author4@vendor.example","2018-07-02")
        ;

        

    }

    /**
     * Creates the fixed-income T+0 import staging table, which has no primary key, so duplicate
     * rows are accepted. C_PORT_CODE is NOT NULL with a single-space default, so omitted portfolio
     * codes become ' ' rather than failing. NUMBER(18,4) keeps 14 integer digits and 4 decimals,
     * and N_ADJUST as NUMBER(3,0) accepts whole numbers from -999 to 999.
     */
    private void buildT_D_OD_GSSJZX_T0() throws Exception {
    	tableBuilder.createTable("T_D_OD_GSSJZX_T0","固收T+0导入接口临时表")
	    	.setModuleCode("Impconfig")
	    	.addColumn("C_PORT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false, "' '", "组合代码")
	    	.addColumn("D_TRADE",OraColumnTypeNoLength.DATE,true,"", "交易日期") 
	    	.addColumn("D_SETT_FACT",OraColumnTypeNoLength.DATE,true, "", "结算日期") 
	    	.addColumn("N_SETT_MONEY_FACT",OraColumnTypeNeedPrecision.NUMBER,18,4,true, "", "结算金额")
	    	.addColumn("C_TD_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "交易类型")
	    	.addColumn("C_DV_TYPE_SUB",OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "业务类型") 
	    	.addColumn("C_DT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "交易方式")
	    	.addColumn("C_MKT_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "交易市场")
	    	.addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "债券（证券）代码") 
	    	.addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","债券（证券）名称") 
	    	.addColumn("C_TD_NO",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"", "交易流水号") 
	    	.addColumn("C_CONTINUED",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "是否续做") 
	    	.addColumn("C_TRADETIME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"", "交易时间") 
	    	.addColumn("C_SJ_ID",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "数据编号")
	    	.addColumn("C_SJZT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "数据状态")
	    	.addColumn("C_HDAY_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"", "节假日代码")
	    	.addColumn("N_ADJUST",OraColumnTypeNeedPrecision.NUMBER,3, 0, true,"", "调整天数")
	    	.addColumn("C_CFG_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true, "", "接口代码")
	    	.addColumn("C_USER",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "用户") 
	    	.addColumn("C_PATH_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"", "路径类型")
	    	.addColumn("C_PATH",OraColunmnTypeOnlyLength.VARCHAR2,200,true, "", "路径信息")
	    	.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期") 
	    	
	    	.build(UpdateType.BUG,"202037","固收接口在数据导入界面导入数据后，点击浏览报错 ","author5@vendor.example","2018-06-25")
	    ;
    }

    // Private builder methods that define several unified-payment tables and their indexes,
    // using the shared table, column and index builders.
    /**
     * The unique index allows only one row for each combination of port, org and pay type. In
     * Oracle, rows whose three key columns are all null are not checked against each other.
     */
    private void buildT_S_HK_AUTHORIZATION() throws Exception {

        tableBuilder.createTable("T_S_HK_AUTHORIZATION", "费用授权明细表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码动")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "机构代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
                .addPrimaryConstraint("PK_S_HK_AUTHORIZATION", "C_IDEN")
                .build(UpdateType.REQUEST, "50555", "STORY #50555 客户A-增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验", "developer1@vendor.example", "2018-06-30");

        // The index refers to the table created just above, so it has to be built after that
        // table.
        idxBuilder.createUniqueIndex("IDX_S_HK_Authorization")
                .onTable("T_S_HK_Authorization")
                .setColumns("C_PORT_CODE,C_ORG_CODE,c_pay_type")
                .build(UpdateType.REQUEST, "50555", "STORY #50555 客户A-增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验", "developer1@vendor.example", "2018-06-30");

    }

    /**
     * The table is created with its base columns, then two alter steps add C_SEC_CODE and
     * C_TD_CHAN_SALE. Every later step on this table depends on the create coming first.
     */
    private void buildT_D_OD_TRADE_SALE() throws Exception {
        tableBuilder.createTable("T_D_OD_TRADE_SALE", "开基业务临时表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_DV_TRD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易类型(申(认)购、赎回、转换、分红、分红方式设置、转托管、取消)")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易编号")
                .addColumn("C_DV_TRD_TYPE_CANC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "被撤销的交易类型（申(认)购、赎回、转换、分红、转托管）")
                .addColumn("C_TRADE_NO_CANC", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "被撤销的交易编号")
                .addColumn("C_FUND_MANGER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金管理人")
                .addColumn("C_LINKMAN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "管理人联系人")
                .addColumn("C_LINK_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "联系电话")
                .addColumn("C_LINK_FAX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真号码")
                .addColumn("C_INVESTER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "投资人")
                .addColumn("C_ACCOUNTNO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "基金账号")
                .addColumn("C_TRADENO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易帐号")
                .addColumn("C_PAR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证件类型")
                .addColumn("C_PAR_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "证件号码")
                .addColumn("C_FUND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金名称/转出基金名称")
                .addColumn("C_FUND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "基金代码/转出基金代码")
                .addColumn("C_FUND_NAME_OTE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转入基金名称")
                .addColumn("C_FUND_CODE_OTE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "转入基金代码")
                .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "金额")
                .addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "份额")
                .addColumn("C_DV_SHARE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分红方式")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "收费方式")
                .addColumn("C_DV_FAIL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "失败处理方式")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "经办人")
                .addColumn("C_OPER_PAR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人证件类型")
                .addColumn("C_OPER_PAR_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "经办人证件号码")
                .addColumn("C_OPER_PAR_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人电话")
                .addColumn("C_OPER_PAR_FAX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人传真")
                .addColumn("C_OPER_TERM", OraColumnTypeNoLength.DATE, true, "", "经办人有效截止日")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "申请日期")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令状态-无需制作-未制作-已制作")
                .addColumn("C_DV_ORD_FAX_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行传真状态-无需传真-已传真-未传真")
                .addColumn("C_DV_ORD_FAX_FUND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金公司传真状态-无需传真-已传真-未传真")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态（1-审核；0-未审核；-1-删除）")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "审核时间")
                .addColumn("C_ASUNIT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资产单元代码")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "传真文件存放路径")
                .addColumn("C_REVIEW_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核人")
                .addColumn("C_REVIEW_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核时间")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("N_KJD", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "开基单金额")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "默认接口代码")
                .addColumn("C_TRANSACTION_CHANNEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易渠道")
                .addPrimaryConstraint("PK_D_OD_TRADE_SALE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表", "developer2@vendor.example", "2016-12-22");

        // This column is added by a separate alter step with its own request tag rather than
        // inside createTable. It depends on the table already existing, so it has to stay after
        // the create.
        colBuilder.alterTable("T_D_OD_TRADE_SALE")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "生成方式")
                .build(UpdateType.REQUEST, "00001", "开基临时表字段增加", "developer3@vendor.example", "2018-3-4");

        // Both indexes on this table are non-unique, so many rows may share a fund code or a trade
        // date.
        idxBuilder.createIndex("IDX_D_OD_TRADE_SALE")
                .onTable("T_D_OD_TRADE_SALE")
                .setColumns("C_FUND_CODE")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表索引", "developer2@vendor.example", "2016-12-22");
        idxBuilder.createIndex("IDX_D_OD_TRADE_SALE1")
                .onTable("T_D_OD_TRADE_SALE")
                .setColumns("D_TRADE")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表索引", "developer2@vendor.example", "2016-12-22");

        // This is a later column addition with its own tag. It only needs the table to exist, so
        // its position after the indexes does not matter to them.
        colBuilder.alterTable("T_D_OD_TRADE_SALE")
                .addColumn("C_TD_CHAN_SALE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "销售渠道")
                .build(UpdateType.REQUEST, "00001", "开基临时表字段增加", "developer4@vendor.example", "2019-7-26");

    }

    private void buildT_C_DZH_COL_MATCH() throws Exception {
        // 大智慧新股公告列表配置表
        tableBuilder.createTable("T_C_DZH_COL_MATCH", "大智慧新股公告文件列名通配表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_COLNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "列名")
                .addColumn("C_COLTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "匹配类型")
                .build(UpdateType.BUG, "193980,", "客户B-支付平台导入新股公告数据失败 ", "developer5@vendor.example", "2018-03-07");

        // The unique key is the name and type pair. One column name may appear with several match
        // types, but each pair only once.
        idxBuilder.createUniqueIndex("IDX_C_DZH_COL_MATCH")
                .onTable("T_C_DZH_COL_MATCH")
                .setColumns("C_COLNAME,C_COLTYPE")
                .build(UpdateType.BUG, "193980", "客户B-支付平台导入新股公告数据失败", "developer5@vendor.example", "2018-03-07");
    }

    /**
     * NUMBER with a length only becomes Oracle NUMBER(6) with scale 0, so each coordinate is
     * stored as a whole number from -999999 to 999999, and any fraction is rounded on insert.
     */
    private void buildT_C_DZH_COORDINATE() throws Exception {
        // 大智慧新股公告边框线绘制坐标表

        tableBuilder.createTable("T_C_DZH_COORDINATE", "大智慧新股公告文件边框线绘制坐标表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "表名")
                .addColumn("N_XSTART", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "开始横坐标")
                .addColumn("N_YSTART", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "开始纵坐标")
                .addColumn("N_XEND", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "结束横坐标")
                .addColumn("N_YEND", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "结束纵坐标")
                .build(UpdateType.BUG, "193980,", "客户B-支付平台导入新股公告数据失败 ", "developer5@vendor.example", "2018-03-09");

        // The unique key spans the file name and all four coordinates, so the same box on the same
        // file can be stored only once. Two boxes that differ in any one coordinate can both be
        // stored.
        idxBuilder.createUniqueIndex("IDX_C_DZH_COORDINATE")
                .onTable("T_C_DZH_COORDINATE")
                .setColumns("C_FILE_NAME,N_XSTART,N_YSTART,N_XEND,N_YEND")
                .build(UpdateType.BUG, "193980", "客户B-支付平台导入新股公告数据失败", "developer5@vendor.example", "2018-03-07");

    }

    /**
     * Here the indexes are declared inside the table build instead of through idxBuilder, so they
     * are created as part of the same step as the table.
     */
    private void buildT_C_CM_MESSAGE_LOG() throws Exception {
        //账户余额明细（account balance）

        tableBuilder.createTable("T_C_CM_MESSAGE_LOG", "账户余额明细")
                .setModuleCode("fundBeginPara")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null, "报文类型")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "组合代码")
                .addColumn("c_content", OraColunmnTypeOnlyLength.VARCHAR2, 3000, false, null, "报文内容")
                .addColumn("c_seq_no", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, null, "序列号")
                .addColumn("c_pkgid", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, null, "备注")
                .addColumn("c_create_by", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null, "报文创建人")
                .addColumn("c_create_time", OraColumnTypeNoLength.DATE, false, null, "报文创建时间")
                .addColumn("c_mgr_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, null, "综合指令ID")
                .addColumn("c_file_unique_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, null, "划款报文唯一标识")
                .addColumn("c_message_resource", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "报文来源")
                .addColumn("c_fucc_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, null, "账户ID")
                .addColumn("c_tpl_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, null, "模板代码")
                .addColumn("c_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, null, "机构总代码")
                .addPrimaryConstraint("PK_C_CM_MESSAGE_LOG", "C_IDEN")
                .createIndex("IDX_C_CM_MESSAGE_LOG_CPC", "C_FILE_TYPE, C_PORT_CODE")
                .createIndex("IDX_C_CM_MESSAGE_LOG_FN", "C_FILE_UNIQUE_NAME")
                .createIndex("IDX_C_CM_MESSAGE_LOG_MGRIDEN", "C_MGR_IDEN")
                .build(UpdateType.REQUEST, "42950", "账户余额明细查询【优化】", "developer3@vendor.example", "2018-01-08");

        // The length stays at 50 while the flag passed here is true, where the create step passed
        // false. This step must run after the create above, because it alters that table.
        colBuilder.alterTable("T_C_CM_MESSAGE_LOG")
                .modifyColumn("c_file_unique_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "194912", " 深证通报文信息表中C_FILE_UNIQUE_NAME字段值需扩大", "developer6@vendor.example", "2018-03-12");

    }

	/**
	 * This class declares the unifypay module's tables through the table, column and index builders.
	 * Every build method calls these fields without a null check. They start as null, so they must be
	 * assigned before any build method runs.
	 */
	/**
	 * T_S_BUS_VOC:业务类型数据字典表
	 */
	private void buildT_S_BUS_VOC() throws Exception{
		// The unique key covers all three columns together. A bank code and business code pair may
		// repeat, but only with a different C_BUS_NAME.
		tableBuilder
		.createTable("T_S_BUS_VOC", "业务类型数据字典表")
		.setModuleCode("UnifypayDbUp_PayBuild")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id") 
		.addColumn("C_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "总行代码") 
		.addColumn("C_BUS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "银行业务类型代码") 
		.addColumn("C_BUS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "银行业务类型名称") 
		.addPrimaryConstraint("PK_S_BUS_VOC", "C_IDEN")
		.createUniqueIndex("IDX_S_BUS_VOC","C_BANK_CODE, C_BUS_CODE, C_BUS_NAME")
		.build(UpdateType.REQUEST, "54351,", "业务类型映射设置界面银行类型录入优化", "author.a@corp.example", "2018-04-09")
		;
	}
	

	
	/**
	 * 指令发送状态表
	 * T_C_CP_MGR_STATUS
	 */
	private void buildT_C_CP_MGR_STATUS() throws Exception{
		// The default values are SQL text. SYSDATE fills D_CREATE_TIME with the database time on
		// insert, and the quoted '0' marks a new row as unread.
		tableBuilder
		.createTable("T_C_CP_MGR_STATUS", "指令发送状态表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id") 
		.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指令Id") 
		.addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送类型（SZT:深圳通，fax：传真，email：邮件）") 
		.addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "","发送状态(YFS:已发送，WFS:未发送，ZLWX:指令无效，FSSB:发送失败，FSCG:发送成功，FSZ:发送中)") 
		.addColumn("D_CREATE_TIME", OraColumnTypeNoLength.DATE, false, "SYSDATE", "创建时间") 
		.addColumn("D_SEND_TIME", OraColumnTypeNoLength.DATE, true, "", "发送时间") 
		.addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE,  true, "", "更新时间") 
		.addColumn("C_SEND_DESC", OraColunmnTypeOnlyLength.VARCHAR2,400, true, "","发送描述（返回信息）") 
		.addColumn("C_CREATE_BY_", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作人") 
		.addColumn("C_EXT_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 2000,  true, "", "扩展域") 
		.addColumn("C_READ_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "是否已阅标示（0-未阅，1-已阅）") 
		.addColumn("C_SEND_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 15, false,"","文件类型（MGR:指令，ATTACH:附件）") 
		.addPrimaryConstraint("PK_C_CP_MGR_STATUS", "C_IDEN")
		.build(UpdateType.REQUEST, "53809", "STORY #53809 邮件发送逻辑从前台迁移至后台", "author.b@corp.example", "2018-08-07")
		;
		
		// D_SEND_DATE is added to the table created just above, so this step must run after that
		// build. Oracle rejects a new NOT NULL column on a table that already has rows unless it
		// has a default, so existing rows get 1900-01-01.
		colBuilder
		.alterTable("T_C_CP_MGR_STATUS")
		.addColumn("D_SEND_DATE", 
				OraColumnTypeNoLength.DATE, 
				false, "TO_TIMESTAMP('1900-01-01','YYYY-MM-DD')", 
				"发送日期") 
		.build(UpdateType.BUG, "298472", 
				"指令发送弹窗界面从缓存取导致不好排查问题，改为从表读取", 
				"author.c@corp.example", "2020-1-10");
		
		// This index is on D_SEND_DATE, which exists only after the alterTable step above, so it
		// must stay below that step.
		idxBuilder
		.createIndex("IDX_C_CP_MGR_STATUS_01")
		.onTable("T_C_CP_MGR_STATUS")
		.setColumns("D_SEND_DATE")
		.build(UpdateType.BUG, "298472", "指令发送弹窗界面从缓存取导致不好排查问题，改为从表读取", "author.c@corp.example", "2020-1-10");
				
		// This index on C_MGR_ID is not unique, so one instruction can hold several status rows,
		// for example one per send type.
		idxBuilder
		.createIndex("IDX_C_CP_MGR_STATUS_02")
		.onTable("T_C_CP_MGR_STATUS")
		.setColumns("C_MGR_ID")
		.build(UpdateType.BUG, "298472", "指令发送弹窗界面从缓存取导致不好排查问题，改为从表读取", "author.c@corp.example", "2020-1-10");
				
	}
	
	 
	/**
	 * 指令发送sql
	 * T_C_CP_SEQNO_SQL
	 */
	private void buildT_C_CP_SEQNO_SQL() throws Exception{
		// The unique index on nullable C_TEMP_CODE lets at most one row hold each code. Oracle
		// does not enter all-NULL keys in the index, so any number of rows may leave the code
		// empty. Times are kept as VARCHAR2(20) text rather than DATE.
		tableBuilder
		.createTable("T_C_CP_SEQNO_SQL", "指令发送状态表")
		.setModuleCode("zhzlMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id") 
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "模板代码") 
		.addColumn("C_TEMP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "模板名称") 
		.addColumn("c_SEQNO_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "","SQL") 
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间") 
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "创建人") 
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER,2,0, true, "1", "审核状态") 
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "", "审核时间") 
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人") 
		.addPrimaryConstraint("PK_C_CP_SEQNO_SQL", "C_IDEN")
		.createUniqueIndex("IDX_C_CP_SEQNO_SQL", "C_TEMP_CODE")
		.build(UpdateType.REQUEST, "57043", "STORY #57043 【甲基金】甲这边指令制作之后，" +
				"乙证券需要支持深证通小站号传附件；", "author.b@corp.example", "2018-08-24")
		
		;
	}
	
	/**T_D_OD_CLEAR_MGR:清算指令导入接口临时表
	 */
	private void buildT_D_OD_CLEAR_MGR() throws Exception{
		// This table has no primary key and no index, so duplicate rows are accepted. Its NOT NULL
		// text columns default to a single space, because Oracle stores an empty string as NULL
		// and would reject it.
		tableBuilder
		.createTable("T_D_OD_CLEAR_MGR", "清算指令导入接口临时表")
		.setModuleCode("clearMgr")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码") 
		.addColumn("D_ORD", OraColumnTypeNoLength.DATE, false, "TO_TIMESTAMP('1900-01-01','YYYY/MM/DD')", "指令日期") 
		.addColumn("N_ORD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "'0'", "指令金额(本方)") 
		.addColumn("C_OPEN_ADDR_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户开户行址") 
		.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2,  100, true, "", "本方账户账号") 
		.addColumn("C_OPEN_ACC_NAME_I", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "本方账户名称") 
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "对方账户开户行") 
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "对方账户名称") 
		.addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收款方开户行") 
		.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "用途") 
		.addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务类型") 
		.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务流水号(对接银行用)") 
		.addColumn("C_OPEN_BANKADDR", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "收款方开户行地址") 
		.addColumn("C_PUBLIC_PRIVATE_STATE", OraColumnTypeNeedPrecision.NUMBER,  3, 0, false, "0", "对公对私标识") 
		.addColumn("C_SAMEBANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "同行、跨行") 
		.addColumn("C_SAMECITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "同城、异地") 
		.addColumn("C_IN_ACNT_BANK_PSN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方银行大额支付号") 
		.addColumn("C_IN_ACNT_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方银行联号") 
		.addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "本方银行大额支付号") 
		.addColumn("C_PAYACC_NO2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "本方银行联号") 
		.addColumn("C_ZD_TA_PRVS_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2,  50, true, "", "中登TA备付金号") 
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码") 
		.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "调整天数") 
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "", "导入接口代码") 
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户") 
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型") 
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径信息") 
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期") 
		.build(UpdateType.REQUEST, "54097", "TASK #467919 STORY #54097 丙基金需要从4.0清算系统中取到中登的划款指令改为插件式接口", 
				"author.d@corp.example", "2018-07-05")
		;
	}
	
	/**
	 * 账户利息设置表(T_C_CP_ACCINTEREST)
	 */
	private void buildT_C_CP_ACCINTEREST() throws Exception{
		// The non-unique composite index serves lookups that start with C_OPEN_ACC_NO. Searches on
		// D_DATE alone do not match its leading column.
		tableBuilder
		.createTable("T_C_CP_ACCINTEREST", "账户利息设置表")
		.setModuleCode("fastClearMgr")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id") 
		.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "账户代码") 
		.addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "账户名称") 
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "业务日期") 
		.addColumn("N_INTEREST", OraColumnTypeNeedPrecision.NUMBER, 18,  4, false, "0", "利息") 
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "修改人") 
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间") 
		.addPrimaryConstraint("PK_C_CP_ACCINTEREST", "C_IDEN")
		.createIndex("IDX_C_CP_ACCINTEREST", "C_OPEN_ACC_NO, C_OPEN_ACC_NAME, D_DATE")
		.build(UpdateType.REQUEST, "58404", "融资端指令管理-金额核对新增利息列，" +
				"并且设计可以手工维护账户利息的界面", "author.e@corp.example", "2018-08-02")
		;
	}
	
	/**
	 * 附件表
	 * T_C_CM_NOAH_FILE
	 */
	private void buildT_C_CM_NOAH_FILE() throws Exception{
		// The index on C_MGR_ID is not unique, so one instruction can have many attachment rows.
		// The CHAR(1) flags default to '1' when an insert leaves them out.
		tableBuilder
		.createTable("T_C_CM_NOAH_FILE", "附件表")
		.setModuleCode("noahFile")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id") 
		.addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "指令id") 
		.addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "文件名称") 
		.addColumn("C_FILE_DOWN_URL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件下载地址") 
		.addColumn("C_FILE_UPLOAD_URL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件上传地址") 
		.addColumn("C_PRINT_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用印标识")
		.addColumn("C_PASSBACK_OTHERSYSTEM", OraColunmnTypeOnlyLength.CHAR, 1, true, "'1'", "回传外部系统")
		.addColumn("C_SEND_BANK", OraColunmnTypeOnlyLength.CHAR, 1, true, "'1'", "发送划款机构")
		.addColumn("C_ATT_TYPE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "'1'", "材料区和用印区基础信息主键ID")
		.addPrimaryConstraint("PK_C_CM_NOAH_FILE", "C_IDEN")
		.createIndex("IDX_C_CM_NOAH_FILE", "C_MGR_ID")
		.build(UpdateType.REQUEST, "63325", "甲资产】支付平台与BDS系统交互附件上传下载处理方式变更", "author.f@corp.example", "2018-11-05");
	}

	/**
	 * Describes the unifypay database tables. The builder methods create tables and their
	 * indexes, with their columns, primary keys and upgrade records, using the shared table,
	 * column and index builders declared in the class.
	 */
	/**
	 * Subject and content are each limited by VARCHAR2(2000); only C_CONTENT may be NULL.
	 */
	private void buildT_C_MAIL_HISTORY() throws Exception {
		tableBuilder.createTable("T_C_MAIL_HISTORY", "附件管理邮件主题和内容历史记录表")
				.setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键ID")
				.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "业务类型")
				.addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "主题")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "内容")
				.addColumn("C_CREATE_TIME", OraColumnTypeNoLength.DATE, false, null, "新增时间")
				.addPrimaryConstraint("PK_C_MAIL_HISTORY", "C_IDEN")
				.build(UpdateType.REQUEST, "57592", "【加急】客户甲-附件管理邮件发送附件时支持选择邮件主题和内容历史记录并增加dvp业务相关字段 ", "dev_a", "2018-06-20");
		
	}
	
	/**
	 * The index on C_IDEN_RELA is not unique, so many rows may share one related instruction ID.
	 */
	private void buildT_C_CM_MGR_INFO() throws Exception {
		tableBuilder.createTable("T_C_CM_MGR_INFO", "指令隔离表")
				.setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联指令ID")
				.addColumn("C_ASSET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "资产代码")
				.addColumn("c_dept_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "托管机构代码")
				.addColumn("c_company_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "电子对账参数公司代码")
				.addColumn("c_corp_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "机构公司代码")
				.addColumn("c_inter_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "中间行")
				.addPrimaryConstraint("PK_C_CM_MGR_INFO", "C_IDEN")
				.createIndex("IDX_C_CM_MGR_INFO", "C_IDEN_RELA")
				.build(UpdateType.REQUEST, "52845", "客户乙-支付平台-第三推送进来指令有不一致情况优化【紧急】 ", "dev_b", "2018-11-07");
		
	}
	
	/**
	 * The unique index rejects a second row with the same C_ATTACH_MSGNO; rows where it is NULL
	 * are not indexed, as Oracle leaves all-NULL keys out of a single-column index. C_CREATE_TIME
	 * is VARCHAR2 here, so it sorts and compares as text, unlike the DATE column in
	 * T_C_MAIL_HISTORY. C_ATTACH_RESOLVE_NUM is NUMBER(3,0), so it holds at most 999 split files.
	 * The message body is a CLOB and has no VARCHAR2 size cap.
	 */
	private void buildT_C_CM_ATTACH() throws Exception {
		tableBuilder.createTable("T_C_CM_ATTACH", "直连附件报文信息表").setModuleCode("UnifypayDbUp_PayBuild")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键ID")
				.addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "报文")
				.addColumn("C_SEQ_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水号")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "时间")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令id")
				.addColumn("C_MESSAGE_RESOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "来源")
				.addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "托管行代码")
				.addColumn("C_ATTACH_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "附件发送状态")
				.addColumn("C_ATTACH_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "' '", "附件原文件名（带后缀名）")
				.addColumn("C_ATTACH_MSGNO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "报文通讯流水号")
				.addColumn("C_ATTACH_RESOLVE_NUM", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "附件拆分文件数量")
				.addColumn("C_SERIAL_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件流水号")
				.addPrimaryConstraint("PK_C_CM_ATTACH", "C_IDEN")
				.createUniqueIndex("IDX_C_CM_ATTACH", "C_ATTACH_MSGNO")
				.createIndex("IDX_C_CM_ATTACH1", "C_MGR_IDEN,C_SEQ_NO,C_ATTACH_FILE_NAME")
				.build(UpdateType.REQUEST, "57746", "增加民生银行深证通发送附件的功能 ", "dev_c", "2018-07-05");


	}
	
	/**
	 * NUMBER(18,2) amounts hold up to 16 integer digits with two decimals, so 1234.567 is stored
	 * as 1234.57. N_BdCnt, NUMBER(5,0), caps the bond count at 99999. C_CtrctId is numeric,
	 * NUMBER(20,2), unlike the text identifiers around it. The composite index leads with C_TxId,
	 * so it serves queries that filter on that column.
	 */
	private void buildT_D_SETT_TRADE_ZZD() throws Exception {
		tableBuilder.createTable("T_D_SETT_TRADE_ZZD", "中债登交易数据表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_TxFlowId", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易流水标识")
				.addColumn("C_InstrId", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "结算指令标识")
				.addColumn("C_CtrctId", OraColumnTypeNeedPrecision.NUMBER, 20,2, true, "", "结算合同标识")
				.addColumn("C_GivAcct_Nm", OraColunmnTypeOnlyLength.VARCHAR2,  50, true, "", "付券方账户名称")
				.addColumn("C_GivAcct_Id", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "", "付券方账号")
				.addColumn("C_TakAcct_Nm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收券方账户名称")
				.addColumn("C_TakAcct_Id", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收券方账号")
				.addColumn("C_TxId", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务标识号")
				.addColumn("C_BizTp", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "业务类型")
				.addColumn("C_SttlmTp1", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结算方式1")
				.addColumn("C_SttlmTp2", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "结算方式2")
				.addColumn("N_BdCnt", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "'0'", "债券数目")
				.addColumn("N_AggtFaceAmt", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "债券总额")
				.addColumn("N_Val1", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "结算金额1")
				.addColumn("N_Val2", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "'0'", "结算金额2")
				.addColumn("D_Dt1", OraColumnTypeNoLength.DATE, true, "", "交割日1")
				.addColumn("D_Dt2", OraColumnTypeNoLength.DATE, true, "", "交割日2")
				.addColumn("C_InstrSts", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"指令处理状态")
				.addColumn("C_CtrctSts", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"合同处理状态")
				.addColumn("C_CtrctBlckSts", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"合同冻结状态")
				.addColumn("C_LastUpdTm", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",	"最新更新时间")
				.addColumn("C_OrgtrCnfrmInd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"发令方确认标识")
				.addColumn("C_CtrCnfrmInd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"对手方确认标识")
				.addColumn("C_InstrOrgn", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"指令来源")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"更新时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",	"更新人")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "",	"数据类型")

				.addPrimaryConstraint("PK_D_SETT_TRADE_ZZD", "C_IDEN")
				.createIndex("IDX_D_SETT_TRADE_ZZD", "C_TxId,C_GivAcct_Id,C_TakAcct_Id")

				.build(UpdateType.REQUEST, "55777", "客户丙为了业务便利，需要对接中债，目前系统不支持 ", "dev_c@vendor.example", "2018-07-23");


	}


	private void buildT_P_BI_FILE_TYPE() throws Exception {
		tableBuilder.createTable("T_P_BI_FILE_TYPE", "BDS文件类型表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID")
				.addColumn("C_IDEN_RELA_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID父ID")
				.addColumn("C_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "文件类别")
				.addPrimaryConstraint("PK_P_BI_FILE_TYPE", "C_IDEN")
				.build(UpdateType.REQUEST, "540629", " 【客户丁】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev_d@vendor.example", "2018-11-30");


	}


	/**
	 * Uses the same build record as buildT_P_BI_FILE_TYPE, so both tables are logged under one
	 * request.
	 */
	private void buildT_P_BI_SEAL_BODY() throws Exception {
		tableBuilder.createTable("T_P_BI_SEAL_BODY", "BDS用印主体表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, null, "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "BDS_ID")
				.addColumn("C_SEAL_BODY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用印主体")
				.addColumn("C_SEAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用印类型")
				.addColumn("C_CORPORATIONVERSENAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "法人名称")
				.addPrimaryConstraint("PK_P_BI_SEAL_BODY", "C_IDEN")
				.build(UpdateType.REQUEST, "540629", " 【客户丁】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev_d@vendor.example", "2018-11-30");
	}
	/**
	 * N_CHECK_STATE is NUMBER(3,0), so its values run from -999 to 999.
	 */
	private void buildT_C_CP_DVP_CONN() throws Exception {
		tableBuilder.createTable("T_C_CP_DVP_CONN", "上清所中债直连服务表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
				.addColumn("C_SERVER_MANAGE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "服务管理")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "组合代码")
				.addColumn("C_CONN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "直连类型")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
				.addPrimaryConstraint("PK_C_CP_DVP_CONN", "C_IDEN")
				.build(UpdateType.REQUEST, "43515", "客户戊-上清所直联需支持多证书多接口登录查询", "dev_e@vendor.example", "2018-11-28");
	}
	/**
	 * Order matters here: the table is built first, then the added column, then the indexes,
	 * because each later step targets the table the first step creates.
	 */
	private void buildT_C_CM_MGR_BIZRELA() throws Exception {

		tableBuilder.createTable("T_C_CM_MGR_BIZRELA", "指令业务数据关联表").setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联指令ID")
				.addColumn("C_BIZ_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联业务数据ID")
				.addColumn("c_BIZ_TABLE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联业务数据表结构")
				.addPrimaryConstraint("PK_C_CM_MGR_BIZ_RELA", "C_IDEN")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");
		
		// C_BIZ_REL is added through the column builder as a separate recorded change, after the
		// table build, rather than in the original table definition.
		colBuilder.alterTable("T_C_CM_MGR_BIZRELA")
				.addColumn("C_BIZ_REL", OraColunmnTypeOnlyLength.VARCHAR2 , 512, true, "", "业务数据唯一性条件")
				.build(UpdateType.REQUEST, "67774", "STORY #67774 【产品优化】业务数据业务主键与指令的关联重新梳理 ", "dev_g@vendor.example", "2019-5-9");
		
		// C_MGR_IDEN comes first, so this index serves lookups by instruction ID alone or together
		// with the other two columns.
		idxBuilder.createIndex("IDX_C_CM_MGR_BIZRELA_01")
				.onTable("T_C_CM_MGR_BIZRELA")
				.setColumns("C_MGR_IDEN,C_BIZ_IDEN,C_BIZ_TABLE")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");
		// Leads with C_BIZ_IDEN because _01 leads with C_MGR_IDEN, and a lookup by business data
		// ID and table alone could not use _01 through its leading column.
		idxBuilder.createIndex("IDX_C_CM_MGR_BIZRELA_02")
				.onTable("T_C_CM_MGR_BIZRELA")
				.setColumns("C_BIZ_IDEN,C_BIZ_TABLE")
				.build(UpdateType.BUG, "228770", "BUG #228770 【客户己】场外平台制作指令耗时太长", "dev_f", "2018-12-10");

	}

	/**
	 * Describes the unifypay tables and their index for the upgrade framework, one private method per
	 * table, each ending in a single build() call.
	 */
	/**
	 * C_IDEN is the only column given false in the fourth argument, and it is the column named in
	 * the primary constraint.
	 */
	private void buildT_C_DVP_ACCOUNT_BAL() throws Exception {
		// NUMBER(18,2) allows 16 integer digits and 2 decimals, e.g. up to 9999999999999999.99;
		// NUMBER(3,0) holds whole numbers up to 999.
		tableBuilder.createTable("T_C_DVP_ACCOUNT_BAL", "DVP账户余额表")
		    .setModuleCode("DVPMgr")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动ID")
			.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","DVP账号") 
			.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","币种") 
			.addColumn("N_ACC_BAL", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "","余额") 
			.addColumn("D_BUSINESS", OraColumnTypeNoLength.DATE, true, "","余额日期") 
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人") 
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间") 
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, true, "","审核状态") 
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人") 
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
			.addPrimaryConstraint("PK_C_DVP_ACCOUNT_BAL", "C_IDEN")
			.build(UpdateType.REQUEST, "000001", "从框架迁移过来", "developer1", "2018-12-13");		
	}

	
	/**
	 * Amounts here are NUMBER(19,2), one integer digit wider than the balance table, so values up
	 * to 99999999999999999.99 fit.
	 */
	private void buildT_C_CM_BANK_ACCOUNT_QUERY() throws Exception {
		// C_DC_CODE is 3 characters here but 10 in T_C_DVP_ACCOUNT_BAL, so codes longer than 3
		// from that table will not fit here.
		tableBuilder.createTable("T_C_CM_BANK_ACCOUNT_QUERY", "银行间资金账户收付明细表")
            .setModuleCode("zhcxMxMgr")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.NVARCHAR2, 30, false, "","主键ID") 
			.addColumn("C_ENTRYSERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "","账务流水号")
			.addColumn("C_ACCOUNT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","资金账号")
			.addColumn("C_ACCOUNT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "","资金账户名称")
			.addColumn("C_SUBJECT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","科目代码")
			.addColumn("C_SUBJECT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","科目名称")
			.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","币种")
			.addColumn("C_HOLDERACCOUNT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","持有人账号")
			.addColumn("C_HOLDER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","持有人账号简称")
			.addColumn("C_DC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "","收付方向")
			.addColumn("N_OCCURAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "","发生金额")
			.addColumn("N_ACCOUNT_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "","余额")
			.addColumn("C_OPSTACCOUNT_NO", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "","对方账号")
			.addColumn("C_OPSTACCOUNT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方账户名称")
			.addColumn("C_OPSTACCOUNT_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","对方开户行行号")
			.addColumn("C_OPSTACCOUNT_BANKNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","对方开户行行号名称")
			.addColumn("C_COMMENTS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","附言")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "","备注")
			.addColumn("C_FUNCTION_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","功能名称")
			.addColumn("D_ACCOOUNTDATE", OraColumnTypeNoLength.DATE, true, "","记账日期")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "","审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
			.addPrimaryConstraint("PK_C_CM_BANK_ACCOUNT_QUERY", "C_IDEN")
			.build(UpdateType.REQUEST, "48411",
					"STORY #48411 客户A-支付平台对接上清所“会员账户收付明细查询”接口 ",
					"developer2@company.example", "2019-01-28");
	}
	
	/**
	 * C_MESSAGE is a CLOB, so full message bodies are stored without the VARCHAR2 length cap used
	 * elsewhere.
	 */
	private void buildT_C_CM_MGR_LIFE_LOG() throws Exception{
		// C_OPERATE_TIME is text rather than DATE, so comparing or sorting it works on the string
		// form.
		tableBuilder.createTable("T_C_CM_MGR_LIFE_LOG", "指令生命周期操作日志表")
            .setModuleCode("zhzlMgr")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","序列号") 
			.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","指令编号") 
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","组合代码") 
			.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","操作类型") 
			.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","操作状态or 所处环节") 
			.addColumn("C_MESSAGE", OraColumnTypeNoLength.CLOB, true, "","报文内容及业务数据内容") 
			.addColumn("C_MGR_ORIGIN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","指令操作来源：手工 webservice") 
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","备注,日志平台的日志内容") 
			.addColumn("C_OPERATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","操作人") 
			.addColumn("C_OPERATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","操作时间") 
			.addPrimaryConstraint("PK_C_CM_MGR_LIFE_LOG", "C_IDEN")
			.build(UpdateType.REQUEST, "51871", 
					"STORY #51871 【产品优化】指令的全生命周期过程记录 ", 
					"developer1@company.example", "2019-01-28");
	}
    
	/**
	 * No primary constraint is added and every column passes true, so duplicate rows are accepted.
	 */
	private void buildT_D_OD_FC_CHECK_INFO() throws Exception{        
		tableBuilder.createTable("T_D_OD_FC_CHECK_INFO", "核对数据导数临时表")
	        .setModuleCode("Impconfig")
			.addColumn("C_ITEM_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","核对编码") 
			.addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","核对名称") 
			.addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "","日期") 
			.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "","核对金额") 
			.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","") 
			.addColumn("N_ADJUST", OraColumnTypeNeedPrecision.NUMBER, 3,0, true, "","") 
			.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","") 
			.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","") 
			.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","")
			.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","") 
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "","") 
			.build(UpdateType.REQUEST, "66179 ", 
					"【客户B】直连指令与第三方数据核对功能", 
					"developer3@company.example", "2019-04-19");
	}	
	
    /**
     * Defaults are SQL literal text: string defaults carry their own quotes, such as ' ', while ""
     * is passed where no quoted default is wanted.
     */
    private void buildT_C_CM_CHECK_MGR() throws Exception{        
		// C_IDEN_REL is VARCHAR2(4000), the largest VARCHAR2 length Oracle allows under standard
		// settings.
		tableBuilder.createTable("T_C_CM_CHECK_MGR", "核对数据表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动id") 
			.addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "","日期") 
			.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '","核对数据类型") 
			.addColumn("C_CHECK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '","核对编码") 
			.addColumn("C_CHECK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","核对项") 
			.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "","核对金额") 
			.addColumn("N_ZL_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "","指令金额") 
			.addColumn("N_DIFF_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18,2, true, "","差异")
			.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","核对状态")       
			.addColumn("C_CHECK_RES", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","核对结果") 
			.addColumn("C_IDEN_REL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '","关联ID") 
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '","更新时间")
			.build(UpdateType.REQUEST, "66179", 
					"【客户B】直连指令与第三方数据核对功能", 
					"developer3@company.example", "2019-04-19");
	}
    
    /**
     * N_CHECK_STATE defaults to unquoted 0 because it is numeric, while C_IS_REMOVE uses the
     * quoted '0' because it is text.
     */
    private void buildT_C_CM_CHECK_PARA() throws Exception{
    	tableBuilder.createTable("T_C_CM_CHECK_PARA", "核对参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动id")
			.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '","核对数据类型") 
			.addColumn("C_CHECK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '","核对项") 
			.addColumn("C_ACCOUNT_TYPE_I", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","付方账户类型") 
			.addColumn("C_OPEN_ACC_NO_I", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "' '","付方账号") 
			.addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","收方账户类型") 
			.addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "' '","收方账号") 
			.addColumn("C_IS_REMOVE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "'0'","收方是否为排除型") 
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '","备注") 
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, true, "0","审核状态") 
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '","更新人") 
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '","更新时间") 
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人") 
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","审核时间")
			.build(UpdateType.REQUEST, "66179", 
					"【客户B】直连指令与第三方数据核对功能", 
					"developer3@company.example", "2019-04-19");
		// The unique key covers type, both account types, both account numbers and the exclusion
		// flag. Two rows differing only in C_CHECK_NAME or C_DESC collide.
		idxBuilder.createUniqueIndex("IDX_C_CM_CHECK_PARA")
			.onTable("T_C_CM_CHECK_PARA")
			.setColumns("C_CHECK_TYPE, C_ACCOUNT_TYPE_I, C_ACCOUNT_TYPE, C_OPEN_ACC_NO_I, C_OPEN_ACC_NO, C_IS_REMOVE")
			.build(UpdateType.REQUEST, "66179", 
					"【客户B】直连指令与第三方数据核对功能", 
					"developer3@company.example", "2019-04-19");
    }

	// Private builder methods that define database tables and their indexes, using the
	// shared table and index builders declared here.
	/**
	 * Defines the T_C_CP_HSWATER table with its key and port/date index. Any builder failure
	 * propagates as Exception.
	 */
	private void buildT_C_CP_HSWATER() throws Exception {
		// Only C_IDEN, C_PORT_CODE and D_DATE reject nulls. C_IDEN is the primary key, and the
		// index covers the two other required columns in port-then-date order. NUMBER 18,2 keeps
		// 16 integer digits and 2 decimals, up to 9999999999999999.99. NUMBER 3,0 caps
		// N_CHECK_STATE at 999. Update and check times are VARCHAR2, so they compare as text, not
		// as dates.
		tableBuilder.createTable("T_C_CP_HSWATER", "核算明细表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "", "清算日期/发生日期")
				.addColumn("C_PROJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "项目名称")
				.addColumn("C_SEQ_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送序列")
				.addColumn("C_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
				.addColumn("N_YBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "昨日余额")
				.addColumn("N_DEBITBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "借方发生额")
				.addColumn("N_CREDITBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "贷方发生额")
				.addColumn("N_AVAILABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用余额")
				.addColumn("N_TBALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "今日余额")
				.addColumn("C_SUMMARY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "摘要")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "附言")
				.addColumn("C_USAGE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "用途")
				.addColumn("C_MARKET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
				.addColumn("C_SPLIT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "拆分类型")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_OPRTCD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作类型")
				.addColumn("C_HSCX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "HSJY:核算交易 HSTC:核算头寸")
				.addColumn("C_BUSCOD", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "业务代码")
				.addColumn("C_BUSNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "业务名称")
				.addColumn("C_ACCNBR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "托管银行账号")
				.addColumn("C_ACCNAM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "账户名称")
				.addColumn("C_ACCADR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "账户开户地")
				.addColumn("C_BOKDIR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交易方向C-收款 D-出款")
				.addColumn("N_TRSAMT", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "发生金额")
				.addColumn("N_BALANCE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "银行头寸")
				.addColumn("C_PRDCOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资产代码")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "头寸类型")
				.addColumn("C_SERIAL_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务流水号")
				.addPrimaryConstraint("PK_C_CP_HSWATER", "C_IDEN")
				.createIndex("IDX_C_CP_HSWATER","C_PORT_CODE,D_DATE")
				.build(UpdateType.REQUEST, "67631", "新增农行和浦发银行接口模板对接账户交易明细信息", "developer.a@corp.example", "2019-02-27");
	}

	/**
	 * Defines T_D_OS_SHGH with every column nullable, and with no key or index.
	 */
	private void buildT_D_OS_SHGH() throws Exception {
		// NUMBER 18,4 leaves 14 integer digits and 4 decimals. The block from C_PATH to C_DESC
		// matches the one in T_D_OS_SZHB, so a change to one usually belongs in both.
		tableBuilder.createTable("T_D_OS_SHGH", "")
				.addColumn("GDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("GDXM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("BCRQ", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("GSDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("CJSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("BCYE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("SBSJ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("CJSJ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("CJJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("CJJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("SQBH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("BS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("MJBH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_BUSINESS", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_BS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "", "", "");
	}

	/**
	 * Defines T_D_OS_SZHB with every column nullable, and with no key or index. Duplicate rows are
	 * accepted.
	 */
	private void buildT_D_OS_SZHB() throws Exception {
		// The trailing C_PATH to C_DESC columns mirror T_D_OS_SHGH. Here C_YWLB and C_JYLB stand
		// where that table has C_SEC_BS.
		tableBuilder.createTable("T_D_OS_SZHB", "")
				.addColumn("HBCJHM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBHTXH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("HBGDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBCJSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("HBCJJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("HBDFXW", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBDFGD", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBCJSJ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBCJRQ", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("HBYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("HBCDYY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBMARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("HBBYBZ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_BUSINESS", OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_YWLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_JYLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_AUX_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "", "", "");
	}
	/**
	 * Defines FAXSTAT under module code FAX, with one index on ord_no.
	 */
	private void buildFAXSTAT() throws Exception {
		// The module code is set before the columns, as in the other module-tagged table. The six
		// NUMBER 10,0 counters are NOT NULL with no default, so every insert must supply them.
		// Each holds up to 9,999,999,999. ord_no is nullable, so rows with a null ord_no have no
		// entry in IDX_FAXSTAT.
		tableBuilder.createTable("FAXSTAT", "EastFax传真状态表")
				.setModuleCode("FAX")
				.addColumn("send_account", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送者账号")
				.addColumn("send_begin", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送时间")
				.addColumn("retry_time", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "重发次数")
				.addColumn("total_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "传真总页数")
				.addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "传真发送结果")
				.addColumn("ord_no", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "传真任务流水号")
				.addColumn("recv_index", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "接收者序号")
				.addColumn("recv_number", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "接收者传真号码")
				.addColumn("recv_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接收者姓名")
				.addColumn("recv_company", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接收者公司名称")
				.addColumn("send_cnt", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "发送次数")
				.addColumn("sended_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "", "已发送的传真页数")
				.createIndex("IDX_FAXSTAT","ord_no")
				.build(UpdateType.REQUEST, "40718", "新建", "developer.b@corp.example", "2017-09-07");
	}
	
	/**
	 * Defines T_C_CP_ACCRIGHTS_REL with no key or index.
	 */
	private void buildT_C_CP_ACCRIGHTS_REL() throws Exception {
		// Every column is nullable and there is no primary key, so several rows may share a
		// C_IDEN. N_CHECK_STATE is a VARCHAR2 of 10 here, so its values compare as text.
		tableBuilder.createTable("T_C_CP_ACCRIGHTS_REL", "")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_ACC_REL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.build(UpdateType.REQUEST, "70282","","","");
	}
	
	/**
	 * Defines T_C_CP_MGRWARN_INFO under module code zhzlMgr, then adds a separate unique index
	 * over its warning fields.
	 */
	private void buildT_C_CP_MGRWARN_INFO() throws Exception {
		// C_IDEN, C_NODE, C_WARN_LEVEL and C_WARN_TIME are required, and C_IDEN is the primary
		// key. C_WARN_COUNT is text, so counts sort as strings; for example, "10" sorts before
		// "9".
		tableBuilder.createTable("T_C_CP_MGRWARN_INFO", "指令预警信息表").setModuleCode("zhzlMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
				.addColumn("C_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "预警环节")
				.addColumn("C_WARN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "预警类型(指令、批量、DVP等)")
				.addColumn("C_WARN_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "预警级别")
				.addColumn("C_WARN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预警日期")
				.addColumn("C_WARN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "预警时间")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
				.addColumn("C_WARN_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "预警数量")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作时间")
				.addPrimaryConstraint("PK_C_CP_MGRWARN_INFO", "C_IDEN")
				.build(UpdateType.REQUEST, "54943", "STORY #54943 【产品优化】划款指令监控大屏", "developer.c@corp.example", "2019-07-03");
		// Runs after the table build because the index names T_C_CP_MGRWARN_INFO. C_NODE and
		// C_WARN_LEVEL are NOT NULL, so every row gets an index entry. Two rows with equal
		// non-null values and nulls in the same nullable columns therefore still collide on
		// insert.
		idxBuilder.createUniqueIndex("IDX_C_CP_MGRWARN_INFO").onTable("T_C_CP_MGRWARN_INFO")
		        .setColumns("C_NODE,C_WARN_TYPE,C_WARN_LEVEL,C_WARN_DATE, C_PORT_CODE, C_WARN_COUNT")
		        .build(UpdateType.REQUEST, "54943", "STORY #54943 【产品优化】划款指令监控大屏", "developer.c@corp.example", "2019-07-08");
	}

	/**
	 * This class describes the tables for this upgrade module. Each private method declares one table
	 * and any later column or index changes through the shared builders.
	 */
	/**
	 * The unique index allows one control row per organization code and type. Both columns are
	 * nullable, and Oracle does not index rows where both are null, so such rows are not limited
	 * by it. The index is built after the table it names.
	 */
	private  void buildT_S_SZTYE_CONTROL() throws Exception {
 		tableBuilder.createTable("T_S_SZTYE_CONTROL", "深证通历史余额查询控制表")  
	 	.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","自动id")	
	 	.addColumn("C_ORG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","机构代码")	
	 	.addColumn("C_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","类型")		
	 	.addPrimaryConstraint("PK_S_SZTYE_CONTROL", "C_IDEN")
	 	.build(UpdateType.REQUEST,"76423 ", "加急STORY #76423 不支持历史余额明细查询的银行需关闭历史余额明细查询功能  " ,"dev1@company.example" ,"2019-07-05");

 		// 索引
 		idxBuilder.createUniqueIndex("IDX_S_SZTYE_CONTROL")
		.onTable("T_S_SZTYE_CONTROL")
	 	.setColumns("C_ORG_CODE,C_TYPE")
	 	.build(UpdateType.REQUEST,"76423 ", "加急STORY #76423 不支持历史余额明细查询的银行需关闭历史余额明细查询功能  " ,"dev1@company.example" ,"2019-07-05");
 	}

    /**
     * No primary key or index is declared, so the table does not reject duplicate city codes.
     */
    private  void buildT_S_CITY_MAP() throws Exception {
 		tableBuilder.createTable("T_S_CITY_MAP", "网银导出接口城市代码")  
	 	.addColumn("C_CITY_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","城市代码")	
	 	.addColumn("C_KEY_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
	 	.addColumn("C_TYPE_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")	
	 	.build(UpdateType.REQUEST,"71630 ", "STORY #71630 增加建设银行的网银接口导出   " ,"dev3@company.example" ,"2019-08-28");
 	}

	/**
	 * Every column, including the two date columns, is nullable VARCHAR2(500), so dates are stored
	 * as text and no date format is enforced.
	 */
	private  void buildT_D_OD_WXXZBJK() throws Exception {
 		tableBuilder.createTable("T_D_OD_WXXZBJK", "上清所中债直连服务表").setModuleCode("Impconfig")
	 	.addColumn("C_SEC_MKT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","证券代码")		
	 	.addColumn("C_SEC_MKT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","证券名称")		.addColumn("D_JS_DATE" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","结算日")		.addColumn("D_YW_DATE" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","业务日")		.addColumn("C_ACC_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","收方账号")		.addColumn("C_ACC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","收方户名")		.addColumn("C_ACC_ADDR" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","收方开户行")		.addColumn("C_PAY_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","大额支付号")		.addColumn("C_USER_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","用户名")	
	 	.build(UpdateType.REQUEST,"68906", "68906 网下新债中签自动产生补缴款指令 " ,"dev1@company.example" ,"2019-02-19");
 	}
	 
	/**
	 * This method builds the instruction staging table. Its three NOT NULL date columns default to
	 * 1900-01-01, so an insert that omits them still succeeds. N_ORD_MONEY is NUMBER(18,2), which
	 * holds up to 16 integer digits, for example 9999999999999999.99.
	 */
	private  void buildT_D_OD_MGR() throws Exception {
 		// The default "' '" is a quoted single space, not an empty string. Oracle stores an empty
 		// string as null, so the space gives NOT NULL columns such as C_PORT_CODE a real value
 		// when none is supplied.
 		tableBuilder.createTable("T_D_OD_MGR", "指令数据临时表").setModuleCode("Impconfig")
			.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","组合代码")
			.addColumn("D_ORD" ,OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","指令编号")	
			.addColumn("D_PAY" ,OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","付款日期")
			.addColumn("d_sett" ,OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","付款日期")	
			.addColumn("N_ORD_MONEY" , OraColumnTypeNeedPrecision.NUMBER,18,2 ,false,"0","指令金额(本方)")	
			.addColumn("C_OPEN_ADDR" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"' '","对方账户开户行")	
			.addColumn("C_OPEN_ACC_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"' '","对方账户账号")	
			.addColumn("C_OPEN_ADDR_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","本方账户开户行址")	
			.addColumn("C_OPEN_ACC_NO_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","本方账户账号")	
			.addColumn("C_OPEN_ACC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"' '","对方账户名称")	
			.addColumn("C_OPEN_ACC_NAME_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","本方账户名称")	
			.addColumn("C_USAGE" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","用途")	
			.addColumn("C_PAY_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型")	
			.addColumn("C_SERIAL_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","业务流水号")	
			.addColumn("C_OPEN_BANKADDR" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","")	
			.addColumn("C_PUBLIC_PRIVATE_STATE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")	
			.addColumn("C_SAMEBANK" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","同行、跨行")	
			.addColumn("C_SAMECITY" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","同城、异地")	
			.addColumn("C_IN_ACNT_BANK_PSN" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
			.addColumn("C_IN_ACNT_BANK_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
			.addColumn("C_SYS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
			.addColumn("C_PAYACC_NO2" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
			.addColumn("C_ZD_TA_PRVS_ACC_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","")	
			.addColumn("C_CFG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","")				
	 	.build(UpdateType.REQUEST,"60054", "60054 通过4.0清算系统取到数据，生成划款指令     " ,"dev2@company.example" ,"2018-11-05");

		// These ALTER steps must run after the CREATE above, since they add columns to the table
		// it creates. Each one is a separate change with its own request metadata.
		colBuilder.alterTable("T_D_OD_MGR")
	 		.addColumn("C_SH_ACC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","股东账号")	
	 		.addColumn("C_SEC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","证券名称")	
	 		.build(UpdateType.REQUEST, "69174", "STORY #69174 网下新债缴定金直接从OA系统读数 " ,"dev4@company.example" ,"2019-02-18");

		colBuilder.alterTable("T_D_OD_MGR")
			.addColumn("C_SEC_MKT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","证券代码")	
	 		.build(UpdateType.REQUEST, "70262", "【客户甲】网下新债缴定金处理接口变更 " ,"dev4@company.example" ,"2019-03-07");
 	}

	/**
	 * No primary key is declared, and C_IDEN and C_DC_CODE are the only NOT NULL columns. N_MONEY
	 * is NUMBER(18,4), which allows 14 integer digits and 4 decimals, for example
	 * 99999999999999.9999.
	 */
	private  void buildT_D_OD_HKSY_TP() throws Exception {
 		tableBuilder.createTable("T_D_OD_HKSY_TP", "第三方指令临时表").setModuleCode("Impconfig")		
		.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动id")
	 	.addColumn("C_PORT_CODE_I" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","付款组合代码")	
	 	.addColumn("C_PORT_NAME_I" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","付款组合名称")	
	 	.addColumn("D_PAY" ,OraColumnTypeNoLength.DATE,true,"","划款日期")	
	 	.addColumn("C_BUSI_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","业务类型")	
	 	.addColumn("N_MONEY" , OraColumnTypeNeedPrecision.NUMBER, 18, 4 ,true,"","划款金额")	
	 	.addColumn("C_OPEN_ADDR_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","付款行")	
	 	.addColumn("C_OPEN_ACC_NO_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","付款人账号")	
	 	.addColumn("C_OPEN_ACC_NAME_I" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","付款账户名称")	
	 	.addColumn("C_OPEN_ADDR" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","收款行")	
	 	.addColumn("C_OPEN_ACC_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","收款人账号")	
	 	.addColumn("C_OPEN_ACC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","收款账户名称")	
	 	.addColumn("C_PYMT_USE_DSC" ,OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","付款用途:结售汇指令的卖出金额，境外付费指令的净划款金额，确定的金额")	
	 	.addColumn("C_DESC" ,OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","备注")	
	 	.addColumn("C_APPROVE_NO" ,OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","审批编号")	
	 	.addColumn("C_DC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","币种")	
	 	.build(UpdateType.REQUEST, "75310", "STORY #75310客户乙-支付平台-导入工行资金提取EXCEL单据生成指令", "dev5@company.example", "2019-08-22");
	}
	
	/**
	 * D_BEGIN and D_END are NOT NULL and default to 2000-01-01 and 9998-12-31, so a row without
	 * explicit dates counts as valid over that whole span. N_RECOUNT and N_DELAY are NUMBER(12,0)
	 * and hold whole numbers only.
	 */
	private  void buildT_P_BI_FAX_TEMP() throws Exception {
 		tableBuilder.createTable("T_P_BI_FAX_TEMP", "联系人临时表").setModuleCode("Impconfig")
	 	.addColumn("C_ASSIST_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","辅助代码")		
	 	.addColumn("C_FAX" ,OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","传真号码")		
	 	.addColumn("C_FAX_EXT" ,OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","传真分机号")		
	 	.addColumn("C_PHONE" ,OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","联系电话")				
	 	.addColumn("C_MAIL" ,OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","邮箱地址")	
	 	.addColumn("N_RECOUNT", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "", "重发次数")
	    .addColumn("N_DELAY" ,OraColumnTypeNeedPrecision.NUMBER, 12, 0, true , "", "重发延迟")
	    .addColumn("C_PAY_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","款项类型")
	    .addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","组合代码")	
	    .addColumn("C_FAX_L" ,OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","传真号码的优先级")
	    .addColumn("D_BEGIN" ,OraColumnTypeNoLength.DATE,false ,"to_date('2000-01-01','YYYY-MM-DD')","传真有效开始日期")
	    .addColumn("D_END" ,OraColumnTypeNoLength.DATE,false,"to_date('9998-12-31','YYYY-MM-DD')","传真有效结束日期")
	    .addColumn("C_CONTACT_ROLE" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","联系人角色")	
 	    .addColumn("C_CONTACT" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","联系人")
 	    .addColumn("C_ORG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","机构代码")
	 	.build(UpdateType.REQUEST, "73974", "STORY #73974 【客户丙】新增期货公司联系人模块，且系统要支持接收从OA系统推送的期货公司的联系人信息和划款的联系人信息 " ,"dev5@company.example" ,"2019-12-31");
 	}
	
	/**
	 * The primary key is on C_IDEN, and the unique index allows at most one position amount per
	 * date, portfolio and data type. Every column is NOT NULL. N_MONEY is NUMBER(18,2).
	 */
	private  void buildT_D_TC_T0() throws Exception {
	 	tableBuilder.createTable("T_D_TC_T0", "T0头寸表").setModuleCode("UnifypayDbUp_PayBuild")
	 	.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
     	.addColumn("D_DATE" ,OraColumnTypeNoLength.DATE,false,"","'日期'")
	 	.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","产品代码")
		.addColumn("C_PORT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2,200,false,"","基金名称")	
		.addColumn("C_DATA_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","数据类型")
     	.addColumn("N_MONEY" ,OraColumnTypeNeedPrecision.NUMBER,18,2,false,"","'头寸金额'")	
	 	.addPrimaryConstraint("PK_D_TC_T0", "C_IDEN")
	 	.createUniqueIndex("IDX_D_TC_T0", "D_DATE, C_PORT_CODE, C_DATA_TYPE")
	 	.build(UpdateType.REQUEST,"54626", "客户乙-支付平台导入估值2.5,T0头寸预测表，以及恒生的包含T+0交易可用资金的表格对比展示两边头寸资金差异  " ,"dev4" ,"2018-04-24");
 	}

    /**
     * Declares the tables of this module through one shared builder, one private method per table.
     * Each method chains columns, keys and indexes, and ends with build, which takes the update type
     * and the change details. Column defaults are passed as SQL text. String literals carry their own
     * quotes ("'1'"), while expressions such as SYSDATE, TO_TIMESTAMP(...) or 0 are passed bare. An
     * empty string is used where a column gets no default.
     */
    /**
     * NUMBER(18,2) amounts hold up to 16 integer digits and 2 decimals, so the largest is
     * 9999999999999999.99.
     */
    private void buildT_C_MGR_DATA_CHECK() throws Exception {
        // The second index leads with C_PORT_CODE, so it serves lookups by portfolio and date. The
        // first serves lookups by instruction and business id.
        tableBuilder.createTable("T_C_MGR_DATA_CHECK", "业务数据与指令核对表")
                .setModuleCode("checkZLTAData")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "", "'日期'")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "'业务日期'")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "产品代码")
                .addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
                .addColumn("C_BIZ_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务ID")
                .addColumn("C_BIZ_TABLE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务数据表")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据类型（界面展示）")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "各业务的交易方式代码")
                .addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务类型")
                .addColumn("C_CHECK_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核对方式(HAND-手工核对,AUTO-自动核对)")
                .addColumn("N_CHECK_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "", "划款金额")
                .addColumn("N_CHECK_DIFF", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "核对差额")
                .addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "核对备注")
                .addColumn("C_CHECK_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核对结果")
                .addColumn("C_PARENT_NOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父节点")
                .addColumn("C_CHILD_NOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "子节点")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核对时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核对人")

                .addPrimaryConstraint("PK_C_MGR_DATA_CHECK", "C_IDEN")

                .createIndex("IDX_C_MGR_DATA_CHECK", "C_MGR_IDEN, C_BIZ_IDEN, C_BIZ_TABLE")
                .createIndex("IDX_C_MGR_DATA_CHECK01", "C_PORT_CODE,D_DATE,C_CHECK_TYPE")

                .build(UpdateType.REQUEST, "754306", "TASK#754306 业务数据与指令核对优化",
                        "author1", "2019-10-23");
    }
    /**
     * NUMBER(18,4) columns keep 4 decimals, leaving 14 integer digits, so the largest value is
     * 99999999999999.9999. Every column except C_IDEN accepts null.
     */
    private void buildT_D_OD_IPO_XZYW() throws Exception {
        tableBuilder.createTable("T_D_OD_IPO_XZYW", "新债业务指令数据临时表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("C_TRADE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易证券代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
                .addColumn("C_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券类型")
                .addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "'交易日期'")
                .addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易金额")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易数量")
                .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易价格")
                .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务编号")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收方账户")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收方账户名称")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收方账户开户行")
                .addColumn("C_PAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "大额支付号")
                .build(UpdateType.BUG, "281471", "BUG #281471 【支付30.7合并】导入接口INFI_JY_IPO_XZYW新债业务excel文件导入，数据没有导入指令表，指令隔离表  ", "author2", "2019-10-17");
    }

    /**
     * C_IDEN is only 20 characters here, against 30 in the other tables, so longer ids are
     * rejected on insert.
     */
    private void buildT_C_SZTQUERY_LOG() throws Exception {
        tableBuilder.createTable("T_C_SZTQUERY_LOG", "深证通余额明细查询信息日志表")
                .setModuleCode("zhcxMxMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理主键")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "开户账号")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "查询类型")
                .addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "", "'查询日期'")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "",  "备注")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",  "更新时间")

                .addPrimaryConstraint("PK_C_SZTQUERY_LOG", "C_IDEN")

                .build(UpdateType.REQUEST, "82711", "STORY #82711 客户甲现场全选所有组合发送深证通余额和明细，客户端需后台全部发送完才提示，导致客户端卡死，需改为异步处理 ", "author3@vendor.example", "2019-12-10");
    }

    /**
     * Non-null text columns default to a single space rather than to null. N_CHECK_STATE is
     * NUMBER(3,0), which holds whole numbers up to 999 and defaults to 0.
     */
    private void buildT_C_CM_CHKRULE() throws Exception {
        // The unique constraint includes the nullable C_TGH_CODE. In Oracle, two rows with the
        // same pay type and params code both still conflict when C_TGH_CODE is null. Only rows
        // whose three key columns are all null are exempt.
        tableBuilder.createTable("T_C_CM_CHKRULE",  "指令合规设置表（新表）")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "物理主键")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                .addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "托管人")
                .addColumn("C_PARAMS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "项目代码")
                .addColumn("C_PARAMS_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "参数值")
                .addColumn("C_ALLOW_IGNORE", OraColunmnTypeOnlyLength.VARCHAR2, 3, false, "'1'", "允许忽略")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0",  "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "审核时间")

                .addPrimaryConstraint("PK_C_CM_CHKRULE", "C_IDEN")
                .addUniqueConstraint("IDX_C_CM_CHKRULE", "C_PAY_TYPE,C_TGH_CODE,C_PARAMS_CODE")

                .build(UpdateType.REQUEST, "74537", "STORY #74537 【客户乙】当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已审核状态也不能生成指令，并要提示不能生成指令的原因", "author3@vendor.example", "2020-02-21");
    }
    /**
     * The whole table is a single 500-character key column, so each portfolio code can be stored
     * only once. Being the primary key, it is also NOT NULL.
     */
    private void buildT_D_OD_PORTS() throws Exception {
        tableBuilder.createTable("T_D_OD_PORTS", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "",  "组合代码")

                .addPrimaryConstraint("PK_D_OD_PORTS", "C_PORT_CODE")
                .build(UpdateType.REQUEST, "65293", "   STORY #65293 客户丙-支付平台-支持区间2.5，4.5估值系统得导入接口改造", "author4@vendor.example", "2018-12-10");
    }
    /**
     * The unique index allows at most one status row per instruction and file type. Both of its
     * columns are NOT NULL.
     */
    private void buildT_C_CM_MGR_CONTROL() throws Exception {
        // D_CREATE_TIME defaults to SYSDATE, so an insert that omits it gets the current date and
        // time. D_SEND_DATE is NOT NULL with a fixed date default, so rows without a send date
        // carry that value and still appear in the D_SEND_DATE index.
        tableBuilder.createTable("T_C_CM_MGR_CONTROL", "指令发送状态表")
                .setModuleCode("zhzlMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指令Id")
                .addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送类型（SZT:深圳通，fax：传真，email：邮件）")
                .addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "发送状态(YFS:已发送，WFS:未发送，ZLWX:指令无效，FSSB:发送失败，FSCG:发送成功，FSZ:发送中)")
                .addColumn("D_CREATE_TIME", OraColumnTypeNoLength.DATE, false, "SYSDATE", "创建时间")
                .addColumn("D_SEND_TIME", OraColumnTypeNoLength.DATE, true, "", "发送时间")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, true, "", "更新时间")
                .addColumn("C_SEND_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "发送描述（返回信息）")
                .addColumn("C_CREATE_BY_", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作人")
                .addColumn("C_EXT_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "扩展域")
                .addColumn("C_READ_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "是否已阅标示（0-未阅，1-已阅）")
                .addColumn("C_SEND_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 15, false, "", "文件类型（MGR:指令，ATTACH:附件，传真至对手方：FUNDFAX）")
                .addColumn("D_SEND_DATE", OraColumnTypeNoLength.DATE, false, "TO_TIMESTAMP('1900-01-01','YYYY-MM-DD')", "发送日期")

                .addPrimaryConstraint("PK_C_CM_MGR_CONTROL", "C_IDEN")
                .createIndex("ID_C_CM_MGR_CONTROL_01", "D_SEND_DATE")
                .createUniqueIndex("IDX_C_CM_MGR_CONTROL_02", "C_MGR_ID,C_SEND_FILE_TYPE")
                .build(UpdateType.REQUEST, "89119", "STORY #89119 [300.7]指令发送去掉缓存方式", "author3@vendor.example", "2020-06-05");
    }

    /**
     * D_TRADE and D_SETT are NOT NULL with a SYSDATE default. A row inserted without them gets the
     * current date including the time of day, not midnight.
     */
    private void buildT_D_OD_DIFFTRADE_YJ_BF_001() throws Exception {
        tableBuilder.createTable("T_D_OD_DIFFTRADE_YJ_BF_001",  "客户丙佣金数据导入临时表").setModuleCode("checkZLTAData")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "SYSDATE", "业务日期")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, false, "SYSDATE", "结算日期")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "机构代码（席位）")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据类型")
                .addColumn("N_SETT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易金额")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据来源")
                .build(UpdateType.BUG, "323908", "BUG #323908 客户丙-支付平台-【300.7-1031】导入2.5佣金核对数据失败", "author3@vendor.example", "2020-07-08");

    }
}
