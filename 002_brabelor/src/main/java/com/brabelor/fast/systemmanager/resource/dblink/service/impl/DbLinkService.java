/*
 * Exposes connection operations through IDbLinkService. The constructor builds one DbLinkDao from
 * the factory's pool and a DbLinkSqlBuilder, then stores it both locally and in the inherited
 * ServiceBus dao field, so this class and the base operations share one DAO. Connection testing
 * goes through DbLinkAdmin, and the lookups go straight to the DAO.
 */
package com.brabelor.fast.systemmanager.resource.dblink.service.impl;

import com.brabelor.fast.systemmanager.resource.dblink.admin.DbLinkAdmin;
import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkDao;
import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkSqlBuilder;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.util.List;

/**
 * <p>Title: DbLinkService.java</p>
 * <p>Description:
 *     <p>
 *          <li>数据连接信息服务</li>
 *     </p>
 * </p>
 */

public class DbLinkService extends ServiceBus<DbLinkService> implements IDbLinkService {
  /** dao对象 */
	private DbLinkDao serviceDao = null;

	/** admin对象 */
	private DbLinkAdmin admin = null;

	/**
	 * 构造方法
	 */
	public DbLinkService() {
		super();
		serviceDao = new DbLinkDao(DbPoolFactory.getInstance().getPool(), new DbLinkSqlBuilder());
		// Without this assignment the inherited ServiceBus operations would not use the DAO built
		// above.
		super.dao = serviceDao;
		admin = new DbLinkAdmin();
	}

	@Override
	public boolean testDbLink(DbLink dblink) throws ServiceException {
		try {
			return admin.testDbLink(dblink);
		} catch (BusinessException e) {
			// Business failures while testing are wrapped as ServiceException, with the original
			// failure kept as the cause.
			throw new ServiceException(e);
		}
	}

	@Override
	public List<DbLink> getDBInfoByDBName(String connCode, String dbName) {
		// Passes both the connection code and the database name to the DAO unchanged.
		return serviceDao.getDBInfoByDBName(connCode, dbName);
	}

	@Override
	public DbLink getDbLinkByCode(String dbLinkCode) {
		return serviceDao.getDbLinkByCode(dbLinkCode);
	}

	@Override
    public List<String> getAllDbCodes() throws Exception {
        return serviceDao.getAllDbCodes();
    }

}
