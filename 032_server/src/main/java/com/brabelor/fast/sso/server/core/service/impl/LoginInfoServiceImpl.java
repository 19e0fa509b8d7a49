/*
 * Lists and logs out the SSO users who are currently logged in. search gets the login-user map
 * from the injected LoginUserManager and narrows it with up to three case-insensitive filters:
 * login name, display name looked up through IUserDataService, and remote host. It then sorts the
 * remaining users by login name and renders them as JavaScript object-literal text. logout takes
 * and deletes the ticket-granting ticket ids recorded for a login name, destroys each one through
 * CentralAuthenticationService, and publishes a WEBPLUS_SESSION_DELETE message on the online-user
 * topic. Both setters must be called before search or logout, because those methods dereference
 * the two collaborators.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.service.CentralAuthenticationService;
import com.brabelor.fast.sso.server.core.service.LoginUserManager;
import com.brabelor.fast.sso.support.api.LoginInfoService;
import com.brabelor.fast.sso.support.modle.LoginInfo;
import com.brabelor.fast.sso.support.modle.LoginInfoCondition;
import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.common.co.Organization;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.cluster.ClusterTopicPublisher;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Page;

public class LoginInfoServiceImpl implements LoginInfoService {
    /**
     * Key under which logout puts the user code in the data of the cluster message.
     */
    private static final String USER_CODE ="userCode";
	private CentralAuthenticationService centralAuthenticationService;

	protected static final Logger LOG = LogManager
			.getLogger(LoginInfoServiceImpl.class);

	public void setCentralAuthenticationService(
			CentralAuthenticationService centralAuthenticationService) {
		this.centralAuthenticationService = centralAuthenticationService;
	}

	public void setLoginUserManager(LoginUserManager loginUserManager) {
		this.loginUserManager = loginUserManager;
	}

	private LoginUserManager loginUserManager;

	
	/**
	 * A blank argument turns its filter off, so with all three blank every logged-in user is
	 * returned. The login-name filter runs first, so a non-blank login name shrinks the set before
	 * the per-user display-name lookups run.
	 */
	public String search(String loginName, String userName, String host) throws YssRuntimeException {
		String json = "";
	
		IUserDataService userService=YssServiceFactory.getInstance().createService(IUserDataService.class);
		Map<String,UserPrincipal> allUser=loginUserManager.getLoginUsers();
		Map<String,UserPrincipal> foundResult=searchText(allUser,new SearchFilter(){				
				@Override
				public String getSearchText(){
					return loginName;
				}
				
				@Override
				public boolean match(UserPrincipal userPrincipal, String searchText) {
					if(userPrincipal.getUserName().equalsIgnoreCase(searchText)) return true;
					return false;
				}
 			},new SearchFilter(){				
				@Override
				public String getSearchText(){
					return userName;
				}				
				@Override
				public boolean match(UserPrincipal userPrincipal, String searchText) {
					// A principal whose code is unknown to the data service (null pojo) never
					// matches.
					User user=userService.getPojoByCode(userPrincipal.getUserName());
					if(user != null && StringUtils.equalsIgnoreCase(user.getC_USER_NAME(), searchText)) return true;
					return false;
				}
			},new SearchFilter(){				
				@Override
				public String getSearchText(){
					return host;
				}
				
				@Override
				public boolean match(UserPrincipal userPrincipal, String searchText) {
					if(userPrincipal.getRemoteHost().equalsIgnoreCase(searchText)) return true;
					return false;
				}

				
			}
		);		
		json = convertJSON(foundResult,sortList(foundResult));
		return json;
	}
	protected Map<String,UserPrincipal> searchText(Map<String,UserPrincipal> orgnalUsers,SearchFilter ... filters){
		for(SearchFilter filter :filters){
			if(StringUtils.isNotBlank(filter.getSearchText())){
				Map<String,UserPrincipal> result=new HashMap<String,UserPrincipal>();
				for (Map.Entry<String,UserPrincipal> entry : orgnalUsers.entrySet()) {					
					UserPrincipal userInfo = entry.getValue();
					String key = entry.getKey();		
					if(filter.match(userInfo, filter.getSearchText())){
						result.put(key, userInfo);
					}
				}
				orgnalUsers = result;
			}
		}
		return orgnalUsers;		
	}

	/**
	 * Builds the text by hand. total is the size of map, and data holds one object per principal,
	 * in sortList order, with single-quoted values escaped for JavaScript. Example for two users:
	 * {total:2,data:[{tgt:'..',userId:'..',...},{...}]}.
	 */
	private String convertJSON(Map<String,UserPrincipal> map, List<UserPrincipal> sortList) throws ServiceException {
		IUserDataService userService=YssServiceFactory.getInstance().createService(IUserDataService.class);
		int i = 0;

		StringBuffer sb = new StringBuffer("{");
		sb.append("total:" + map.size());
		sb.append(",");

		sb.append("data:[");
		String organizationNames="";
		String key="";

		for(UserPrincipal userInfo:sortList){
		    key="";
			// Recovers this principal's map key by scanning for the first entry whose value equals
			// it. If no entry matches, tgt stays an empty string.
			for (Map.Entry<String,UserPrincipal> entry1 : map.entrySet()) {
				if(entry1.getValue().equals(userInfo)){
					key=entry1.getKey();
					break;
				}
			}

			User user=userService.getPojoByCode(userInfo.getUserName());
			//使用本类的类加载器作为当前线程的上下文类加载器
			final ClassLoader old = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

            List<Organization> list=null;
			String orgString="";
			if (null != list) {
				for (int j=0; j<list.size(); j++) {
					Organization o = list.get(j);
					if (j == list.size()-1)
						orgString += o.getOrgName();
					else
						orgString += o.getOrgName() + ",";
				}
			}
			organizationNames=orgString;
			Thread.currentThread().setContextClassLoader( old );

			sb.append("{");

			sb.append("tgt:'" + escapeValue(key) + "'");
			sb.append(",");

			sb.append("userId:'" + escapeValue(userInfo.getId()) + "'");
			sb.append(",");

			sb.append("loginName:'" + escapeValue(userInfo.getUserName()) + "'");
			sb.append(",");

			sb.append("userName:'" + escapeValue(user.getC_USER_NAME()) + "'");
			sb.append(",");

			sb.append("organization:'"+escapeValue(organizationNames)+"'");
			sb.append(",");
			
			sb.append("host:'" + escapeValue(userInfo.getRemoteHost()) + "'");
			sb.append(",");

			sb.append("loginDate:'" + escapeValue(userInfo.getLoginDate()) + "'");

			sb.append("}");

			// Leaves out the separator after the last row. This relies on sortList having as many
			// elements as map, which holds because sortList is built from map.values().
			if (i != map.size() - 1) {
				sb.append(",");
			}
			i++;
		}

		sb.append("]");

		sb.append("}");

		return sb.toString();
	}
	
	/**
	 * Escapes quotes, backslashes and control characters so the value can sit inside a JavaScript
	 * string. A null value stays null, and the string concatenation in convertJSON then writes the
	 * text null between the quotes.
	 */
	private static String escapeValue(Object value) {
		return value == null ? null : StringEscapeUtils.escapeJavaScript(String.valueOf(value));
	}

	/**
	 * Sorts a copy of the principals with String.compareTo on the user name, which is
	 * case-sensitive. For example, "Bob" sorts before "alice" because upper-case letters have
	 * lower code points.
	 */
	private List<UserPrincipal> sortList(Map<String,UserPrincipal> map){
		List<UserPrincipal> sortList=new ArrayList<UserPrincipal>();
		sortList.addAll(map.values());
		Collections.sort(sortList,new Comparator<UserPrincipal>(){
		@Override
		public int compare(UserPrincipal o1, UserPrincipal o2) {
		    return o1.getUserName().compareTo(o2.getUserName());
		}	    		
		});   	
		return sortList;
		
	}
	
	/**
	 * Pairs a search value with the test that applies it. searchText skips a filter whose
	 * getSearchText is blank.
	 */
	private interface SearchFilter{
		public boolean match(UserPrincipal userPrincipal, String searchText);
		public String getSearchText();
	}

	/**
	 * Returns false, with no side effects, when loginName is blank or is not a key of the
	 * login-user map. Otherwise it returns true, even if publishing fails, because
	 * MessageQueueException is only logged.
	 */
	@Override
	public boolean logout(String loginName) throws YssRuntimeException {

		LOG.log("sso-sever: 用户登出{}", new Object[] { loginName });
		if (StringUtils.isNotBlank(loginName) && loginUserManager.getLoginUsers().containsKey(loginName)) {
			LOG.log("sso-sever: 找到用户，准备登出{}", new Object[] { loginName });

			String userCode="";
			Collection<String> tgtIds = loginUserManager.getAndDeleteTgtIdByUserNameForLogOut(loginName);
			for (String tgtId : tgtIds) {
				Authentication authentication= centralAuthenticationService.destroyTicketGrantingTicket(tgtId);				
				UserPrincipal principal=authentication.getPrincipal();
				LOG.log("sso-sever: 删除票据{}： 用户名:{}, IP:{}",new Object[]{tgtId,principal.getUserName(),principal.getRemoteHost()});
				// Overwritten on every pass, so the code that gets sent comes from the principal
				// of the last destroyed ticket. With no ticket ids it stays empty and no message
				// is sent.
				userCode=principal.getUserCode();																								
			}

			//通知webplus删除该用户的session记录
			if(!"".equalsIgnoreCase(userCode)){
				LinkedHashMap<String, Object> linkedHashMap=new LinkedHashMap<String, Object>();
				linkedHashMap.put(USER_CODE, userCode);
				SyncInfoMessage di=new SyncInfoMessage();
				di.setType("WEBPLUS_SESSION");
				di.setOper("WEBPLUS_SESSION_DELETE");
				di.setData(linkedHashMap);

				ClusterTopicPublisher cp;
				try {
					cp = ClusterTopicPublisher.getInstance(TopicNames.ONLINE_USER);
					cp.send(di);
					LOG.info("发送webplus的用户权限注销消息");
				} catch (MessageQueueException e) {
					LOG.error("同步更新webplus的用户权限注销消息失败！",e);
				}

			}


			return true;
		}
		return false;
	}

	public UserPrincipal getUser(String userName) {
	    return loginUserManager.getLoginUser(userName);
    }
	
	public Page<UserPrincipal> findUserPrincipal(String principalId,int start, int limit) {
		return null;
	}

	public Page<LoginInfo> findLoginInfo(LoginInfoCondition condition,int start, int limit) {
		return null;
	}

}
