package com.brabelor.uco.dataintegration.support.trep.deploy.biz;

import com.brabelor.framework.api.util.FileStorePathUtil;

/**
 * The data-integration file places: %YSS_APP_PATH% (the placeholder of the template and import
 * paths) stands for the file-store root.
 */
public class BasicDefineManager {

	private static final String APP_PATH = "%YSS_APP_PATH%";

	private static BasicDefineManager instance;

	public static synchronized BasicDefineManager NewInstance() {
		if (instance == null) {
			instance = new BasicDefineManager();
		}
		return instance;
	}

	/** The path with a leading %YSS_APP_PATH% replaced by the file-store root. */
	public String convertYSSAPPPath(String path) {
		if (path == null || !path.startsWith(APP_PATH)) {
			return path;
		}
		String root = FileStorePathUtil.getYssFile().replace('\\', '/');
		String rest = path.substring(APP_PATH.length());
		return (root.endsWith("/") && rest.startsWith("/") ? root.substring(0, root.length() - 1) : root) + rest;
	}

	/** The folder of the file store under that relative path (made where missing). */
	public String getUpLoadFilePath(String relative) {
		return new FileStorePathUtil(relative).getFilePath();
	}
}
