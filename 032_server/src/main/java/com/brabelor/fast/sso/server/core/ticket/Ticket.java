/*
 * Common contract for all tickets: an id, creation and last-use times, a use count, an expiry test
 * and a link to the granting ticket.
 */
package com.brabelor.fast.sso.server.core.ticket;

/**
 *  执行鉴权的凭据
 */



public interface Ticket {
    /**
     * Null object that returns null, false or zero from every method, so callers can hold a
     * non-null placeholder.
     */
    Ticket EmptyObject = new Ticket(){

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
        }};




    /**
     * 返回关联的授权票据
     */
    TicketGrantingTicket getGrantingTicket();

    boolean isExpired();

    /***
     * 返回登录凭证的Id
     * @return
     */
    String getId();

    /***
     * 最后一次访问时间
     * @return
     */
    long getLastTimeUsed();



    long getCreationTime();

    /**
     * 记录访问次数的索引
     * @return
     */
    int getCountOfUses();
}
