/*
 * Produces a new ticket id built from a caller-chosen prefix.
 */
package com.brabelor.fast.sso.server.core.ticket.gsv;

public interface UniqueTicketIdGenerator {
    String getTicketId(String prefix);
}
