/*
 * REST controller that forwards OA synchronisation calls unchanged to the ISyncOaDataService
 * returned by the base controller's getService().
 */
package com.brabelor.fast.atomicdata.oa.controller.impl;

import com.brabelor.fast.atomicdata.support.oa.controller.ISyncOaDataController;
import com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaResult;
import com.brabelor.fast.atomicdata.support.oa.service.ISyncOaDataService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class SyncOaDataControllerImpl extends AbstractBaseController<ISyncOaDataService> implements ISyncOaDataController {

    @Override
    public SyncOaResult syncData(String funCode) {
        // Passes funCode through and returns the service's SyncOaResult as is, so any exception
        // propagates.
        return getService().syncData(funCode);
    }

    @Override
    public String getSyncType() {
        return getService().getSyncType();
    }
}
