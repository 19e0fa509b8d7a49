/*
 * Exposes the automated-test dispatch operation by handing the four scheduling inputs to the
 * dispatch service obtained from the base controller.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomateTestDispatchServiceController;
import com.brabelor.fast.task.support.schedulingscheme.service.IAutomateTestDispatchService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class AutomateTestDispatchServiceControllerImpl extends AbstractBaseController<IAutomateTestDispatchService> implements IAutomateTestDispatchServiceController {


    @Override
    public String startSchedule(String bizDate,
        String portCodes,
        String planCode,
        String userCode) {
        // Arguments pass through unchanged and in the same order, and the service's String result
        // is returned as is, so checks on the date or the codes belong to the service.
        return getService().startSchedule(bizDate, portCodes, planCode, userCode);
    }
}
