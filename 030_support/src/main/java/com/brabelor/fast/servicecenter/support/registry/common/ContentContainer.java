/*
 * Stores registered items in a concurrent set and keeps a concurrent set of listeners for each
 * subscribed item. A null item or listener returns false; every other call returns true, whether
 * or not it changed anything. Registration and subscription are independent: an item can be
 * subscribed to without being registered, and unregistering it keeps its listeners.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ContentContainer<T>  {
	// 日志对象
    protected Logger logger = LogManager.getLogger(getClass());

    /**
     * Raw ConcurrentHashSet: membership follows the equals and hashCode of T.
     */
    private final Set<T> registeredT = new ConcurrentHashSet();

    private final ConcurrentMap<T, Set<NotifyListener>> subscribedT = new ConcurrentHashMap<T, Set<NotifyListener>>();

    // 返回已注册对象的只读视图
    public Set<T> getRegisterInfo(){
    	return Collections.unmodifiableSet(registeredT);
    }

    public boolean register(T node) {
    	if(node == null){
    		return false;
    	}
    	
        // Adding an item that is already present changes nothing, and the call still returns true.
        registeredT.add(node);
        return true;
    }

    public boolean unregister(T node) {
    	if(node == null){
    		return false;
    	}
        registeredT.remove(node);
        return true;
    }

    public boolean subscribe( T node, NotifyListener listener) {
    	if(node == null){
    		return false;
    	}
    	if(listener == null){
    		return false;
    	}
        Set<NotifyListener> listeners = subscribedT.get(node);
        if(listeners == null){
        	// putIfAbsent followed by get makes concurrent subscribers to the same item share one
        	// listener set.
        	subscribedT.putIfAbsent(node, new ConcurrentHashSet<NotifyListener>());
        	listeners = subscribedT.get(node);
        }
        listeners.add(listener);
        return true;
    }

    public boolean unsubscribe( T node, NotifyListener listener) {
    	if(node == null){
    		return false;
    	}
    	if(listener == null){
    		return false;
    	}
        Set<NotifyListener> listeners = subscribedT.get(node);
        if(listeners != null){
        	listeners.remove(listener);
        }
        // Also true when the item never had listeners; sets left empty remain in the map.
        return true;
    }
    
}
