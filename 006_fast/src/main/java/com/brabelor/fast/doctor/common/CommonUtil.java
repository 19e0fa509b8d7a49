/*
 * Static helpers that re-decode a string's bytes in another charset, render a UTC timestamp text
 * in a locale's short local form, and fetch a URL's body as text. Each method logs the exceptions
 * it catches through the shared logger instead of throwing them, and returns a fallback value
 * instead.
 */
package com.brabelor.fast.doctor.common;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * @description
 * 			公共工具类
 */
public final class CommonUtil {
	private final static Logger logger = LogManager.getLogger(CommonUtil.class);
	
	/**
	 * 描述：
	 * <p> 字符串编码转换
	 * @param originalStr 原字符串
	 * @param originalEncoding 原编码格式
	 * @param newEncoding 新编码格式
	 */
	public static String strEncodingChange(String originalStr,String originalEncoding,String newEncoding){
		// The string is encoded with originalEncoding, or the platform default when that is blank,
		// and the bytes are decoded as newEncoding. An unsupported charset name returns the
		// original string.
		try {
			if (StringUtils.isBlank(originalEncoding)) {//判断原字符串中编码格式
				return new String(originalStr.getBytes(), newEncoding);
			}else{
				return new String(originalStr.getBytes(originalEncoding), newEncoding);
			}
		} catch (UnsupportedEncodingException e) {
			logger.log("转换字符串编码失败", e);
		}
		return originalStr;
	}
	
	/**
	 * 描述：
	 * <p> UTC转本地时间
	 * @param utcDateString
	 * @param locale
	 */
	public static String utcConvertToLocale(String utcDateString,Locale locale){
		// Output uses the locale's SHORT date and time styles (the default locale when null) in
		// the JVM default time zone. The input is read as UTC in the pattern yyyy-MM-dd HH:mm:ss.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale==null?Locale.getDefault():locale);
		SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date gpsUTCDate = null;
		try {
			gpsUTCDate = utcFormater.parse(utcDateString);
		} catch (ParseException e) {
			logger.log("解析时间失败",e);
		}
		return dateFormat.format(gpsUTCDate);
	}
	
	/**
	 * 描述：
	 * <p> 通过URL获取请求结果
	 * @param requestUrl
	 * @param encoding
	 * @return
	 */
	public static String getJsonResponseFromURL(String requestUrl, String encoding){
		String jsonString = null;
		URL url;
		URLConnection urlConnection = null;
		InputStream in = null;
		try{
			url = new URL(requestUrl);
			urlConnection = url.openConnection();
			urlConnection.setDoOutput(true);
			// Connecting and reading each time out after 5000 ms, and the body is decoded with the
			// given encoding.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setDefaultUseCaches(false);
			urlConnection.setReadTimeout(5000);
			urlConnection.connect();
			in = urlConnection.getInputStream();
			jsonString = IOUtils.toString(in, encoding);
		} catch (MalformedURLException e) {
			logger.log("无效的url地址", e);
		} catch (IOException e) {
			logger.log("读取信息失败", e);
		} finally {
			// Runs on every path, and closeQuietly also accepts the null stream left when the
			// connection failed.
			IOUtils.closeQuietly(in);
		}
		// Null when the URL is malformed or when connecting or reading fails.
		return jsonString;
	}
}
