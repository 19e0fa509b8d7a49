/*
 * Service that wires a white-list DAO into the generic service base class and adds no methods of
 * its own.
 */
package com.brabelor.fast.systemmanager.system.whitename.service.impl;

import com.brabelor.fast.systemmanager.support.system.whitename.service.IWhiteNameService;
import com.brabelor.fast.systemmanager.system.whitename.dao.WhiteNameDao;
import com.brabelor.fast.systemmanager.system.whitename.dao.WhiteNameSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class WhiteNameService extends ServiceBus<WhiteNameService> implements
		IWhiteNameService {

	private WhiteNameDao serviceDao = null;

	/**
	 * The same DAO goes into this class's field and into the inherited dao field. Exceptions from
	 * getting the pool propagate to the caller.
	 */
	public WhiteNameService() throws Exception {
		this.serviceDao = new WhiteNameDao(DbPoolFactory.getInstance().getPool(), new WhiteNameSqlBuilder());
		this.dao = this.serviceDao;
	}
}
