package com.brabelor.framework.api.util.file;

import java.net.URL;

import org.osgi.framework.Bundle;

/** Files inside a plug-in (bundle). */
public class PluginJARUtil {

	/** The URL of a file of the bundle, or null where it has none. */
	public URL getFileInPluginURL(Bundle bundle, String path) {
		return bundle.getEntry(path);
	}
}
