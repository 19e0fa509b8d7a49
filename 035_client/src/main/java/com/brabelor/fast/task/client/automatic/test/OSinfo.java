package com.brabelor.fast.task.client.automatic.test;

/** The operating system this JVM runs on. */
public class OSinfo {

	public static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}
}
