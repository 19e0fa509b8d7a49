package com.brabelor.framework.api.task.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The message that a dispatch plan's run is complete (topic SCHEDULER_COMPLETE): plan code,
 * execute date and id, result code and ports, in its params.
 */
public class SchedulerCompleteMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> params = new HashMap<String, Object>();

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
