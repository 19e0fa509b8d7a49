/*
 * Returns "1" as soon as any date in VarParam's next-day list is found in otDayList, and "0"
 * otherwise, under isNextHdayHasOtday.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISNEXTHDAYHASOTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        List<Date> otDayList = varParam.otDayList;// is other
        Date dDate = varParam.dDate;
        // getNextDayList is called on every pass; otDayList must be non-null whenever that list
        // has entries, because contains is called on it directly.
        for (int i = 0;i<varParam.getNextDayList().size();i++) {
            if (otDayList.contains(varParam.getNextDayList().get(i))){
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isNextHdayHasOtday", Arrays.asList(caculate(varParam)));
    }
}
