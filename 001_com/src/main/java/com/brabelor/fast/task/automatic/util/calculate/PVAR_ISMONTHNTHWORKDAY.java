/*
 * Returns dDate's position among its month's working days, counting from day 1 and skipping dates
 * in hDayList. It returns "0" when dDate itself is a holiday.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISMONTHNTHWORKDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        Date dDate = varParam.dDate;
        // A copy is taken so that setDate and the forward walk never alter varParam.dDate.
        Date tmpD = new Date(dDate.getTime());
        int i = 0;
        if (!(hDayList.contains(tmpD))) {
            tmpD.setDate(1);
            while (true) {
                if (hDayList.contains(tmpD)) {
                    tmpD = YssFun.addDay(tmpD, 1);
                } else {
                    // i counts only non-holiday days visited. For example, with day 1 a holiday
                    // and dDate on day 3, days 2 and 3 are counted and "2" is returned.
                    i++;
                    if (dDate.getDate() == tmpD.getDate()) {
                        return i + "";
                    } else {
                        // When 32 working days have been counted without reaching dDate's day
                        // number, the loop ends with "0".
                        if (32 == i) {// 防止死循环
                            return "0";
                        }
                        tmpD = YssFun.addDay(tmpD, 1);
                    }
                }
            }
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isMonthNthWorkDay", Arrays.asList(caculate(varParam)));
    }
}
