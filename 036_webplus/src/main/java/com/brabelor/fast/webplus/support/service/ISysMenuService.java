/*
 * Menu tree service opened to the REST layer by @RestfulSupported with two entry points.
 * getSysMenuTree returns ApplFunc nodes for a Parameter, and getSysMenuTreeNew returns MenuInfo
 * nodes for a plan code plus a Parameter.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.modle.ApplFunc;
import com.brabelor.fast.webplus.support.modle.MenuInfo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.vo.QueryMenuTreeVo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ISysMenuService {

    List<ApplFunc> getSysMenuTree(Parameter parameter);

    /**
     * Linked to the controller method getSysMenuTreeNew. Its QueryMenuTreeVo body supplies
     * planCode and parameter by the names below.
     */
    @LinkControllerMethod(value = "getSysMenuTreeNew",arguTypes = {QueryMenuTreeVo.class})
    List<MenuInfo> getSysMenuTreeNew(@LinkControllerMethodArgu("planCode") String planCode, @LinkControllerMethodArgu("parameter") Parameter parameter);
}
