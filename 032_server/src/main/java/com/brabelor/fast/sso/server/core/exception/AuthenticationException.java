package com.brabelor.fast.sso.server.core.exception;

import com.brabelor.fast.sso.support.exception.SSOException;

/**
 * 登录认定是否成功时的异常设定，主要用于在上层出错时体现出错信息。
 */
public class AuthenticationException extends SSOException {

    /**
     * <pre>
     * 一个包含错误码和异常栈的异常;
     * </pre>
     *
     * @param errorCode 异常错误码
     * @param cause     异常信息
     */
    public AuthenticationException(String errorCode, Throwable cause) {
        // Keeps the error code and the cause together so upper layers can show both.
        super(errorCode, cause);
    }
}
