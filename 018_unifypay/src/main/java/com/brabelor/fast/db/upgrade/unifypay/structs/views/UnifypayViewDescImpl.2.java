package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import java.util.HashMap;

/**
 * Builds the views for this module. Each view can be switched between alternative definitions
 * through propertyMap.
 */
public class UnifypayViewDescImpl extends BaseStructDesc{
    /**
     * This starts as null and must be assigned before any build method that dereferences it runs;
     * otherwise that call throws a NullPointerException.
     */
    private ViewBuilder builder = null;
    /**
     * Because this map is static, every instance shares one mapping from view name to source
     * table. When it is empty, each view falls back to its default source.
     */
    private static HashMap<String,String> propertyMap = new HashMap<String, String>();

    /**
     * V_D_OD_ASSETALLOT_WARTER
     *
     * <B>summary:</B>资产分配指令视图，链接资产分配指令生成
     *
     * @throws Exception
     */
    private void buildV_D_OD_ASSETALLOT_WARTER() throws Exception {
        // Every branch of the union must list the same columns in the same order, because a union
        // takes its column names from the first branch and matches the rest by position. The
        // deposit branch's C_DS_CODE alias therefore still ends up in the C_DV_TYPE_SUB column.
        builder.createOrReplaceView("V_D_OD_ASSETALLOT_WARTER", "资产分配指令(示例客户)视图").begin_SQL()
                .appendLine("create or replace view V_D_OD_ASSETALLOT_WARTER as\t\t\t\t\t\t\t\t")
                .appendLine(" select t.*,")
                .appendLine("         sec.C_SEC_NAME as C_SEC_NAME,")
                .appendLine("         sec.C_SEC_MKT_CODE as C_SEC_MKT_CODE,")
                .appendLine("         sec.C_MKT_CODE as C_MKT_CODE,")
                .appendLine("         CASE WHEN  F1.ACC_RN = 1 THEN F1.C_OPEN_ADDR_I")
                .appendLine("         ELSE '' END C_OPEN_ADDR_I,")
                .appendLine("           CASE WHEN  F1.ACC_RN = 1 THEN F1.C_OPEN_ACC_NO_I")
                .appendLine("         ELSE '' END C_OPEN_ACC_NO_I,")
                .appendLine("           CASE WHEN  F1.ACC_RN = 1 THEN F1.C_OPEN_ACC_NAME_I")
                .appendLine("         ELSE '' END C_OPEN_ACC_NAME_I,")
                .appendLine("         case when")
                .appendLine("             (select count(*) from t_c_cm_mgr m")
                .appendLine("             where to_char(m.c_iden_link) like '%'||t.C_IDEN||'%' ")
                .appendLine("             and m.flowstate <> '909' and m.c_data_idf = 'ASSETALLOTWARTER'")
                .appendLine("             ) > 0")
                .appendLine("           then 'ZL_YZZ' else 'ZL_WZZ'")
                .appendLine("         end as C_DV_ORD_STATE")
                .appendLine("  from (")
                .appendLine("  --开放申赎业务(基金申赎业务)")
                .appendLine("  select a.C_IDEN || '_SALE' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.D_TRADE as D_SETT,")
                .appendLine("         case when a.C_DT_CODE = 'CWSS_SGQR' then a.n_td_money")
                .appendLine("           else a.n_sett_money_due end as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'OTCT_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         a.C_DV_TYPE_SUB as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_SALE a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("   ((a.C_DT_CODE = 'CWSS_SGQR' and a.C_SJLX='LX_ZC'")
                .appendLine("    ) or")
                .appendLine("   (a.C_DT_CODE = 'CWSS_SHQR' and a.n_sett_money_due > 0))")
                .appendLine("  union all")
                .appendLine("  --资金存放业务")
                .appendLine("  select a.C_IDEN || '_DEP' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.D_TRADE as D_SETT,")
                .appendLine("         case")
                .appendLine("           when a.C_DV_TYPE_SUB = 'CKTZ_SQ' then")
                .appendLine("            A.N_TD_MONEY")
                .appendLine("           else")
                .appendLine("            A.N_TD_MONEY + A.n_Sett_Money_Due")
                .appendLine("         end as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'CKTZ_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         a.C_DV_TYPE_SUB as C_DS_CODE,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         --存款投资特别字段，只在视图中查询出来")
                .appendLine("         a.D_INS_BEGIN AS D_INS_BEGIN,")
                .appendLine("         a.D_SETT_FACT AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         a.N_RATE AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_DEP a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("   a.C_DT_CODE in ('CKTZ_CFTY','CKTZ_TYCF') and")
                .appendLine("   a.C_DV_TYPE_SUB in ('CKTZ_SQ','CKTZ_ZQ','CKTZ_DQ')")
                .appendLine("  union all")
                .appendLine("  --资管计划业务(理财交易业务/基金交易业务)")
                .appendLine("  select a.C_IDEN || '_IVT' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.D_TRADE as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'ZGJH_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         '' as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_IVT a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("   a.C_DT_CODE in ('JJJY_BUY','JJJY_SELL')")
                .appendLine("  union all")
                .appendLine("  --资管计划业务(理财交易业务/基金交易业务)")
                .appendLine("  select a.C_IDEN || '_IVT' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.D_TRADE as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'ZGJH_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         '' as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_IVT a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("   a.C_DT_CODE = 'ZQJY_HBFX' and a.N_SETT_MONEY_DUE > 0")
                .appendLine("  union all")
                .appendLine("  -- 同业借款业务")
                .appendLine("  select a.C_IDEN || '_IVT' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.D_TRADE as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'CJJY_INVESTWARTER'  as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         a.C_DV_TYPE_SUB as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_IVT a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("     a.C_DT_CODE in ('CJJY_CR','CJJY_CC')")
                .appendLine("       and a.N_SETT_MONEY_DUE > 0")
                .appendLine("       and a.C_DV_TYPE_SUB in ('CJJY_SQ','CJJY_DQ')")
                .appendLine("  union all")
                .appendLine("  --银行间业务")
                .appendLine("  select a.C_IDEN || '_IVT' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.d_sett_fact  as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'YHJ_ZQ_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         a.C_DV_TYPE_SUB as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_IVT a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("     a.c_mkt_code = 'XCFE' and")
                .appendLine("      a.C_DT_CODE in ('ZQJY_BUY','ZQJY_SELL')")
                .appendLine("  union all")
                .appendLine("  --股票质押回购")
                .appendLine("  select a.C_IDEN || '_IVT' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.d_sett_fact  as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'GPZY_HG_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         a.C_DV_TYPE_SUB as C_DV_TYPE_SUB,")
                .appendLine("         a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,")
                .appendLine("         a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,")
                .appendLine("         a.C_OPEN_ADDR as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_IVT a")
                .appendLine("   where a.C_BZ = 'BS_NZ' and")
                .appendLine("     a.c_mkt_code = 'XCFE' and")
                .appendLine("     a.C_DT_CODE in ('HGJY_ZHG','HGJY_NHG') and")
                .appendLine("     a.C_DV_TYPE_SUB in ('HGJY_SQ','HGJY_DQ')")
                .appendLine("  union all")
                .appendLine("  --对价派息业务")
                .appendLine("  select a.C_IDEN || '_EN' as C_IDEN,")
                .appendLine("         a.C_PORT_CODE as C_PORT_CODE,")
                .appendLine("         a.d_sett_fact  as D_SETT,")
                .appendLine("         a.N_SETT_MONEY_DUE as N_SETT_MONEY,")
                .appendLine("         a.C_SEC_CODE as C_SEC_CODE,")
                .appendLine("         'DJPX_INVESTWARTER' as C_BUS_TYPE,")
                .appendLine("         a.C_DT_CODE as C_DT_CODE,")
                .appendLine("         '' as C_DV_TYPE_SUB,")
                .appendLine("         '' as C_OPEN_ACC_NO,")
                .appendLine("         '' as C_OPEN_ACC_NAME,")
                .appendLine("         '' as C_OPEN_ADDR,")
                .appendLine("         a.n_check_state as n_check_state,")
                .appendLine("         a.c_update_by as c_update_by,")
                .appendLine("         a.c_update_time as c_update_time,")
                .appendLine("         a.c_check_by as c_check_by,")
                .appendLine("         a.c_check_time as c_check_time,")
                .appendLine("         null AS D_INS_BEGIN,")
                .appendLine("         null AS D_SETT_FACT,")
                .appendLine("         a.C_TD_NO as C_TD_NO,")
                .appendLine("         null AS N_RATE")
                .appendLine("    from T_D_AC_TRADE_EN a")
                .appendLine("   where A.C_DT_CODE = 'DJPX_FHPX'")
                .appendLine("  ) t")
                .appendLine("   left join t_p_ab_port p on t.c_port_code = p.c_port_code")
                .appendLine("   left join T_P_SV_SEC_BASE sec")
                .appendLine("      on t.C_SEC_CODE = sec.C_SEC_CODE")
                .appendLine("   LEFT JOIN (select tp.C_PORT_CODE,")
                .appendLine("                tc.C_OPEN_ADDR     as C_OPEN_ADDR_I,")
                .appendLine("                tc.C_OPEN_ACC_NO   as C_OPEN_ACC_NO_I,")
                .appendLine("                tc.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME_I,")
                .appendLine("                COUNT(1) ACC_RN")
                .appendLine("           from T_P_BI_FUND_ACC tc , T_P_AB_PORT_ACC_RELA tp")
                .appendLine("          where tc.c_iden = tp.c_rela_code")
                .appendLine("            and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE TC.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE = 'CPZH_TGH')")
                .appendLine("            and tc.n_check_state = '1'")
                .appendLine("            GROUP BY tp.C_PORT_CODE,tc.C_OPEN_ADDR,tc.C_OPEN_ACC_NO,tc.C_OPEN_ACC_NAME) F1 ON F1.C_PORT_CODE = T.C_PORT_CODE")
                .appendLine("   where p.c_dv_port_code = 'UNIT_LAYER' ")
                .end_SQL()
                .build(UpdateType.REQUEST, "60670", "资产分配指令(示例客户)视图", "developer@vendor.example", "2018-09-04");
    }

    /**
     *  V_D_TRADE_SALE
     *  <B>summary:</B> 基金申赎数据
     *
     * @throws Exception
     */
    public void buildV_D_TRADE_SALE()throws Exception{
        // This is the default source, used when propertyMap has no entry for this view.
        String viewPara = "T_D_AC_TRADE_SALE";
        // The null and empty checks let an unset map fall through to the default without calling
        // containsKey.
        if(propertyMap!=null&&!propertyMap.isEmpty()&&propertyMap.containsKey("V_D_TRADE_SALE")){
            // A key that is present but mapped to null sets viewPara to null. That null then fails
            // the comparison below and leads to buildV_D_TRADE_SALE_YW.
            viewPara = propertyMap.get("V_D_TRADE_SALE");
        }
        //开放申赎业务
        if("T_D_OD_TRADE_SALE".equalsIgnoreCase(viewPara)){
            // This branch is taken only when the mapped table is T_D_OD_TRADE_SALE, in any letter
            // case.
            buildV_D_TRADE_SALE_LS();
        }else{
            // The default table, any other mapped name and a null value all end up here.
            buildV_D_TRADE_SALE_YW();
        }
    }

    /**
     * V_D_AC_TRADE_SETT
     *
     * <B>summary:</B> 资金清算
     *
     * @throws Exception
     */
    public void buildV_D_AC_TRADE_SETT()throws Exception{
        // This is the default source, used when propertyMap has no entry for this view.
        String  tradeView = "T_D_AC_TRADE_SETT";
        if(propertyMap!=null&&!propertyMap.isEmpty()&&propertyMap.containsKey("V_D_AC_TRADE_SETT")){
            // As with the sale view, a key mapped to null leaves tradeView null, which leads to
            // the OTHER branch.
            tradeView = propertyMap.get("V_D_AC_TRADE_SETT");
        }
        // This comparison is case-sensitive, unlike the one in buildV_D_TRADE_SALE, so
        // "t_d_ai_stock" written in lower case selects the OTHER definition.
        if("T_D_AI_STOCK".equals(tradeView)){
            buildV_D_AC_TRADE_SETT_STOCK();
        }else{
            // The default T_D_AC_TRADE_SETT, any other mapped name and a null value all end up
            // here.
            buildV_D_AC_TRADE_SETT_OTHER();
        }
    }
}
