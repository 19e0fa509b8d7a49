/*
 * Declares a service ticket: a ticket bound to one service, linked to the granting ticket that
 * issued it, and able to grant a proxy granting ticket.
 */
package com.brabelor.fast.sso.server.core.ticket;

import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;

/**
 * 服务访问票据
 */
public interface ServiceTicket extends Ticket {
    String PREFIX = "ST";

    /**
     * Shared null object: every getter returns null or zero, and isExpired is false. isValidFor is
     * always false, so any validation against it fails.
     */
    public static ServiceTicket EmptyObject = new ServiceTicket() {

        public TicketGrantingTicket grantProxyGrantingTicket(String id, ExpirationPolicy expirationPolicy) {
            return null;
        }


        public boolean isValidFor(AccessService service) {
            return false;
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


        public AccessService getService() {
            return null;
        }


        public int getCountOfUses() {
            return 0;
        }


    };

    AccessService getService();

    /**
     * Tells whether this ticket may be used for the given service; validation rejects the ticket
     * when this returns false.
     */
    boolean isValidFor(AccessService service);

    TicketGrantingTicket grantProxyGrantingTicket(String retrieveProxiedPgtIou, ExpirationPolicy acceptAnyAuthenticationPolicy);
}
