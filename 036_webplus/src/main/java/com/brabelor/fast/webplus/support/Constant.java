/*
 * Gathers the literal values that the web layer shares: encoding names, response header values,
 * request and context attribute names, cache keys, export markers, plugin.xml element names and a
 * list of shared function codes. The interface holds only constants and no behaviour. A value
 * changed here changes every place that reads it through the constant, but not places that spell
 * the same literal out directly.
 */
package com.brabelor.fast.webplus.support;

/*
 * 类功能描述：常用常量
 * 	所有常量以final来定义
 */
public interface Constant{	
	/**
	 * Standard charset names, accepted as written by Charset.forName and String.getBytes.
	 */
	public final static String UTF_8 = "UTF-8";                             //UTF-8编码	
	public final static String ISO_8859 = "ISO-8859-1";                             //ISO-8859-1编码	
	public final static String TEXT_JSON_CONTENT_TYPE = "text/json;charset=UTF-8";  //Content-Type
	/**
	 * The header name is paired with the GZIP value below to mark a compressed response body.
	 */
	public final static String CONTENT_ENCODING ="Content-Encoding";                //响应头Content-Encoding
	public final static String GZIP ="gzip";
	/**
	 * Equals the HTTP 500 Internal Server Error status code.
	 */
	public final static int RESPONSE_STATUS_ERROR=500;                              //响应服务异常
	
	public final static String CTX_PATH = "ctx";                                    //request context path
	public final static String RESOURCE_PATH = "resourcePath";                      //HTTP_RESOURCE_PATH context path
	public final static String WEBPLUS = "WEBPLUS";                                 //WEBPLUS path
	public final static String WEBPLUS_URL_PREFIX= "/webplus";                      //webplus url prefix
	/**
	 * A plain string holding the dollar-brace text; Java does not interpolate it, so it is matched
	 * as literal text.
	 */
	public final static String WEBPLUS_PLACEHOLDER = "${WEBPLUS}";                  //WEBPLUS path in database
	public final static String WEBPLUS_PATH = "";                                   //WEBPLUS path used by media
	public final static String BUNDLE_PATH = "bundlePath";                          //BUNDLE_RESOURCE_PATH path
	public final static String INCLUDE_JS = "include_js";                           //包含base_css.jsp中，naturalUI的js机样式
	public final static String INCLUDE_THEMES = "include_themes";                   //包含themes中的js样式

	public final static String AZONE_URL = "AZone_url";                             //A区url（html、js、css）
	public final static String AZONE_HIDDENHEAD = "AZone_hiddenHead";               //A区url隐藏共通的head
	/**
	 * The value is the bare word "single", unlike the "AZone_" prefix on the two keys above it.
	 */
	public final static String AZONE_SINGLE = "single";							    //标注单独调取A区

	public final static String RESOURCE_CONTEXT_PATH = "resource";
	public final static String CACHE_RIGHT_KEY ="yss_right_key";
	public final static String CACHE_FUN_KEY ="yss_fun_key";
	public final static String CACHE_POST ="yss_post";

	public final static String AMS_CLEINT = "ams-client"; 
	public final static String AMS_SYS_PARAM = "_AMS_SYS_PARAM";                    //登录
	public final static String SESSION_LAST_URL ="session_last_url";                //session最后的地址

	public final static String FILENAEM_KEY = "fileName"; // 模板导出特殊标记:文件名
	public final static String COLDATA_KEY = "coldatas"; // 模板导出特殊标记:标题分析类型（导出可能用到）

	public final static String IFRAME_TAG ="iframe_tag";                            //iframe标记
	public final static String EXPORT_TYPE_PLUGIN = "plugin";                       //导出类型打印插件打印
	public final static String EXPORT_TYPE_NORMAL = "normal";                       //普通打印方式

	/**
	 * Path separator for building URLs, fixed at '/' whatever the host file system uses.
	 */
	public final static String SEPARATOR = "/";
	public final static String DEFAULT_PLAN_CODE ="SystemWebDefalut";
	public final static String USERCONFIG_USERID_DEFAULT ="_DEFAULT_";
	public final static String USERCONFIG_TYPE_CUSTOMMENU ="CustomMenu";
	// plugin.xml
	public final static String PLUGINXML_POINT_SERVLETS ="org.eclipse.equinox.http.registry.servlets";
	/**
	 * The two point IDs name the Equinox HTTP registry extension points for servlets and for
	 * static resources. The three names after them are the element and attribute names read from
	 * plugin.xml.
	 */
	public final static String PLUGINXML_POINT_RESOURECES ="org.eclipse.equinox.http.registry.resources";
	public final static String PLUGINXML_EXTENSION ="extension";
	public final static String PLUGINXML_POINT ="point";
	public final static String PLUGINXML_ALIAS ="alias";
	// 平台需要共享的功能模块参数
	public final static String PLATFORM_SHARE_FUNCODE ="mailServer;sendedMail;EmailAccount;usermanage;UserRightsAssignment;PostManager;ServiceManage;downLog;";
}
