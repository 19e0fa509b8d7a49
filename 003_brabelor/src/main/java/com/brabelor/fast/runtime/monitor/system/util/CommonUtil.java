/*
 * Reads the whole body of a URL as text in a given encoding, with five-second connect and read
 * timeouts. It returns null after logging a malformed URL or any I/O failure.
 */
package com.brabelor.fast.runtime.monitor.system.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public final class CommonUtil {
	
	private static final Logger logger = LogManager.getLogger(CommonUtil.class);
	
	/**
	 * 由URL获取Json响应对象
	 * @param requestUrl : 请求url
	 * @param encoding : 编码
	 * @return : Json格式数据
	 */
	public static String getJsonResponseFromURL(String requestUrl,String encoding) {
		String jsonString = null;
		URLConnection urlConnection = null;
		InputStream in = null;
		try {
			URL url = new URL(requestUrl);
			// 利用获得的url创建一个连接（这个连接当前并没有建立）
			urlConnection = url.openConnection();
			// Url连接可用于输入和/或输出。如果打算使用 URL 连接进行输出，则将 DoOutput 标志设置为 true。
			// 如果不打算使用，则设置为 false
			urlConnection.setDoOutput(true);
			// Both timeouts are in milliseconds, so an unreachable or silent host fails after
			// about five seconds instead of blocking.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setDefaultUseCaches(false);
			urlConnection.setReadTimeout(5000);
			urlConnection.connect();
			in = urlConnection.getInputStream();
			// The encoding is passed as a charset name and used to decode the whole stream.
			jsonString = IOUtils.toString(in, encoding);
		} catch (MalformedURLException e) {
			logger.log("无效的url", e);
		} catch (IOException e) {
			logger.log("网络读取错误", e);
		} finally {
			// 关闭数据流
			IOUtils.closeQuietly(in);
		}

		// This is still null if any exception was caught, so callers must check for null.
		return jsonString;
	}
}
