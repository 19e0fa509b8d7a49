package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the unifypay tables and their index for the upgrade framework, one private method per
 * table, each ending in a single build() call.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * Shared by every table method and dereferenced without a check, so it must be set before any
	 * of them runs.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Used only for the unique index on T_C_CM_CHECK_PARA, which must be created after that table
	 * exists.
	 */
	private IndexBuilder idxBuilder = null;
	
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
}
