/*
 * Catalogue of the SSO server's error codes, where each constant pairs an i18n message key with a
 * code that SsoConst.generateError builds from a category and a three-digit suffix. Callers can
 * read the code or the key from a constant directly. They can also go from a code back to its key
 * through the static lookup, which scans the constants in declaration order.
 */
package com.brabelor.fast.sso.server.core.common;

import com.brabelor.fast.sso.support.SsoConst;

import org.apache.commons.lang.StringUtils;

/**
 * 本服务相关的错误代码
 */
public enum ErrorCodeConst {

    /**
     * The success entry uses the literal "000" rather than generateError, so it carries no
     * category.
     */
    SUCESS("SUCESS", "000"),

    /**
     * A suffix is unique within its category but can repeat across categories: "001" appears here
     * under USE and again under PROGRAMMING for ERR_SYSTEM. A new entry needs a suffix not yet
     * used in its own category; in USE, 018 and 019 are free, and in CONFIGURE, 020 and 022 to 027
     * are free.
     */
    InvalidTicket("InvalidTicket", SsoConst.generateError(SsoConst.ErrorType.USE, "001")),

    CreateTicketGrantTicketError("CreateTicketGrantTicketError", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "010")),

    CreateServiceTicketError("CreateServiceTicketError", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "011")),

    ExpiredTicket("ExpiredTicket", SsoConst.generateError(SsoConst.ErrorType.USE, "002")),

    InvalidCredentials("InvalidCredentials", SsoConst.generateError(SsoConst.ErrorType.USE, "003")),

    ProxyTicketError("ProxyTicketError", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "012")),

    Missing_ServiceTicket("Missing_ServiceTicket", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "013")),

    Missing_ProxyGrantingTicket("Missing_ProxyGrantingTicket", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "021")),

    No_Support_LDAP_LOGIN_TYPE("No_Support_LDAP_LOGIN_TYPE", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "028")),

    /**
     * The i18n key here is the constant's own name, like the LDAP login type entry above.
     */
    No_Support_NORMAL_LOGIN_TYPE("No_Support_NORMAL_LOGIN_TYPE", SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "029")),

    EMPTY_USERNAME_PWD("EMPTY_USERNAME_PWD", SsoConst.generateError(SsoConst.ErrorType.USE, "004")),

    EMPTY_USERNAME("EMPTY_USERNAME", SsoConst.generateError(SsoConst.ErrorType.USE, "005")),

    EMPTY_PWD("EMPTY_PWD", SsoConst.generateError(SsoConst.ErrorType.USE, "006")),

    ExpiredTGCTicket("ExpiredTGCTicket", SsoConst.generateError(SsoConst.ErrorType.USE, "007")),

    ERR_SYSTEM("ERR_SYSTEM", SsoConst.generateError(SsoConst.ErrorType.PROGRAMMING, "001")),

    ERR_NOTFOUNDSERVICE_USER("ERR_NOTFOUNDSERVICE_USER",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "014")),

    ACCOUNT_LOGINED("ACCOUNT_LOGINED", SsoConst.generateError(SsoConst.ErrorType.USE, "008")),

    ACCOUNT_NOT_EXISTS("ACCOUNT_NOT_EXISTS", SsoConst.generateError(SsoConst.ErrorType.USE, "009")),

    ACCOUNT_STATE_UNCHECK("ACCOUNT_STATE_UNCHECK", SsoConst.generateError(SsoConst.ErrorType.USE, "010")),

    ACCOUNT_STATE_INEFFECTIVE("ACCOUNT_STATE_INEFFECTIVE",
            SsoConst.generateError(SsoConst.ErrorType.USE, "011")),
    ACCOUNT_STATE_EXPIRE("ACCOUNT_STATE_EXPIRE",
            SsoConst.generateError(SsoConst.ErrorType.USE, "012")),

    ACCOUNT_STATE_LOCKED("ACCOUNT_STATE_LOCKED",
            SsoConst.generateError(SsoConst.ErrorType.USE, "013")),

    ERR_NOTFOUNDSERVICE_LOGINMANAGER("ERR_NOTFOUNDSERVICE_LOGINMANAGER",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "015")),

    ERR_NOTFOUNDSERVICE_ACCOUNTSECURITY("ERR_NOTFOUNDSERVICE_ACCOUNTSECURITY",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "016")),

    ERR_NOTFOUNDSERVICE_USERSERVICE("ERR_NOTFOUNDSERVICE_ACCOUNTSECURITY",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "017")),

    PWD_MAXERROR("PWD_MAXERROR", SsoConst.generateError(SsoConst.ErrorType.USE, "014")),

    PWD_ERROR("PWD_ERROR", SsoConst.generateError(SsoConst.ErrorType.USE, "015")),

    PWD_EXPIRE("PWD_EXPIRE", SsoConst.generateError(SsoConst.ErrorType.USE, "016")),

    SERVICE_NOT_MATCH("SERVICE_NOT_MATCH",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "018")),

    CREDENTIAL_TRANSLATE_ERROR("CREDENTIAL_TRANSLATE_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.CONFIGURE, "019")),

    LOAD_AUTH_CHAIN_ERROR("LOAD_AUTH_CHAIN_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.USE, "020")),

    LDAP_LOGIN_ERROR("LDAP_LOGIN_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.USE, "021")),


    LDAP_DOMAIN_MISSING("LDAP_DOMAIN_MISSING",
            SsoConst.generateError(SsoConst.ErrorType.USE, "022")),

    LDAP_DOMAIN_ERROR("LDAP_DOMAIN_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.USE, "023")),

    LDAP_DOMAIN_SERVER_ERROR("LDAP_DOMAIN_SERVER_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.USE, "024")),

    /**
     * Declaration order does not follow suffix order: this USE entry takes 017 although it comes
     * after entries numbered up to 024, and the lookup works in declaration order.
     */
    AUTH_ERROR("AUTH_ERROR",
            SsoConst.generateError(SsoConst.ErrorType.USE, "017"));

    private String errorCode;

    private String i18nKey;

    /**
     * The key comes first and the code second, the reverse of the field declarations above;
     * swapping them in a new entry would make the lookup match against the key text.
     */
    ErrorCodeConst(String i18nKey, String errorCode) {
        this.i18nKey = i18nKey;
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getI18nKey() {
        return i18nKey;
    }

    /**
     * <pre>
     * 根据错误码获取对应的国际化KEY，
     * 如果找不到则返回空;
     * </pre>
     *
     * @param errorCode 系统错误码
     * @return String
     */
    public static String getI18nKey(String errorCode) {
        //值为空，直接返回
        if (StringUtils.isBlank(errorCode)) {
            // Null, empty and whitespace-only codes return an empty string, the same result as an
            // unknown code, so callers cannot tell the two cases apart.
            return "";
        }

        //在枚举值中查找
        for (ErrorCodeConst errorCodeConst : values()) {
            // Matching ignores case, and the first constant in declaration order wins; for
            // example, "000" returns "SUCESS".
            if (errorCodeConst.getErrorCode().equalsIgnoreCase(errorCode)) {
                return errorCodeConst.getI18nKey();
            }
        }

        //找不到，返回空
        return "";
    }
}
