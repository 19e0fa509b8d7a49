/*
 * Serves a node's log files: lists them, reads them whole or in 1 MiB blocks, zips a directory and
 * deletes files. Every incoming path goes through getLogFile, which resolves it under the log root
 * fixed at construction and rejects anything whose canonical form leaves that root.
 * getLogFileByPath and getLogFileLengthByPath share the block size, so a caller asks for the block
 * count first and then fetches blocks 0 to count − 1.
 */
package com.brabelor.fast.servicecenter.support.remote.log.impl;

import com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 服务中心日志服务：读取本节点日志目录。路径均为相对日志目录、以"\"分隔的路径，如 \fast\app.log
 */
public class ServiceCenterLogServiceImpl implements IServiceCenterLogService {

	/** 分块传输日志文件时每块的字节数 */
	private static final int BLOCK_SIZE = 1024 * 1024;

	private Logger logger = LogManager.getLogger(ServiceCenterLogServiceImpl.class);

	/**
	 * Resolved once at construction; a later edit to logConfig.xml only affects new instances.
	 */
	private final File logRoot;

	public ServiceCenterLogServiceImpl() {
		this(getLocalLogRoot());
	}

	ServiceCenterLogServiceImpl(File logRoot) {
		this.logRoot = logRoot;
	}

	/**
	 * 日志目录取 global/logConfig.xml 中 configuration/property 的 value，没有配置时取存储根目录下的 logs
	 */
	private static File getLocalLogRoot() {
		File logConfig = new File(new FileStorePathUtil("global").getFilePath() + "logConfig.xml");
		if (logConfig.isFile()) {
			try {
				// Only the first configuration/property element counts; a missing element or a
				// blank value falls through to the default logs directory, as does any read or
				// parse error once it has been logged.
				Element property = (Element) new SAXReader().read(logConfig).selectSingleNode("//configuration/property");
				if (property != null && StringUtils.isNotBlank(property.attributeValue("value"))) {
					return new File(property.attributeValue("value"));
				}
			} catch (Exception e) {
				LogManager.getLogger(ServiceCenterLogServiceImpl.class).log("读取日志配置出错", e);
			}
		}
		return new File(new FileStorePathUtil("logs").getFilePath());
	}

	/**
	 * 返回名称含".log"、路径含过滤条件的日志文件，逗号分隔
	 */
	@Override
	public String getLogTree(String rootPath) {
		StringBuilder tree = new StringBuilder();
		// A null filter becomes the empty string, which every path contains, so all .log files are
		// listed.
		appendLogFiles(logRoot, "", rootPath == null ? "" : rootPath, tree);
		return tree.toString();
	}

	private void appendLogFiles(File folder, String relaPath, String filter, StringBuilder tree) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			// For root/fast/app.log this builds \fast\app.log, the same form getLogFile accepts.
			String path = relaPath + "\\" + file.getName();
			if (file.isDirectory()) {
				appendLogFiles(file, path, filter, tree);
			} else if (file.getName().contains(".log") && path.contains(filter)) {
				tree.append(tree.length() == 0 ? "" : ",").append(path);
			}
		}
	}

	@Override
	public String getLogContentByPath(String file) {
		try {
			return new String(Files.readAllBytes(getLogFile(file).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new YssRuntimeException("读取日志文件出错：" + file, e);
		}
	}

	/**
	 * 第startLine块（从0起）的内容
	 */
	@Override
	public FileTrans getLogFileByPath(String file, int startLine) {
		File logFile = getLogFile(file);
		try (RandomAccessFile raf = new RandomAccessFile(logFile, "r")) {
			// The long multiply keeps large block indexes from overflowing int: block 3000 starts
			// past 3 GB.
			long start = (long) startLine * BLOCK_SIZE;
			// Example: a 2.5 MiB file gives 1 MiB for blocks 0 and 1, 0.5 MiB for block 2, and an
			// empty array for block 3 because the negative remainder is clamped to 0.
			byte[] bytes = new byte[(int) Math.max(0, Math.min(BLOCK_SIZE, raf.length() - start))];
			raf.seek(start);
			raf.readFully(bytes);
			FileTrans fileTrans = new FileTrans();
			fileTrans.setB_FileBytes(bytes);
			fileTrans.setC_FileName(logFile.getName());
			fileTrans.setN_Index(startLine);
			return fileTrans;
		} catch (IOException e) {
			throw new YssRuntimeException("读取日志文件出错：" + file, e);
		}
	}

	/**
	 * 文件分块的块数
	 */
	@Override
	public int getLogFileLengthByPath(String file) {
		// Rounds up: 2.5 MiB gives 3 blocks, and an empty file gives 0.
		return (int) ((getLogFile(file).length() + BLOCK_SIZE - 1) / BLOCK_SIZE);
	}

	/**
	 * 将目录压缩为同级的 目录名.zip，返回压缩包的路径
	 */
	@Override
	public String compressFolder(String folder) {
		File dir = getLogFile(folder);
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dir.getPath() + ".zip"))) {
			// Entry names start with the directory's own name, so the folder \fast yields entries
			// such as fast/app.log.
			zip(dir, dir.getName(), zos);
		} catch (IOException e) {
			throw new YssRuntimeException("压缩日志目录出错：" + folder, e);
		}
		// Returns the requested path with .zip appended, which the other methods accept as a
		// relative path.
		return folder + ".zip";
	}

	private void zip(File file, String entryName, ZipOutputStream zos) throws IOException {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					zip(child, entryName + "/" + child.getName(), zos);
				}
			}
			return;
		}
		zos.putNextEntry(new ZipEntry(entryName));
		try (InputStream is = new FileInputStream(file)) {
			IOUtils.copy(is, zos);
		}
		zos.closeEntry();
	}

	@Override
	public String deleteFileAbs(String file) {
		boolean deleted = getLogFile(file).delete();
		logger.info("删除日志文件{}：{}", file, deleted);
		return String.valueOf(deleted);
	}

	/**
	 * 相对日志目录的路径转为文件，不允许跳出日志目录
	 */
	private File getLogFile(String path) {
		File file = new File(logRoot, path.replace('\\', '/'));
		try {
			String root = logRoot.getCanonicalPath();
			String target = file.getCanonicalPath();
			// Comparing against the root plus a separator also rejects a sibling such as
			// /data/logs2 when the root is /data/logs; the root itself is allowed.
			if (!target.equals(root) && !target.startsWith(root + File.separator)) {
				throw new YssRuntimeException("日志路径不在日志目录内：" + path);
			}
		} catch (IOException e) {
			throw new YssRuntimeException("日志路径无效：" + path, e);
		}
		return file;
	}
}
