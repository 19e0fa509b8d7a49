/*
 * Manual harness for the registry's application calls. It first subscribes a listener for an empty
 * Application. It then registers a sample application with its own node from a second thread. The
 * loop at the end keeps the JVM running so registry activity can still be observed. Each helper
 * fetches the shared registry from the RegistryFactory singleton on every call instead of keeping
 * a reference.
 */
package com.brabelor.fast.servicecenter;

import com.brabelor.fast.servicecenter.support.registry.common.RegistryFactory;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.registry.Registry;

public class AppRegistyTest
{
    public static void main(String[] args) throws InterruptedException
    {
        final Application rootApp = new Application();
        
        // Subscribing runs on the main thread before the registering thread starts, so the
        // listener is in place before the registration is sent.
        testsubscribe(rootApp);
        new Thread(new Runnable()
        {
            
            @Override
            public void run()
            {
                Node node = new Node("127.0.0.6", "8083");
                final Application app = new Application();
                app.setNode(node);
                app.setAppCode("test");
                app.setAppName("测试");
                testRegistApp(app);
            }
        }).start();
        
        // The pause gives the registering thread time to finish before the main thread enters its
        // endless loop.
        Thread.sleep(2000);
    	while(true)
    	{
    		
    	}
    }
    public static void testRegistApp(Application app)
    {
        
        RegistryFactory registryFactory = RegistryFactory.getInstance();
                
                Registry registry = registryFactory.getRegistry();
                registry.register(app);
    }
    
    /**
     * Removes the services registered under the given application; ServiceRegistyTest also calls
     * this.
     */
    public static void testUnRegistApp(Application app)
    {
        
        RegistryFactory registryFactory = RegistryFactory.getInstance();
                
                Registry registry = registryFactory.getRegistry();
                registry.unregisterServiceInApp(app);
    }
    public static NotifyListener testsubscribe(Application node)
    {
        RegistryFactory registryFactory = RegistryFactory.getInstance();
        
        Registry registry = registryFactory.getRegistry();
        // The listener ignores every event; it is returned so the caller holds the same instance
        // that was passed to subscribe.
        NotifyListener t = new NotifyListener()
        {
            @Override
            public void notify(ChildEvent event)
            {
            }
        };
        registry.subscribe(node, t);
        return t;
    }
    
}
