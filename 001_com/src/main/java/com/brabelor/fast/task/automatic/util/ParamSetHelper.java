/*
 * Maps variable codes to calculator objects and lets a caller fill a parameter map through them.
 * When the class loads, a static initializer fills one shared ConcurrentHashMap with a single
 * calculator instance per code. setParam looks up the code and, if a calculator is found, passes
 * it the VarParam and the caller's map so it fills that map itself. A code with no calculator gets
 * a one-element placeholder list holding "-1". The map is public and mutable, so entries put into
 * it from elsewhere are found the same way.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.task.automatic.util.calculate.CUSTOM_PRODUCTCLEARDATE;
import com.brabelor.fast.task.automatic.util.calculate.CUSTOM_PRODUCTCLOCEACCDATE;
import com.brabelor.fast.task.automatic.util.calculate.CUSTOM_PRODUCTCLOSEDATE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRD_CODE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRD_TRUSTEE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRD_TRUSTEE_MASTER;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRD_TRUSTEE_SUB;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_ETF_MASTER_MARKET;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_ETF_TYPE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_LINK_ETF_MASTER_MARKET;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_LINK_ETF_TYPE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_SECURITIES_SETTLEMENT_MODE;
import com.brabelor.fast.task.automatic.util.calculate.CUS_PRODUCT_T_N_VALUATION;
import com.brabelor.fast.task.automatic.util.calculate.CUS_SECURITIES_SETTLEMENT_MODE;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISBEFHDAYCONTAINMONLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISBEFHDAYCONTAINYEARLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISBEFHDAYHASOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISBEFHDAYMONLASTDAYBEFORFIRSTOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISBEFHDAYOTDAYS;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISFIRSTWORKDAYAFTERHDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISHDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISLASTWORKDAYBEFOREHDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISMONTHFIRSTWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISMONTHLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISMONTHLASTWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISMONTHNTHWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNEXTHDAYCONTAINMONLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNEXTHDAYCONTAINYEARLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNEXTHDAYHASOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNEXTHDAYMONLASTDAYBEFORFIRSTOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNTHMONTH;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNTHSEASON;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISNTHWORKDAYINSEASON;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISSECONDWORKDAYAFTERHDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISYEARLASTDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_ISYEARNTHWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_PD_ACC_CLASS;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_PD_ACC_TYPE;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_PD_ASSET_TREESTRUC;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_PD_PORT_LEVEL;
import com.brabelor.fast.task.automatic.util.calculate.PVAR_PRETWOWORKDAYNEXTDAYISHDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_FIRSTDAYOFMONTH;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_LASTDAYOFMONTH;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_LASTDAYOFPREMONTH;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_NEXTDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_NEXTWORKDAYNEXTDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_NEXTWORKDAYPREDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_NEXTWROKDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_PREDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_PREHDAYFIRSTOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_PREHDAYLASTOTDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_PREWORKDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_DATE_TODAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_FRIDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_MONDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_THURSDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_TUESDAY;
import com.brabelor.fast.task.automatic.util.calculate.TASK_EXEC_WEDNESDAY;
import com.brabelor.fast.task.automatic.util.calculate.VarParam;
import com.brabelor.fast.task.automatic.util.calculate.custom_productCreateDate;
import com.brabelor.fast.task.support.automatic.ParamConstants;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 参数处理工具
 * 使用类处理，整合在一起
 */
public class ParamSetHelper {

    /**
     * A registry keyed by exact variable code; lookups are case- and spelling-sensitive.
     * ConcurrentHashMap rejects null keys and values, and a second put with the same key replaces
     * the earlier calculator. Each value is one instance reused by every setParam call for that
     * code, so calls from several threads reach the same object.
     */
    public static ConcurrentHashMap<String, IProcessVarCaculate> CACULATE_MAP = new ConcurrentHashMap<>();

    static {
        // Registration order does not affect lookup. It only matters when two lines share a key,
        // because the later put wins.
        CACULATE_MAP.put("custom_productCode", new CUS_PRD_CODE());
        CACULATE_MAP.put("custom_prdTrusteeMaster", new CUS_PRD_TRUSTEE_MASTER());
        CACULATE_MAP.put("custom_prdTrusteeSub", new CUS_PRD_TRUSTEE_SUB());
        CACULATE_MAP.put("custom_prdTrustee", new CUS_PRD_TRUSTEE());
        CACULATE_MAP.put("custom_securities_settlement_mode", new CUS_SECURITIES_SETTLEMENT_MODE());
        CACULATE_MAP.put("custom_product_securities_settlement_mode", new CUS_PRODUCT_SECURITIES_SETTLEMENT_MODE());
        CACULATE_MAP.put("custom_product_T_N_Valuation", new CUS_PRODUCT_T_N_VALUATION());
        CACULATE_MAP.put("custom_product_etfMasterMarket", new CUS_PRODUCT_ETF_MASTER_MARKET());
        CACULATE_MAP.put("custom_product_etfType", new CUS_PRODUCT_ETF_TYPE());
        CACULATE_MAP.put("custom_product_linkEtfMasterMarket", new CUS_PRODUCT_LINK_ETF_MASTER_MARKET());
        CACULATE_MAP.put("custom_product_linkEtfType", new CUS_PRODUCT_LINK_ETF_TYPE());

        // These four keys are whatever toString returns for each ParamConstants constant. If that
        // text equals a literal key elsewhere in this initializer, the later put replaces the
        // earlier entry.
        CACULATE_MAP.put(ParamConstants.custom_productCloseDate.toString(), new CUSTOM_PRODUCTCLOSEDATE());
        CACULATE_MAP.put(ParamConstants.custom_productClearDate.toString(), new CUSTOM_PRODUCTCLEARDATE());
        CACULATE_MAP.put(ParamConstants.custom_productCloceAccDate.toString(), new CUSTOM_PRODUCTCLOCEACCDATE());
        CACULATE_MAP.put(ParamConstants.custom_productCreateDate.toString(), new custom_productCreateDate());

        // Matching is exact. This key has a lower-case d in Hday, while the next one uses HDay, so
        // a caller sending isBefHDayContainMonLastDay would miss this entry and get the
        // placeholder.
        CACULATE_MAP.put("isBefHdayContainMonLastDay", new PVAR_ISBEFHDAYCONTAINMONLASTDAY());
        CACULATE_MAP.put( "isBefHDayHasOtDay", new PVAR_ISBEFHDAYHASOTDAY() );
        CACULATE_MAP.put("isBefHDayOtDays", new PVAR_ISBEFHDAYOTDAYS());
        CACULATE_MAP.put("isBefHdayMonLastDayBeforFirstOtDay", new PVAR_ISBEFHDAYMONLASTDAYBEFORFIRSTOTDAY());
        CACULATE_MAP.put("isFirstWorkDayAfterHday", new PVAR_ISFIRSTWORKDAYAFTERHDAY());
        CACULATE_MAP.put("isSecondWorkDayAfterHday", new PVAR_ISSECONDWORKDAYAFTERHDAY());
        CACULATE_MAP.put("isHday", new PVAR_ISHDAY());
        CACULATE_MAP.put("isLastWorkDayBeforeHday", new PVAR_ISLASTWORKDAYBEFOREHDAY());
        CACULATE_MAP.put("isMonthFirstWorkDay", new PVAR_ISMONTHFIRSTWORKDAY());
        CACULATE_MAP.put("isMonthNthWorkDay", new PVAR_ISMONTHNTHWORKDAY());
        CACULATE_MAP.put("isMonthLastDay", new PVAR_ISMONTHLASTDAY());
        CACULATE_MAP.put("isNextHdayContainMonLastDay", new PVAR_ISNEXTHDAYCONTAINMONLASTDAY());
        // This key ends in a lower-case "day", unlike isBefHDayHasOtDay above. Each key must be
        // sent exactly as written here.
        CACULATE_MAP.put("isNextHdayHasOtday", new PVAR_ISNEXTHDAYHASOTDAY());
        CACULATE_MAP.put("isNextHdayMonLastDayBeforFirstOtDay", new PVAR_ISNEXTHDAYMONLASTDAYBEFORFIRSTOTDAY());
        CACULATE_MAP.put("isWorkDay", new PVAR_ISWORKDAY());
        CACULATE_MAP.put("isMonthLastWorkDay", new PVAR_ISMONTHLASTWORKDAY());
        CACULATE_MAP.put("preTwoWorkDayNextDayIsHDay", new PVAR_PRETWOWORKDAYNEXTDAYISHDAY());
        CACULATE_MAP.put("isYearLastDay", new PVAR_ISYEARLASTDAY());
        CACULATE_MAP.put("isBefHdayContainYearLastDay", new PVAR_ISBEFHDAYCONTAINYEARLASTDAY());
        CACULATE_MAP.put("isNextHdayContainYearLastDay", new PVAR_ISNEXTHDAYCONTAINYEARLASTDAY());
        CACULATE_MAP.put("isYearNthWorkDay", new PVAR_ISYEARNTHWORKDAY());
        CACULATE_MAP.put("isNthMonth", new PVAR_ISNTHMONTH());
        CACULATE_MAP.put("isNthSeason", new PVAR_ISNTHSEASON());
        CACULATE_MAP.put("isNthWorkDayInSeason", new PVAR_ISNTHWORKDAYINSEASON());
        // These four keys start with custom_ but map to PVAR_ classes. setParam matches the key
        // text, not the class name.
        CACULATE_MAP.put("custom_pdAccClass", new PVAR_PD_ACC_CLASS());
        CACULATE_MAP.put("custom_pdAccType", new PVAR_PD_ACC_TYPE());
        CACULATE_MAP.put("custom_portLevel", new PVAR_PD_PORT_LEVEL());
        CACULATE_MAP.put("custom_assetTree", new PVAR_PD_ASSET_TREESTRUC());
        CACULATE_MAP.put("firstDayOfMonth", new TASK_EXEC_DATE_FIRSTDAYOFMONTH());
        CACULATE_MAP.put("lastDayOfMonth", new TASK_EXEC_DATE_LASTDAYOFMONTH());
        CACULATE_MAP.put("lastDayOfPreMonth", new TASK_EXEC_DATE_LASTDAYOFPREMONTH());
        CACULATE_MAP.put("nextDay", new TASK_EXEC_DATE_NEXTDAY());
        CACULATE_MAP.put("nextWorkDayNextDay", new TASK_EXEC_DATE_NEXTWORKDAYNEXTDAY());
        CACULATE_MAP.put("nextWorkDayPreDay", new TASK_EXEC_DATE_NEXTWORKDAYPREDAY());
        // The key is stored as nextWrokDay, so a caller asking for nextWorkDay finds no entry and
        // receives the "-1" placeholder.
        CACULATE_MAP.put("nextWrokDay", new TASK_EXEC_DATE_NEXTWROKDAY());
        CACULATE_MAP.put("preDay", new TASK_EXEC_DATE_PREDAY());
        CACULATE_MAP.put("preHDayFirstOtDay", new TASK_EXEC_DATE_PREHDAYFIRSTOTDAY());
        CACULATE_MAP.put("preHDayLastOtDay", new TASK_EXEC_DATE_PREHDAYLASTOTDAY());
        CACULATE_MAP.put("preWorkDay", new TASK_EXEC_DATE_PREWORKDAY());
        CACULATE_MAP.put("today", new TASK_EXEC_DATE_TODAY());

        // Weekday keys run from Monday to Friday only. A code such as isSaturday has no entry and
        // receives the placeholder.
        CACULATE_MAP.put("isMonday", new TASK_EXEC_MONDAY());
        CACULATE_MAP.put("isTuesday", new TASK_EXEC_TUESDAY());
        CACULATE_MAP.put("isWednesday", new TASK_EXEC_WEDNESDAY());
        CACULATE_MAP.put("isThursday", new TASK_EXEC_THURSDAY());
        CACULATE_MAP.put("isFriday", new TASK_EXEC_FRIDAY());
    }

    /**
     * 参数设置获取
     * @param c_VAR_CODE 参数代码
     * @param params 设置的参数
     * @param varParam 右侧辅助参数，处理存在需要特定值得情况
     */
    public static void setParam(String c_VAR_CODE, Map<String, List<String>> params, VarParam varParam){

        // ConcurrentHashMap.get throws NullPointerException for a null key, so c_VAR_CODE must not
        // be null.
        IProcessVarCaculate caculate =  CACULATE_MAP.get(c_VAR_CODE);
        //如果设置了对应的计算处理
        if (caculate != null){
            // The calculator gets the caller's map and writes into it. setParam returns nothing,
            // so results reach the caller only through params; the one-argument caculate that
            // returns a String is not called here.
            caculate.caculate(varParam, params);
        }else {
            //临时返回值，不调用方法计算的时候，不进行取值
            params.put(c_VAR_CODE, Arrays.asList(new String[]{"-1"}));
        }
    }
}
