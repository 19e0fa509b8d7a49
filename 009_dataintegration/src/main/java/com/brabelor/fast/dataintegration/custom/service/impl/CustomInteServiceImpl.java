/*
 * Serves custom-interface definitions by delegating to a CustomInteDao, which the constructor
 * builds over the module's database pool. Lookup by type turns the DAO's list into a map keyed by
 * interface code. Lookup by code and type passes straight through, and DAO exceptions propagate
 * unchanged.
 */
package com.brabelor.fast.dataintegration.custom.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.custom.dao.CustomInteDao;
import com.brabelor.fast.dataintegration.custom.dao.CustomInteSqlBuilder;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.uco.dataintegration.support.custom.pojo.CustomInte;
import com.brabelor.uco.dataintegration.support.custom.service.ICustomInteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义接口定义service实现类
 * 
 */
public class CustomInteServiceImpl extends ServiceBus<CustomInteServiceImpl> implements ICustomInteService {

	protected CustomInteDao customInteDao = null;

	public CustomInteServiceImpl() throws Exception {

		customInteDao = new CustomInteDao(YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class),
				new CustomInteSqlBuilder());
		// The same DAO is also kept in the inherited dao field, so both references point at one
		// instance.
		dao = customInteDao;

	}

	@Override
	public Map<String, CustomInte> getCustomIntesByType(String inteType) {
		Map<String, CustomInte> map = new HashMap<String, CustomInte>();
		List<CustomInte> list = customInteDao.getCustomIntesByType(inteType);
		if (null != list && list.size() > 0) {
			for (CustomInte customInte : list) {
				// Rows that share an interface code overwrite each other, so the map keeps only
				// the last row returned for that code. A null code becomes the HashMap's null key.
				map.put(customInte.getInteCode(), customInte);
			}
		}
		return map;
	}
	
	@Override
	public CustomInte getCustomInteByCode(String inteCode, String inteType) {
		return customInteDao.getCustomInteByCode(inteCode, inteType);
	}

}
