/*
 * Declares the workspace task operations on the service bus: unified task lists by date, status
 * and port; task creation, completion, cancellation and deletion; scheduling; and sending reminder
 * and pop-up messages and marking them read. Most changing calls return a String result rather
 * than throwing, and several take many ids packed into one String.
 */
package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.log.annotations.OperLog;
import java.util.Date;
import java.util.List;

public interface IWorkspaceTaskService extends IServiceBus {

	/**
	 * The queries and the two create methods carry OperLog with Ignore set to true; the other
	 * methods carry no OperLog annotation.
	 */
	@OperLog(Ignore = true) public List<WSTaskInfo> queryTimeWSTaskInfos();

	@OperLog(Ignore = true) public QueryRes getWFUnifyTaskInfosByDate(String date);

	@OperLog(Ignore = true) public QueryRes getPreAndFutureWFUnifyTaskInfosByDate(String date,String type);

	/**
	 * This overload takes the user and posts explicitly, while the one-argument form takes only a
	 * date.
	 */
	@OperLog(Ignore = true) public QueryRes getWFUnifyTaskInfosByDate(User user,List<Post> posts,String date);

	@OperLog(Ignore = true) public QueryRes getWFUnifyTaskInfosByDateAndStatus(String date, String status);

	String cancelTaskByTaskId(String taskId);

	String executeTaskByTaskId(String taskId);

	/**
	 * Overload of doSendKjdpMessage with an extra isGetPostRela flag; needReshedule is passed as a
	 * String in both overloads.
	 */
	String doSendKjdpMessage(String taskId,String needReshedule,boolean isGetPostRela);

	String deleteTask(WSTaskInfo taskInfo);

	@OperLog(Ignore = true) public String createTask(WSTaskInfo taskInfo);

	@OperLog(Ignore = true) public String createNormalTask(WSTaskInfo taskInfo);

	WSTaskInfo getWFUnifyTaskInfosById(String id);

	String completeTaskByTaskId(String taskId);

	boolean isExistWSTaskInfosAndReTask(WSTaskInfo wsTaskInfo, Date currentDate);

	boolean isExistWSTask(WSTaskInfo wsTaskInfo);

	QueryRes getWFUnifyTaskInfosByDateAndPortCode(String date, String status, String portCode);

	String isExistSameNameTask(String taskName);

	/**
	 * isTaskWithUniqueTriggerTime and releaseTriggerLock take the same task name and trigger date
	 * pair.
	 */
	boolean isTaskWithUniqueTriggerTime(String taskName, Date triggerDate);

	String releaseTriggerLock(String taskName, Date triggerDate);

	QueryRes getAllUnSendKjdpTask(String date);

	List<KjdpRemindMsg> getKjdpCurrentRemindMsgs();

	List<KjdpRemindMsg> getKjdpHistoyRemindMsgs();

	String updateKjdpMsgRead(String taskIds);

	String createTaskScheduler(WSTaskInfo taskInfo);

	String cancelTaskScheduler(WSTaskInfo taskInfo);

	List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId);

	String cancelTaskByTaskIdBatch(String taskIds);

	String addMsgReadRelaInfo(String taksId, String userCode, String userName);

	/**
	 * The two updateMsgReadRelaInfo overloads differ in shape: this one takes one task id with a
	 * list of user codes, the next an id string with a single user code.
	 */
	String updateMsgReadRelaInfo(String taksId, List<String> userCode);

	String updateMsgReadRelaInfo(String taksIds, String userCode);

	List<String> queryStateMsgReadRelaInfo(String taksId, int readState);

	String sendPopupMustReadMsg(String sendUserCode, String msgTitle, String msgContent, String postCode, String specUserCode, String funCode, String extInfo);

	List<PopupRemindMsgPojo> queryPopupMustReadInfo();

	List<KjdpRemindMsg> getKjdpCurrentRemindMsgs(String funCode);

	List<KjdpRemindMsg> getKjdpHistoyRemindMsgs(String funCode);

	String updatePopupMsgReceiveTime(String taskId);

	String doSendKjdpMessage(String taskId, String needReshedule);
}
