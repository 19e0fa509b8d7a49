/*
 * Binds the ldap-config element: enable and disableNormalLogin as XML attributes, a list of
 * ldap-server entries, and a free-form params map. The four fetch methods each read one named key
 * from params through fetchParamValue and fall back to the matching string default declared at the
 * top. Since those defaults are non-blank and blank values are replaced, each fetch returns a
 * non-blank string. Values stay strings; any numeric or boolean parsing happens elsewhere.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * LDAP配置
 *
 */
@XStreamAlias("ldap-config")
public class LDAPConfig {
    static final String DEFAULT_SOTIMEOUT = "30000"; //默认30秒超时
    static final String DEFAULT_CACHEPOLICY = "1200"; //缓存清除周期时间
    static final String DEFAULT_LMCOMPATIBILITY = "0"; //0 : LM and NTLM  ， 1: NTLM only , 2 : NTLM + NTLM v2  
    static final String DEFAULT_USEEXTENDEDSECURITY = "false"; //设置NTLM验证使用扩展安全的SMB协议
    /**
     * Keys looked up in params by the fetch methods; a map entry is used only when its key matches
     * one of these exactly.
     */
    public static final String LM_COMPATIBILITY = "lmCompatibility";
    public static final String CACHE_POLICYT = "cachePolicyt";
    public static final String USE_EXTENDED_SECURITY = "useExtendedSecurity";
    public static final String SO_TIME_OUT = "soTimeOut";

    //配置文件是否生效
    @XStreamAsAttribute
    private boolean enable;

    /**
     * Null when no params are set; fetchParamValue treats that the same as a missing key.
     */
    private Map<String,String> params;

    public String fetchSoTimeOut(){
    	return fetchParamValue(DEFAULT_SOTIMEOUT,SO_TIME_OUT);
    }
    public String fetchLmCompatibility(){
    	return fetchParamValue(DEFAULT_LMCOMPATIBILITY,LM_COMPATIBILITY);
    }
    public String fetchCachePolicyt(){
    	return fetchParamValue(DEFAULT_CACHEPOLICY,CACHE_POLICYT);
    }
    public String fetchUseExtendedSecurity(){
    	return fetchParamValue(DEFAULT_USEEXTENDEDSECURITY,USE_EXTENDED_SECURITY);
    }
    
    /**
     * A null map, missing key or blank value (empty or whitespace only) each yield defaultValue;
     * e.g. soTimeOut set to spaces returns 30000.
     */
    protected  String fetchParamValue(String defaultValue,String paramName){
    	if(params == null) return defaultValue;
    	String value = this.params.get(paramName);
    	if(StringUtils.isBlank(value)) return defaultValue;
    	return value;
    }

    
    //禁用原有sso登录模式
    @XStreamAsAttribute
    private boolean disableNormalLogin = false;
    
    
    //服务器列表
    @XStreamAlias("ldap-server")
    private List<LDAPServerConfig> serverConfigs;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDisableNormalLogin() {
        return disableNormalLogin;
    }

    public void setDisableNormalLogin(boolean disableNormalLogin) {
        this.disableNormalLogin = disableNormalLogin;
    }

    public List<LDAPServerConfig> getServerConfigs() {
        return serverConfigs;
    }

    public void setServerConfigs(List<LDAPServerConfig> serverConfigs) {
        this.serverConfigs = serverConfigs;
    }

    /**
     * Returns the stored map itself, so edits made through it change what later fetch calls
     * return.
     */
    public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	@Override
    public String toString() {
        return "LDAPConfig{" +
                "enable=" + enable +
                ", params=" + params +
                ", disableNormalLogin=" + disableNormalLogin +
                ", serverConfigs=" + serverConfigs +
                '}';
    }
}
