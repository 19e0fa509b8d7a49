/*
 * Saves and looks up AutoXbCheck objects through IAutoXbCheckService, with the base class typed on
 * AutoXbCheck. Both calls forward their arguments and return the service's result untouched.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.fast.task.support.automatic.service.IAutoXbCheckService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoXbCheckServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class AutoXbCheckServiceControllerImpl extends AbstractBaseServiceBusController<AutoXbCheck,IAutoXbCheckService> implements IAutoXbCheckServiceController {

    @Override
    public String save(AutoXbCheck ojbAutoXbCheck){
        return this.getService().save(ojbAutoXbCheck);
    }

    /**
     * processInstId goes before taskInstId. Both are plain Strings, so swapped arguments would
     * still compile but would query with the ids reversed.
     */
    public AutoXbCheck queryAutoXbCheckByProcInstIdAndTaskInstId(String processInstId, String taskInstId){
        return this.getService().queryAutoXbCheckByProcInstIdAndTaskInstId(processInstId,taskInstId);
    }
}
