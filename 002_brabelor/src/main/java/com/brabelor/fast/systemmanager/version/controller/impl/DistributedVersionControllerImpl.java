/*
 * Serves the client-update version distribution by handing the call to the
 * IDistributedVersionService from getService(). Any exception thrown there reaches the caller
 * unchanged.
 */
package com.brabelor.fast.systemmanager.version.controller.impl;

import com.brabelor.fast.systemmanager.support.version.controller.IDistributedVersionController;
import com.brabelor.fast.systemmanager.support.version.pojo.DistributedVersoin;
import com.brabelor.fast.systemmanager.support.version.service.IDistributedVersionService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class DistributedVersionControllerImpl extends AbstractBaseController<IDistributedVersionService> implements IDistributedVersionController {

    /**
     * @return 客户端更新版本分布
     * @throws Exception
     */
    @Override
    public List<DistributedVersoin> getDistributedVersion() throws Exception {
        // The list is returned as the service builds it, so an empty list can mean RPC is off or
        // that no ZooKeeper node exists.
        return getService().getDistributedVersion();
    }
}
