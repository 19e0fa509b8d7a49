package com.brabelor.fast.systemmanager.resource.mgr.util;

import com.brabelor.framework.api.common.co.FtpHostCfg;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.FtpTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.Properties;

/**
 * ResourceMgrFTPTool.java
 * 资源管理器ftp工具类 读取配置文件 获取ftp登录工具
 */
public class ResourceMgrFTPTool{
	private static Logger logger = LogManager.getLogger(ResourceMgrFTPTool.class);
	
	//是否开启ftp 在runtime配置文件中配置  默认false
	public static boolean IsEnableFTP = false;
	private static String FTPAddress = "127.0.0.1";
	private static int FTPPort = 21;
	private static String FTPUserName = "";
	private static String FTPPassWord = "";
	

	/**
	 * Holder class: the instance is created on the first getInstance call, after the static block
	 * has already filled the settings.
	 */
	private static class ResourceMgrFTPToolInner{
		private static final ResourceMgrFTPTool INSTANCE=new ResourceMgrFTPTool();
	}
	private ResourceMgrFTPTool(){
	}
	
	static {
		FileStorePathUtil fileStorePathUtil = new FileStorePathUtil("global" );
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		String fileName = fileStorePathUtil.getFilePath() + "runtime.properties";
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		if (file.exists()) {
			try{
				Properties p = propertiesUtil.Properties(fileName);
				// Boolean.valueOf gives true only for "true", in any letter case; any other value
				// leaves FTP disabled.
				IsEnableFTP = Boolean.valueOf( p.getProperty("resource.mgr.ftp.enable", "false"));
				FTPAddress = p.getProperty("resource.mgr.ftp.address", "127.0.0.1");
				// A non-numeric port throws NumberFormatException, which the catch below logs. The
				// enable flag and address are already set by then, but the user name and password
				// keep their empty defaults.
				FTPPort = Integer.valueOf(p.getProperty("resource.mgr.ftp.port", "21"));
				FTPUserName = p.getProperty("resource.mgr.ftp.username", "");
				FTPPassWord = p.getProperty("resource.mgr.ftp.password", "");
			}catch(Exception e){
				logger.error("加载配置文件 runtime.properties 出错" + e.getMessage(),e);
			}
		}
	}

	public static final ResourceMgrFTPTool getInstance(){
		return ResourceMgrFTPToolInner.INSTANCE;
	}
	
	/**
	 * 登录 ftp
	 * @return ftp工具
	 */
	public FtpTool login(){
		FtpHostCfg hostCfg = new FtpHostCfg();
		hostCfg.setHostIp(FTPAddress);
		hostCfg.setPort(FTPPort);
		// With an empty user name, no credentials are set, so a configured password alone is
		// ignored.
		if(!StringUtil.IsNullOrEmpty(FTPUserName)){
			hostCfg.setUserName(FTPUserName);
			hostCfg.setPassword(FTPPassWord);
		}
		FtpTool ftpTool = new FtpTool(hostCfg);
		// A failed login is only logged, and the tool is still returned without a login, so
		// callers cannot tell from the return value.
		try {
			ftpTool.login();
		} catch (Exception e) {
			logger.error("资源管理器FTP服务器登录失败",e);
		}
		return ftpTool;
	}
}
