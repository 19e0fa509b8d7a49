/*
 * Holds three relative path strings, each climbing two directory levels before naming its target.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.util;

public class PathConstant {

	public static final String sqlCreatePath = "../../WEB-INF/config/dbbase/view/";
	public static final String checkPoint = "../../WEB-INF/config/dbbase/dbcheck/checkpoint.xml";
	public static final String UPDOWN_TEMP = "../../file/updowntemp/";
}
