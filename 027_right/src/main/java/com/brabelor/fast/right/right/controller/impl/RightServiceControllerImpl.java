/*
 * Accepts a list of SysFun records and returns the String result of the right service's register
 * unchanged. All other behaviour comes from the generic base typed on SysFun and IRightService.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IRightServiceController;
import com.brabelor.fast.right.support.right.service.IRightService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * @desc 权限服务相关restful服务实现
 */
public class RightServiceControllerImpl extends AbstractBaseServiceBusController<SysFun,IRightService> implements IRightServiceController {

    @Override
    public String register(List<SysFun> sysFuns) {
        return getService().register(sysFuns);
    }
}
