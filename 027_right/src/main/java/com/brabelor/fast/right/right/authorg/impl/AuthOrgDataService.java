/*
 * Serves auth-org data and trees through an AuthDataAdmin built on the "dbservice001" pool with an
 * AuthOrgSqlBuilder. Tree requests build an AuthOrgFilter from one of three sources: the session
 * auth-org code and the SAFEDATA cache entry for a function code, a forced N_AUTHORG of 1, or the
 * cache entry with a caller-supplied code. getDataList and getKeyConvertMap log any exception and
 * return null, so callers must handle null. Several interface methods return null.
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
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.platform.support.dataservice.service.IAuthOrgDataService;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 权限机构数据树service
 * </p>
 */
public class AuthOrgDataService implements IAuthOrgDataService {
	
	/**
	 * The logger is created per instance from getClass(), so a subclass logs under its own class
	 * name.
	 */
	protected Logger logger = LogManager.getLogger(this.getClass());
	
	private AuthDataAdmin authAdmin = null;
	
	public AuthOrgDataService(){
		authAdmin = new AuthDataAdmin(DbPoolFactory.getInstance()
				.getPool("dbservice001"), new AuthOrgSqlBuilder());
	}
	
	
	/**
	 * 根据指定主键查找pojo对象
	 * @param pojoCode 主键代码
	 * @return 指定的POJO对象
	 * @throws ServiceException
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		return authAdmin.getPojoByCode(pojoCode);
	}
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			// Any exception from the admin is logged and turned into a null return rather than a
			// ServiceException.
			return authAdmin.getAllDataList();
		} catch (Exception e) {
			logger.log("getDataList方法异常：", e);
			return null;
		}
	}
	@Override
	public <K extends BasePojo> List<K> getAllAuthOrgTree() throws Exception{
		return authAdmin.getAllAuthOrgTree();
	}
	
	

	@Override
	public <K extends BasePojo> List<K> getAuthOrgTree(String funCode) throws Exception {
		AuthOrgFilter filter = getAuthOrgFilter(funCode);
		return authAdmin.getAuthOrgTree(filter);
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
		// then ignores the code and returns the tree from '[root]'.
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

	@Override
	public <K extends BasePojo> List<K> getAuthOrgTreeByAuth(String authOrgCode) throws Exception{
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		// N_AUTHORG is forced to 1, so a non-empty code passes AuthOrgSqlBuilder's "above 0"
		// rooting test without a cache lookup.
		filter.setN_AUTHORG(1);
		return authAdmin.getAuthOrgTree(filter);
	}
	/**
	 * 根据符合条件的父级code查找该父级code下面的子节点
	 */
	@Override
	public <K extends BasePojo> List<K> getAuthOrgTreeByPCode(String funCode, String authOrgCode) throws Exception {
		// The session code is replaced by the given code, but N_AUTHORG still comes from the
		// cache. The given code is used as the root only when the function's cached N_AUTHORG is
		// above 0. Otherwise the whole tree is returned.
		AuthOrgFilter filter = getAuthOrgFilter(funCode);
		filter.setAuthOrgCode(authOrgCode);
		return authAdmin.getAuthOrgTree(filter);
	}


	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}
	
	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
		
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return null;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		try {
			// Failures are logged and turned into a null return rather than a ServiceException.
			return authAdmin.getKeyConvertMap(listKey);
		} catch (Exception e) {
			logger.log("getKeyConvertMap方法异常：", e);
			return null;
		}
	}

}
