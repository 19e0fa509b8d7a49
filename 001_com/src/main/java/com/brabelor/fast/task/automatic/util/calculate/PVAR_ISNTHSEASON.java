/*
 * Maps dDate's month to its quarter number, "1" to "4", and publishes it as isNthSeason.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISNTHSEASON implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        Date dDate = varParam.dDate;
        Date tmpD = new Date(dDate.getTime());
        int month = tmpD.getMonth();
        String season;
        // getMonth is zero-based: months 0 to 2 give "1", 3 to 5 give "2", 6 to 8 give "3", and
        // the else branch takes 9 to 11. For example, getMonth 7 gives "3".
        if (month >= 0 && month <= 2) {
            season = "1";
        } else if (month >= 3 && month <= 5) {
            season = "2";
        } else if (month >= 6 && month <= 8) {
            season = "3";
        } else {
            season = "4";
        }
        return season;
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isNthSeason", Arrays.asList(caculate(varParam)));
    }
}
