/*
 * Service for automatic instance interface records. The constructor builds one
 * AutoInstanceInterfaceDao on the DbPoolFactory pool with its SQL builder, and every public method
 * hands its arguments straight to that DAO and returns the DAO's result unchanged.
 */
package com.brabelor.fast.task.automatic.process.interFace.service.impl;

import com.brabelor.fast.task.automatic.process.file.service.impl.AutomaticFileService;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoInstanceInterfaceDao;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoInstanceInterfaceSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;

public class AutomaticInstanceInterfaceService extends ServiceBus<AutomaticFileService> implements IAutomaticInstanceInterfaceService {
	private AutoInstanceInterfaceDao serviceDao = null;
	
	public AutomaticInstanceInterfaceService() {
		// The same DAO goes into serviceDao, typed for the specific update and count methods, and
		// into the dao field this class does not declare itself, so code that uses that field and
		// the methods here share one instance.
		serviceDao = new AutoInstanceInterfaceDao(DbPoolFactory.getInstance()
                .getPool(), new AutoInstanceInterfaceSqlBuilder());
        dao = serviceDao;
	}
	
	@Override
	public void updateAutoInstanceInterfaceList(List<AutoInstanceInterface> lstAutoInstanceInterface) {
		serviceDao.updateAutoInstanceInterfaceList(lstAutoInstanceInterface);
	}
	
	@Override
	public void updateAutoInstanceInterfaceListContainTaskInstId(List<AutoInstanceInterface> lstAutoInstanceInterface) {
		serviceDao.updateAutoInstanceInterfaceListContainTaskInstId(lstAutoInstanceInterface);
	}

	@Override
	public HashMap<Integer, Integer> queryIntStateCount(String automaticTaskInstId) {
		// The map comes from the DAO as is; its keys and values are defined by the DAO's query for
		// the given automatic task instance id.
		return serviceDao.queryIntStateCount(automaticTaskInstId);
	}

	@Override
	public void updateAutoInstanceInterfaceListByTimer(AutoInstanceInterface autoInstanceInterface) {
		serviceDao.updateAutoInstanceInterfaceListByTimer(autoInstanceInterface);
	}

}
