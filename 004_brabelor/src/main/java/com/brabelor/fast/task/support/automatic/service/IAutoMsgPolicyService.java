/*
 * Declares the message-policy callbacks for process and task lifecycle events: process start, task
 * start, execution overtime, error, finish, forced skip, re-execution, approval skip, user-task
 * handling, and instance finish or exception. Every method returns void, so a caller gets no
 * result back from any event. Eleven of the thirteen methods take a ProcessInstance as context.
 * startProcess instead takes a parameter map and an AutoProcess, and taskReExe identifies its
 * target only by process-instance and task-instance ids. The overtime and instance re-execute
 * events also carry an AutoGloabParamVal target, while userTaskHandle carries an
 * AutoGloabParamVals set.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPolicyVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IAutoMsgPolicyService extends IServiceBus {
	
	/**
	 * 获取所有启动的窗口
	 * @param params
	 * @param pInfo
	 */
	@LinkControllerMethod(value = "startProcess", arguTypes = AutoMsgPolicyVo.class)
	public void startProcess(@LinkControllerMethodArgu("params") Map<String,List<String>> params ,@LinkControllerMethodArgu("pInfo") AutoProcess pInfo);
	/**
	 * 流程结束
	 * @param inst
	 */
	public void processFinish(ProcessInstance inst);
	/**
	 * 任务开始
	 * @param inst
	 * @param taskCode
	 */
	@LinkControllerMethod(value = "taskstart", arguTypes = AutoMsgPolicyVo.class)
	public void taskstart(@LinkControllerMethodArgu("inst")ProcessInstance inst ,@LinkControllerMethodArgu("taskId") String taskCode,@LinkControllerMethodArgu("taskName") String taskName);
	/**
	 * 任务执行超时
	 * @param inst
	 */
	@LinkControllerMethod(value = "taskExeOvertime", arguTypes = AutoMsgPolicyVo.class)
	public void taskExeOvertime(@LinkControllerMethodArgu("inst") ProcessInstance inst,@LinkControllerMethodArgu("exeDate") String exeDate
			,@LinkControllerMethodArgu("instName") String instName,@LinkControllerMethodArgu("taskName") String taskName,
			@LinkControllerMethodArgu("target") AutoGloabParamVal target);
	/**
	 * 任务执行错误
	 * @param inst
	 */
	@LinkControllerMethod(value = "taskExeError", arguTypes = AutoMsgPolicyVo.class)
	public void taskExeError(@LinkControllerMethodArgu("taskId") String taskId,@LinkControllerMethodArgu("inst") ProcessInstance inst);
	/**
	 * 任务执行完毕
	 * @param inst
	 */
	@LinkControllerMethod(value = "taskExeFinish", arguTypes = AutoMsgPolicyVo.class)
	public void taskExeFinish(@LinkControllerMethodArgu("taskId") String taskId,@LinkControllerMethodArgu("inst") ProcessInstance inst);
	/**
	 * 任务强制完成
	 * @param inst
	 */
	@LinkControllerMethod(value = "taskForceSkip", arguTypes = AutoMsgPolicyVo.class)
	public void taskForceSkip(@LinkControllerMethodArgu("taskId") String taskId,@LinkControllerMethodArgu("inst") ProcessInstance inst);
	
	/**
	 * 任务重新执行
	 * @param procInstId
	 * @param taskInstId
	 */
	public void taskReExe(String procInstId , String taskInstId);
	
	/**
	 * 实例执行结束，有两种可能 Cancel或Finish
	 * @param inst
	 */
	public void instFinish(ProcessInstance inst);
	/**
	 * 流程异常
	 */
	public void instanceExecException(ProcessInstance inst);
	
	/**
	 * 流程重执行
	 * @param inst
	 */
	@LinkControllerMethod(value = "instReExe", arguTypes = AutoMsgPolicyVo.class)
	public void instReExe(@LinkControllerMethodArgu("inst") ProcessInstance inst,@LinkControllerMethodArgu("target") AutoGloabParamVal target,@LinkControllerMethodArgu("exeCount") int exeCount);
	/**
	 * 用户任务处理
	 * @param taskId
	 * @param inst
	 * @param taskName
	 * @param paramVals
	 */
	@LinkControllerMethod(value = "userTaskHandle", arguTypes = AutoMsgPolicyVo.class)
	public void userTaskHandle(@LinkControllerMethodArgu("taskId") String taskId,@LinkControllerMethodArgu("inst") ProcessInstance inst ,
			@LinkControllerMethodArgu("taskName") String taskName , @LinkControllerMethodArgu("paramVals") AutoGloabParamVals paramVals);
	
	/**
	 * 审批方式完成
	 * @param taskId
	 * @param inst
	 */
	@LinkControllerMethod(value = "taskApproveSkip", arguTypes = AutoMsgPolicyVo.class)
	public void taskApproveSkip(@LinkControllerMethodArgu("taskId") String taskId,@LinkControllerMethodArgu("inst") ProcessInstance inst);


}
