package com.brabelor.deploy.enums;

/** The product a deployable item belongs to (the app name of a monitor index). */
public enum FastDeployProduct {
	FAST
}
