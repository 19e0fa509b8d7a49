/*
 * Exposes security-policy settings through one SafeSysDataAdmin built over the shared pool. Each
 * lookup rethrows any admin exception as ServiceException, which is unchecked, so the method
 * signatures declare nothing. The QueryRes variants reuse the list lookups and wrap their result.
 */
package com.brabelor.fast.systemmanager.safesys.service.impl;

import com.brabelor.fast.systemmanager.safesys.admin.SafeSysDataAdmin;
import com.brabelor.fast.systemmanager.safesys.dao.SafeSysSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 系统安全设置: the security-policy settings (T_S_SAFE_SYSTEM) from SafeSysDataAdmin, by code (such as
 * "B4"), by type or all, for the platform's callers.
 */
public class SafeSystemDataService implements ISafeSystemDataService {

	private SafeSysDataAdmin admin = new SafeSysDataAdmin(DbPoolFactory.getInstance().getPool(), new SafeSysSqlBuilder());

	/** The setting of a code ("B4", "B5" …), or null. */
	@Override
	public SafeSystem getSafeSystemByType(String code) {
		return getDataByCode(code);
	}

	@Override
	public SafeSystem getPojoByCode(String code) {
		return getDataByCode(code);
	}

	/**
	 * getSafeSystemByType and getPojoByCode both resolve through this method, so a change here
	 * alters all three.
	 */
	@Override
	public SafeSystem getDataByCode(String code) {
		try {
			return admin.getDataByCode(code);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<SafeSystem> getDataListByTypes(String[] types) {
		try {
			return admin.getDataListByTypes(types);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) {
		// A lookup failure leaves getDataListByTypes as a ServiceException before any QueryRes is
		// built.
		return queryRes(getDataListByTypes(types));
	}

	@Override
	public List<SafeSystem> getDataListByKeys(String[] keys) {
		try {
			return admin.getDataListByKeys(keys);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) {
		return queryRes(getDataListByKeys(keys));
	}

	@Override
	public List<SafeSystem> getDataList() {
		try {
			return admin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getDataListRes() {
		return queryRes(getDataList());
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() {
		try {
			return admin.getKeyConvertMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		try {
			return admin.getKeyConvertMap(listKey);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Copying into a new list widens the element type to BasePojo. A null list would throw
	 * NullPointerException in the ArrayList constructor.
	 */
	private QueryRes queryRes(List<SafeSystem> list) {
		QueryRes res = new QueryRes();
		res.setDataList(new java.util.ArrayList<BasePojo>(list));
		return res;
	}
}
