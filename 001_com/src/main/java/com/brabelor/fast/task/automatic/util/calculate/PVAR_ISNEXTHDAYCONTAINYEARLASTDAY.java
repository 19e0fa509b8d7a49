/*
 * Sets isNextHdayContainYearLastDay to "1" when VarParam's getNextYearLast returns a date, and to
 * "0" when it returns null.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISNEXTHDAYCONTAINYEARLASTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        List<Date> otDayList = varParam.otDayList;// is other
        Date dDate = varParam.dDate;
        Date NextYearLast = varParam.getNextYearLast();
        // Only the presence of the next year-end date decides the flag; its value is never
        // compared.
        if (NextYearLast != null)
            return "1";
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isNextHdayContainYearLastDay", Arrays.asList(caculate(varParam)));
    }
}
