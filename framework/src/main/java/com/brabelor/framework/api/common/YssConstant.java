package com.brabelor.framework.api.common;

/** Platform constants. */
public final class YssConstant {

	private YssConstant() {
	}

	/** The key that stored database passwords are encrypted with (see EncryptUtil). */
	public static final String APP_DB_PASSWORD_KEY = "APP_DB_PASSWORD_KEY";

	/** The web context of the bridge and its app code. */
	public static final String YSSUCOBRIDGE_MARK = "YSSUCOBRIDGE";

	/** Seconds between two checks of the data sources. */
	public static final Long DEFAULT_DB_CHECK_INTERVAL = 60L;

	/** The pool (dbsetting.xml id) of the operation log. */
	public static final String DBSERVICE_OPERLOG_NAME = "logUser";

	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
