/*
 * Adapts a mutable Application to IApplication by passing every getter and setter straight to the
 * wrapped object, so a change made through either one shows in both. Equality and hash code come
 * from the wrapped application, so a new wrapper built around the same Application can find and
 * remove an earlier one from a collection.
 */
package com.brabelor.framework.api.app;

import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;

/** An application as an IApplication; equal when the wrapped applications are. */
public class ApplicationWrapper implements IApplication {

	/**
	 * There is no null check, so a null application makes equals, hashCode and every delegate
	 * throw NullPointerException.
	 */
	private final Application application;

	public ApplicationWrapper(Application application) {
		this.application = application;
	}

	public Application getNativeApplication() {
		return application;
	}

	public String getAppCode() {
		return application.getAppCode();
	}

	public String getAppName() {
		return application.getAppName();
	}

	public ApplicationState getState() {
		return application.getState();
	}

	public String getPort() {
		return application.getPort();
	}

	public String getIp() {
		return application.getIp();
	}

	public String getWebContent() {
		return application.getWebContent();
	}

	@Override
	public boolean equals(Object o) {
		// Only another wrapper can be equal, never a bare Application.
		return o instanceof ApplicationWrapper && application.equals(((ApplicationWrapper) o).application);
	}

	@Override
	public int hashCode() {
		return application.hashCode();
	}

	public int getInternal() {
		return application.getInternal();
	}

	public void setState(ApplicationState state) {
		application.setState(state);
	}

	public void setIp(String ip) {
		application.setIp(ip);
	}

	public void setPort(String port) {
		application.setPort(port);
	}

	public void setWebContent(String webContent) {
		application.setWebContent(webContent);
	}

	public void setDbUpdateState(String state) {
		application.setDbUpdateState(state);
	}
}
