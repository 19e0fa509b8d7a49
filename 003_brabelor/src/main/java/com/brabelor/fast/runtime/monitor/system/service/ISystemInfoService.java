package com.brabelor.fast.runtime.monitor.system.service;

import com.brabelor.fast.runtime.support.monitor.system.pojo.DataPoolSqlInfo;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;
import com.brabelor.fast.runtime.support.monitor.system.pojo.ThreadInfo;

import java.util.List;

/**
 * 监控系统信息接口
 * 
 */
public interface ISystemInfoService {

	/**
	 * 发送系统信息
	 * @param info : 系统信息
	 */
	void sendSystemInfo(SystemInfo info);

	/**
	 * 发送线程信息
	 * @param threadInfos : 线程信息
	 */
	void sendThreadInfo(List<ThreadInfo> threadInfos);

	/**
	 * 发送数据库连接池Sql
	 * @param dataPoolSqlInfos : 数据信息
	 */
	void sendDataPoolSqlInfo(List<DataPoolSqlInfo> dataPoolSqlInfos); 
}
