/*
 * Sends SMS requests by posting a JSON body to a URL that the static block reads once from
 * gd.msg.url in runtime.properties; if the file is missing or reading throws, the URL stays empty.
 * Both sendMsg overloads put sysNum "B" and the given smsNum into a string map, serialise it with
 * JsonUtil and pass it to HttpRequestUtil, the first through getPost and the second through
 * httpRequest. On failure the first logs and returns null, while the second logs and rethrows.
 */
package com.brabelor.fast.systemmanager.support.tools.gd;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;

public class SendMsgUtil {
	private static Logger logger = LogManager.getLogger(SendMsgUtil.class);

	private static String url = "";

	/***
	 * 从runtime.properties读取短信服务地址
	 */
	static {
		try {
			PropertiesUtil propertyUitl = new PropertiesUtil();
			FileStorePathUtil fileUtil = new FileStorePathUtil("global");
			String fileName = fileUtil.getFilePath() + "runtime.properties";
			File f = new File(FilenameUtils.normalize(fileName));
			if (f.exists()) {
				Properties properties = propertyUitl.Properties(fileName);
				url = properties.getProperty("gd.msg.url");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 创建用户短信
	 * 
	 */
	public static String sendMsg(String smsNum, String errNum, String smsCode, String phone, String initPwd) {
		String request = null;
		Map<String, String> params = new HashMap<>();
		params.put("sysNum", "B");
		params.put("smsNum", smsNum);
		params.put("errNum", errNum);
		params.put("smsCode", smsCode);
		params.put("phone", phone);
		params.put("initPwd", initPwd);
		String string = JsonUtil.toString(params);
		try {
			request = HttpRequestUtil.getPost(url, string);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return request;
	}

	/**
	 * 按短信编号及参数发送短信
	 */
	public static String sendMsg(String smsNum, Map<String, String> params) throws Exception {
		String request = null;
		// A null map is replaced with a new one; a caller's map is modified in place, with any
		// existing sysNum and smsNum entries overwritten.
		if (params == null) {
			params = new HashMap<>();
		}
		params.put("sysNum", "B");
		params.put("smsNum", smsNum);
		String string = JsonUtil.toString(params);
		try {
			request = HttpRequestUtil.httpRequest(url, string);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
		return request;
	}

	public static void main(String[] args) {
	}
}
