package com.brabelor.framework.api.util.file;

import java.io.IOException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import com.brabelor.framework.api.util.FileStorePathUtil;

/** The platform's settings file: global/runtime.properties under the YSS_FILE root. */
public class PropertiesUtil {

	public static Properties runtimePropertiesCache;

	public static synchronized Properties getRuntimeProperties() {
		if (runtimePropertiesCache == null) {
			Properties p = new Properties();
			File file = new File(new FileStorePathUtil("global").getFilePathNoMk(), "runtime.properties");
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					p.load(in);
				} catch (Exception e) {
					throw new IllegalStateException("读取" + file + "失败: " + e.getMessage(), e);
				}
			}
			runtimePropertiesCache = p;
		}
		return runtimePropertiesCache;
	}

	public static String getRuntimeProperty(String key, String def) {
		return getRuntimeProperties().getProperty(key, def).trim();
	}

	/** Loads the properties file of that path. */
	public Properties Properties(String fileName) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(fileName)) {
			p.load(in);
		}
		return p;
	}

	/** Forgets the cached settings (the next read loads the file again). */
	public static synchronized void putRuntimePorpertiesToCache() {
		runtimePropertiesCache = null;
	}

	/** The properties of a file's bytes. */
	public Properties getPropertiesFromByteArray(byte[] bytes) throws IOException {
		Properties p = new Properties();
		p.load(new java.io.ByteArrayInputStream(bytes));
		return p;
	}

	private static boolean loaded;
}
