/*
 * Counts how many dates in VarParam's previous-day list appear in otDayList and returns that count
 * as a string under isBefHDayOtDays.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISBEFHDAYOTDAYS implements IProcessVarCaculate {


    @Override
    public String caculate(VarParam varParam) {
        List<Date> otDayList = varParam.otDayList;// is other
        int otDays = 0;
        // An absent or empty otDayList gives "0", the same result an empty scan would produce.
        if(otDayList == null || otDayList.isEmpty())
            return "0";
        List<Date> preDayList = varParam.getPreDayList();
        // Every entry is tested. For example, three previous days of which two are in otDayList
        // give "2".
        for (int i = preDayList.size() - 1; i >= 0; i--) {
            if (otDayList.contains(preDayList.get(i))){
                otDays++;
            }
        }
        return String.valueOf(otDays);
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isBefHDayOtDays", Arrays.asList(caculate(varParam)));
    }
}
