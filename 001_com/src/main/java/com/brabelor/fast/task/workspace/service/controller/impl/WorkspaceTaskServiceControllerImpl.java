/*
 * Exposes the workspace task service through a controller interface. Every call is forwarded to
 * the IWorkspaceTaskService returned by getService(), and the class keeps no state of its own.
 * Methods taking an IWorkspaceTaskServiceControllerVo unpack its fields into the positional
 * arguments the service expects. Methods returning RestfulQueryResult wrap the service result with
 * the base class's queryResToT. Nothing here catches exceptions, so service errors propagate to
 * the caller.
 */
package com.brabelor.fast.task.workspace.service.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.task.service.controller.IWorkspaceTaskServiceController;
import com.brabelor.framework.api.task.service.vo.IWorkspaceTaskServiceControllerVo;

import java.util.List;

/**
 * The type arguments bind the base controller to WSTaskInfo and to the IWorkspaceTaskService that
 * getService() returns.
 */
public class WorkspaceTaskServiceControllerImpl
		extends
		AbstractBaseServiceBusController<WSTaskInfo, IWorkspaceTaskService>
		implements IWorkspaceTaskServiceController {
	public List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId) {
		// The service is looked up on every call rather than cached, so each method uses whatever
		// getService() currently supplies.
		return this.getService().getAllUnFinishedKjdpTaskById(taskId);
	}

	public String updateKjdpMsgRead(String taskId) {
		return this.getService().updateKjdpMsgRead(taskId);
	}

	public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs() {
		return this.getService().getKjdpCurrentRemindMsgs();
	}

	public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs() {
		return this.getService().getKjdpHistoyRemindMsgs();
	}

	public String doSendKjdpMessage(String taskId, String needReshedule,
			boolean isGetPostRela) {
		// Forwards isGetPostRela unchanged.
		return this.getService().doSendKjdpMessage(taskId, needReshedule,
				isGetPostRela);
	}

	public String doSendKjdpMessage(String taskId, String needReshedule) {
		// Calls the service's own two-argument overload instead of supplying a default for
		// isGetPostRela here, so any default is chosen by the service.
		return this.getService().doSendKjdpMessage(taskId, needReshedule);
	}

	/**
	 * 查询是否存在同名的任务
	 * 
	 * @param taskName
	 */
	public String isExistSameNameTask(String taskName) {
		// The name is forwarded as given, and the service's string is returned unchanged.
		return this.getService().isExistSameNameTask(taskName);
	}

	/**
	 * 查询是否存在相同的任务以及触发器时间
	 * 
	 * @param workspaceTaskServiceControllerVo
	 */
	public boolean isTaskWithUniqueTriggerTime(
			IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo) {
		// Only the task name and trigger date are read from the vo; its other fields are ignored.
		return this.getService()
				.isTaskWithUniqueTriggerTime(
						workspaceTaskServiceControllerVo.getTaskName(),
						workspaceTaskServiceControllerVo.getTriggerDate());
	}

	/**
	 * 基于任务名称和触发时间，释放锁定资源
	 * 
	 * @param workspaceTaskServiceControllerVo
	 */
	@Override
	public String releaseTriggerLock(
			IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo) {
		// Reads the same two vo fields as the uniqueness check above, so the lock is identified by
		// the same name-and-date pair.
		return this.getService().releaseTriggerLock(
				workspaceTaskServiceControllerVo.getTaskName(),
				workspaceTaskServiceControllerVo.getTriggerDate());
	}

	@Override
	public List<WSTaskInfo> queryTimeWSTaskInfos() {
		return this.getService().queryTimeWSTaskInfos();
	}

	/**
	 * 根据时间查询工作流统一待办信息
	 */
	public RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDate(
			IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo) {
		// Uses the user, post and date fields of the vo.
		return queryResToT(this.getService()
				.getWFUnifyTaskInfosByDate(
						workspaceTaskServiceControllerVo.getUser(),
						workspaceTaskServiceControllerVo.getPost(),
						workspaceTaskServiceControllerVo.getDate()));
	}

	public RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDate(
			String date) {
		// Date-only overload: no user or post is passed to the service.
		return queryResToT(this.getService()
				.getWFUnifyTaskInfosByDate(date));
	}

	@Override
	public RestfulQueryResult<WSTaskInfo> getAllUnSendKjdpTask(String date) {
		return queryResToT(this.getService()
				.getAllUnSendKjdpTask(date));
	}

	public String cancelTaskByTaskIdBatch(String taskIds) {
		// The ids arrive as one string; any splitting into individual ids is left to the service.
		return this.getService().cancelTaskByTaskIdBatch(taskIds);
	}

	public String cancelTaskByTaskId(String taskId) {
		return this.getService().cancelTaskByTaskId(taskId);
	}

	@Override
	public String executeTaskByTaskId(String taskId) {
		return this.getService().executeTaskByTaskId(taskId);
	}

	public String completeTaskByTaskId(String id) {
		return this.getService().completeTaskByTaskId(id);
	}

	public String deleteTask(WSTaskInfo taskInfo) {
		// Deletion and the creation methods below all take the whole WSTaskInfo and return the
		// service's string unchanged.
		return this.getService().deleteTask(taskInfo);
	}

	public String createTask(WSTaskInfo taskInfo) {
		return this.getService().createTask(taskInfo);
	}

	public String createTaskScheduler(WSTaskInfo taskInfo) {
		return this.getService().createTaskScheduler(taskInfo);
	}

	public String cancelTaskScheduler(WSTaskInfo taskInfo) {
		return this.getService().cancelTaskScheduler(taskInfo);
	}

	@Override
	public String createNormalTask(WSTaskInfo taskInfo) {
		return this.getService().createNormalTask(taskInfo);
	}

	// 根据ID查询工作流统一待办信息
	@Override
	public WSTaskInfo getWFUnifyTaskInfosById(String id) {
		return this.getService().getWFUnifyTaskInfosById(id);
	}

	public boolean isExistWSTaskInfosAndReTask(
			IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo) {
		// Reads the task info and current date from the vo.
		return this
				.getService()
				.isExistWSTaskInfosAndReTask(
						workspaceTaskServiceControllerVo.getWsTaskInfo(),
						workspaceTaskServiceControllerVo.getCurrentDate());
	}

	@Override
	public boolean isExistWSTask(WSTaskInfo wsTaskInfo) {
		return this.getService().isExistWSTask(wsTaskInfo);
	}

	/**
	 * 根据时间查询前后时间统一待办信息
	 */
	@Override
	public RestfulQueryResult<WSTaskInfo> getPreAndFutureWFUnifyTaskInfosByDate(
			String date, String type) {

		// Date and type are forwarded in the same order they are received.
		return queryResToT(this.getService()
				.getPreAndFutureWFUnifyTaskInfosByDate(date, type));
	}

	@Override
	public RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDateAndStatus(
			String date, String status) {
		return queryResToT(this.getService()
				.getWFUnifyTaskInfosByDateAndStatus(date, status));
	}

	/**
	 * 根据时间、状态和组合代码查询统一待办信息
	 */
	@Override
	public RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDateAndPortCode(
			String date, String status, String portCode) {
		// The three filters are passed in the order date, status, portCode.
		return queryResToT(this.getService()
				.getWFUnifyTaskInfosByDateAndPortCode(date, status,
						portCode));
	}

	/**
	 * 往查阅表写入数据
	 */
	@Override
	public String addMsgReadRelaInfo(String taksId, String userCode,
			String userName) {
		// Arguments are forwarded positionally under the names taksId, userCode and userName.
		return this.getService().addMsgReadRelaInfo(taksId, userCode, userName);
	}

	/**
	 * 更新查阅表查阅时间
	 */
	@Override
	public String updateMsgReadRelaInfo(
			IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo) {
		// Reads getTaksId and getUserCode from the vo and calls the same service method as the
		// two-string overload below.
		return this
				.getService()
				.updateMsgReadRelaInfo(
						workspaceTaskServiceControllerVo.getTaksId(),
						workspaceTaskServiceControllerVo.getUserCode());
	}

	/**
	 * 更新查阅表查阅时间
	 */
	@Override
	public String updateMsgReadRelaInfo(String taksIds, String userCode) {
		return this.getService().updateMsgReadRelaInfo(taksIds, userCode);
	}

	@Override
	public List<String> queryStateMsgReadRelaInfo(String taksId,
			int readState) {
		// The int read state is passed through without range checks.
		return this.getService().queryStateMsgReadRelaInfo(taksId,
				readState);
	}

	@Override
	public String sendPopupMustReadMsg(String sendUserCode, String msgTitle,
			String msgContent, String postCode, String specUserCode, String funCode,
			String extInfo) {
		// All seven arguments are Strings, so swapping two of them would still compile. Their
		// order must match the service signature exactly.
		return this.getService().sendPopupMustReadMsg(sendUserCode, msgTitle,
				msgContent, postCode, specUserCode, funCode, extInfo);
	}

	@Override
	public List<PopupRemindMsgPojo> queryPopupMustReadInfo() {
		return this.getService().queryPopupMustReadInfo();
	}

	@Override
	public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs(
			String funCode) {
		// This funCode overload and the history one below sit beside the no-argument versions
		// above and forward to the matching service overloads.
		return this.getService().getKjdpCurrentRemindMsgs(funCode);
	}

	@Override
	public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs(
			String funCode) {
		return this.getService().getKjdpHistoyRemindMsgs(funCode);
	}

	@Override
	public String updatePopupMsgReceiveTime(String taskId) {
		// The taskId is forwarded as is, and the service's string is returned unchanged.
		return this.getService().updatePopupMsgReceiveTime(taskId);
	}
}
