/*
 * Reads source keys from a database picked per call by a dbLink code. Each query resolves a pool
 * with loadConnPool, builds a fresh PortSourceKeyDao on it and returns its rows. queryKeyByDbLink
 * reduces those rows to distinct key strings. Nothing is kept between calls.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyDao;
import com.brabelor.fast.task.automatic.process.dao.PortSourceKeySqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 目的：source key实施具体接口实现
 *
 */
public class PortSourceKeyService implements IPortSourceKeyService {

	@Override
	public List<PortSourceKey> queryPortSourceKeyByDbLink(String dbLink) {
		DbPool dbPool = loadConnPool(dbLink);
		PortSourceKeyDao dao = new PortSourceKeyDao(dbPool,new
				PortSourceKeySqlBuilder());
		return dao.queryPortSourceKey();
	}

	@Override
	public List<String> queryKeyByDbLink(String dbLink) {
		List<PortSourceKey> portSourceKeys =this.queryPortSourceKeyByDbLink(dbLink);
		// A null or empty result gives a new empty list rather than null.
		if(portSourceKeys == null || portSourceKeys.isEmpty()){
			return new ArrayList<String>();
		}
		// The set drops duplicates, so keys [A, B, A] yield two entries; HashSet keeps no order,
		// so the returned order is unspecified.
		Set<String> result = new HashSet<String>(portSourceKeys.size());
		for(PortSourceKey portSourceKey:portSourceKeys){
			result.add(portSourceKey.getF_sourcekey());
		}
		return new ArrayList<String>(result);
	}

	/**
	 * A null or empty dbLink uses the default pool, a data source of dbsetting.xml of that id its pool.
	 * Otherwise the DbLink is looked up by code and its connection code picks the pool. An unknown code
	 * throws RuntimeException.
	 */
	private DbPool loadConnPool(String dbLink) {
		DbPool pool = null;
		// A pool registered under the dbLink name itself wins; getPool is called a second time to
		// fetch it.
		if (!StringUtil.IsNullOrEmpty(dbLink) && DbPoolFactory.getInstance().getPool(dbLink) != null) {
			pool = DbPoolFactory.getInstance().getPool(dbLink);
		} else if (!StringUtil.IsNullOrEmpty(dbLink)) {
			IDbLinkDataService dbLinkSvc = YssServiceFactory
					.getInstance().createService(IDbLinkDataService.class);
			// Otherwise the name is read as a DbLink code through the data service.
			DbLink objDbLink = dbLinkSvc.getDataByCode(dbLink);
			if (objDbLink == null) {
				throw new RuntimeException("AoFax传真服务器dbLink[" + dbLink
						+ "]不存在");
			}

			// The factory for that link supplies the pool named by its connection code.
			pool = DbPoolFactory.getInstance(objDbLink).getPool(
					objDbLink.getC_CONN_CODE());
		} else {
			pool = DbPoolFactory.getInstance().getPool();
		}
		return pool;
	}

}
