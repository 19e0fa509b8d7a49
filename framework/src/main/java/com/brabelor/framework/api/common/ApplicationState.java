package com.brabelor.framework.api.common;

/** The life state of an application. */
public enum ApplicationState {
	starting, started, stopped, stoped, enable, disable
}
