/*
 * Describes one configured file source: its raw path string, its FTP details, a source key and
 * whether subdirectories are included. Values are stored and returned as given.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.fast.task.support.automatic.pojo.robot.base.FtpMessage;
import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 文件导入扩展类，包含了文件的所有配置信息
 */
public class DataImpFileInfo extends BasePojo {

	private static final long serialVersionUID = 423251285565604230L;
	
	private String pathStr;// 配置的路径括他系统变量的字符串，比如：${root}/a
	
	/**
	 * Null until set; nothing here fills it from pathStr.
	 */
	private FtpMessage ftpInfo;// FTP信息
	
	private String sourceKey;// 文件源的key
	
	public String getSourceKey() {
		return sourceKey;
	}

	public void setSourceKey(String sourceKey) {
		this.sourceKey = sourceKey;
	}

	/**
	 * Defaults to false until setScanSubDirFlag(true) is called.
	 */
	private boolean scanSubDirFlag = false;// 是否包含子目录

	public boolean isScanSubDirFlag() {
		return scanSubDirFlag;
	}

	public void setScanSubDirFlag(boolean scanSubDirFlag) {
		this.scanSubDirFlag = scanSubDirFlag;
	}

	public String getPathStr() {
		return pathStr;
	}

	public void setPathStr(String pathStr) {
		this.pathStr = pathStr;
	}

	public FtpMessage getFtpInfo() {
		return ftpInfo;
	}

	public void setFtpInfo(FtpMessage ftpInfo) {
		this.ftpInfo = ftpInfo;
	}

	
}
