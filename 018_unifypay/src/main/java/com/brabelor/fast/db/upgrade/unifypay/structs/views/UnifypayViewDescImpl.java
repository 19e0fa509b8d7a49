package com.brabelor.fast.db.upgrade.unifypay.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 * Builds the unifypay views. One trade view is chosen from the optional difView.properties file
 * under the transfer/ store path.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {
	
	private ViewBuilder builder = null;
	/**
	 * This map is static, so it is shared by every instance. queryProperties adds to it but never
	 * clears it, so keys read in an earlier run stay in effect.
	 */
	private static HashMap<String,String> propertyMap = new HashMap<String,String>();
	
    private final static Logger logger = LogManager.getLogger(UnifypayViewDescImpl.class);
    

    @Override
    public void execute() throws Exception {
    	// The builder must be set and the properties loaded before any build method runs, because
    	// buildV_D_AC_TRADE_TO reads propertyMap.
    	this.builder = getViewBuilder();
    	queryProperties();
		this.buildV_D_TRADE_SALE();
		this.buildV_FUND_TRACE();
		this.buildV_D_AC_TRADE_IVT_HT();
		this.buildV_S_HK_TYPE();
		this.buildV_C_CP_FUND_ACC();
		this.buildVH_CMMGR();
		this.buildVB_FUNDACC();
		this.buildVB_PORT_FUNDACC_RELA();
		this.buildVH_ACCBAL();
		this.buildV_D_AC_TRADE_TO();
		this.buildV_D_AC_TRADE_SETT();
		this.buildV_D_AC_TRADE_EN();
		this.buildV_D_AC_SELL_TA();
		this.buildV_ASSIGNMENT_PAY_BANK_CODE();
		this.buildYSS_UNIFYPAY_GROUPWATER_INFO();
		this.buildV_D_TRADE_SALE_REVOKE();
		this.buildV_D_OD_INVEST_WARTER();
		this.buildV_D_OD_ASSETALLOT_WARTER();

    }

	/**
	 * @Description 读取差异视图属性文件 difView.properties，不存在时创建空文件
	 */
	public void queryProperties() {
		FileStorePathUtil fileUtil = new FileStorePathUtil("transfer/");
		String filePath = fileUtil.getFilePath() + "difView.properties";
		Properties pro = new Properties();
		FileInputStream input = null;
		try {
			File file = new File(filePath);
			if(file.exists()){
				input = new FileInputStream(filePath);
				pro.load(input);
				for (String key : pro.stringPropertyNames()) {
					String value = pro.getProperty(key);
					
					// File keys match in any case but are stored under the upper-case name. If two
					// keys differ only in case, whichever is iterated last wins.
					if("V_D_TRADE_SALE".equalsIgnoreCase(key)){
						propertyMap.put("V_D_TRADE_SALE", value);
					}else if("V_D_AC_TRADE_T0".equalsIgnoreCase(key)){
						propertyMap.put("V_D_AC_TRADE_T0", value);
					}else if("V_D_AC_TRADE_SETT".equalsIgnoreCase(key)){
						propertyMap.put("V_D_AC_TRADE_SETT", value);
					}
				}
			}else{
				// A missing file is created empty, so later runs find it and fall back to the
				// default views. If the directory is missing, createNewFile throws and the
				// IOException branch rethrows it.
				file.createNewFile();
			}
		} catch (FileNotFoundException e) {
			logger.error("difView.properties不存在");
		}catch (IOException e) {
			logger.error(e.getMessage());
			// Any other read failure stops execute, because it is rethrown as DataAccessException.
			throw new DataAccessException("读取difView.properties参数文件出错", e);
		} finally {
			if (input != null)
				try {
					input.close();
				} catch (IOException e) {
					logger.error("流关闭报错" + e.getMessage());
				}
		}
	}
	
	public void buildV_D_AC_TRADE_TO() throws Exception {
		String tradeView = "T_D_AC_TRADE_T0";
		// The default "T_D_AC_TRADE_T0" applies when the file has no such key. Only the exact,
		// case-sensitive value "T_D_AC_TRADE_IVT" picks the HF variant. Any other value, including
		// an empty one, builds the V215 variant.
		if(propertyMap != null && !propertyMap.isEmpty() && propertyMap.containsKey("V_D_AC_TRADE_T0")){
			tradeView = propertyMap.get("V_D_AC_TRADE_T0");
		}
		if("T_D_AC_TRADE_IVT".equals(tradeView)){
			this.buildV_D_AC_TRADE_TO_HF();
		}else{
			this.buildV_D_AC_TRADE_T0_V215();
		}
	}

	private void buildV_D_OD_INVEST_WARTER() throws Exception {
		// The three branches are joined by union all, so each must keep the same column count and
		// order. Column names come from the first branch, so the C_DS_CODE alias in the second
		// branch ends up under C_DV_TYPE_SUB. The _SALE, _DEP and _IVT suffixes keep C_IDEN
		// distinct across source tables and match the like filters on m.c_iden_link. nvl2 gives
		// ZL_YZZ when a t_c_cm_mgr row outside flowstate '909' is linked, and ZL_WZZ otherwise.
		// For CKTZ_TYCF/CKTZ_DQ deposits, N_SETT_MONEY is N_TD_MONEY plus n_Sett_Money_Due, e.g.
		// 1000 + 35 = 1035; CKTZ_SQ rows use N_TD_MONEY alone. The acc subquery keeps a port only
		// when it has exactly one checked CPZH_TGH fund account. The not exists drops ports with a
		// second such account, so those rows get null C_OPEN_*_I columns instead of duplicates.
		this.builder.createOrReplaceView("V_D_OD_INVEST_WARTER",  "投资交易指令(示例客户)视图").begin_SQL()
		.appendLine(" create or replace view V_D_OD_INVEST_WARTER as  ")
		.appendLine(" select t.*,  ")
		.appendLine("        sec.C_SEC_NAME as C_SEC_NAME,  ")
		.appendLine("        sec.C_SEC_MKT_CODE as C_SEC_MKT_CODE,  ")
		.appendLine("        sec.C_MKT_CODE as C_MKT_CODE,  ")
		.appendLine("        nvl2(m.c_iden, 'ZL_YZZ', 'ZL_WZZ') as C_DV_ORD_STATE,  ")
		.appendLine("        acc.C_OPEN_ACC_NO as C_OPEN_ACC_NO_I,   ")
		.appendLine("        acc.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME_I,   ")
		.appendLine("        acc.C_OPEN_ADDR as C_OPEN_ADDR_I   ")
		.appendLine(" from (  ")
		.appendLine(" --开放申赎业务(基金申赎业务)  ")
		.appendLine(" select a.C_IDEN || '_SALE' as C_IDEN,  ")
		.appendLine("        a.C_PORT_CODE as C_PORT_CODE,  ")
		.appendLine("        a.D_TRADE as D_SETT,  ")
		.appendLine("        a.n_td_money as N_SETT_MONEY,  ")
		.appendLine("        a.C_SEC_CODE as C_SEC_CODE,  ")
		.appendLine("        'OTCT_INVESTWARTER' as C_BUS_TYPE,  ")
		.appendLine("        a.C_DT_CODE as C_DT_CODE,  ")
		.appendLine("        a.C_DV_TYPE_SUB as C_DV_TYPE_SUB,  ")
		.appendLine("        a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,  ")
		.appendLine("        a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,  ")
		.appendLine("        a.C_OPEN_ADDR as C_OPEN_ADDR,  ")
		.appendLine("        a.n_check_state as n_check_state,  ")
		.appendLine("        a.c_update_by as c_update_by,  ")
		.appendLine("        a.c_update_time as c_update_time,  ")
		.appendLine("        a.c_check_by as c_check_by,  ")
		.appendLine("        a.c_check_time as c_check_time,  ")
		.appendLine("        null AS D_INS_BEGIN,  ")
		.appendLine(" \t\t null AS D_SETT_FACT,  ")
		.appendLine("        a.C_TD_NO as C_TD_NO,  ")
		.appendLine("        a.C_BZ as C_BZ,  ")
		.appendLine("        null AS N_RATE  ")
		.appendLine("   from T_D_AC_TRADE_SALE a  ")
		.appendLine("  where a.C_BZ = 'BS_DW' and a.C_SJLX='LX_ZC' and   ")
		.appendLine("  a.C_DT_CODE = 'CWSS_SGSQ'  ")
		.appendLine(" union all  ")
		.appendLine(" --资金存放业务  ")
		.appendLine(" select a.C_IDEN || '_DEP' as C_IDEN,  ")
		.appendLine("        a.C_PORT_CODE as C_PORT_CODE,  ")
		.appendLine("        a.D_TRADE as D_SETT,  ")
		.appendLine("        case  ")
		.appendLine("          when a.C_DT_CODE = 'CKTZ_CFTY' and a.C_DV_TYPE_SUB = 'CKTZ_SQ' then  ")
		.appendLine("           A.N_TD_MONEY  ")
		.appendLine("          when a.C_DT_CODE = 'CKTZ_TYCF' and a.C_DV_TYPE_SUB = 'CKTZ_DQ' then  ")
		.appendLine("           A.N_TD_MONEY + A.n_Sett_Money_Due  ")
		.appendLine("        end as N_SETT_MONEY,  ")
		.appendLine("        a.C_SEC_CODE as C_SEC_CODE,  ")
		.appendLine("        'CKTZ_INVESTWARTER' as C_BUS_TYPE,  ")
		.appendLine("        a.C_DT_CODE as C_DT_CODE,  ")
		.appendLine("        a.C_DV_TYPE_SUB as C_DS_CODE,  ")
		.appendLine("        a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,  ")
		.appendLine("        a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,  ")
		.appendLine("        a.C_OPEN_ADDR as C_OPEN_ADDR,  ")
		.appendLine("        a.n_check_state as n_check_state,  ")
		.appendLine("        a.c_update_by as c_update_by,  ")
		.appendLine("        a.c_update_time as c_update_time,  ")
		.appendLine("        a.c_check_by as c_check_by,  ")
		.appendLine("        a.c_check_time as c_check_time,  ")
		.appendLine("        --存款投资特别字段，只在视图中查询出来  ")
		.appendLine("        a.D_INS_BEGIN AS D_INS_BEGIN,  ")
		.appendLine(" \t\t a.D_SETT_FACT AS D_SETT_FACT,  ")
		.appendLine("        a.C_TD_NO as C_TD_NO,  ")
		.appendLine("        a.C_BZ as C_BZ,  ")
		.appendLine("        a.N_RATE AS N_RATE  ")
		.appendLine("   from T_D_AC_TRADE_DEP a  ")
		.appendLine("  where a.C_BZ = 'BS_DW' and   ")
		.appendLine("  ((a.C_DT_CODE = 'CKTZ_CFTY' and a.C_DV_TYPE_SUB = 'CKTZ_SQ') or  ")
		.appendLine("        (a.C_DT_CODE = 'CKTZ_TYCF' and a.C_DV_TYPE_SUB = 'CKTZ_DQ'))  ")
		.appendLine(" union all  ")
		.appendLine(" --资管计划业务(理财交易业务/基金交易业务)/同业借款业务  ")
		.appendLine(" select a.C_IDEN || '_IVT' as C_IDEN,  ")
		.appendLine("        a.C_PORT_CODE as C_PORT_CODE,  ")
		.appendLine("        a.D_TRADE as D_SETT,  ")
		.appendLine("        a.N_SETT_MONEY_DUE as N_SETT_MONEY,  ")
		.appendLine("        a.C_SEC_CODE as C_SEC_CODE,  ")
		.appendLine("        case when C_DT_CODE in ('JJJY_BUY', 'ZQJY_HBFX') then 'ZGJH_INVESTWARTER'   ")
		.appendLine("        else 'CJJY_INVESTWARTER' end as C_BUS_TYPE,  ")
		.appendLine("        a.C_DT_CODE as C_DT_CODE,  ")
		.appendLine("        case when C_DT_CODE in ('JJJY_BUY', 'ZQJY_HBFX') then '' ")
		.appendLine("        else a.C_DV_TYPE_SUB end as C_DV_TYPE_SUB,  ")
		.appendLine("        a.C_OPEN_ACC_NO as C_OPEN_ACC_NO,  ")
		.appendLine("        a.C_OPEN_ACC_NAME as C_OPEN_ACC_NAME,  ")
		.appendLine("        a.C_OPEN_ADDR as C_OPEN_ADDR,  ")
		.appendLine("        a.n_check_state as n_check_state,  ")
		.appendLine("        a.c_update_by as c_update_by,  ")
		.appendLine("        a.c_update_time as c_update_time,  ")
		.appendLine("        a.c_check_by as c_check_by,  ")
		.appendLine("        a.c_check_time as c_check_time,  ")
		.appendLine("        null AS D_INS_BEGIN,  ")
		.appendLine(" \t\t null AS D_SETT_FACT,  ")
		.appendLine("        a.C_TD_NO as C_TD_NO,  ")
		.appendLine("        a.C_BZ as C_BZ,  ")
		.appendLine("        null AS N_RATE  ")
		.appendLine("   from T_D_AC_TRADE_IVT a  ")
		.appendLine("  where a.C_BZ = 'BS_DW' and   ")
		.appendLine("  (a.C_DT_CODE in ('JJJY_BUY', 'ZQJY_HBFX') or  ")
		.appendLine("    (a.C_DT_CODE = 'CJJY_CR' and a.C_DV_TYPE_SUB = 'CJJY_DQ') or  ")
		.appendLine("    (a.C_DT_CODE = 'CJJY_CC' and a.C_DV_TYPE_SUB = 'CJJY_SQ')  ")
		.appendLine("   )  ")
		.appendLine(" ) t  ")
		.appendLine("  left join T_P_SV_SEC_BASE sec  ")
		.appendLine("     on t.C_SEC_CODE = sec.C_SEC_CODE  ")
		.appendLine("  left join t_c_cm_mgr m  ")
		.appendLine("     on t.C_IDEN = to_char(m.c_iden_link)  ")
		.appendLine("    and m.flowstate <> '909'  ")
		.appendLine("    and (to_char(m.c_iden_link) like '%_SALE' or  ")
		.appendLine("    to_char(m.c_iden_link) like '%_DEP' or  ")
		.appendLine("    to_char(m.c_iden_link) like '%_IVT')  ")
		.appendLine("    left join (select TP1.C_PORT_CODE AS C_PORT_CODE,tc1.C_OPEN_ACC_NO,tc1.C_OPEN_ACC_NAME,tc1.C_OPEN_ADDR  ")
		.appendLine("    from T_P_BI_FUND_ACC tc1 JOIN T_P_AB_PORT_ACC_RELA tp1 on tc1.C_IDEN = TP1.C_RELA_CODE where tc1.n_check_state = 1  ")
		.appendLine("    AND EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE TC1.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE = 'CPZH_TGH') and not exists (select * from(select TP2.C_PORT_CODE AS C_PORT_CODE,tc2.rowid as tc2id  ")
		.appendLine("   from T_P_BI_FUND_ACC tc2 JOIN T_P_AB_PORT_ACC_RELA tp2 on tc2.C_IDEN = TP2.C_RELA_CODE where tc2.n_check_state = 1  ")
		.appendLine("    AND EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE TC2.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE = 'CPZH_TGH') ) t where TP1.C_PORT_CODE = t.C_PORT_CODE  ")
		.appendLine("     and tc1.rowid <>t.tc2id)) acc ")
		.appendLine("    on t.C_PORT_CODE  = acc.C_PORT_CODE  ")
		.appendLine("      ").end_SQL()
		.build(UpdateType.REQUEST, "67980 " ,"投资交易指令(示例客户)视图","developer@vendor.example","2019-01-18");
		
	}
	
}
