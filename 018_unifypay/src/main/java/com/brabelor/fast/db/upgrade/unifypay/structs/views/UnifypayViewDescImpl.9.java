package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/*
 * Private helpers that define individual database views (their SQL text and
 * build metadata) for the unified payment structure descriptor.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {

	/**
	 * Starts out null and is never assigned here, so it must be set before any build method runs;
	 * each one calls createOrReplaceView on it.
	 */
	private ViewBuilder builder = null;

  /**
   * Registers view V_D_AC_TRADE_T0 over T_D_AC_TRADE_T0. Every trade row is kept; the left join to
   * T_P_SV_SEC_BASE only adds c_sec_name, which is null when no security matches.
   */
  private void buildV_D_AC_TRADE_TO_NF() throws Exception {
    // C_IDEN joins port code, settlement date as YYYY-MM-DD, dt code, sec code, serial no and dv
    // sub-type, with no separator. Under Oracle a null part simply drops out of ||. T.c_iden is
    // exposed as c_serial_no and T.c_serial_no as C_TD_NO, so readers must go by these aliases.
    // The '' columns come out as null in Oracle.
    builder.createOrReplaceView("V_D_AC_TRADE_T0", "固收业务数据表")
      .begin_SQL()
      .appendLine("create or replace view v_d_ac_trade_t0 as")
      .appendLine("select T.C_PORT_CODE || to_char(T.d_sett_fact,'YYYY-MM-DD') || T.C_DT_CODE || T.C_SEC_CODE || T.C_SERIAL_NO || T.C_DV_TYPE_SUB AS C_IDEN,")
      .appendLine("           T.c_port_code,")
      .appendLine("           T.d_sett_fact as d_sett_fact,")
      .appendLine("           T.N_SETT_MONEY_FACT as n_sett_money_fact,")
      .appendLine("           T.c_dt_code,")
      .appendLine("           T.c_dv_type_sub,")
      .appendLine("           T.c_dv_plat,")
      .appendLine("           T.c_mkt_code,")
      .appendLine("           T.c_sec_code,")
      .appendLine("           base.c_sec_name as c_sec_name,")
      .appendLine("           T.C_SH_ACC_CODE AS C_SH_ACC_CODE, ")
      .appendLine("           T.c_iden as c_serial_no,")
      .appendLine("           T.c_serial_no as C_TD_NO,")
      .appendLine("           '' as c_continued,")
      .appendLine("           '' as c_sj_id,")
      .appendLine("           T.c_desc,")
      .appendLine("           '' as c_tradetime,")
      .appendLine("           T.n_check_state,")
      .appendLine("           T.c_update_by,")
      .appendLine("           T.c_update_time,")
      .appendLine("           T.c_check_by,")
      .appendLine("           T.c_check_time")
      .appendLine("      from T_D_AC_TRADE_T0 T")
      .appendLine("      left join T_P_SV_SEC_BASE base")
      .appendLine("        on base.c_sec_code = T.c_sec_code ")
      .appendLine("      ORDER BY T.C_PORT_CODE,T.d_sett_fact,T.C_MKT_CODE")
      .end_SQL()
      .build(UpdateType.REQUEST, "STORY #78676", "STORY #78676 固收+0业务-示例厂商4.5与单单必达对接，支持自动生成完整指令需求 ", "author1@company.example", "2019-12-27");
  }

  /**
   * Registers a view with one row per account-water entry of each portfolio. The inner WHERE on
   * trim(water.c_port_code) drops portfolios with no water rows, and rows whose port code is
   * blank. The water join excludes YQZL_DATA_BALANCE rows but keeps rows whose c_data_type is
   * null. That null check is needed because != alone yields unknown for null.
   */
  private void buildYSS_UNIFYPAY_GROUPWATER_INFO() throws Exception {
    // payment takes N_DEBIT when c_dc_type is '0', N_CREDIT when it is '1', and 0 for any other
    // value, including null. The fund account is matched on both account number and account name,
    // so a mismatch in either leaves c_iden, C_OPEN_ADDR and c_account_type null. c_account_type
    // aggregates the c_dac_name values linked through T_CP_FUNDTYPE_RELA via PKG_FUN_CONCAT_ARRAY,
    // with '|' as the separator. A -- comment runs to the end of its line, so keep those comments
    // on their own appendLine calls.
    builder.createOrReplaceView("YSS_UNIFYPAY_GROUPWATER_INFO", "示例客户甲资管明细")
      .begin_SQL()
      .appendLine("create or replace view YSS_UNIFYPAY_GROUPWATER_INFO as                                                               ")
      .appendLine("select                                                                                                               ")
      .appendLine("       tt.*,                                                                                                         ")
      .appendLine("       acc.c_iden,acc.c_open_addr as C_OPEN_ADDR, -- 开户行                                                          ")
      .appendLine("       (select to_char(PKG_FUN_CONCAT_ARRAY.F_CONCAT_ARRAY(CAST(COLLECT (c_dac_name) AS VARTABLETYPE),'|')) from t_s_dac_type t ")
      .appendLine("\t\t\twhere exists (select 1 from T_CP_FUNDTYPE_RELA ft where acc.c_iden = ft.c_rela_code and t.c_dac_code = ft.c_account_type))  as c_account_type            ")
      .appendLine("  from (select p.C_PORT_NAME,                                                                                        ")
      .appendLine("                       p.c_port_name_st,                                                                             ")
      .appendLine("                       p.c_port_code,                                                                                ")
      .appendLine("                       p.c_dc_code,                                                                                  ")
      .appendLine("                       p.c_port_code_p,                                                                              ")
      .appendLine("                       p.c_dv_prod_state,                                                                            ")
      .appendLine("                       p.c_ass_code,                                                                                 ")
      .appendLine("                       (select t.c_dat_name from T_S_DAT_ASS_TYPE t where t.c_dat_code = p.c_dat_cls) as c_dat_name, ")
      .appendLine("                       p.d_build,                                                                                    ")
      .appendLine("                       p.D_CLOSE,                                                                                    ")
      .appendLine("                       p.D_CLEAR,                                                                                    ")
      .appendLine("                       water.C_ACC_NO as fAccNo, --本方账号                                                          ")
      .appendLine("                       water.C_ACC_NAME as fAccName, --本方账户名称                                                  ")
      .appendLine("                       water.C_OPP_ACC_NO as fOppAccNo, -- 对方账户                                                  ")
      .appendLine("                       water.C_OPP_ACC_NAME as fOppAccName, -- 对方账户名称                                          ")
      .appendLine("                       water.d_t_date,                                                                               ")
      .appendLine("                       water.c_dc_type, -- 借贷方向: 0借; 1代                                                        ")
      .appendLine("                       case                                                                                          ")
      .appendLine("                         when water.c_dc_type = '0' then                                                             ")
      .appendLine("                          water.N_DEBIT --借方发生额                                                                 ")
      .appendLine("                         when water.c_dc_type = '1' then                                                             ")
      .appendLine("                          water.N_CREDIT -- 贷方发生额                                                               ")
      .appendLine("                         else                                                                                        ")
      .appendLine("                          0                                                                                          ")
      .appendLine("                       end as payment                                                                                ")
      .appendLine("                  from t_p_ab_port p                                                                                 ")
      .appendLine("                  left join T_C_CP_ACCWATER water                                                                    ")
      .appendLine("                    on p.c_port_code = water.c_port_code                                                             ")
      .appendLine("                   and (water.c_data_type != 'YQZL_DATA_BALANCE'  or water.c_data_type is null)                      ")
      .appendLine("                 where trim(water.c_port_code) is not null) tt                                                       ")
      .appendLine("  left join t_p_bi_fund_acc acc                                                                                      ")
      .appendLine("    on acc.c_open_acc_no = fAccNo                                                                                    ")
      .appendLine("   and acc.c_open_acc_name = fAccName                                                                                ")
      .end_SQL()
      .build(UpdateType.REQUEST, "55331", "STORY #55331 【示例客户甲】资管系统需要帮忙提供一下相应字段的接口", "author2@company.example", "2018-05-17\t");
  }
  /**
   * Registers the revoke view, limited to rows whose c_dt_code is CWSS_SGSQ or CWSS_RGSQ. The
   * outer column list must name every inner alias. Unquoted Oracle names ignore case, so
   * C_Fund_Manger matches C_FUND_MANGER.
   */
  private void buildV_D_TRADE_SALE_REVOKE() throws Exception {
    // C_PATH is cast to VARCHAR2(100) so the column gets a fixed type instead of a bare ''. SUBSTR
    // from position 0 behaves like position 1 in Oracle, so '000001.OF' gives c_fund_code
    // '000001'. C_DV_ORD_STATE falls back to 'ZL_WZZ' when there is no T_D_TRADE_SALE_RELA row or
    // its state is null. C_ORG_SALE_CODE prefers the code of the org whose name equals
    // c_td_chan_code, otherwise it uses the trimmed channel code. A null result, or 'SEAT6',
    // becomes 'ZX'; for example, channel '  SEAT6 ' with no org match gives 'ZX'. If several orgs
    // or rela rows match one trade, that trade appears more than once.
    builder.createOrReplaceView("V_D_TRADE_SALE_REVOKE", "开基业务撤单数据视图").begin_SQL()
           .appendLine(" create or replace view V_D_TRADE_SALE_REVOKE as ")
           .appendLine(" SELECT C_ASUNIT_CODE,C_ACCOUNTNO,C_DV_FAIL,C_TRADE_NO,C_TRADENO,C_DV_TRD_TYPE_CANC,C_TRADE_NO_CANC,C_FUND_MANGER,C_LINKMAN,C_LINK_TEL,C_LINK_FAX,C_INVESTER, ")
           .appendLine("  C_PAR_TYPE,C_PAR_NO,C_FUND_NAME_OTE,C_FUND_CODE_OTE,N_KJD,C_DV_SHARE_TYPE,C_DV_FEE_TYPE,C_OPER_NAME,C_OPER_PAR_TYPE,C_OPER_PAR_NO,C_OPER_PAR_TEL, C_OPER_PAR_FAX, ")
           .appendLine("  C_DV_ORD_FAX_BANK,C_DV_ORD_FAX_FUND,C_IDEN,C_PORT_CODE,D_TRADE,C_PATH,C_SEC_CODE,C_FUND_CODE,C_FUND_NAME,D_OPER_TERM,N_MONEY,N_AMOUNT,C_DV_TRD_TYPE,C_DV_INVEST_CLS, ")
           .appendLine("  C_DV_ORD_STATE,C_ORG_SALE_CODE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_SEC_VAR_CODE,C_DC_CODE,C_OPEN_ACC_NO,C_OPEN_ACC_NAME,C_OPEN_ADDR,C_TD_NO, ")
           .appendLine("  C_REVOKE_BY,C_REVOKE_DESC,C_REVOKE_TIME ")
           .appendLine("  FROM ( select ")
           .appendLine("  '' AS c_asunit_code,'' AS C_ACCOUNTNO,'' AS C_DV_FAIL, ")
           .appendLine("  '' AS C_TRADE_NO,'' AS c_tradeno,'' AS C_DV_TRD_TYPE_CANC, ")
           .appendLine("  '' AS C_TRADE_NO_CANC,'' AS C_Fund_Manger,'' AS C_LinkMan, ")
           .appendLine("  '' AS C_Link_Tel,'' AS C_Link_Fax,'' AS C_Invester, ")
           .appendLine("  '' AS C_PAR_TYPE,'' AS C_PAR_NO,'' AS C_FUND_NAME_OTE, ")
           .appendLine("  '' AS C_FUND_CODE_OTE,'' AS N_kjd,'' AS C_DV_SHARE_TYPE, ")
           .appendLine("  '' AS C_DV_FEE_TYPE,'' AS C_OPER_NAME,'' AS C_OPER_PAR_TYPE, ")
           .appendLine("  '' AS C_OPER_PAR_NO,'' AS C_OPER_PAR_TEL,'' AS C_OPER_PAR_FAX, ")
           .appendLine("  '' AS C_DV_ORD_FAX_BANK,'' AS C_DV_ORD_FAX_FUND,T.c_iden, ")
           .appendLine("  T.c_port_code,T.D_TRADE,CAST('' AS VARCHAR2(100)) as  C_PATH, ")
           .appendLine("  t.c_sec_code,SUBSTR(t.c_sec_code,0,6) AS c_fund_code, ")
           .appendLine("  base.c_sec_name AS c_fund_name,t.d_trade AS d_oper_term, ")
           .appendLine("  t.N_TD_MONEY as N_MONEY,t.n_td_amount AS n_amount, ")
           .appendLine("  t.c_dt_code as C_DV_TRD_TYPE,t.C_DV_INVEST_CLS, ")
           .appendLine("  case when rela.c_Dv_Ord_State is null then 'ZL_WZZ' ")
           .appendLine("  else rela.c_Dv_Ord_State end as C_DV_ORD_STATE, ")
           .appendLine("  CASE WHEN nvl(org.c_org_code,trim(t.c_td_chan_code)) IS NULL THEN 'ZX' ")
           .appendLine("  WHEN nvl(org.c_org_code,trim(t.c_td_chan_code)) = 'SEAT6' THEN 'ZX' ")
           .appendLine("  ELSE nvl(org.c_org_code,trim(t.c_td_chan_code)) END AS C_ORG_SALE_CODE, ")
           .appendLine("  t.n_check_state,T.c_update_by,t.c_update_time,t.c_check_by, ")
           .appendLine("  t.c_check_time,t.c_sec_var_code,t.C_DC_CODE,t.C_OPEN_ACC_NO, ")
           .appendLine("  t.C_OPEN_ACC_NAME,t.C_OPEN_ADDR,t.C_TD_NO, ")
           .appendLine("  t.C_REVOKE_BY,t.C_REVOKE_DESC,t.C_REVOKE_TIME ")
           .appendLine(" from T_D_AC_TRADE_SALE_REVOKE T ")
           .appendLine(" left join T_P_SV_SEC_BASE base on  base.c_sec_code=t.c_sec_code ")
           .appendLine("  LEFT JOIN t_p_bi_org org on t.c_td_chan_code = org.c_org_name ")
           .appendLine(" left join T_D_TRADE_SALE_RELA rela on rela.c_iden_rela = t.c_iden ")
           .appendLine("   where t.c_dt_code in ('CWSS_SGSQ','CWSS_RGSQ')) ").end_SQL()
           .build(UpdateType.REQUEST, "59660", "STORY #59660 【示例客户乙】在开基业务界面新增一个撤单的功能分页，要支持撤单的功能 ", "author3@company.example", "20200122");
  }
}
