/*
 * Describes where a scan looks. It holds a path, whether that path is a file or a folder, whether
 * subfolders are scanned, a server type with FTP connection details, whether the path is a regular
 * expression, and a business date.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.base;

/**
 * Defaults are an empty path, a file rather than a folder, no subfolder scan, an empty server type
 * and regex on. ftpMessage and bizDate start as null.
 */
public class PathMessage {
	/**
	 * 路径
	 */
	private String filePath = "";
	/**
	 * 是文件还是 文件夹 true 是文件 false 是文件夹
	 */
	private boolean isFile = true;
	/**
	 * 是否扫描子级文件
	 * 是:true
	 * 否:false
	 */
	private boolean isScanSubFile = false;
	/**
	 * 类型 FTP LOCAL
	 */
	private String serverType = "";
	/**
	 * 扫描类型是FTP时，ftp连接信息
	 */
	private FtpMessage ftpMessage;
	
	//是否是正则表达式,true是,false否 默认true
	private boolean isRegex = true;
	
	/*
	 * 业务日期
	 */
	private String bizDate;
	public String getBizDate() {
		return bizDate;
	}
	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}
	
	public boolean isRegex() {
		return isRegex;
	}
	/**
	 * Uses bean-style naming: the boolean property is regex, read by isRegex() and written by
	 * setRegex, not setIsRegex.
	 */
	public void setRegex(boolean isRegex) {
		this.isRegex = isRegex;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public boolean isFile() {
		return isFile;
	}
	public void setFile(boolean isFile) {
		this.isFile = isFile;
	}
	public boolean isScanSubFile() {
		return isScanSubFile;
	}
	public void setScanSubFile(boolean isScanSubFile) {
		this.isScanSubFile = isScanSubFile;
	}
	public String getServerType() {
		return serverType;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	
	
	/**
	 * Returns null unless setFtpMessage was called; nothing in this class links it to the
	 * serverType value.
	 */
	public FtpMessage getFtpMessage() {
		return ftpMessage;
	}
	public void setFtpMessage(FtpMessage ftpMessage) {
		this.ftpMessage = ftpMessage;
	}
	@Override
	public String toString() {
		return "PathMessage [filePath=" + filePath + ", isFile=" + isFile + ", isScanSubFile=" + isScanSubFile
				+ ", serverType=" + serverType + ", ftpMessage=" + ftpMessage + ", isRegex=" + isRegex + ", bizDate="
				+ bizDate + "]";
	}
	
	
	
}
