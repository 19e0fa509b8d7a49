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
 * This class declares the unifypay module's tables through the table, column and index builders.
 * Every build method calls these fields without a null check. They start as null, so they must be
 * assigned before any build method runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc{
	/**门面Table构造器*/
	private TableBuilder tableBuilder=null;
	/**门面Column构造器*/
	private ColumnBuilder colBuilder=null;
	/**门面Index构造器*/
	private IndexBuilder idxBuilder=null;
	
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

}
