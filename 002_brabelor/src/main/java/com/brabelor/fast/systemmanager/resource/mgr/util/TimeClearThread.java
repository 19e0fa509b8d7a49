/*
 * Deletes files and directories under the file store's temp folder whose last-modified time is
 * older than clearDay days. clearDay is read from resourceMgrTimeClear in runtime.properties when
 * the class loads, and defaults to 15.
 */
package com.brabelor.fast.systemmanager.resource.mgr.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.Properties;

/**
 * TimeClearThread.java
 * 资源管理器定时清理缓存文件线程
 */
public class TimeClearThread implements Runnable {
	private static Logger logger = LogManager.getLogger(TimeClearThread.class);
	static int clearDay = 15;

	static {
		FileStorePathUtil fileStorePathUtil = new FileStorePathUtil("global" );
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		String fileName = fileStorePathUtil.getFilePath() + "runtime.properties";
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		if (file.exists()) {
			try{
				Properties p = propertiesUtil.Properties(fileName);
				// A non-numeric value throws, is logged, and leaves clearDay at 15.
				clearDay = Integer.valueOf(p.getProperty("resourceMgrTimeClear", "15"));
			}catch(Exception e){
				logger.error("加载配置文件 runtime.properties 出错" + e.getMessage(),e);
			}
		}
	}

	@Override
	public void run() {
		try {
			String tempPath = FileStorePathUtil.getYssFile() + "temp";
			tempPath = PreventInjectionUtility.pathManipulation(tempPath);
			File tempFile = new File(tempPath);
			deleteDir(tempFile);
		} catch (Exception e) {
			logger.error("定时删除资源管理器缓存文件失败："+e.getMessage(), e);
		}
	}
	
	private void deleteDir(File dir) {
	    if (dir.isDirectory()) {
	        String[] children = dir.list();
	        // The 24L forces long arithmetic: 30 days is 2,592,000,000 ms, which is too large for
	        // an int. The default 15 days is 1,296,000,000 ms.
	        if (children.length == 0 && System.currentTimeMillis() - dir.lastModified() > clearDay * 24L*60*60*1000) {
	        	dir.delete();
	        }
	        // Children are handled after the empty check above, so a directory emptied in this
	        // pass can only be removed by the final age check below.
	        for (int i=0; i<children.length; i++) {
	        	deleteDir(new File(dir, children[i]));
	        }
	    }
	    // This check covers files, directories and the temp folder itself; File.delete returns
	    // false without throwing for a directory that still has entries.
	    if (System.currentTimeMillis() - dir.lastModified() > clearDay * 24L*60*60*1000) {
        	dir.delete();
        }
	}
}
