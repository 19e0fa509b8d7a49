/*
 * Reads menu trees: a SysFun tree for all menus, a BasePojo tree filtered by plan code, and the
 * web function plans.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;

import java.util.List;

public interface IFunPlanService {
	
    List<SysFun> getAllSysMenuTree();

    List<BasePojo> getAllSysMenuTreeByPlanCode(String planCode);

    List<BasePojo> queryWebFunPlan();
}
