package com.brabelor.framework.api.util;

/** Paths of this node's own files under the YSS_FILE root (a single node keeps them with the rest). */
public class LocalFilePathUtil extends FileStorePathUtil {

	public LocalFilePathUtil(String relative) {
		super(relative);
	}
}
