/*
 * Reads the bundle's mqconfig.xml, checks its structure and values, fills two in-memory
 * MQConfigFile objects and pushes each to the message bus as a hex string. loadConfig finds and
 * resolves the file. readXml parses it and walks product, then systemMessage/userMessage,
 * publish/subscribe, topic and nested msgType nodes, through the read* methods. Every step returns
 * an error message or null, so the first failure stops the load and nothing is pushed. Topics
 * whose code is "TopicConstants" and their msgTypes go into oldSystemMQConfigFile; all others go
 * into mqConfigFile. Both objects are instance fields that are never cleared, so a second load on
 * the same instance adds to what the first one stored.
 */
package com.brabelor.fast.mq.support.manager.start.config;

import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerService;
import com.brabelor.fast.mq.support.manager.util.ImportantLevel;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.BundleContext;
import org.xml.sax.SAXException;

public class MQManagerConfig {
	private static Logger logger = LogManager.getLogger(MQManagerConfig.class);

	/**
	 * Receives the product code and name and every topic whose code is not "TopicConstants"; it is
	 * pushed first.
	 */
	private MQConfigFile mqConfigFile = new MQConfigFile();
	/**
	 * Receives only topics coded "TopicConstants"; its product code and name are set in
	 * loadConfig, not read from the XML.
	 */
	private MQConfigFile oldSystemMQConfigFile = new MQConfigFile();// old mq由于没有配置文件，在这里模拟出来.

	/**
	 * 初始化订阅者的配置信息。
	 * 
	 * @param context
	 *            OSGi框架传入的BundleContext.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	public String loadConfig(BundleContext context) {
		// Throughout this class null means success and any other value is the error text to show.
		String strResult = null;
		URL runtimeURL = null;

		// { 获取mqconfig.xml的URL对象.
		URL configXmlUrl = context.getBundle().getEntry("/META-INF/config/mqconfig.xml");
		// getEntry gives null when the bundle has no such entry, so a missing file is reported
		// here rather than failing later.
		if (configXmlUrl == null) {
			logger.log("读取[{}]文件出错！", new Object[] { "/META-INF/config/mqconfig.xml" });
			return String.format("读取[%s]文件出错！", "/META-INF/config/mqconfig.xml");
		} // }

		// { 解析
		try {
			// Turns the bundle-internal URL into one with a native protocol that SAXReader can
			// open.
			runtimeURL = FileLocator.resolve(configXmlUrl);
		} catch (IOException e) {
			logger.log("加载[{}]文件异常！", new Object[] { "/META-INF/config/mqconfig.xml", e });
			return String.format("加载[%s]文件异常！", "/META-INF/config/mqconfig.xml");
		} // }

		// { 读取xml文件内容.
		try {
			// Structural errors come back as the return value, while malformed XML arrives as
			// DocumentException.
			strResult = readXml(runtimeURL);
		} catch (DocumentException e) {
			logger.log("读取[{}]文件异常！", new Object[] { "/META-INF/config/mqconfig.xml", e });
			return String.format("读取[%s]文件异常！", "/META-INF/config/mqconfig.xml");
		} // }

		// A validation error stops the load here, so no partial configuration reaches the bus.
		if (strResult != null) {
			return strResult;
		}

		// { 推送配置信息到消息总线.
		// 先推送mqConfigFile，成功后再拼装oldSystemMQConfigFile并推送.
		try {
			IMQManagerService mqManagerService = YssServiceFactory.getInstance()
					.createService(IMQManagerService.class);
			// A non-null reply from pushConfig is treated as an error and skips the second push.
			strResult = mqManagerService.pushConfig(Util.serializeToHexString(mqConfigFile));

			if (strResult == null) {
				IMQManagerService oldMQManagerService = YssServiceFactory.getInstance()
						.createService(IMQManagerService.class);
				// The old system has no product node, so fixed values stand in for code and name;
				// this push runs even if no old-system topic was found.
				oldSystemMQConfigFile.setProductCode("APPTopicConstants");// 老系统比较特殊.
				oldSystemMQConfigFile.setProductName("旧系统主题");
				strResult = oldMQManagerService.pushConfig(Util.serializeToHexString(oldSystemMQConfigFile));
			}
		} catch (Exception e) {
			// Any exception from either push or from serialization ends up here and becomes one
			// generic message.
			logger.log("推送mqconfig.xml文件内容到消息总线异常！", e);
			return "推送mqconfig.xml文件内容到消息总线异常！";
		} // }

		// Null only when both pushes replied null.
		return strResult;
	}

	/**
	 * 读取MQ的配置文件内容，并且保存在内存中。配置文件内容格式校验。配置文件格式见mqconfig.xml<br>
	 * 注意：如果验证失败，则此次启动会中断，请视具体的错误信息修好xml内容后，重启框架.
	 * 
	 * @param runtimeURL
	 *            配置文件的URL.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	private String readXml(URL runtimeURL) throws DocumentException {
		String strResult = null;
		Document xmlDoc = null;
		Element systemMessageNode = null;
		Element userMessageNode = null;

		// { 读取xml文件，准备分析.
		SAXReader saxReader = new SAXReader();
		try {
			// Turns off external entity and external DTD loading; a parser that rejects a feature
			// throws SAXException, which is ignored so parsing goes on with its defaults.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持时保持默认设置.
		}
		// Throws DocumentException on malformed XML, which is passed up to loadConfig.
		xmlDoc = saxReader.read(runtimeURL);
		// }

		if (xmlDoc == null) {
			logger.log("读取[{}]文件内容失败！", new Object[] { "/META-INF/config/mqconfig.xml" });
			return String.format("读取[%s]文件内容失败！", "/META-INF/config/mqconfig.xml");
		}

		// The product node must be read first, because topic code checks compare against
		// mqConfigFile's product code.
		strResult = readProductNode(xmlDoc);
		if (strResult != null) {
			return strResult;
		}

		// { 寻找system节点.
		systemMessageNode = (Element) xmlDoc.selectSingleNode("//product/systemMessage");
		// "//" matches anywhere in the document and only the first match of each is used; one of
		// the two may be missing but not both.
		userMessageNode = (Element) xmlDoc.selectSingleNode("//product/userMessage");

		if(systemMessageNode==null&&userMessageNode==null){
			logger.log("配置文件格式错误，/product下没有找到systemMessage和userMessage结点.");
			return "配置文件格式错误，/product下没有找到systemMessage和userMessage结点.";
		}

		// { 寻找system下所有的publish和subscribe节点. 开始解析xml.
		if (systemMessageNode != null) {
			// systemMessage is read before userMessage and the first error wins.
			strResult = readPublishAndSubscribeNode(systemMessageNode);
			if (strResult != null) {
				return strResult;
			}
		} // }

		if (userMessageNode != null) {
			strResult = readPublishAndSubscribeNode(userMessageNode);
			if (strResult != null) {
				return strResult;
			}
		}

		return null;
	}

	/**
	 * 分析/product节点 ，保存产品代码、产品名称.
	 * 
	 * @param xmlDoc
	 *            分析的文档对象.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	private String readProductNode(Document xmlDoc) {
		String strResult = null;

		// { 取得/product节点.
		Element productNode = (Element) xmlDoc.selectSingleNode("//product");
		// selectSingleNode gives null when no product element exists anywhere in the document.
		if (productNode == null) {
			logger.log("配置文件格式错误，没有找到根结点/product.");
			return "配置文件格式错误，没有找到根结点/product.";
		}
		Attribute codeAttribute = productNode.attribute("code");
		Attribute nameAttribute = productNode.attribute("name");
		if (codeAttribute == null) {
			logger.log("配置文件格式错误，没有找到/product的code属性.");
			return "配置文件格式错误，没有找到/product的code属性.";
		}
		if (nameAttribute == null) {
			logger.log("配置文件格式错误，没有找到/product的name属性.");
			return "配置文件格式错误，没有找到/product的name属性.";
		} // }

		// { 统一去掉空格并保存在内存中.
		mqConfigFile.setProductCode(codeAttribute.getText().trim());
		// Both values are trimmed before they are stored, so name="  " becomes "" and fails the
		// length check below.
		mqConfigFile.setProductName(nameAttribute.getText().trim());
		// }

		// { 校验产品代码是否符合要求.
		if(!Util.isValidProductCode(mqConfigFile.getProductCode())){
			// Util.isValidProductCode decides the allowed format; a code that is blank after
			// trimming reaches this check as "".
			logger.log("配置文件格式错误，/product的code属性值格式不正确.");
			return "配置文件格式错误，/product的code属性值格式不正确.";
		} // }

		if(mqConfigFile.getProductName().length()<1){
			logger.log("配置文件格式错误，/product的name属性值不能为空.");
			return "配置文件格式错误，/product的name属性值不能为空.";
		}

		// strResult is never reassigned, so reaching this line always returns null.
		return strResult;
	}

	/**
	 * 分析publish和subscribe节点 .
	 * 
	 * @param element
	 *            systemMessage或userMessage节点.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	private String readPublishAndSubscribeNode(Element element) {
		String strResult = null;
		// Relative XPath, so only direct children are found; both publish and subscribe must
		// exist, and readTopicNodes then requires each to hold at least one topic.
		Element publishNode = (Element) element.selectSingleNode("publish");
		Element subscribeNode = (Element) element.selectSingleNode("subscribe");

		// { publishNode不能为null.
		if (publishNode == null) {
			logger.log("配置文件格式错误，没有找到结点{}{}", new Object[] { element.getPath(), "/publish" });
			return String.format("配置文件格式错误，没有找到结点%s%s", element.getPath(), "/publish");
		} // }

		// { subscribeNode不能为null.
		if (subscribeNode == null) {
			logger.log("配置文件格式错误，没有找到结点{}{}", new Object[] { element.getPath(), "/subscribe" });
			return String.format("配置文件格式错误，没有找到结点%s%s", element.getPath(), "/subscribe");
		} // }

		// publish is read before subscribe.
		strResult = readTopicNodes(publishNode);
		if(strResult!=null){
			return strResult;
		}

		strResult = readTopicNodes(subscribeNode);
		if(strResult!=null){
			return strResult;
		}

		return null;
	}

	/**
	 * 分析topic节点 .
	 * 
	 * @param element
	 *            publish或subscribe节点.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	private String readTopicNodes(Element element) {
		String strResult = null;

		// { topicNode不能为null.
		List topicNodes = element.selectNodes("topic");
		// An empty publish or subscribe element is an error.
		if (topicNodes == null || topicNodes.size() < 1) {
			logger.log("配置文件格式错误，没有找到结点{}{}", new Object[] { element.getPath(), "/topic" });
			return String.format("配置文件格式错误，没有找到结点%s%s", element.getPath(), "/topic");
		} // }

		// i counts from 1 to match XPath positions in messages, e.g. the third topic is reported
		// as topic[3].
		for (int i = 1; i <= topicNodes.size(); i++) {

			boolean isOldSystemTopic = false;

			// { 读取code和name属性.
			MQConfigFile.Topic topic = null;
			Element topicNode = (Element) topicNodes.get(i - 1);
			Attribute codeAttribute = topicNode.attribute("code");
			Attribute nameAttribute = topicNode.attribute("name");
			if (codeAttribute == null) {
				logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { topicNode.getPath(), i, "code" });
				return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", topicNode.getPath(), i,
						"code");
			}
			if (nameAttribute == null) {
				logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { topicNode.getPath(), i, "name" });
				return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", topicNode.getPath(), i,
						"name");
			} // }

			// Exact match on the trimmed code; the Topic inner instance is created on the config
			// object it will belong to.
			isOldSystemTopic = "TopicConstants".equals(codeAttribute.getText().trim());
			if (isOldSystemTopic) {
				topic = oldSystemMQConfigFile.new Topic();
			} else {
				topic = mqConfigFile.new Topic();
			}
			topic.setCode(codeAttribute.getText().trim());
			topic.setName(nameAttribute.getText().trim());
			// }

			// { 校验code和name属性值.
			if (!isOldSystemTopic && !Util.isValidTopicMsgTypeCode(mqConfigFile.getProductCode(), topic.getCode())) {
				// Reached when a non-old-system topic code fails Util.isValidTopicMsgTypeCode
				// against the product code; old-system topics skip this check.
				logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空或格式不正确.", new Object[] { topicNode.getPath(), i, "code" });
				return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空或格式不正确.", topicNode.getPath(), i,
						"code");
			}

			// Same as an isEmpty test, since the name was already trimmed.
			if (topic.getName().equalsIgnoreCase("")) {
				logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空.", new Object[] { topicNode.getPath(), i, "name" });
				return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空.", topicNode.getPath(), i,"name");
			}

			// systemMessage下的topic加入到对应的发布或订阅列表.
			if (topicNode.getPath().contains("systemMessage")) {
				// Placement is decided by substring tests on the node path: only systemMessage
				// topics are added to a topic list here, any path without "publish" counts as
				// subscribe, and userMessage topics are checked and have their msgTypes read but
				// are not added to a list in this method.
				if (topicNode.getPath().contains("publish")) {
					// Duplicates are checked per target config and per list, so one code may
					// appear under both publish and subscribe.
					if ((isOldSystemTopic ? oldSystemMQConfigFile : mqConfigFile).getSystemMessage().containsPublishTopic(topic.getCode())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值'{}'重复.", new Object[] { topicNode.getPath(), i,
								"code", topic.getCode() });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值'%s'重复.", topicNode.getPath(), i,
								"code", topic.getCode());
					}
					if (isOldSystemTopic) {
						oldSystemMQConfigFile.getSystemMessage().getPublishTopic().add(topic);
					} else {
						mqConfigFile.getSystemMessage().getPublishTopic().add(topic);
					}
				} else {
					// Same duplicate rule for the subscribe list of the chosen config.
					if ((isOldSystemTopic ? oldSystemMQConfigFile : mqConfigFile).getSystemMessage().containsSubscribeTopic(topic.getCode())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值'{}'重复.", new Object[] { topicNode.getPath(), i,
								"code", topic.getCode() });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值'%s'重复.", topicNode.getPath(), i,
								"code", topic.getCode());
					}
					if (isOldSystemTopic) {
						oldSystemMQConfigFile.getSystemMessage().getSubscribeTopic().add(topic);
					} else {
						mqConfigFile.getSystemMessage().getSubscribeTopic().add(topic);
					}
				}
			} // }

			// The topic is passed where a MsgType is expected, so its msgType children are
			// attached to it and checked against its code.
			strResult = readMsgTypeNode(isOldSystemTopic, topicNode, topic);
			if (strResult != null) {
				return strResult;
			}

			// Checked after the children are read: every topic needs at least one direct msgType
			// child.
			if (topic.getMsgType().size() < 1) {
				logger.log("配置文件格式错误，结点{}[{}]下至少需要一个msgType子结点.", new Object[] { topicNode.getPath(), i });
				return String.format("配置文件格式错误，结点%s[%d]下至少需要一个msgType子结点.",topicNode.getPath(), i);
			}

		}
		return null;
	}

	/**
	 * 分析msgType节点 .
	 * 
	 * @param isOldSystemTopic
	 *            是否为老系统主题.
	 * @param element
	 *            包含msgType子节点的节点.
	 * @param parentNode
	 *            element对应的父对象.
	 * @return String 错误信息，null表示程序运行正常.
	 */
	private String readMsgTypeNode(boolean isOldSystemTopic, Element element, MQConfigFile.MsgType parentNode) {
		// Reused for each sibling; each pass assigns a fresh object before use.
		MQConfigFile.MsgType msgType = null;
		// Each entry is a one-entry map pairing an XML element with the object built from it, so
		// all siblings are checked before any child level is read.
		List<Map<Element, MQConfigFile.MsgType>> bfsList = new ArrayList();// 广度优先队列.

		// { 没有msgType子节点时直接返回.
		List msgTypeNodes = element.selectNodes("msgType");
		// Having no msgType children is allowed at this level; the rule that a topic needs at
		// least one is enforced by readTopicNodes.
		if (msgTypeNodes == null || msgTypeNodes.size() < 1) {
			return null;
		} // }

		for (int i = 1; i <= msgTypeNodes.size(); i++) {

			// { 读取code和name属性.
			Element msgTypeNode = (Element) msgTypeNodes.get(i - 1);
			Attribute codeAttribute = msgTypeNode.attribute("code");
			Attribute nameAttribute = msgTypeNode.attribute("name");
			// durability is optional; importantLevel is only read for userMessage publish entries.
			Attribute durabilityAttribute = msgTypeNode.attribute("durability");//可选.
			Attribute IdsAttribute = null;
			Attribute importantLevelAttribute = null;//可选.
			if (codeAttribute == null) {
				logger.log("配置文件格式错误，没有找到结点{}的{}属性", new Object[] { msgTypeNode.getPath(), "code" });
				return String.format("配置文件格式错误，没有找到结点%s的%s属性", msgTypeNode.getPath(), "code");
			}
			if (nameAttribute == null) {
				logger.log("配置文件格式错误，没有找到结点{}的{}属性", new Object[] { msgTypeNode.getPath(), "name" });
				return String.format("配置文件格式错误，没有找到结点%s的%s属性", msgTypeNode.getPath(), "name");
			} // }

			// The msgType is created on the same config object that holds its topic.
			if (isOldSystemTopic) {
				msgType = oldSystemMQConfigFile.new MsgType();
			} else {
				msgType = mqConfigFile.new MsgType();
			}
			msgType.setCode(codeAttribute.getText().trim());
			msgType.setName(nameAttribute.getText().trim());

			// { 校验code属性值.
			if (isOldSystemTopic) {
				// Old-system codes must equal the toString of some TopicConstants value, ignoring
				// case, instead of following the product-code format.
				boolean isValid = false;
				TopicConstants[] items = TopicConstants.values();
				for (TopicConstants item : items) {
					if (item.toString().equalsIgnoreCase(msgType.getCode())) {
						isValid = true;
						break;
					}
				}
				if (!isValid) {
					logger.log("配置文件错误，结点{}的{}属性值无效，请参考 TopicConstants 的值.",
							new Object[] { msgTypeNode.getPath(), "code" });
					// Returned when no TopicConstants value matched.
					return String.format("配置文件错误，结点%s的%s属性值无效，请参考 TopicConstants 的值.", msgTypeNode.getPath(),
							"code");
				}
			} else if (!Util.isValidTopicMsgTypeCode(parentNode.getCode(), msgType.getCode())) {
				// Non-old-system codes are checked against the immediate parent's code, which is
				// the topic for top-level entries and the enclosing msgType for nested ones.
				logger.log("配置文件格式错误，结点{}的{}属性值为空或格式不正确.", new Object[] { msgTypeNode.getPath(), "code" });
				return String.format("配置文件格式错误，结点%s的%s属性值为空或格式不正确.", msgTypeNode.getPath(), "code");
			}

			if (msgType.getName().equalsIgnoreCase("")) {
				logger.log("配置文件格式错误，结点{}的{}属性值为空.", new Object[] { msgTypeNode.getPath(), "name" });
				return String.format("配置文件格式错误，结点%s的%s属性值为空.", msgTypeNode.getPath(), "name");
			}

			// Duplicate codes are only rejected among children of the same parent.
			if (parentNode.contains(msgType.getCode())) {
				logger.log("配置文件格式错误，结点{}的{}属性值'{}'重复.", new Object[] { msgTypeNode.getPath(), "code", msgType.getCode() });
				return String.format("配置文件格式错误，结点%s的%s属性值'%s'重复.", msgTypeNode.getPath(),
						"code", msgType.getCode());
			}

			// Durability is true only when the attribute exists and trims to "true" in any case:
			// "TRUE" gives true, while "yes", "" or a missing attribute give false.
			if(durabilityAttribute==null||StringUtil.IsNullOrEmptyT(durabilityAttribute.getText())||!durabilityAttribute.getText().trim().equalsIgnoreCase("true")){
				msgType.setDurability(false);
			}else{
				msgType.setDurability(true);
			}

			// The required id attribute depends on the path: systemMessage publish needs
			// publisherIds, systemMessage subscribe needs subscriberIds, userMessage publish needs
			// publisherIds plus an optional importantLevel, and userMessage subscribe needs
			// roleIds.
			if (msgTypeNode.getPath().contains("systemMessage")) {
				if (msgTypeNode.getPath().contains("publish")) {
					IdsAttribute = msgTypeNode.attribute("publisherIds");
					if (IdsAttribute == null) {
						logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { msgTypeNode.getPath(), i, "publisherIds" });
						return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", msgTypeNode.getPath(), i,"publisherIds");
					}
					msgType.setIds(IdsAttribute.getText().trim());
					// Util.isValidIds rejects values that are blank or badly formed.
					if (!Util.isValidIds(msgType.getIds())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空或格式不正确.", new Object[] { msgTypeNode.getPath(), i, "publisherIds" });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空或格式不正确.", msgTypeNode.getPath(), i,
								"publisherIds");
					}
				} else {
					IdsAttribute = msgTypeNode.attribute("subscriberIds");
					if (IdsAttribute == null) {
						logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { msgTypeNode.getPath(), i, "subscriberIds" });
						return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", msgTypeNode.getPath(), i,
								"subscriberIds");
					}
					msgType.setIds(IdsAttribute.getText().trim());
					if (!Util.isValidIds(msgType.getIds())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空或格式不正确.", new Object[] { msgTypeNode.getPath(), i, "subscriberIds" });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空或格式不正确.", msgTypeNode.getPath(), i,
								"subscriberIds");
					}
				}
			} else {
				if (msgTypeNode.getPath().contains("publish")) {
					IdsAttribute = msgTypeNode.attribute("publisherIds");
					// importantLevel may be missing or blank, in which case setImportantLevel is
					// not called.
					importantLevelAttribute = msgTypeNode.attribute("importantLevel");
					if (IdsAttribute == null) {
						logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { msgTypeNode.getPath(), i, "publisherIds" });
						return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", msgTypeNode.getPath(), i,"publisherIds");
					}
					msgType.setIds(IdsAttribute.getText().trim());
					if (!Util.isValidIds(msgType.getIds())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空或格式不正确.", new Object[] { msgTypeNode.getPath(), i, "publisherIds" });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空或格式不正确.", msgTypeNode.getPath(), i,
								"publisherIds");
					}
					if (importantLevelAttribute != null) {
						String strImportantLevel = importantLevelAttribute.getText().trim();
						if (!strImportantLevel.equalsIgnoreCase("")) {
							// Non-integer text is rejected here, before Integer.valueOf could
							// throw NumberFormatException.
							if (!StringUtil.isInteger(strImportantLevel)) {
								logger.log("配置文件格式错误，结点{}[{}]的{}属性值必须是1、2、3其中之一.", new Object[] { msgTypeNode.getPath(), i,
										"importantLevel" });
								return String.format("配置文件格式错误，结点%s[%d]的%s属性值必须是1、2、3其中之一.", msgTypeNode.getPath(), i,
										"importantLevel");
							}
							int iImportantLevel = Integer.valueOf(strImportantLevel);
							// 1 maps to Important, 2 to Secondly and 3 to Normal; e.g. "4" or "0"
							// falls to default and is rejected.
							switch (iImportantLevel) {
							case 1:
								msgType.setImportantLevel(ImportantLevel.Important);
								break;
							case 2:
								msgType.setImportantLevel(ImportantLevel.Secondly);
								break;
							case 3:
								msgType.setImportantLevel(ImportantLevel.Normal);
								break;
							default:
								logger.log("配置文件格式错误，结点{}[{}]的{}属性值必须是1、2、3其中之一.", new Object[] { msgTypeNode.getPath(), i,
										"importantLevel" });
								return String.format("配置文件格式错误，结点%s[%d]的%s属性值必须是1、2、3其中之一.", msgTypeNode.getPath(), i,
										"importantLevel");
							}
						}
					}
				} else {
					// Subscribers under userMessage are identified by roleIds rather than
					// subscriberIds.
					IdsAttribute = msgTypeNode.attribute("roleIds");
					if (IdsAttribute == null) {
						logger.log("配置文件格式错误，没有找到结点{}[{}]的{}属性", new Object[] { msgTypeNode.getPath(), i, "roleIds" });
						return String.format("配置文件格式错误，没有找到结点%s[%d]的%s属性", msgTypeNode.getPath(), i, "roleIds");
					}
					msgType.setIds(IdsAttribute.getText().trim());
					if (!Util.isValidIds(msgType.getIds())) {
						logger.log("配置文件格式错误，结点{}[{}]的{}属性值为空或格式不正确.", new Object[] { msgTypeNode.getPath(), i, "roleIds" });
						return String.format("配置文件格式错误，结点%s[%d]的%s属性值为空或格式不正确.", msgTypeNode.getPath(), i,
								"roleIds");
					}
				}
			}
			// }

			// 将msgType加入父节点和广度优先队列中.
			parentNode.getMsgType().add(msgType);

			// The node and its object are queued so that their own msgType children are read after
			// this sibling loop ends.
			Map<Element, MQConfigFile.MsgType> bfsMap = new HashMap();
			bfsMap.put(msgTypeNode, msgType);
			bfsList.add(bfsMap);
		}

		// { 广度优先处理.
		Iterator iter = bfsList.iterator();
		// Despite the name, this is per-level: all siblings are checked first, then each sibling's
		// whole subtree is read in document order, and the first error anywhere stops the walk.
		while (iter.hasNext()) {
			Map<Element, MQConfigFile.MsgType> traversingMap = (Map<Element, MQConfigFile.MsgType>) iter.next();
			Iterator keyIter = traversingMap.keySet().iterator();
			// Each map holds exactly one entry, so the first key is the only one.
			Element el = (Element) keyIter.next();
			MQConfigFile.MsgType mt = traversingMap.get(el);
			String childResult = readMsgTypeNode(isOldSystemTopic, el, mt);
			if (childResult != null) {
				return childResult;
			}
		} // }

		// Null means this node and every nested msgType below it passed.
		return null;
	}

}
