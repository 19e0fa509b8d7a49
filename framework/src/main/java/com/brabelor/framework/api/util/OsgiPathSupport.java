/*
 * Finds files packed inside OSGi bundles, going from a class to the bundle that loaded it.
 */
package com.brabelor.framework.api.util;

import java.net.URL;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Files inside bundles. */
public final class OsgiPathSupport {

	private static final OsgiPathSupport INSTANCE = new OsgiPathSupport();

	public static OsgiPathSupport getInstance() {
		return INSTANCE;
	}

	public Bundle getBundle(Class<?> clazz) {
		return FrameworkUtil.getBundle(clazz);
	}

	public URL getBundleResource(Class<?> clazz, String path) {
		return getBundleResource(getBundle(clazz), path);
	}

	/** The bundle's file at that path, or null. */
	public URL getBundleResource(Bundle bundle, String path) {
		// A leading slash is dropped, so "/conf/a.xml" and "conf/a.xml" name the same entry; a
		// class from no bundle gives a null URL.
		return bundle == null ? null : bundle.getEntry(path.startsWith("/") ? path.substring(1) : path);
	}
}
