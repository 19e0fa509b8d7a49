/*
 * Network checks and plain GETs. test reports whether a TCP connect succeeds within 500 ms.
 * sendGet reads the whole response body as UTF-8, with a default of 60000 ms for both the connect
 * and read timeouts.
 */
package com.brabelor.fast.deploy.server.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * 网络工具
 */
public final class NetUtil {

	private NetUtil() {
	}

	/**
	 * 端口是否可连接
	 */
	public static boolean test(String ip, int port) {
		Socket s = new Socket();
		try {
			// Any failure, including a timeout or an unresolvable host, yields false, and the
			// finally block closes the socket in every case.
			s.connect(new InetSocketAddress(ip, port), 500);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			IOUtils.closeQuietly(s);
		}
	}

	public static String sendGet(String url) throws Exception {
		return sendGet(url, 60000);
	}

	/**
	 * GET请求，返回应答内容；连接或读取超时（毫秒）、非2xx应答抛出异常
	 */
	public static String sendGet(String url, int timeout) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		try (InputStream in = conn.getInputStream()) {
			return IOUtils.toString(in, "utf-8");
		} finally {
			conn.disconnect();
		}
	}
}
