/*
 * Signals invalid or missing SSO configuration, such as the failures VerifyLDAPConfig reports. It
 * adds no state beyond SSOException.
 */
package com.brabelor.fast.sso.support.exception;

/**
 * SSO配置异常
 * 
 */
public class SSOConfigException extends SSOException
{
    private static final long serialVersionUID = 1L;

    public SSOConfigException(final String errorMessage, final Throwable cause)
    {
        super(errorMessage, cause);
    }

    public SSOConfigException(final String errorMessage)
    {
        super(errorMessage);
    }
}
