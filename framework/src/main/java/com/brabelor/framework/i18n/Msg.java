package com.brabelor.framework.i18n;

/** Framework messages. */
public final class Msg {

	private Msg() {
	}

	public static final String E_LOAD_CONFIG_ERROR = "加载配置文件出错";
}
