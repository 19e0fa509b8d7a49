/*
 * Base for config-center registries, which maps each watched data path to a concurrent set of
 * listeners. Registration is passed straight to the subclass's doRegist. Subclasses decide how
 * content is stored and how changes under a watched root reach the listeners held here.
 */
package com.brabelor.fast.servicecenter.support.configCenter;

import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterListener;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterRegistry;
import com.brabelor.framework.api.distributed.configCenter.ConfigInfo;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractConfigCenterRegistry implements ConfigCenterRegistry {
	/**
	 * 配置变更监听者
	 */
	protected ConcurrentHashMap<String, ConcurrentHashSet<ConfigCenterListener>> configListeners = new ConcurrentHashMap<String, ConcurrentHashSet<ConfigCenterListener>>();

	public void regist(ConfigInfo info, byte[] content) {
		doRegist(info, content);
	}

	public void subscribe(String remotePath, ConfigCenterListener listener) {
		ConcurrentHashSet<ConfigCenterListener> listernes = new ConcurrentHashSet<ConfigCenterListener>();
		// putIfAbsent lets concurrent subscribes to one path share a single set: the fresh set is
		// kept only if no set existed, and otherwise the listener joins the existing set. The key
		// <root>/<remotePath>/data is the same path that doRegist writes.
		ConcurrentHashSet<ConfigCenterListener> oldListeners = configListeners
				.putIfAbsent(ZkPathUtils.getConfigCenterFullPath() + "/" + remotePath + "/data", listernes);
		if (oldListeners != null) {
			oldListeners.add(listener);
		} else {
			listernes.add(listener);
		}
	}
	public ConcurrentHashMap<String, ConcurrentHashSet<ConfigCenterListener>> getConfigListeners() {
		return this.configListeners;
	}

	public abstract void doRegist(ConfigInfo info, byte[] content);

	@Override
	public abstract void doSubcribe(String remotePath);
}
