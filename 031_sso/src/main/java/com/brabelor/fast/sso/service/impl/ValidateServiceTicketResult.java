package com.brabelor.fast.sso.service.impl;

import com.brabelor.fast.sso.support.common.AbstractResult;

/**
 * ValidateServiceTicket 处理结果
 *
 */
public class ValidateServiceTicketResult extends AbstractResult {
    /**
     * @param id      错误码
     * @param sucess  是否成功
     * @param message 错误消息
     */
    public ValidateServiceTicketResult(String id, boolean sucess, String message) {
        super(id, sucess, message);
    }
}
