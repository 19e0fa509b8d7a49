/*
 * Passes a business-date string to IITTechnologyWorkSpaceSysteminfoService and returns the
 * resulting ITTechnologyWorkSpaceSysteminfos list. No date parsing or format check happens here,
 * so the string must already be in the form the service expects.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IITTechnologyWorkSpaceSysteminfoServiceController;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfos;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceSysteminfoService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class ITTechnologyWorkSpaceSysteminfoServiceControllerImpl extends AbstractBaseServiceBusController<ITTechnologyWorkSpaceSysteminfos, IITTechnologyWorkSpaceSysteminfoService> implements IITTechnologyWorkSpaceSysteminfoServiceController {


    @Override
    public List<ITTechnologyWorkSpaceSysteminfos> querySysteminfoByDate(String bizdate) {
        return this.getService().querySysteminfoByDate(bizdate);
    }

}
