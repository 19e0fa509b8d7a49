/*
 * Exposes organization data through the platform's data-service interface by passing each call to
 * one CorpDataAdmin bound to the dbservice001 pool and the organization SQL builder. Methods that
 * declare ServiceException wrap any failure from the admin in it, so callers see one exception
 * type. The QueryRes variants put the list into the result together with a menu id and the header
 * keys looked up for that same id. getAuthOrgFilter builds an authorization filter from the
 * session and the safe-data cache.
 */
package com.brabelor.fast.atomicdata.corporg.service.impl;

import com.brabelor.fast.atomicdata.corporg.admin.CorpDataAdmin;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgSqlBuilder;
import com.brabelor.fast.systemmanager.support.safedata.cache.SafeDataCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.service.ICorpDataService;

import java.util.HashMap;
import java.util.List;

public class CorpDataService implements ICorpDataService {
	/**
	 * Created once in the constructor and shared by every query; nothing in this class replaces it
	 * afterwards.
	 */
	private CorpDataAdmin corpAdmin = null;

	public CorpDataService() {
		// The pool is picked by the name dbservice001 rather than taken as the factory's default
		// pool.
		corpAdmin = new CorpDataAdmin(DbPoolFactory.getInstance().getPool(
				"dbservice001"), new CorpOrgSqlBuilder());
	}

	@Override
	public List<CorpOrg> getDataList() throws ServiceException {
		try {
			return this.corpAdmin.getAllDataList();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo>  pojoList = this.corpAdmin.getAllDataList();
			
			res.setDataList(pojoList);
			res.setMenuId("Organization");
			// Header keys come from the same menu id set just above, so the list columns line up
			// with the Organization menu.
			res.setHeadKeyList(ServiceAssistance.getListHead("Organization"));
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
		return res;
	}

	@Override
	public CorpOrg getDataByCode(String dataCode) throws ServiceException {
		try {
			// The cast happens inside the try, so a record of another type surfaces as a
			// ClassCastException wrapped in ServiceException.
			return (CorpOrg) this.corpAdmin.getDataByCode(dataCode);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
			throws ServiceException {
		try {
			return this.corpAdmin.getDataListByTypes(types);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo>  pojoList = this.corpAdmin.getDataListByTypes(types);	
			res.setDataList(pojoList);
			// Queries by type and by key both tag their results with the AccSubject_Attr menu and
			// its header keys, not with Organization.
			res.setMenuId("AccSubject_Attr");
			res.setHeadKeyList(ServiceAssistance.getListHead("AccSubject_Attr"));
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
		return res;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		try {
			return this.corpAdmin.getKeyConvertMap();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		try {
			return this.corpAdmin.getDataListByKeys(keys);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList = this.corpAdmin.getDataListByKeys(keys);
			
			res.setDataList(pojoList);
			res.setMenuId("AccSubject_Attr");
			res.setHeadKeyList(ServiceAssistance.getListHead("AccSubject_Attr"));
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
		return res;
	}

	@Override
	public List<CorpUser> getOrgUserList() {
		// A null filter is passed. Unlike the other methods, nothing is caught here, so any
		// runtime exception from the admin reaches the caller unwrapped.
		return this.corpAdmin.getOrgUserList(null);
	}

	private String menuId = "";

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	@Override
	public <K extends BasePojo> K getPojoByCode(String key)
			throws ServiceException {
		try {
			// The cast to K is unchecked, so a record of the wrong type fails in the caller where
			// the result is used, not here.
			return (K)this.corpAdmin.getDataByCode(key);
			
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		try {
			return this.corpAdmin.getKeyConvertMap(listKey);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	public List<CorpOrg> getDataListByCodes(String[] codes)
			throws ServiceException {
		
		try{
			return this.corpAdmin.getDataListByCodes(codes);
		}catch(Exception e){		
			throw new ServiceException(e);
		}
	}
	private AuthOrgFilter getAuthOrgFilter(String funCode) {
        // N_AUTHORG stays 0 when the SAFEDATA cache is absent or holds no entry for funCode;
        // otherwise it is copied from that entry. The filter then carries it together with the
        // session's authorized organization code and funCode.
        String authOrgCode = YssUtil.getSessionAuthOrgCode();
        //根据功能号获取授权级别
        SafeDataCache cache = CacheManager.getInstance().getCache(CacheGroup.SAFEDATA);
        int N_AUTHORG = 0;
        if (cache != null) {
            SafeData safeData = cache.getCacheByKey(funCode);
            if (safeData != null) {
                N_AUTHORG = safeData.getN_AUTHORG();
            }
        }
        AuthOrgFilter filter = new AuthOrgFilter();
        filter.setAuthOrgCode(authOrgCode);
        filter.setFunCode(funCode);
        filter.setN_AUTHORG(N_AUTHORG);
        return filter;
    }
}
