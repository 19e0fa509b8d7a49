/*
 * Abstract support activator that registers the bundle's FreeMarker templates before the parent
 * start runs; subclasses supply the class used for that registration.
 */
package com.brabelor.fast.webplus.support.activator;

import com.brabelor.fast.webplus.support.util.FreeMarkerUtil;
import com.brabelor.framework.api.bundle.BaseSupportActivator;

import org.osgi.framework.BundleContext;

/**
 * 启动时注册本组件的FreeMarker模板
 */
public abstract class BaseWebPlusSupportActivator extends BaseSupportActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        // Templates are registered before super.start, so they are in place before the parent's
        // start work runs.
        registerFreemark(this.getBundleClass());
        super.start(context);
    }
    
    /**
     * Stopping does no work here and calls no parent stop.
     */
    public void stop(BundleContext context) throws Exception {
        
    }
    
    /**
     * 注册模板
     */
    protected void registerFreemark(Class<?> clazz) {
        FreeMarkerUtil.registerFreemark(clazz);
    }

    /**
     * 获取启动器的class 用于获取classloader
     */
    protected abstract Class<?> getBundleClass();
}
