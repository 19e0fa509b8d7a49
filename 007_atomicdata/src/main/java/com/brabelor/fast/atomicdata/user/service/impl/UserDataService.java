/*
 * Serves user data by wrapping a UserDataAdmin built on the pool from getPool() with a
 * UserSqlBuilder. Most methods delegate to the admin and wrap any exception in ServiceException.
 * The QueryRes variants also stamp the fixed menu id "usermanage" and that menu's list headers.
 * Authorization-scoped queries first build an AuthOrgFilter from the session's auth org code plus
 * a control type looked up in the safe-data cache under the same function code. Methods declared
 * to throw Exception pass failures through unwrapped.
 */
package com.brabelor.fast.atomicdata.user.service.impl;

import com.brabelor.fast.atomicdata.user.admin.UserDataAdmin;
import com.brabelor.fast.atomicdata.user.dao.UserSqlBuilder;
import com.brabelor.fast.systemmanager.support.safedata.cache.SafeDataCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户基础数据访问服务，IUserDataService接口的实现类
 */
public class UserDataService implements IUserDataService {
	
	private UserDataAdmin userDataAdmin = null;
	
	public UserDataService(){
		// Each instance builds its own admin object, and UserMgrService creates a new
		// UserDataService per call, so nothing is shared between those calls except what the pool
		// factory hands out.
		userDataAdmin = new UserDataAdmin(DbPoolFactory.getInstance().getPool(),new UserSqlBuilder());
	}

    /**    
     * <p>Title: getDataByCode</p>    
     * <p>Description: </p>    
     * @param dataCode
     * @return    
     * @throws ServiceException    
     * @see com.brabelor.framework.api.dataservice.IUserDataService#getDataByCode(java.lang.String)    
     */
	@Override
	public User getDataByCode(String dataCode) throws ServiceException {
		try {
			// The cast runs inside the try, so a stored object that is not a User surfaces as a
			// ServiceException wrapping the ClassCastException rather than as a bare one.
			return (User)userDataAdmin.getDataByCode(dataCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * <p>Title: getDataList</p>    
	 * <p>Description: </p>    
	 * @return    
	 * @throws ServiceException    
	 * @see com.brabelor.framework.api.dataservice.IUserDataService#getDataList()    
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			// The element type K is inferred at the call site, so the caller's declared list type
			// decides what it expects the admin's rows to be.
			return userDataAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	public List<User> getDataListAuth() throws ServiceException {
		try {
			// Scopes the list to the session's auth org and the control type configured for
			// "usermanage"; the same filter recipe feeds getControlTree and getAllEnableUser.
			AuthOrgFilter filter = getAuthOrgFilter("usermanage");
			List<User> users = userDataAdmin.getDataListAuth(filter);
            return users;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    @Override
	public List<User> getUsersByPostCode(String postCode) throws ServiceException {
		try {
			return userDataAdmin.getUsersByPostCode(postCode);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}
	@Override
	public QueryRes getDataListRes() throws ServiceException{
		QueryRes res = new QueryRes();
		try {
			// Same rows as getDataList, packaged so a list view can render them under the
			// "usermanage" menu.
			List<BasePojo>pojoList = userDataAdmin.getAllDataList();
			res.setDataList(pojoList);
			res.setMenuId("usermanage");
			// Headers are looked up by the same menu id set just above, so changing one without
			// the other would pair rows with another menu's columns.
			res.setHeadKeyList(ServiceAssistance.getListHead("usermanage"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		try {
			return userDataAdmin.getDataListByKeys(keys);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			// Same packaging as getDataListRes, but only for the rows whose keys were passed in.
			List<BasePojo>pojoList = userDataAdmin.getDataListByKeys(keys);
			res.setDataList(pojoList);
			res.setMenuId("usermanage");
			res.setHeadKeyList(ServiceAssistance.getListHead("usermanage"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		try {
			return userDataAdmin.getKeyConvertMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

    @Override
	public List<CorpStructure> getTree() throws ServiceException{
		try {
			List<CorpStructure>corpList = userDataAdmin.getTree();
			return corpList;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getTreeRes() throws ServiceException{
		QueryRes res = new QueryRes();
		try {
			// The tree rows go into the result as plain BasePojo, the same shape the list-based
			// QueryRes methods use.
			List<BasePojo>pojoList = userDataAdmin.getTree();
			res.setDataList(pojoList);
			res.setMenuId("usermanage");
			res.setHeadKeyList(ServiceAssistance.getListHead("usermanage"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	//服务接口方法
	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IUserDataService#getAllUsers()
	 */
    @Override
	public List<IUser> getAllUsers() throws Exception {
		// No wrapping here: whatever the admin throws reaches the caller as is, unlike the
		// ServiceException-wrapping methods above.
		return userDataAdmin.getAllDataInterfaceList();
	}

	//服务接口方法
	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IUserDataService#getUserByCode(java.lang.String)
	 */
	@Override
	public User getUserByCode(String userCode) throws Exception {
		return userDataAdmin.getDataInterfaceByCode(userCode);
	}

	//服务接口方法
	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.dataservice.IUserDataService#getControlTree()
	 */
    @Override
	public List<BasePojo> getControlTree() throws Exception {
        // The control tree is filtered with the "usermanage" control type, just like the
        // authorized user list.
        AuthOrgFilter filter = getAuthOrgFilter("usermanage");
        return userDataAdmin.getControlTree(filter);
    }

	/**
	 * Only its getter and setter touch this field; the QueryRes methods use the literal
	 * "usermanage" instead.
	 */
	private String menuId="";
	/**
	 * @return the menuId
	 */
	public String getMenuId() {
		return menuId;
	}
	/**
	 * @param menuId the menuId to set
	 */
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	@Override
	public User getUserById(String id) throws Exception {
		// The cast sits outside any try, so a non-User result throws ClassCastException straight
		// to the caller.
		return (User) userDataAdmin.getUserById(id);
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException{
		try {
			return userDataAdmin.getKeyConvertMap(listKey);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * 获取所有已审核的用户map
	 */
	@Override
	public HashMap<String,String> getAllCheckedUserMap() throws ServiceException{
		try {
			return userDataAdmin.getAllCheckedUserMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

    @Override
    public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
        try {
            // Same lookup as getDataByCode, but the caller picks the return type K instead of
            // receiving a User.
            return userDataAdmin.getDataByCode(pojoCode);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    @Override
	public List<BasePojo> getAllEnableUser() throws Exception {
        // Enabled users are narrowed by the same session auth org and "usermanage" control type.
        AuthOrgFilter filter = getAuthOrgFilter("usermanage");
        return userDataAdmin.getAllEnableDataList(filter);
    }
    
    
    /**
     * 根据权限和功能号 获取AuthOrgFilter对象
     * @param funCode
     * @return
     */
    private AuthOrgFilter getAuthOrgFilter(String funCode)
    {
        // Taken from the current session, so the filter differs per logged-in user even for the
        // same funCode.
        String authOrgCode = YssUtil.getSessionAuthOrgCode();
        // A cache of another class fails at run time with ClassCastException.
        SafeDataCache cache = CacheManager.getInstance().getCache(CacheGroup.SAFEDATA);
        //目前在没有内控系统之前，取默认的控制类型0.
        int N_AUTHORG = 0;
        // A missing cache or a missing entry for funCode both leave the control type at 0. For
        // example, "usermanage" with no SafeData entry yields a filter of (session org,
        // "usermanage", 0).
        if (cache != null)
        {
            SafeData safeData = cache.getCacheByKey(funCode);
            if (safeData != null)
            {
                N_AUTHORG = safeData.getN_AUTHORG();
            }
        }
        // A new filter is built on every call, so cache changes take effect on the next query.
        AuthOrgFilter filter = new AuthOrgFilter();
        filter.setAuthOrgCode(authOrgCode);
        filter.setFunCode(funCode);
        filter.setN_AUTHORG(N_AUTHORG);

        return filter;
    }

    @Override
    public String getOrgCodeByUserCode(String userCode) {
        return userDataAdmin.getOrgCodeByUserCode(userCode);
    }

    @Override
    public List<User> queryByAuth(String authOrgCode) {
        return userDataAdmin.queryByAuth(authOrgCode);
    }

    @Override
    public Map<String, String> getUserName(List<String> userList) throws Exception {
    	// Returns the admin's map as is; the catch rethrows the same exception, so callers see
    	// exactly what the admin raised.
    	Map<String, String> result = new HashMap<String, String>();
    	try{
    		result = userDataAdmin.getUserName(userList);
    		return result;
    	}catch(Exception e){
    		throw e;
    	}    	    	
    }

	@Override
	public List<String> getUserRelaPort(String userCode) throws Exception {
		List<String> result = new ArrayList<String>();
		try {
			// Rows come straight from the admin for this user code; failures propagate unchanged.
			result = userDataAdmin.getUserRelaPort(userCode);
			return result;
		} catch (Exception ex) {
			throw ex;
		}
	}
	@Override
	public List<String> getRelaDAta(HashMap<String, Object> paraMap)
			throws Exception {
		List<String> result = new ArrayList<String>();
		try {
			// The parameter map goes to the admin untouched, and its result list comes back as is.
			result = userDataAdmin.getRelaDAta(paraMap);
			return result;
		} catch (Exception ex) {
			throw ex;
		}
	}
    
}
