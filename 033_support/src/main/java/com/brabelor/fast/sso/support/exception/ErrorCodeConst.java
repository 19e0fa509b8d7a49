/*
 * Lists SSO configuration errors. Each pairs an i18n key, spelled the same as the constant, with
 * an error code that SsoConst.generateError builds from the CONFIGURE type and a numeric suffix.
 * The static getI18nKey maps a code back to its key by a case-insensitive linear scan over
 * values(), returning an empty string for blank or unknown codes.
 */
package com.brabelor.fast.sso.support.exception;

import com.brabelor.fast.sso.support.SsoConst;

import org.apache.commons.lang.StringUtils;

/**
 * 类名: ErrorCodeConst<br>
 * 类描述：错误码枚举类
 */
public enum ErrorCodeConst
{
    SSO_CONFIGFILE_NOTFOUND("SSO_CONFIGFILE_NOTFOUND", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "001")), //SSO配置文件找不到
    SSO_CLIENTCONFIG_MISSING("SSO_CLIENTCONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "002")), //客户端配置缺失
    SSO_SSOCONFIG_MISSING("SSO_SSOCONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "003")), //SSO配置缺失
    SSO_SERVERCONFIG_MISSING("SSO_SERVERCONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "004")), //服务器配置缺失
    SSO_VIEW_CONFIG_MISSING("SSO_VIEW_CONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "005")), //视图配置缺失
    SSO_AUTHENTICATIONCHAIN_CONFIG_MISSING("SSO_AUTHENTICATIONCHAIN_CONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "006")), //认证链配置缺失
    SSO_BEAN_CONFIG_MISSING("SSO_BEAN_CONFIG_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "007")), //Bean配置缺失
    SSO_SIGNATURE_MISSING("SSO_SIGNATURE_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "008")), //签名配置缺失
    SSO_DELEGATE_MISSING("SSO_DELEGATE_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "009")), //代理配置缺失
    SSO_LDAPSERVER_MISSING("SSO_LDAPSERVER_MISSING", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "025")), //LDAP配置缺失
    SSO_LDAPSERVER_CONFLICT("SSO_LDAPSERVER_CONFLICT", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "026")), //LDAP配置冲突
    SSO_LDAPSERVER_ERROR("SSO_LDAPSERVER_ERROR", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "027"));//LDAP配置出错

    //错误码
    private String errorCode;
    //国际化键
    private String i18nKey;

    /**
     * The parameter order is key first and code second, the reverse of the field declarations.
     * Each constant passes its own name as the key.
     */
    ErrorCodeConst(String i18nKey, String errorCode)
    {
        this.i18nKey = i18nKey;
        this.errorCode = errorCode;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getI18nKey()
    {
        return i18nKey;
    }

    /**
     * A blank code returns "" without scanning. Passing the generated code of
     * SSO_SIGNATURE_MISSING in any letter case returns "SSO_SIGNATURE_MISSING", and the first
     * matching constant in declaration order wins.
     */
    public static String getI18nKey(final String errorCode)
    {
        if (StringUtils.isBlank(errorCode))
        {
            return "";
        }

        for (ErrorCodeConst errorCodeConst : ErrorCodeConst.values())
        {
            if (errorCodeConst.getErrorCode().equalsIgnoreCase(errorCode))
            {
                return errorCodeConst.getI18nKey();
            }
        }

        return "";
    }

}
