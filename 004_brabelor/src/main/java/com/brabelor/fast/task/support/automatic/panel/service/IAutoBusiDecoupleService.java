/*
 * Declares queries a service bus implementation offers over automatic process data. They cover
 * process instances, task instances and business results for one execution date, the enabled
 * process, task and dimension configuration, and several String lookup maps. Every declared method
 * is a query, and each takes either Strings or no arguments.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IAutoBusiDecoupleService extends IServiceBus {

	/**
	 * Takes both a ywx code and a task group and returns a String-to-String map, so a caller needs
	 * both values to look anything up.
	 */
	Map<String, String> querySYSModelMapByYwx(String ywx, String taskGroup);

	List<CustomerParamPojo> queryCustomMonitorParam();

	/**
	 * Takes SQL text together with a system model, a table name and an execution date, and returns
	 * generic BEN_RECORD rows rather than a typed pojo.
	 */
	List<BEN_RECORD> querySpecificalFieldsById(String sql, String sysModel, String requestTableName, String exeDate);

	/**
	 * Returns a HashMap from each String key to a list of Strings, not a single value per key.
	 */
	HashMap<String, List<String>> queryEnableProcessDimension();

	List<AutoTaskConfigParam> queryEnableProcessTaskConfig();

	HashMap<String, String> queryImportGroupData();

	List<ProcessInstance> queryLatestProcInstByExeDate(String exeDate);

	List<BEN_RECORD> queryBusiExeResultByExeDate(String exeDate);

	List<TaskInstant> queryTaskInstByExeDate(String exeDate);

	List<AutoProcessTask> queryEnableProcessTaskBase();

	HashMap<String, String> queryRetTaskKeyMap();

	List<AutoProcess> queryEffetProcess();

}
