/*
 * Constants for the SSO login flow, such as login form field names, ticket, logout, heartbeat,
 * proxy and callback parameter names, service URL keys and HTTP timeouts. The class also builds
 * formatted error codes. generateError joins the product prefix, separator and module code with a
 * three-character second-level code and the one-letter suffix of an ErrorType.
 */
package com.brabelor.fast.sso.support;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.Assert;

public class SsoConst {

  public static final String LOGIN_USERNAME = "username";
  
  public static final String LOGIN_PWD = "password";
  
  public static final String LOGIN_NEW_PWD = "newPassword";
  
  public static final String LOGIN_POST ="post";
	public static final String LOGIN_PATH ="login_path";
  public static final String IS_AJAX = "isAjax";
  public static final String TRUE = "1";
  public static final String CONST_FAST_PATH = "{fast}";
  
  public static final String PRODUCT_PREFIX="SOFA";//错误码编码前缀
  public static final String SPILTER_CHAR="-";//错误码编码分割
  public static final String ERROR_TYPE_CODE3PREFIX = "035";//模块
  
  /**
   * Each constant carries the single letter that generateError appends at the end of an error
   * code.
   */
  public enum ErrorType{
	  
	  USE("U"),
	  
	  PROGRAMMING("P"),
	  
	  CONFIGURE("C"),
	  
	  ENVIRONMENT("E");

	private String code;
	private ErrorType(String code){
		this.code=code;
	}
	  public String getCode() {
		return code;
	}
  }
  
  /**
   * Spring's Assert throws IllegalArgumentException if code is blank or is not exactly three
   * characters long. For example, generateError(ErrorType.USE, "001") gives "SOFA" + "-" + "035" +
   * "001" + "U" = "SOFA-035001U".
   */
  public static String generateError(ErrorType errorType,String code){
	  Assert.isTrue(StringUtils.isNotBlank(code), "二级编码不能为空");
	  Assert.isTrue(code.length() == 3, "二级编码必须为三位字符串");
	  return  PRODUCT_PREFIX+SPILTER_CHAR+ERROR_TYPE_CODE3PREFIX+code+errorType.getCode();
  }
  
  public static final String CONST_PARAM_TICKET="ssoST";
  
  public static final String CONST_PARAM_LOGOUT="ssologout";
  
  public static final String CONST_PARAM_HEARTRATE="ssoheartrate";
  
	public static final String CONST_PARAM_PIOU = "ssoPIOU";
	
	public static final String CONST_PARAM_PGTID = "sofaPgtId";
	
  public final static String CONST_PARAM_PROXY_GRANTING_TICKET="ssoproxy";
  
  public final static String CONST_PARAM_CALLBACK="fastCallBackUrl";
  
  public final static String CONST_URI_CALLBACK="callback";
  
  public static final String SSO_CALLBACK_SUCESS="callBackSucess";
  public static final String SSO_CALLBACK_ERROR = "SSO_CALLBACK_ERROR";
  public static final String SSO_TGCID = "SSO_TGCID";
  
  
	public static final String CONST_PARAM_SERVICE = "service";
	
	/**
	 * Two spellings of the service URL parameter are defined, differing only in the case of "URL",
	 * so lookups can try both.
	 */
	public static final String CONST_PARAM_SERVICEURL = "serviceURL";
	
	public static final String CONST_PARAM_SERVICEURL2 = "serviceUrl";
	
	public static final String CONST_PARAM_REDIRECT = "redirect";
	
	/**
	 * Connect and read timeouts are counts in HTTP_TIMEOUT_TIMEUNIT, so each one is 60 seconds.
	 */
	public static final int CONNECT_TIMEOUT = 60;
	
	public static final int READ_TIMEOUT = 60;
	
	public static final TimeUnit HTTP_TIMEOUT_TIMEUNIT = TimeUnit.SECONDS;

	public static final String CONST_PARAM_ERROR_CODE = "ssoErrorCode";

	public static final String CONST_PARAM_SIGNON_ERROR_PAGE = "/signonError";

}
