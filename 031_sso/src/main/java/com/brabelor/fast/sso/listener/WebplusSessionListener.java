/*
 * Applies cluster sync messages to the shared user cache in AppSessionServiceImpl. An add message
 * turns the JSON strings in its data into function, login-info, rights and post objects and stores
 * them under the user code. A delete message removes the user from that cache and from
 * MySessionDao. The keys match those AppSessionServiceImpl reads, so sessions whose own attributes
 * are missing can fall back to this data.
 */
package com.brabelor.fast.sso.listener;

import com.brabelor.fast.sso.client.shiro.MySessionDao;
import com.brabelor.fast.sso.service.impl.AppSessionServiceImpl;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.cluster.MsgListener;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebplusSessionListener implements MsgListener {

	private static final Logger LOG = LogManager.getLogger(WebplusSessionListener.class);

	private static final String USER_POST_LIST = "user_post_list";
	private static final String RIGHTS = "rights";
	private static final String USER_FUN_LIST = "user_fun_list";

	@Override
	public void doMessage(String message) {
		// Parsing sits outside the try, so a malformed message throws to the caller instead of
		// being logged.
		SyncInfoMessage info = JsonUtil.toBean(message, SyncInfoMessage.class);
		String oper = info.getOper();

		try {
			if ("WEBPLUS_SESSION_ADD".equals(oper)) {
				@SuppressWarnings("unchecked")
				LinkedHashMap<String, Object> linkedHashMap = (LinkedHashMap<String, Object>) info.getData();
				String userCode = (String) linkedHashMap.get("userCode");
				// Only keys present and non-null in the message are added; no "user_posts" entry
				// is built, so AppSessionServiceImpl derives post codes from the post list when
				// they are asked for.
				Map<String, Object> map = new HashMap<>();
				if (linkedHashMap.get(USER_FUN_LIST) != null) {
					map.put(USER_FUN_LIST, JsonUtil.toMap((String) linkedHashMap.get(USER_FUN_LIST), String.class,
							SysFun.class));
				}
				if (linkedHashMap.get("user_loggin_info") != null) {
					map.put("user_loggin_info",
							JsonUtil.toBean((String) linkedHashMap.get("user_loggin_info"), LoggingInfo.class));
				}
				if (linkedHashMap.get(RIGHTS) != null) {
					map.put(RIGHTS,
							JsonUtil.toMap((String) linkedHashMap.get(RIGHTS), String.class, Hashtable.class));
				}
				if (linkedHashMap.get(USER_POST_LIST) != null) {
					map.put(USER_POST_LIST, JsonUtil.toList((String) linkedHashMap.get(USER_POST_LIST), Post.class));
				}
				// Replaces any earlier entry for the same user code as a whole rather than merging
				// into it.
				AppSessionServiceImpl.addUserMap(userCode, map);
			}
			// Checked separately rather than as else-if; an oper that matches neither name does
			// nothing.
			if ("WEBPLUS_SESSION_DELETE".equals(oper)) {
				@SuppressWarnings("unchecked")
				LinkedHashMap<String, Object> linkedHashMap = (LinkedHashMap<String, Object>) info.getData();
				String userCode = (String) linkedHashMap.get("userCode");
				AppSessionServiceImpl.deleteUserMap(userCode);
				MySessionDao.deleteSessionByUserCode(userCode);
			}
		} catch (Exception e) {
			LOG.error("同步webplus的session信息失败：", e);
		}

	}

}
