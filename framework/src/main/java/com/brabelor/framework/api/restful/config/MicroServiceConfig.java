package com.brabelor.framework.api.restful.config;

/** The micro-service settings: shell mode (a node that serves no apps of its own), stream mode. */
public class MicroServiceConfig {

	private boolean shell;

	public boolean isShell() {
		return shell;
	}

	public void setShell(boolean shell) {
		this.shell = shell;
	}

	/** Whether the platform serves REST only (no pages); not here. */
	public boolean isRestful() {
		return false;
	}

	/** Messages go over the shell's stream bridge instead of the bus: only in shell mode. */
	public boolean isStream() {
		return shell;
	}
}
