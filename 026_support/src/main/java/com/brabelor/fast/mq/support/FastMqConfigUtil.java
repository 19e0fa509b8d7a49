/*
 * Reads mq.xml from the "global" directory and copies its settings into the static FastMqConfig
 * setters and into AppContext, and reads three runtime properties into this class's public static
 * fields. loadFastMqConfig handles the XML side: first the start flags, then the name-server
 * nodes, which are joined into ';'-separated address strings, then the child elements of each
 * enabled broker node. initFastConfig handles the properties side. Both methods catch and log
 * their own exceptions, so a bad value stops loading partway instead of failing the caller. The
 * activator calls loadFastMqConfig first and initFastConfig second.
 */
package com.brabelor.fast.mq.support;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FastMqConfigUtil {
	/**
	 * The logger is named "FastMqBroker" instead of after this class, so its messages appear under
	 * that name.
	 */
	static final Logger log = LoggerFactory.getLogger("FastMqBroker");

	/**
	 * These defaults stay in force until initFastConfig reads a value for each field, and also
	 * when it fails before reaching a field.
	 */
	public static boolean isStartClear = false;

	public static int sendMsgThreadCount = 100;

	public static int topicQueueNum = 1;

	// 读取全局目录下的 mq.xml 配置
	public static void loadFastMqConfig() {
		// init runs even when mq.xml is absent, and in that case it is the only change made to
		// FastMqConfig.
		FastMqConfig.init();
		LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");
		String path = fileUtil.getFilePath() + "mq.xml";
		Document doc = null;
		// Any exception is caught and logged, including the missing-namesrv one below and bad integers.
		// Loading stops there, and settings already applied keep their values.
		try {
			path = PreventInjectionUtility.pathManipulation(path);
			File f = new File(path);
			if (f.exists()) {
				XmlProcessor dom = new XmlProcessor(path);
				doc = dom.getDocument();
				Element root = doc.getRootElement();
				Element startConfig = root.element("mq-startConfig");
				String isUseFastMq = startConfig.elementTextTrim("useFastMq");
				// Only "1" turns useFastMq on. Any other value leaves AppContext unchanged instead
				// of switching it off.
				if ("1".equals(isUseFastMq)) {
					AppContext.getInstance().setUseFastMq(true);
				}
				String isMqCluster = startConfig.elementTextTrim("isFastMqCluster");
				String isStartFastMq = startConfig.elementTextTrim("startFastMq");
				// Unlike useFastMq, startFastMq is set both ways, so a missing element means
				// false.
				if ("1".equals(isStartFastMq)) {
					FastMqConfig.setStartFastMq(true);
				} else {
					FastMqConfig.setStartFastMq(false);
				}
				List<Element> namesrvNodes = root.elements("mq-namesrv");
				// With no mq-namesrv node the exception below is caught at the end of the method,
				// so no name-server or broker settings are applied.
				if (namesrvNodes == null || namesrvNodes.size() <= 0) {
					log.error("namesrv address not set!!!!");
					throw new Exception("pls set namesrv node");
				}
				String address = "";
				String addressInternet = "";
				String middlewareAddress = "";
				int port = 0;
				int count = namesrvNodes.size();
				int serverSelectorThreads = 0;
				int serverWorkerThreads = 0;
				for (int i = 0; i < count; i++) {
					Element namesrvInfo = namesrvNodes.get(i);
					if (StringUtil.isInteger(namesrvInfo.attributeValue("serverSelectorThreads"))) {
						serverSelectorThreads = Integer.valueOf(namesrvInfo.attributeValue("serverSelectorThreads"));
					}
					if (StringUtil.isInteger(namesrvInfo.attributeValue("serverWorkerThreads"))) {
						serverWorkerThreads = Integer.valueOf(namesrvInfo.attributeValue("serverWorkerThreads"));
					}
					if (StringUtil.IsNullOrEmpty(namesrvInfo.attributeValue("address"))) {
						// The ip and port child elements are read only when both the ip and port
						// attributes are empty. Otherwise the attributes are used.
						if (StringUtil.IsNullOrEmpty(namesrvInfo.attributeValue("ip"))
								&& StringUtil.IsNullOrEmpty(namesrvInfo.attributeValue("port"))) {
							address += namesrvInfo.element("ip").getTextTrim() + ":" + namesrvInfo.elementTextTrim("port");
							port = Integer.valueOf(namesrvInfo.elementTextTrim("port"));
						} else {
							address += namesrvInfo.attributeValue("ip") + ":" + namesrvInfo.attributeValue("port");
							port = Integer.valueOf(namesrvInfo.attributeValue("port"));
						}
					} else {
						address += namesrvInfo.attributeValue("address");
						if (namesrvInfo.attributeValue("addressInternet") != null) {
							addressInternet += namesrvInfo.attributeValue("addressInternet");
						}
						// The port comes from the first ';' entry of the whole accumulated string,
						// not from this node's own entry. For "a:9876;b:9877" it is 9876.
						String temp = address.split(";")[0];
						port = Integer.valueOf(temp.split(":")[1]);
					}
					// The separator goes between nodes but not after the last one. addressInternet
					// gets one only once it holds something.
					if (i < count - 1) {
						address += ";";
						if (!StringUtil.IsNullOrEmpty(addressInternet)) {
							addressInternet += ";";
						}
					}
					// Middleware addresses are collected only in cluster mode, and values that
					// begin with "${" are skipped. Each kept entry is followed by ';', including
					// the last one.
					if ("1".equals(isMqCluster)) {
						if (!StringUtil.IsNullOrEmpty(namesrvInfo.attributeValue("middlewareAddress"))
								&& !namesrvInfo.attributeValue("middlewareAddress").startsWith("${")) {
							middlewareAddress += namesrvInfo.attributeValue("middlewareAddress");
							middlewareAddress += ";";
						}
					}
				}
				// Empty strings and non-positive numbers are not written, so FastMqConfig keeps
				// whatever it held after init.
				if (!StringUtil.IsNullOrEmpty(address)) {
					FastMqConfig.setNamesrvAddress(address);
				}
				if (!StringUtil.IsNullOrEmpty(addressInternet)) {
					FastMqConfig.setNamesrvAddressInternet(addressInternet);
				}
				if (!StringUtil.IsNullOrEmpty(middlewareAddress)) {
					FastMqConfig.setMiddlewareAddress(middlewareAddress);
				}
				if (port > 0) {
					FastMqConfig.setNamesrvListenPort(port);
				}
				if (serverSelectorThreads > 0) {
					FastMqConfig.setServerSelectorThreads(serverSelectorThreads);
				}
				if (serverWorkerThreads > 0) {
					FastMqConfig.setServerWorkerThreads(serverWorkerThreads);
				}
				// The MQ home is the global directory that holds mq.xml.
				FastMqConfig.setMqHome(fileUtil.getFilePath());

				List<Element> brokerNodeList = root.elements("mq-broker");
				for (Element brokerNode : brokerNodeList) {
					String brokerStartFlag = brokerNode.attributeValue("brokerStartFlag");
					// A broker node is read only when its trimmed brokerStartFlag is exactly "1".
					// If several nodes are enabled, later ones overwrite the earlier values.
					if (StringUtil.IsNullOrEmpty(StringUtil.trimAll(brokerStartFlag))
							|| !"1".equals(StringUtil.trimAll(brokerStartFlag))) {
						continue;
					}
					
					List<Element> brokerConfigList = brokerNode.elements();
					if (brokerConfigList == null || brokerConfigList.size() <= 0) {
						continue;
					}
					// Child names not matched below are ignored. A non-numeric value in an
					// Integer.valueOf branch throws, which ends loading for every element after
					// it.
					for (Element brokerConfig : brokerConfigList) {
						if ("autoCreateTopicEnable".equals(brokerConfig.getName())) {
							String autoCreateTopicEnable = brokerConfig.getTextTrim();
							if ("1".equals(autoCreateTopicEnable)) {
								FastMqConfig.setAutoCreateTopicEnable(true);
							} else {
								FastMqConfig.setAutoCreateTopicEnable(false);
							}
						} else if ("sendMessageThreadPoolNums".equals(brokerConfig.getName())) {
							FastMqConfig.setSendMessageThreadPoolNums(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("pullMessageThreadPoolNums".equals(brokerConfig.getName())) {
							FastMqConfig.setPullMessageThreadPoolNums(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("clientManageThreadPoolNums".equals(brokerConfig.getName())) {
							FastMqConfig.setClientManageThreadPoolNums(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("defaultTopicQueueNums".equals(brokerConfig.getName())) {
							FastMqConfig.setDefaultTopicQueueNums(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("listenPort".equals(brokerConfig.getName())) {
							FastMqConfig.setBrokerListenPort(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("brokerClusterName".equals(brokerConfig.getName())) {
							if("1".equals(isMqCluster)) {
								FastMqConfig.setBrokerClusterName(brokerConfig.getTextTrim());
							}else {
								// Outside cluster mode a random UUID is appended, so each process
								// gets its own cluster name; "DefaultCluster" becomes
								// "DefaultCluster" followed by 36 UUID characters.
								FastMqConfig.setBrokerClusterName(brokerConfig.getTextTrim()+UUID.randomUUID().toString());
							}
						} else if ("brokerName".equals(brokerConfig.getName())) {
							FastMqConfig.setBrokerName(brokerConfig.getTextTrim());
						} else if ("brokerId".equals(brokerConfig.getName())) {
							FastMqConfig.setBrokerId(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("brokerIP".equals(brokerConfig.getName())) {
							FastMqConfig.setBrokerIp(brokerConfig.getTextTrim());
						} else if ("fileReservedTime".equals(brokerConfig.getName())) {
							FastMqConfig.setFileReservedTime(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("storePathRootDir".equals(brokerConfig.getName())) {
							FastMqConfig.setStorePathRootDir(brokerConfig.getTextTrim());
						} else if ("storePathCommitLog".equals(brokerConfig.getName())) {
							FastMqConfig.setStorePathCommitLog(brokerConfig.getTextTrim());
						} else if ("flushIntervalCommitLog".equals(brokerConfig.getName())) {
							FastMqConfig.setFlushIntervalCommitLog(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("flushIntervalConsumeQueue".equals(brokerConfig.getName())) {
							FastMqConfig.setFlushIntervalConsumeQueue(Integer.valueOf(brokerConfig.getTextTrim()));
						} else if ("flushDiskType".equals(brokerConfig.getName())) {
							FastMqConfig.setFlushDiskType(brokerConfig.getTextTrim());
						}else if("socketSndbufSize".equals(brokerConfig.getName())) {
							FastMqConfig.setSocketSndbufSize(Integer.valueOf(brokerConfig.getTextTrim()));
						}else if("deleteWhen".equals(brokerConfig.getName())) {
							FastMqConfig.setDeleteWhen(brokerConfig.getTextTrim());
						}else if("socketRcvbufSize".equals(brokerConfig.getName())) {
							FastMqConfig.setSocketRcvbufSize(Integer.valueOf(brokerConfig.getTextTrim()));
						}else if("brokerRole".equals(brokerConfig.getName())) {
							FastMqConfig.setBrokerRole(brokerConfig.getTextTrim());
						}else if("consumerOffsetLocation".equals(brokerConfig.getName())) {
							FastMqConfig.setConsumerOffsetLocation(brokerConfig.getTextTrim());
						}
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	// 初始化运行时配置
	public static void initFastConfig() {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			// Boolean.valueOf yields true only for "true" in any letter case. Every other value
			// means false.
			isStartClear = Boolean.valueOf(properties.getProperty("fastmq.startclearmq", "false"));
			// A non-integer here throws before topicQueueNum is read. isStartClear keeps its new
			// value, while the fields not yet read keep their prior values.
			sendMsgThreadCount = Integer.valueOf(properties.getProperty("fastmq.sendMsgThreadCount", "100"));
			topicQueueNum = Integer.valueOf(properties.getProperty("fastmq.defaultTopicQueueNum", "1"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
}
