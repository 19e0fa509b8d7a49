/*
 * Exposes the process-variable operations by handing each call straight to the service from
 * getService. deleteAndInsert unpacks the request object, and queryVarByProcessCode returns the
 * service's list unchanged.
 */
package com.brabelor.fast.task.automatic.process.var.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessVarServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessVarServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class AutomaticProcessVarServiceControllerImpl extends AbstractBaseController<IAutomaticProcessVarService> implements IAutomaticProcessVarServiceController {


    public void deleteAndInsert(IAutomaticProcessVarServiceControllerVo iAutomaticProcessVarServiceControllerVo) {
        // The process code and the variable list both come from the same request object, so the
        // service replaces that process's variables with exactly this list in one call.
        this.getService().deleteAndInsert(iAutomaticProcessVarServiceControllerVo.getPorcessCode(), iAutomaticProcessVarServiceControllerVo.getAutoProcessVars());
    }

    public List<AutoProcessVar> queryVarByProcessCode(String processCode) {
        return this.getService().queryVarByProcessCode(processCode);
    }

}
