/*
 * Keeps tickets in one in-process ConcurrentHashMap keyed by ticket id, so they last only as long
 * as this instance and can be read and removed from several threads at once. The typed lookup
 * builds on the plain one and adds a type check.
 */
package com.brabelor.fast.sso.server.core.ticket.gsv.impl;

import com.brabelor.fast.sso.server.core.ticket.Ticket;
import com.brabelor.fast.sso.server.core.ticket.gsv.TicketStorage;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

public class TicketStorageMemoryImpl implements TicketStorage{
    private static Logger log = LogManager.getLogger(TicketStorageMemoryImpl.class);

    private Map<String, Ticket> id2Ticket = new ConcurrentHashMap<String, Ticket>();

    /**
     * 放入票据对象
     *
     * @param ticket
     */
    @Override
    public void addTicket(Ticket ticket) {
        if (ticket != null) {
            // The id must be non-null, because ConcurrentHashMap rejects null keys. Adding a
            // ticket whose id is already stored replaces the earlier one.
            id2Ticket.put(ticket.getId(), ticket);
        } else {
            log.log("放入的票据不能为空！");
        }
    }

    /**
     * 根据票据ID获取票据对象<br>
     * 如果不存在则返回null
     *
     * @param ticketId
     * @return
     */
    @Override
    public Ticket getTicket(String ticketId) {
        return id2Ticket.get(ticketId);
    }

    /**
     * 根据票据ID，票据类型获取票据对象<br>
     * 票据类型不匹配时抛出异常
     *
     * @param ticketId
     * @param clazz
     * @return
     */
    @Override
    public <T extends Ticket> T getTicket(String ticketId,
                                              Class<? extends Ticket> clazz) {
        if (clazz != null) {
            Ticket ticket = getTicket(ticketId);
            if (ticket == null)
                return null;
            // isAssignableFrom accepts subclasses and implementations, so asking for ServiceTicket
            // matches any implementing class. A ticket of another type throws instead of returning
            // null.
            if (clazz.isAssignableFrom(ticket.getClass())) {
                return (T) ticket;
            } else {
                throw new TicketException("无效票据，该票据不存在或者票据类型错误。");
            }
        } else {
            log.log("指定票据类型不能为空");
            return null;
        }
    }

    /**
     * 删除票据
     *
     * @param ticketId
     */
    @Override
    public boolean removeTicket(String ticketId) {
        // Blank ids are refused before logging, and the result is true only when a mapping was
        // actually removed.
        if (StringUtils.isBlank(ticketId)) {
            return false;
        }
        log.log("删除票据:" + ticketId);// 记录日志，删除票据
        boolean result = id2Ticket.remove(ticketId) != null;
        return result;
    }

    /**
     * 遍历获取所有票据
     *
     * @return
     */
    @Override
    public Collection<Ticket> getTickets() {
        // Returns the map's live values view, so later additions and removals show through it.
        return id2Ticket.values();
    }

}
