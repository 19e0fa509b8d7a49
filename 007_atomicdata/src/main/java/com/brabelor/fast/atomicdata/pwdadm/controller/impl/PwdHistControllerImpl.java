/*
 * REST controller for PwdHist records whose one own method forwards updateAllUserTime to
 * IPwdHistService and returns the service's string unchanged.
 */
package com.brabelor.fast.atomicdata.pwdadm.controller.impl;

import com.brabelor.fast.atomicdata.support.pwdadm.controller.IPwdHistController;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdHist;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdHistService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class PwdHistControllerImpl extends AbstractBaseServiceBusController<PwdHist, IPwdHistService> implements IPwdHistController {

    @Override
    public String updateAllUserTime() {
        return getService().updateAllUserTime();
    }
}
