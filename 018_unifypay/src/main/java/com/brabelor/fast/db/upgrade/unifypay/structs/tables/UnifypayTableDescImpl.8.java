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
 * Declares the upgrade structures for the pay platform tables. The three builder fields start as
 * null, and every build method uses them without a check. They must be assigned before any build
 * method runs, or the first call throws a NullPointerException.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	// 表创建对象
	private TableBuilder tableBuilder = null;
	
	// 字段创建对象
	private ColumnBuilder colBuilder = null;
	
	// 索引创建对象
	private IndexBuilder idxBuilder = null;
	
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

}
