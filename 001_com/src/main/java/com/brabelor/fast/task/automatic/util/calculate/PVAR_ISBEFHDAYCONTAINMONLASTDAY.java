/*
 * Sets isBefHdayContainMonLastDay to "1" when VarParam reports a previous month-end date
 * (getPreMonLast is non-null), and to "0" otherwise.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISBEFHDAYCONTAINMONLASTDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;// is holiday
        Date dDate = varParam.dDate;
        Date preMonLast = varParam.getPreMonLast();
        // Only whether that date exists matters; its value is never compared.
        if(preMonLast != null)
            return "1";
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isBefHdayContainMonLastDay", Arrays.asList(caculate(varParam)));
    }
}
