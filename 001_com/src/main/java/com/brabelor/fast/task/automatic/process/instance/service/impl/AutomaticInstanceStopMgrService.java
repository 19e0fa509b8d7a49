/*
 * Lists the configured processes and saves stop configurations through one stop DAO. When a save
 * returns exactly "success", the same list is handed to
 * AutomaticInstKilleUtil.doSendInstKillTaskSync before the result is returned.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstStopVoDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstStopVoSqlBuilder;
import com.brabelor.fast.task.automatic.workflow.AutomaticInstKilleUtil;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceStopMgrService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class AutomaticInstanceStopMgrService extends ServiceBus<AutomaticInstanceStopMgrService> implements IAutomaticInstanceStopMgrService {

	private ProcessInstStopVoDao stopDao = new ProcessInstStopVoDao(DbPoolFactory.getInstance().getPool(), new ProcessInstStopVoSqlBuilder());

	public AutomaticInstanceStopMgrService() {
		// Points the inherited dao at the same stop DAO, so ServiceBus operations and this class
		// work on one instance.
		this.dao = this.stopDao;
	}

	@Override
	public List<ProcessInstStopVo> listConfigedProcess() {
		return stopDao.listConfigedProcess();
	}
	
	@Override
	public String saveProcessInstStopVos(List<ProcessInstStopVo> stopConfigs) {
		String result = stopDao.saveProcessInstStopVos(stopConfigs);
		// Any other result, null included, skips the kill step and is returned to the caller
		// unchanged.
		if ("success".equals(result)) {
			AutomaticInstKilleUtil.doSendInstKillTaskSync(stopConfigs);
		}
		return result;
	}

}
