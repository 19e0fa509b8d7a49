/*
 * Base for table-info registries. The registry method first records the info in a local concurrent
 * set, then passes it to the subclass's doRegistry. The subscribe method only collects listeners,
 * which subclasses reach through getListeners, and doSubscribe is left for subclasses to
 * implement.
 */
package com.brabelor.fast.db.upgrade.support.zk.registry;

import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.zk.listener.TableInfoListener;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Collections;
import java.util.Set;

/**
 * Abstract table info registry
 */
public abstract class AbstractTableInfoRegistry implements TableInfoRegistry{
    ConcurrentHashSet<TableInfoListener> listeners = new ConcurrentHashSet<>();
    private Set<TableInfo> localTableInfos = new ConcurrentHashSet<>();


    public Set<TableInfo> getLocalRegisterInfo() {
        // Read-only view of the live set: later registrations show through it, but callers cannot
        // add or remove entries.
        return Collections.unmodifiableSet(localTableInfos);
    }

    public void registry(TableInfo info) {
        // Added before doRegistry, so the info stays recorded locally even if doRegistry throws.
        localTableInfos.add(info);
        doRegistry(info);
    }

    public abstract void doRegistry(TableInfo info);

    public abstract void doSubscribe();

    public void subscribe(TableInfoListener listener) {
        listeners.add(listener);
    }

    public ConcurrentHashSet<TableInfoListener> getListeners() {
        return listeners;
    }
}
