/*
 * Exposes application management (listing, saving, starting and stopping, state and lookup by code
 * or function code, and fetching the data integration, report center and XBRL HTTP links) by
 * forwarding each call unchanged to the IAppSupportService returned by getService() from
 * AbstractBaseServiceBusController. The class keeps no state of its own, so return values, null
 * results and exceptions are exactly those of the service, and any behaviour change belongs in the
 * service, not here.
 */
package com.brabelor.fast.systemmanager.application.controller.impl;

import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.application.mgr.controller.IAppSupportController;
import com.brabelor.platform.support.application.mgr.service.IAppSupportService;

import java.util.List;

/**
 * Binding Application and IAppSupportService as the base class's type arguments is what makes
 * getService() return the support service that every method below calls.
 */
public class AppSupportControllerImpl extends AbstractBaseServiceBusController<Application, IAppSupportService> implements
        IAppSupportController {
    @Override
    public List<Application> getApplicationList() {
        return getService().getApplicationList();
    }

    @Override
    public String saveApplication(Application app) {
        return getService().saveApplication(app);
    }

    @Override
    public AppLink getDataIntegrationHttpLink() {
        return getService().getDataIntegrationHttpLink();
    }

    @Override
    public String startApplication(Application application) throws Exception {
        return getService().startApplication(application);
    }

    /**
     * The int result and any checked exception come straight from the service; this layer adds no
     * handling or translation.
     */
    @Override
    public int stopApplication(Application application) throws Exception{
        return getService().stopApplication(application);
    }

    @Override
    public int startAll() {
        return getService().startAll();
    }

    @Override
    public AppLink getReportCenterHttpLink() {
        return getService().getReportCenterHttpLink();
    }

    @Override
    public AppLink getXBRLHttpLink() {
        return getService().getXBRLHttpLink();
    }

    @Override
    public String getAppCurrentState(String appCode) {
        return getService().getAppCurrentState(appCode);
    }

    @Override
    public Application getApplicationByCode(String appCode) {
        return getService().getApplicationByCode(appCode);
    }

    @Override
    public String hiddenAppManageButton() throws Exception{
        return getService().hiddenAppManageButton();
    }

    @Override
    public List<Application> getAllApplication() {
        return getService().getAllApplication();
    }
    @Override
    public Application getApplicationByFunCode(String funCode) {
        return getService().getApplicationByFunCode(funCode);
    }
}
