/*
 * A Properties with helpers. load(File) reads the file and closes it. put with a comment stores
 * only the key and value and drops the comment. save replaces the file at the path with all
 * entries, writing the comment as a header line.
 */
package com.brabelor.fast.deploy.server.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 配置文件（properties）
 */
public class Property extends Properties {

	private static final long serialVersionUID = 1L;

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			load(in);
		}
	}

	/**
	 * 设置配置项，comment为说明（不写入文件）
	 */
	public void put(String key, String value, String comment) {
		put(key, value);
	}

	public void save(String path, String comment) throws IOException {
		try (OutputStream out = new FileOutputStream(path)) {
			store(out, comment);
		}
	}
}
