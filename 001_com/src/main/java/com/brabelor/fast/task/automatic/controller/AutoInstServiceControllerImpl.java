/*
 * Exposes four automatic-instance operations by forwarding each call, with its arguments
 * unchanged, to the IAutoInstService that AbstractBaseController supplies through getService().
 * The class holds no state, so every result or side effect comes from that service.
 */
package com.brabelor.fast.task.automatic.controller;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.uco.workflow.support.task.workflow.controller.IAutoInstServiceController;
import com.brabelor.uco.workflow.support.task.workflow.service.IAutoInstService;

public class AutoInstServiceControllerImpl extends AbstractBaseController<IAutoInstService> implements IAutoInstServiceController {

    @Override
    public void updateAutomaticInstanceId(String uuid,String procInstId){
        this.getService().updateAutomaticInstanceId(uuid,procInstId);
    }

    @Override
    public boolean checkAutomaticInstanceDateOld(String uuid){
        return this.getService().checkAutomaticInstanceDateOld(uuid);
    }

    public void sendAutoExceptionMsg(String procInstId, String errMsg){
        this.getService().sendAutoExceptionMsg(procInstId,errMsg);
    }

    public void updateAutoSchedulerMachine(String procInstId){
        this.getService().updateAutoSchedulerMachine(procInstId);
    }
}
