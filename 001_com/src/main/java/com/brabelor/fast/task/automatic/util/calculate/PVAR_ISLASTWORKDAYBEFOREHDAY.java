/*
 * Returns "1" when dDate is not in hDayList but the next calendar day is, which marks the last
 * working day before a holiday run.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISLASTWORKDAYBEFOREHDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        List<Date> otDayList = varParam.otDayList;
        Date dDate = varParam.dDate;
        if (!(hDayList.contains(dDate))) {
            // For example, a Friday not in hDayList followed by a Saturday that is in it yields
            // "1".
            Date tmpDate = YssFun.addDay(dDate, 1);
            if (hDayList.contains(tmpDate)) {
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isLastWorkDayBeforeHday", Arrays.asList(caculate(varParam)));
    }
}
