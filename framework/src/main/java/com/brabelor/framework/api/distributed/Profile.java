package com.brabelor.framework.api.distributed;

/** The run profile of a node or application: development, or production. */
public enum Profile {
	DEV, PRD
}
