package com.brabelor.framework.copyfile.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.util.FileStorePathUtil;

/** Copying and deleting files and folders. */
public final class CopyFileUtil {

	private CopyFileUtil() {
	}

	/** Copies the folder's content into the target folder. */
	public static void copyDirectiory(String source, String target) throws IOException {
		FileUtils.copyDirectory(new File(source), new File(target));
	}

	/** Deletes the folder's content, and with deleteSelf the folder itself. */
	public static void deleteDirectory(String path, boolean deleteSelf) throws IOException {
		File dir = new File(path);
		if (deleteSelf) {
			FileUtils.deleteDirectory(dir);
		} else {
			FileUtils.cleanDirectory(dir);
		}
	}

	/** Deletes the folder with its content, quietly. */
	public static void deleteDirectory(String path) {
		FileUtils.deleteQuietly(new File(path));
	}

	/**
	 * Puts a file into the file store folder (relative to the YSS_FILE root) of the application's
	 * server: every application of this server shares this node's file store.
	 */
	public static void copyFileToDiffAppServer(String sourceFile, String storeFolder, IApplication app) throws IOException {
		File target = new File(new FileStorePathUtil(storeFolder).getFilePath(), new File(sourceFile).getName());
		if (!target.getCanonicalFile().equals(new File(sourceFile).getCanonicalFile())) {
			FileUtils.copyFile(new File(sourceFile), target);
		}
	}

	/**
	 * Puts a file into the file store folder (relative to the YSS_FILE root) of every server of the
	 * application code: all of them share this node's file store.
	 */
	public static void copyFileToAllFast(String sourceFile, String storeFolder, String appCode) throws IOException {
		copyFileToDiffAppServer(sourceFile, storeFolder, null);
	}
}
