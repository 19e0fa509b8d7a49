/*
 * Service for automatic process task records that builds one AutoProcessTaskDao on the shared pool
 * and mostly passes queries straight to it. The task lookup by task id and process code also
 * attaches the task item from the singleton ITaskItemService. The completed-node count first
 * resolves each process code to a process instance id for the execution date, then counts
 * completed nodes across those instances in one DAO call. The constructor shares its DAO with the
 * inherited dao field.
 */
package com.brabelor.fast.task.automatic.process.task.service.impl;

import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskDao;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 *     <P><B>描述:</B> 自动任务配置表service层
 * @ClassName: AutomaticProcessTaskService 
 */
public class AutomaticProcessTaskService extends ServiceBus<AutomaticProcessTaskService> implements IAutomaticProcessTaskService{

	//自动任务参数实体层
	private AutoProcessTaskDao serviceDao = null;

	public AutomaticProcessTaskService() {
		this.serviceDao = new AutoProcessTaskDao(DbPoolFactory
				.getInstance().getPool(),new AutoProcessTaskSqlBuilder());
		this.dao = this.serviceDao;
	}
	
	

	@Override
	public List<AutoProcessTask> queryTaskListByProcessCode(String planId) {
		return this.serviceDao.queryTaskListByProcessCode(planId);
	}

	
	public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(
			String taskId, String processCode) {
		
		AutoProcessTask objAutoProcessTask = this.serviceDao.queryProcessTaskInfoByTaskIdAndProcessCode(taskId, processCode);
		// With no task row the method returns null without touching ITaskItemService.
		if(objAutoProcessTask!=null){
			ITaskItemService ojbTaskItemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
			// Uses the WithOutParam variant of the item lookup, keyed by the task's task code.
			objAutoProcessTask.setTaskItem(ojbTaskItemService.getTaskItemWithOutParamByItemCode(objAutoProcessTask.getTaskCode()));
		}
		return objAutoProcessTask;
	}

	
	/**
	 * 根据任务编号查询关联的运行计划列表
	 * @param taskId
	 * @see com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService#queryProcessCodeListByTaskCode(java.lang.String)
	 */
	public List<String> queryProcessCodeListByTaskCode(String taskId){
		// A null or empty taskId returns null, not an empty list, so callers must null-check
		// before iterating.
		if(StringUtil.IsNullOrEmpty(taskId)){
			return null;
		}
		return this.serviceDao.queryProcessCodeByTaskCode(taskId);
	}

	    /**
	     * 根据运行计划集合查询属于该集合的过期任务信息
	     * @param params
	     * @return List<AutoProcessTask>
	     */
	    public List<AutoProcessTask> queryAllOverTimeTaskInfoByProcessCodeList(List<String> params) {
	        return this.serviceDao.queryAllOverTimeTaskInfoByProcessCodeList(params);
	    };
	    
		public AutoProcessTask queryTaskDetailByTaskIdAndProcessCode(
				String taskId, String processCode) {
			return this.serviceDao.queryTaskDetailByTaskIdAndProcessCode(taskId, processCode);
		}
		
		public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(
				String taskInstId){
			return this.serviceDao.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
		}
		
		public HashMap<String, Object> queryTaskNumByProcessCode(String processCode){
			return this.serviceDao.queryTaskNumByProcessCode(processCode);
		}

	    /**
	     * 查询任务的最新完成时间，工作记录主任务内容标识和最新开始时间
	     * @return HashMap<String, HashMap<String, String>>
	     */
	    public  HashMap<String, HashMap<String ,String>> queryTaskStage(){
	    	return this.serviceDao.queryTaskStage();
	    }

        @Override
        public BEN_RECORD queryScanFileLog(String instantId) {
            return this.serviceDao.queryScanFileLog(instantId);
        }



		@Override
		public int queryTaskNodeStaticListByProcessCode(List<String> processCodes) {
			return this.serviceDao.queryTaskNodeStaticListByProcessCode(processCodes);
		}



		/**
		 * 根据运行计划编号列表获取已完成的节点数
		 * @param 参数 processCodes,exeDate
		 * @return int
		 * @see com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService#queryCompletedNodesByProcessCodes(java.util.List, java.lang.String)
		 */
		@Override
		public int queryCompletedNodesByProcessCodes(List<String> processCodes, String exeDate) {
			int result = 0;
			List<String> procInstList = new ArrayList<>();
			// A null processCodes list throws NullPointerException here.
			for(String procCode:processCodes){
				String instId = serviceDao.queryProcinstByProcCodeAndExeDae(procCode, exeDate);
				// Codes with no instance on exeDate are skipped; for codes A, B, C where only A
				// and C have one, the list becomes [instA, instC].
				if(!StringUtil.IsNullOrEmpty(instId)){
					procInstList.add(instId);
				}
			}
			// Called even when procInstList is empty, so the DAO's answer for an empty list
			// decides the result then.
			result = serviceDao.queryCompletedNodeByProcInstIds(procInstList);
			return result;
		}
}
