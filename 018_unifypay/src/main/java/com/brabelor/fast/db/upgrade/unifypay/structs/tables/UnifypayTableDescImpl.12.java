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
 * Describes the tables of this module. Each build method first creates its table, then applies
 * later changes to it in the order they appear.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**
	 * 建表后的变更要在buildXXX()中依次递增添加修改字段。
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Both builders start as null and are dereferenced without a check, so they must be assigned
	 * before any build method runs, or a NullPointerException is thrown.
	 */
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;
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
	
}
