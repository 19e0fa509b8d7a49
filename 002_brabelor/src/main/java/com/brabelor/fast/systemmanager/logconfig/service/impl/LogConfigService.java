/*
 * Service for the log-configuration records. Besides the standard ServiceBus operations through a
 * LogConfigDao, it copies enabled settings into the platform's logConfig.xml. updateById first
 * saves the records through the parent class, then rewrites matching property elements in that
 * file. A missing file or any failure while rewriting is only logged, so the database update's
 * result is still returned.
 */
package com.brabelor.fast.systemmanager.logconfig.service.impl;

import com.brabelor.fast.systemmanager.logconfig.dao.LogConfigDao;
import com.brabelor.fast.systemmanager.logconfig.dao.LogConfigSqlBuilder;
import com.brabelor.fast.systemmanager.logconfig.service.ILogConfigService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

public class LogConfigService extends ServiceBus<LogConfigService> implements ILogConfigService {

	/** Dao处理对象 */
	private LogConfigDao logDao = null;

	public LogConfigService() {
		// 日志Dao
		logDao = new LogConfigDao(DbPoolFactory.getInstance().getPool(), new LogConfigSqlBuilder());
		// The inherited dao field must point at this DAO so that the parent's methods use it.
		dao = logDao;
	}

	@Override
	public String updateById(List<BasePojo> pojoList) {
		String retInfo = super.updateById(pojoList);
		updateLogConfig(pojoList);
		return retInfo;
	}

	private void updateLogConfig(List<BasePojo> pojoList) {
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		SAXReaderUtil saxUtil = new SAXReaderUtil();
		File file = saxUtil.getFile(fileUtil.getFilePath()+"logConfig.xml");
		Map<String, String> map = new HashMap<String, String>();
		if(file.exists()){
			try {
				// Every list element is cast to SafeSystem; only records whose state equals ENAB
				// in any case contribute, and for a repeated code the later record wins.
				for (BasePojo basePojo : pojoList) {
					SafeSystem sys = (SafeSystem) basePojo;
					if(sys.getC_DV_STATE().equalsIgnoreCase("ENAB")){
						map.put(sys.getC_SAFE_SYS_CODE(), sys.getC_VALUE());
					}
				}
				Document doc = saxUtil.readDocument(file);
				Element root = doc.getRootElement();
				Iterator<Element> propers = root.elementIterator("property");
				while (propers.hasNext()) {
					Element proper = propers.next();
					String name = proper.attributeValue("name");
					if("logHome".equalsIgnoreCase(name)){
						// Codes map to properties as C4 to logHome, C1 to log.level, C3 to
						// log.maxFileSize and C2 to log.maxHistory; a property whose code is
						// absent from the map keeps its value. Backslashes in the log home become
						// forward slashes, so C:\logs becomes C:/logs.
						if(map.containsKey("C4"))proper.attribute("value").setValue(map.get("C4").replaceAll("\\\\", "/"));
					}else if("log.level".equalsIgnoreCase(name)){
						if(map.containsKey("C1"))proper.attribute("value").setValue(map.get("C1"));
					}else if("log.maxFileSize".equalsIgnoreCase(name)){
						if(map.containsKey("C3"))proper.attribute("value").setValue(map.get("C3"));
					}else if("log.maxHistory".equalsIgnoreCase(name)){
						if(map.containsKey("C2"))proper.attribute("value").setValue(map.get("C2"));
					}
				}
				// The file is written back even when no property changed.
				saxUtil.writeDocument(file, doc);
			} catch (Exception e) {
				logger.error("更新平台日志配置文件logConfig.xml失败!"+e.getMessage());
			} 
		}else{
			logger.error("平台的日志配置文件不存在");
		}

	}
}
