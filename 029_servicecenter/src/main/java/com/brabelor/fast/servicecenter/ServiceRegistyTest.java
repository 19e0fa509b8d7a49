/*
 * Manual harness for the lifecycle of one service in the registry. It builds a ServiceMap for a
 * sample application: HTTP protocol, REMOTE location, newFlag 0, path "/test", and class metadata
 * for one service interface. It subscribes a printing listener on an empty ServiceMap. It then
 * registers the service on one thread and, two seconds later, unregisters the application's
 * services on another. The endless loop at the end keeps the JVM running so the printed events can
 * be read.
 */
package com.brabelor.fast.servicecenter;

import com.brabelor.fast.servicecenter.support.registry.common.RegistryFactory;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.mvc.pojo.sysinit.ClassesInfo;

public class ServiceRegistyTest
{
    
    public static void main(String[] args) throws InterruptedException
    {
        
        Node node = new Node("127.0.0.6", "8083");
        final Application app = new Application();
        app.setNode(node);
        app.setAppCode("test");
        app.setAppName("测试");
        // The app and service are final because the anonymous Runnables below capture them.
        final ServiceMap service = new ServiceMap();
        service.setApp(app);
        service.setProtocol(Protocol.HTTP);
        service.setNewFlag(0);
        service.setPath("/test");
        service.setLocation(ServiceLocation.REMOTE);
        // The class id, class name, interface and menu id describe which service implementation
        // this entry stands for.
        ClassesInfo serviceInfo = new ClassesInfo();
        serviceInfo.setClassId("ISysWordDataService");
        serviceInfo.setClassName("com.brabelor.fast.atomicdata.dict.service.impl.SysWordDataService");
        serviceInfo.setInteface("com.brabelor.platform.support.dataservice.service.ISysWordDataService");
        serviceInfo.setMenuId("sysword");

        service.setServiceInfo(serviceInfo);
        // The subscription uses a fresh, empty ServiceMap and not the populated one, and it is set
        // up before either worker thread starts.
        testsubscribe(new ServiceMap());
        new Thread(new Runnable()
        {
            
            @Override
            public void run()
            {
                testRegistService(service);
            }
        }).start();
        
        // The two-second pause orders the steps so that registration is sent before the unregister
        // call made through AppRegistyTest.
        Thread.sleep(2000);
        new Thread(new Runnable()
        {
            
            @Override
            public void run()
            {
                AppRegistyTest.testUnRegistApp(app);
            }
        }).start();
    	while(true)
    	{
    		
    	}
    }
    
    public static void testRegistService(ServiceMap service)
    {
        
        RegistryFactory registryFactory = RegistryFactory.getInstance();
                
                Registry registry = registryFactory.getRegistry();
                registry.register(service);
    }
    
    public static void testsubscribe(ServiceMap service)
    {
        RegistryFactory registryFactory = RegistryFactory.getInstance();
        
        Registry registry = registryFactory.getRegistry();
        registry.subscribe(service, new NotifyListener()
        {
            
            // Prints each event that reaches this listener, so the output shows what the
            // subscription received.
            @Override
            public void notify(ChildEvent event)
            {
                System.out.println(event);
            }
        });
    }
}
