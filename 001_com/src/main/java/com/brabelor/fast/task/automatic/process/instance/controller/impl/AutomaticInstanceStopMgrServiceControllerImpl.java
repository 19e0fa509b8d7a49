/*
 * Exposes the process-stop configuration operations of IAutomaticInstanceStopMgrService through
 * the service-bus controller base class. Each call is forwarded unchanged to the service from the
 * inherited getService(), and the service's result is returned directly.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceStopMgrService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticInstanceStopMgrServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class AutomaticInstanceStopMgrServiceControllerImpl extends AbstractBaseServiceBusController<ProcessInstStopVo,IAutomaticInstanceStopMgrService> implements IAutomaticInstanceStopMgrServiceController{

    @Override
    public List<ProcessInstStopVo> listConfigedProcess() {
        return getService().listConfigedProcess();
    }

    @Override
    public String saveProcessInstStopVos(List<ProcessInstStopVo> stopConfigs) {
        // The list is handed over exactly as received, with no null or empty check here, so such
        // input reaches the service as is.
        return getService().saveProcessInstStopVos(stopConfigs);
    }

}
