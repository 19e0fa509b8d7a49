/*
 * Holds three lookup tables parsed from XML entries of a bundle: extended message configs grouped
 * by kind, resource messages keyed by module id plus message id, and operation types keyed by
 * code. A single shared instance comes from getInstance. loadInfo resolves the activator's bundle
 * context and passes it to loadInfoByBundel, which unmarshals each file with JAXBProcessor and
 * replaces each map with a freshly built one. Until a load runs, the getters return empty maps,
 * and the setters let callers swap any map directly.
 */
package com.brabelor.fast.systemmanager.support.showinfo.cache;

import com.brabelor.fast.systemmanager.support.activator.SystemmanagerSupportActivator;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Configs;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Error;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Errors;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Hint;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Hints;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Info;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Infos;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.MessageConfig;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Module;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Warn;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Warns;
import com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype.InfoOperation;
import com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype.InfoOperations;
import com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.ExtMessages;
import com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Message;
import com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Messages;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.JAXBProcessor;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;

public class PromptInfoCache {
	/**
	 * extend message 配置信息
	 */
	private Map<String, Map<String, ?>> extendsMap = new HashMap<String, Map<String, ?>>();
	/**
	 * 资源消息表
	 */
	private Map<String, Message> resourceMap = new HashMap<String, Message>();
	/**
	 * 操作类型信息
	 */
	private Map<String, InfoOperation> operTypeMap = new HashMap<String, InfoOperation>();

	// 单例设计模式
	private static volatile PromptInfoCache infoCache = null;
	
	/**
	 * 获得缓存实体
	 * @return
	 */
	public static PromptInfoCache getInstance() {
		// Double-checked locking: the volatile field publishes the constructed instance to other
		// threads, and the inner check stops two threads that both saw null from creating two
		// instances.
		if(infoCache == null) {
			synchronized (PromptInfoCache.class) {
				if(infoCache == null) {
					infoCache = new PromptInfoCache();
				}
			}
		}
		return infoCache;
	}
	
	/**
	 * 通过BundleContext 加载entry中的资源文件
	 * @param bundleContext
	 * @throws YssException
	 */
	public void loadInfoByBundel(BundleContext bundleContext)
			throws YssException {
		// Each path is looked up as an entry inside this bundle; the operation-type file has no
		// paired schema entry.
		URL extmsgXMLPath = bundleContext.getBundle().getEntry("META-INF/config/inf/ExtendsMsg.xml");
		URL extmsgXSDPath = bundleContext.getBundle().getEntry("META-INF/config/inf/ExtendsMsg.xsd");
		URL resmsgXMLPath = bundleContext.getBundle().getEntry("META-INF/config/inf/MsgResource.xml");
		URL resmsgXSDPath = bundleContext.getBundle().getEntry("META-INF/config/inf/MsgResource.xsd");
		URL operTypeXMLPath = bundleContext.getBundle().getEntry("META-INF/config/inf/InfoOperType.xml");
		JAXBProcessor jaxb = new JAXBProcessor();
		// extendsMsg
		String extmsgClassPath = "com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg";
		// The file is unmarshalled against its paired XSD onto the extendsmsg bean package,
		// passing this class's class loader.
		Configs configs = (Configs) jaxb.unmarshal(extmsgXMLPath, extmsgXSDPath, extmsgClassPath,
				this.getClass().getClassLoader());
		// Each map is assigned right after its own parse, so if a later file throws, the earlier
		// maps are already replaced and the later ones keep their old contents.
		this.extendsMap = this.reFactorExtMsg(configs);
		// resourceMsg
		String resmsgClassPath = "com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg";
		Messages messages = (Messages) jaxb.unmarshal(resmsgXMLPath, resmsgXSDPath, resmsgClassPath,
				this.getClass().getClassLoader());
		this.resourceMap = this.reFactorResMsg(messages);
		// operationType
		InfoOperations infoOpers = new InfoOperations();
		// This uses a different unMarshal overload that takes a seed object and no schema URL; its
		// result replaces the local variable.
		infoOpers = (InfoOperations) jaxb.unMarshal(infoOpers, operTypeXMLPath);
		this.operTypeMap = this.reFactorOperType(infoOpers);
	}

	/**
	 * 加载提示信息.
	 * 
	 * @throws YssException
	 */
	public void loadInfo() throws YssException {
		// Looks up the context of the bundle registered for SystemmanagerSupportActivator, so the
		// cache loads from that bundle's entries.
		BundleContext bundleContext = YssContextFactory.getInstance().getBundleContext(SystemmanagerSupportActivator.class).getContext();
		loadInfoByBundel(bundleContext);
	}

	/**
	 * 重构 ExtendsMsg.xml 数据信息格式
	 *
	 * @param configs
	 * @return
	 */
	private Map<String, Map<String, ?>> reFactorExtMsg(Configs configs) {
		// All modules feed the same five maps, so an id repeated across modules keeps only the
		// last one read; error id E1 in module A and then in module B maps to B's Error.
		Map<String, Map<String, ?>> map = new HashMap<String, Map<String, ?>>();
		Map<String, String> moduleMap = new HashMap<String, String>();
		Map<String, Error> errMap = new HashMap<String, Error>();
		Map<String, Warn> warnMap = new HashMap<String, Warn>();
		Map<String, Hint> hintMap = new HashMap<String, Hint>();
		Map<String, Info> infoMap = new HashMap<String, Info>();

		MessageConfig msgConfig = configs.getMessageConfig();
		List<Module> moduleList = msgConfig.getModule();
		for (Module module : moduleList) {
			// MODULE maps the module id to its code string, not to the Module bean.
			moduleMap.put(module.getId(), module.getCode());

			Errors errs = module.getErrors();
			List<Error> errList = errs.getError();
			for (Error err : errList) {
				errMap.put(err.getId(), err);
			}

			Hints hints = module.getHints();
			List<Hint> hintList = hints.getHint();
			for (Hint hint : hintList) {
				hintMap.put(hint.getId(), hint);
			}

			Warns warns = module.getWarns();
			List<Warn> warnList = warns.getWarn();
			for (Warn warn : warnList) {
				warnMap.put(warn.getId(), warn);
			}

			Infos infos = module.getInfos();
			List<Info> infoList = infos.getInfo();
			for (Info info : infoList) {
				infoMap.put(info.getId(), info);
			}
		}

		// The outer map only promises Map<String, ?>, so readers fetch by these keys and must cast
		// each value map to its element type.
		map.put("MODULE", moduleMap);
		map.put("ERROR", errMap);
		map.put("HINT", hintMap);
		map.put("WARN", warnMap);
		map.put("INFO", infoMap);
		return map;
	}

	/**
	 * 重构 MsgResource.xml 数据信息格式
	 * 
	 * @param messages
	 * @return
	 */
	private Map<String, Message> reFactorResMsg(Messages messages) {
		// Keys join module id and message id with no separator: module SYS with message 001 gives
		// SYS001, but SY with S001 gives the same key, and the later message overwrites the
		// earlier one.
		Map<String, Message> map = new HashMap<String, Message>();
		ExtMessages extMes = messages.getExtMessages();
		List<com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Module> moduleList = extMes.getModule();
		for (com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Module module : moduleList) {
			List<Message> mesList = module.getMessage();
			for (Message mes : mesList) {
				// Skipping id-less messages keeps keys like SYSnull out of the map.
				if (mes.getId() == null) {
					continue;
				}
				map.put(module.getId() + mes.getId(), mes);
			}
		}
		return map;
	}

	/**
	 * 重构 InfoOperType.xml 数据信息格式
	 * 
	 * @param infoOpers
	 * @return
	 */
	private Map<String, InfoOperation> reFactorOperType(InfoOperations infoOpers) {
		// Keyed by operation code; a repeated code keeps the last operation in list order.
		Map<String, InfoOperation> map = new HashMap<String, InfoOperation>();
		for (InfoOperation infoOper : infoOpers.getOperList()) {
			map.put(infoOper.getCode(), infoOper);
		}
		return map;
	}

	/**
	 * Returns the live map, not a copy, so changes made by callers show in the cache.
	 */
	public Map<String, Map<String, ?>> getExtendsMap() {
		return extendsMap;
	}

	/**
	 * Replaces the whole table; the next load overwrites it again.
	 */
	public void setExtendsMap(Map<String, Map<String, ?>> extendsMap) {
		this.extendsMap = extendsMap;
	}

	public Map<String, Message> getResourceMap() {
		return resourceMap;
	}

	public void setResourceMap(Map<String, Message> resourceMap) {
		this.resourceMap = resourceMap;
	}

	public Map<String, InfoOperation> getOperTypeMap() {
		return operTypeMap;
	}

	public void setOperTypeMap(Map<String, InfoOperation> operTypeMap) {
		this.operTypeMap = operTypeMap;
	}

}
