package com.brabelor.framework.util;

import java.net.InetAddress;

/** Whether a host answers (ICMP echo, or TCP echo where ICMP is not allowed). */
public class PingUtil {

	/** True where at least one of the tries is answered within the timeout (ms). */
	public static boolean ping(String host, int times, int timeout) {
		try {
			InetAddress address = InetAddress.getByName(host);
			for (int i = 0; i < times; i++) {
				if (address.isReachable(timeout)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
