/*
 * Carries one reminder message for a task: the post it goes to, the task's id, name, description
 * and receive time, a read status, a function code and the codes of the users to notify. The class
 * declares setters only and no getters.
 */
package com.brabelor.framework.api.task.pojo.task;

import java.util.Date;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

public class KjdpRemindMsg extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String PostCode;
	private String TaskId;
	private String TaskName;
	private Date TaskReceiveTime;
	private String TaskDesc;
	private String ReadStatus;
	private String FunCode;
	private List<String> UserCodes;


	public void setPostCode(String PostCode) {
		this.PostCode = PostCode;
	}

	public void setTaskId(String TaskId) {
		this.TaskId = TaskId;
	}

	public void setTaskName(String TaskName) {
		this.TaskName = TaskName;
	}

	public void setTaskReceiveTime(Date TaskReceiveTime) {
		this.TaskReceiveTime = TaskReceiveTime;
	}

	public void setTaskDesc(String TaskDesc) {
		this.TaskDesc = TaskDesc;
	}

	public void setReadStatus(String ReadStatus) {
		this.ReadStatus = ReadStatus;
	}

	public void setFunCode(String FunCode) {
		this.FunCode = FunCode;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show in this
	 * message.
	 */
	public void setUserCodes(List<String> UserCodes) {
		this.UserCodes = UserCodes;
	}
}
