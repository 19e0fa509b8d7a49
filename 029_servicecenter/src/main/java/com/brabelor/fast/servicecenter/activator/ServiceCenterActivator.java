package com.brabelor.fast.servicecenter.activator;

import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;

import org.osgi.framework.BundleContext;

public class ServiceCenterActivator extends BaseWebPlusActivator
{
    public static final String FAST_WEBCONSOLE_PATH = "/WebConsole";
    
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        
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
    
    protected Class<?> getBundleClass()
    {
        return this.getClass();
    }
}
