/*
 * Exposes the automatic-task dependency operations by forwarding each call unchanged to one
 * data-access object. These operations save dependency info lists, query them by process code,
 * task, port and date or by task instance, delete them by dependency instance id, and list all
 * resource-key dependencies.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.automatic.dependTask.dao.AutomaticDependTaskDao;
import com.brabelor.fast.task.automatic.dependTask.dao.AutomaticDependTaskSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDependTaskService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class AutomaticDependTaskService implements IAutomaticDependTaskService{
	private AutomaticDependTaskDao automaticDependTaskDao=null;
	private Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * The data-access object is built once per service instance from the shared database pool and
	 * a new SQL builder. Every method below therefore uses the same pool-backed object and returns
	 * its results, including the String status values, as that object produces them.
	 */
	public AutomaticDependTaskService(){
		 automaticDependTaskDao = new AutomaticDependTaskDao(DbPoolFactory.getInstance().getPool(),new AutomaticDependTaskSqlBuilder());
	}
	@Override
	public String saveDepandTaskDepandInfos(
			List<AutoDependTaskInfoVo> dependTaskInfoList) {
		return automaticDependTaskDao.saveDepandTaskDepandInfos(dependTaskInfoList);
	}

	@Override
	public List<AutoDependTaskInfoVo> queryDependTaskInfoList(
			String procCodeNover, String taskId, String portCode,String relaDate) {
		return automaticDependTaskDao.queryDependTaskInfoList(procCodeNover, taskId, portCode, relaDate);
	}

	@Override
	public String delDependInfoList(String dependTaskInstId) {
		return automaticDependTaskDao.delDependInfoList(dependTaskInstId);
	}

	@Override
	public List<AutoDependTaskInfoVo> queryRelaDependVoInfoList(
			String taskInstId) {
		return automaticDependTaskDao.queryRelaDependVoInfoList(taskInstId);
	}
	@Override
	public List<AutoDependTaskInfoVo> queryAllResourceKeyDependInfos() {
		 return automaticDependTaskDao.queryAllResourceKeyDependInfos();
	}

}
