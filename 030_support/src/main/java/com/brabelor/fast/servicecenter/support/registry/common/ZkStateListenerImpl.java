/*
 * Reacts to ZooKeeper connection-state changes reported through Curator. State 0 marks the context
 * as having lost ZooKeeper and logs the client; state 2 compares the current session id with the
 * last one seen and, when it differs, asks the registry to re-register, then clears the lost flag.
 * The session check and update run under the instance lock, so concurrent reconnect callbacks
 * re-register at most once per session. telnet and ping probe a host with a 3000 ms timeout.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.StateListener;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.curator.framework.CuratorFramework;

public class ZkStateListenerImpl implements StateListener {
	private static final Logger logger = LogManager.getLogger(ZkStateListenerImpl.class);

	/**
	 * The session of the last reconnect; 0 until the first one, which therefore re-registers.
	 */
	private long oldSessionId = 0;

	/**
	 * Any state other than 0 and 2 is ignored.
	 */
	@Override
	public void stateChanged(CuratorFramework client, int state) {
		// 0: 与zk断开连接
		if (state == 0) {
			YssContextFactory.getInstance().setZkLost(true);
			// The session is not read here: at a loss (session expired) the client may already be
			// connected on its new session, which would then look like the old one at the reconnect.
			StringBuffer cause = new StringBuffer();
			cause.append("服务注册中心与zk断开连接!!!!!!!!!!!!!!!!!!");
			// 获取详细断开信息
			try {
				logger.info(cause.toString() + ",详细信息为：{}", client.getZookeeperClient().getZooKeeper());
			} catch (Exception e) {
				logger.error("获取zk连接信息信息出错", e);
			}
		// 2: 与zk重新建立连接
		}else if(state==2){
				try {
					logger.info("服务注册中心重新与zk建立连接，开始重新注册临时节点信息，详细信息为：{}", client.getZookeeperClient().getZooKeeper());
					synchronized (this) {
						// 如果Session未过期，会自动重新建立连接，这个时候无需进行临时节点的重建
						if (oldSessionId != client.getZookeeperClient().getZooKeeper().getSessionId()) {
							// Recorded before registerWhenLostZk runs; if that call throws, the
							// catch below logs it and setZkLost(false) is not reached.
							oldSessionId = client.getZookeeperClient().getZooKeeper().getSessionId();
							Registry registry = RegistryFactory.getInstance().getRegistry();
							registry.registerWhenLostZk();
						} else {
							logger.info("没有超过超期时间{}，无需进行重新注册", client.getZookeeperClient().getZooKeeper().getSessionTimeout());
						}
						// Cleared in both branches, but only when nothing above threw.
						YssContextFactory.getInstance().setZkLost(false);
					}
				} catch (Exception e) {
					logger.error("获取zk连接信息信息出错", e);
				}
			}

	}

	/**
	 * 对zk的ip：port进行telnet操作<br>
	 */
	public boolean telnet(String server, Integer port) {
		// Returns true only when a TCP connect to server:port succeeds within 3000 ms; any
		// exception, including an unknown host or a null port failing to unbox, gives false, and
		// the socket is closed either way.
		Socket target = null;
		boolean result = true;
		int timeOut = 3000;
		try {
			target = new Socket();
			InetSocketAddress address = new InetSocketAddress(server, port);
			target.connect(address, timeOut);
		} catch (Exception e) {
			result = false;
		} finally {
			if (target != null)
				try {
					target.close();
				} catch (Exception e) {
				}
		}
		return result;
	}

	/**
	 * 对zk的ip进行Ping操作
	 */
	private boolean ping(String ipAddr) {
		int timeout = 3000;
		boolean status = true;
		try {
			// 当返回值是true时，说明host是可用的，false则不可。
			status = InetAddress.getByName(ipAddr).isReachable(timeout);
		} catch (Exception ex) {
			// Any lookup or reachability exception counts as unreachable.
			status = false;
		}
		return status;

	}
}
