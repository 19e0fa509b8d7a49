/*
 * Answers lookups of per-function data-security settings. Most go through SafeDataAdmin, while
 * queryByIds goes through SafeDataDao. Both are built over the pool from DbPoolFactory, each with
 * its own SafeDataSqlBuilder. updateByTimestamp does not filter by the timestamp it is given: it
 * always reloads the full list and hands the old timestamp back only when nothing is found.
 */
package com.brabelor.fast.systemmanager.safedata.service.impl;

import com.brabelor.fast.systemmanager.safedata.admin.SafeDataAdmin;
import com.brabelor.fast.systemmanager.safedata.dao.SafeDataDao;
import com.brabelor.fast.systemmanager.safedata.dao.SafeDataSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能数据安全信息: the data-security settings of the functions (T_S_FUN), from SafeDataAdmin, for the
 * platform's callers (invoker, right and user services) and the cache.
 */
public class SafeDataDataService implements ISafeDataDataService {

	/**
	 * Both fields are created when the service is constructed, so the pool from DbPoolFactory must
	 * already be obtainable at that point.
	 */
	private SafeDataAdmin admin = new SafeDataAdmin(DbPoolFactory.getInstance().getPool(), new SafeDataSqlBuilder());
	private SafeDataDao dao = new SafeDataDao(DbPoolFactory.getInstance().getPool(), new SafeDataSqlBuilder());

	@Override
	public SafeData getByFunCode(String funCode) {
		return admin.getSafeDataByFunCode(funCode);
	}

	@Override
	public SafeData getDataByCode(String dataCode) {
		return admin.getDataByCode(dataCode);
	}

	public List<SafeData> getDataList() throws ServiceException {
		return admin.getAllDataList();
	}

	public QueryRes getDataListRes() throws ServiceException {
		QueryRes res = new QueryRes();
		// The explicit type argument returns the same rows typed as BasePojo, so they can go
		// straight into the QueryRes.
		res.setDataList(admin.<BasePojo>getAllDataList());
		return res;
	}

	/** The settings of the comma-separated ids. */
	public List<SafeData> queryByIds(String ids) {
		return dao.queryByIds(ids, SafeData.class);
	}

	/**
	 * Every setting, as JSON; the timestamp moves to now only when there is data.
	 */
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		// Captured before the read, to the second; it becomes the returned timestamp only if rows
		// come back.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		CacheData data = new CacheData();
		try {
			List<SafeData> list = admin.getAllDataList();
			data.setDataList(JsonUtil.toString(list));
			// Example: with three rows the caller gets the current time, and with a null or empty
			// list it gets its own timestamp back unchanged.
			data.setTimestamp(list != null && list.size() > 0 ? now : timestamp);
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log(e.getMessage(), e);
		}
		return data;
	}
}
