package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Schema steps for the payment-platform tables. The three builders start as null and every build
 * method dereferences them without a check, so they must be assigned before any of these methods
 * runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	private TableBuilder tableBuilder = null;//创建表对象
    private ColumnBuilder colBuilder  = null;//修改表对象
    private IndexBuilder idxBuilder   = null;//创建索引对象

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
}
