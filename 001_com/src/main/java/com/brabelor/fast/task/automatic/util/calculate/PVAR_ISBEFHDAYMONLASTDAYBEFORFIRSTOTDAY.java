/*
 * Flags "1" when both the previous month-end date and the previous first ot-day exist and the
 * month-end falls strictly before that ot-day.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISBEFHDAYMONLASTDAYBEFORFIRSTOTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        List<Date> otDayList = varParam.otDayList;// is other
        Date dDate = varParam.dDate;
        // The null checks come first because compareTo on a null date would throw; equal dates
        // give "0" since the test is strictly less-than.
        if(varParam.getPreMonLast() != null && (varParam.getPreFirstOtDay() != null) && (varParam.getPreMonLast().compareTo(varParam.getPreFirstOtDay()) < 0)){
            return "1";
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isBefHdayMonLastDayBeforFirstOtDay", Arrays.asList(caculate(varParam)));
    }
}
