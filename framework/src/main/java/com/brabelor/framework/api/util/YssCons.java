package com.brabelor.framework.api.util;

/** Keys of the platform's shared data and result marks. */
public final class YssCons {

	private YssCons() {
	}

	public static final String WEBPLUS_MAIN_URL = "WEBPLUS_MAIN_URL";
	public static final String WEBPLUS_CONTEXT_PATH = "WEBPLUS_CONTEXT_PATH";
	public static final String WEBPLUS_CUSTOM_MENU = "WEBPLUS_CUSTOM_MENU";
	public static final String WEBPLUS_SYSTEM_AUTHOR = "WEBPLUS_SYSTEM_AUTHOR";
	public static final String WEBPLUS_SYSTEM_NAME = "WEBPLUS_SYSTEM_NAME";
	public static final String _faultMark = "Fault";
}
