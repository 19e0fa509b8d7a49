/*
 * Carries one desktop reminder: the user codes and post code it goes to, the task it concerns (id,
 * name, description, function code and time received), and the PopupRemindMsgPojo shown in the
 * pop-up. It is a plain holder of getters and setters. Nothing in it checks, defaults or links the
 * fields, so each one is null until set.
 */
package com.brabelor.fast.task.workspace.service;

import java.util.Date;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;

/** A desktop reminder of the start-of-day board with its receivers and its pop-up message. */
public class KjdpRemindMsgWrapper extends BaseBean {

	/**
	 * A fixed version id, used by Java serialization whenever instances of this bean are
	 * serialized.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The setter stores this list and the getter returns it as is, so changes the caller makes
	 * later show through the bean.
	 */
	private List<String> UserCodes;
	private String PostCode;
	/**
	 * Holds the pop-up message under the KjdpLogPojo name. Its getter and setter keep that name.
	 */
	private PopupRemindMsgPojo KjdpLogPojo;
	private String TaskDesc;
	private String TaskName;
	/**
	 * Date is mutable and, like the list, is kept as the reference the caller passed in.
	 */
	private Date TaskReceiveTime;
	private String FunCode;
	private String TaskId;


	public List<String> getUserCodes() {
		return UserCodes;
	}

	public String getPostCode() {
		return PostCode;
	}

	public PopupRemindMsgPojo getKjdpLogPojo() {
		return KjdpLogPojo;
	}

	public void setPostCode(String PostCode) {
		this.PostCode = PostCode;
	}

	public String getTaskDesc() {
		return TaskDesc;
	}

	public String getTaskName() {
		return TaskName;
	}

	public Date getTaskReceiveTime() {
		return TaskReceiveTime;
	}

	public String getFunCode() {
		return FunCode;
	}

	public void setKjdpLogPojo(PopupRemindMsgPojo KjdpLogPojo) {
		this.KjdpLogPojo = KjdpLogPojo;
	}

	public String getTaskId() {
		return TaskId;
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

	public void setUserCodes(List<String> UserCodes) {
		this.UserCodes = UserCodes;
	}

	public void setFunCode(String FunCode) {
		this.FunCode = FunCode;
	}
}
