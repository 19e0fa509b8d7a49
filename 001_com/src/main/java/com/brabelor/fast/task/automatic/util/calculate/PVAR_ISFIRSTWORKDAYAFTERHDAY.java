/*
 * Returns "1" when dDate is not in hDayList but the calendar day before it is, which marks the
 * first working day after a holiday run.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISFIRSTWORKDAYAFTERHDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        List<Date> otDayList = varParam.otDayList;
        Date dDate = varParam.dDate;
        // The previous day comes from YssFun.addDay with -1; hDayList must be non-null, because
        // contains is called on it directly.
        Date tmpDate = YssFun.addDay(dDate, -1);

        if (!(hDayList.contains(dDate))) {
            if (hDayList.contains(tmpDate)) {
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isFirstWorkDayAfterHday", Arrays.asList(caculate(varParam)));
    }
}
