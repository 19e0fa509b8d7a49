/*
 * Base exception for SSO runtime failures. It is unchecked, since verify() throws a subtype
 * without declaring it, and both configuration and ticket exceptions extend it.
 */
package com.brabelor.fast.sso.support.exception;

import com.brabelor.framework.api.exception.YssRuntimeException;

/**
 * 类名称：SSOException<br>
 * 类描述：SSO运行错误。<br>
 * 
 */
public class SSOException extends YssRuntimeException
{
    private static final long serialVersionUID = 1L;

    public SSOException(final String errorMessage, final Throwable cause)
    {
        super(errorMessage, cause);
    }

    public SSOException(final String errorMessage)
    {
        super(errorMessage);
    }

}
