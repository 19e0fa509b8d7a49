/*
 * Mutable status-and-message pair that records the outcome of a disk-space check.
 */
package com.brabelor.fast.mq.support.check.pojo;

import com.brabelor.fast.mq.support.constants.MqCheckSpaceStatus;

public class MqCheckSpaceResult{
	private static final long serialVersionUID = -1L;

	/**
	 * New results start as ENABLE with a null message unless the two-argument constructor sets
	 * both fields.
	 */
	private MqCheckSpaceStatus status = MqCheckSpaceStatus.ENABLE;
	
	private String message; 
	
	public MqCheckSpaceResult() {
	}
	
	public MqCheckSpaceResult(MqCheckSpaceStatus status, String message) {
		this.status = status;
		this.message = message;
	}
	
	public MqCheckSpaceStatus getStatus() {
		return status;
	}
	
	public void setStatus(MqCheckSpaceStatus status) {
		this.status = status;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

}
