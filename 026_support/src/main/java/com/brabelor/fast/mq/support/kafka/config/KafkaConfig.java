/*
 * Loads Kafka client settings once from an XML file into one eagerly created instance reached
 * through getInstance. The private constructor parses the file, puts one broker list into both the
 * producer and consumer holders, then adds a producer count, producer ids and a
 * consumer-id-to-topic map when those elements exist. A missing file leaves every default in place
 * and isEnable false; any exception while parsing is logged and also sets isEnable false.
 */
package com.brabelor.fast.mq.support.kafka.config;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

@SuppressWarnings("rawtypes")
public class KafkaConfig {
	private static final Logger logger=LogManager.getLogger(KafkaConfig.class);
	/**
	 * Built during class initialization, so the file is read only once; logger is declared first
	 * so it already exists if the constructor has to log.
	 */
	private static final KafkaConfig instance=new KafkaConfig();
	public static class KafkaProducerConfig{
		private String bootstrapServers;
		private long maxBlock=2000;
		private String acks="all";
		private int retries=0;
		private int batchSize=16384;
		private long lingerMs=1;
		private long bufferMemory=33554432;
		private String compressionType="gzip";
		private int producerCount=3;
		/**
		 * Filled by the constructor from productorIds; the getter returns this same list, so
		 * anything added through it is seen by every reader.
		 */
		private List<String> productorId=new ArrayList<String>();
		
		public List<String> getProductorId() {
			return productorId;
		}
		public String getBootstrapServers() {
			return bootstrapServers;
		}
		public long getMaxBlock() {
			return maxBlock;
		}
		public String getAcks() {
			return acks;
		}
		public int getRetries() {
			return retries;
		}
		public int getBatchSize() {
			return batchSize;
		}
		public long getLingerMs() {
			return lingerMs;
		}
		public long getBufferMemory() {
			return bufferMemory;
		}
		public String getCompressionType() {
			return compressionType;
		}
		public int getProducerCount() {
			return producerCount;
		}
	}
	
	public static class KafkaConsumerConfig{
		private String bootstrapServers;
		private boolean enableAutoCommit = true;// 设置自动提交
		private int autoCommitIntervalMs=20000;
		/**
		 * Maps each consumerId value attribute to its topic attribute, with an empty string when
		 * the topic is absent; a repeated value keeps the topic read last.
		 */
		private Map<String,String> consumerIdTopicMap=new HashMap<>();
		
		public Map<String,String> getConsumerIdTopicMap() {
			return consumerIdTopicMap;
		}
		public String getBootstrapServers() {
			return bootstrapServers;
		}
		public boolean isEnableAutoCommit() {
			return enableAutoCommit;
		}
		public int getAutoCommitIntervalMs() {
			return autoCommitIntervalMs;
		}
	}
	
	 public void setEnable(boolean isEnable) {
		 this.isEnable=isEnable;
	 }
	
	 private final String configFilePath="global/kafka.xml";
	
	 /**
	  * Instance fields declared further down, including producerConfig and consumerConfig, are
	  * initialized before this body runs, so the getters called here do not return null.
	  */
	 private KafkaConfig()	{
		 FileStorePathUtil fileUtil=new FileStorePathUtil(configFilePath);
		 File file=new File(fileUtil.getFilePathNoMk());
		 // Without the file nothing is parsed, so isEnable stays false and bootstrapServers stays
		 // null in both holders.
		 if(file.exists())
		 {
			 SAXReader saxReader=new SAXReader();
			 Document doc;
			 try {
				// 禁止解析外部实体
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				@SuppressWarnings("unchecked") 
				Iterator<Element> serverEles;
				
				String bootstrapServer="";
				int producerCount=0;
				Element counterEle;
				Element serverEle;
			    
				doc = saxReader.read(file);
				// A missing enable element leaves counterEle null and getText throws, which the
				// catch turns into a disabled config; parseBoolean returns false for any text
				// other than a case-insensitive true.
				counterEle= doc.getRootElement().element("enable");
				setEnable(Boolean.parseBoolean(counterEle.getText()));
				serverEles = doc.getRootElement().element("servers").elementIterator("server");
				while (serverEles.hasNext()) {
					serverEle = serverEles.next();
					// Each server appends ip:port and a comma, so servers a:9092 and b:9093 give
					// a:9092,b:9093 once the trailing comma is cut below.
					bootstrapServer+=serverEle.attributeValue("ip")+":"+serverEle.attributeValue("port")+",";
				}
				if(bootstrapServer.endsWith(",")) {
					bootstrapServer=bootstrapServer.substring(0, bootstrapServer.length()-1);
				}
				// No server elements leave an empty string, and the exception reaches the catch,
				// which disables the config even if enable was true.
				if("".equals(bootstrapServer))
				{
					throw new IllegalArgumentException("servers节点配置错误，为空！！");
				}
				getConsumerConfig().bootstrapServers=bootstrapServer;
				getProducerConfig().bootstrapServers=bootstrapServer;
				counterEle= doc.getRootElement().element("productorCount");
				if(null != counterEle)
				{
					// Non-numeric text throws NumberFormatException and disables the config;
					// without the element producerCount keeps its default of 3.
					producerCount=Integer.parseInt(counterEle.getText());
					getProducerConfig().producerCount=producerCount;
				}
				 counterEle=doc.getRootElement().element("productorIds");
				 if(counterEle!=null)
				 {
					 String productorIds=counterEle.getText();
					 // Text without a semicolon is added as a single id, so an empty element adds
					 // one empty string.
					 if(productorIds.contains(";")) 
					 {
						 List<String> productorIdList=StringUtil.split(productorIds,";");
						 getProducerConfig().getProductorId().addAll(productorIdList);
					 }
					 else 
					 {
						 getProducerConfig().getProductorId().add(productorIds);
					 }
				 }
				 
				 counterEle=doc.getRootElement().element("consumerIds");
				 if(counterEle!=null)
				 {
					 serverEles = counterEle.elementIterator("consumerId");
					 if(serverEles!=null)
					 {
						 while (serverEles.hasNext()) {
							 	serverEle = serverEles.next();
							 	String clientId=serverEle.attributeValue("value");
							 	String topic=serverEle.attributeValue("topic");
							 	if(!StringUtil.IsNullOrEmpty(clientId)) {
							 		if(!StringUtil.IsNullOrEmpty(topic)) {
							 			getConsumerConfig().getConsumerIdTopicMap().put(clientId, topic);
							 		}else {
							 			getConsumerConfig().getConsumerIdTopicMap().put(clientId, "");
							 		}
							 	}
							}
					 }
				 }
			} catch (Exception ex) {
				// Values assigned before the failure, such as the broker list, are kept; only
				// isEnable is reset.
				setEnable(false);
				logger.log("读取KAFKA.XML配置异常！！！", ex);
			}
		 }
		
	 }
	private boolean isEnable=false;
	 public boolean isEnable() {
		 return this.isEnable;
	 }
	 
	 private KafkaProducerConfig producerConfig=new KafkaProducerConfig();
	 private KafkaConsumerConfig consumerConfig=new KafkaConsumerConfig();
	 public KafkaProducerConfig getProducerConfig()
	 {
		 return this.producerConfig;
	 }
	 
	 public KafkaConsumerConfig getConsumerConfig() 
	 {
		 return this.consumerConfig;
	 }
	 
	 public static KafkaConfig getInstance() {
		 return KafkaConfig.instance;
	 }

}
