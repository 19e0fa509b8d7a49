/*
 * Records register, unregister, subscribe, unsubscribe and notify operations as failed, keyed by
 * item. Subscribe and unsubscribe failures are kept per listener, and notify failures keep a list
 * of ChildEvents per listener. The getters return the internal collections themselves, so callers
 * can iterate over them and remove entries directly. Add and remove calls must be paired by the
 * caller, because nothing here clears an entry on its own.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FailbackContainer<T> {
	protected final Logger logger = LogManager.getLogger(FailbackContainer.class);

	private final Set<T> failedRegisteredT = new ConcurrentHashSet();

	private final Set<T> failedUnregisteredT = new ConcurrentHashSet();

	private final ConcurrentMap<T, Set<NotifyListener>> failedSubscribedT = new ConcurrentHashMap<>();

	private final ConcurrentMap<T, Set<NotifyListener>> failedUnsubscribedT = new ConcurrentHashMap<>();

	private final ConcurrentMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>> failedNotifiedT = new ConcurrentHashMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>>();


	/**
	 * ConcurrentHashMap.get throws on a null node, so the node must be non-null; the listener set
	 * is created lazily and shared through putIfAbsent.
	 */
	public void addFailedSubscribed(T node, NotifyListener listener) {
		Set<NotifyListener> listeners = failedSubscribedT.get(node);
        if(listeners == null){
        	failedSubscribedT.putIfAbsent(node, new ConcurrentHashSet<NotifyListener>());
        	listeners = failedSubscribedT.get(node);
        }
        listeners.add(listener);
	}

	/**
	 * Clears the listener for this node from three places: failed subscriptions, failed
	 * unsubscriptions and failed notifications. Empty sets and maps stay in place.
	 */
	public void removeFailedSubscribed(T node, NotifyListener listener) {
		Set<NotifyListener> listeners = failedSubscribedT.get(node);
        if(listeners != null){
        	listeners.remove(listener);
        }
        listeners = failedUnsubscribedT.get(node);
        if(listeners != null){
        	listeners.remove(listener);
        }
        ConcurrentMap<NotifyListener, List<ChildEvent>> notified = failedNotifiedT.get(node);
        if(notified != null){
        	notified.remove(listener);
        }
	}


	public void removeFailedRegistered(T node) {
		failedRegisteredT.remove(node);
	}

	public void removeFailedUnregistered(T node) {
		failedUnregisteredT.remove(node);
	}

	public void addFailedRegistered(T node) {
		failedRegisteredT.add(node);
	}


	public void addFailedUnregistered(T node) {
		failedUnregisteredT.add(node);
	}

	public void addFailedUnsubscribed(T node, NotifyListener listener) {
		Set<NotifyListener> listeners = failedUnsubscribedT.get(node);
        if(listeners == null){
        	failedUnsubscribedT.putIfAbsent(node, new ConcurrentHashSet<NotifyListener>());
        	listeners = failedUnsubscribedT.get(node);
        }
        listeners.add(listener);
	}

	/**
	 * Both levels are created lazily with putIfAbsent. For example, two failed events for the same
	 * node and listener leave a list of two, in the order they were added. CopyOnWriteArrayList
	 * lets a caller iterate over a snapshot while new events are added.
	 */
	public void addFailedNotified(T node, NotifyListener listener, ChildEvent event) {
		ConcurrentMap<NotifyListener, List<ChildEvent>> listeners = failedNotifiedT.get(node);
        if(listeners == null){
        	failedNotifiedT.putIfAbsent(node, new ConcurrentHashMap<NotifyListener, List<ChildEvent>>());
        	listeners = failedNotifiedT.get(node);
        }
        List<ChildEvent> events = listeners.get(listener);
        if(events == null){
        	listeners.putIfAbsent(listener, new CopyOnWriteArrayList<ChildEvent>());
        	events =  listeners.get(listener);
        }
        events.add(event);
	}

	/**
	 * Returns the internal set rather than a copy, so removing through it changes this container.
	 */
	public Set<T> getFailedRegisteredT() {
		return failedRegisteredT;
	}

	public Set<T> getFailedUnregisteredT() {
		return failedUnregisteredT;
	}

	public 	ConcurrentMap<T, Set<NotifyListener>> getFailedSubscribedT() {
		return failedSubscribedT;
	}

	public ConcurrentMap<T, Set<NotifyListener>> getFailedUnsubscribedT() {
		return failedUnsubscribedT;
	}

	/**
	 * The nested maps and lists are live as well; removing a listener's entry here drops all of
	 * its pending events.
	 */
	public ConcurrentMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>> getFailedNotifiedT() {
		return failedNotifiedT;
	}

	
}
