package com.brabelor.framework.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/** Deleting files and folders. */
public final class FileUtil {

	private FileUtil() {
	}

	public static String readFileToString(File file) throws IOException {
		return new String(readFileToBytes(file), java.nio.charset.StandardCharsets.UTF_8);
	}

	public static byte[] readFileToBytes(File file) throws IOException {
		return FileUtils.readFileToByteArray(file);
	}

	public static void copyFile(File src, File dest, boolean overwrite) throws IOException {
		if (overwrite || !dest.exists()) {
			FileUtils.copyFile(src, dest);
		}
	}

	/** Deletes a file or a folder with its content. */
	public static void forceDelete(File file) throws IOException {
		FileUtils.forceDelete(file);
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static void deleteFile(File file) {
		file.delete();
	}

	/** Makes the folder with the folders above it. */
	public static void createDir(String path) {
		new File(path).mkdirs();
	}

	/** Deletes a file, or a folder with its content when recursive. */
	public static void deleteFile(File file, boolean recursive) throws IOException {
		if (recursive && file.isDirectory()) {
			FileUtils.deleteDirectory(file);
		} else {
			file.delete();
		}
	}
}
