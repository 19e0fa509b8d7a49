package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Holds the SQL definitions of the unifypay views. Each build method sends one complete "create or
 * replace view" statement through the shared builder, so running a method again replaces the view
 * rather than failing because it already exists.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {

	/**
	 * Every build method calls this builder directly, so it must be set before any of them runs.
	 */
	private ViewBuilder builder = null;
	
	/**
	 * Defines V_D_AC_TRADE_EN. It lists the entries of T_D_AC_TRADE_EN that belong to a DJPX_FHPX
	 * trade type and to a port whose c_dv_port_code is UNIT_LAYER. Each row is marked as made or
	 * not made, depending on whether a live INVESTINTEREST record in T_C_CM_MGR links to it.
	 */
	private void buildV_D_AC_TRADE_EN() throws Exception {

        // The view name given here and the one in the SQL text must stay the same, so rename both
        // together. TT drops records whose flowstate is 909, so their links do not count as made.
        // c_iden_link holds several ids separated by ';'. Both that list and A.c_iden are wrapped
        // in ';' so only a whole id matches. For example, the list '12;345' becomes ';12;345;',
        // which contains ';345;' but not ';34;'. If several TT records list the same id, the left
        // join returns that trade once per record. The where clause reads p.c_dv_port_code, so a
        // trade whose port has no T_P_ab_port row drops out even though the join is a left join.
        builder.createOrReplaceView("V_D_AC_TRADE_EN", "对价派息流水查询视图")
                .begin_SQL()
                .appendLine(" create or replace view v_d_ac_trade_en as   ")
                .appendLine(" with TT as (                                ")
                .appendLine(" select c_iden as c_iden ," +
                        "to_char(c_iden_link) as c_iden_link    ")
                .appendLine("   from T_C_CM_MGR                                               ")
                .appendLine("  where  c_data_idf = 'INVESTINTEREST' " +
                        "  and flowstate <> '909'  ")
                .appendLine(" )                                ")
                .appendLine(" select *  from (select a.c_iden, ")
                .appendLine("        case when mm.c_iden is not null then ")
                .appendLine("        '已制作'     ")
                .appendLine("        else        ")
                .appendLine("        '未制作'     ")
                .appendLine("        end as C_DV_ORD_STATE, ")
                .appendLine("        A.C_PORT_CODE,         ")
                .appendLine("        A.D_TRADE,             ")
                .appendLine("        A.D_SETT_DUE,          ")
                .appendLine("        A.C_SEC_CODE,          ")
                .appendLine("        A.N_SETT_MONEY_DUE,    ")
                .appendLine("       A.N_CHECK_STATE,        ")
                .appendLine("       b.C_SEC_VAR_CODE,       ")
                .appendLine("       A.C_UPDATE_BY,          ")
                .appendLine("       A.C_UPDATE_TIME,        ")
                .appendLine("       A.C_CHECK_TIME,         ")
                .appendLine("       A.C_CHECK_BY            ")
                .appendLine("      from T_D_AC_TRADE_EN A   ")
                .appendLine("      left join (select * from TT) mm ")
                .appendLine("         on (instr(';'||mm.c_iden_link||';',';'||A.c_iden||';',1,1) > 0)  ")
                .appendLine("      left join T_P_SV_SEC_BASE b on A.c_Sec_Code = b.c_sec_code          ")
                .appendLine("      left join T_P_ab_port p on A.C_PORT_CODE = p.C_PORT_CODE          ")
                .appendLine("      where A.C_DT_CODE = 'DJPX_FHPX' and p.c_dv_port_code = 'UNIT_LAYER' )  ")
                .end_SQL()
                .build(UpdateType.REQUEST
                        , "61319"
                        , "STORY #61319 系统需要支持收息指令的生成功能"
                        , "dev.one@mail.example"
                        , "2018-09-14");

	}
	
    /**
     * Defines V_D_AC_SELL_TA. It lists the TAXS_SG sale records whose C_DATA_IDF is 'H', and marks
     * each one as made or not made against the AUTO_MADE clearing records of type QSZLLX_HK that
     * point at T_D_AC_SELL_TA.
     */
    private void buildV_D_AC_SELL_TA() throws Exception {

        // A clearing record is matched to a sale only by order date and port, not by C_IDEN. So
        // once one such record exists for a port and day, every sale of that port on that day
        // shows as made. Two clearing records for the same port and day return each sale twice.
        // C_DV_ORD_STATE must stay the first column, because the TA columns follow it in a fixed
        // order.
        builder.createOrReplaceView("V_D_AC_SELL_TA", "TAQS_SG流水查询视图")
                .begin_SQL()
                .appendLine(" create or replace view v_d_ac_sell_ta as        ")
                .appendLine(" with tt as (                                    ")
                .appendLine("         select * from t_c_cm_clear_mgr m        ")
                .appendLine("         where m.c_table_link = 'T_D_AC_SELL_TA' ")
                .appendLine("         and m.C_DATA_IDF = 'AUTO_MADE'          ")
                .appendLine("         and m.c_Dv_Ord_Type = 'QSZLLX_HK'       ")
                .appendLine("     )                                           ")
                .appendLine("     select                                      ")
                .appendLine("     case when t.c_iden is not null then         ")
                .appendLine("       '已制作'                                  ")
                .appendLine("     else                                        ")
                .appendLine("       '未制作'                                  ")
                .appendLine("     end as C_DV_ORD_STATE,                      ")
                .appendLine("     TA.C_IDEN,TA.C_PORT_CODE,TA.C_PORT_CLS_CODE,TA.C_SELL_NET_CODE,TA.C_DS_CODE,       ")
                .appendLine("     TA.C_DC_CODE,TA.D_SELL,TA.D_CONFIRM,TA.N_SELL_AMOUNT,TA.N_SELL_MONEY,              ")
                .appendLine("     TA.N_SETT_MONEY,TA.D_SETT,TA.C_CA_CODE_SETT,TA.C_SEC_CODE_OT,TA.C_DESC,            ")
                .appendLine("     TA.C_UPDATE_BY,TA.C_UPDATE_TIME,TA.C_CHECK_BY,TA.C_CHECK_TIME,TA.N_CHECK_STATE,    ")
                .appendLine("     TA.N_INCOME,TA.C_TD_NO,TA.C_CFG_CODE,TA.D_DATE,TA.C_DATA_IDF,TA.C_CONVERT_TYPE,  ")
                .appendLine("     TA.C_PORT_CODE_OS,TA.C_SELL_GROUP_CODE,TA.C_PORT_CODE_SUB from T_D_AC_SELL_TA TA       ")
                .appendLine("     left join (select * from tt)  t               ")
                //关联条件
                .appendLine("     on TA.d_Sell  = t.D_ORD                       ")
                .appendLine("     and TA.c_port_code  = t.c_port_code           ")
                .appendLine("     where TA.C_DS_CODE = 'TAXS_SG'                ")
                .appendLine("     and TA.C_DATA_IDF = 'H'                       ")
                .end_SQL()
                .build(UpdateType.REQUEST
                        , "60674"
                        , "STORY #60674系统需要支持产品销售业务申购付款托管户的指令"
                        , "dev.one@mail.example"
                        , "2018-09-17");

    }

    /**
     * Defines V_ASSIGNMENT_PAY_BANK_CODE, which has one row per T_C_CM_MGR record. It works out
     * four codes for that record: the payee's large-value payment number, the payee's bank code,
     * the payer's payment number, and the payer's electronic bank number. Every column follows the
     * same two steps. First it takes the code stored on the matching checked fund account
     * (n_check_state = 1). If that code is null after trimming, it takes the code of the
     * organisation named by that account's c_org_code instead.
     */
    private void buildV_ASSIGNMENT_PAY_BANK_CODE() throws Exception {
        // An account is matched to the record by opening account name, opening address and account
        // number. The names are trimmed and passed through to_single_byte, so full-width and
        // half-width spellings of the same name still match. The payer columns match on the
        // record's _i fields. In the direct lookups those fields are also trimmed, while the
        // fallback lookups compare address and number as they are stored. Every subquery here is
        // used as a single value, which is why each carries rownum = 1. Without it, two accounts
        // matching one record would make Oracle raise "single-row subquery returns more than one
        // row" and the whole query would fail. The fallback only looks at accounts whose
        // c_org_code is not null. If no account matches, or the organisation has no code, the
        // column is null. When changing a rule, keep the check branch and the else branch in step,
        // because they repeat the same lookup.
        builder.createOrReplaceView("V_ASSIGNMENT_PAY_BANK_CODE", "示例甲公司大额支付号取值视图")
                .begin_SQL()
                .appendLine(" create or replace view v_assignment_pay_bank_code as\t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .appendLine(" select t1.c_iden as c_iden,                                                                            ")
                .appendLine(" /*首先判断账户中的大额支付号及联行号*/                                                                 ")
                .appendLine("  /*    入款账号开户行支付系统号      21.5:账户大额支付号及联行号: acc.c_pay_code, acc.c_bank_code   */      ")
                .appendLine("   case when                                                                                            ")
                .appendLine("     trim((select trim(acc.c_pay_code) from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                   ")
                .appendLine("   on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))             ")
                .appendLine("   and acc.c_open_addr = mgr.c_open_addr                                                                ")
                .appendLine("   and acc.c_open_acc_no = mgr.c_open_acc_no                                                            ")
                .appendLine("   and acc.n_check_state = 1                                                                            ")
                .appendLine("   where mgr.c_iden = t1.c_iden and rownum = 1)) is null                                                                  ")
                .appendLine("    then                                                                                                ")
                .appendLine("   (select org.c_pay_code from t_p_bi_org org WHERE org.c_org_code =                                    ")
                .appendLine("  (SELECT acc.c_org_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                                   ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))     ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr                                                        ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no                                                    ")
                .appendLine("           and acc.n_check_state = 1 AND acc.c_org_code IS NOT NULL                                     ")
                .appendLine("            where mgr.c_iden = t1.c_iden and rownum = 1                                                               ")// 子查询加rownum = 1
                .appendLine("           )                                                                                            ")
                .appendLine("       )                                                                                                ")
                .appendLine("    else                                                                                                ")
                .appendLine("       (   select acc.c_pay_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                           ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))     ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr                                                        ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no                                                    ")
                .appendLine("           and acc.n_check_state = 1                                                                    ")
                .appendLine("           where mgr.c_iden = t1.c_iden  and rownum = 1                                                 ")
                .appendLine("       )                                                                                                ")
                .appendLine("    end  as c_in_acnt_bank_psn,                                                                         ")
                .appendLine("    /*入款账号开户行联行号*/                                                                            ")
                .appendLine("   case  when trim((select acc.c_bank_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr               ")
                .appendLine("   on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))             ")
                .appendLine("   and acc.c_open_addr = mgr.c_open_addr                                                                ")
                .appendLine("   and acc.c_open_acc_no = mgr.c_open_acc_no                                                            ")
                .appendLine("   and acc.n_check_state = 1                                                                            ")
                .appendLine("   where mgr.c_iden = t1.c_iden  and rownum = 1)) is null  then                                             ")
                .appendLine("   (select c_bank_code from t_p_bi_org org WHERE  org.c_org_code = (                                    ")
                .appendLine("   SELECT acc.c_org_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                                   ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))     ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr                                                        ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no                                                    ")
                .appendLine("           and acc.n_check_state = 1 AND acc.c_org_code IS NOT NULL                                     ")
                .appendLine("           where mgr.c_iden = t1.c_iden and rownum = 1                                                                ")
                .appendLine("       )                                                                                                ")
                .appendLine("       )                                                                                                ")
                .appendLine("    else                                                                                                ")
                .appendLine("       (                                                                                                ")
                .appendLine("           select acc.c_bank_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                          ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name))     ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr                                                        ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no                                                    ")
                .appendLine("           and acc.n_check_state = 1                                                                    ")
                .appendLine("           where mgr.c_iden = t1.c_iden  and rownum = 1                                                 ")
                .appendLine("       )                                                                                                ")
                .appendLine("    end   as c_in_acnt_bank_code,                                                                       ")
                .appendLine("    case when trim((select acc.c_pay_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                ")
                .appendLine("       on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(c_open_acc_name_i))           ")
                .appendLine("       and trim(acc.c_open_addr) = trim(c_open_addr_i)                                                  ")
                .appendLine("       and trim(acc.c_open_acc_no) = trim(c_open_acc_no_i)                                              ")
                .appendLine("       and acc.n_check_state = 1                                                                        ")
                .appendLine("       where mgr.c_iden = t1.c_iden and rownum = 1)) is null then                                           ")
                .appendLine("      (                                                                                                 ")
                .appendLine("       select c_pay_code from t_p_bi_org org WHERE  org.c_org_code =(                                   ")
                .appendLine("   SELECT acc.c_org_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                                   ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name_i))   ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr_i                                                      ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no_i                                                  ")
                .appendLine("           and acc.n_check_state = 1 AND acc.c_org_code IS NOT NULL                                     ")
                .appendLine("            where mgr.c_iden = t1.c_iden and rownum = 1                                                               ")// 子查询加rownum = 1
                .appendLine("       )                                                                                                ")
                .appendLine("      )                                                                                                 ")
                .appendLine("    else                                                                                                ")
                .appendLine("      (                                                                                                 ")
                .appendLine("       select acc.c_pay_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                               ")
                .appendLine("       on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(c_open_acc_name_i))           ")
                .appendLine("       and trim(acc.c_open_addr) = trim(c_open_addr_i)                                                  ")
                .appendLine("       and trim(acc.c_open_acc_no) = trim(c_open_acc_no_i)                                              ")
                .appendLine("       and acc.n_check_state = 1                                                                        ")
                .appendLine("       where mgr.c_iden = t1.c_iden and rownum = 1                                                      ")
                .appendLine("      )                                                                                                 ")
                .appendLine("    /*付方大额支付号*/                                                                                  ")
                .appendLine("    end  as C_PYMTPRT_PY_STM_NO,                                                                        ")
                .appendLine("    case when trim((select acc.c_bank_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr               ")
                .appendLine("       on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(c_open_acc_name_i))           ")
                .appendLine("       and trim(acc.c_open_addr) = trim(c_open_addr_i)                                                  ")
                .appendLine("       and trim(acc.c_open_acc_no) = trim(c_open_acc_no_i)                                              ")
                .appendLine("       and acc.n_check_state = 1                                                                        ")
                .appendLine("       where mgr.c_iden = t1.c_iden and rownum = 1)) is null then                                           ")
                .appendLine("      (                                                                                                 ")
                .appendLine("      select c_bank_code from t_p_bi_org org WHERE org.c_org_code = (                                   ")
                .appendLine("   SELECT acc.c_org_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                                   ")
                .appendLine("           on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(mgr.c_open_acc_name_i))   ")
                .appendLine("           and acc.c_open_addr = mgr.c_open_addr_i                                                      ")
                .appendLine("           and acc.c_open_acc_no = mgr.c_open_acc_no_i                                                  ")
                .appendLine("           and acc.n_check_state = 1 AND acc.c_org_code IS NOT NULL                                     ")
                .appendLine("            where mgr.c_iden = t1.c_iden and rownum = 1                                                               ")// 子查询加rownum = 1
                .appendLine("       )                                                                                                ")
                .appendLine("        )                                                                                               ")
                .appendLine("    else                                                                                                ")
                .appendLine("      (                                                                                                 ")
                .appendLine("       select acc.c_bank_code from t_c_cp_fund_acc acc join t_c_cm_mgr mgr                               ")
                .appendLine("       on to_single_byte(trim(acc.c_open_acc_name)) = to_single_byte(trim(c_open_acc_name_i))           ")
                .appendLine("       and trim(acc.c_open_addr) = trim(c_open_addr_i)                                                  ")
                .appendLine("       and trim(acc.c_open_acc_no) = trim(c_open_acc_no_i)                                              ")
                .appendLine("       and acc.n_check_state = 1                                                                        ")
                .appendLine("       where mgr.c_iden = t1.c_iden and rownum = 1                                                      ")
                .appendLine("      )                                                                                                 ")
                .appendLine("    /*付款方电子联行号*/                                                                                ")
                .appendLine("    end  as c_PAYACC_NO2                                                                                ")
                .appendLine(" from t_c_cm_mgr t1\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .end_SQL()
                .build(UpdateType.REQUEST, "52845", "新增V_ASSIGNMENT_PAY_BANK_CODE视图"
                        , "dev.two@mail.example", "2018-06-12");
    }

    /**
     * Defines the view named V_D_AC_TRADE_T0 in the database, even though the method name says
     * TO_HF. It exposes checked fixed-income trades from T_D_AC_TRADE_IVT. Only the XSHE and XSHG
     * markets are included, and only bond buy/sell and the two repo trade types. Any other market
     * or trade type never appears in the view.
     */
    private void buildV_D_AC_TRADE_TO_HF() throws Exception {
        // C_UNIQUE_CODE is built only from business fields and never from C_IDEN. A trade that is
        // imported again with the same values therefore gets the same key. It joins port,
        // security, sub-type and trade type, then the actual settlement date as YYYY-MM-DD, then
        // the actual settlement amount, with a missing amount counted as 0. For example, port P1,
        // security 600000, sub-type A and type ZQJY_BUY with no amount give 'P1600000AZQJY_BUY'
        // followed by the date and then '0'. Changing any field, the date format or the order of
        // the fields changes every key. The left join keeps trades that have no T_P_SV_SEC_BASE
        // row, with c_sec_name left null. c_serial_no and C_TD_NO both carry the trade number.
        builder.createOrReplaceView("V_D_AC_TRADE_T0", "固收业务T0表")
                .begin_SQL()
                .appendLine("create or replace view v_d_ac_trade_t0 as")
                .appendLine("select ivt.C_IDEN, ")
                .appendLine("\t\tIVT.C_PORT_CODE || IVT.C_SEC_CODE || IVT.C_DV_TYPE_SUB || IVT.C_DT_CODE || TO_CHAR(IVT.D_SETT_FACT,'YYYY-MM-DD')  ||  '' || NVL(IVT.N_SETT_MONEY_FACT,0)  AS C_UNIQUE_CODE,")
                .appendLine("       ivt.c_port_code,")
                .appendLine("       ivt.d_sett_fact as d_sett_fact,")
                .appendLine("       ivt.N_SETT_MONEY_DUE as n_sett_money_fact,")
                .appendLine("       ivt.c_dt_code,")
                .appendLine("       ivt.c_dv_type_sub,")
                .appendLine("       ivt.c_dv_plat,")
                .appendLine("       ivt.c_mkt_code,")
                //市场 XSHE、XSHG
                .appendLine("       ivt.c_sec_code,")
                .appendLine("       base.c_sec_name as c_sec_name,")
                // 证券名称
                .appendLine("       IVT.C_SH_ACC_CODE AS C_SH_ACC_CODE, ")
                // 股东代码
                .appendLine("       IVT.C_TD_NO as c_serial_no,")
                // 成交编号
                .appendLine("       IVT.C_TD_NO as C_TD_NO,")
                // 成交编号
                .appendLine("       '' as c_continued,")
                // 连续
                .appendLine("       '' as c_sj_id,")
                // 上间ID
                .appendLine("       ivt.c_desc,")
                // 备注
                .appendLine("       '' as C_SETT_NO,")
                // 清算编号
                .appendLine("       '' as c_tradetime,")
                // 成交时间
                .appendLine("       ivt.n_check_state,")
                .appendLine("       ivt.c_update_by,")
                .appendLine("       ivt.c_update_time,")
                .appendLine("       ivt.c_check_by,")
                .appendLine("       ivt.c_check_time")
                .appendLine("  from (select * from T_D_AC_TRADE_IVT where n_check_state = 1 AND C_MKT_CODE IN ('XSHE','XSHG') AND C_DT_CODE IN ('ZQJY_BUY','ZQJY_SELL','HGJY_NHG','HGJY_ZHG')) ivt")
                .appendLine("  left join T_P_SV_SEC_BASE base ")
                .appendLine("    on base.c_sec_code = ivt.c_sec_code ")
                .end_SQL()
                .build(UpdateType.BUG
                        , "BUG #232085"
                        , "BUG #232085 【示例乙公司】固收业务指令制作后再重新导入固收的交易数据后，固收业务会变成未制作，且重复制作指令会重复产生相同的固收业务的流水记录"
                        , "dev.three@mail.example"
                        , "2019-01-30");
    }
}
