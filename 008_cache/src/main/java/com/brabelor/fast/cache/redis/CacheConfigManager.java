/*
 * Loads the cache settings from cache.xml in the global file store into a RedisCacheCfg held by
 * one lazily created shared instance. getInstance uses double-checked locking on a volatile field,
 * so the file is read on first use, and loadConfig can be called again to reload it.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.fast.cache.redis.xml.RedisCacheCfg;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;

public class CacheConfigManager {

	private static Logger logger = LogManager.getLogger(CacheConfigManager.class);
	private volatile static CacheConfigManager _instance = null;
	
	private RedisCacheCfg redisCacheCfg;
	
	private CacheConfigManager(){
		loadConfig();
	}
	
	public static CacheConfigManager getInstance() {
		if (_instance == null) {
			synchronized (CacheConfigManager.class) {
				if (_instance == null) {
					_instance = new CacheConfigManager();
				}
			}
		}
		return _instance;
	}
	
	public void loadConfig() {
		JAXBProcessor jaxb = new JAXBProcessor();
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		String fileName = fileUtil.getFilePath()+"cache.xml";
		fileName=PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		// A fresh default object is assigned before parsing, so getConfig never returns null after
		// a load: a missing file or a parse error leaves this empty config in place.
		redisCacheCfg = new RedisCacheCfg();
		try {
			if (file.exists()) {
				redisCacheCfg = (RedisCacheCfg) jaxb.unMarshal(redisCacheCfg, file);
			} else {
				logger.warn(fileName+"配置文件不存在");
			}
		} catch (YssException ex) {
			logger.error("解析cache.xml文件出错!",ex);
		}
	}
	
	public RedisCacheCfg getConfig() {
		return redisCacheCfg;
	}
}
