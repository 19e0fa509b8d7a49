package com.brabelor.framework.api.util.file;

import java.net.URL;

import org.osgi.framework.Bundle;

/** Files inside a plug-in (bundle). */
public class PluginJARUtil {

	/** The URL of a file of the bundle, or null where it has none. */
	public URL getFileInPluginURL(Bundle bundle, String path) {
		return bundle.getEntry(path);
	}

	/** A main attribute of the jar's manifest, or null (also where the jar has no manifest). */
	public String readMFFile(String jarPath, String key) throws java.io.IOException {
		try (java.util.jar.JarFile jar = new java.util.jar.JarFile(jarPath)) {
			java.util.jar.Manifest mf = jar.getManifest();
			return mf == null ? null : mf.getMainAttributes().getValue(key);
		}
	}
}
