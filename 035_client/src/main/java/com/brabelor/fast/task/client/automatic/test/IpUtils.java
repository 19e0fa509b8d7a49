package com.brabelor.fast.task.client.automatic.test;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Addresses of this host. */
public class IpUtils {

	/** Whether the address is one of this host's network addresses. */
	public static boolean isContainIp(String ip) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address.getHostAddress().equals(ip)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
