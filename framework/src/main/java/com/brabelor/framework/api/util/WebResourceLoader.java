package com.brabelor.framework.api.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves paths given relative to the web application's class folder
 * ({@code <YSS_FILE>/webapp/WEB-INF/classes/}), so "../../dbbase/x" is {@code <YSS_FILE>/webapp/dbbase/x}.
 */
public final class WebResourceLoader {

	private WebResourceLoader() {
	}

	public static String getResourcePath(String relative) {
		File base = new File(FileStorePathUtil.getYssFile(), "webapp/WEB-INF/classes");
		return new File(base, relative).toPath().normalize().toString()
				+ (relative.endsWith("/") ? File.separator : "");
	}

	public static URL getResource(String relative) {
		try {
			return new File(getResourcePath(relative)).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
