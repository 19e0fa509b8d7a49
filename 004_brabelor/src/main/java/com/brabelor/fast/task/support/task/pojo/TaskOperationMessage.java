/*
 * Message bean carrying an id, an action string, a DispatchManager and a task id, with no logic of
 * its own.
 */
package com.brabelor.fast.task.support.task.pojo;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.framework.api.common.co.BaseBean;

public class TaskOperationMessage extends BaseBean {
	private String Uuid;
	private String Action;
	/**
	 * The setter stores the given DispatchManager object itself, so later edits by the caller show
	 * here too.
	 */
	private DispatchManager Dispatch;
	private String TaskId;

	private static final long serialVersionUID = 1L;

	public String getUuid() {
		return Uuid;
	}

	public String getAction() {
		return Action;
	}

	public DispatchManager getDispatch() {
		return Dispatch;
	}

	public String getTaskId() {
		return TaskId;
	}

	public void setUuid(String Uuid) {
		this.Uuid = Uuid;
	}

	public void setAction(String Action) {
		this.Action = Action;
	}

	public void setDispatch(DispatchManager Dispatch) {
		this.Dispatch = Dispatch;
	}

	public void setTaskId(String TaskId) {
		this.TaskId = TaskId;
	}
}
