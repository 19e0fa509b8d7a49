package com.brabelor.nosql;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/** Trace logger of the monitor analysers: appends timestamped lines to one file, or to the framework log. */
public class KafkaAndMongdbLogger {

	private static final Logger logger = LogManager.getLogger(KafkaAndMongdbLogger.class);

	private final String fileName;

	private KafkaAndMongdbLogger(String fileName) {
		this.fileName = fileName;
	}

	/** The logger writing to the framework log. */
	public static KafkaAndMongdbLogger getLogger() {
		return new KafkaAndMongdbLogger(null);
	}

	/** The folder the analysers name for their trace files, /home/test/. */
	private static final String FIXED_DIR = "/home/test/";

	/**
	 * The logger appending to that file (its folder is made when missing); a file of the analysers'
	 * fixed folder /home/test/ goes to the folder of runtime.properties doctor.debugLogDir (default
	 * log/doctor under the YSS_FILE root).
	 */
	public static KafkaAndMongdbLogger getLogger(String fileName) {
		if (fileName.startsWith(FIXED_DIR)) {
			String dir = com.brabelor.framework.api.util.file.PropertiesUtil.getRuntimeProperty("doctor.debugLogDir",
					new File(new com.brabelor.framework.api.util.FileStorePathUtil("log").getFilePathNoMk(), "doctor").getPath());
			fileName = new File(dir, fileName.substring(FIXED_DIR.length())).getPath();
		}
		return new KafkaAndMongdbLogger(fileName);
	}

	public synchronized void log(String msg) {
		if (fileName == null) {
			logger.log(msg);
			return;
		}
		File file = new File(fileName);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + msg + System.lineSeparator());
		} catch (IOException e) {
			logger.log(msg);
		}
	}
}
