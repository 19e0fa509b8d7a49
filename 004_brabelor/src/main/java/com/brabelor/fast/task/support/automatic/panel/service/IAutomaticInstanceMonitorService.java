/*
 * Declares queries that monitor process instances by execution date, port code and process code.
 * They return a summary, detail rows, the raw instances, or a check of whether a given task of a
 * process is monitored.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorPojo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticInstanceMonitorService extends IServiceBus {

	InstanceMonitorPojo queryByProcessCode(String exeDate, String portCode, String processCode);

	HashMap<String, String> queryMonitorPorint(String processCode);

	/**
	 * The five String filters come in the order processCode, state, type, input, exeDate, unlike
	 * the date-first order of the other methods, so callers must watch argument positions.
	 */
	List<InstanceMonitorDetailPojo> queryDetail(String processCode, String state, String type, String input,
			String exeDate);

	List<ProcessInstance> queryProcessByDateAndProcessCode(String exeDate, String portCode, String processCode);

	boolean judgeIfProcessTaskIsMonitor(String processCode, String taskCode);

}
