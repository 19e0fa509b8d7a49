/*
 * Returns "1" if dDate is in hDayList and "0" otherwise, published as isHday.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PVAR_ISHDAY implements IProcessVarCaculate {

    @Override
    public String caculate(VarParam varParam) {
        List<Date> hDayList = varParam.hDayList;
        List<Date> otDayList = varParam.otDayList;
        Date dDate = varParam.dDate;
        // Matching uses Date equality, so dDate and the list entries must carry the same time of
        // day; a null hDayList throws.
        if (hDayList.contains(dDate)) {
            return "1";
        }
        return "0";
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("isHday", Arrays.asList(caculate(varParam)));
    }
}
