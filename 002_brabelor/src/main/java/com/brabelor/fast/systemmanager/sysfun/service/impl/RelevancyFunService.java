/*
 * Service for relevancy-function data. Its constructor builds a RelevancyFunDao on the default
 * pool with a RelevancyFunSqlBuilder and assigns it to the inherited dao field.
 */
package com.brabelor.fast.systemmanager.sysfun.service.impl;

import com.brabelor.fast.systemmanager.support.sysfun.service.IRelevancyFunService;
import com.brabelor.fast.systemmanager.sysfun.dao.RelevancyFunDao;
import com.brabelor.fast.systemmanager.sysfun.dao.RelevancyFunSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class RelevancyFunService extends ServiceBus<RelevancyFunService> implements IRelevancyFunService {
	private RelevancyFunDao serviceDao = null;
	public RelevancyFunService() throws Exception
	{
		serviceDao = new RelevancyFunDao(DbPoolFactory.getInstance().getPool(), new RelevancyFunSqlBuilder());
		this.dao = serviceDao;
	}
}
