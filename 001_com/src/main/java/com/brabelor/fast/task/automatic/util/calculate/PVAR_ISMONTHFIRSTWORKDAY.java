/*
 * Returns "1" when dDate is the first date of its month that is not in hDayList. It finds that
 * date by walking forward from day 1 past holidays.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISMONTHFIRSTWORKDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        Date dDate = varParam.dDate;
        // A copy is taken because setDate mutates the Date, and varParam.dDate must stay
        // unchanged.
        Date tmpD = new Date(dDate.getTime());
        if (!(hDayList.contains(tmpD))) {
            tmpD.setDate(1);
            while (hDayList.contains(tmpD)) {
                tmpD = YssFun.addDay(tmpD, 1);
            }
            // Only day-of-month numbers are compared. For example, if days 1 to 3 are holidays,
            // the walk stops on day 4, and a dDate on day 4 yields "1".
            if (dDate.getDate() == tmpD.getDate()) // 为每月第一个工作日
            {
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isMonthFirstWorkDay", Arrays.asList(caculate(varParam)));
    }
}
