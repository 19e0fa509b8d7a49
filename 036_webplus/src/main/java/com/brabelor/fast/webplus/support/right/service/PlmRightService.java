/*
 * Service side of the rights check-and-merge call. @LinkControllerMethod ties checkAndMergeFun to
 * the controller method of the same name, which takes one CheckAndMergeFunVo. The argument names
 * given in @LinkControllerMethodArgu, funList and relaList, match that VO's two properties.
 */
package com.brabelor.fast.webplus.support.right.service;

import com.brabelor.fast.webplus.support.right.model.FunOperRela;
import com.brabelor.fast.webplus.support.right.vo.CheckAndMergeFunVo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface PlmRightService {


    /**
     * @param funList 功能
     * @param relaList 功能和操作关系
     */
    @LinkControllerMethod(value = "checkAndMergeFun", arguTypes = {CheckAndMergeFunVo.class})
    void checkAndMergeFun(@LinkControllerMethodArgu("funList") List<SysFun> funList,
                          @LinkControllerMethodArgu("relaList") List<FunOperRela> relaList);
}
