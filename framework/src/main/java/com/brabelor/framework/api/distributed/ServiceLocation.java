package com.brabelor.framework.api.distributed;

/** Where a service runs: on this node or on another. */
public enum ServiceLocation {
	LOCAL, REMOTE
}
