/*
 * Service layer over the auto-task configuration parameter records. It builds one
 * AutoTaskConfigParamDao on the pool from DbPoolFactory and passes every query straight to it,
 * adding no checks or transformation. The constructor also hands that DAO to the inherited dao
 * field, so ServiceBus and these typed queries work on one DAO instance. Queries filter by
 * combinations of process code, task id, execution date, task type and instance ids, and return
 * AutoTaskConfigParam lists or a String-keyed map of such lists.
 */
package com.brabelor.fast.task.automatic.process.task.param.service.impl;

import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 
 *     <P><B>描述:</B> 自动任务参数表service层
 * @ClassName: AutomaticTaskConfigParamService 
 */
public class AutomaticTaskConfigParamService extends ServiceBus<AutomaticTaskConfigParamService> implements IAutomaticTaskConfigParamService{

	//自动任务参数实体层
	private AutoTaskConfigParamDao serviceDao = null;

	/**
	 * Each service instance builds its own DAO, bound to whatever pool DbPoolFactory returns at
	 * construction time.
	 */
	public AutomaticTaskConfigParamService() {
		this.serviceDao = new AutoTaskConfigParamDao(DbPoolFactory
				.getInstance().getPool(),new AutoTaskConfigParamSqlBuilder());
		// Points the inherited dao field at the same object, so the base class and this class
		// share one DAO rather than two.
		this.dao = this.serviceDao;
	}
	

	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCode(String taskId,
			String processCode) {
		return this.serviceDao.queryTaskParamListByTaskIdAndProcessCode(taskId, processCode);
	}
	
	
	/**
	 * Arguments pass by position, so taskItemCode fills the DAO's task id slot and planCode its
	 * process code slot.
	 */
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeWithCategory(String taskItemCode, String planCode,String taskCategory){
		return this.serviceDao.listTaskParamByTaskIdAndProcessCodeWithCategory(taskItemCode, planCode, taskCategory);
	}

	public List<AutoTaskConfigParam> queryTaskParamListByProcessCode(
			String processCode) {
		return this.serviceDao.queryTaskParamListByProcessCode(processCode);
	}


	@Override
	public HashMap<String, List<AutoTaskConfigParam>> getProcessTaskParamMap(
			String processCode) {
		return this.serviceDao.getProcessTaskParamMap(processCode);
	}


	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeAndParamName(String taskId, String processCode, String paramName) {
		return this.serviceDao.queryTaskParamListByTaskIdAndProcessCodeAndParamName(taskId, processCode, paramName);
	}

	
	/**
	 * Takes the same four arguments in the same order as queryNotCompleteInterface and
	 * queryNotCheckInterface; only the DAO query differs.
	 */
	public List<AutoTaskConfigParam> queryNotHandleInterface(String processCode, String taskId,Date exeDate,String taskType){
		return this.serviceDao.queryNotHandleInterface(processCode, taskId, exeDate, taskType);
	}
	
	
	public List<AutoTaskConfigParam> queryNotCompleteInterface(String processCode, String taskId,Date exeDate,String taskType){
		return this.serviceDao.queryNotCompleteInterface(processCode, taskId, exeDate, taskType);
	}
	/**
	 * 取得需要检查的接口信息
	 * @return List<AutoTaskConfigParam>
	 * @see com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService#queryNotCheckInterface(java.lang.String, java.lang.String, java.util.Date, java.lang.String)
	 */
	public List<AutoTaskConfigParam> queryNotCheckInterface(String processCode,String taskId,Date exeDate,String taskType){
		return this.serviceDao.queryNotCheckInterface(processCode, taskId, exeDate, taskType);
	}
	
	
	/**
	 * grpIntList reaches the DAO as is, with no null or empty check at this layer.
	 */
	public List<AutoTaskConfigParam> queryConfigGrpIntTask(List<String> grpIntList,String processCode){
		return this.serviceDao.queryConfigGrpIntTask(grpIntList, processCode);
	}
	
	
	
	@Override
	public List<AutoTaskConfigParam> queryNotCheckClearInterface(String taskInstantId,String processCode,String taskId,Date exeDate){
		// Unlike the other queryNot methods, the task instance id comes first and no task type is
		// taken.
		return this.serviceDao.queryNotCheckClearInterface(taskInstantId, processCode, taskId, exeDate);
	}

	
	/**
	 * Overload that inserts processInstId and taskInstantId between taskId and exeDate; the
	 * four-argument version takes no instance ids.
	 */
	@Override
	public List<AutoTaskConfigParam> queryNotCheckInterface(String processCode, String taskId, String processInstId, String taskInstantId, Date exeDate, String taskType) {
		return this.serviceDao.queryNotCheckInterface(processCode, taskId, processInstId, taskInstantId, exeDate, taskType);
	}

	
	public List<AutoTaskConfigParam> queryNotHandleInterfaceContantInstId(String processCode, String taskId,Date exeDate,String taskType
			,String TInstId ,String TTaskInstId){
		// TInstId and TTaskInstId follow taskType, in the same order as
		// queryNotCompleteInterfaceContantInstId below.
		return this.serviceDao.queryNotHandleInterfaceContantInstId(processCode, taskId, exeDate, taskType, TInstId, TTaskInstId);
	}
	
	@Override
	public List<AutoTaskConfigParam> queryNotCompleteInterfaceContantInstId(String processCode, String taskId,Date exeDate,String taskType
			,String TInstId,String TTaskInstId){
		return this.serviceDao.queryNotCompleteInterfaceContantInstId(processCode, taskId, exeDate, taskType, TInstId, TTaskInstId);
	}

	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByParamCodeAndParamValue(String paramCode, String paramValue) {		
		return this.serviceDao.queryTaskParamListByParamCodeAndParamValue(paramCode,paramValue);
	}

}
