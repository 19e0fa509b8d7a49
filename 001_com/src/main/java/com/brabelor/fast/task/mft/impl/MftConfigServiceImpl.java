/*
 * Reads MFT configuration text from two fixed files in the "task/mftConfig" store folder and
 * returns an empty string when a file is absent. Both methods resolve the folder again on each
 * call and wrap any failure in a ServiceException.
 */
package com.brabelor.fast.task.mft.impl;

import com.brabelor.fast.task.mft.IMftConfigService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;

public class MftConfigServiceImpl implements IMftConfigService {

	public static final String CONFIG_PATH = "task/mftConfig";

	public static final String TEMPLATE_NAME = "mftScriptTemplate";
	
	public static final String COMMANDS_FILE_NAME = "execCommands.txt";

	public MftConfigServiceImpl() {

	}

	@Override
	public String getMfgCreateDirScript() {
		String script = "";
		try {
			FileStorePathUtil fileUtil = new FileStorePathUtil(CONFIG_PATH);
			// This is plain concatenation, so the file lands inside the folder only if
			// getFilePath() ends with a separator.
			String mftScriptTemplateName = fileUtil.getFilePath() + TEMPLATE_NAME;
			// The path returned by this check, not the raw one, is the path that gets opened.
			mftScriptTemplateName = PreventInjectionUtility.pathManipulation(mftScriptTemplateName);
			File file = new File(mftScriptTemplateName);
			// A missing file is not an error; the caller gets an empty string.
			if (file.exists()) {
				script = FileUtil.readFileToString(file);
			}

		} catch (Exception e) {
			// Any failure, including one while reading an existing file, surfaces as a
			// ServiceException that keeps the original exception as its cause.
			throw new ServiceException("获取mft脚本失败:" + e.getMessage(), e);
		}
		return script;
	}

	@Override
	public String getCommands() {
		String commands = "";
		try {
			FileStorePathUtil fileUtil = new FileStorePathUtil(CONFIG_PATH);
			String commandsFileName = fileUtil.getFilePath() + COMMANDS_FILE_NAME;
			commandsFileName = PreventInjectionUtility.pathManipulation(commandsFileName);
			File file = new File(commandsFileName);
			if (file.exists()) {
				commands = FileUtil.readFileToString(file);
			}

		} catch (Exception e) {
			throw new ServiceException("获取mft执行命令失败:" + e.getMessage(), e);
		}
		return commands;
	}
}
