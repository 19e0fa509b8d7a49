/*
 * View settings for the login pages. The used view and auth name are bound from XML aliases and
 * fall back to "default", and a free-form params map supplies the remember-login, encryption and
 * remember-cookie max-age options. Each option getter returns its default (false, or 60) when the
 * map is null or the entry is blank, so a config without params still works.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * 类名称：ViewConfig<br>
 * 类描述：页面视图配置。<br>
 * 
 */
public final class ViewConfig
{

    public static final String DEFAULT_VIEW = "default";
    public static final String DEFAULT_AUTH = "default";

    /**
     * These three constants are keys looked up in params, not settings bound from XML.
     */
    @XStreamOmitField
    public static final String ENABLE_REMEMBER = "enable-remember";//是否启用记住登录

    @XStreamOmitField
    public static final String ENABLE_ENCRYPT = "enable-encrypt";//是否启用加密

    @XStreamOmitField
    public static final String REMEMBER_COOKIE_MAXAGE = "remember-cookie-maxage";//记住登录 Cookie MaxAge
    /**
     * Counted in COOKIE_MAX_AGE_TIME_UNIT, so the default is 60 minutes.
     */
    public static final int DEFAULT_COOKIE_MAXAGE = 60;

    public void setParams(Map<String, String> params)
    {
        this.params = params;
    }

    public Map<String, String> getParams()
    {
        return params;
    }

    @XStreamAlias("used-view")
    private String usedView = DEFAULT_VIEW;

    @XStreamAlias("auth-name")
    private String authName = DEFAULT_AUTH;

    private Map<String, String> params;

    /**
     * "120" yields 120, and "-1" yields Integer.MAX_VALUE as a no-expiry marker. Non-numeric text
     * makes Integer.valueOf throw NumberFormatException out of this getter instead of returning
     * the default.
     */
    public int getCookieMaxAge()
    {
        if (params == null)
            return DEFAULT_COOKIE_MAXAGE;
        String maxAge = params.get(REMEMBER_COOKIE_MAXAGE);
        if (StringUtils.isBlank(maxAge))
            return DEFAULT_COOKIE_MAXAGE;
        Integer duration = Integer.valueOf(maxAge);
        if (duration == null)
        {
            return DEFAULT_COOKIE_MAXAGE;
        }
        //-1 表示不过期
        if (duration == -1)
        {
            duration = Integer.MAX_VALUE;
        }
        return duration;
    }

    public static final TimeUnit COOKIE_MAX_AGE_TIME_UNIT = TimeUnit.MINUTES;

    public boolean isEnableRemember()
    {
        if (params == null)
            return false;
        String enableRemember = params.get(ENABLE_REMEMBER);
        if (StringUtils.isBlank(enableRemember))
            return false;
        // Boolean.valueOf is true only for "true" in any case, so values such as "yes" or "1" read
        // as false.
        return Boolean.valueOf(enableRemember);
    }

    public boolean isEnableEncrypt()
    {
        if (params == null)
            return false;
        // Same parsing as isEnableRemember but looks up the ENABLE_ENCRYPT key.
        String enableRemember = params.get(ENABLE_ENCRYPT);
        if (StringUtils.isBlank(enableRemember))
            return false;
        return Boolean.valueOf(enableRemember);
    }

    public String getUsedView()
    {
        return usedView;
    }

    public void setUsedView(String usedView)
    {
        this.usedView = usedView;
    }

    public String getAuthName()
    {
        return authName;
    }

    public void setAuthName(String authName)
    {
        this.authName = authName;
    }
}
