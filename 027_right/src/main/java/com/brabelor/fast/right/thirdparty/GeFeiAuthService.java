/*
 * Verifies a user's dynamic code against an external HTTP service and maps its JSON reply into a
 * ThirdPartyResult. authGeFeiPlatform reads four settings through getProperties and sends them,
 * with the user code and dynamic code, as query parameters of one GET request. It then reads
 * success, errorCode and message from the reply. A failed request or an unreadable reply returns
 * with only a message set. Otherwise the result also holds a success flag in its ext fields map
 * and the error code as its result code.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 *  @Description:GeFei平台动态校验码认证
 */
public class GeFeiAuthService  extends AbstractThirdPartyAuthService {

	Logger logger = LogManager.getLogger(this.getClass());

	@Override
	public ThirdPartyResult authGeFeiPlatform(String userCode, String dynPassWd) {
		ThirdPartyResult result = new ThirdPartyResult();

		String urlString = "";

		// If the runtime file cannot be read, every setting becomes "" and the URL starts with
		// "?". new URL then throws, and the call ends in the request-failure branch.
		Properties properties = getProperties();
		String authUrl = properties.getProperty("gefei.authUrl", "");
		String tenantName = properties.getProperty("gefei.tenantName", "");
		String accessServerName = properties.getProperty("gefei.accessServerName", "");
		String sharedSecret = properties.getProperty("gefei.sharedSecret", "");

		
		BufferedReader in = null;
		StringBuffer sb = new StringBuffer();
		try {
			Logger logger = LogManager.getLogger(this.getClass());
			// 日志中不输出共享密钥和动态密码
			logger.log("GeFeiAuthService：authGeFeiPlatform 开始发送动态校验码请求："+authUrl+"?tenantName="+tenantName+"&accessServerName="+accessServerName+"&loginName="+userCode);
			// Only these two user values are URL-encoded as UTF-8, and a null one is sent as an
			// empty value.
			urlString=authUrl+"?tenantName="+tenantName+"&accessServerName="+accessServerName+"&sharedSecret="+sharedSecret
					+"&loginName="+URLEncoder.encode(userCode == null ? "" : userCode, "UTF-8")
					+"&password="+URLEncoder.encode(dynPassWd == null ? "" : dynPassWd, "UTF-8");
			URL realUrl = new URL(urlString);
			HttpURLConnection connection  = (HttpURLConnection) realUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			logger.log("GeFeiAuthService：authGeFeiPlatform 发送请求失败!");
			result.setC_MESSAGE("验证请求失败");
			return result;
		}finally{
			try {
				if(in != null)
					in.close();
			} catch (Exception e) {
				logger.log("关闭流异常：",e);
			}
		}
		logger.log("GeFeiAuthService：authGeFeiPlatform 接收动态校验码请求的结果："+sb);
		Map<String,Object> jsonObject = new HashMap<String,Object>();
		try {
			jsonObject=JsonUtil.toMap(sb.toString(), Object.class);
			// Boolean.valueOf gives true only for the text "true" in any letter case; a missing
			// field gives false.
			boolean success = Boolean.valueOf((String) jsonObject.get("success"));
			// A missing errorCode throws on unboxing and ends in the parse-failure branch. A value
			// outside int range keeps only its low 32 bits.
			int errorCode = BigInteger.valueOf(((Long)jsonObject.get("errorCode"))).intValue();
			String message = (String) jsonObject.get("message");
			if(success){
				Map<String,Object> successState = new HashMap<String, Object>();
				successState.put("success","true");
				result.setExtFieldsMap(successState);
				result.setC_MESSAGE(message);
				result.setC_RESULT_CODE(String.valueOf(errorCode));
				logger.log("GeFeiAuthService：authGeFeiPlatform 验证动态密码成功：message:"+message);
			}else{
				Map<String,Object> successState = new HashMap<String, Object>();
				successState.put("success","false");
				result.setExtFieldsMap(successState);
				result.setC_MESSAGE(message);
				result.setC_RESULT_CODE(String.valueOf(errorCode));
				logger.log("GeFeiAuthService：authGeFeiPlatform 验证动态密码失败：message:"+message+",errorCode:"+errorCode);
			}
		} catch (Exception e) {
			logger.log("GeFeiAuthService：authGeFeiPlatform 解析返回结果失败!");
			result.setC_MESSAGE("解析请求数据失败");
			return result;
		}

		return result;
	}

	/**
	 * @Description：获取runtime.properties配置
	 * @return
	 */
	private Properties getProperties(){
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		// Starts empty, so a read failure gives callers their default values instead of null.
		Properties properties=new Properties();
		try {
			properties = propertiesUtil.getRuntimeProperties();
		}catch (Exception e){
			logger.error("runtime.properties 配置文件不存在");
		}
		return properties;
	}


}
