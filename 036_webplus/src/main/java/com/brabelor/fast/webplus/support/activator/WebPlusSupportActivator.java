/*
 * Start-up for the webplus support bundle. It runs the parent start, which registers templates
 * using this class, then registers four OSGi services through YssServiceFactory, each with a fresh
 * implementation instance and null properties. IFunExtendService is among them, the service that
 * BaseWebPlusActivator.registerFunction polls for before merging menus.
 */
package com.brabelor.fast.webplus.support.activator;

import com.brabelor.fast.webplus.module.config.service.CustomUserConfigServiceImpl;
import com.brabelor.fast.webplus.module.print.service.PrintServiceImpl;
import com.brabelor.fast.webplus.module.right.service.FunExtendServiceImpl;
import com.brabelor.fast.webplus.module.right.service.PlmRightServiceImpl;
import com.brabelor.fast.webplus.support.right.service.PlmRightService;
import com.brabelor.fast.webplus.support.service.ICustomUserConfigService;
import com.brabelor.fast.webplus.support.service.IFunExtendService;
import com.brabelor.fast.webplus.support.service.IPrintService;
import com.brabelor.framework.api.service.YssServiceFactory;

import org.osgi.framework.BundleContext;

public class WebPlusSupportActivator extends BaseWebPlusSupportActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The webplus module services: menu merge, custom menus, user settings and the pages' print.
        YssServiceFactory.getInstance().registerService(context, PlmRightService.class, new PlmRightServiceImpl(), null);
        YssServiceFactory.getInstance().registerService(context, ICustomUserConfigService.class, new CustomUserConfigServiceImpl(), null);
        // The wait loop in BaseWebPlusActivator.registerFunction checks for this service before it
        // merges menus.
        YssServiceFactory.getInstance().registerService(context, IFunExtendService.class, new FunExtendServiceImpl(), null);
        YssServiceFactory.getInstance().registerService(context, IPrintService.class, new PrintServiceImpl(), null);
    }

    @Override
    protected Class<?> getBundleClass() {
        // Returns the runtime class, so a subclass would get its own class here.
        return this.getClass();
    }
}
