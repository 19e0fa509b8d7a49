/*
 * Holds a logger, a file-store path helper and an XML reader. getFile joins the store path with
 * task/config/Task.xml and asks the reader for that file.
 */
package com.brabelor.fast.task.task.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.service.IJobHolder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;

import java.io.File;

public class TaskCfgLoader {

	private static final Logger logger = LogManager.getLogger(TaskCfgLoader.class);

	public void loadTaskManager() {
		try {
			if (!"task/config/Task.xml".equals("")) {

			}

		} catch (Exception e) {
			// Any exception raised here is logged with its message only and is not rethrown.
			logger.error(e.getMessage());
		}
	}

	public IJobHolder loadJobs() throws Exception {
		return null;
	}

	private FileStorePathUtil fileUtil = new FileStorePathUtil("");
	private SAXReaderUtil saxUtil = new SAXReaderUtil();

	private File getFile() {
		return saxUtil.getFile(fileUtil.getFilePath()
		+ "task/config/Task.xml");
	}
}
