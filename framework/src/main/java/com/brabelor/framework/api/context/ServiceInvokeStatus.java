package com.brabelor.framework.api.context;

/** The state of a service call of a chain. */
public enum ServiceInvokeStatus {
	RUNNING, SUCCESS, ERROR
}
