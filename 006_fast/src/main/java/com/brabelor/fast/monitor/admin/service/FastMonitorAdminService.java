/*
 * Gives the base-service layer its service bus. initService asks the factory to create a new
 * IFastMonitorAdmin service on each call, and getPojoClass returns null, so no pojo class is
 * bound.
 */
package com.brabelor.fast.monitor.admin.service;

import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;

public class FastMonitorAdminService extends BaseService {

    public IServiceBus initService() {
        return YssServiceFactory.getInstance()
                .createService(IFastMonitorAdmin.class);
    }

    public Class<?> getPojoClass() {
        return null;
    }

}
