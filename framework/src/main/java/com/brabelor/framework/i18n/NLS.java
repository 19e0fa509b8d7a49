package com.brabelor.framework.i18n;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Fills a message class's static String fields from the properties file named after the bundle. */
public class NLS {

	/** Reads {@code <bundleName with />.properties} (UTF-8) through the class's loader; a missing file changes nothing. */
	public static void initializeMessages(String bundleName, Class<?> clazz) {
		Properties props = new Properties();
		try (InputStream in = clazz.getClassLoader().getResourceAsStream(bundleName.replace('.', '/') + ".properties")) {
			if (in == null) {
				return;
			}
			props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			return;
		}
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == String.class && props.containsKey(field.getName())) {
				try {
					field.setAccessible(true);
					field.set(null, props.getProperty(field.getName()));
				} catch (IllegalAccessException e) {
					// a field that can't be set keeps its value
				}
			}
		}
	}
}
