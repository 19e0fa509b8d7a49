/*
 * Shiro realm that logs in a user from a combined "userCode@@postCodes" name and later grants
 * permissions from the rights kept in the session. Authentication rejects unknown, disabled or
 * locked users. It then loads the user's "operation" rights, the web menu functions and the posts,
 * stores them with the login info through SessionUtil, and broadcasts them as a
 * WEBPLUS_SESSION_ADD message on the ONLINE_USER cluster topic. Authorization reads back the
 * current user, post code and "operation" rights that authentication stored, so authentication
 * must have run in the same session first.
 */
package com.brabelor.fast.sso.client.shiro;

import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.webplus.support.OperationConst;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.cluster.ClusterTopicPublisher;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;

public class CustomCASRealm extends AuthorizingRealm {

	
    /**
     * 日志对象
     */
    private static final Logger LOG = LogManager.getLogger(CustomCASRealm.class);
    /**
     * 登录用户的岗位信息keys
     */
    private static final String USER_POSTS = "user_posts";
    /**
     * 登录用户的岗位信息keys
     */
    private static final String USER_POST_LIST = "user_post_list";
    /**
     * 系统权限（用户加入岗位后的权限信息）keys
     */
    private static final String RIGHTS = "rights";
    /**
     * 用户权限keys
     */
    private static final String USER_RIGHTS = "user_rights";
    /**
     * 用户功能列表
     */
    private static final String USER_FUN_LIST = "user_fun_list";
    /**
     * 当前登录用户编码
     */
    private static final String USER_CODE = "userCode";
	
    /**
     * Turns each entry of the session's "operation" rights into a Shiro permission string
     * "key:op1,op2". Each operation code is translated through OperationConst.map. Throws
     * AuthorizationException if the login info, post code or rights are missing.
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(
            PrincipalCollection principals) {
        LoggingInfo logInfo = SessionUtil.getCurrentUser();
        if (null == logInfo) {
            LOG.warn(principals.fromRealm(getName()) + "：用户信息不存在！");
            throw new AuthorizationException("用户信息不存在");
        }
        String postCodes = logInfo.getLoggingPostCode();
        if (StringUtils.isEmpty(postCodes)) {
            LOG.warn(principals.fromRealm(getName()) + "：用户岗位不存在！");
            throw new AuthorizationException("用户岗位不存在");
        }
        Map<String, Hashtable<String, List<String>>> ts = SessionUtil.getRights();
        Hashtable<String, List<String>> userRights = null;
        if (ts != null) {
            userRights = ts.get("operation");
        }
        if (userRights == null) {
            LOG.warn(principals.fromRealm(getName()) + "：用户权限不存在！");
            throw new AuthorizationException("用户权限不存在");
        }
        List<String> permissions = new ArrayList<String>();
        Set<Map.Entry<String, List<String>>> set = userRights.entrySet();
        for (Entry<String, List<String>> entry : set) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // A key with no operations yields no permission at all, rather than a bare "key:".
            if (CollectionUtils.isEmpty(value)) {
                continue;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(key);
            sb.append(":");
            for (String auth : value) {
                // Example: key menuA with codes [x, y], where only x maps to add, yields
                // "menuA:add,y". An untranslated code is kept as it is.
                String authStr = (String) OperationConst.map.get(auth);
                if (!StringUtils.isEmpty(authStr)) {
                    sb.append(authStr);
                } else {
                    sb.append(auth);//防止权限没有翻译出来
                }
                sb.append(",");
            }
            String authStr = sb.toString();
            // Drops the trailing comma. The list was checked as non-empty, so at least one comma
            // is present.
            authStr = authStr.substring(0, authStr.length() - 1);
            permissions.add(authStr);
        }
        SimpleAuthorizationInfo sai = new SimpleAuthorizationInfo();
        sai.addStringPermissions(permissions);
        return sai;
    }

    /**
     * 根据"用户编码@@岗位编码"形式的用户名校验用户，加载权限、功能和岗位信息，
     * 并通过集群消息同步webplus的用户会话信息。
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token)
            throws AuthenticationException {
        User user = new User();
        UsernamePasswordToken upToken = (UsernamePasswordToken) token;
        // The name must contain "@@". Without it the split returns one element, and reading index
        // 1 throws ArrayIndexOutOfBoundsException. The part after "@@" may hold several
        // comma-separated post codes.
        String[] usernameAndPost = upToken.getUsername().split("@@");
        user.setC_USER_CODE(usernameAndPost[0]);
        user.setC_USER_PWD(String.valueOf(upToken.getPassword()));
        user.setUserPostCode(usernameAndPost[1]);
        String postCodes = user.getUserPostCode();//岗位编码集合 逗号分隔
        String userCode = user.getC_USER_CODE();
        IUserDataService userService = YssServiceFactory.getInstance().createService(IUserDataService.class);
		User targetUser = null;
		try {
			// Any lookup failure becomes an AuthenticationException, so Shiro reports a failed
			// login instead of an unexpected error.
			targetUser = userService.getUserByCode(user.getC_USER_CODE());
		} catch (Exception e) {
			LOG.error("查询用户出现异常", e);
			throw new AuthenticationException("查询用户出现异常");
		}

		if (null == targetUser) {
			throw new AuthenticationException("用户不存在");
		} else {
			// Only the states DISB and LOCK block login. Any other state value, including null,
			// lets the user through.
			if ("DISB".equals(targetUser.getC_DV_STATE())) {
				throw new AuthenticationException("用户已停用");
			}
			if ("LOCK".equals(targetUser.getC_DV_STATE())) {
				throw new AuthenticationException("用户已锁定");
			}
		}
		Hashtable<String, List<String>> userRights = null;
        IFASTAuthorityService service = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
        // Rights are fetched for the post codes given in the token together with the user code.
        // The whole map is kept for the session and the message, but only its "operation" entry is
        // checked here.
        Map<String, Hashtable<String, List<String>>> ts = service.getUserRights(
                postCodes, userCode);
        if (ts != null) {
            userRights = ts.get("operation");
        }
        if (userRights == null) {
            LOG.warn(user.getC_USER_CODE() + "用户权限不存在！");
            throw new AuthorizationException("用户权限不存在");
        }
        
        Map<String, SysFun> allFunMap = new HashMap<String, SysFun>();
        ISysFunService sysFunService = YssServiceFactory.getInstance().createService(ISysFunService.class);
        List<SysFun> allList = sysFunService.getWebSysMenu();
        // The menu map goes into the session only when the menu list is non-empty. The map,
        // possibly empty, is still published below.
        if (allList != null && allList.size() > 0) {
            for (SysFun fun : allList) {
                allFunMap.put(fun.getC_FUN_CODE(), fun);
            }
            SessionUtil.setUserFunList(allFunMap);
        }
        
        LoggingInfo logInfo = new LoggingInfo();
        logInfo.setLoggingUserCode(targetUser.getC_USER_CODE());
        logInfo.setLoggingPostCode(user.getUserPostCode());
        logInfo.setLoggingUserName(targetUser.getC_USER_NAME());
        logInfo.setClientPCAddr(upToken.getHost());//获取客户端的IP地址
        logInfo.setLogUser(targetUser);
		YssContextFactory.getInstance().setLocalLogInfo(logInfo);
        //将岗位编码字符串转成岗位对象集合
        String[] split = postCodes.split(",");
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        List<Post> posts = new ArrayList<Post>();
        if (list != null && list.size() > 0) {
            IPostNewService postService = YssServiceFactory.getInstance().createService(IPostNewService.class);
            posts = postService.queryPostByPostCodes(list);
            // If no posts are found, the session post list is left unset, while an empty list is
            // still published.
            if (posts != null && posts.size() > 0) {
                SessionUtil.setUserPostList(posts);
            }
        }
        // doGetAuthorizationInfo later reads back the login info and the rights map stored here.
        SessionUtil.setUser(logInfo);//放入自定义用户信息到shiro session
        SessionUtil.setRights(ts);
        
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
        Subject currentUser = SecurityUtils.getSubject();
        // With no subject, the message is still sent, but with an empty data map.
        if(currentUser != null){
        	linkedHashMap.put(USER_CODE,userCode);
        	// Each value is serialized to a JSON string, so receivers get text and not objects.
        	linkedHashMap.put(USER_FUN_LIST,JsonUtil.toString(allFunMap));
        	 //用户登录信息
        	linkedHashMap.put("user_loggin_info",JsonUtil.toString(logInfo));
        	linkedHashMap.put(RIGHTS,JsonUtil.toString(ts));
        	linkedHashMap.put(USER_POST_LIST,JsonUtil.toString(posts));
        }
        SyncInfoMessage di = new SyncInfoMessage();
		di.setType("WEBPLUS_SESSION");
		di.setOper("WEBPLUS_SESSION_ADD");
		di.setData(linkedHashMap);
		// A publish failure is only logged, so login still succeeds even if other nodes never
		// learn of this session.
		try {
			ClusterTopicPublisher.getInstance(TopicNames.ONLINE_USER).send(di);
			LOG.info("发送webplus的用户权限消息");
		} catch (MessageQueueException e) {
			LOG.error("同步更新webplus的用户权限消息失败！", e);
		}
		
        // The principal is the user code alone, without the post part, and the credential is the
        // password taken from the token.
        return new SimpleAuthenticationInfo(user.getC_USER_CODE(), user
                .getC_USER_PWD(), getName());
    }

}
