/*
 * Returns dDate's month as a number from 1 to 12 under isNthMonth.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISNTHMONTH implements IProcessVarCaculate {


    @Override
    public String caculate(VarParam varParam) {
        Date dDate = varParam.dDate;
        Date tmpD = new Date(dDate.getTime());
        // Date.getMonth is zero-based, so January's 0 becomes "1" and December's 11 becomes "12".
        int month = tmpD.getMonth();
        return (month + 1) + "";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isNthMonth", Arrays.asList(caculate(varParam)));
    }
}
