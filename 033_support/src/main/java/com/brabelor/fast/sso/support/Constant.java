/*
 * Shared string and numeric constants for web request handling. They cover request attribute and
 * parameter keys, path prefixes, cache keys, a JSON content type and an error status code.
 * Interface fields are implicitly public, static and final, so implementing or importing this type
 * gives direct access to them.
 */
package com.brabelor.fast.sso.support;

public interface Constant {
    String UTF_8 = "UTF-8";
    String ISO_8859 = "ISO-8859-1";
    /**
     * The charset is part of the content type value, so a response that uses it declares UTF-8
     * without a separate encoding call.
     */
    String TEXT_JSON_CONTENT_TYPE = "text/json;charset=UTF-8";
    String IS_AJAX = "isAjax";
    /**
     * The flag value is the string "1", not a boolean, so callers compare parameter text against
     * it.
     */
    String TRUE = "1";
    
    /**
     * This is the standard HTTP internal server error status.
     */
    int RESPONSE_STATUS_ERROR = 500;
    
    String CTX_PATH = "ctx";
    String RESOURCE_PATH = "resourcePath";
    String WEBPLUS_PATH = "/webplus";
    String FAST_PLUS = "/fast-plus";
    
    String BUNDLE_PATH = "bundlePath";
    String INCLUDE_JS = "include_js";
    String INCLUDE_THEMES = "include_themes";
    
    String AZONE_URL = "AZone_url";
    String AZONE_HIDDENHEAD = "AZone_hiddenHead";
    
    String AZONE_SINGLE = "single";
    
    String RESOURCE_CONTEXT_PATH = "resource";
    String CACHE_RIGHT_KEY = "yss_right_key";
    String CACHE_FUN_KEY = "yss_fun_key";
    String CACHE_POST = "yss_post";
    
    String AMS_CLEINT = "ams-client";
    
    String AMS_SYS_PARAM = "_AMS_SYS_PARAM";
    
    String SESSION_LAST_URL = "session_last_url";
    
    
    String FILENAEM_KEY = "fileName";
    
    String COLDATA_KEY = "coldatas";

	String IFRAME_TAG = "iframe_tag";
	
	String EXPORT_TYPE_PLUGIN = "plugin";
	String EXPORT_TYPE_NORMAL = "normal";
	String SEPARATOR = "/";

	String DEFAULT_PLAN_CODE = "SystemWebDefalut";
}
