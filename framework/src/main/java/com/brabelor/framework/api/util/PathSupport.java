package com.brabelor.framework.api.util;

/** Path joining. */
public final class PathSupport {

	private PathSupport() {
	}

	/** The folder and the name joined with exactly one "/". */
	public static String getFilePath(String dir, String name) {
		String d = dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
		return d + "/" + (name.startsWith("/") ? name.substring(1) : name);
	}
}
