/*
 * Forwards the two right-browsing queries to IRightRrowsService, passing the caller's condition
 * map unchanged. One returns RightBrows rows and the other UserRight rows. Any exception the
 * service throws passes up to the caller.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.fast.right.support.right.rightmanage.controller.IRightRrowsServiceController;
import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;

public class RightRrowsServiceControllerImpl extends AbstractBaseServiceBusController<UserRight, IRightRrowsService> implements IRightRrowsServiceController {

    @Override
    public List<RightBrows> getRightBrowsList(HashMap<String, Object> paraMap) throws Exception {
        return getService().getRightBrowsList(paraMap);
    }

    @Override
    public List<UserRight> getRightRrowsRightInfoList(HashMap<String, Object> paraMap) throws Exception {
        return getService().getRightRrowsRightInfoList(paraMap);
    }
}
