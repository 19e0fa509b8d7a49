/*
 * Callback registered for a path through ZookeeperClient.addChildListener; childChanged receives a
 * ChildEvent.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper;

import com.brabelor.framework.api.distributed.registry.ChildEvent;

/**
 *
 * Zookeeper子节点事件监听
 *
 */
public interface ChildListener {

  void childChanged(ChildEvent event);

}
