/*
 * Serves combined auth-org and corp-org trees through an AuthDataAdmin that the constructor builds
 * on the "dbservice001" pool with an AuthOrgSqlBuilder. One path roots the tree using the
 * session's auth-org code and the N_AUTHORG value that the SAFEDATA cache holds for a function
 * code. The other path roots it at a given code. The remaining interface methods return null or do
 * nothing.
 */
package com.brabelor.fast.right.right.authorg.impl;

import com.brabelor.fast.right.right.authorg.admin.AuthDataAdmin;
import com.brabelor.fast.right.right.authorg.dao.AuthOrgSqlBuilder;
import com.brabelor.fast.systemmanager.support.safedata.cache.SafeDataCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.platform.support.dataservice.service.IAuthCorpOrgDataTreeService;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 权限机构与法人机构数据树service
 * </p>
 */
public class AuthCorpOrgDataTreeService implements IAuthCorpOrgDataTreeService {
	
	private AuthDataAdmin authAdmin = null;
	
	/**
	 * Each service instance creates its own AuthDataAdmin, tied to the named pool "dbservice001".
	 */
	public AuthCorpOrgDataTreeService(){
		authAdmin = new AuthDataAdmin(DbPoolFactory.getInstance()
				.getPool("dbservice001"), new AuthOrgSqlBuilder());
	}

	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		return null;
	}
	
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		return null;
	}

	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	public <K extends BasePojo> List<K> getAuthOrgAndCorpOrgTree(String funCode) throws Exception {
		AuthOrgFilter filter = getAuthOrgFilter(funCode);
		return authAdmin.getAuthOrgAndCorpOrgTree(filter);
	}

	/**
	 * N_AUTHORG is forced to 1, so a non-empty code passes AuthOrgSqlBuilder's "above 0" rooting
	 * test regardless of cache settings. A null or empty code still yields the tree from '[root]'.
	 */
	public <K extends BasePojo> List<K> getAuthAndCorpTreeByAuth(String authOrgCode) throws Exception {
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setN_AUTHORG(1);
		return authAdmin.getAuthOrgAndCorpOrgTree(filter);
	}

	/**
	 * 获取session代入权限机构过滤参数
	 * @param funCode
	 * @return
	 */
	private AuthOrgFilter getAuthOrgFilter(String funCode) {
		// The code comes from the current session, so this must run in a request that has a
		// session auth-org code.
		String authOrgCode = YssUtil.getSessionAuthOrgCode();
		SafeDataCache cache = (SafeDataCache) CacheManager.getInstance()
				.getCache(CacheGroup.SAFEDATA);
		// If the cache or the function's entry is missing, N_AUTHORG stays 0. AuthOrgSqlBuilder
		// then treats the filter as unrestricted and starts the tree at '[root]'.
		int N_AUTHORG = 0;
		if(cache!=null){
			SafeData safeData = cache.getCacheByKey(funCode);
			if (null != safeData) {
				N_AUTHORG = safeData.getN_AUTHORG();
			}
		}
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(N_AUTHORG);
		return filter;
	}

	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
	}

	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return null;
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return null;
	}

}
