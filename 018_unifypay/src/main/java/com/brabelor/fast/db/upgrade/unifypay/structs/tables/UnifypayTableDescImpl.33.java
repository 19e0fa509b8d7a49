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
 * This class describes the tables for this upgrade module. Each private method declares one table
 * and any later column or index changes through the shared builders.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
 
	/**
	 * Each builder starts null and must be assigned before any build method runs, because every
	 * build method dereferences these fields and would otherwise throw a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;
	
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
	
	
}
