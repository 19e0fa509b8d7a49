package com.brabelor.framework.api.i18n;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The bundles' messages by key. No message texts ship with the platform here, so a key stands for
 * its own text, formatted with the arguments.
 */
public class I18nFactory {

	/** The messages of a bundle whose keys start with the prefix. */
	public Map<String, String> getMap(String bundleSymbolicName, String keyPrefix) {
		return new HashMap<String, String>();
	}

	public String getString(String bundleSymbolicName, String locale, String key, String[] args) {
		return args == null || args.length == 0 ? key : MessageFormat.format(key, (Object[]) args);
	}

	public String getString(String bundleSymbolicName, String locale, String key, Map<String, String> args) {
		String text = key;
		if (args != null) {
			for (Map.Entry<String, String> e : args.entrySet()) {
				text = text.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
			}
		}
		return text;
	}
}
