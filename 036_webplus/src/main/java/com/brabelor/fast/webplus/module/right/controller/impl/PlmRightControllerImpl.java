/*
 * Handles the check-and-merge request by passing the function list and the relation list of its VO
 * to the PlmRightService supplied by AbstractBaseController.
 */
package com.brabelor.fast.webplus.module.right.controller.impl;

import com.brabelor.fast.webplus.support.right.controller.PlmRightController;
import com.brabelor.fast.webplus.support.right.service.PlmRightService;
import com.brabelor.fast.webplus.support.right.vo.CheckAndMergeFunVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class PlmRightControllerImpl extends AbstractBaseController<PlmRightService> implements PlmRightController {

    @Override
    public void checkAndMergeFun(CheckAndMergeFunVo checkAndMergeFunVo) {
        getService().checkAndMergeFun(checkAndMergeFunVo.getFunList(), checkAndMergeFunVo.getRelaList());
    }
}
