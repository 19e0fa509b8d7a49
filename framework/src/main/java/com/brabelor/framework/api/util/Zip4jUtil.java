package com.brabelor.framework.api.util;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

/** Zips a folder; unzips a file. */
public final class Zip4jUtil {

	private Zip4jUtil() {
	}

	/** Zips the content of the folder into the zip file (created anew). */
	public static void zip(String folder, String zipFile) throws Exception {
		new File(zipFile).delete();
		ZipParameters params = new ZipParameters();
		params.setIncludeRootFolder(false);
		new ZipFile(zipFile).addFolder(folder, params);
	}

	public static void unzip(File zipFile, String folder, String password) throws Exception {
		unzip(zipFile.getAbsolutePath(), folder, password);
	}

	/** Unzips the file into the folder; an empty password is none. */
	public static void unzip(String zipFile, String folder, String password) throws Exception {
		ZipFile zip = new ZipFile(zipFile);
		if (password != null && password.length() > 0) {
			zip.setPassword(password);
		}
		zip.extractAll(folder);
	}
}
