/*
 * Loads a monitor index definition from an XML file into one object holding the root type, a
 * descriptor, the data sources in document order and the executor script. getConfig is the only
 * way to build an instance, because the constructor is private. getConfigByIndex first turns an
 * index's stored config path into a file and then delegates to getConfig. Parsing fails as a
 * whole: any missing element, unknown enum name or read error is logged and rethrown as
 * IllegalStateException, so callers never get a half-filled config.
 */
package com.brabelor.fast.monitor.deploy.pojo;

import com.brabelor.fast.monitor.core.datasource.pojo.DataSourceType;
import com.brabelor.fast.monitor.core.datasource.pojo.DynamicScirptType;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.index.pojo.IndexType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MonitorConfig {
	private static Logger logger = LogManager.getLogger(MonitorConfig.class);

	private String type;
	private MonitorConfigDesc desc;
	/**
	 * Starts empty and gets one entry appended for each dataSource element while parsing.
	 */
	private List<MonitorConfigDataSource> dataSource = new ArrayList<>();
	private MonitorConfigExecutor executor;
	
	
	private MonitorConfig() {}


	public MonitorConfigDesc getDesc() {
		return desc;
	}


	public void setDesc(MonitorConfigDesc desc) {
		this.desc = desc;
	}


	public List<MonitorConfigDataSource> getDataSource() {
		return dataSource;
	}


	public void setDataSource(List<MonitorConfigDataSource> dataSource) {
		this.dataSource = dataSource;
	}


	public MonitorConfigExecutor getExecutor() {
		return executor;
	}


	public void setExecutor(MonitorConfigExecutor executor) {
		this.executor = executor;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}
	
	
	
	public static MonitorConfig getConfig(File configFile){
		MonitorConfig config = new MonitorConfig();
		Document document = null;
		SAXReader saxReader = new SAXReader();
		try {
			// 禁止解析外部实体，防止 XXE
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			document = saxReader.read(configFile);
			Element root = document.getRootElement();
			config.setType(root.attributeValue("type"));
			
			Element descele = root.element("desc");
			// viewType must equal an IndexType constant name exactly, otherwise valueOf throws and
			// the whole read fails. A missing desc element also fails here.
			MonitorConfigDesc desc = new MonitorConfigDesc(descele.elementText("code"),descele.elementText("name"),IndexType.valueOf(descele.elementText("viewType")),descele.elementText("appName"),descele.elementText("groupName"));
			config.setDesc(desc);
			
			Element dsEle = root.element("dataSources");
			// Only direct dataSource children of dataSources are read, and an empty dataSources
			// element yields an empty list.
			Iterator<Element> iterator = dsEle.elementIterator("dataSource");
			while (iterator.hasNext()) {
				Element ds = iterator.next();
				MonitorConfigDataSource dsconfig = new MonitorConfigDataSource();
				String id = ds.attributeValue("id");
				DataSourceType type = DataSourceType.valueOf(ds.attributeValue("type"));
				String dbsetting = ds.attributeValue("dbsetting");
				// The element's own text becomes the script, for example the SQL that
				// MonitorConfigDataSource.getData runs.
				String script = ds.getText();
				dsconfig.setId(id);
				dsconfig.setDbsetting(dbsetting);
				dsconfig.setScript(script);
				dsconfig.setType(type);
				// implClass is optional and stays null when absent. Only SERVICE sources use it.
				if(ds.element("implClass")!=null){
					dsconfig.setImplClass(ds.elementText("implClass"));
				}
				config.getDataSource().add(dsconfig);
			}
			
			
			// The executor's text body becomes the script. The descriptor is passed in so the
			// executor can build its class name from appName and code.
			Element exeEle = root.element("calculaiton").element("executor");
			DynamicScirptType dst = DynamicScirptType.valueOf(exeEle.attributeValue("type"));
			MonitorConfigExecutor executor = new MonitorConfigExecutor(desc,dst, exeEle.getText());
			config.setExecutor(executor);
		} catch (Exception ex) {
			logger.log("读取指标配置文件出错", ex);
			// The file path goes into the message so the failing package entry can be traced.
			throw new IllegalStateException("读取指标配置文件出错: " + configFile, ex);
		}
		return config;
	}
	
	
	public static MonitorConfig getConfigByIndex(Index index){
		// Uses the index's stored relative config path, which is recorded at install time.
		String cfgFilePath = (new FileStorePathUtil(index.getConfigPath())).getDeployPath(false);
		File indexCfgFile = new File(cfgFilePath);
		return MonitorConfig.getConfig(indexCfgFile);
	}
}
