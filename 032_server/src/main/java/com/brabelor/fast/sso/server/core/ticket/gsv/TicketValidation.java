/*
 * A single operation that checks a service-ticket id against the service presenting it and either
 * returns an assertion or throws TicketException.
 */
package com.brabelor.fast.sso.server.core.ticket.gsv;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.support.exception.TicketException;

/**
 * 票据验证接口，提供票据验证相关业务方法
 */
public interface TicketValidation {
    Assertion validateServiceTicket(String ticket, AccessService service)throws TicketException;
}
