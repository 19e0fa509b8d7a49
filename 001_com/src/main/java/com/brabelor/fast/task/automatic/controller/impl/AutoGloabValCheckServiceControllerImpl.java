/*
 * Forwards one check call to IAutoGloabValCheckService from getService(), with its five String
 * arguments in order, and returns the service's String result untouched.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoGloabValCheckServiceController;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabValCheckService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class AutoGloabValCheckServiceControllerImpl extends AbstractBaseController<IAutoGloabValCheckService> implements IAutoGloabValCheckServiceController {

    /**
     * oper and value are not validated here, so any rule on allowed operators is enforced by the
     * service.
     */
    @Override
    public String check(String processInstId,String taskInstId,String varName,String oper,String value){
        return this.getService().check(processInstId,taskInstId,varName,oper,value);
    }
}
