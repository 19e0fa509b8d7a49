package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Describes the unified-payment database views, such as the fund trace query view
 * (V_FUND_TRACE), which is assembled from a multi-line SQL definition and registered
 * with its metadata.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {
	/**
	 * buildV_FUND_TRACE calls methods on this field, so it must hold a ViewBuilder before that
	 * method runs. If it is still null, a NullPointerException is thrown.
	 */
	private ViewBuilder builder = null;

	/**
	 * Builds V_FUND_TRACE as six UNION ALL branches, each yielding the same seven columns in the
	 * same order (c_pay_type, n_wt_money, n_ord_money, c_port_code, d_ord, n_td_money, status), so
	 * any column added to one branch must be added to all. The branches are: ordinary instructions
	 * checked against bank flow; IPO subscription instructions against IPO trades; fee
	 * instructions against settlement trades; settlement fees and IPO trades that have no
	 * instruction and no matching credit, which get a fixed unpaid status; and credits on the
	 * designated fund accounts that have no instruction, which get a fixed paid-on-behalf status.
	 * The NOT EXISTS tests on t_c_cm_mgr keep each amount in one branch only, so it is not counted
	 * twice. Any exception from the builder propagates to the caller.
	 */
	private void buildV_FUND_TRACE() throws Exception {
        builder.createOrReplaceView("V_FUND_TRACE", "资金跟踪查询视图")
        .begin_SQL()
        .appendLine("create or replace view v_fund_trace as ")
        .appendLine(" --指令银行流水核对")
        .appendLine(" select distinct c_pay_type, ")
        .appendLine(" hk.c_hk_name,n_ord_money,c_port_code,d_ord,0 n_td_money,status from (  ")
        .appendLine(" select c_pay_type,n_wt_money,n_ord_money,c_port_code,d_ord,0 n_td_money, ")
        .appendLine(" case when n_wt_money = n_ord_money and n_ord_money > 0 then '已支付（系统出）' ")
        .appendLine(" when n_ord_money >0 and n_wt_money = 0 then '已发送（待划款确认）'  ")
        .appendLine(" when n_ord_money > 0 and n_wt_money > 0 and n_ord_money <> n_wt_money then '部分支付（系统出）' ")
        .appendLine(" when n_ord_money = 0 and n_wt_money = 0 then '-' ")
        .appendLine(" else '未知' end as status from ( ")
        .appendLine(" select tcmg.c_port_code,tcmg.c_pay_type,tcmg.d_ord, ")
        .appendLine(" ABS(nvl(case when tcmg.c_pay_type in ('ZJHH_DVP_SQS_TC', 'ZJHH_DVP_ZZ_TC') then tacter.n_debit else tacter.n_credit end,0)) as n_wt_money, ")
        .appendLine(" ABS(tcmg.n_ord_money) AS n_ord_money from (  ")
        .appendLine("         select cm.c_port_code,cm.c_pay_type,cm.d_ord,cm.c_open_acc_no_i,cm.c_open_acc_name_i,cm.c_open_acc_no,cm.c_open_acc_name, ")
        .appendLine("               nvl(sum(case when cm.c_dv_send_state = 'SEND' then nvl(cm.n_ord_money,0) else 0 end),0) n_ord_money ")
        .appendLine("       from t_c_cm_mgr cm where cm.c_pay_type not in ")
        .appendLine(" ('XGSG_QR_IPO_SZ','XGSG_QR_IPO_SH','YFL_YJ','ZQL_JSFWF','ZQL_JSFWF_SQS','ZQL_JYSXF','YYL_TGF','YYL_GLF') ")
        .appendLine(" group by  cm.c_port_code,cm.c_pay_type,cm.d_ord, cm.c_open_acc_no_i, cm.c_open_acc_name_i, cm.c_open_acc_no,cm.c_open_acc_name ) tcmg ")
        .appendLine(" left join ( ")
        .appendLine("  select aw.c_port_code, aw.c_acc_no,aw.c_acc_name,aw.c_opp_acc_no,aw.c_opp_acc_name,aw.d_t_date,")
        .appendLine(" nvl(sum(aw.n_debit),0) as n_debit,nvl(sum(aw.n_credit),0) as n_credit ")
        .appendLine(" from t_c_cp_accwater aw group by aw.c_port_code, aw.c_acc_no,aw.c_acc_name,aw.c_opp_acc_no,aw.c_opp_acc_name,aw.d_t_date ) tacter")
        .appendLine(" on tcmg.c_port_code = tacter.c_port_code ")
        .appendLine(" and case when tcmg.n_ord_money < 0 then tcmg.c_open_acc_no else  tcmg.c_open_acc_no_i end = tacter.c_opp_acc_no ")
        .appendLine(" and case when tcmg.n_ord_money < 0 then tcmg.c_open_acc_name else tcmg.c_open_acc_name_i end = tacter.c_opp_acc_name ")
        .appendLine(" and case when tcmg.n_ord_money < 0 then tcmg.c_open_acc_no_i else tcmg.c_open_acc_no end  =  tacter.c_acc_no ")
        .appendLine(" and case when tcmg.n_ord_money < 0 then tcmg.c_open_acc_name_i else tcmg.c_open_acc_name end = tacter.c_acc_name ")
        .appendLine(" and tcmg.d_ord = tacter.d_t_date ").appendLine(" ) ")
        .appendLine("--新股核对").appendLine(" union all ")
        .appendLine(" select c_pay_type,n_wt_money,n_ord_money,c_port_code,d_ord,n_td_money, ")
        .appendLine(" case when n_wt_money = n_ord_money and n_ord_money = n_td_money and n_wt_money > 0 then '已支付（系统出）' ")
        .appendLine(" when n_ord_money >0 and n_wt_money > 0 and n_ord_money <> n_wt_money then '部分支付（系统出）' ")
        .appendLine(" when n_wt_money >0 and n_ord_money = 0 then '已支付（代缴）' ")
        .appendLine(" when n_td_money >0 and n_wt_money = 0 then '未支付' ")
        .appendLine(" when n_wt_money =0 and n_ord_money > 0 then '已发送（待划款确认）' ")
        .appendLine(" when n_td_money =0 and n_wt_money = 0 and n_ord_money = 0 then '-' ")
        .appendLine(" else '未知' end as status from ")
        .appendLine(" (select cmg.c_port_code,cmg.c_pay_type,cmg.d_ord,nvl(sum(tmp.n_credit),0) as n_wt_money,nvl(sum(  ")
        .appendLine(" case when cmg.c_dv_send_state = 'SEND' then nvl(cmg.n_ord_money,0) else 0 end ),0) n_ord_money,")
        .appendLine(" sum(nvl(n_td_money,0)) n_td_money from t_c_cm_mgr cmg left join ")
        .appendLine(" (select distinct cm.c_port_code,cm.c_pay_type,cm.d_ord,aw.c_iden awid,cm.c_open_acc_no_i,cm.c_open_acc_name_i,cm.c_open_acc_no,")
        .appendLine(" cm.c_open_acc_name,aw.n_credit,aw.n_debit from t_c_cm_mgr cm left join ")
        .appendLine(" (select aw.c_opp_acc_name,aw.c_opp_acc_no,aw.n_debit,aw.n_credit,aw.c_iden,aw.c_port_code,aw.c_acc_no,aw.c_acc_name,aw.d_t_date ")
        .appendLine(" from t_c_cp_accwater aw inner join T_P_BI_FUND_ACC fac on aw.c_opp_acc_no = fac.c_open_acc_no ")
        .appendLine(" and aw.c_opp_acc_name = fac.c_open_acc_name and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE FAC.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE  in ('CPZH_IPO_SZ','CPZH_IPO_SH'))) aw ")
        .appendLine(" on cm.c_port_code = aw.c_port_code and cm.c_open_acc_no_i = aw.c_acc_no and cm.c_open_acc_name_i = aw.c_acc_name ")
        .appendLine(" and cm.c_open_acc_no = aw.c_opp_acc_no and cm.c_open_acc_name = aw.c_opp_acc_name and cm.d_ord = aw.d_t_date) tmp ")
        .appendLine(" on cmg.c_port_code = tmp.c_port_code and cmg.c_open_acc_no_i = tmp.c_open_acc_no_i and cmg.c_open_acc_name_i = tmp.c_open_acc_name_i  ")
        .appendLine(" and cmg.c_open_acc_no = tmp.c_open_acc_no and cmg.c_open_acc_name = tmp.c_open_acc_name and cmg.d_ord = tmp.d_ord and tmp.c_pay_type = cmg.c_pay_type ")
        .appendLine(" left join t_d_ac_trade_ipo ipo on ipo.c_port_code = cmg.c_port_code and ipo.d_trade = cmg.d_ord and ipo.c_dt_code = 'XGSG_QR' and c_mkt_code in ('XSHG','XSHE') ")
        .appendLine(" and c_mkt_code = (case when C_LIST_PLC_CODE = '上海' then 'XSHG' when C_LIST_PLC_CODE = '深圳' then 'XSHE' else C_LIST_PLC_CODE end) and ipo.n_check_state =1 ")
        .appendLine(" where cmg.c_pay_type in ('XGSG_QR_IPO_SZ','XGSG_QR_IPO_SH') ")
        .appendLine(" group by  cmg.c_port_code,cmg.c_pay_type,cmg.d_ord) ").appendLine(" union all ")
        .appendLine(" select c_pay_type,n_wt_money,n_ord_money,c_port_code,d_ord,n_td_money, ")
        .appendLine(" case when n_wt_money = n_ord_money and n_ord_money = n_td_money and n_wt_money > 0 then '已支付（系统出）' ")
        .appendLine(" when n_ord_money >0 and n_wt_money > 0 and n_ord_money <> n_wt_money then '部分支付（系统出）' ")
        .appendLine(" when n_wt_money >0 and n_ord_money = 0 then '已支付（代缴）' ")
        .appendLine(" when n_td_money >0 and n_wt_money = 0 then '未支付' ")
        .appendLine(" when n_wt_money =0 and n_ord_money > 0 then '已发送（待划款确认）' ")
        .appendLine(" when n_td_money =0 and n_wt_money = 0 and n_ord_money = 0 then '-' else '未知' end as status ")
        .appendLine(" from (select cmg.c_port_code,cmg.c_pay_type,cmg.d_ord,nvl(sum(tmp.n_credit),0) as n_wt_money,nvl(sum( ")
        .appendLine(" case when cmg.c_dv_send_state = 'SEND' then nvl(cmg.n_ord_money,0) else 0 end ),0) n_ord_money,  ")
        .appendLine(" sum(nvl(n_money_pay,0)) n_td_money from t_c_cm_mgr cmg left join ")
        .appendLine(" (select distinct cm.c_port_code,cm.c_pay_type,cm.d_ord,aw.c_iden awid,cm.c_open_acc_no_i,cm.c_open_acc_name_i,cm.c_open_acc_no, ")
        .appendLine(" cm.c_open_acc_name,aw.n_credit,aw.n_debit from t_c_cm_mgr cm left join ")
        .appendLine(" (select aw.c_opp_acc_name,aw.c_opp_acc_no,aw.n_debit,aw.n_credit,aw.c_iden,aw.c_port_code,aw.c_acc_no,aw.c_acc_name,aw.d_t_date ")
        .appendLine(" from t_c_cp_accwater aw inner join T_P_BI_FUND_ACC fac on aw.c_opp_acc_no = fac.c_open_acc_no ")
        .appendLine(" and aw.c_opp_acc_name = fac.c_open_acc_name and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE FAC.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE IN ('CPZH_QSYJZH','CPZH_JSFWF','CPZH_JSFWF_SQS','CPZH_JYSXF','CPZH_TGFH','CPZH_GLFH'))) aw ")
        .appendLine(" on cm.c_port_code = aw.c_port_code and cm.c_open_acc_no_i = aw.c_acc_no and cm.c_open_acc_name_i = aw.c_acc_name ")
        .appendLine(" and cm.c_open_acc_no = aw.c_opp_acc_no and cm.c_open_acc_name = aw.c_opp_acc_name and cm.d_ord = aw.d_t_date) tmp ")
        .appendLine(" on cmg.c_port_code = tmp.c_port_code and cmg.c_open_acc_no_i = tmp.c_open_acc_no_i and cmg.c_open_acc_name_i = tmp.c_open_acc_name_i ")
        .appendLine(" and cmg.c_open_acc_no = tmp.c_open_acc_no and cmg.c_open_acc_name = tmp.c_open_acc_name and cmg.d_ord = tmp.d_ord and tmp.c_pay_type = cmg.c_pay_type ")
        .appendLine(" left join T_D_AC_TRADE_SETT trd on trd.c_port_code = cmg.c_port_code and trd.d_trade = cmg.d_ord and trd.c_fee_code = cmg.c_pay_type and trd.n_check_state =1 ")
        .appendLine(" where cmg.c_pay_type in ('YFL_YJ','ZQL_JSFWF','ZQL_JSFWF_SQS','ZQL_JYSXF','YYL_TGF','YYL_GLF') ")
        .appendLine(" group by  cmg.c_port_code,cmg.c_pay_type,cmg.d_ord) ").appendLine(" union all ")
        .appendLine(" select c_fee_code as c_pay_type,0 as n_wt_money,0 n_ord_money,trd.c_port_code,d_trade as d_ord,nvl(sum(trd.n_money_pay),0) as n_td_money,'未支付' as status ")
        .appendLine(" from T_D_AC_TRADE_SETT trd left join ")
        .appendLine(" (select aw.c_opp_acc_name,aw.c_opp_acc_no,aw.n_debit,aw.n_credit,aw.c_iden,aw.c_port_code,aw.c_acc_no,aw.c_acc_name,aw.d_t_date ")
        .appendLine(" from t_c_cp_accwater aw inner join T_P_BI_FUND_ACC fac on aw.c_opp_acc_no = fac.c_open_acc_no ")
        .appendLine(" and aw.c_opp_acc_name = fac.c_open_acc_name and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE FAC.C_IDEN = FT.C_RELA_CODE AND FT.c_account_type in ('CPZH_QSYJZH','CPZH_JSFWF','CPZH_JSFWF_SQS','CPZH_JYSXF','CPZH_TGFH','CPZH_GLFH'))) aw ")
        .appendLine(" on trd.d_trade = aw.d_t_date and trd.c_port_code = aw.c_port_code ")
        .appendLine(" where trd.n_money_pay>0 and trd.n_check_state =1  and not exists (select 1 from t_c_cm_mgr where c_port_code = trd.c_port_code and trd.c_fee_code = c_pay_type and trd.d_trade = d_ord) ")
        .appendLine(" and trd.c_fee_code in ('YFL_YJ','ZQL_JSFWF','ZQL_JSFWF_SQS','ZQL_JYSXF','YYL_TGF','YYL_GLF')  ")
        .appendLine(" group by c_fee_code,trd.c_port_code,d_trade having nvl(sum(aw.n_credit),0) = 0 ")
        .appendLine(" union all ")
        .appendLine(" select case when c_mkt_code = 'XSHG' then 'XGSG_QR_IPO_SH' when c_mkt_code = 'XSHE' then 'XGSG_QR_IPO_SZ' ")
        .appendLine(" else '' end as c_pay_type,0 as n_wt_money,0 n_ord_money,ipo.c_port_code,d_trade as d_ord,nvl(sum(ipo.n_td_money),0) as n_td_money,'未支付' as status ")
        .appendLine(" from  t_d_ac_trade_ipo ipo left join ")
        .appendLine(" (select aw.c_opp_acc_name,aw.c_opp_acc_no,aw.n_debit,aw.n_credit,aw.c_iden,aw.c_port_code,aw.c_acc_no,aw.c_acc_name,aw.d_t_date ")
        .appendLine(" from t_c_cp_accwater aw inner join T_P_BI_FUND_ACC fac on aw.c_opp_acc_no = fac.c_open_acc_no ")
        .appendLine(" and aw.c_opp_acc_name = fac.c_open_acc_name and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE FAC.C_IDEN = FT.C_RELA_CODE AND FT.c_account_type in ('CPZH_IPO_SZ','CPZH_IPO_SH'))) aw ")
        .appendLine(" on ipo.d_trade = aw.d_t_date and ipo.c_port_code = aw.c_port_code ")
        .appendLine(" where ipo.n_td_money>0 and ipo.n_check_state = 1 and ipo.c_dt_code = 'XGSG_QR' and c_mkt_code in ('XSHG','XSHE')  ")
        .appendLine(" and not exists (select 1 from t_c_cm_mgr where c_port_code = ipo.c_port_code and ipo.d_trade = d_ord and ")
        .appendLine(" c_mkt_code = (case when C_LIST_PLC_CODE = '上海' then 'XSHG' when C_LIST_PLC_CODE = '深圳' then 'XSHE' ")
        .appendLine(" else C_LIST_PLC_CODE end) and c_pay_type in ('XGSG_QR_IPO_SZ','XGSG_QR_IPO_SH')) ")
        .appendLine(" group by c_mkt_code,ipo.c_port_code,d_trade having nvl(sum(aw.n_credit),0) = 0 ")
        .appendLine(" union all ")
        .appendLine(" select case when instr(t.c_account_type,'CPZH_QSYJZH') > 0 then 'YFL_YJ' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_JSFWF_SQS') > 0 then 'ZQL_JSFWF_SQS' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_JSFWF') > 0 then 'ZQL_JSFWF' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_JYSXF') > 0 then 'ZQL_JYSXF' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_TGFH') > 0 then 'YYL_TGF' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_GLFH') > 0 then 'YYL_GLF' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_IPO_SZ') > 0 then 'XGSG_QR_IPO_SZ' ")
        .appendLine(" when instr(t.c_account_type,'CPZH_IPO_SH') > 0 then 'XGSG_QR_IPO_SH' ")
        .appendLine(" else '' end as c_pay_type,nvl(sum(n_credit),0) as n_wt_money,0 n_ord_money,c_port_code,d_t_date as d_ord,0 as n_td_money,'已支付（代缴）' as status ")
        .appendLine(" from ( select distinct aw.c_opp_acc_name,aw.c_opp_acc_no,aw.n_debit,aw.n_credit,aw.c_iden,aw.c_port_code,aw.c_acc_no,aw.c_acc_name,aw.d_t_date,c_account_type ")
        .appendLine(" from t_c_cp_accwater aw inner join T_P_BI_FUND_ACC fac on aw.c_opp_acc_no = fac.c_open_acc_no ")
        .appendLine(" and aw.c_opp_acc_name = fac.c_open_acc_name and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE FAC.C_IDEN = FT.C_RELA_CODE AND FT.c_account_type in ('CPZH_QSYJZH','CPZH_JSFWF','CPZH_JSFWF_SQS','CPZH_JYSXF','CPZH_TGFH','CPZH_GLFH','CPZH_IPO_SZ','CPZH_IPO_SH')) ")
        .appendLine(" where n_credit > 0 and not exists (select 1 from t_c_cm_mgr where c_port_code = aw.c_port_code and c_open_acc_no_i = aw.c_acc_no and c_open_acc_name_i = aw.c_acc_name ")
        .appendLine(" and c_open_acc_no = aw.c_opp_acc_no and c_open_acc_name = aw.c_opp_acc_name and d_ord = aw.d_t_date ")
        .appendLine(" and c_pay_type in ('YFL_YJ','ZQL_JSFWF','ZQL_JSFWF_SQS','ZQL_JYSXF','YYL_TGF','YYL_GLF','XGSG_QR_IPO_SZ','XGSG_QR_IPO_SH'))) t ")
        .appendLine(" group by t.c_account_type,c_port_code,d_t_date ")
        .appendLine(" ) a left join T_S_HK_TYPE hk on hk.c_hk_code = a.c_pay_type where trim(a.c_pay_type) is not null ")
        .end_SQL()
                .build(UpdateType.REQUEST, "52662", "资金跟踪查询视图", "author@company.example", "2018-05-10");
		}
}
