/*
 * Flags "1" when both the next month-end date and the next first ot-day exist and the month-end
 * falls strictly before that ot-day.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISNEXTHDAYMONLASTDAYBEFORFIRSTOTDAY implements IProcessVarCaculate {
    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        Date dDate = varParam.dDate;
        // The null tests must precede compareTo, which would throw on null; equal dates give "0"
        // because the comparison is strictly less-than.
        if ( (varParam.getNextMonLast() != null)
                && (varParam.getNextFirstOtDay() != null)
                && (varParam.getNextMonLast().compareTo(varParam.getNextFirstOtDay()) < 0)
        ) {
            return "1";
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isNextHdayMonLastDayBeforFirstOtDay", Arrays.asList(caculate(varParam)));
    }
}
