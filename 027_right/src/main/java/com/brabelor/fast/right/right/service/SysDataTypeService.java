/*
 * Serves data-type lookups, returning all types or one by its code, through a single
 * SysDataTypeDao built from the shared database pool.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.right.dao.SysDataTypeDao;
import com.brabelor.fast.right.right.dao.SysDataTypeSqlbuilder;
import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.fast.right.support.right.service.ISysDataTypeService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class SysDataTypeService extends ServiceBus<SysDataTypeService> implements ISysDataTypeService {

	private SysDataTypeDao sysDataTypeDao = null;
	
	public SysDataTypeService() {
		// The dao is also stored in the inherited dao field, so the ServiceBus generic operations
		// and the two lookups here work through one instance.
		sysDataTypeDao = new SysDataTypeDao(DbPoolFactory.getInstance().getPool(), new SysDataTypeSqlbuilder());
		dao = sysDataTypeDao;
	}
	
	
	@Override
	public List<SysDataType> queryAll() {
		
		return sysDataTypeDao.queryAll();
		
	}


	@Override
	public SysDataType getByDataTypeCode(String dataType) {
		return sysDataTypeDao.getByDataTypeCode(dataType);
	}
	
}
