package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.task.automatic.util.calculate.VarParam;

import java.util.List;
import java.util.Map;

/**
 * 计算
 */
public interface IProcessVarCaculate {


    /**
     * yyyy-MM-dd
     */
    String dateFormat = "yyyy-MM-dd";



    /**
     * 处理计算
     * @return
     */
    String caculate (VarParam varParam);



    /**
     * 自定义多参处理
     * @param params
     */
    void caculate (VarParam varParam, Map<String, List<String>> params);
}
