/*
 * Appends a text entry to a named .log file under a fixed temporary directory and returns that
 * file's full path. writeLogByLock holds a shared write lock while it builds the path, gets the
 * file through getFile and writes the entry followed by a dashed separator line and a blank line.
 * Failures are logged rather than thrown.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.framework.api.cache.ReadWriteLock;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 调度历史日志工具类
 */
public class AutomaticLogUtil {

	private static final Logger logger = LogManager.getLogger(AutomaticLogUtil.class);

	/**
	 * A single lock shared by every call to writeLogByLock in this class.
	 */
	private static ReadWriteLock readWriteLock = new ReadWriteLock();
	private static final String FILE_PATH = "yss_temp/AutomaticLog/";
	private static final String ROW_FLAG = "\r\n";

	public static String writeLogByLock(String fileName, String context) {
		FileWriter writer = null;
		BufferedWriter fw = null;
		String fullPath = null;
		try {
			readWriteLock.writeLock();

			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(FILE_PATH);
			fullPath = fileStorePathUtil.getFilePath() + fileName + ".log";

			writer = new FileWriter(getFile(fullPath), true);
			fw = new BufferedWriter(writer);

			fw.write(context);
			fw.write(ROW_FLAG);
			fw.write("------------------------------------------------------------------------------------------------------");
			fw.write(ROW_FLAG);
			fw.write(ROW_FLAG);
		} catch (Exception e) {
			logger.error("写日志文件失败，内容：" + context, e);
		} finally {
			readWriteLock.writeUnLock();
			try {
				if (fw != null) {
					fw.close();
				}
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				logger.error("写日志文件关闭流失败：内容" + context, e);
			}
		}

		// This is null if an exception happened before the path was built; otherwise it holds the
		// path even when the write failed.
		return fullPath;
	}

	public static File getFile(String fileFullPath) {
		File f = null;
		try {
			fileFullPath = PreventInjectionUtility.pathManipulation(fileFullPath);
			f = new File(fileFullPath);
			// An existing file is reused, and the writer opens it in append mode. A failing
			// createNewFile is only logged, and the File object is still returned.
			if (null == f || !f.exists()) {
				f.createNewFile();
			}
		} catch (Exception e) {
			logger.error("获取文件失败：", e);
		}
		return f;
	}
}
