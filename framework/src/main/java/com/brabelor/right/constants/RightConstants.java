package com.brabelor.right.constants;

/** The rights model in force. */
public class RightConstants {

	/** true: the FAST right services (functions per post) supply rights; false: the older right services. */
	public static boolean isFastRight = true;

	/** The invoke type of a right provider that runs on another node. */
	public static final String REMOTE_TYPE = "remote";
}
