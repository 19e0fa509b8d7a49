/*
 * Shared Redis key names and prefixes for online users, business messages and sessions.
 */
package com.brabelor.fast.cache.redis;

public class KeyConstant {
    // 在线用户
    public static final String ONLINE_USERS_KEY = "onlineUsers";
    
    public static final String ONLINE_USERS_BYID = "onlineUsersById";
    
    public static final String BUSI_MSG_KEY = "msgCache:";
    
    public static final String UCO_SESSION_KEY = "ucoSession";

}
