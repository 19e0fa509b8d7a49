/*
 * Returns "1" when AutomaticHepler.isLastDayOfMonth reports dDate as the last calendar day of its
 * month, and "0" otherwise, under isMonthLastDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISMONTHLASTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        Date dDate = varParam.dDate;
        // Holidays play no part in this test, unlike the last-working-day variable.
        if (AutomaticHepler.isLastDayOfMonth(dDate)) {
            return "1";
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isMonthLastDay", Arrays.asList(caculate(varParam)));
    }
}
