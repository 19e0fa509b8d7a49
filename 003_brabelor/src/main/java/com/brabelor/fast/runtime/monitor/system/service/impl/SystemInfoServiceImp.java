/*
 * Turns monitoring objects into lists of string-keyed maps by writing them to JSON and reading the
 * JSON back, then passes each list to a monitor client service. Each kind of data goes to its own
 * monitor path, and every send uses message type SYSTEM. The client is looked up from the service
 * factory on every call, and the logger is the only state the methods share. Thread and SQL sends
 * catch and log any exception, while a failing system-info send throws to its caller.
 */
package com.brabelor.fast.runtime.monitor.system.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.doctor.support.monitor.service.IMonitorClientService;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageType;
import com.brabelor.fast.runtime.monitor.system.service.ISystemInfoService;
import com.brabelor.fast.runtime.support.monitor.system.pojo.DataPoolSqlInfo;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;
import com.brabelor.fast.runtime.support.monitor.system.pojo.ThreadInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地系统监控信息
 * 
 */
public class SystemInfoServiceImp implements ISystemInfoService {
	private Logger logger = LogManager.getLogger(SystemInfoServiceImp.class);

	/**
	 * 发送系统信息
	 */
	@Override
	public void sendSystemInfo(SystemInfo info) {
		// The JSON round trip turns the object's serialized properties into a map; the single map
		// is then wrapped in a one-element list because monitor takes a list.
		Map<String, Object> data = JsonUtil.toMap(JsonUtil.toString(info),Object.class); 
		List<Map<String, Object>> listData = new  ArrayList<Map<String, Object>>(); 
		listData.add(data);
		// The client is fetched again for each send rather than kept in a field.
		IMonitorClientService monitorClientService = YssServiceFactory.getInstance().createService(IMonitorClientService.class);
		monitorClientService.monitor(YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY), listData, MessageType.SYSTEM);
	}

	/**
	 * 发送线程信息
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void sendThreadInfo(List<ThreadInfo> threadInfos) {
		try {
			// Reading with the raw List.class gives a list of maps when the JSON is an array of
			// objects, and the unchecked suppression covers assigning it to the typed list.
			List<Map<String, Object>> listData = new  ObjectMapper().readValue(JsonUtil.toString(threadInfos),List.class);
			IMonitorClientService monitorClientService = YssServiceFactory.getInstance().createService(IMonitorClientService.class);
			monitorClientService.monitor(YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.THREAD_INFO_KEY), listData, MessageType.SYSTEM);
		} catch(Exception e) {
			// The failure is logged and not rethrown, so callers never get an exception from this
			// method.
			logger.log("发送监控线程数据失败.", e);
		}
	}

	/**
	 * 发送数据库连接池Sql信息
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void sendDataPoolSqlInfo(List<DataPoolSqlInfo> dataPoolSqlInfos) { 
		try {
			// Same conversion as for threads, sent under the SQL path.
			List<Map<String, Object>> listData = new  ObjectMapper().readValue(JsonUtil.toString(dataPoolSqlInfos),List.class);
			IMonitorClientService monitorClientService = YssServiceFactory.getInstance().createService(IMonitorClientService.class);
			monitorClientService.monitor(YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.SQL_INFO_KEY), listData, MessageType.SYSTEM);
		} catch(Exception e) {
			logger.log("发送监控数据库数据失败.", e);
		}
	}

}
