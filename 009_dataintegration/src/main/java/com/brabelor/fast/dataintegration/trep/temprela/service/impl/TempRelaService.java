/*
 * Service that creates a TempRelaDao over the DIFastActivator connection pool and passes
 * insertTemprela to it unchanged. The same DAO is also stored in the dao field inherited from
 * ServiceBus, so base-class operations use it as well.
 */
package com.brabelor.fast.dataintegration.trep.temprela.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.temprela.dao.TempRelaDao;
import com.brabelor.fast.dataintegration.trep.temprela.dao.TempRelaSqlBuilder;
import com.brabelor.fast.dataintegration.trep.temprela.pojo.TempRela;
import com.brabelor.fast.dataintegration.trep.temprela.service.ITempRelaService;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.util.List;

public class TempRelaService extends ServiceBus<TempRelaService> implements
		ITempRelaService {
	private TempRelaDao serviceDao = null;

	public TempRelaService() throws Exception {
		serviceDao = new TempRelaDao(YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class),new TempRelaSqlBuilder());
		dao = serviceDao;
	}
	
	/**
	 * 插入产品选择信息和模板信息
	 * @param listData	List<TempRela>
	 * @return			String
	 * @throws Exception
	 */
	@Override
	public String insertTemprela(List<TempRela> listData) throws Exception {
		// Returns Success once the whole replacement has committed. On failure the DAO rethrows
		// the exception instead of returning a value.
		return serviceDao.insertTemprela(listData);
	}

}
