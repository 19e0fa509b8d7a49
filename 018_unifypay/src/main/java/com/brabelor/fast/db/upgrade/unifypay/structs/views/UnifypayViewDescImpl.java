/*
 * Registers the payment module's database views by feeding SQL text, line by line, into a view
 * builder obtained from BaseStructDesc. execute first stores the builder and loads the optional
 * difView.properties override file into a static map, then runs eighteen build steps in a fixed
 * order. Three of those steps read the map to choose between two SQL definitions of the same view
 * name, so the file decides which column list that view gets. Each step names a view, appends a
 * create-or-replace statement, closes the SQL block and passes it to build with an update type, a
 * request identifier, a description and authoring metadata.
 */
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
 * State is split between the per-instance builder, usable only after execute has assigned it, and
 * the class-wide propertyMap that queryProperties fills. Several view names have more than one
 * defining method here: V_D_AC_TRADE_T0 has four and V_D_AC_TRADE_SETT has three. Every definition
 * starts with create or replace view, so whichever method runs last for a name decides that view.
 * Consumers then see the column list that method writes, and the lists differ between variants.
 */
public class UnifypayViewDescImpl extends BaseStructDesc {
	
	/**
	 * Stays null until execute assigns it, so every build method, the public dispatchers included,
	 * needs execute to have run on this instance first. Before that, the first builder call in any
	 * build method throws NullPointerException. The build methods read this field rather than
	 * calling getViewBuilder themselves, so all views of one run go to the same builder.
	 */
	private ViewBuilder builder = null;
	/**
	 * Holds override values read from difView.properties under the fixed upper-case keys
	 * V_D_TRADE_SALE, V_D_AC_TRADE_T0 and V_D_AC_TRADE_SETT, whatever case the file used. Because
	 * the field is static, all instances share it, and entries put by one call of queryProperties
	 * remain for later calls in the same JVM. queryProperties only puts or overwrites entries and
	 * never removes them. The three dispatching build methods read the map and fall back to their
	 * own default source names when a key is absent.
	 */
	private static HashMap<String,String> propertyMap = new HashMap<String,String>();
	
    private final static Logger logger = LogManager.getLogger(UnifypayViewDescImpl.class);
    

    /**
     * Defines every view of the module in one pass. builder and propertyMap must be ready before
     * any build step runs, which is why the two setup calls come first. Any exception propagates
     * at once. The steps listed after a failing one are then not run, while the steps before it
     * have already been handed to build.
     */
    @Override
    public void execute() throws Exception {
    	// getViewBuilder is inherited from BaseStructDesc. The result is kept in the field because
    	// every build method writes to that shared builder instead of asking for its own.
    	this.builder = getViewBuilder();
    	// Must run before buildV_D_TRADE_SALE, the first step that reads propertyMap. A missing
    	// file is created empty and leaves every dispatcher on its default. An IOException
    	// surfaces as DataAccessException, which ends execute before any view is built.
    	queryProperties();
		// The view defined here is also read by the V_D_AC_ZHZLGEN and V_D_AC_ZLCHECK definitions
		// in this class. Those definitions select its c_iden, C_PORT_CODE, D_TRADE, n_money,
		// n_amount, c_fund_code, c_fund_name, c_dv_trd_type and check columns by name. Both the LS
		// and YW variants keep those names, so a rename in either variant must be carried into
		// those two definitions.
		this.buildV_D_TRADE_SALE();
		this.buildV_FUND_TRACE();
		// V_D_AC_ZHZLGEN and V_D_AC_ZLCHECK select from the view defined here. They rely on its
		// D_SETT_FACT, N_SETT_MONEY_DUE, N_TD_AMOUNT, C_DT_CODE and C_DV_TYPE_SUB columns, so
		// those columns must keep their names and meaning.
		this.buildV_D_AC_TRADE_IVT_HT();
		this.buildV_S_HK_TYPE();
		this.buildV_C_CP_FUND_ACC();
		this.buildVH_CMMGR();
		this.buildVB_FUNDACC();
		this.buildVB_PORT_FUNDACC_RELA();
		this.buildVH_ACCBAL();
		// The method name spells TO with a letter O, but the view it defines and the propertyMap
		// key it reads are both V_D_AC_TRADE_T0 with a zero. V_D_AC_ZHZLGEN and V_D_AC_ZLCHECK
		// read this view's c_sec_name, d_sett_fact, n_sett_money_fact and c_continued. Both
		// variants the dispatcher can pick supply those four columns.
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
		// The relative folder transfer/ is resolved to a directory by FileStorePathUtil. The file
		// name is then concatenated onto whatever getFilePath returns, with no separator added by
		// this method.
		FileStorePathUtil fileUtil = new FileStorePathUtil("transfer/");
		String filePath = fileUtil.getFilePath() + "difView.properties";
		Properties pro = new Properties();
		// Declared outside the try so the finally block can close it. It stays null when the file
		// does not exist, and the null test in finally relies on that.
		FileInputStream input = null;
		try {
			File file = new File(filePath);
			// Only an existing file is read. A missing one is created empty, so later runs find a
			// file to edit. The map keeps whatever it already held, so each dispatcher stays on
			// its default unless an earlier call put a value.
			if(file.exists()){
				input = new FileInputStream(filePath);
				// Properties.load reads the stream as ISO 8859-1 key=value lines. It strips spaces
				// before a value but keeps trailing ones. So an entry
				// V_D_AC_TRADE_SETT=T_D_AI_STOCK followed by a space no longer equals T_D_AI_STOCK
				// in the dispatcher, and the default variant is built instead.
				pro.load(input);
				// Keys are compared ignoring case and re-stored under a fixed upper-case name. For
				// example, v_d_trade_sale=T_D_OD_TRADE_SALE ends up in propertyMap as
				// V_D_TRADE_SALE -> T_D_OD_TRADE_SALE. Any other key in the file is ignored. If
				// the file holds the same key twice in different cases, the iteration order of the
				// returned set, which is unspecified, decides which value is kept.
				for (String key : pro.stringPropertyNames()) {
					String value = pro.getProperty(key);
					
					if("V_D_TRADE_SALE".equalsIgnoreCase(key)){
						propertyMap.put("V_D_TRADE_SALE", value);
					}else if("V_D_AC_TRADE_T0".equalsIgnoreCase(key)){
						// The stored key ends in the digit zero, and buildV_D_AC_TRADE_TO reads
						// exactly this key. A file entry spelled with a letter O in place of the
						// zero matches none of the three tests and is skipped.
						propertyMap.put("V_D_AC_TRADE_T0", value);
					}else if("V_D_AC_TRADE_SETT".equalsIgnoreCase(key)){
						propertyMap.put("V_D_AC_TRADE_SETT", value);
					}
				}
			}else{
				// createNewFile throws IOException when the file cannot be created, for example
				// when the transfer directory is missing. That case lands in the IOException
				// handler below and stops execute.
				file.createNewFile();
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so this handler has to come
			// first to be reached. It only logs, leaving the map untouched and letting execute go
			// on with the defaults.
			logger.error("difView.properties不存在");
		}catch (IOException e) {
			logger.error(e.getMessage());
			// The original IOException is kept as the cause. execute does not catch this
			// exception, so no view is built in that run.
			throw new DataAccessException("读取difView.properties参数文件出错", e);
		} finally {
			// Closing in finally releases the file handle on both the normal and the exceptional
			// path. A failure while closing is only logged, so it cannot replace an exception that
			// is already propagating.
			if (input != null)
				try {
					input.close();
				} catch (IOException e) {
					logger.error("流关闭报错" + e.getMessage());
				}
		}
	}
	
	/**
	 * Chooses the definition of view V_D_AC_TRADE_T0. The source name defaults to T_D_AC_TRADE_T0
	 * and is replaced by the map value under key V_D_AC_TRADE_T0 when that key is present. Only
	 * the exact, case-sensitive value T_D_AC_TRADE_IVT selects buildV_D_AC_TRADE_TO_HF, which
	 * reads T_D_AC_TRADE_IVT. Every other value goes to buildV_D_AC_TRADE_T0_V215 over
	 * T_D_AC_TRADE_T0: the default, a lower-case t_d_ac_trade_ivt, or a value with trailing
	 * spaces. The map value only steers this choice and is never spliced into SQL.
	 */
	public void buildV_D_AC_TRADE_TO() throws Exception {
		String tradeView = "T_D_AC_TRADE_T0";
		if(propertyMap != null && !propertyMap.isEmpty() && propertyMap.containsKey("V_D_AC_TRADE_T0")){
			tradeView = propertyMap.get("V_D_AC_TRADE_T0");
		}
		if("T_D_AC_TRADE_IVT".equals(tradeView)){
			this.buildV_D_AC_TRADE_TO_HF();
		}else{
			this.buildV_D_AC_TRADE_T0_V215();
		}
	}

	/**
	 * Builds V_D_OD_INVEST_WARTER from three BS_DW sources joined by UNION ALL. C_IDEN gets the
	 * suffix _SALE, _DEP or _IVT so ids from different tables cannot collide: row 1001 of
	 * T_D_AC_TRADE_SALE becomes 1001_SALE. Deposit rows settle N_TD_MONEY for CKTZ_CFTY with
	 * CKTZ_SQ, and N_TD_MONEY + N_SETT_MONEY_DUE for CKTZ_TYCF with CKTZ_DQ, for example 500000 +
	 * 6250 = 506250. IVT rows coded JJJY_BUY or ZQJY_HBFX get ZGJH_INVESTWARTER and a blank
	 * sub-type. Column names come from the first branch, so the deposit alias C_DS_CODE surfaces
	 * as C_DV_TYPE_SUB.
	 */
	private void buildV_D_OD_INVEST_WARTER() throws Exception {
		// C_DV_ORD_STATE is ZL_YZZ when nvl2 finds a joined t_c_cm_mgr row whose
		// to_char(c_iden_link) equals the suffixed C_IDEN exactly and whose flowstate is not
		// '909'; otherwise it is ZL_WZZ. The acc subquery keeps a checked CPZH_TGH fund account
		// for a port only when no other such account row, compared by rowid, exists for that port.
		// A port with two such accounts keeps neither. Its C_OPEN_ACC_NO_I, C_OPEN_ACC_NAME_I and
		// C_OPEN_ADDR_I then come back null instead of one account being picked.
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

    /**
     * V_D_OD_ASSETALLOT_WARTER
     *
     * <B>summary:</B>资产分配指令视图，链接资产分配指令生成
     *
     * @throws Exception
     */
    private void buildV_D_OD_ASSETALLOT_WARTER() throws Exception {
        // Unions BS_NZ rows of the SALE, DEP and IVT tables with DJPX_FHPX rows of
        // T_D_AC_TRADE_EN, then keeps only ports whose t_p_ab_port row has c_dv_port_code
        // UNIT_LAYER. C_DV_ORD_STATE is ZL_YZZ when any ASSETALLOTWARTER instruction outside
        // flowstate '909' lists C_IDEN in its semicolon-separated c_iden_link. Both sides are
        // wrapped in ';', so the link 7_SALE;8_DEP matches 8_DEP but not 8_DE. F1 counts each
        // port's distinct checked CPZH_TGH accounts as ACC_RN. The MAX account values are shown
        // only when ACC_RN is 1, and are blank otherwise.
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
                .appendLine("             where instr(';'||to_char(m.c_iden_link)||';', ';'||t.C_IDEN||';') > 0 ")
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
                .appendLine("                MAX(tc.C_OPEN_ADDR)     as C_OPEN_ADDR_I,")
                .appendLine("                MAX(tc.C_OPEN_ACC_NO)   as C_OPEN_ACC_NO_I,")
                .appendLine("                MAX(tc.C_OPEN_ACC_NAME) as C_OPEN_ACC_NAME_I,")
                .appendLine("                COUNT(DISTINCT tc.c_iden) ACC_RN")
                .appendLine("           from T_P_BI_FUND_ACC tc , T_P_AB_PORT_ACC_RELA tp")
                .appendLine("          where tc.c_iden = tp.c_rela_code")
                .appendLine("            and EXISTS (SELECT 1 FROM T_CP_FUNDTYPE_RELA FT WHERE TC.C_IDEN = FT.C_RELA_CODE AND FT.C_ACCOUNT_TYPE = 'CPZH_TGH')")
                .appendLine("            and tc.n_check_state = '1'")
                .appendLine("            GROUP BY tp.C_PORT_CODE) F1 ON F1.C_PORT_CODE = T.C_PORT_CODE")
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
        // Chooses the V_D_TRADE_SALE definition. The source name defaults to T_D_AC_TRADE_SALE and
        // is replaced by the map entry when present. Unlike the other two dispatchers, this
        // comparison ignores case, so t_d_od_trade_sale also selects buildV_D_TRADE_SALE_LS over
        // t_d_od_trade_sale. Any other value falls back to buildV_D_TRADE_SALE_YW over
        // T_D_AC_TRADE_SALE. The two variants order their columns differently and partly fill them
        // differently; for example, YW carries the trade's C_SEC_CODE while LS leaves it blank.
        String viewPara = "T_D_AC_TRADE_SALE";
        if(propertyMap!=null&&!propertyMap.isEmpty()&&propertyMap.containsKey("V_D_TRADE_SALE")){
            viewPara = propertyMap.get("V_D_TRADE_SALE");
        }
        //开放申赎业务
        if("T_D_OD_TRADE_SALE".equalsIgnoreCase(viewPara)){
            buildV_D_TRADE_SALE_LS();
        }else{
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
        // Chooses the V_D_AC_TRADE_SETT definition from the map entry, with default
        // T_D_AC_TRADE_SETT. Only the exact, case-sensitive value T_D_AI_STOCK selects the stock
        // variant, which mixes balance rows of T_D_AI_STOCK with filtered settlement rows.
        // Anything else selects a straight projection of T_D_AC_TRADE_SETT. The stock variant
        // exposes fifteen columns and the other more than fifty, so anything reading the view
        // depends on which value the properties file holds.
        String  tradeView = "T_D_AC_TRADE_SETT";
        if(propertyMap!=null&&!propertyMap.isEmpty()&&propertyMap.containsKey("V_D_AC_TRADE_SETT")){
            tradeView = propertyMap.get("V_D_AC_TRADE_SETT");
        }
        if("T_D_AI_STOCK".equals(tradeView)){
            buildV_D_AC_TRADE_SETT_STOCK();
        }else{
            buildV_D_AC_TRADE_SETT_OTHER();
        }
    }

    /**
     * Combines six UNION ALL branches. Five read T_D_AI_STOCK rows of class KC_FZ, showing
     * abs(n_port_money) as N_MONEY_PAY with a fixed check state of 1 and the row's own
     * C_YEAR_MONTH. The sixth passes through T_D_AC_TRADE_SETT rows whose fee code is outside a
     * fixed list that largely matches the codes the stock branches take, so those fees come from
     * stock rather than settlement. In that branch C_YEAR_MONTH is TO_CHAR(d_trade,'YYYYMM'), a
     * six-character year and month, which keeps the column comparable across branches.
     */
    private void buildV_D_AC_TRADE_SETT_STOCK() throws Exception {
        // The first branch keeps a stock row only when T_P_BI_IE_RELA pairs its fee code with the
        // joined item's income code. The second takes every KC_FZ row with dai code YFK_FY_YJ and
        // needs only the item join. Both report that dai code under fee code YFL_YJ. The
        // tax-surcharge and YYL_XSF branches set c_ie_code to the constant ZZSXM or YYSZ, and the
        // last two of them require a dai code starting YFK_. In the settlement branch the alias
        // c_cort_code has no effect, because UNION ALL keeps first-branch names.
        builder.createOrReplaceView("V_D_AC_TRADE_SETT", "库存余额结转视图(示例客户)")
                .begin_SQL()
                .appendLine("create or replace view V_D_AC_TRADE_SETT as\t\t\t\t\t\t\t\t")
                .appendLine("select                                                                     ")
                .appendLine("stock.td_d_ai_stock as c_iden,                                             ")
                .appendLine("stock.c_port_code as c_port_code,                                          ")
                .appendLine("stock.d_stock as d_trade,                                                  ")
                .appendLine("stock.c_dai_code as c_dai_code,                                            ")
                .appendLine("ieitem.c_ie_code as c_ie_code,                                             ")
                .appendLine("CASE WHEN stock.c_dai_code = 'YFK_FY_YJ' THEN 'YFL_YJ' ELSE stock.c_fee_code  END as c_fee_code,                                           ")
                .appendLine("stock.c_td_chan_code as c_td_chan_code,                                    ")
                .appendLine("abs(stock.n_port_money) as N_MONEY_PAY,                                    ")
                .appendLine("1 as N_CHECK_STATE,                                                        ")
                .appendLine("stock.c_dc_code as c_dc_code,                                              ")
                .appendLine("stock.c_ca_code as c_ca_code,                                              ")
                .appendLine("stock.c_desc as c_desc,                                                    ")
                .appendLine("' ' as C_BZ,                                                               ")
                .appendLine("'T_D_AI_STOCK' AS C_CFG_CODE,                                               ")
                .appendLine(" STOCK.C_YEAR_MONTH AS C_YEAR_MONTH ")
                .appendLine("from T_D_AI_STOCK stock                                                    ")
                .appendLine("join T_S_IE_ITEM ieitem on stock.c_dai_code = ieitem.c_dai_code_cop        ")
                .appendLine("   JOIN t_p_bi_ie_rela  ierela on ierela.c_fee_code=stock.c_fee_code  AND ierela.c_ie_code= ieitem.c_ie_code        ")
                .appendLine("where                                                                      ")
                .appendLine("stock.C_DV_KM_CLS='KC_FZ' AND                                              ")
                .appendLine("stock.c_fee_code in                                                        ")
                .appendLine("('YYL_GLF','YYL_TGF','ZQL_JSFWF','ZQL_JSFWF_SQS',                          ")
                .appendLine("'ZQL_JYSXF','YTL_SJF','YTL_ZBXXPLF','YTL_ZQXXPLF','YTL_SBXXPLF',           ")
                .appendLine("'YTL_ZQRBXXPLF','YTL_SSF','YYL_ZSSYF'          ")
                .appendLine(" )                                                ")
                .appendLine(" union ALL  ")
                .appendLine(" select  ")
                .appendLine(" stock.td_d_ai_stock as c_iden,  ")
                .appendLine(" stock.c_port_code as c_port_code,  ")
                .appendLine(" stock.d_stock as d_trade,  ")
                .appendLine(" stock.c_dai_code as c_dai_code,  ")
                .appendLine(" ieitem.c_ie_code as c_ie_code,  ")
                .appendLine(" CASE WHEN stock.c_dai_code = 'YFK_FY_YJ' THEN 'YFL_YJ' ELSE stock.c_fee_code  END as c_fee_code,  ")
                .appendLine(" stock.c_td_chan_code as c_td_chan_code,  ")
                .appendLine(" abs(stock.n_port_money) as N_MONEY_PAY,  ")
                .appendLine(" 1 as N_CHECK_STATE,  ")
                .appendLine(" stock.c_dc_code as c_dc_code,  ")
                .appendLine(" stock.c_ca_code as c_ca_code,  ")
                .appendLine(" stock.c_desc as c_desc,  ")
                .appendLine(" ' ' as C_BZ,         ")
                .appendLine(" 'T_D_AI_STOCK' AS C_CFG_CODE,  ")
                .appendLine(" STOCK.C_YEAR_MONTH AS C_YEAR_MONTH ")
                .appendLine(" from T_D_AI_STOCK stock  ")
                .appendLine(" join T_S_IE_ITEM ieitem on stock.c_dai_code = ieitem.c_dai_code_cop  ")
                .appendLine(" where  ")
                .appendLine(" stock.C_DV_KM_CLS='KC_FZ' AND  ")
                .appendLine(" stock.c_dai_code = 'YFK_FY_YJ'           ")
                .appendLine(" union ALL                         ")
                .appendLine(" select ")
                .appendLine(" stock.td_d_ai_stock as c_iden,       ")
                .appendLine(" stock.c_port_code as c_port_code,       ")
                .appendLine(" stock.d_stock as d_trade, ")
                .appendLine(" stock.c_dai_code as c_dai_code, ")
                .appendLine(" 'ZZSXM' as c_ie_code, ")
                .appendLine(" stock.c_fee_code as c_fee_code, ")
                .appendLine(" stock.c_td_chan_code as c_td_chan_code, ")
                .appendLine(" abs(stock.n_port_money) as N_MONEY_PAY, ")
                .appendLine(" 1 as N_CHECK_STATE, ")
                .appendLine(" stock.c_dc_code as c_dc_code, ")
                .appendLine(" stock.c_ca_code as c_ca_code, ")
                .appendLine(" stock.c_desc as c_desc, ")
                .appendLine("' ' as C_BZ,                                                               ")
                .appendLine(" 'T_D_AI_STOCK' AS C_CFG_CODE, ")
                .appendLine(" STOCK.C_YEAR_MONTH AS C_YEAR_MONTH ")
                .appendLine(" from T_D_AI_STOCK stock ")
                .appendLine(" join T_S_IE_ITEM ieitem on stock.c_dai_code = ieitem.c_dai_code_cop ")
                .appendLine(" where ")
                .appendLine(" stock.C_DV_KM_CLS='KC_FZ' AND ")
                .appendLine(" stock.c_fee_code in ")
                .appendLine(" ('ZZS_FJ_CJF','ZZS_FJ_JY','ZZS_FJ_SLJJ',")
                .appendLine(" 'ZZS_FJ_DFJY','ZZS_FJ_DWF','ZZS') ")
                .appendLine("union all                                                                  ")
                .appendLine("select                                                                     ")
                .appendLine("stock.td_d_ai_stock as c_iden,                                             ")
                .appendLine("stock.c_port_code as c_port_code,                                          ")
                .appendLine("stock.d_stock as d_trade,                                                  ")
                .appendLine("stock.c_dai_code as c_dai_code,                                            ")
                .appendLine("'ZZSXM' as c_ie_code,                                                       ")
                .appendLine("stock.c_fee_code as c_fee_code,                                            ")
                .appendLine("stock.c_td_chan_code as c_td_chan_code,                                    ")
                .appendLine("abs(stock.n_port_money) as N_MONEY_PAY,                                    ")
                .appendLine("1 as N_CHECK_STATE,                                                        ")
                .appendLine("stock.c_dc_code as c_dc_code,                                              ")
                .appendLine("stock.c_ca_code as c_ca_code,                                              ")
                .appendLine("stock.c_desc as c_desc,                                                    ")
                .appendLine("' ' as C_BZ,                                                               ")
                .appendLine("'T_D_AI_STOCK' AS C_CFG_CODE,                                               ")
                .appendLine(" STOCK.C_YEAR_MONTH AS C_YEAR_MONTH ")
                .appendLine("from T_D_AI_STOCK stock\t\t\t\t\t\t\t\t\t\t\t\t\t")
                .appendLine("where stock.c_fee_code in                                                  ")
                .appendLine("('ZZS_XX_LX','ZZS_XX_ZR') and stock.c_dai_code like 'YFK_%'                ")
                .appendLine("AND stock.C_DV_KM_CLS='KC_FZ'                                              ")
                .appendLine("union all                                                                  ")
                .appendLine("select                                                                     ")
                .appendLine("stock.td_d_ai_stock as c_iden,                                             ")
                .appendLine("stock.c_port_code as c_port_code,                                          ")
                .appendLine("stock.d_stock as d_trade,                                                  ")
                .appendLine("stock.c_dai_code as c_dai_code,                                            ")
                .appendLine("'YYSZ' as c_ie_code,                                                       ")
                .appendLine("stock.c_fee_code as c_fee_code,                                            ")
                .appendLine("stock.c_td_chan_code as c_td_chan_code,                                    ")
                .appendLine("abs(stock.n_port_money) as N_MONEY_PAY,                                    ")
                .appendLine("1 as N_CHECK_STATE,                                                        ")
                .appendLine("stock.c_dc_code as c_dc_code,                                              ")
                .appendLine("stock.c_ca_code as c_ca_code,                                              ")
                .appendLine("stock.c_desc as c_desc,                                                    ")
                .appendLine("' ' as C_BZ,                                                               ")
                .appendLine("'T_D_AI_STOCK' AS C_CFG_CODE,                                               ")
                .appendLine(" STOCK.C_YEAR_MONTH AS C_YEAR_MONTH ")
                .appendLine("from T_D_AI_STOCK stock                                                    ")
                .appendLine("where stock.c_fee_code ='YYL_XSF'                                          ")
                .appendLine("and stock.c_dai_code like 'YFK_%'                                          ")
                .appendLine("AND stock.C_DV_KM_CLS='KC_FZ'                                              ")
                .appendLine("union all                                                                  ")
                .appendLine("select                                                                     ")
                .appendLine("sett.c_iden as c_iden,                                                     ")
                .appendLine("sett.c_port_code as c_cort_code,                                           ")
                .appendLine("sett.d_trade as d_trade,                                                   ")
                .appendLine("sett.c_dai_code as c_dai_code,                                             ")
                .appendLine("sett.c_ie_code as c_ie_code,                                               ")
                .appendLine("sett.c_fee_code as c_fee_code,                                             ")
                .appendLine("sett.c_td_chan_code as c_td_chan_code,                                     ")
                .appendLine("sett.n_money_pay as N_MONEY_PAY,                                           ")
                .appendLine("sett.n_check_state as N_CHECK_STATE,                                       ")
                .appendLine("sett.c_dc_code as c_dc_code,                                               ")
                .appendLine("sett.c_ca_code as c_ca_code,                                               ")
                .appendLine("sett.c_desc as c_desc,                                                     ")
                .appendLine("'' as C_BZ,                                                         ")
                .appendLine("SETT.C_CFG_CODE AS C_CFG_CODE,                                              ")
                .appendLine(" TO_CHAR(SETT.D_TRADE,'YYYYMM') AS C_YEAR_MONTH ")
                .appendLine("from T_D_AC_TRADE_SETT sett                                                ")
                .appendLine("where sett.c_fee_code not in                                               ")
                .appendLine("('YYL_GLF','YYL_TGF','YYL_XSF','ZQL_JSFWF','ZQL_JSFWF_SQS',                ")
                .appendLine("'ZQL_JYSXF','YTL_SJF','YTL_ZBXXPLF','YTL_ZQXXPLF','YTL_SBXXPLF',           ")
                .appendLine("'YTL_ZQRBXXPLF','YTL_SSF','YYL_ZSSYF','ZZS_XX_LX','ZZS_XX_ZR',             ")
                .appendLine("'ZZS_FJ_CJF','ZZS_FJ_JY','ZZS_FJ_DFJY','ZZS_FJ_DWF','YFL_YJ','ZZS_FJ_SLJJ')             ")
                .end_SQL()
                .build(UpdateType.REQUEST, "56690 ", "库存余额结转视图(示例客户)视图", "dev.one@corp.example", "2018-08-27");
    }


    /**
     * Projects every row of T_D_AC_TRADE_SETT one-to-one with no filter and adds two derived
     * values. C_FEE_CODE becomes YFL_YJ whenever C_IE_CODE is JJYF_YJ, and C_YEAR_MONTH is
     * TO_CHAR(D_TRADE,'YYYYMM'). C_BZ is replaced by a single space rather than read from the
     * table, so a query filtering this view on C_BZ cannot see the table's values.
     */
    private void buildV_D_AC_TRADE_SETT_OTHER() throws Exception {
        builder.createOrReplaceView("V_D_AC_TRADE_SETT", "收支结转设置视图")
                .begin_SQL()
                .appendLine("create or replace view V_D_AC_TRADE_SETT as  ")
                .appendLine("\t\tselect C_IDEN,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .appendLine("       C_PORT_CODE,                                                                         ")
                .appendLine("       C_TD_TYPE,                                                                           ")
                .appendLine("       D_TRADE,                                                                             ")
                .appendLine("       C_DTA_CODE,                                                                          ")
                .appendLine("       C_DV_ISSUE_MODE,                                                                     ")
                .appendLine("       C_DV_VAR_DUR,                                                                        ")
                .appendLine("       C_DV_INVEST_CLS,                                                                     ")
                .appendLine("       C_PORT_CLS_CODE,                                                                     ")
                .appendLine("       C_DAI_CODE,                                                                          ")
                .appendLine("       C_CA_CODE,                                                                           ")
                .appendLine("       C_SEC_CODE,                                                                          ")
                .appendLine("       CASE WHEN C_IE_CODE = 'JJYF_YJ' THEN 'YFL_YJ' else C_FEE_CODE END AS C_FEE_CODE,     ")
                .appendLine("       C_NET_CODE,                                                                          ")
                .appendLine("       C_MKT_CODE,                                                                          ")
                .appendLine("       C_SEC_VAR_CODE,                                                                      ")
                .appendLine("       C_DV_ACC_TYPE,                                                                       ")
                .appendLine("       C_DV_FEE_TYPE,                                                                       ")
                .appendLine("       C_DS_CODE,                                                                           ")
                .appendLine("       C_TD_CHAN_CODE,                                                                      ")
                .appendLine("       C_DC_CODE,                                                                           ")
                .appendLine("       N_MONEY_PAY,                                                                         ")
                .appendLine("       C_DATA_IDF,                                                                          ")
                .appendLine("       C_DESC,                                                                              ")
                .appendLine("       N_CHECK_STATE,                                                                       ")
                .appendLine("       C_UPDATE_BY,                                                                         ")
                .appendLine("       C_UPDATE_TIME,                                                                       ")
                .appendLine("       C_CHECK_BY,                                                                          ")
                .appendLine("       C_CHECK_TIME,                                                                        ")
                .appendLine("       C_IE_CODE,                                                                           ")
                .appendLine("       N_MONEY_REC,                                                                         ")
                .appendLine("       N_MONEY_ACC,                                                                         ")
                .appendLine("       N_MONEY_COP,                                                                         ")
                .appendLine("       C_CFG_CODE,                                                                          ")
                .appendLine("       D_DATE,                                                                              ")
                .appendLine("       C_TD_NO,                                                                             ")
                .appendLine("       C_CA_CODE_I,                                                                         ")
                .appendLine("       C_DV_ACC_TYPE_I,                                                                     ")
                .appendLine("       C_DV_SZ_TYPE,                                                                        ")
                .appendLine("       C_KM_CODE,                                                                           ")
                .appendLine("       C_PORT_CODE_SUB,                                                                     ")
                .appendLine("       C_OPEN_ACC_NO,                                                                       ")
                .appendLine("       C_OPEN_ADDR,                                                                         ")
                .appendLine("       C_OPEN_ACC_NAME,                                                                     ")
                .appendLine("       C_BANK_CODE,                                                                         ")
                .appendLine("       C_PAY_CODE,                                                                          ")
                .appendLine("       C_JZ_FEE_CODE,                                                                       ")
                .appendLine("       C_CASH_FLOW_CODE,                                                                    ")
                .appendLine("       C_FLAG,                                                                              ")
                .appendLine("       C_ZLLSH,                                                                             ")
                .appendLine("       C_DV_ORD_IDEN,                                                                       ")
                .appendLine("       C_USAGE,                                                                             ")
                .appendLine("       ' ' as C_BZ,                                                                          ")
                .appendLine("       TO_CHAR(D_TRADE,'YYYYMM') AS C_YEAR_MONTH ")
                .appendLine("  from T_D_AC_TRADE_SETT                                                                    ")
                .end_SQL()
                .build(UpdateType.REQUEST, "56690 ", "库存余额结转视图(示例客户)视图", "dev.one@corp.example", "2018-08-27");
    }



    // ------------------ QDYH ------------------
    private void buildV_D_AC_TRADE_SETT_QDYH() throws Exception {
        // A further definition of V_D_AC_TRADE_SETT. Its select list matches the projection
        // variant with two differences: it reads the table's own C_BZ, and it has no C_YEAR_MONTH
        // column. The fee-code rewrite for JJYF_YJ is the same. Because it also uses create or
        // replace, running it after another SETT variant replaces that variant's column list.
        builder.createOrReplaceView("V_D_AC_TRADE_SETT", "库存余额结转视图(示例客户)")
                .begin_SQL()
                .appendLine("create or replace view V_D_AC_TRADE_SETT as  ")
                .appendLine("\t\tselect C_IDEN,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .appendLine("       C_PORT_CODE,                                                                         ")
                .appendLine("       C_TD_TYPE,                                                                           ")
                .appendLine("       D_TRADE,                                                                             ")
                .appendLine("       C_DTA_CODE,                                                                          ")
                .appendLine("       C_DV_ISSUE_MODE,                                                                     ")
                .appendLine("       C_DV_VAR_DUR,                                                                        ")
                .appendLine("       C_DV_INVEST_CLS,                                                                     ")
                .appendLine("       C_PORT_CLS_CODE,                                                                     ")
                .appendLine("       C_DAI_CODE,                                                                          ")
                .appendLine("       C_CA_CODE,                                                                           ")
                .appendLine("       C_SEC_CODE,                                                                          ")
                .appendLine("       CASE WHEN C_IE_CODE = 'JJYF_YJ' THEN 'YFL_YJ' else C_FEE_CODE END AS C_FEE_CODE,     ")
                .appendLine("       C_NET_CODE,                                                                          ")
                .appendLine("       C_MKT_CODE,                                                                          ")
                .appendLine("       C_SEC_VAR_CODE,                                                                      ")
                .appendLine("       C_DV_ACC_TYPE,                                                                       ")
                .appendLine("       C_DV_FEE_TYPE,                                                                       ")
                .appendLine("       C_DS_CODE,                                                                           ")
                .appendLine("       C_TD_CHAN_CODE,                                                                      ")
                .appendLine("       C_DC_CODE,                                                                           ")
                .appendLine("       N_MONEY_PAY,                                                                         ")
                .appendLine("       C_DATA_IDF,                                                                          ")
                .appendLine("       C_DESC,                                                                              ")
                .appendLine("       N_CHECK_STATE,                                                                       ")
                .appendLine("       C_UPDATE_BY,                                                                         ")
                .appendLine("       C_UPDATE_TIME,                                                                       ")
                .appendLine("       C_CHECK_BY,                                                                          ")
                .appendLine("       C_CHECK_TIME,                                                                        ")
                .appendLine("       C_IE_CODE,                                                                           ")
                .appendLine("       N_MONEY_REC,                                                                         ")
                .appendLine("       N_MONEY_ACC,                                                                         ")
                .appendLine("       N_MONEY_COP,                                                                         ")
                .appendLine("       C_CFG_CODE,                                                                          ")
                .appendLine("       D_DATE,                                                                              ")
                .appendLine("       C_TD_NO,                                                                             ")
                .appendLine("       C_CA_CODE_I,                                                                         ")
                .appendLine("       C_DV_ACC_TYPE_I,                                                                     ")
                .appendLine("       C_DV_SZ_TYPE,                                                                        ")
                .appendLine("       C_KM_CODE,                                                                           ")
                .appendLine("       C_PORT_CODE_SUB,                                                                     ")
                .appendLine("       C_OPEN_ACC_NO,                                                                       ")
                .appendLine("       C_OPEN_ADDR,                                                                         ")
                .appendLine("       C_OPEN_ACC_NAME,                                                                     ")
                .appendLine("       C_BANK_CODE,                                                                         ")
                .appendLine("       C_PAY_CODE,                                                                          ")
                .appendLine("       C_JZ_FEE_CODE,                                                                       ")
                .appendLine("       C_CASH_FLOW_CODE,                                                                    ")
                .appendLine("       C_FLAG,                                                                              ")
                .appendLine("       C_ZLLSH,                                                                             ")
                .appendLine("       C_DV_ORD_IDEN,                                                                       ")
                .appendLine("       C_USAGE,                                                                             ")
                .appendLine("       C_BZ                                                                                 ")
                .appendLine("  from T_D_AC_TRADE_SETT                                                                    ")
                .end_SQL()
                .build(UpdateType.REQUEST, "60670 ", "系统需要支持资产分配指令指令功能", "dev.two@corp.example", "2018-12-17");
    }

	/**
	 * Defines the unifypay trade views (sale, temporary sale and DVP instruction
	 * views) through the view builder.
	 */
	private void buildV_D_TRADE_SALE_YW() throws Exception {
        // Defines V_D_TRADE_SALE over T_D_AC_TRADE_SALE rows coded CWSS_SGSQ or CWSS_RGSQ, with
        // the order-form columns filled blank. C_ORG_SALE_CODE is the org code whose name equals
        // c_td_chan_code, else the trimmed channel text, and ZX when that is null or SEAT6; an
        // unmatched channel ABC yields ABC. C_FUND_CODE is the first six characters of c_sec_code,
        // since SUBSTR from position 0 acts like position 1 in Oracle SQL. C_DATA_IDF is
        // C_CFG_CODE or FUND. The outer DISTINCT merges rows that the left joins make identical.
        builder.createOrReplaceView("V_D_TRADE_SALE","开放式申赎表").begin_SQL()
            .appendLine("create or replace view V_D_TRADE_SALE as")
            .appendLine("select ")
            .appendLine(" DISTINCT C_ASUNIT_CODE,C_ACCOUNTNO,C_DV_FAIL,C_TRADE_NO,C_TRADENO,C_DV_TRD_TYPE_CANC,C_TRADE_NO_CANC,C_FUND_MANGER,C_LINKMAN,C_LINK_TEL,C_LINK_FAX,C_INVESTER, ")
            .appendLine(" C_PAR_TYPE,C_PAR_NO,C_FUND_NAME_OTE,C_FUND_CODE_OTE,N_KJD,C_DV_SHARE_TYPE,C_DV_FEE_TYPE,C_OPER_NAME,C_OPER_PAR_TYPE,C_OPER_PAR_NO,C_OPER_PAR_TEL,C_OPER_PAR_FAX, ")
            .appendLine(" C_DV_ORD_FAX_BANK,C_DV_ORD_FAX_FUND,C_IDEN,C_PORT_CODE,D_TRADE,C_PATH,C_SEC_CODE,C_FUND_CODE,C_FUND_NAME,D_OPER_TERM,N_MONEY,N_AMOUNT,C_DV_TRD_TYPE,C_DV_INVEST_CLS,")
            .appendLine(" C_DV_ORD_STATE,C_ORG_SALE_CODE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_SEC_VAR_CODE,C_DC_CODE, ")
            .appendLine(" C_OPEN_ACC_NO,C_OPEN_ACC_NAME,C_OPEN_ADDR,C_TD_NO,C_DATA_IDF,C_TD_CHAN_TYPE ")
            .appendLine(" FROM ( select ")  
            .appendLine(" '' AS c_asunit_code, ") 
            .appendLine(" '' AS C_ACCOUNTNO, ") 
            .appendLine(" '' AS C_DV_FAIL, ") 
            .appendLine(" '' AS C_TRADE_NO, ") 
            .appendLine(" '' AS c_tradeno, ") 
            .appendLine(" '' AS C_DV_TRD_TYPE_CANC, ") 
            .appendLine(" '' AS C_TRADE_NO_CANC, ") 
            .appendLine(" '' AS C_Fund_Manger, ") 
            .appendLine(" '' AS C_LinkMan, ") 
            .appendLine(" '' AS C_Link_Tel, ") 
            .appendLine(" '' AS C_Link_Fax, ") 
            .appendLine(" '' AS C_Invester, ") 
            .appendLine(" '' AS C_PAR_TYPE, ") 
            .appendLine(" '' AS C_PAR_NO, ") 
            .appendLine(" '' AS C_FUND_NAME_OTE, ") 
            .appendLine(" '' AS C_FUND_CODE_OTE, ") 
            .appendLine(" '' AS N_kjd, ") 
            .appendLine(" '' AS C_DV_SHARE_TYPE, ") 
            .appendLine(" '' AS C_DV_FEE_TYPE, ") 
            .appendLine(" '' AS C_OPER_NAME, ") 
            .appendLine(" '' AS C_OPER_PAR_TYPE, ") 
            .appendLine(" '' AS C_OPER_PAR_NO, ") 
            .appendLine(" '' AS C_OPER_PAR_TEL, ") 
            .appendLine(" '' AS C_OPER_PAR_FAX, ") 
            .appendLine(" '' AS C_DV_ORD_FAX_BANK, ") 
            .appendLine(" '' AS C_DV_ORD_FAX_FUND, ") 
            .appendLine(" T.c_iden, ") 
            .appendLine(" T.c_port_code, ") 
            .appendLine(" T.D_TRADE, ") 
            .appendLine(" CAST('' AS VARCHAR2(100)) as  C_PATH, ") 
            .appendLine(" t.c_sec_code, ") 
            .appendLine(" Substr(t.c_sec_code,0,6) AS c_fund_code, ") 
            .appendLine(" base.c_sec_name AS c_fund_name, ") 
            .appendLine(" t.d_trade AS d_oper_term, ") 
            .appendLine(" t.N_TD_MONEY as N_MONEY, ") 
            .appendLine(" t.n_td_amount AS n_amount, ") 
            .appendLine(" t.c_dt_code as C_DV_TRD_TYPE, ") 
            .appendLine(" t.C_DV_INVEST_CLS, ") 
            .appendLine(" case when rela.c_Dv_Ord_State is null then 'ZL_WZZ'")
            .appendLine(" else rela.c_Dv_Ord_State end as C_DV_ORD_STATE,") 
            .appendLine(" CASE WHEN nvl(org.c_org_code,trim(t.c_td_chan_code)) IS NULL THEN 'ZX' ") 
            .appendLine(" WHEN nvl(org.c_org_code,trim(t.c_td_chan_code)) = 'SEAT6' THEN 'ZX' ") 
            .appendLine(" ELSE nvl(org.c_org_code,trim(t.c_td_chan_code)) END AS C_ORG_SALE_CODE, ") 
            .appendLine(" t.n_check_state, ") 
            .appendLine(" T.c_update_by, ")
            .appendLine("  t.c_update_time, ")
            .appendLine(" t.c_check_by, ")
            .appendLine(" t.c_check_time, ") 
            .appendLine(" t.c_sec_var_code, ") 
            .appendLine(" t.C_DC_CODE, ") 
            .appendLine(" t.C_OPEN_ACC_NO, ") 
            .appendLine(" t.C_OPEN_ACC_NAME, ") 
            .appendLine(" t.C_OPEN_ADDR,  ")  
            .appendLine(" t.C_TD_NO, ")  
            .appendLine(" CASE WHEN T.C_CFG_CODE IS NOT NULL THEN  C_CFG_CODE  ELSE 'FUND' END  AS C_DATA_IDF, ")  
            .appendLine(" t.C_TD_CHAN_TYPE ")  
            .appendLine("from T_D_AC_TRADE_SALE  T ")  
            .appendLine("left join T_P_SV_SEC_BASE base on  base.c_sec_code=t.c_sec_code ")      
            .appendLine(" LEFT JOIN t_p_bi_org org on t.c_td_chan_code = org.c_org_name ")  
            .appendLine("left join T_D_TRADE_SALE_RELA rela on rela.c_iden_rela = t.c_iden ")  
            .appendLine("  where t.c_dt_code in ('CWSS_SGSQ','CWSS_RGSQ') ) ") 
             .end_SQL().build(UpdateType.REQUEST, "000001", "开基业务业务表(T_D_AC_TRADE_SALE)视图(客户甲/客户乙)", "author1@vendor.example", "2017-10-31");
    }
	/**
	 * Defines V_D_TRADE_SALE over every row of t_d_od_trade_sale, without the dt-code filter the
	 * YW variant applies. C_DV_ORD_STATE prefers a non-blank state from T_D_TRADE_SALE_RELA, then
	 * the row's own non-blank state, then ZL_WZZ. trim makes an all-space value count as missing
	 * at each step.
	 */
	private void buildV_D_TRADE_SALE_LS() throws Exception {
        // C_ORG_SALE_CODE is C_TRANSACTION_CHANNEL, or ZX when that is null; an all-space channel
        // is kept as it is, because no trim is applied here. C_SEC_VAR_CODE, C_SEC_CODE,
        // C_DC_CODE, the three account columns and C_TD_NO are emitted blank. Columns are
        // addressed by name, not position, because their order differs from the YW variant.
        builder.createOrReplaceView("V_D_TRADE_SALE","开基业务临时表视图").setModuleCode("view").begin_SQL()
            .appendLine("create or replace view V_D_TRADE_SALE as")
            .appendLine("select ")
            .appendLine("t.C_DV_TRD_TYPE , ")
            .appendLine("t.C_TRADE_NO , ")
            .appendLine("t.C_DV_TRD_TYPE_CANC , ")
            .appendLine("t.C_TRADE_NO_CANC , ")
            .appendLine("t.C_FUND_MANGER , ")
            .appendLine("t.C_LINKMAN , ")
            .appendLine("t.C_LINK_TEL , ")
            .appendLine("t.C_LINK_FAX , ")
            .appendLine("t.C_INVESTER , ")
            .appendLine("t.C_ACCOUNTNO , ")
            .appendLine("t.C_TRADENO , ")
            .appendLine("t.C_PAR_TYPE , ")
            .appendLine("t.C_PAR_NO , ")
            .appendLine("t.C_FUND_NAME , ")
            .appendLine("t.C_FUND_CODE , ")
            .appendLine("t.C_FUND_NAME_OTE , ")
            .appendLine("t.C_FUND_CODE_OTE , ")
            .appendLine("t.N_MONEY , ")
            .appendLine("t.N_AMOUNT ,")
            .appendLine("t.C_DV_SHARE_TYPE , ")
            .appendLine("t.C_DV_FEE_TYPE , ")
            .appendLine("t.C_DV_FAIL , ")
            .appendLine("t.C_OPER_NAME , ")
            .appendLine("t.C_OPER_PAR_TYPE , ")
            .appendLine("t.C_OPER_PAR_NO , ")
            .appendLine("t.C_OPER_PAR_TEL , ")
            .appendLine("t.C_OPER_PAR_FAX , ")
            .appendLine("t.D_OPER_TERM , ")
            .appendLine("t.D_TRADE , ")
            .appendLine("case when trim(rela.c_Dv_Ord_State) is not null then rela.c_Dv_Ord_State")
            .appendLine("\t when trim(t.c_Dv_Ord_State) is not null then t.c_Dv_Ord_State")
            .appendLine("\t else 'ZL_WZZ' end as C_DV_ORD_STATE ,")
            .appendLine("t.C_DV_ORD_FAX_BANK , ")
            .appendLine("t.C_DV_ORD_FAX_FUND , ")
            .appendLine("t.N_CHECK_STATE , ")
            .appendLine("t.C_UPDATE_BY , ")
            .appendLine("t.C_UPDATE_TIME , ")
            .appendLine("t.C_CHECK_BY , ")
            .appendLine("t.C_CHECK_TIME , ")
            .appendLine("t.C_IDEN , ")
            .appendLine("t.C_ASUNIT_CODE , ")
            .appendLine("t.C_PATH , ")
            .appendLine("t.C_INS_NO , ")
            .appendLine("t.C_DV_INVEST_CLS , ")
            .appendLine("t.C_PORT_CODE , ")
            .appendLine("t.N_KJD, ")
            .appendLine("case when t.C_TRANSACTION_CHANNEL is null then 'ZX' else t.C_TRANSACTION_CHANNEL end as C_ORG_SALE_CODE , ")
            .appendLine("'' as C_SEC_VAR_CODE, ")
            .appendLine("'' as C_SEC_CODE, ")
            .appendLine("'' as C_DC_CODE, ")
            .appendLine("'' as C_OPEN_ACC_NO, ")
            .appendLine("'' as C_OPEN_ACC_NAME, ")
            .appendLine("'' as C_OPEN_ADDR,  ")
            .appendLine(" '' as C_TD_NO, ")
            .appendLine(" CASE WHEN C_CFG_CODE IS NOT NULL THEN  C_CFG_CODE  ELSE 'FUND' END  AS C_DATA_IDF ")
            .appendLine("  ")
            .appendLine("FROM t_d_od_trade_sale T")
            .appendLine("left join T_D_TRADE_SALE_RELA rela on rela.c_iden_rela = t.c_iden")
            .end_SQL().build(UpdateType.REQUEST, "000001", "开基业务临时表(t_d_od_trade_sale)视图", "author2@vendor.example", "2016-12-22");
    }
    /**
     * Builds V_D_AC_TRADE_IVT_HT from XCFE rows of T_D_AC_TRADE_IVT settled by SQS or ZZD. Each
     * HGJY_SQ repo row appears twice: once unchanged, and once as a maturity leg. The maturity
     * leg's C_IDEN is prefixed DQ and its sub-type is HGJY_DQ. Its N_SETT_MONEY_DUE is N_TD_MONEY
     * + N_INCOME, and its D_SETT_FACT is taken from D_SETT_FIRST. For example, repo X of 1000000
     * with income 800 yields rows X and DQX, the second settling 1000800. A third branch adds
     * ZQJY_BUY, ZQJY_SELL and ZQJY_FX bond rows.
     */
    private void buildV_D_AC_TRADE_IVT_HT() throws Exception {
        // The outer select adds a blank C_PATH and the fixed c_file_status text to every row. The
        // three inner branches must list the same columns in the same order for UNION ALL.
        // Unqualified names such as C_DTA_CODE resolve to T_D_AC_TRADE_IVT, the only table in each
        // branch.
        builder.createOrReplaceView("V_D_AC_TRADE_IVT_HT","DVP指令管理视图").setModuleCode("view").begin_SQL()
            .appendLine("create or replace view v_d_ac_trade_ivt_ht as")
            .appendLine("select ivt.*, ")
            .appendLine(" '' as C_PATH, ")
            .appendLine(" '无关联附件' as c_file_status  ")
            .appendLine(" from ( ")
            .appendLine("select A.C_IDEN, ")
            .appendLine("       A.C_TD_TYPE, ")
            .appendLine("       A.C_DV_TYPE_SUB, ")
            .appendLine("       A.C_PORT_CODE, ")
            .appendLine("       A.C_SEC_CODE, ")
            .appendLine("       A.C_SEC_CODE_TAG, ")
            .appendLine("       A.C_DT_CODE, ")
            .appendLine("       A.C_SEC_VAR_CODE, ")
            .appendLine("       A.C_DC_CODE, ")
            .appendLine("       A.C_MKT_CODE, ")
            .appendLine("       A.D_TRADE, ")
            .appendLine("       A.N_TD_MONEY, ")
            .appendLine("       A.N_INCOME, ")
            .appendLine("       A.N_SETT_MONEY_DUE, ")
            .appendLine("       A.D_SETT_FIRST, ")
            .appendLine("       A.D_SETT_DUE, ")
            .appendLine("       A.C_TD_NO, ")
            .appendLine("       A.C_SETT_ORG, ")
            .appendLine("       A.C_IDEN_SUB, ")
            .appendLine("       C_DTA_CODE, ")
            .appendLine("       C_DV_ISSUE_MODE, ")
            .appendLine("       C_DV_VAR_DUR, ")
            .appendLine("       C_TD_CHAN_CODE, ")
            .appendLine("       C_ORG_CODE, ")
            .appendLine("       C_DV_INVEST_CLS, ")
            .appendLine("       C_SH_ACC_CODE, ")
            .appendLine("       N_TD_AMOUNT, ")
            .appendLine("       N_TD_PRICE, ")
            .appendLine("       C_CA_CODE_SETT_FIRST, ")
            .appendLine("       N_SETT_MONEY_FIRST, ")
            .appendLine("       N_RATE, ")
            .appendLine("       C_CA_CODE_SETT_DUE, ")
            .appendLine("       D_SETT_FACT, ")
            .appendLine("       C_CA_CODE_BAIL, ")
            .appendLine("       C_CA_CODE_OT, ")
            .appendLine("       C_DATA_IDF, ")
            .appendLine("       C_CFG_CODE, ")
            .appendLine("       D_DATE, ")
            .appendLine("       C_DESC, ")
            .appendLine("       C_DV_STATE, ")
            .appendLine("       C_DV_PLAT, ")
            .appendLine("       C_OPEN_ACC_NAME, ")
            .appendLine("       C_OPEN_ACC_NO, ")
            .appendLine("       C_OPEN_ADDR, ")
            .appendLine("       N_INTEREST, ")
            .appendLine("       N_SETT_MONEY_FACT, ")
            .appendLine("       C_BUSI_TYPE, ")
            .appendLine("       N_CHECK_STATE, ")
            .appendLine("       C_CHECK_BY, ")
            .appendLine("       C_CHECK_TIME, ")
            .appendLine("       C_UPDATE_BY, ")
            .appendLine("       C_UPDATE_TIME ")
            .appendLine("  from T_D_AC_TRADE_IVT A ")
            .appendLine(" where C_MKT_CODE = 'XCFE' AND C_TD_TYPE='HGJY' AND C_DV_TYPE_SUB='HGJY_SQ' and C_SETT_ORG IN ('SQS','ZZD') ")
            .appendLine("UNION ALL ")
            .appendLine("/*取回购到期数据*/ ")
            .appendLine("select 'DQ'|| A.C_IDEN AS C_IDEN, ")
            .appendLine("       A.C_TD_TYPE, ")
            .appendLine("       'HGJY_DQ'  AS  C_DV_TYPE_SUB, ")
            .appendLine("       A.C_PORT_CODE, ")
            .appendLine("       A.C_SEC_CODE, ")
            .appendLine("       A.C_SEC_CODE_TAG, ")
            .appendLine("       A.C_DT_CODE, ")
            .appendLine("       A.C_SEC_VAR_CODE, ")
            .appendLine("       A.C_DC_CODE, ")
            .appendLine("       A.C_MKT_CODE, ")
            .appendLine("       A.D_TRADE, ")
            .appendLine("       A.N_TD_MONEY, ")
            .appendLine("       A.N_INCOME, ")
            .appendLine("       A.N_TD_MONEY   +  A.N_INCOME AS N_SETT_MONEY_DUE, ")
            .appendLine("       A.D_SETT_FIRST, ")
            .appendLine("       A.D_SETT_DUE, ")
            .appendLine("       A.C_TD_NO, ")
            .appendLine("       A.C_SETT_ORG, ")
            .appendLine("       A.C_IDEN_SUB, ")
            .appendLine("       C_DTA_CODE, ")
            .appendLine("       C_DV_ISSUE_MODE, ")
            .appendLine("       C_DV_VAR_DUR, ")
            .appendLine("       C_TD_CHAN_CODE, ")
            .appendLine("       C_ORG_CODE, ")
            .appendLine("       C_DV_INVEST_CLS, ")
            .appendLine("       C_SH_ACC_CODE, ")
            .appendLine("       N_TD_AMOUNT, ")
            .appendLine("       N_TD_PRICE, ")
            .appendLine("       C_CA_CODE_SETT_FIRST, ")
            .appendLine("       N_SETT_MONEY_FIRST, ")
            .appendLine("       N_RATE, ")
            .appendLine("       C_CA_CODE_SETT_DUE, ")
            .appendLine("       A.D_SETT_FIRST AS D_SETT_FACT, ")
            .appendLine("       C_CA_CODE_BAIL, ")
            .appendLine("       C_CA_CODE_OT, ")
            .appendLine("       C_DATA_IDF, ")
            .appendLine("       C_CFG_CODE, ")
            .appendLine("       D_DATE, ")
            .appendLine("       C_DESC, ")
            .appendLine("       C_DV_STATE, ")
            .appendLine("       C_DV_PLAT, ")
            .appendLine("       C_OPEN_ACC_NAME, ")
            .appendLine("       C_OPEN_ACC_NO, ")
            .appendLine("       C_OPEN_ADDR, ")
            .appendLine("       N_INTEREST, ")
            .appendLine("       N_SETT_MONEY_FACT, ")
            .appendLine("       C_BUSI_TYPE, ")
            .appendLine("       N_CHECK_STATE, ")
            .appendLine("       C_CHECK_BY, ")
            .appendLine("       C_CHECK_TIME, ")
            .appendLine("       C_UPDATE_BY, ")
            .appendLine("       C_UPDATE_TIME ")
            .appendLine("  from T_D_AC_TRADE_IVT A ")
            .appendLine(" where C_MKT_CODE = 'XCFE' AND C_TD_TYPE='HGJY'  AND  C_DV_TYPE_SUB='HGJY_SQ' and C_SETT_ORG IN ('SQS','ZZD') ")
            .appendLine(" UNION ALL ")
            .appendLine(" /*取债券交易数据*/ ")
            .appendLine("select A.C_IDEN, ")
            .appendLine("       A.C_TD_TYPE, ")
            .appendLine("       A.C_DV_TYPE_SUB, ")
            .appendLine("       A.C_PORT_CODE, ")
            .appendLine("       A.C_SEC_CODE, ")
            .appendLine("       A.C_SEC_CODE_TAG, ")
            .appendLine("       A.C_DT_CODE, ")
            .appendLine("       A.C_SEC_VAR_CODE, ")
            .appendLine("       A.C_DC_CODE, ")
            .appendLine("       A.C_MKT_CODE, ")
            .appendLine("       A.D_TRADE, ")
            .appendLine("       A.N_TD_MONEY, ")
            .appendLine("       A.N_INCOME, ")
            .appendLine("       A.N_SETT_MONEY_DUE, ")
            .appendLine("       A.D_SETT_FIRST, ")
            .appendLine("       A.D_SETT_DUE, ")
            .appendLine("       A.C_TD_NO, ")
            .appendLine("       A.C_SETT_ORG, ")
            .appendLine("       A.C_IDEN_SUB, ")
            .appendLine("       C_DTA_CODE, ")
            .appendLine("       C_DV_ISSUE_MODE, ")
            .appendLine("       C_DV_VAR_DUR, ")
            .appendLine("       C_TD_CHAN_CODE, ")
            .appendLine("       C_ORG_CODE, ")
            .appendLine("       C_DV_INVEST_CLS, ")
            .appendLine("       C_SH_ACC_CODE, ")
            .appendLine("       N_TD_AMOUNT, ")
            .appendLine("       N_TD_PRICE, ")
            .appendLine("       C_CA_CODE_SETT_FIRST, ")
            .appendLine("       N_SETT_MONEY_FIRST, ")
            .appendLine("       N_RATE, ")
            .appendLine("       C_CA_CODE_SETT_DUE, ")
            .appendLine("       D_SETT_FACT, ")
            .appendLine("       C_CA_CODE_BAIL, ")
            .appendLine("       C_CA_CODE_OT, ")
            .appendLine("       C_DATA_IDF, ")
            .appendLine("       C_CFG_CODE, ")
            .appendLine("       D_DATE, ")
            .appendLine("       C_DESC, ")
            .appendLine("       C_DV_STATE, ")
            .appendLine("       C_DV_PLAT, ")
            .appendLine("       C_OPEN_ACC_NAME, ")
            .appendLine("       C_OPEN_ACC_NO, ")
            .appendLine("       C_OPEN_ADDR, ")
            .appendLine("       N_INTEREST, ")
            .appendLine("       N_SETT_MONEY_FACT, ")
            .appendLine("       C_BUSI_TYPE, ")
            .appendLine("       N_CHECK_STATE, ")
            .appendLine("       C_CHECK_BY, ")
            .appendLine("       C_CHECK_TIME, ")
            .appendLine("       C_UPDATE_BY, ")
            .appendLine("       C_UPDATE_TIME ")
            .appendLine("  from T_D_AC_TRADE_IVT A ")
            .appendLine(" where C_MKT_CODE = 'XCFE' AND C_TD_TYPE='ZQJY' and C_SETT_ORG IN ('SQS','ZZD') and C_DT_CODE in ('ZQJY_BUY','ZQJY_SELL','ZQJY_FX') )ivt ")
            .end_SQL().build(UpdateType.REQUEST, "000001", "DVP指令管理视图", "author2@vendor.example", "2016-12-22");
    }

	/**
	 * 固收T+0业务视图
	 *
	 * @throws Exception 异常信息
	 */
	private void buildV_D_AC_TRADE_T0_HT() throws Exception {
		// Defines V_D_AC_TRADE_T0 over rows of T_D_AC_TRADE_T0 whose n_check_state equals the text
		// '1'. c_sec_name comes from the trade row, falling back to T_P_SV_SEC_BASE matched on
		// c_sec_code. c_continued turns '1' and '0' into display text, and any other value, null
		// included, gives null because the CASE has no ELSE. C_SH_ACC_CODE and C_TD_NO are fixed
		// single spaces cast to varchar2(10), so they carry no trade data in this variant.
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
	 * Merges five sources into one instruction-making list. t1 reads view V_D_AC_TRADE_T0, t2
	 * reads V_D_TRADE_SALE, t3 reads V_D_AC_TRADE_IVT_HT, t4 reads T_D_AC_TRANSFER and t5 reads
	 * T_D_OD_HKSY. c_NODE is the row id followed by a source tag, so id 1001 from t3 becomes
	 * 1001dvp. c_NODE_P holds the tag alone, and xh numbers the sources 1 to 5. Because the SQL
	 * names three views, those views must already exist, with the columns selected here, when this
	 * statement runs.
	 */
	private void buildV_D_AC_ZHZLGEN() throws Exception {
		// UNION, not UNION ALL, removes rows equal in every column, so all five branches must list
		// the same columns in the same order. It also merges the identical rows a t1 trade gets
		// when several instructions match it. t1 is ZL_YZZ when T_C_CM_MGR has a GSYW instruction
		// of pay type JJJY_GSZQBUY_SH or JJJY_GSZQBUY_SZ whose C_IDEN_LINK contains the trade id
		// as a substring. Its pay type comes from the market: XSHG gives the SH code, XSHE the SZ
		// code, and other markets null.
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
	 * Lists business flows of nine kinds for instruction checking, one UNION ALL branch per
	 * source. Each branch is tagged with a tradeType constant such as DVP_ZLCHECK or GS_ZLCHECK
	 * and reduced to the same eight columns: check state as text, id, port, a date, type, display
	 * name, amount and N_FEE_MONEY. The date comes from D_SETT_FACT, D_TRADE, D_SETT_DUE or D_SETT
	 * depending on the source, but it is always exposed as D_TRADE, the first branch's alias.
	 */
	private void buildV_D_AC_ZLCHECK() throws Exception {
		// N_FEE_MONEY is 0 except in two branches. TA sales take the sum of T_D_AC_SELL_TA_FEE
		// amounts for seven listed fee codes per C_IDEN_RELA, which is null when a sale has none.
		// The T0 branch fills it with the continuation flag: decode gives 1 for 续做, 0 for 不续做 and
		// null for anything else. Deposits are limited to root rows (C_IDEN_SUB is [root]) of type
		// CKTZ with sub-types DQ, SQ or ZQ. Bond distribution is limited to ZQJY_FX rows with a
		// blank C_SETT_ORG.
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
	 * Exposes T_P_AB_PORT_ACC_RELA with C_IDEN renamed N_ID. C_TIMESTAMP is formatted from sysdate
	 * when the view is queried, so it reports when the view was read, not when a row changed, and
	 * it differs between two reads of the same row.
	 */
	private void buildVB_PORT_FUNDACC_RELA() throws Exception {
		builder.createOrReplaceView("VB_PORT_FUNDACC_RELA", "产品账户信息标准视图")
				.setModuleCode("view")
				.begin_SQL()
				.appendLine(" create or replace view VB_PORT_FUNDACC_RELA as  ")
				.appendLine(" select C_IDEN as N_ID,C_PORT_CODE,C_RELA_CODE, ")
				.appendLine(" C_ACCOUNT_TYPE,to_char(sysdate,'YYYYMMDD HH24:mi:ss') as C_TIMESTAMP ")
                .appendLine(" from T_P_AB_PORT_ACC_RELA  ")
				.end_SQL()
				.build(UpdateType.REQUEST, "50424", "产品账户信息标准视图", "author.d@corp.example", "2018-01-03");
	}

	/**
	 * Plain projection of six columns of T_S_HK_TYPE with no filter or renaming. A column added to
	 * the table is not visible through this view until this list is extended.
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

	/**
	 * Projects account columns of T_P_BI_FUND_ACC. It keeps only accounts that T_CP_FUNDTYPE_RELA
	 * tags with account type CPZH_TGH and whose c_port_code is not blank; trim makes an all-space
	 * code count as missing. EXISTS tests the tag without joining, so an account with several
	 * CPZH_TGH relation rows still appears once.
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
	 * Renames instruction columns of T_C_CM_MGR for outside readers: C_IDEN becomes N_ID,
	 * flowstate becomes C_FLOW_STATE and C_THIRDSYS_ID becomes C_SJ_ID. C_DV_SEND_STATE reads
	 * UNSEND when the stored value is null or all spaces. C_TIMESTAMP is the query time from
	 * sysdate, not a property of the row.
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
	 * Lists every fund account with C_OPEN_ADDR renamed C_OPEN_ACC_ADDR and C_HAVEUSED defaulted
	 * to 0 when null or blank. C_ORG_PARENT is the parent org code from T_P_BI_ORG, and the left
	 * join keeps accounts whose org is missing, leaving that column null. Unlike V_C_CP_FUND_ACC,
	 * there is no account-type or port filter.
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
	 * Presents balances from two tables under one column set. It takes every row of
	 * t_c_cp_accbalance, plus t_c_cp_accwater rows, which are tagged as balance when c_data_type
	 * is YQZL_DATA_BALANCE and as detail otherwise. Water rows have no address, so C_ACC_OPENADDR
	 * is blank for them. C_DESC takes the water's C_NOTE, where the balance table gives a single
	 * space.
	 */
	private void buildVH_ACCBAL() throws Exception{
		// UNION compares whole inner rows, C_TYPE included, so only exact duplicates merge. The
		// outer select then drops C_TYPE, leaving no column that tells a balance from a detail
		// row. A water row whose c_data_type is null fails both the = and the != test, so it
		// appears in neither water branch. C_TIMESTAMP is the query time from sysdate.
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
	
	/**
	 * Chooses the T_D_AC_TRADE_T0-backed definition of V_D_AC_TRADE_T0, used whenever the override
	 * does not name T_D_AC_TRADE_IVT. C_UNIQUE_CODE concatenates port, security, sub-type, dt
	 * code, settle date as YYYY-MM-DD, serial number and amount, with a null amount written as 0.
	 * For example, port P1, security 600001, sub-type S, code B, serial 7 and no amount give
	 * P1600001SB, the date text, then 70. c_serial_no and C_TD_NO both carry the serial number.
	 */
	private void buildV_D_AC_TRADE_T0_V215() throws Exception {
		
		
		// Only rows with n_check_state 1 are read. Names come from the most recently updated
		// T_P_SV_SEC_BASE row per market security code and market, chosen by row_number over
		// c_update_time descending. That row is matched on c_sec_mkt_code = c_sec_code plus
		// market. The final WHERE on base.c_mkt_code drops trades with no such match, so the view
		// holds only XSHE and XSHG trades. c_continued maps '1' and '0' to display text and
		// anything else to blank.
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

	/**
	 * Describes the unified-payment database views, such as the fund trace query view
	 * (V_FUND_TRACE), which is assembled from a multi-line SQL definition and registered
	 * with its metadata.
	 */
	private void buildV_FUND_TRACE() throws Exception {
        // Six branches feed one DISTINCT outer select that names each pay type from T_S_HK_TYPE
        // and drops blank ones. The first compares sent instruction totals with same-day bank
        // water for the account pair, swapping payer and payee when the total is negative and
        // reading debits for the two ZJHH_DVP pay types. Ordered 5000 against water 5000 gives
        // 已支付（系统出）; against water 0 it gives 已发送（待划款确认）. Two branches add IPO and fee trade
        // amounts, two list trades lacking instruction and water as 未支付, and the last lists
        // unmatched water as 已支付（代缴）.
        builder.createOrReplaceView("V_FUND_TRACE", "资金跟踪查询视图")
        .begin_SQL()
        .appendLine("create or replace view v_fund_trace as ")
        .appendLine(" --指令银行流水核对")
        .appendLine(" select distinct c_pay_type, ")
        .appendLine(" hk.c_hk_name,n_ord_money,c_port_code,d_ord,n_td_money,status from (  ")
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

	/**
	 * Lists DJPX_FHPX rows of T_D_AC_TRADE_EN with a made or not-made state. TT holds
	 * INVESTINTEREST instructions outside flowstate '909', with c_iden_link converted to text. A
	 * trade counts as made when its id occurs as a whole semicolon-separated item of that link.
	 * Both sides are wrapped in ';' before instr, so the link 31;32 marks trades 31 and 32 but not
	 * 3.
	 */
	private void buildV_D_AC_TRADE_EN() throws Exception {

        // The WHERE on p.c_dv_port_code filters the left-joined port, so trades whose port has no
        // T_P_ab_port row are excluded along with non-UNIT_LAYER ports. The security left join
        // keeps trades missing from T_P_SV_SEC_BASE, leaving C_SEC_VAR_CODE null for them.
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
     * Lists TAXS_SG subscription rows of T_D_AC_SELL_TA whose C_DATA_IDF is H. A row is marked
     * made when t_c_cm_clear_mgr holds an AUTO_MADE QSZLLX_HK instruction linked to table
     * T_D_AC_SELL_TA, for the same port, with D_ORD equal to the sale date.
     */
    private void buildV_D_AC_SELL_TA() throws Exception {

        // The match uses port and date only, not the sale's id. One qualifying instruction
        // therefore marks every subscription of that port on that day as made, whatever the
        // amounts.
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
     * Derives four routing codes per instruction in t_c_cm_mgr: the payment system number and the
     * bank code for the account named by c_open_acc_*, and the same two for the account named by
     * c_open_acc_*_i. Each is looked up among checked t_c_cp_fund_acc rows by account name,
     * address and number. The names are trimmed and passed through to_single_byte, so full-width
     * and half-width characters compare equal. When the account's own code is null or blank, the
     * code of its organisation in t_p_bi_org is used instead.
     */
    private void buildV_ASSIGNMENT_PAY_BANK_CODE() throws Exception {
        // Every scalar subquery carries rownum = 1 because a scalar subquery returning two rows
        // raises an error, which would happen when several fund accounts match one instruction.
        // With no ORDER BY, which matching account supplies the value is not defined. In the
        // fallback, the account must also have a non-null c_org_code; otherwise the org lookup
        // finds nothing and the column is null.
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
     * Defines V_D_AC_TRADE_T0 from T_D_AC_TRADE_IVT instead of the T0 table. It reads checked rows
     * (n_check_state 1) in XSHE or XSHG with codes ZQJY_BUY, ZQJY_SELL, HGJY_NHG or HGJY_ZHG.
     * N_SETT_MONEY_DUE is exposed as n_sett_money_fact, and C_TD_NO fills both c_serial_no and
     * C_TD_NO. c_continued, c_sj_id, C_SETT_NO and c_tradetime are constant blanks. This variant
     * has no n_td_amount, d_sett_first or d_sett_due, which the V215 variant exposes, so readers
     * of the view must not depend on those.
     */
    private void buildV_D_AC_TRADE_TO_HF() throws Exception {
        // C_UNIQUE_CODE follows the V215 pattern but puts an empty piece where V215 places the
        // serial number. Two trades alike in port, security, sub-type, dt code, settle date and
        // amount therefore share one code, for example P1600001SB, the date text and then 1000.
        // Names come from T_P_SV_SEC_BASE matched on c_sec_code alone, and a trade stays in the
        // view when no name is found.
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

  /*
   * Private helpers that define individual database views (their SQL text and
   * build metadata) for the unified payment structure descriptor.
   */
  private void buildV_D_AC_TRADE_TO_NF() throws Exception {
    // Builds C_IDEN by concatenating port, settle date, dt code, security, serial and sub-type.
    // The table's own id moves to c_serial_no, and C_TD_NO carries the serial. Unlike V215, it
    // reads every row regardless of n_check_state and does not restrict markets. The ORDER BY
    // inside the definition gives no ordering promise to queries that sort, join or group over the
    // view.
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
   * Pairs each portfolio in t_p_ab_port with its bank water from T_C_CP_ACCWATER, excluding
   * balance rows while keeping water whose c_data_type is null. payment is N_DEBIT when c_dc_type
   * is '0', N_CREDIT when it is '1', and 0 otherwise. The trailing test on trim(water.c_port_code)
   * discards portfolios without water, so only ports with at least one water row appear.
   */
  private void buildYSS_UNIFYPAY_GROUPWATER_INFO() throws Exception {
    // Each water row is then matched to t_p_bi_fund_acc by its own account number and name, and it
    // repeats once per account sharing both. c_account_type passes the names of every T_S_DAC_TYPE
    // linked to that account through T_CP_FUNDTYPE_RELA, gathered with COLLECT, to
    // PKG_FUN_CONCAT_ARRAY.F_CONCAT_ARRAY with the separator '|'. COLLECT has no ordering here, so
    // the order of the names is not fixed.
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
   * Mirrors the inner select of the YW V_D_TRADE_SALE definition over T_D_AC_TRADE_SALE_REVOKE,
   * adding C_REVOKE_BY, C_REVOKE_DESC and C_REVOKE_TIME. It keeps YW's CWSS_SGSQ and CWSS_RGSQ
   * filter and its ZL_WZZ default state. Unlike YW, it has no DISTINCT and no C_DATA_IDF or
   * C_TD_CHAN_TYPE column. Rows that the left joins repeat are therefore not merged.
   */
  private void buildV_D_TRADE_SALE_REVOKE() throws Exception {
    // The org join compares c_td_chan_code with org.c_org_name, a name rather than a code, and
    // falls back to the trimmed channel text. A channel SEAT6 without an org match yields ZX. A
    // channel ABC matching an org named ABC yields that org's c_org_code.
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
