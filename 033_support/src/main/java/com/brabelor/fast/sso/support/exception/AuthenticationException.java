/*
 * Runtime exception for failed account authentication. It keeps the error code, which also serves
 * as the message, and optional arguments for formatting that message.
 */
package com.brabelor.fast.sso.support.exception;

import com.brabelor.framework.api.exception.YssRuntimeException;

/**
 * 类名称：AuthenticationException<br>
 * 类描述：认证异常，认证不通过，密码错误，帐号不存在等。<br>
 *         账号认证问题
 * 
 */
public class AuthenticationException extends YssRuntimeException
{
    private static final long serialVersionUID = 1L;

    protected String errorCode;

    protected Object[] formatMessages;

    public AuthenticationException(String errorCode)
    {
        super(errorCode);
        this.errorCode = errorCode;
    }

    /**
     * Delegates to the single-argument constructor so the code is both the message and errorCode
     * before the format arguments are stored.
     */
    public AuthenticationException(String errorCode, Object[] formatMessages)
    {
        this(errorCode);
        this.formatMessages = formatMessages;
    }

    public Object[] getFormatMessages()
    {
        return formatMessages;
    }

    public String getErrorCode()
    {
        return errorCode;
    }
}
