/*
 * Abstracts where tickets live: add a ticket, look one up by id (optionally checked against a
 * type), remove by id and list them all.
 */
package com.brabelor.fast.sso.server.core.ticket.gsv;

import com.brabelor.fast.sso.server.core.ticket.Ticket;

import java.util.Collection;

/**
 * 票据的存储接口
 */
public interface TicketStorage {
    void addTicket(Ticket ticket);

    Ticket getTicket(String ticketId);

    <T extends Ticket> T getTicket(String ticketId,
                                       Class<? extends Ticket> clazz);

    boolean removeTicket(String ticketId);

    Collection<Ticket> getTickets();
}
