/*
 * Makes StartUpOtherProcessTask always use source-key filtering, and shows the run-period
 * parameters in its configuration only when runDuringTime is switched on.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;

import java.util.HashMap;

/**
 * 按来源Key过滤方式启动其它流程的任务
 */
public class SourceKeyStartUpOtherProcTask extends StartUpOtherProcessTask {

    private static final long serialVersionUID = 1L;

    /**
     * 始终标记为来源Key过滤方式
     * @param portFilterType
     */
    @Override
    public void getIsSourceKeyPortFilterType(String portFilterType){
        // The port filter type passed in is ignored; every call sets the inherited flag to true.
        isSourceKeyFilterType = true;
    }

    @Override
    public ParamProperty queryParamProperties(CustomParam param,
                                              HashMap<String, String> depandVaules) {

        // Parameters other than the three run-period codes get a ParamProperty with nothing set.
        // Example: runDuringTime "1" makes beginTime_DuringTime enable and visible type "1", while
        // "0" or a missing key gives "0" for both.
        ParamProperty result = new ParamProperty();
        String paramCode = param.getCode();
        // 运行时段相关参数仅在启用runDuringTime时可用、可见
        if("beginTime_DuringTime".equalsIgnoreCase(paramCode)
                || "endTime_DuringTime".equalsIgnoreCase(paramCode)
                ||"checkFrequence_DuringTime".equalsIgnoreCase(paramCode)){
            if ( depandVaules.containsKey("runDuringTime")&&"1".equals(depandVaules.get("runDuringTime"))) {
                result.setEnableType("1");
                result.setVisibaleType("1");
            }else{
                result.setEnableType("0");
                result.setVisibaleType("0");
            }
        }

        return result;
    }
}
