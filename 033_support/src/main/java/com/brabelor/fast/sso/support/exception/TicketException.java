/*
 * SSOException subtype for ticket errors, letting callers catch them apart from configuration
 * failures.
 */
package com.brabelor.fast.sso.support.exception;

/**
 * 类名称：TicketException<br>
 * 类描述：票据异常
 * 
 */
public class TicketException extends SSOException
{
    private static final long serialVersionUID = 1L;

    public TicketException(final String errorMessage, final Throwable cause)
    {
        super(errorMessage, cause);
    }

    public TicketException(final String errorMessage)
    {
        super(errorMessage);
    }
}
