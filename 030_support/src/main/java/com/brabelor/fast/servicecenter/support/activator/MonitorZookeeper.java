/*
 * Runs as a background thread that every 30 seconds reads the comma-separated registry app address
 * list and opens a plain TCP socket to each host:port entry. For any entry that cannot be
 * connected to, it asks the context factory to remove that remote service. The loop ends only when
 * the thread is interrupted during the sleep.
 */
package com.brabelor.fast.servicecenter.support.activator;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public class MonitorZookeeper extends Thread {
	private boolean checkZkStatus(String ip, String port) {
		Socket socket = null;
		boolean flag;
		try {
			// Success means only that a TCP connect completed, and the socket is closed at once in
			// the finally block. An unknown host or a non-numeric port also lands in the catch and
			// yields false.
			socket = new Socket(ip, Integer.parseInt(port));
			flag = true;
		} catch (Exception ex) {
			return false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
		return flag;
	}

	@Override
	public void run() {
		while (true) {
			String appAddr = RpcConstants.RPC_CONFIG.getRegistryAppAddress();
			String[] appAddrs = null;
			if (!StringUtil.IsNullOrEmpty(appAddr)) {
				appAddrs = appAddr.split(",");
			}
			if (appAddrs != null && appAddrs.length != 0) {
				for (int i = 0; i < appAddrs.length; i++) {
					String app = appAddrs[i];
					String[] parts = app.split(":");
					if (parts.length < 2) {
						continue;
					}
					String ip = parts[0];
					String port = parts[1];
					if (!checkZkStatus(ip, port)) {
						YssContextFactory.getInstance().removeRemoteService(ip, port);
					}
				}
			}
			try {
				TimeUnit.SECONDS.sleep(30);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
