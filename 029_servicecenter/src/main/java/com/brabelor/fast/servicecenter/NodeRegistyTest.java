/*
 * Manual harness for node registration. It subscribes a listener for a node built from two empty
 * strings, then registers a sample node from a separate thread. The endless loop keeps the process
 * alive afterwards.
 */
package com.brabelor.fast.servicecenter;

import com.brabelor.fast.servicecenter.support.registry.common.RegistryFactory;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.registry.Registry;

public class NodeRegistyTest
{
    public static void main(String[] args)
    {
        // The subscription is made on the main thread before the registering thread is started.
        testsubscribe(new Node("", ""));
        new Thread(new Runnable()
        {
            public void run()
            {
                Node node = new Node("127.0.0.6", "8083");
                testRegistNode(node);
            }
        }).start();
        
    	while (true)
    	{
    		
    	}
        
    }
    
    /**
     * Looks up the registry from the RegistryFactory singleton on each call and registers the node
     * there.
     */
    public static void testRegistNode(Node node)
    {
        
        RegistryFactory registryFactory = RegistryFactory.getInstance();
        
        Registry registry = registryFactory.getRegistry();
        registry.register(node);
    }
    
    public static void testsubscribe(Node node)
    {
        RegistryFactory registryFactory = RegistryFactory.getInstance();
        
        Registry registry = registryFactory.getRegistry();
        // The anonymous listener discards every ChildEvent, so subscribing only sets up the watch.
        registry.subscribe(node, new NotifyListener()
        {
            
            @Override
            public void notify(ChildEvent event)
            {
            }
        });
    }
}
