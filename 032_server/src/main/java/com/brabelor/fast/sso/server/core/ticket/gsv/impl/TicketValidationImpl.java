/*
 * Validates a service ticket in a fixed order: a typed lookup in the storage held by the
 * CentralAuthenticationServiceImpl singleton, then existence, expiry, service match and the
 * granting ticket's expiry. It then builds an assertion that carries the authenticated principal.
 * Each failure throws TicketException, and the two expiry failures delete the service ticket from
 * storage first.
 */
package com.brabelor.fast.sso.server.core.ticket.gsv.impl;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ClientManager;
import com.brabelor.fast.sso.server.core.service.impl.CentralAuthenticationServiceImpl;
import com.brabelor.fast.sso.server.core.service.impl.ClientManagerImpl;
import com.brabelor.fast.sso.server.core.ticket.ServiceTicket;
import com.brabelor.fast.sso.server.core.ticket.TicketGrantingTicket;
import com.brabelor.fast.sso.server.core.ticket.gsv.TicketStorage;
import com.brabelor.fast.sso.server.core.ticket.gsv.TicketValidation;
import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.server.core.validation.impl.AssertionImpl;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.framework.util.Assert;

/**
 * 票据验证接口，提供票据验证相关业务方法
 */
public class TicketValidationImpl implements TicketValidation{
    private ClientManager clientManager = new ClientManagerImpl();

    /**
     * 服务票据验证服务实现
     */
    @Override
    public Assertion validateServiceTicket(String serviceTicketId, AccessService service) throws TicketException {
        // A stored ticket of another type throws inside the storage lookup, so only a missing id
        // reaches the null check.
        ServiceTicket ticket = getServiceTicketStorage().getTicket(serviceTicketId, ServiceTicket.class);
        // 鉴权信息无效：包括存储未找到 ticket 实例
        if (ticket == null) {
            throw new TicketException("无效的登录凭证，请重新登录。");
        }
        if (ticket.isExpired()) {
            getServiceTicketStorage().removeTicket(serviceTicketId);
            throw new TicketException("服务票据过期，请重新登录。");
        }

        if (!ticket.isValidFor(service)) {
            throw new TicketException("用于访问的地址与服务端存放授权票据对应的地址不一致。");
        }

        TicketGrantingTicket tgt = ticket.getGrantingTicket();
        Assert.notNull(tgt, "TGT不能为空，请请检查票据生成代码");
        // Only the service ticket is removed here; the granting ticket is not touched by this
        // method.
        if (ticket.getGrantingTicket().isExpired()) {
            getServiceTicketStorage().removeTicket(serviceTicketId);
            throw new TicketException("授权票据过期，请重新使用用户名密码进行登录。");
        }
        Authentication auth = tgt.getAuthentication();
        Assert.notNull(auth, "Authentication不能为空，请请检查票据生成代码");
        // Reached only when every check has passed. After setting the principal, it copies the
        // caller's client URL onto the service stored in the ticket and registers that URL with
        // the client manager.
        AssertionImpl result = new AssertionImpl();
        result.setPrincipal(auth.getPrincipal());

        // 记录客户端退出回调地址
        ticket.getService().setClientUrl(service.getClientUrl());

        // 记录客户端登出url
        clientManager.addClientUrl(service.getClientUrl());
        return result;
    }

    /**
     * Looked up on every call rather than cached, so it always reflects the singleton's current
     * storage.
     */
    public TicketStorage getServiceTicketStorage(){
        return CentralAuthenticationServiceImpl.getInstance().getServiceTicketStorage();

    }


}
