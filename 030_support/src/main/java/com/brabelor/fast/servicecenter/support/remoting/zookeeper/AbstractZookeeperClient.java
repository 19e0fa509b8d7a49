/*
 * Holds the ZooKeeper client logic shared by the concrete clients, which supply node creation,
 * child-listener adapters and closing. create builds every missing ancestor as a persistent node
 * before the target. Child listeners are kept per path, mapped to the implementation's own
 * listener, so adding the same pair again reuses one adapter and removal can find it. Connection
 * state changes go to every registered StateListener.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper;

import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.StateListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.curator.framework.CuratorFramework;

/**
 * Zookeeper客户端的通用部分：逐级创建父节点、子节点监听的登记、连接状态的分发与关闭
 */
public abstract class AbstractZookeeperClient<TargetChildListener> implements ZookeeperClient {

	private Logger logger = LogManager.getLogger(AbstractZookeeperClient.class);

	/**
	 * Used only in the warning logged when closing fails.
	 */
	private final String url;

	/**
	 * A copy-on-write set lets stateChanged iterate while listeners are added or removed on other
	 * threads.
	 */
	private final Set<StateListener> stateListeners = new CopyOnWriteArraySet<StateListener>();

	// 每个路径下，外部监听者与具体实现的监听者一一对应
	private final ConcurrentMap<String, ConcurrentMap<ChildListener, TargetChildListener>> childListeners = new ConcurrentHashMap<String, ConcurrentMap<ChildListener, TargetChildListener>>();

	private volatile boolean closed = false;

	public AbstractZookeeperClient(String url) {
		this.url = url;
	}

	@Override
	public void create(String path, boolean ephemeral) {
		// 父节点总是持久节点
		int i = path.lastIndexOf('/');
		// Recursion creates the ancestors top-down: for /a/b/c it creates /a, then /a/b, then
		// /a/b/c; for /a the slash is at index 0, so nothing above it is created.
		if (i > 0) {
			create(path.substring(0, i), false);
		}
		if (ephemeral) {
			createEphemeral(path);
		} else {
			createPersistent(path);
		}
	}

	@Override
	public void create(String path, String content, boolean ephemeral) {
		int i = path.lastIndexOf('/');
		// Parents get no content; only the final node carries the data.
		if (i > 0) {
			create(path.substring(0, i), false);
		}
		if (ephemeral) {
			createEphemeral(path, content);
		} else {
			createPersistent(path, content);
		}
	}

	@Override
	public void addStateListener(StateListener listener) {
		stateListeners.add(listener);
	}

	@Override
	public void removeStateListener(StateListener listener) {
		stateListeners.remove(listener);
	}

	@Override
	public List<String> addChildListener(String path, final ChildListener listener) {
		ConcurrentMap<ChildListener, TargetChildListener> listeners = childListeners.get(path);
		if (listeners == null) {
			// putIfAbsent followed by a fresh get makes racing callers share whichever map was
			// stored first.
			childListeners.putIfAbsent(path, new ConcurrentHashMap<ChildListener, TargetChildListener>());
			listeners = childListeners.get(path);
		}
		TargetChildListener targetListener = listeners.get(listener);
		if (targetListener == null) {
			// Under a race an extra adapter may be built and discarded, but the re-read returns
			// the one kept in the map.
			listeners.putIfAbsent(listener, createTargetChildListener(path, listener));
			targetListener = listeners.get(listener);
		}
		// The adapter is attached on every call, even when the pair was already registered.
		return addTargetChildListener(path, targetListener);
	}

	@Override
	public void removeChildListener(String path, ChildListener listener) {
		ConcurrentMap<ChildListener, TargetChildListener> listeners = childListeners.get(path);
		if (listeners != null) {
			// Removing the mapping first means the adapter is detached only once, even if remove
			// is called twice.
			TargetChildListener targetListener = listeners.remove(listener);
			if (targetListener != null) {
				removeTargetChildListener(path, targetListener);
			}
		}
	}

	/**
	 * 把连接状态（StateListener.DISCONNECTED / RECONNECTED）分发给所有状态监听者
	 */
	protected void stateChanged(CuratorFramework client, int state) {
		for (StateListener listener : stateListeners) {
			listener.stateChanged(client, state);
		}
	}

	@Override
	public void close() {
		if (closed) {
			return;
		}
		closed = true;
		try {
			// Any failure inside doClose is logged and swallowed rather than thrown to the caller.
			doClose();
		} catch (Throwable t) {
			logger.warn("关闭zookeeper连接" + url + "出错", t);
		}
	}

	protected abstract void doClose();

	protected abstract void createPersistent(String path);

	protected abstract void createEphemeral(String path);

	protected abstract void createPersistent(String path, String data);

	protected abstract void createEphemeral(String path, String data);

	protected abstract TargetChildListener createTargetChildListener(String path, ChildListener listener);

	protected abstract List<String> addTargetChildListener(String path, TargetChildListener listener);

	protected abstract void removeTargetChildListener(String path, TargetChildListener listener);

}
