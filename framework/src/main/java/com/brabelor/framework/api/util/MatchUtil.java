package com.brabelor.framework.api.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.brabelor.framework.api.util.file.SafeProperties;

/** The match file: the variables that settings files name as ${var}. */
public final class MatchUtil {

	private MatchUtil() {
	}

	/** The deployment variables (global/runtime.properties); empty when the file is missing. */
	public static SafeProperties loadMatchFile() throws Exception {
		SafeProperties props = new SafeProperties();
		File file = new File(new LocalFilePathUtil("global").getFilePath() + "runtime.properties");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		return props;
	}

	/**
	 * The settings file with each ${var} replaced by the match file's value: a temporary copy, or the
	 * file itself where it names no known variable.
	 */
	public static File MatchProperties(File file) throws Exception {
		String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		String replaced = text;
		SafeProperties props = loadMatchFile();
		for (String key : props.stringPropertyNames()) {
			replaced = replaced.replace("${" + key + "}", props.getProperty(key));
		}
		if (replaced.equals(text)) {
			return file;
		}
		File tmp = File.createTempFile("match", file.getName());
		tmp.deleteOnExit();
		java.nio.file.Files.write(tmp.toPath(), replaced.getBytes(StandardCharsets.UTF_8));
		return tmp;
	}
}
