/*
 * Exposes the task-check queries as controller methods, each forwarding its arguments to the
 * service obtained through getService and returning its result unchanged.
 */
package com.brabelor.fast.task.automatic.process.task.check.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskCheck;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskCheckService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticTaskCheckServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskCheckServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

/**
* 自动化任务校验信息表 ServiceControllerImpl
*/
public class AutomaticTaskCheckServiceControllerImpl extends AbstractBaseController<IAutomaticTaskCheckService> implements IAutomaticTaskCheckServiceController{
	/**
	 * 根据taskId, processCode查询校验信息列表
	 * @param taskId 自动化任务ID
	 * @param processCode 流程编码
	 * @return List<AutoTaskCheck> 返回值
	 */
	public List<AutoTaskCheck> queryTaskCheckListByTaskIdAndProcessCode(String taskId, String processCode){
		return this.getService().queryTaskCheckListByTaskIdAndProcessCode(taskId, processCode);
	}
	
	/**
	 * 根据processCode查询校验信息列表
	 * @param processCode 流程编码
	 * @return List<AutoTaskCheck> 返回值
	 */
	public List<AutoTaskCheck> queryTaskCheckListByProcessCode(String processCode){
		return this.getService().queryTaskCheckListByProcessCode(processCode);
	}
	
	/**
	 * 根据流程码获取流程所有任务对应的校验配置信息
	 * @param processCode
	 */
	public HashMap<String, List<AutoTaskCheck>> getProcessTaskCheckMap(String processCode) {
		return this.getService().getProcessTaskCheckMap(processCode);
	}

	/**
	 * 查询没有数据核对的接口
	 * @param vo 
	 * @return
	 */
	@Override
	public List<AutoTaskCheck> queryNotCheckInterface(IAutomaticTaskCheckServiceControllerVo vo) {
		// The value object is unpacked into process code, task id and date in that order, the
		// parameter order the service method expects.
		return this.getService().queryNotCheckInterface(vo.getProcessCode(),vo.getTaskId(),vo.getDate());
	}
}
