/*
 * Puts an execution user into the application context for logging. The setExecUser variants look
 * up a User by code through a static cache backed by IUserDataService, build a new LoggingInfo
 * with the code, user and name, store it with setLocalLogInfo, and attach the user's post codes as
 * one comma-joined string. The list-joining helpers produce that string, and each setter catches
 * and logs its own failures instead of throwing.
 */
package com.brabelor.fast.task.support.automatic;

import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.context.ContextFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 获取用户封装类
 */
public class UserHandleUtils {
    protected static Logger logger = LogManager.getLogger(UserHandleUtils.class);
    /**
     * Entries are only ever added, so once a code has loaded successfully, later calls read the
     * cached User instead of calling IUserDataService again.
     */
    private static ConcurrentHashMap<String, User> USER_CACHE = new ConcurrentHashMap<>();

    /**
     * EXEC用户设置
     * @param exeUser
     */
    public static void setExecUser(String exeUser) {
        try {
            ContextFactory.getContext().getUserCode();
            //用户参数
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();
            User user = USER_CACHE.get(exeUser);
            // On a miss the record is stored with putIfAbsent and the map is read again, so a
            // thread that loses a race uses the record stored first; if the service returns null,
            // ConcurrentHashMap rejects the null value with NullPointerException, which lands in
            // the catch block.
            if(user == null) {
            	IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            	USER_CACHE.putIfAbsent(exeUser, userDataService.getUserByCode(exeUser));
            	user = USER_CACHE.get(exeUser) ;
            }
            // A new LoggingInfo replaces whatever the context held, so no field of an earlier
            // user's log info carries over.
            info = new LoggingInfo();
            info.setLoggingUserCode(exeUser);
            info.setLogUser(user);
            info.setLoggingUserName(user.getC_USER_NAME());
            context.setLocalLogInfo(info);
            IUserPostService userPostService = YssServiceFactory.getInstance().createService(IUserPostService.class);

            // Post codes come from the post service's cached lookup; e.g. P1 and P2 become
            // "P1,P2", and a null or empty list leaves the post code null.
            List<String> lstPost = userPostService.getPostCodesByUserFromCache(exeUser);

            info.setLoggingPostCode(listPostStrToString(lstPost));
        } catch (Exception e) {
        	logger.log("设置执行用户失败。用户名：{}", exeUser);
        	logger.log("设置执行用户失败。 ", e);
        }
    }
    
    /**
     * EXEC用户设置
     * @param exeUser
     */
    public static void setExecUser(String exeUser, List<String> lstPost) {
        // Works like the one-argument form but takes the post codes from the caller instead of the
        // post service.
        try {
            ContextFactory.getContext().getUserCode();
            //用户参数
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();
            User user = USER_CACHE.get(exeUser);
            if(user == null) {
            	IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            	USER_CACHE.putIfAbsent(exeUser, userDataService.getUserByCode(exeUser));
            	user = USER_CACHE.get(exeUser) ;
            }
            info = new LoggingInfo();
            info.setLoggingUserCode(exeUser);
            info.setLogUser(user);
            info.setLoggingUserName(user.getC_USER_NAME());
            context.setLocalLogInfo(info);
            info.setLoggingPostCode(listPostStrToString(lstPost));
        } catch (Exception e) {
        	logger.log("设置执行用户失败。用户名：{}", exeUser);
        	logger.log("设置执行用户失败。 ", e);
        }
    }

    /**
     * Skips USER_CACHE and queries IUserDataService on every call; the post codes arrive already
     * joined and are stored unchanged.
     */
    public static void setThreadContextUserCodeAndPostCodes(String userCode, String postCodes) {
        try {
            IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            User user = userDataService.getUserByCode(userCode);
            LoggingInfo info = new LoggingInfo();
            info.setLoggingUserCode(userCode);
            info.setLogUser(user);
            info.setLoggingUserName(user.getC_USER_NAME());
            info.setLoggingPostCode(postCodes);
            AppContext context = (AppContext) ContextFactory.getContext();
            context.setLocalLogInfo(info);
        } catch (Exception e) {
        	// Only the user code is logged here; the exception itself is not recorded.
        	logger.log("设置执行用户失败。用户名：{}", userCode);
        }
    }


    /**
     * 将岗位list内容转为字符串
     * @param lstPost
     * @return
     */
    public static String listToString(List<Post> lstPost) {
        // Null or empty input gives null, not an empty string.
        if (lstPost == null || lstPost.isEmpty()) {
            return null;
        }

        StringBuffer sbResult = new StringBuffer();
        // Joins post codes with commas and no trailing separator; e.g. posts coded A, B, C give
        // "A,B,C".
        for (int i = 0; i < lstPost.size(); i++) {
            sbResult.append(lstPost.get(i).getC_POST_CODE());
            if (i < lstPost.size() - 1) {
                sbResult.append(",");
            }
        }
        return sbResult.toString();
    }

    /**
     * Applies the same joining rule to plain code strings; a single element "A" gives "A", and
     * null or empty input gives null.
     */
    public static String listPostStrToString(List<String> lstPost) {
        if (lstPost == null || lstPost.isEmpty()) {
            return null;
        }

        StringBuffer sbResult = new StringBuffer();
        for (int i = 0; i < lstPost.size(); i++) {
            sbResult.append(lstPost.get(i));
            if (i < lstPost.size() - 1) {
                sbResult.append(",");
            }
        }
        return sbResult.toString();
    }
}
