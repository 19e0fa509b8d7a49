/*
 * Tracks which users are logged in and which ticket-granting ticket ids belong to each.
 * saveOrUpdateLoginUser records a ticket in three index maps and stores the principal on a user's
 * first login, all under one lock. getAndDeleteTgtIdByUserNameForLogOut hands over a user's ticket
 * collection and drops it under the same lock. Reads go straight to the ConcurrentHashMaps without
 * locking, and the monitor getters return the live maps themselves.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.service.LoginUserManager;
import com.brabelor.fast.sso.server.core.service.LoginUserManagerMonitor;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class LoginUserManagerImpl implements LoginUserManager, LoginUserManagerMonitor {
    private static final Logger LOG = LogManager.getLogger(LoginUserManagerImpl.class);

    /**
     * Non-fair lock that makes the multi-map update on login and the get-then-remove on logout
     * atomic with respect to each other.
     */
    private ReentrantLock lock = new ReentrantLock(false);
    /**
     * Keyed by login name; it keeps the principal from that user's first recorded login.
     */
    private Map<String, UserPrincipal> loginUsers = new ConcurrentHashMap<String, UserPrincipal>();
    private Map<String, String> userName2TicketId = new ConcurrentHashMap<String, String>();//同一用户的多次登录以最后登录的为准to ticket id
    private Map<String, String> ticketId2UserName = new ConcurrentHashMap<String, String>();//tickiet id to user
    private Map<String, Collection<String>> userName2TicketIds = new ConcurrentHashMap<String, Collection<String>>();//同一用户的多次登录，记录tickiet id


    /**
     * 供LoginUserManagerMonitor使用
     */
    @Override
    public Map<String, String> getUserName2TicketId() {
        // Changes made through the returned map change the manager's state.
        return userName2TicketId;
    }

    /**
     * 供LoginUserManagerMonitor使用
     */
    @Override
    public Map<String, String> getTicketId2UserName() {
        return ticketId2UserName;
    }

    /**
     * 供LoginUserManagerMonitor使用
     */
    @Override
    public Map<String, Collection<String>> getUserName2TicketIds() {
        return userName2TicketIds;
    }

    @Override
    public Map<String, UserPrincipal> getLoginUsers() {
        return loginUsers;
    }

    @Override
    public void saveOrUpdateLoginUser(UserPrincipal user, String tgtId) {
        if (user == null) {
            LOG.log("用户不能为空");
            return;
        }
        String loginName = user.getUserName();
        lock.lock();
        try {
            // Example: alice logs in with T1 and then with T2. Afterwards ticketId2UserName maps
            // both T1 and T2 to alice, userName2TicketIds holds alice→[T1, T2], userName2TicketId
            // holds alice→T2, and loginUsers still holds the principal from the T1 login.
            ticketId2UserName.put(tgtId, loginName);
            if(userName2TicketIds.get(loginName) == null){
                Collection<String> ticketList = new ConcurrentLinkedQueue<String>();
                userName2TicketIds.put(loginName,ticketList);
            }
            userName2TicketIds.get(loginName).add(tgtId);

            // An existing principal is never replaced; only the pointer to the latest ticket
            // moves.
            if (loginUsers.get(loginName) != null) {
                //保留最新的登录记录
                userName2TicketId.put(loginName, tgtId);
                LOG.log(loginName + "更新用户的最近登录的tgtId为:" + tgtId + "。");

            } else {
                UserPrincipal data = loginUsers.put(loginName, user);
                userName2TicketId.put(loginName,tgtId);
                LOG.log(loginName + "加入在线用户列表tgtId:" + tgtId +"。");
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void removeLoginUser(UserPrincipal user, String tgtId) {
    }

    @Override
    public void removeLoginUser(String userName, String tgtId) {
    }

    @Override
    public UserPrincipal getLoginUser(String userName) {
        return loginUsers.get(userName);
    }

    @Override
    public String getUserNameByTgtId(String tgtId) {
        return ticketId2UserName.get(tgtId);
    }

    @Override
    public Collection getAndDeleteTgtIdByUserNameForLogOut(String userName) {
        lock.lock();
        try {
            Collection<String> result = userName2TicketIds.get(userName);
            if (result == null) {
                // Collections.EMPTY_LIST is immutable, so callers can iterate it but cannot add to
                // it.
                return Collections.EMPTY_LIST;
            } else {
                // Only this name's ticket collection is removed; the other three maps keep their
                // entries.
                userName2TicketIds.remove(userName);
                return result;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Collection<String> getTgtIdByUserName(String userName) {
       return userName2TicketIds.get(userName);
    }
}
