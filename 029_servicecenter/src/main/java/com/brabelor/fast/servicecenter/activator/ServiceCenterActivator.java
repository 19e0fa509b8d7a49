/*
 * OSGi activator for the service-center bundle. When the base activator reaches service
 * registration, it adds four local services, each an interface paired with its implementation, to
 * YssServiceFactory by class name. The remaining lifecycle hooks are empty overrides, and
 * getBundleClass reports the runtime class of this activator.
 */
package com.brabelor.fast.servicecenter.activator;

import com.brabelor.fast.servicecenter.application.IZookApplication;
import com.brabelor.fast.servicecenter.application.impl.ZookApplication;
import com.brabelor.fast.servicecenter.configration.IZookConfigration;
import com.brabelor.fast.servicecenter.configration.impl.ZookConfigration;
import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.servicecenter.node.impl.ZookNode;
import com.brabelor.fast.servicecenter.srv.IZookSrv;
import com.brabelor.fast.servicecenter.srv.impl.ZookSrv;
import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;
import com.brabelor.framework.api.service.YssServiceFactory;

import org.osgi.framework.BundleContext;

public class ServiceCenterActivator extends BaseWebPlusActivator
{
    /**
     * Public constant holding the web console's URL path.
     */
    public static final String FAST_WEBCONSOLE_PATH = "/WebConsole";
    
    /** interface -> implementation of the registry views the console services find through YssServiceFactory. */
    private static final Class<?>[][] SERVICES = { { IZookNode.class, ZookNode.class },
            { IZookApplication.class, ZookApplication.class }, { IZookSrv.class, ZookSrv.class },
            { IZookConfigration.class, ZookConfigration.class } };
    
    /**
     * Delegates fully to BaseWebPlusActivator.start; the extra registrations happen later in
     * registerService.
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        
    }
    
    /**
     * Runs the base registration first and then adds each pair. Position 0 is the interface name
     * used as the key and position 1 is the implementation class name. The loadServiceToNewMap
     * field and this activator's class name are passed along unchanged.
     */
    @Override
    protected synchronized void registerService(BundleContext context) throws Exception
    {
        super.registerService(context);
        for (Class<?>[] s : SERVICES)
        {
            YssServiceFactory.getInstance().registLocalService(s[0].getName(), s[1].getName(), null, null,
                    loadServiceToNewMap, getClass().getName());
        }
    }
    
    protected void doStop(BundleContext context)
    {
    }
    
    protected void registerManageInterface(BundleContext context)
    {
        
    }
    
    protected void registerBundleOperInterface(BundleContext context)
    {
        
    }
    
    /**
     * Because this returns getClass(), a subclass would report its own class rather than
     * ServiceCenterActivator.
     */
    protected Class<?> getBundleClass()
    {
        return this.getClass();
    }
}
