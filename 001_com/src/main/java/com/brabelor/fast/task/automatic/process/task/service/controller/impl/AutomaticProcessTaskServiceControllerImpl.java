/*
 * Controller for automatic process tasks that forwards each call to the
 * IAutomaticProcessTaskService from the inherited getService(), passing arguments through and
 * returning the service's result unchanged. Only queryCompletedNodesByProcessCodes does work of
 * its own, unpacking the process code list and execution date from its value object before
 * delegating. Null handling, task item enrichment and counting therefore happen in the service,
 * not here.
 */
package com.brabelor.fast.task.automatic.process.task.service.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessTaskServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessTaskServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

/**
 * 
 *     <P><B>描述:</B> 自动任务处理层Controller
 * @ClassName: AutomaticProcessTaskServiceControllerImpl 
 */
public class AutomaticProcessTaskServiceControllerImpl extends
		AbstractBaseController<IAutomaticProcessTaskService> implements
		IAutomaticProcessTaskServiceController {

	/**
	 * 根据运行计划id查询所有定时计划任务
	 * @param 参数 planId
	 * @see com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessTaskServiceController#queryTaskListByProcessCode(String planId)
	 */	
	public List<AutoProcessTask> queryTaskListByProcessCode(String planId) {
		
		// planId is forwarded to the service's queryTaskListByProcessCode, so on this path a plan
		// id is used as the process code.
		return this.getService().queryTaskListByProcessCode(planId);
	}

	@Override
	public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(
			String taskId, String processCode) {
		
		// A null from the service is passed back unchanged, so callers must check for it.
		return this.getService().queryProcessTaskInfoByTaskIdAndProcessCode(taskId, processCode);
	}

	/**
	 * 根据任务编号查询关联的运行计划编号列表
	 * @param taskId
	 * @see com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessTaskServiceController#queryProcessCodeListByTaskCode(java.lang.String)
	 */
	public List<String> queryProcessCodeListByTaskCode(String taskId){
		// In AutomaticProcessTaskService a null or empty taskId returns null rather than an empty
		// list; this method passes that null on.
		return this.getService().queryProcessCodeListByTaskCode(taskId);
	}

	    /**
	     * 根据运行计划集合查询属于该集合的过期任务信息
	     * @param params
	     * @return List<AutoProcessTask>
	     */
	    public List<AutoProcessTask> queryAllOverTimeTaskInfoByProcessCodeList(List<String> params) {
	        return this.getService().queryAllOverTimeTaskInfoByProcessCodeList(params);
	    };
	
		public AutoProcessTask queryTaskDetailByTaskIdAndProcessCode(
				String taskId, String processCode) {
			return this.getService().queryTaskDetailByTaskIdAndProcessCode(taskId, processCode);
		}
		
		public HashMap<String, Object> queryTaskNumByProcessCode(String processCode){
			return this.getService().queryTaskNumByProcessCode(processCode);
		}

	    /**
	     * 查询任务的最新完成时间，工作记录主任务内容标识和最新开始时间
	     * @return HashMap<String, HashMap<String, String>>
	     */
	    public  HashMap<String, HashMap<String ,String>> queryTaskStage(){
	    	return this.getService().queryTaskStage();
	    }

        @Override
        public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId) {
            // Despite the name, only the task instance id is sent; no process code is involved.
            return this.getService().queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
        }

        @Override
        public BEN_RECORD queryScanFileLog(String processInstantateId) {
            return this.getService().queryScanFileLog(processInstantateId);
        }

        @Override
        public int queryCompletedNodesByProcessCodes(IAutomaticProcessTaskServiceControllerVo vo) {
            // The VO is unpacked here, so a null vo throws NullPointerException before the service
            // is reached.
            return this.getService().queryCompletedNodesByProcessCodes(vo.getProcessCodes(),vo.getExeDate());
        }


		@Override
		public int queryTaskNodeStaticListByProcessCode(List<String> processCodes) {
			return this.getService().queryTaskNodeStaticListByProcessCode(processCodes);
		}
}
