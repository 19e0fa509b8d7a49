/*
 * Integer codes for connection changes passed to stateChanged: 0 disconnected, 2 reconnected.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator;

import org.apache.curator.framework.CuratorFramework;

public interface StateListener {

    int DISCONNECTED = 0;

    int RECONNECTED = 2;

    void stateChanged(CuratorFramework client, int connected);

}
