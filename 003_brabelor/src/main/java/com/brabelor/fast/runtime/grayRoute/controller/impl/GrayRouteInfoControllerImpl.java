/*
 * REST controller whose saveGrayInfo forwards the GrayRouteParam unchanged to the
 * IGrayRouteInfoService that AbstractBaseController supplies through getService.
 */
package com.brabelor.fast.runtime.grayRoute.controller.impl;

import com.brabelor.fast.runtime.support.grayRoute.IGrayRouteInfoService;
import com.brabelor.fast.runtime.support.grayRoute.controller.IGrayRouteInfoController;
import com.brabelor.framework.api.distributed.GrayRouteParam;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * @Description 灰度路由信息实现类
 */
public class GrayRouteInfoControllerImpl extends AbstractBaseController<IGrayRouteInfoService> implements IGrayRouteInfoController {
    /**
     * No validation is done here; errors come from the service.
     */
    @Override
    public void saveGrayInfo(GrayRouteParam routeParam) {
        this.getService().saveGrayInfo(routeParam);
    }
}
