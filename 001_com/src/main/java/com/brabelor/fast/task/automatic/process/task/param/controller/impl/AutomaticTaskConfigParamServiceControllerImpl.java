/*
 * Exposes the automatic-task configuration parameter queries through the controller interface by
 * handing each call straight to the IAutomaticTaskConfigParamService that AbstractBaseController
 * supplies through getService(). Methods that take plain strings pass them through unchanged.
 * Methods that take a value object unpack its getters into the service's positional arguments, so
 * the order of those getters is the contract with the service. The class holds no state of its own
 * and adds no checks, so null or empty arguments reach the service as given.
 */
package com.brabelor.fast.task.automatic.process.task.param.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticTaskConfigParamServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo2;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutomaticTaskConfigParamServiceControllerImpl extends AbstractBaseController<IAutomaticTaskConfigParamService> implements IAutomaticTaskConfigParamServiceController {

	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCode(String taskId,String processCode){
		return getService().queryTaskParamListByTaskIdAndProcessCode(taskId, processCode);
	}
	
	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeAndParamName(String taskId,String processCode,String paramName){
		return getService().queryTaskParamListByTaskIdAndProcessCodeAndParamName(taskId, processCode, paramName);
	}
	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByProcessCode(String processCode){
		return getService().queryTaskParamListByProcessCode(processCode);
	}
	
	@Override
	public HashMap<String, List<AutoTaskConfigParam>> getProcessTaskParamMap(String processCode){
		return getService().getProcessTaskParamMap(processCode);
	}

@Override
	public List<AutoTaskConfigParam> queryNotCheckInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo) {
		// Unpacks the value object in the order process code, task id, date, type.
		// queryNotHandleInterface and queryNotCompleteInterface below use the same order.
		return getService().queryNotCheckInterface(controllerVo.getProcessCode(),controllerVo.getTaskId(),controllerVo.getDate(),controllerVo.getcType());
	}

	@Override
	public List<AutoTaskConfigParam> queryConfigGrpIntTask(IAutomaticTaskConfigParamServiceControllerVo controllerVo) {
		// Only the group-interface list and the process code are read from the value object. The
		// list goes first, matching the service method's parameter order.
		return getService().queryConfigGrpIntTask(controllerVo.getGrpIntList(),controllerVo.getProcessCode());
	}

	@Override
	public List<AutoTaskConfigParam> queryNotCheckClearInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo) {
		return getService().queryNotCheckClearInterface(controllerVo.getTaskInstantId(),controllerVo.getProcessCode(),controllerVo.getProcessCode(),controllerVo.getDate());
	}

	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeWithCategory(String taskItemCode,
			String planCode, String taskCategory) {
		return getService().queryTaskParamListByTaskIdAndProcessCodeWithCategory(taskItemCode, planCode, taskCategory);
	}
	@Override
	public List<AutoTaskConfigParam> queryNotHandleInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo) {
		return getService().queryNotHandleInterface(controllerVo.getProcessCode(),controllerVo.getTaskId(),controllerVo.getDate(),controllerVo.getcType());
	}

	@Override
	public List<AutoTaskConfigParam> queryNotCompleteInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo){
		return getService().queryNotCompleteInterface(controllerVo.getProcessCode(),controllerVo.getTaskId(),controllerVo.getDate(),controllerVo.getcType());
	}

	@Override
	public List<AutoTaskConfigParam> queryNotCheckInterface(IAutomaticTaskConfigParamServiceControllerVo2 controllerVo) {
		// This overload is chosen when an IAutomaticTaskConfigParamServiceControllerVo2 is passed.
		// It adds the process instance id and task instance id, placed between the task id and the
		// date.
		return getService().queryNotCheckInterface(controllerVo.getProcessCode(),controllerVo.getTaskId(),
				controllerVo.getProcessInstantId(),controllerVo.getTaskInstantId(),controllerVo.getDate(),controllerVo.getcType());
	}

	@Override
	public List<AutoTaskConfigParam> queryNotHandleInterfaceContantInstId(IAutomaticTaskConfigParamServiceControllerVo controllerVo) {
		// Here the instance ids come after the date and type. In the Vo2 overload of
		// queryNotCheckInterface they come before the date, so keep each call aligned with its own
		// service method.
		return getService().queryNotHandleInterfaceContantInstId(controllerVo.getProcessCode(),controllerVo.getTaskId(),controllerVo.getDate(),controllerVo.getcType(),controllerVo.getProcessInstantId(),controllerVo.getTaskInstantId());
	}

	@Override
	public List<AutoTaskConfigParam> queryNotCompleteInterfaceContantInstId(IAutomaticTaskConfigParamServiceControllerVo controllerVo){
		return getService().queryNotCompleteInterfaceContantInstId(controllerVo.getProcessCode(),controllerVo.getTaskId(),controllerVo.getDate(),controllerVo.getcType(),controllerVo.getProcessInstantId(),controllerVo.getTaskInstantId());
	}

	@Override
	public List<AutoTaskConfigParam> queryTaskParamListByParamCodeAndParamValue(String paramCode, String paramValue) {
		return getService().queryTaskParamListByParamCodeAndParamValue(paramCode,paramValue);
	}
}
