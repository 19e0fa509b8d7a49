/*
 * A static facade over one lazily created AppSessionService that reads and writes the current
 * session's user, function permissions, rights, posts, attributes and timing. Each public method
 * reaches the service through LazyHolder.INSTANCE.getService() and passes its arguments and
 * results through unchanged, so the only state this class keeps is the cached service reference. A
 * few helpers build values from what the service returns: the user name and user code are read
 * from LoggingInfo.getLogUser(), and the post name and code lists are mapped from
 * getUserPostList(). No call order is required, because the first call of any method creates the
 * service.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.AssertUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 用户会话信息工具类
 */
public class SessionUtil {

    /**
     * The service reference is cached after the first successful lookup; it is written and read
     * only inside the synchronized getService().
     */
    private volatile AppSessionService service;

    /**
     * The JVM initializes this holder class, and so builds the single SessionUtil, on the first
     * access to INSTANCE; that first access happens in whichever static method is called first.
     */
    private static class LazyHolder {
        private static final SessionUtil INSTANCE = new SessionUtil();
    }

    /**
     * Every static call takes this lock, so at most one thread runs the factory lookup at a time,
     * and later calls simply return the cached reference.
     */
    protected synchronized AppSessionService getService() {
        // If the factory returns null, the field stays null and the lookup is tried again on the
        // next call instead of being cached.
        if (service == null) {
            service = YssServiceFactory.getInstance().createService(AppSessionService.class);
        }
        return service;
    }

    /**
     * 权限验证
     * @param authStr
     * @return
     */
    public static boolean checkAuth(String authStr) {
        return LazyHolder.INSTANCE.getService().checkAuth(authStr);
    }

    /**
     * 用户登陆后信息
     * @return
     */
    @SuppressWarnings("deprecation")
    public static LoggingInfo getUser() {
        return LazyHolder.INSTANCE.getService().getUser();
    }

    /**
     * 放入用户登陆后信息
     * @param user
     */
    @SuppressWarnings("deprecation")
    public static void setUser(LoggingInfo user) {
        LazyHolder.INSTANCE.getService().setUser(user);
    }

    /**
     * 系统管理功能权限列表
     * @return
     */
    public static Map<String, SysFun> getUserFunList() {
        return LazyHolder.INSTANCE.getService().getUserFunList();
    }

    /**
     * 放入系统管理功能权限列表
     * @param funMap
     */
    public static void setUserFunList(Map<String, SysFun> funMap) {
        LazyHolder.INSTANCE.getService().setUserFunList(funMap);
    }

    /**
     * 用户当前权限
     * @return
     */
    public static Map<String, Hashtable<String, List<String>>> getRights() {
        return LazyHolder.INSTANCE.getService().getRights();
    }

    /**
     * 放入用户当前权限
     * @param rights
     */
    public static void setRights(Map<String, Hashtable<String, List<String>>> rights) {
        LazyHolder.INSTANCE.getService().setRights(rights);
    }

    /**
     * 所有权限信息
     * @return
     */
    public static Map<String, List<String>> getUserRights() {
        return LazyHolder.INSTANCE.getService().getUserRights();
    }

    /**
     * 用户管理岗位代码列表
     * @return
     */
    @SuppressWarnings("deprecation")
    public static List<String> getUserPosts() {
        return LazyHolder.INSTANCE.getService().getUserPosts();
    }

    /**
     * 放入用户管理岗位代码列表
     * @param userPosts
     */
    @SuppressWarnings("deprecation")
    public static void setUserPosts(List<String> userPosts) {
        LazyHolder.INSTANCE.getService().setUserPosts(userPosts);
    }

    /**
     * 用户当前岗位代码
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String getUserPost() {
        return LazyHolder.INSTANCE.getService().getUserPost();
    }

    /**
     * 用户管理岗位列表
     * @return
     */
    public static List<Post> getUserPostList() {
        return LazyHolder.INSTANCE.getService().getUserPostList();
    }

    /**
     * 放入用户管理岗位列表
     * @param postList
     */
    public static void setUserPostList(List<Post> postList) {
        LazyHolder.INSTANCE.getService().setUserPostList(postList);
    }

    /**
     * 会话属性keys
     * @return
     */
    public static Collection<Object> getAttributeKeys() {
        return LazyHolder.INSTANCE.getService().getAttributeKeys();
    }

    /**
     * 会话属性value
     * @param key
     * @return
     */
    public static Object getAttribute(Object key) {
        return LazyHolder.INSTANCE.getService().getAttribute(key);
    }

    /**
     * 放入会话属性
     * @param key
     * @param value
     */
    public static void setAttribute(Object key, Object value) {
        LazyHolder.INSTANCE.getService().setAttribute(key, value);
    }

    /**
     * 移除会话属性
     * @param key
     * @return
     */
    public static Object removeAttribute(Object key) {
        return LazyHolder.INSTANCE.getService().removeAttribute(key);
    }

    /**
     * 获取当前登陆用户信息
     * @return
     */
    public static LoggingInfo getCurrentUser(){
        // Calls the same service method as getUser() and getLoggingInfo(), so all three return the
        // same LoggingInfo.
        return LazyHolder.INSTANCE.getService().getUser();
    }

    /**
     * 获取当前用户名称
     * @return
     */
    public static String getCurrentUserName(){
        // Fallback label, returned when there is no LoggingInfo or it holds no User; a caller
        // always gets a string, unlike getCurrentUserCode(), which returns null in those cases.
        String name = "未登录";
        LoggingInfo loginInfo = getCurrentUser();
        if(loginInfo != null){
            User logUser = loginInfo.getLogUser();
            if(logUser != null){
                name = logUser.getC_USER_NAME();
            }
        }
        return name;
    }

    /**
     * 获取当前岗位名称
     * @return
     */
    public static List<String> getCurrentPostNameList(){
        // Maps each Post to its post name in list order, for example posts [P1, P2] give [name of
        // P1, name of P2].
        List<Post> postList = LazyHolder.INSTANCE.getService().getUserPostList();
        if(postList != null && postList.size() > 0){
            List<String> list = new ArrayList<>();
            for (Post p  : postList){
                list.add(p.getC_POST_NAME());
            }
            return list;
        }
        // A null or empty post list gives null here, whereas getCurrentPostCodeList() gives an
        // empty list for the same input, so callers must null-check this result.
        return null;
    }

    /**
     *获取当前岗位名称和岗位代码
     */
    public static List<Post> getCurrentPostList() {
        return LazyHolder.INSTANCE.getService().getUserPostList();
    }

    /**
     * 获取 LoggingInfo 信息
     * @return
     */
    public static LoggingInfo getLoggingInfo() {
        return LazyHolder.INSTANCE.getService().getUser();
    }

    /**
     * 获取当前岗位代码
     * @return
     */
    public static List<String> getCurrentPostCodeList(){
        List<Post> postList = LazyHolder.INSTANCE.getService().getUserPostList();
        // The result is created before the check, so callers always get a list, which is empty
        // when AssertUtil reports the post list empty.
        List<String> result = new ArrayList<>();
        if(!AssertUtil.isEmpty(postList)){
            for(Post post : postList){
                result.add(post.getC_POST_CODE());
            }
            return result;
        }
        return result;
    }

    /**
     * 获取当前用户的userCode(用户代码)
     *
     * @return
     */
    public static String getCurrentUserCode() {
        // Walks the same LoggingInfo-to-User chain as getCurrentUserName(), but yields null rather
        // than a placeholder when either link is missing.
        LoggingInfo loginInfo = LazyHolder.INSTANCE.getService().getUser();
        if (loginInfo != null) {
            User logUser = loginInfo.getLogUser();
            if (logUser != null) {
                return logUser.getC_USER_CODE();
            }
        }
        return null;
    }

    /**
     * 获取当前权限功能
     * @param funCode
     * @return
     */
    public static SysFun getCurrentSysFun(String funCode){
        // The funCode is handed to the service unchanged; this class does no lookup of its own.
        return LazyHolder.INSTANCE.getService().getCurrentSysFun(funCode);
    }

    /**
     * 会话时长
     *
     * @return
     */
    public static long getTimeout() {
        return LazyHolder.INSTANCE.getService().getTimeout();
    }

    /**
     * 最近一次时间
     *
     * @return
     */
    public static Date getLastAccessTime() {
        return LazyHolder.INSTANCE.getService().getLastAccessTime();
    }
}
