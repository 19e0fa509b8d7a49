/*
 * Returns "1" when any date in VarParam's previous-day list also appears in otDayList, and "0"
 * otherwise, stored as isBefHDayHasOtDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISBEFHDAYHASOTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        List<Date> otDayList = varParam.otDayList;// is other
        Date dDate = varParam.dDate;
        // An absent or empty otDayList short-circuits to "0" before getPreDayList is fetched.
        if(otDayList == null || otDayList.isEmpty())
            return "0";
        List<Date> preDayList = varParam.getPreDayList();
        // The scan runs from the end of the list backwards and stops at the first match; matching
        // uses Date equality, so time components must line up.
        for (int i = preDayList.size() - 1; i >= 0; i--) {
            if (otDayList.contains(preDayList.get(i))){
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isBefHDayHasOtDay", Arrays.asList(caculate(varParam)));
    }
}
