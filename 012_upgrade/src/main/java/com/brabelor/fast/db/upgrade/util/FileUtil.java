package com.brabelor.fast.db.upgrade.util;

import com.brabelor.framework.api.exception.YssRuntimeException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读写数据库检查及脚本用的文本文件（UTF-8）。
 */
public class FileUtil {

	/**
	 * 按行读取整个文件，各行以换行符连接；文件不存在时返回空串
	 */
	public static String readFileByLines(String fileName) {
		File file = new File(fileName);
		if (!file.isFile()) {
			return "";
		}
		try {
			return String.join("\n", Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new YssRuntimeException("读取文件失败:" + fileName, e);
		}
	}

	/**
	 * 写入文件（覆盖），上级目录不存在时创建
	 */
	public static void writeFile(String fileName, String content) {
		File file = new File(fileName);
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Files.write(file.toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new YssRuntimeException("写入文件失败:" + fileName, e);
		}
	}
}
