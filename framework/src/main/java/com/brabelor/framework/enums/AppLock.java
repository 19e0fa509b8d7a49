package com.brabelor.framework.enums;

/** The lock spaces of the distributed locks (/yss/locks/&lt;space&gt;/&lt;name&gt;). */
public enum AppLock {
	FAST, UCO
}
