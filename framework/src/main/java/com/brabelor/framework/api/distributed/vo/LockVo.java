package com.brabelor.framework.api.distributed.vo;

import com.brabelor.framework.enums.AppLock;

/** The arguments of a lock call: lock space and name. */
public class LockVo {

	private AppLock lockType;
	private String lockName;

	public AppLock getLockType() {
		return lockType;
	}

	public void setLockType(AppLock lockType) {
		this.lockType = lockType;
	}

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}
}
