/*
 * Forwards two route-data lookups to the IAutoExpRouteDataService from getService() and returns
 * their results unchanged. The class keeps no state of its own.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoExpRouteDataServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutoExpRouteDataServiceControllerImpl extends AbstractBaseController<IAutoExpRouteDataService> implements IAutoExpRouteDataServiceController {

    /**
     * code is passed through without a null or blank check, so those cases are decided by the
     * service.
     */
    @Override
    public List<String> queryRelValueByCode(String code){
        return this.getService().queryRelValueByCode(code);
    }

    @Override
    public HashMap<String, String> queryCodeDataSource(){
        return this.getService().queryCodeDataSource();
    }
}
