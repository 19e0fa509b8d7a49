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

	/** The file of an instance made with a file name (setValue and getAll read and write it). */
	private String fileName;

	/** The properties that Properties(fileName) loaded last. */
	private Properties loadedProperties;

	public PropertiesUtil() {
	}

	/** An editor of the properties file of that path. */
	public PropertiesUtil(String fileName) throws Exception {
		this.fileName = fileName;
		Properties(fileName);
	}

	/** Sets the key in the file (which is written at once). */
	public synchronized void setValue(String key, String value) {
		try {
			Properties p = Properties(fileName);
			p.setProperty(key, value);
			try (java.io.OutputStream out = new java.io.FileOutputStream(fileName)) {
				p.store(out, null);
			}
		} catch (Exception e) {
			throw new IllegalStateException("写入" + fileName + "失败: " + e.getMessage(), e);
		}
	}

	/** Every key of the file with its value. */
	public java.util.Map<String, String> getAll() {
		java.util.Map<String, String> map = new java.util.LinkedHashMap<String, String>();
		try {
			Properties p = Properties(fileName);
			for (String key : p.stringPropertyNames()) {
				map.put(key, p.getProperty(key));
			}
		} catch (Exception e) {
			throw new IllegalStateException("读取" + fileName + "失败: " + e.getMessage(), e);
		}
		return map;
	}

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

	/** Loads the properties file of that path (getValue then reads it). */
	public Properties Properties(String fileName) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(fileName)) {
			p.load(in);
		}
		loadedProperties = p;
		return p;
	}

	/** The value of the key in the file loaded last, or null. */
	public String getValue(String key) {
		return loadedProperties == null ? null : loadedProperties.getProperty(key);
	}

	/** The value of the key in the file loaded last, or def. */
	public String getValue(String key, String def) {
		String value = getValue(key);
		return value == null ? def : value;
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

	/** The properties of this instance's file (the runtime properties where it names none). */
	public Properties getPropertyFromFile() throws Exception {
		return fileName == null ? getRuntimeProperties() : Properties(fileName);
	}
}
