package com.brabelor.fast.runtime.support.database.constant;

/** The online-user check: seconds between two checks and how many missed checks remove a user. */
public class ConnectTestConstant {

	public static final String INTERVAL_TIME = "30";

	public static final String TRY_TIMES = "3";
}
