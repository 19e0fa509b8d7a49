package com.brabelor.dataservice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.util.StringUtil;

/**
 * Forwards a data-service request to the node of the application that serves it: a POST of the
 * request to its /fastDataService servlet (under its web content, YSSUCOBRIDGE by default).
 */
public class DataServiceProxy {

	private final IApplication app;

	public DataServiceProxy(IApplication app) {
		this.app = app;
	}

	/** The node's answer, as it sent it. */
	public String forward(String reqStr) throws Exception {
		String webContent = StringUtil.IsNullOrEmpty(app.getWebContent()) ? YssConstant.YSSUCOBRIDGE_MARK : app.getWebContent();
		URL url = new URL("http://" + app.getIp() + ":" + app.getPort() + "/" + webContent + "/fastDataService");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(reqStr.getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("转发数据服务请求失败: " + url + " HTTP " + conn.getResponseCode());
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return new String(body.toByteArray(), StandardCharsets.UTF_8);
			}
		} finally {
			conn.disconnect();
		}
	}
}
