/*
 * Serves the current user's login info, function map, rights and posts from the Shiro session of
 * the calling thread's subject. When a session attribute is missing, it falls back to a static map
 * keyed by the session principals' string. WebplusSessionListener fills and clears that map
 * through addUserMap and deleteUserMap. Getters read the session first. Setters write the session
 * and copy the value into the user's map entry only when one already exists, so they never create
 * one. Post codes are derived from the post list on demand and then cached.
 */
package com.brabelor.fast.sso.service.impl;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.ConvertTypeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.subject.support.DefaultSubjectContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public  class AppSessionServiceImpl implements Serializable, AppSessionService {
	


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	protected static final transient Logger LOG = LoggerFactory.getLogger(AppSessionServiceImpl.class);
	
	/**
	 * Timeout constants in milliseconds: DEFAULT_GLOBAL_SESSION_TIMEOUT is 30 × 60 × 1000 =
	 * 1,800,000.
	 */
	protected static final long MILLIS_PER_SECOND = 1000;
	
	protected static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
	
	protected static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	
	public static final long DEFAULT_GLOBAL_SESSION_TIMEOUT = 30 * MILLIS_PER_MINUTE;

    private static final String USER_POSTS = "user_posts";
	private static final String USER_POST_LIST = "user_post_list";
	private static final String RIGHTS = "rights";
    private static final String USER_RIGHTS = "user_rights";
	private static final String USER_FUN_LIST = "user_fun_list";
	
	/**
	 * Static, so it is shared by every instance and thread; each value is the per-user map built
	 * by WebplusSessionListener, stored by user code and read here by the session principals'
	 * toString.
	 */
	private static ConcurrentHashMap<String, Map<String, Object>> userMap =new ConcurrentHashMap<>();
    public static void addUserMap(String userCode,Map<String, Object> userMap) {
    	AppSessionServiceImpl.userMap.put(userCode, userMap);
    }
    /**
     * Called for a delete message; afterwards the getters find no fallback for that user.
     */
    public static void deleteUserMap(String userCode) {
    	userMap.remove(userCode);
    }
	
	/**
	 * Returns the session's login info and looks in userMap only when that is null and principals
	 * exist; returns null with no subject or when neither source has a value.
	 */
	@Override
	public LoggingInfo getUser() {
		Session session = this.getSession();
		if (session != null) {
			LoggingInfo loginfo = (LoggingInfo) session.getAttribute("user_loggin_info");
			if (loginfo==null&&session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
			   // The isEmpty test only short-circuits the lookup when no user has been synced yet.
			   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
				loginfo = (LoggingInfo) userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
						.get("user_loggin_info");
			   }
			}
			return loginfo;
		}
		return null;
	}

	/**
	 * Always writes the session, but updates userMap only when an entry for the principals already
	 * exists, so a user without a synced entry does not get one here.
	 */
	@Override
	public void setUser(LoggingInfo user) {
		Subject currentUser = SecurityUtils.getSubject();
		if(null == currentUser) return;
		Session session = currentUser.getSession();
		session.setAttribute("user_loggin_info", user);
		if (session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
			
		   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
			   userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
			 		.put("user_loggin_info", user);
		     }
	    }
	}

	@Override
	public Date getLastAccessTime() {
		return getSession().getLastAccessTime();
	}

	@Override
	public long getTimeout() {
		Session session = this.getSession();
		return session.getTimeout();
	}

	/**
	 * Same session-then-userMap lookup as getUser, applied to the function map that
	 * getCurrentSysFun indexes by function code.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, SysFun> getUserFunList() {
		Session session = this.getSession();
		if (session != null) {
			Map<String, SysFun> funlistMap=(Map<String, SysFun>) session.getAttribute(USER_FUN_LIST);
			if (funlistMap==null&&session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
			   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
				   funlistMap=(Map<String, SysFun>) userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
							.get(USER_FUN_LIST);
			   }
			}
			return funlistMap;
		}
		return null;
	}

	/**
	 * Mirrors setUser, except that it does nothing when there is no subject.
	 */
	@Override
	public void setUserFunList(Map<String, SysFun> funList) {
		Session session = this.getSession();
		if (session != null) {
			session.setAttribute(USER_FUN_LIST, funList);
			if (session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
				
			   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
				   userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
				 		.put(USER_FUN_LIST, funList);
			     }
		     }
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Hashtable<String, List<String>>> getRights() {
		Session session = getSession();
		if (session != null) {
			Map<String, Hashtable<String, List<String>>> rights=(Map<String, Hashtable<String, List<String>>>) session.getAttribute(RIGHTS);
          	if (rights==null&&session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
		         if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
		        	 rights=(Map<String, Hashtable<String, List<String>>>) userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
         					.get(RIGHTS);
		         }
	        }
			return rights;
		}
		return null;
	}

	@Override
	public void setRights(Map<String, Hashtable<String, List<String>>> rights) {
		Session session = this.getSession();
		if (session != null) {
			session.setAttribute(RIGHTS, rights);
			if (session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
				
			   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
				   userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
				 		.put(RIGHTS, rights);
		     
			   }
		  }
		}
	}

  /**
   * Returns only the "operation" sub-map of rights, or null when rights or that key are absent.
   */
  @Override
  public Map<String, List<String>> getUserRights() {
    Map<String, Hashtable<String, List<String>>> rights = getRights();
    if (rights != null) {
      return rights.get("operation");
    }
    return null;
  }


  /**
   * Looks for cached post codes in the session, then in userMap. If they are still null or empty,
   * it builds them from getUserPostList and caches them. Example: posts with codes P01 and P02
   * give [P01, P02]. An empty list comes back only when there is no subject; with no posts
   * anywhere, the result is null.
   */
  @SuppressWarnings("unchecked")
	@Override
    public List<String> getUserPosts() {
        Session session = this.getSession();
        if (session!=null) {
		    List<String> userPosts = (List<String>)session.getAttribute(USER_POSTS);
		    if(userPosts==null&&session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
		    	if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
		    		userPosts = (List<String>) userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
						     .get(USER_POSTS);
		    	}
		    	
		    }
		    if(AssertUtil.isEmpty(userPosts)) {
			   List<Post> postList = getUserPostList();
			   if(!AssertUtil.isEmpty(postList)) {
				    userPosts = new ArrayList<String>();
					for(Post post: postList) {
						userPosts.add(post.getC_POST_CODE());
					}
					// Caching lets later calls skip the rebuild until setUserPostList clears the
					// codes.
					setUserPosts(userPosts);
			   }
		   }
		   return userPosts;
        }
        return  Collections.emptyList();
    }

    /**
     * Like setUser, it needs a subject and updates only an existing userMap entry; passing null,
     * as setUserPostList does, makes the next getUserPosts rebuild the codes.
     */
    @Override
    public void setUserPosts(List<String> userPosts) {
        Subject currentUser = SecurityUtils.getSubject();
		if(null == currentUser) {return;}
		Session session = currentUser.getSession();
		session.setAttribute(USER_POSTS, userPosts);
		if (session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
			if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
	    		userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
					     .put(USER_POSTS, userPosts);
	    	}
	    }
	}

    /**
     * Returns "" when there are no post codes; otherwise returns the codes joined through
     * ConvertTypeUtil with a comma separator.
     */
    @Override
    public String getUserPost() {
        List<String> userPosts = getUserPosts();
        if(!AssertUtil.isEmpty(userPosts)) {
            return ConvertTypeUtil.join(",", new Object[]{userPosts});
        }
        return "";
    }

	/**
	 * Session first, then userMap; with no subject it returns an empty list, but a value missing
	 * from both places yields null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Post> getUserPostList() {
		Session session = this.getSession();
		if (session != null) {
			List<Post> UserPostList=(List<Post>) session.getAttribute(USER_POST_LIST);
			
			if(UserPostList==null&&session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
				if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
    	    		UserPostList=(List<Post>) userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
						     .get(USER_POST_LIST);
    	        }
		    }
			return UserPostList;
		}
		return Collections.emptyList();
	}

	@Override
	public void setUserPostList(List<Post> postList) {
		Session session = this.getSession();
		if (session != null) {
			session.setAttribute(USER_POST_LIST, postList);
			if (session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY)!=null) {
			   if (!userMap.isEmpty()&&userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())!=null) {
					userMap.get(session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY).toString())
					 		.put(USER_POST_LIST, postList);
		        }
		    }
			// Clears the cached post codes so the next getUserPosts rebuilds them from the new
			// post list.
			setUserPosts(null);
		}
	}

	@Override
	public Collection<Object> getAttributeKeys() {
		Session session = this.getSession();
		if (session != null) {
			return session.getAttributeKeys();
		}
		return Collections.emptyList();
	}

	@Override
	public Object getAttribute(Object key) {
		Session session = this.getSession();
		if (session != null) {
			return session.getAttribute(key);
		}
		return null;
	}

	@Override
	public void setAttribute(Object key, Object value) {
		Session session = this.getSession();
		if (session != null) {
			if (value == null) {
				session.removeAttribute(key);
			} else {
				session.setAttribute(key, value);
			}
		}

	}

	@Override
	public Object removeAttribute(Object key) {
		Session session = this.getSession();
		if (session != null) {
			return session.removeAttribute(key);
		}
		return null;
	}

	/**
	 * Null when no function map is found or the map has no entry for funCode.
	 */
	@Override
	public SysFun getCurrentSysFun(String funCode) {
		Map<String, SysFun> funMap = this.getUserFunList();
		if(funMap != null){
			return funMap.get(funCode);
		}
		return null;
	}

	/**
	 * A null permission string returns false without consulting Shiro; otherwise the subject's
	 * permission check decides.
	 */
	@Override
	public boolean checkAuth(String authStr) {
		if (authStr == null) {
			return false;
		}
		Subject curUser = SecurityUtils.getSubject();
		return curUser.isPermitted(authStr);
	}

	/**
	 * Subject.getSession() creates a session when the subject has none, so this returns null only
	 * when there is no subject.
	 */
	private Session getSession() {
		Subject currentUser = SecurityUtils.getSubject();
		if (null == currentUser) {
			return null;
		}
		return currentUser.getSession();
	}
}
