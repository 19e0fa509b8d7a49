/*
 * REST controller for operation logging that forwards both calls unchanged to the IOperLogNew
 * service supplied by the base controller's getService.
 */
package com.brabelor.fast.systemmanager.log.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.log.IOperLogNew;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.controller.IOperLogNewController;
import com.brabelor.framework.log.pojo.OperLogNewArgu;

public class OperLogNewControllerImpl extends AbstractBaseController<IOperLogNew> implements IOperLogNewController {


    @Override
    public void log(OperLogNewArgu operLogNewArgu) throws Exception {
        // Any exception from the service propagates to the caller.
        getService().log(operLogNewArgu);
    }

    @Override
    public void save2Db(OperLog operLogBean) {
        getService().save2Db(operLogBean);
    }
}
