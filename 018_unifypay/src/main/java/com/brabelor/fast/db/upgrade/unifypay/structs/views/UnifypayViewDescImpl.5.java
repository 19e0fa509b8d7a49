package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Registers database view definitions. Each method runs createOrReplaceView on the builder, passes
 * the SQL line by line, and records the change with build. The builder field starts as null, and
 * every method dereferences it, so it must be assigned before any of them runs.
 */
public class UnifypayViewDescImpl extends BaseStructDesc{

	/**
	 * 视图构造助手
	 */
	private ViewBuilder builder = null;

	/**
	 * 固收T+0业务视图
	 *
	 * @throws Exception 异常信息
	 */
	private void buildV_D_AC_TRADE_T0_HT() throws Exception {
		// Only rows with n_check_state = '1' are exposed. The security name falls back to
		// T_P_SV_SEC_BASE when the trade row has none. c_continued turns '1' into '续做' and '0'
		// into '不续做', and any other value into null. V_D_AC_ZLCHECK decodes these exact labels
		// back to 1 and 0, so changing the labels breaks that view. C_SH_ACC_CODE and C_TD_NO are
		// single-space varchar2(10) columns that keep the column list fixed.
		builder.createOrReplaceView("V_D_AC_TRADE_T0", "固收业务数据表")
				.setModuleCode("view")
				.begin_SQL()
				.appendLine(" create or replace view v_d_ac_trade_t0 as")  // T+0固收业务
				.appendLine(" select ivt.C_IDEN AS C_IDEN,")
				.appendLine("        ivt.c_port_code,")
				.appendLine("        ivt.d_sett_fact as d_sett_fact,")
				.appendLine("        ivt.c_dv_type_sub,")
				.appendLine("        ivt.n_sett_money_fact as n_sett_money_fact,")
				.appendLine("        ivt.c_dt_code,")
				.appendLine("        ivt.c_dv_plat,")
				.appendLine("        ivt.c_mkt_code,")
				.appendLine("        ivt.c_sec_code,")
				.appendLine("        nvl(ivt.c_sec_name, base.c_sec_name) as c_sec_name,cast(' ' as varchar2(10)) as C_SH_ACC_CODE, ")
				.appendLine("        ivt.c_serial_no,")
				.appendLine("       cast(' ' as varchar2(10)) as C_TD_NO,")
				.appendLine("        case")
				.appendLine("          when ivt.c_continued = '1' then")
				.appendLine("           '续做'")
				.appendLine("          when ivt.c_continued = '0' then")
				.appendLine("           '不续做'")
				.appendLine("        end as c_continued,")
				.appendLine("        ivt.c_sj_id,")
				.appendLine("        ivt.c_desc,")
				.appendLine("        ivt.c_tradetime,")
				.appendLine("        ivt.n_check_state,")
				.appendLine("        ivt.c_update_by,")
				.appendLine("        ivt.c_update_time,")
				.appendLine("        ivt.c_check_by,")
				.appendLine("        ivt.c_check_time")
				.appendLine("   from (select * from T_D_AC_TRADE_T0 where n_check_state = '1') ivt")
				.appendLine("   left join T_P_SV_SEC_BASE base")
				.appendLine("     on base.c_sec_code = ivt.c_sec_code ")
				.end_SQL()
				.build(UpdateType.REQUEST, "49997", "STORY #49997 【示例客户】固收T+0业务不支持回购到期、债券卖出与首期、债券买入轧差生成指令", "author.a@corp.example", "2017-12-04");
	}

	/**
	 * Merges five business sources into one list for the combined instruction screen: t1 fixed
	 * income, t2 open-end funds, t3 DVP, t4 transfers, t5 OA and third party. The union takes
	 * columns by position, so every branch must list the same seventeen columns in the same order.
	 * Plain union, not union all, also drops fully identical rows. c_NODE is the row id plus the
	 * branch suffix, for example id 'A1' in t1 gives 'A1gsyw'. c_NODE_P holds that suffix and xh
	 * numbers the branch from 1 to 5. V_D_AC_TRADE_T0, V_D_TRADE_SALE and V_D_AC_TRADE_IVT_HT must
	 * already exist when this view is created.
	 */
	private void buildV_D_AC_ZHZLGEN() throws Exception {
		// In t1 a row is 'ZL_YZZ' if any matching T_C_CM_MGR row's C_IDEN_LINK contains the id as
		// a substring, otherwise 'ZL_WZZ'. Several matching rows produce several t1 rows. Markets
		// other than XSHG and XSHE get a null c_pay_type.
		builder.createOrReplaceView("V_D_AC_ZHZLGEN","V_D_AC_ZHZLGEN")
				.setModuleCode("view")
				.begin_SQL()
				.appendLine(" create or replace view V_D_AC_ZHZLGEN as ")
				.appendLine(" /*--t1固收业务,t2开基业务，t3 DVP业务，t4调拨业务，t5 OA及第三方*/ ")
				.appendLine(" with t1 as (select t.c_iden || 'gsyw' as c_NODE, ")
				.appendLine(" 'gsyw' as c_NODE_P, ")
				.appendLine(" 1 as xh, ")
				.appendLine(" t.c_iden, ")
				.appendLine(" t.c_port_code, ")
				.appendLine(" CASE WHEN B.C_IDEN IS NOT NULL THEN  'ZL_YZZ'  ELSE 'ZL_WZZ' END AS C_DV_ORD_STATE, ")
				.appendLine(" t.d_sett_fact, ")
				.appendLine(" t.n_sett_money_fact, ")
				.appendLine(" null as n_amount, ")
				.appendLine(" t.c_sec_code, ")
				.appendLine(" t.c_sec_name, ")
				.appendLine(" case when t.c_mkt_code = 'XSHG' then 'JJJY_GSZQBUY_SH' when t.c_mkt_code = 'XSHE' then 'JJJY_GSZQBUY_SZ' end as c_pay_type, ")
				.appendLine(" to_number(t.n_check_state) as n_check_state, ")
				.appendLine(" null as n_count, t.c_update_by,t.c_update_time,t.c_check_by, t.c_check_time ")
				.appendLine(" from V_D_AC_TRADE_T0 t ")
				.appendLine(" LEFT JOIN T_C_CM_MGR B ON INSTR(B.C_IDEN_LINK,T.C_IDEN)>0 AND B.C_PAY_TYPE in ('JJJY_GSZQBUY_SH','JJJY_GSZQBUY_SZ') AND B.C_DATA_IDF = 'GSYW' ), ")
				.appendLine(" t2 as (select t.c_iden || 'kjyw' as c_NODE, ")
				.appendLine(" 'kjyw' as c_NODE_P, ")
				.appendLine("  2 as xh, ")
				.appendLine(" t.c_iden, ")
				.appendLine(" t.c_port_code, ")
				.appendLine(" t.c_dv_ord_state, ")
				.appendLine(" t.D_TRADE as d_sett_fact, ")
				.appendLine(" t.n_MONEY as n_sett_money_fact, ")
				.appendLine(" t.n_amount as n_amount, ")
				.appendLine(" t.c_fund_code as c_sec_code,")
				.appendLine(" t.c_fund_name as c_sec_name,")
				.appendLine(" t.c_dv_trd_type as c_pay_type, ")
				.appendLine(" t.n_check_state, ")
				.appendLine(" null as n_count,t.c_update_by,t.c_update_time, t.c_check_by, t.c_check_time     ")
				.appendLine(" from V_D_TRADE_SALE t), ")
				.appendLine(" t3 as (select t.c_iden || 'dvp' as c_NODE, ")
				.appendLine(" 'dvp' as c_NODE_P,3 as xh,t.c_iden,t.c_port_code, ")
				.appendLine(" nvl(trim(b.C_DV_ORD_STATE),'ZL_WZZ') as C_DV_ORD_STATE,")
				.appendLine(" t.D_SETT_FACT,t.n_SETT_MONEY_DUE as n_sett_money_fact,t.n_TD_AMOUNT as n_amount,t.c_sec_code,")
				.appendLine(" sec.c_sec_name,'' as c_pay_type,t.n_check_state,null as n_count,t.c_update_by,t.c_update_time,t.c_check_by,t.c_check_time")
				.appendLine(" from V_D_AC_TRADE_IVT_HT t ")
				.appendLine(" left join T_D_AC_DVP_RELA b on t.C_IDEN = b.C_IDEN_RELA")
				.appendLine(" left join T_P_SV_SEC_BASE sec on sec.c_sec_code = t.c_sec_code),")
				.appendLine(" t4 as (select t.c_iden || 'dbyw' as c_NODE,")
				.appendLine(" 'dbyw' as c_NODE_P,4 as xh,t.c_iden,t.c_port_code,t.c_dv_ord_state,t.d_sett_fact,")
				.appendLine(" t.n_sett_money as n_sett_money_fact,null as n_amount,'' as c_sec_code,'' as c_sec_name,c_pay_type,")
				.appendLine(" to_number(t.n_check_state) as n_check_state,null as n_count, t.c_update_by,t.c_update_time,t.c_check_by,t.c_check_time")
				.appendLine(" from T_D_AC_TRANSFER t),")
				.appendLine(" t5 as (select t.c_iden || 'oajdsfyw' as c_NODE,")
				.appendLine(" 'oajdsfyw' as c_NODE_P,5 as xh,t.c_iden,t.c_port_code_i as c_port_code,")
				.appendLine(" nvl(trim(t.c_dv_ord_state),'ZL_WZZ') as c_dv_ord_state,t.d_pay as d_sett_fact,")
				.appendLine(" t.n_money as n_sett_money_fact,null as n_amount,C_BOND_CODE as c_sec_code,")
				.appendLine(" C_BOND_NAME as c_sec_name,C_Busi_Type AS c_pay_type,to_number(t.n_check_state) as n_check_state,")
				.appendLine(" null as n_count,t.c_update_by,t.c_update_time,t.c_check_by,t.c_check_time")
				.appendLine("from T_D_OD_HKSY t) ")
				.appendLine("select * from t1 ")
				.appendLine(" union ")
				.appendLine(" select * from t2")
				.appendLine(" union ")
				.appendLine(" select * from t3 ")
				.appendLine(" union ")
				.appendLine(" select * from t4 ")
				.appendLine(" union ")
				.appendLine(" select * from t5 ")
				.end_SQL()
				.build(UpdateType.REQUEST, "44461", "STORY #44461 【示例客户】指令制作界面合并为一个界面", "author.b@corp.example", "2017-09-04");
	}


	/**
	 * Lists business flows from nine sources with union all, so duplicates are kept. Each branch
	 * must yield the same eight columns in the same order, and tradeType tags the source.
	 * N_CHECK_STATE is passed through to_char in every branch so all branches agree on its type.
	 */
	private void buildV_D_AC_ZLCHECK() throws Exception {
		// In the TA branch, N_FEE_MONEY is the sum of only the listed fee codes. A sale with no
		// such fee rows gets null, not 0. The GS branch reuses N_FEE_MONEY for the continuation
		// flag: '续做' gives 1, '不续做' gives 0, and anything else gives null.
		builder.createOrReplaceView("V_D_AC_ZLCHECK", "业务流水表")
				.begin_SQL()
				.appendLine("create or replace view V_D_AC_ZLCHECK as ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE , ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT_FACT as D_TRADE , ")
				.appendLine("'DVP_ZLCHECK' as tradeType , ")
				.appendLine("D1.C_DT_NAME || '-' || v2.c_dv_name as c_dt_name , ")
				.appendLine("t1.N_SETT_MONEY_DUE as n_money , ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine("from V_D_AC_TRADE_IVT_HT t1 ")
				.appendLine("left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DT_CODE ")
				.appendLine("left join r_s_dv_voc v2 on v2.c_dv_code = t1.C_DV_TYPE_SUB ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_TRADE, ")
				.appendLine("'SZJZ_ZLCHECK' as tradeType, ")
				.appendLine("f.c_fee_name as c_dt_name , ")
				.appendLine("t1.n_money_pay as n_money , ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine("from T_D_AC_TRADE_SETT t1 ")
				.appendLine("left join T_P_BI_IE f on t1.c_fee_code = f.c_fee_code ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT_DUE as D_TRADE, ")
				.appendLine("'ZJCF_ZLCHECK' as tradeType, ")
				.appendLine("'存款投资-' || v1.c_dv_name as c_dt_name , ")
				.appendLine("t1.N_TD_MONEY as n_money , ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine("from T_D_AC_TRADE_DEP t1 ")
				.appendLine("left join r_s_dv_voc v1 on v1.c_dv_code = t1.C_DV_TYPE_SUB ")
				.appendLine("WHERE t1.C_TD_TYPE = 'CKTZ' ")
				.appendLine(" and t1.C_IDEN_SUB = '[root]' ")
				.appendLine(" and t1.C_DV_TYPE_SUB IN ('CKTZ_DQ','CKTZ_SQ','CKTZ_ZQ') ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT_DUE as D_TRADE, ")
				.appendLine("'XGXZ_ZLCHECK' as tradeType, ")
				.appendLine("d1.c_dt_name , ")
				.appendLine("t1.N_TD_MONEY as n_money , ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine("from T_D_AC_TRADE_IPO t1 ")
				.appendLine("left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DT_CODE ")
				.appendLine("where t1.C_DT_CODE IN ('XGSG_QR','XZSG_SQ') ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT as D_TRADE, ")
				.appendLine("'TAXS_ZLCHECK' as tradeType, ")
				.appendLine("d1.c_dt_name , ")
				.appendLine("t1.N_SETT_MONEY as n_money, ")
                .appendLine("sh.N_FEE_MONEY ")
				.appendLine("from T_D_AC_SELL_TA t1 ")
				.appendLine("left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DS_CODE ")
                .appendLine("left join( ")
                .appendLine(" SELECT C_IDEN_RELA,SUM(N_FEE_MONEY) as N_FEE_MONEY  FROM T_D_AC_SELL_TA_FEE ")
                .appendLine(" WHERE C_FEE_CODE in ('XSL_SHF','XSL_ZCF','XSL_WYF','XSL_BCF','XSL_HDSGF','XSL_HDZCF','YYL_YJBCF') ")
                .appendLine(" GROUP BY C_IDEN_RELA) sh on sh.c_iden_rela = t1.c_iden ")
				.appendLine(" where t1.C_DS_CODE IN ('TAXS_SG','TAXS_SH','TAXS_ZR','TAXS_ZC','TAXS_FHXJ') ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_TRADE, ")
				.appendLine("'KJ_ZLCHECK' as tradeType, ")
				.appendLine("h1.c_hk_name as c_dt_name , ")
				.appendLine("t1.n_money, ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine("from V_D_TRADE_SALE t1 ")
				.appendLine("left join t_s_hk_type h1 on h1.c_hk_code = t1.c_dv_trd_type ")
                .appendLine(" WHERE t1.C_DV_TRD_TYPE IN ('CWSS_SGSQ','CWSS_RGSQ') ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT_FACT as d_trade, ")
				.appendLine("'ETF_ZLCHECK' as tradeType, ")
				.appendLine("d1.c_dt_name , ")
				.appendLine("t1.N_SETT_MONEY as n_money, ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine(" from T_D_AC_ETF_TA t1 ")
				.appendLine("left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DT_CODE ")
				.appendLine(" union all ")
				.appendLine("select ")
				.appendLine("to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
				.appendLine("t1.c_iden , ")
				.appendLine("t1.C_PORT_CODE ,")
				.appendLine("t1.D_SETT_DUE as d_trade, ")
				.appendLine("'ZQFX_ZLCHECK' as tradeType, ")
				.appendLine("d1.c_dt_name , ")
				.appendLine("t1.N_SETT_MONEY_DUE as n_money, ")
                .appendLine("0 as N_FEE_MONEY ")
				.appendLine(" from T_D_AC_TRADE_IVT t1 ")
				.appendLine("left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DT_CODE ")
				.appendLine(" where t1.C_DT_CODE='ZQJY_FX' and  TRIM(C_SETT_ORG) IS NULL ")
                .appendLine(" union all ")
                .appendLine(" select to_char(t1.N_CHECK_STATE) as N_CHECK_STATE, ")
                .appendLine(" t1.c_iden, ")
                .appendLine(" t1.C_PORT_CODE, ")
                .appendLine(" t1.D_SETT_FACT as d_trade, ")
                .appendLine(" 'GS_ZLCHECK' as tradeType, ")
                .appendLine(" D1.C_DT_NAME || '-' || v2.c_dv_name as c_dt_name, ")
                .appendLine(" t1.N_SETT_MONEY_FACT as n_money, ")
                .appendLine(" decode(t1.c_continued,'续做',1,'不续做',0) as N_FEE_MONEY  ")
                .appendLine(" from V_D_AC_TRADE_T0 t1 ")
                .appendLine(" left join T_S_DT_TD_MODE D1 on D1.C_DT_CODE = t1.C_DT_CODE ")
                .appendLine(" left join r_s_dv_voc v2 on v2.c_dv_code = t1.C_DV_TYPE_SUB ")
				.end_SQL()
				.build(UpdateType.REQUEST, "49098", "STORY #49098 增加业务流水（收支结转、资金存放、新股新债、TA销售、开基业务、ETF销售、债券分销、固收业务）视图", "author.c@corp.example", "2017-12-13");
	}

	/**
	 * Standard view of product and account links. C_IDEN is exposed as N_ID.
	 */
	private void buildVB_PORT_FUNDACC_RELA() throws Exception {
		// C_TIMESTAMP is sysdate at query time. It differs on every query and does not record when
		// a row changed.
		builder.createOrReplaceView("VB_PORT_FUNDACC_RELA", "产品账户信息标准视图")
				.setModuleCode("view")
				.begin_SQL()
				.appendLine(" create or replace view VB_PORT_FUNDACC_RELA as  ")
				.appendLine(" select C_IDEN as N_ID,C_PORT_CODE,C_RELA_CODE, ")
				.appendLine(" C_ACCOUNT_TYPE,to_char(sysdate,'YYYYMMDD HH:mi:ss') as C_TIMESTAMP ")
                .appendLine(" from T_P_AB_PORT_ACC_RELA  ")
				.end_SQL()
				.build(UpdateType.REQUEST, "50424", "产品账户信息标准视图", "author.d@corp.example", "2018-01-03");
	}

	/**
	 * Exposes T_S_HK_TYPE columns unchanged. V_D_AC_ZLCHECK joins t_s_hk_type directly, not this
	 * view.
	 */
	private void buildV_S_HK_TYPE() throws Exception {
		builder.createOrReplaceView("V_S_HK_TYPE", "款项类型表")
				.setModuleCode("view")
				.begin_SQL()
				.appendLine("create or replace view V_S_HK_TYPE as")
				.appendLine("select ")
				.appendLine("c_hk_code , ")
				.appendLine("c_hk_name , ")
				.appendLine("c_hk_code_p ,")
				.appendLine("c_dv_exe_type , ")
				.appendLine("c_account_type , ")
				.appendLine("c_account_type_i ")
				.appendLine("from T_S_HK_TYPE t ")
				.end_SQL()
				.build(UpdateType.REQUEST, "48539", "STORY #48539 增加产品信息和账户信息关联视图，增加款项类型视图", "author.e@corp.example", "2017-11-07");
	}
}
