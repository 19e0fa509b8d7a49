package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Each private method registers one create-or-replace view script through the shared builder.
 * Every script is tagged with UpdateType.REQUEST and its own request number.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {
	
	private ViewBuilder builder = null;
	
	
	/**
	 * EXISTS keeps an account once, however many matching relation rows it has. trim() of an
	 * all-blank port code gives null in Oracle, so such accounts are excluded along with null
	 * ones.
	 */
	private void buildV_C_CP_FUND_ACC() throws Exception {
		builder.createOrReplaceView("V_C_CP_FUND_ACC", "账户信息表").setModuleCode("view")
		.begin_SQL()
		.appendLine("create or replace view V_C_CP_FUND_ACC as")
		.appendLine("select ")
		.appendLine("c_port_code , ")
		.appendLine("c_ca_code , ")
		.appendLine("c_dc_code ,")
		.appendLine("c_open_addr , ")
		.appendLine("c_open_acc_no , ")
		.appendLine("c_sys_code , ")
		.appendLine("c_usage , ")
		.appendLine("c_desc , ")
		.appendLine("n_check_state , ")
		.appendLine("c_open_acc_name , ")
		.appendLine("d_begin , ")
		.appendLine("d_end , ")
		.appendLine("c_org_code , ")
		.appendLine("c_holder , ")
		.appendLine("c_ass_code , ")
		.appendLine("c_haveused , ")
		.appendLine("c_account_type , ")
		.appendLine("c_pay_code , ")
		.appendLine("c_inter_org_code , ")
		.appendLine("c_bank_code , ")
		.appendLine("c_bc_link_no , ")
		.appendLine("c_province, ")
		.appendLine("c_str1, ")
		.appendLine("c_interface_code, ")
		.appendLine("c_cnx, ")
		.appendLine("n_number2, ")
		.appendLine("c_pay_channel, ")
		.appendLine("c_swift_code, ")
		.appendLine("c_owner, ")
		.appendLine("c_str3, ")
		.appendLine("c_open_mode, ")
		.appendLine("c_create_by, ")
		.appendLine("c_interface_name, ")
		.appendLine("c_str2, ")
		.appendLine("c_open_bank, ")
		.appendLine("c_cash_account, ")
		.appendLine("c_city, ")
		.appendLine("n_number3, ")
		.appendLine("c_running_acc, ")
		.appendLine("c_create_time, ")
		.appendLine("n_number1, ")
		.appendLine("c_belong_bank, ")
		.appendLine("c_asso_num, ")
		.appendLine("c_enable, ")
		.appendLine("c_open_city, ")
		.appendLine("c_open_province, ")
		.appendLine("d_yearly_check_date ")
		.appendLine("from T_P_BI_FUND_ACC t where EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE T.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE = 'CPZH_TGH') and trim(c_port_code) is not null ")
		.end_SQL()
		.build(UpdateType.REQUEST,"48539", "STORY #48539 增加产品信息和账户信息关联视图，增加款项类型视图", "developer.a@vendor.example", "2017-11-07");
	}
	
	/**
	 * A null or all-blank send state is reported as 'UNSEND'. C_TIMESTAMP is the database time
	 * when the view is queried, not a stored value.
	 */
	private void buildVH_CMMGR() throws Exception {
		
		builder.createOrReplaceView("VH_CMMGR", "综合指令信息表").setModuleCode("view")
		.begin_SQL()
		.appendLine("create or replace view VH_CMMGR as")
		.appendLine("select ")
		.appendLine("t.C_IDEN N_ID , ")
		.appendLine("t.C_PORT_CODE, ")
		.appendLine("t.N_ORD_NUM ,")
		.appendLine("t.D_ORD , ")
		.appendLine("t.C_ORD_TIME , ")
		.appendLine("t.D_PAY , ")
		.appendLine("t.C_PAY_TIME , ")
		.appendLine("t.D_SETT, ")
		.appendLine("t.C_SETT_TIME , ")
		.appendLine("t.N_ORD_MONEY , ")
		.appendLine("t.N_OUT_MONEY , ")
		.appendLine("t.N_IN_MONEY , ")
		.appendLine("t.C_OPEN_ADDR , ")
		.appendLine("t.C_OPEN_ACC_NO , ")
		.appendLine("t.C_OPEN_ACC_NAME , ")
		.appendLine("t.C_OPEN_ADDR_I , ")
		.appendLine("t.C_OPEN_ACC_NO_I , ")
		.appendLine("t.C_OPEN_ACC_NAME_I , ")
		.appendLine("t.C_SYS_CODE , ")
		.appendLine("t.C_DC_CODE , ")
		.appendLine("t.C_DC_CODE_I , ")
		.appendLine("t.C_USAGE , ")
		.appendLine("t.C_DV_ORD_TYPE , ")
		.appendLine("t.C_PAY_TYPE , ")
		.appendLine("t.flowstate C_FLOW_STATE , ")
		.appendLine("t.C_BACK_INFO , ")
		.appendLine("nvl(trim(t.C_DV_SEND_STATE),'UNSEND') C_DV_SEND_STATE , ")
		.appendLine("t.C_DV_SEND_WAY , ")
		.appendLine("t.C_UPDATE_TIME , ")
		.appendLine("to_char(sysdate,'yyyyMMdd hh24:mi:ss') C_TIMESTAMP, ") 
		.appendLine("C_THIRDSYS_ID as C_SJ_ID  ") 
		.appendLine("from T_C_CM_MGR t ")
		.end_SQL()
		.build(UpdateType.REQUEST,"49423", "STORY #49423 【客户A】【紧急】划款指令标准视图接口", "developer.a@vendor.example", "2017-12-01");
	}
	
	
	/**
	 * The left join keeps accounts that have no matching org row; for those, C_ORG_PARENT is null.
	 * A null or blank C_HAVEUSED is reported as 0.
	 */
	private void buildVB_FUNDACC() throws Exception {
		this.builder.createOrReplaceView("VB_FUNDACC", "产品账户信息视图")
		.begin_SQL()
		.appendLine("create or replace view VB_FUNDACC as")
		.appendLine("select acc.C_IDEN N_ID,")
		.appendLine("acc.C_OPEN_ACC_NO,")
		.appendLine("acc.C_OPEN_ACC_NAME,")
		.appendLine("acc.C_OPEN_ADDR as C_OPEN_ACC_ADDR,")
		.appendLine("acc.C_ORG_CODE,")
		.appendLine("acc.C_DC_CODE,")
		.appendLine("acc.C_SYS_CODE,")
		.appendLine("acc.C_CA_CODE,")
		.appendLine("acc.C_USAGE,")
		.appendLine("acc.C_DESC,")
		.appendLine("acc.D_BEGIN,")
		.appendLine("acc.D_END,")
		.appendLine("acc.C_HOLDER,")
		.appendLine("acc.C_INTER_ORG_CODE,")
		.appendLine("nvl(trim(acc.C_HAVEUSED),0) as C_HAVEUSED,")
		.appendLine("acc.C_UPDATE_TIME,")
		.appendLine("org.C_ORG_CODE_P as C_ORG_PARENT,")
		.appendLine("to_char(sysdate,'YYYYMMDD HH24:mi:ss') as C_TIMESTAMP ")
		.appendLine("from T_P_BI_FUND_ACC acc")
		.appendLine("left join T_P_BI_ORG org on org.C_ORG_CODE = acc.C_ORG_CODE")
		.end_SQL()
		.build(UpdateType.REQUEST, "50424", "STORY #50424 增加产品账户信息标准视图", "developer.b@vendor.example", "2018-01-03");
	}
	
	/**
	 * UNION rather than UNION ALL removes duplicate rows. C_TYPE is not in the outer select, yet
	 * it still takes part in that de-duplication. The two accwater branches are split on
	 * c_data_type with = and !=, so a row whose c_data_type is null matches neither and never
	 * appears. In Oracle, '' as C_ACC_OPENADDR yields null.
	 */
	private void buildVH_ACCBAL() throws Exception{
		builder.createOrReplaceView("VH_ACCBAL", "产品账户信息视图")
		.begin_SQL()
		.appendLine("create or replace view VH_ACCBAL as")
		.appendLine("SELECT N_ID")
		.appendLine("\t,C_PORT_CODE")
		.appendLine("\t,C_ACC_NO")
		.appendLine("\t,C_ACC_NAME")
		.appendLine("\t,C_ACC_OPENADDR")
		.appendLine("\t,D_BIZ")
		.appendLine("\t,C_CURY_CODE")
		.appendLine("\t,N_P_BAL")
		.appendLine("\t,N_P_BAL_AVAL")
		.appendLine("\t,C_DESC")
		.appendLine("\t,C_UPDATE_TIME")
		.appendLine("\t,to_char(sysdate, 'yyyymmdd hh24:mi:ss') AS C_TIMESTAMP")
		.appendLine("FROM (")
		.appendLine("\tSELECT t1.c_Seq_Code AS N_ID")
		.appendLine("\t\t,t1.C_PORT_CODE")
		.appendLine("\t\t,C_ACC_NO")
		.appendLine("\t\t,C_ACC_NAME")
		.appendLine("\t\t,t1.c_Acc_Addr AS C_ACC_OPENADDR")
		.appendLine("\t\t,D_T_DATE AS D_BIZ")
		.appendLine("\t\t,C_DC_CODE AS C_CURY_CODE")
		.appendLine("\t\t,N_BALANCE AS N_P_BAL")
		.appendLine("\t\t,N_BALANCE_AVAL AS N_P_BAL_AVAL")
		.appendLine("\t\t,' ' AS C_DESC")
		.appendLine("\t\t,C_UPDATE_TIME,'账户余额' AS C_TYPE")
		.appendLine("\tFROM t_c_cp_accbalance t1")
		.appendLine("\tUNION")
		.appendLine("\tSELECT t2.c_Seq_Code AS N_ID")
		.appendLine("\t\t,t2.C_PORT_CODE")
		.appendLine("\t\t,C_ACC_NO")
		.appendLine("\t\t,C_ACC_NAME")
		.appendLine("\t\t,'' AS C_ACC_OPENADDR")
		.appendLine("\t\t,D_T_DATE AS D_BIZ")
		.appendLine("\t\t,C_DC_CODE AS C_CURY_CODE")
		.appendLine("\t\t,N_BALANCE AS N_P_BAL")
		.appendLine("\t\t,N_BALANCE_AVAL AS N_P_BAL_AVAL")
		.appendLine("\t\t,C_NOTE AS C_DESC")
		.appendLine("\t\t,C_UPDATE_TIME,'账户余额' AS C_TYPE")
		.appendLine("\tFROM t_c_cp_accwater t2")
		.appendLine("\tWHERE c_data_type = 'YQZL_DATA_BALANCE'")
		.appendLine("\tUNION")
		.appendLine("\tSELECT t3.c_Seq_Code AS N_ID")
		.appendLine("\t\t,t3.C_PORT_CODE")
		.appendLine("\t\t,C_ACC_NO")
		.appendLine("\t\t,C_ACC_NAME")
		.appendLine("\t\t,'' AS C_ACC_OPENADDR")
		.appendLine("\t\t,D_T_DATE AS D_BIZ")
		.appendLine("\t\t,C_DC_CODE AS C_CURY_CODE")
		.appendLine("\t\t,N_BALANCE AS N_P_BAL")
		.appendLine("\t\t,N_BALANCE_AVAL AS N_P_BAL_AVAL")
		.appendLine("\t\t,C_NOTE AS C_DESC")
		.appendLine("\t\t,C_UPDATE_TIME,'账户明细' AS C_TYPE")
		.appendLine("\tFROM t_c_cp_accwater t3")
		.appendLine("\tWHERE c_data_type != 'YQZL_DATA_BALANCE'")
		.appendLine("\t)")
		.end_SQL()
		.build(UpdateType.REQUEST, "55338", "STORY #55338 客户B-支付平台-客户自建系统查看我们支付平台余额明细视图需求", "developer.b@vendor.example", "2018-01-03");
	}
	
	private void buildV_D_AC_TRADE_T0_V215() throws Exception {
		
		
		// C_UNIQUE_CODE joins port, security, sub-type, settlement date, serial number and settled
		// money with ||. Oracle treats a null operand of || as empty, so the NVL makes a missing
		// amount show as '0' in the key. For example, 'P1' || 'S1' || ... || '2018-03-12' || 'N9'
		// || 0 ends in '...2018-03-12N90'. Only checked trades (n_check_state = 1) are read. For
		// each (c_sec_mkt_code, c_mkt_code) pair, row_number keeps only the most recently updated
		// security row. The final WHERE tests a column from the joined row, so trades with no
		// matching security row in the two listed markets are dropped.
		builder.createOrReplaceView("V_D_AC_TRADE_T0", "固收业务数据表").begin_SQL().appendLine("create or replace view v_d_ac_trade_t0 as")
		.appendLine("select ivt.C_IDEN, ")
		.appendLine("\t\tIVT.C_PORT_CODE || IVT.C_SEC_CODE || IVT.C_DV_TYPE_SUB || IVT.C_DT_CODE || TO_CHAR(IVT.D_SETT_FACT,'YYYY-MM-DD')  ||  IVT.C_SERIAL_NO || NVL(IVT.N_SETT_MONEY_FACT,0)  AS C_UNIQUE_CODE,")
		.appendLine("       ivt.c_port_code,")
		.appendLine("       ivt.d_sett_fact as d_sett_fact,")
		.appendLine("       ivt.c_dv_type_sub,")
		.appendLine("       ivt.n_sett_money_fact as n_sett_money_fact,")
		.appendLine("       ivt.c_dt_code,")
		.appendLine("       ivt.c_dv_plat,")
		.appendLine("       ivt.c_mkt_code,")
		.appendLine("       ivt.c_sec_code, ivt.C_SH_ACC_CODE, ")
		.appendLine("       nvl(ivt.c_sec_name, base.c_sec_name) as c_sec_name,")
		.appendLine("       ivt.c_serial_no as c_serial_no,")
		.appendLine("        ivt.c_serial_no as  C_TD_NO,")
		.appendLine("       case")
		.appendLine("         when ivt.c_continued = '1' then")
		.appendLine("          '续做'")
		.appendLine("         when ivt.c_continued = '0' then")
		.appendLine("          '不续做' else ''  ")
		.appendLine("       end as c_continued,")
		.appendLine("        ivt.c_sj_id,")
		.appendLine("       ivt.n_td_amount,")
		.appendLine("       ivt.d_sett_first,")
		.appendLine("       ivt.d_sett_due,")
		.appendLine("       ivt.c_sett_no, ")
		.appendLine("       ivt.c_desc,")
		.appendLine("       ivt.c_tradetime,")
		.appendLine("       ivt.n_check_state,")
		.appendLine("       ivt.c_update_by,")
		.appendLine("       ivt.c_update_time,")
		.appendLine("       ivt.c_check_by,")
		.appendLine("       ivt.c_check_time")
		.appendLine("  from (select * from T_D_AC_TRADE_T0 where n_check_state = 1) ivt")
		.appendLine("  left join (select * from (select c_sec_code,c_sec_mkt_code,c_mkt_Code,c_sec_name, ")
		.appendLine("  row_number() over(partition by c_sec_mkt_code,c_mkt_Code order by c_update_time desc) rn ")
		.appendLine("  from T_P_SV_SEC_BASE where c_mkt_code IN ('XSHE','XSHG')) where rn = 1) base on base.c_sec_mkt_code = ivt.c_sec_code and base.c_mkt_code = ivt.c_mkt_code ")
		.appendLine("  WHERE base.c_mkt_code IN ('XSHE','XSHG')   ")
		.end_SQL()
		.build(UpdateType.REQUEST,"53191", "客户C--支付平台关于大宗交易数据从O32库中读取数据需新增相应的库对库接口 ","developer.c@vendor.example","2018-03-12");
	}
}
