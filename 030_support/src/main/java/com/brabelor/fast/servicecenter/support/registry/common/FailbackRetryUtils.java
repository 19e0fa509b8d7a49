/*
 * Replays registry operations that previously failed and were recorded in a FailbackContainer,
 * calling the matching do method on a FailbackRegistry for each pending item. retry runs five
 * passes in a fixed order: register, unregister, subscribe, unsubscribe, then delivery of pending
 * notifications. Each pass works on a copy of the container's collection, drops an item once its
 * call succeeds, and logs and keeps it when the call throws, so the next call to retry tries it
 * again. Keys of type T are dispatched by runtime type to the Application, Node or ServiceMap
 * overloads.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 对失败重试的方法进行boss提供
 */
public class FailbackRetryUtils<T> {
    /**
     * Logs under the FailbackRegistry category, so retry warnings appear with that class's
     * messages rather than under this class.
     */
    protected final Logger logger  = LogManager.getLogger(FailbackRegistry.class);
    /**
     * 对失败重试的方法进行boss提供
     *
     */
    void retry(FailbackRegistry failbackRegistry, FailbackContainer<T> failbackContainer){
        // 重试注册
        retryRegistry(failbackRegistry, failbackContainer);
        // 重试解绑
        retryUnRegistry(failbackRegistry, failbackContainer);
        // 重试订阅
        retrySubscribe(failbackRegistry, failbackContainer);
        // 重试取消订阅
        retryUnSubscribe(failbackRegistry, failbackContainer);
        // 重试订阅通知
        retryNotify(failbackContainer);
    }



    /**
     * Delivers queued child events to listeners that have not received them yet. The outer map is
     * copied, but the copy is shallow: the per-key listener maps and event lists are the
     * container's own, so removals below change the container directly.
     */
    private void retryNotify(FailbackContainer<T> failbackContainer) {
        if (!failbackContainer.getFailedNotifiedT().isEmpty()) {
            ConcurrentMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>> failed = new ConcurrentHashMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>>(failbackContainer.getFailedNotifiedT());
            // Iterating a second copy lets keys with null or empty listener maps be removed from
            // failed without disturbing the loop; those keys stay in the container.
            for (Map.Entry<T, ConcurrentMap<NotifyListener, List<ChildEvent>>> entry : new ConcurrentHashMap<T, ConcurrentMap<NotifyListener, List<ChildEvent>>>(failed).entrySet()) {
                if (entry.getValue() == null || entry.getValue().size() == 0) {
                    failed.remove(entry.getKey());
                }
            }
            if (failed.size() > 0) {
                try {
                    for (ConcurrentMap<NotifyListener, List<ChildEvent>> values : failed.values()) {
                        for(Map.Entry<NotifyListener, List<ChildEvent>> entry : values.entrySet()) {
                            try {
                                NotifyListener listener = entry.getKey();
                                List<ChildEvent> events = entry.getValue();
                                // Events go out in list order and each is removed once delivered;
                                // i-- undoes the loop's i++ so the index stays at 0. With events
                                // [a, b], a is sent and removed, then b; if b's notify throws,
                                // only b remains for the next pass.
                                for (int i = 0; i < events.size(); i++) {
                                    listener.notify(events.get(i));
                                    events.remove(i--);
                                }
                                // Reached only when every event was delivered, so a listener
                                // leaves the map only once its list is empty.
                                values.remove(listener);
                            } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                                // A failure for one listener is logged and the loop moves on to
                                // the next listener under the same key.
                                logger.warn("Failed to retry notify " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                            }
                        }
                    }
                } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                    // Catches anything thrown outside the per-listener block, such as from
                    // iterating the maps, so the whole pass ends with a warning and waits for the
                    // next retry.
                    logger.warn("Failed to retry notify " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                }
            }
        }
    }

    /**
     * Retries unsubscribes recorded per key. The map copy is shallow, so each listener set is the
     * container's own and removing a listener below removes it from the pending unsubscribes.
     */
    private void retryUnSubscribe(FailbackRegistry failbackRegistry, FailbackContainer<T> failbackContainer) {
        if (!failbackContainer.getFailedUnsubscribedT().isEmpty()) {
            Map<T, Set<NotifyListener>> failed = new HashMap<T, Set<NotifyListener>>(failbackContainer.getFailedUnsubscribedT());
            // Keys with null or empty sets are dropped from the copy only, iterating a second copy
            // so the removal does not disturb the loop.
            for (Map.Entry<T, Set<NotifyListener>> entry : new HashMap<T, Set<NotifyListener>>(failed).entrySet()) {
                if (entry.getValue() == null || entry.getValue().size() == 0) {
                    failed.remove(entry.getKey());
                }
            }
            if (failed.size() > 0) {
                try {
                    for (Map.Entry<T, Set<NotifyListener>> entry : failed.entrySet()) {
                        T app = entry.getKey();
                        Set<NotifyListener> listeners = entry.getValue();
                        for (NotifyListener listener : listeners) {
                            try {
                                // Only Application, Node and ServiceMap keys call the registry; a
                                // key of any other type makes no call and its listener is still
                                // removed below.
                                if(app instanceof Application) {
                                    failbackRegistry.doUnsubscribe((Application) app, listener);
                                }else if(app instanceof Node) {
                                    failbackRegistry.doUnsubscribe((Node)app, listener);
                                }else if(app instanceof ServiceMap) {
                                    failbackRegistry.doUnsubscribe((ServiceMap)app, listener);
                                }
                                // Runs only after the call returned without throwing, so a
                                // listener whose call failed stays pending.
                                listeners.remove(listener);
                            } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                                logger.warn("Failed to retry unsubscribe " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                            }
                        }
                    }
                } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                    logger.warn("Failed to retry unsubscribe " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                }
            }
        }
    }

    /**
     * Same shape as retryUnSubscribe but calls doSubscribe; listeners that succeed are removed
     * from the container's shared set and failed ones stay for the next retry.
     */
    private void retrySubscribe(FailbackRegistry failbackRegistry, FailbackContainer<T> failbackContainer) {
        if (!failbackContainer.getFailedSubscribedT().isEmpty()) {
            Map<T, Set<NotifyListener>> failed = new HashMap<T, Set<NotifyListener>>(failbackContainer.getFailedSubscribedT());
            for (Map.Entry<T, Set<NotifyListener>> entry : new HashMap<T, Set<NotifyListener>>(failed).entrySet()) {
                if (entry.getValue() == null || entry.getValue().size() == 0) {
                    failed.remove(entry.getKey());
                }
            }
            if (failed.size() > 0) {
                try {
                    for (Map.Entry<T, Set<NotifyListener>> entry : failed.entrySet()) {
                        T app = entry.getKey();
                        Set<NotifyListener> listeners = entry.getValue();
                        for (NotifyListener listener : listeners) {
                            try {
                                if(app instanceof Application) {
                                    failbackRegistry.doSubscribe((Application) app, listener);
                                }else if(app instanceof Node) {
                                    failbackRegistry.doSubscribe((Node) app, listener);
                                }else if(app instanceof ServiceMap) {
                                    failbackRegistry.doSubscribe((ServiceMap) app, listener);
                                }
                                listeners.remove(listener);
                            } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                                logger.warn("Failed to retry subscribe " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                            }
                        }
                    }
                } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                    logger.warn("Failed to retry subscribe " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                }
            }
        }
    }

    /**
     * Retries unregistrations. The set is copied so removeFailedUnregistered can change the
     * container's set while this loop walks the copy.
     */
    private void retryUnRegistry(FailbackRegistry failbackRegistry, FailbackContainer<T> failbackContainer) {
        if (!failbackContainer.getFailedUnregisteredT().isEmpty()) {
            Set<T> failed = new HashSet<T>(failbackContainer.getFailedUnregisteredT());
            if (failed.size() > 0) {
                try {
                    for (T app : failed) {
                        try {
                            if(app instanceof Application) {
                                failbackRegistry.doUnregister((Application)app);
                            }else if(app instanceof Node) {
                                failbackRegistry.doUnregister((Node)app);
                            }else if(app instanceof ServiceMap){
                                failbackRegistry.doUnregister((ServiceMap)app);
                            }
                            // Runs only when the do call returned normally; on a throw the key
                            // stays in the container for the next pass. A key of any other type
                            // makes no call and is removed.
                            failbackContainer.removeFailedUnregistered(app);
                        } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                            logger.log("Failed to retry unregister " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                        }
                    }
                } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                    logger.log("Failed to retry unregister " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                }
            }
        }
    }

    /**
     * Retries registrations the same way as retryUnRegistry, removing each key from the container
     * through removeFailedRegistered once doRegister succeeds.
     */
    private void retryRegistry(FailbackRegistry failbackRegistry, FailbackContainer<T> failbackContainer) {
        if (!failbackContainer.getFailedRegisteredT().isEmpty()) {
            Set<T> failed = new HashSet<T>(failbackContainer.getFailedRegisteredT());
            if (failed.size() > 0) {
                try {
                    for (T app : failed) {
                        try {
                            if(app instanceof Application) {
                                failbackRegistry.doRegister((Application)app);
                            }else if(app instanceof Node) {
                                failbackRegistry.doRegister((Node)app);
                            }else if(app instanceof ServiceMap){
                                failbackRegistry.doRegister((ServiceMap)app);
                            }

                            // Skipped when doRegister throws, so that key is retried on the next
                            // call to retry.
                            failbackContainer.removeFailedRegistered(app);
                        } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                            logger.warn("Failed to retry register " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                        }
                    }
                } catch (Throwable t) { // Ignore all the exceptions and wait for the next retry
                    logger.warn("Failed to retry register " + failed + ", waiting for again, cause: " + t.getMessage(), t);
                }
            }
        }
    }
}
