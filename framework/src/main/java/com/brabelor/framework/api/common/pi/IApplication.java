package com.brabelor.framework.api.common.pi;

import com.brabelor.framework.api.common.ApplicationState;

/** An application (a bundle's app code) running on a node. */
public interface IApplication {

	String getAppCode();

	String getAppName();

	ApplicationState getState();

	String getPort();

	String getIp();

	String getWebContent();

	/** 1 where the application runs inside this platform's process, 0 for a remote one. */
	int getInternal();

	void setState(ApplicationState state);

	/** The application's DB upgrade state, as the container was told of it. */
	void setDbUpdateState(String state);
}
