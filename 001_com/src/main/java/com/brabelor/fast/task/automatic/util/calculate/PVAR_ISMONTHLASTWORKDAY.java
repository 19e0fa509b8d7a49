/*
 * Delegates to AutomaticHepler.isLastWorkDayOfMonth with dDate and the holiday list, and maps its
 * answer to "1" or "0" under isMonthLastWorkDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISMONTHLASTWORKDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        Date dDate = varParam.dDate;
        if (AutomaticHepler.isLastWorkDayOfMonth(dDate,hDayList)) {
            return "1";
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isMonthLastWorkDay", Arrays.asList(caculate(varParam)));
    }
}
