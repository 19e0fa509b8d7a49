/*
 * Bundles inputs that several IWorkspaceTaskServiceController JSON endpoints take as one body. It
 * is a plain bean with a getter and setter per field and no logic, so unset fields stay null.
 */
package com.brabelor.framework.api.task.service.vo;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import java.util.Date;
import java.util.List;

public class IWorkspaceTaskServiceControllerVo {

	private String taskName;
	private Date triggerDate;
	private User user;
	private List<Post> post;
	/**
	 * date is a String, while triggerDate and currentDate are java.util.Date, so date passes
	 * through as text and the other two depend on how the JSON provider handles dates.
	 */
	private String date;
	/**
	 * Lets a whole WSTaskInfo travel together with the other values in one body.
	 */
	private WSTaskInfo wsTaskInfo;
	private Date currentDate;
	/**
	 * taksId holds a single id while userCode is a list, the reverse of the form overload of
	 * updateMsgReadRelaInfo, which takes taksIds and one userCode.
	 */
	private String taksId;
	private List<String> userCode;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Date getTriggerDate() {
		return triggerDate;
	}

	public void setTriggerDate(Date triggerDate) {
		this.triggerDate = triggerDate;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Post> getPost() {
		return post;
	}

	public void setPost(List<Post> post) {
		this.post = post;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public WSTaskInfo getWsTaskInfo() {
		return wsTaskInfo;
	}

	public void setWsTaskInfo(WSTaskInfo wsTaskInfo) {
		this.wsTaskInfo = wsTaskInfo;
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}

	public String getTaksId() {
		return taksId;
	}

	public void setTaksId(String taksId) {
		this.taksId = taksId;
	}

	public List<String> getUserCode() {
		return userCode;
	}

	public void setUserCode(List<String> userCode) {
		this.userCode = userCode;
	}
}
