/*
 * Checks a user's password against a remote WebService whose settings come from runtime
 * properties. validateUser first asks initWebServiceLoader for the service id and method; if any
 * setting is missing or unusable, it returns that result, coded "break_info", unchanged. Otherwise
 * it builds the wsdl URL, invokes the method with four positional arguments, and parses the first
 * returned element as JSON. An isMatched value of "true" yields code "success"; every other
 * outcome yields code "-1" with a message.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.protocol.webService.WebServiceFactory;
import com.brabelor.framework.protocol.webService.impl.DefaultWebServiceInfoLoader;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;
import com.brabelor.framework.thirdparty.service.IThirdPartyAuthService;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONObject;

/**
 * 用于统一验证用户登录密码接口，适用于WebService 方式
 */
public class UnifiedAuthenService extends AbstractThirdPartyAuthService implements IThirdPartyAuthService {

	Logger logger = LogManager.getLogger(getClass());
	
	protected WebServiceFactory factory = new WebServiceFactory();
	
	private static final String PARAM_AUTHORIZETYPE_N = "N";
	private static final String MESSAGE_SUCCESS = "success"  ;
	/**
	 * Marks a skipped check caused by missing configuration, kept apart from "-1", which marks a
	 * failed request or a rejected password.
	 */
	private static final String MESSAGE_BREAK = "break_info" ;

	/** 登录验证 */
	@Override
	public ThirdPartyResult validateUser( String userId , String userPwd ){
		
		String url = "";
		
		Map<String,Object> initResultObject = initWebServiceLoader();
		
		ThirdPartyResult initResult = (ThirdPartyResult)initResultObject.get("result");
		
    	// initWebServiceLoader only ever puts "success" or "break_info" under "result", so here
    	// the break result goes straight back to the caller.
    	if( !MESSAGE_SUCCESS.equals(initResult.getC_RESULT_CODE()) )
    	{//初始化webService失败。直接返回
    		return initResult;
    	}
    	
    	DefaultWebServiceInfoLoader webService = (DefaultWebServiceInfoLoader)initResultObject.get("webService");
    	
    	String webServiceMethod = (String)initResultObject.get("webServiceMethod");
    	
    	JSONObject fromObject = null;
    	
    	try {
    		
    		logger.info("发送登录认证请求，请求报文内容：userId = 【{}】", userId);
    		
    		url = getURLInfo(webService);
    		
    		Object[] buildParams = buildParams(userId, userPwd);
    		
    		// Blocks until the remote call returns or throws; any exception, including a bad URL,
    		// ends in the catch below.
    		Object[] invokeForObject = factory.invokeForObject(url, buildParams , webServiceMethod, "300000");
    		
    		// An empty array or null first element is turned into "-1" before JSON parsing, which
    		// would otherwise fail on null.
    		if (invokeForObject.length == 0 || invokeForObject[0] == null) {
    			return buildThirdPartyResult("-1", "远程登录请求返回为空");
    		}
    		
    		fromObject = JSONObject.fromObject(invokeForObject[0]);
    		
    		logger.info("成功发送登录认证请求，响应报文内容："+fromObject);
    		
		} catch (Exception e) {
			
			// Request failures are logged at debug level with the user id only, and the caller
			// gets a generic configuration message.
			logger.debug("发送登录认证请求失败，请求报文内容：userId = "+userId, e);
			
			return buildThirdPartyResult("-1", "请求失败，请检查配置信息。");
			
		}
    	
    	try {
    		
    		// A response that is not JSON or lacks either key throws here and is mapped to "-1" by
    		// the catch.
    		String isMatched = fromObject.getString("isMatched");
    		String errorMessage = fromObject.getString("errorMessage");
    		
    		// Only the exact string "true" counts as a match; the remote errorMessage is passed
    		// through as the message otherwise.
    		if( "true".equals(isMatched) ){
    			return buildThirdPartyResult(MESSAGE_SUCCESS, MESSAGE_SUCCESS);
    		} else{
    			return buildThirdPartyResult("-1", errorMessage);
    		}
    		
		} catch (Exception e) {
			logger.error("解析详响应数据失败",e);
			return buildThirdPartyResult("-1", "解析详响应数据失败");
		}
    	
	}
	
	private Object[] buildParams(String userId, String userPwd) {

		// Positional order must match the remote method's signature: fixed "N" flag, user id,
		// password, then null.
		Object[] param = new Object[4];

		param[0] = PARAM_AUTHORIZETYPE_N;
		param[1] = userId;
		param[2] = userPwd;
		param[3] = null;

		return param;
	}
	
	/**
	 * 初始化ServiceInfoLoader
	 * @return
	 */
	private Map<String,Object> initWebServiceLoader() {

		// Always holds "result"; "webServiceMethod" and "webService" are added only on the success
		// branch, which is why validateUser checks the result before reading them.
		Map<String,Object> param = new HashMap<String,Object>();

		String message = "";
		
		DefaultWebServiceInfoLoader tempWebService = null;
		
		Properties props = getProperties();

		if (props != null) {
			String webServiceId = props.getProperty(
					"notesId.webservice.id", "");
			if (StringUtil.IsNullOrEmptyT(webServiceId)) {
				message = "获取webService配置失败，第三方认证将被跳过，请确认runtime文件中"
						+ "notesId.webservice.id配置";
				logger.info(message);
				param.put("result", buildThirdPartyResult(MESSAGE_BREAK, message));
			} else {
				try {
					tempWebService = new DefaultWebServiceInfoLoader(webServiceId);
					// A loader whose auditState is false is treated like missing configuration and
					// yields "break_info".
					if (tempWebService.auditState()) {
						String method = props.getProperty(
								"notesId.webservice.method", "");
						if (StringUtil.IsNullOrEmptyT(method)) {
							message = "获取webservice.method配置失败，第三方认证将被跳过，请确认runtime文件中"
									+ "notesId.webservice.method配置";
							logger.info(message);
							param.put("result", buildThirdPartyResult(MESSAGE_BREAK, message));
						} else {
						
							param.put("result", buildThirdPartyResult(MESSAGE_SUCCESS, MESSAGE_SUCCESS));
							param.put("webServiceMethod", method);
							param.put("webService", tempWebService);
						}
						
					} else {
						
						message = "未获取到可用的webservice服务配置，第三方认证将被跳过，请确认runtime文件中"
								+ "notesId.webservice.id配置";
						logger.info(message);
						param.put("result", buildThirdPartyResult(MESSAGE_BREAK, message));
						
					}
				} catch (Exception ex) {
					// Failures while building or auditing the loader also yield "break_info"
					// rather than "-1", so the check is skipped instead of failing.
					message 
					= "加载ServiceInfoLoader异常，webServiceId = " + webServiceId ;
					logger.error(message, ex);
					param.put("result", buildThirdPartyResult(MESSAGE_BREAK, message));
				}
			}
		} else {
			message = "获取runtime配置失败，第三方认证将被跳过";
			logger.info(message);
			param.put("result", buildThirdPartyResult(MESSAGE_BREAK, message));
		}
		return param;
	}


	private ThirdPartyResult buildThirdPartyResult(String code, String message) {
		ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
		thirdPartyResult.setC_RESULT_CODE(code);
		thirdPartyResult.setC_MESSAGE(message);
		return thirdPartyResult;
	}
	
	private Properties getProperties() {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties = null;
		try {
			// Returns null on any exception, which initWebServiceLoader reports as a break result.
			properties = propertiesUtil.getRuntimeProperties();
		} catch (Exception e) {
		}
		return properties;
	}
	
	/**
	 * 获取URL信息
	 * 
	 * @param info
	 * @return
	 */
	public String getURLInfo(DefaultWebServiceInfoLoader info) {
		StringBuffer urlBuf = new StringBuffer(info.getHttp() + "://");
		urlBuf.append(info.getIp()).append(":");
		urlBuf.append(info.getPort()).append("/");
		if (!info.getServer().startsWith("/")) {
			urlBuf.append(info.getServer()).append("?wsdl");
		} else {
			urlBuf.append(info.getServer().substring(1, info.getServer().length()))
					.append("?wsdl");
		}
		return urlBuf.toString();
	}

}
