/*
 * Gives the inherited ServiceBus operations a SysWordDao over the dbservice001 pool.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.dao.SysWordDao;
import com.brabelor.fast.atomicdata.dict.dao.SysWordSqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.service.ISysWordService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class SysWordService extends ServiceBus<SysWordService> implements ISysWordService{
	/**
	 * Field initializers run before the constructor body, so serviceDao already exists when it is
	 * assigned to dao.
	 */
	private SysWordDao serviceDao = new SysWordDao(DbPoolFactory.getInstance().getPool("dbservice001"),new SysWordSqlBuilder());
	
	public SysWordService(){
		dao = serviceDao;
		}
}
