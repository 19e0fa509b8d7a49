/*
 * Declares the login-level ticket that carries the user's authentication, issues service tickets
 * and tracks the services reached through it. Validation reaches its expiry and authentication
 * through a service ticket's getGrantingTicket.
 */
package com.brabelor.fast.sso.server.core.ticket;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.support.principal.Authentication;

import java.util.Map;

/**
 * 授权凭证
 */
public interface TicketGrantingTicket extends Ticket {
    String TGT = "TGT";
    String PGT = "PGT";
    /**
     * Null object whose mutators do nothing and whose getters return null, false or zero.
     * getServices returns null rather than an empty map, so callers that iterate it must check for
     * null.
     */
    public static TicketGrantingTicket EmptyObject = new TicketGrantingTicket() {


        public Map<String, AccessService> getServices() {
            return null;
        }


        public ServiceTicket grantServiceTicket(String ticketId, AccessService service, ExpirationPolicy policy) {
            return null;
        }


        public Authentication getAuthentication() {
            return null;
        }


        public void markTicketExpired() {

        }


        public void removeAllService() {

        }


        public void updateState() {

        }


        public TicketGrantingTicket getGrantingTicket() {
            return null;
        }


        public boolean isExpired() {
            return false;
        }


        public String getId() {
            return null;
        }


        public long getLastTimeUsed() {
            return 0;
        }


        public long getCreationTime() {
            return 0;
        }


        public int getCountOfUses() {
            return 0;
        }
    };
    /**
     * 返回一个用户登录过的服务访问凭据的集合
     * @return
     */
    Map<String, AccessService> getServices();

    /***
     * 返回一个服务访问凭据
     * @param id
     * @param service
     * @param expirationPolicy
     * @return
     */

    ServiceTicket grantServiceTicket(String id, AccessService service, ExpirationPolicy expirationPolicy);


    /**
     * Validation requires this to be non-null and takes the principal for the assertion from it.
     */
    Authentication getAuthentication();

    /***
     * 标记凭据过期
     */
    void markTicketExpired();

    /**
     * 删除所有服务访问票据
     */
    void removeAllService();

    /**
     * 更新票据信息
     */
    void updateState();
}
