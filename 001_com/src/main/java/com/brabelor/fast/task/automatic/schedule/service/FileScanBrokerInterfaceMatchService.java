/*
 * Broker variant of the scan match service: before any checking, it requires the cached process
 * task to exist and to carry a `"completFlag"` parameter, and returns an empty list otherwise.
 * everyFileCheck asks the port source key status service for the source keys not yet fully scanned
 * on the business start date, and stops without results when there are none. It then derives a
 * check rule from the `"completFlagValue"` and `"completFlagCondition"` parameters and queries
 * interface info with the pending keys in the task parameters and no port filtering. For each
 * unchecked interface it forces check type `"2"` and that rule onto the matched info before the
 * factory picks a checker. Kept results are tagged `"A"` and stamped with the process and task
 * instance ids.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.service.check.FileInterfaceCheckFactory;
import com.brabelor.fast.task.automatic.schedule.service.check.IFileInterfaceCheckService;
import com.brabelor.fast.task.automatic.util.AutomaticDataImpHepler;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileScanBrokerInterfaceMatchService 文件和接口的匹配服务（扫描主经纪商任务）
 *
 */
public final class FileScanBrokerInterfaceMatchService extends FileScanInterfaceMatchService {

	/**
	 * Eagerly built single instance, which getInstance returns.
	 */
	protected static FileScanBrokerInterfaceMatchService instance = new FileScanBrokerInterfaceMatchService();

	protected FileScanBrokerInterfaceMatchService() {
	}

	public static FileScanBrokerInterfaceMatchService getInstance() {
		return instance;
	}

	/* 执行匹配检查 */
	@Override
	public List<AutoMatchInterface> match(List<AutoFile> autoFiles, List<AutoTaskConfigParam> notCheckInterfaces, MonitorResponseMess message) {

		List<AutoMatchInterface> results = new ArrayList<>();

		Map<String, List<String>> interfacleGroupMap = AutomaticHepler.listAutoTaskCheckToMap(notCheckInterfaces);

		// autoProcess is dereferenced for its process code, so the process must be cached under
		// the message's process code.
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask autoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(), autoProcess.getProcessCode());

		// Without a configured task, the method returns before any status or interface query runs.
		if(null == autoProcessTask){
			return results;
		}

		List<AutoTaskConfigParam> lstAutoTaskConfigParam = autoProcessTask.getParamList();

		// Only the presence of `"completFlag"` is tested here; its value is not read.
		AutoTaskConfigParam objAutoTaskConfigParam = getParamByCode(lstAutoTaskConfigParam, "completFlag");
		if(objAutoTaskConfigParam == null){
			return results;
		}

		// everyFileCheck adds its matches straight into results.
		everyFileCheck(autoFiles, notCheckInterfaces, message, results, interfacleGroupMap, lstAutoTaskConfigParam);

		if(results.size() > 0){

			// Every kept result is tied to this run's process instance id and task instance id.
			for(AutoMatchInterface result:results){
				result.setC_INSTANCE_ID(message.getProcessInstantId());
				result.setC_TASK_INSTANCE_ID(message.getTaskInstantId());
			}
		}
		return results;
	}

	/**
	 * 检查不同的类型进行处理
	 * @param autoFiles  文件信息
	 * @param notCheckInterfaces 执行的接口信息
	 * @param message  消息体
	 * @param results 返回的接口检查结果
	 * @param interfacleGroupMap 接口分组与接口的映射
	 * @param lstAutoTaskConfigParam 任务配置参数
	 */
	@Override
	protected void everyFileCheck(List<AutoFile> autoFiles, List<AutoTaskConfigParam> notCheckInterfaces, MonitorResponseMess message, List<AutoMatchInterface> results, Map<String, List<String>> interfacleGroupMap, List<AutoTaskConfigParam> lstAutoTaskConfigParam) {

		IPortSourceKeyStatusService service = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
		// Pending source keys are looked up by the business start date, not the business date.
		List<String> notStartSourceKey  =  service.queryNotCompleteScanByDblinkAndDate(message.getBizStartDate()); //查询未完成扫描的sourcekey
		// When no source key is pending, results stay empty and no interface query is made.
		if(notStartSourceKey == null || notStartSourceKey.isEmpty()){
			return;
		}

		// Both `"completFlagCondition"` and `"completFlagValue"` are dereferenced without null
		// checks, so they must be configured, and the value must parse as an integer.
		String condition = getParamByCode(lstAutoTaskConfigParam, "completFlagCondition").getParamValue();
		AutoTaskConfigParam checkValue = getParamByCode(lstAutoTaskConfigParam, "completFlagValue");
		int checkRule = Integer.valueOf(checkValue.getParamValue());
		// The condition is compared ignoring case; for example, a value of "3" with condition "1"
		// gives checkRule 4, and with any other condition it stays 3.
		if("1".equalsIgnoreCase(condition)){
			checkRule += 1;
		}

		IAutomaticDataImpService automaticDataImpService = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);

		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());

		// Here the task is looked up with the message's process code, whereas match uses the
		// cached process's own code.
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(), message.getProcessCode());

		// An empty port list and three false flags are passed, so the query is not narrowed by
		// ports.
		List<Port> selectPorts = new ArrayList<>();
		boolean isFilterPortStr = false;
		boolean isFilterZJZH = false;
		boolean isMutiInstance = false;

		HashMap<String, String> taskParams = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());
		// The pending source keys travel to the query as one string built with the ";" separator.
		taskParams.put(ParamConstants.notStartSourceKey.toString(),AutomaticHepler.listToString(notStartSourceKey,";"));

		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = automaticDataImpService.queryDataImpFileListByGroupInterface(interfacleGroupMap, DateUtil.dateToString(message.getBizStartDate(), "yyyy-MM-dd"), 0, selectPorts, isFilterPortStr, isFilterZJZH, isMutiInstance,
				taskParams);

		if (notCheckInterfaces != null && notCheckInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				// Every interface is checked with type `"2"` and the derived rule, passed as text.
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, autoFiles, lstDataImpInterfaceInfo, "2", String.valueOf(checkRule));
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("A");
					results.add(ojbAutoMatchInterface);
				}
			}
		}
	}

	/**
	 * 通过任务配置参数,找到接口信息并检查
	 * @param autoTaskConfigParam  接口配置参数
	 * @param autoFiles 文件信息
	 * @param dataImpInterfaceInfos 查询到的接口信息
	 * @param checkType  检查的类型
	 * @param checkRule 检查的次数
	 * @return 检查结果
	 */
	@Override
	protected AutoMatchInterface matchOneInterface(AutoTaskConfigParam autoTaskConfigParam, List<AutoFile> autoFiles, List<DataImpInterfaceInfo> dataImpInterfaceInfos, String checkType,String checkRule) {

		AutoMatchInterface objReturn = null;

		//匹配到接口
		DataImpInterfaceInfo ojbDataImpInterfaceInfo = findDataImpInterfaceInfo(autoTaskConfigParam.getParamValue(), autoTaskConfigParam.getParamValueP(), dataImpInterfaceInfos);
		if (ojbDataImpInterfaceInfo == null) {
			return null;
		}

		// The overrides are written into the info object taken from the queried list, so that list
		// entry keeps the new type and rule; a null argument leaves the queried value as it was.
		if(checkType!=null){
			ojbDataImpInterfaceInfo.setCheckType(checkType);	
		}
		if(checkRule!=null){
			ojbDataImpInterfaceInfo.setCheckRule(checkRule);
		}
		// With everyFileCheck passing `"2"`, the factory is always asked for the checker
		// registered under that type.
		IFileInterfaceCheckService checkService = FileInterfaceCheckFactory.getInstance().getCheckService(ojbDataImpInterfaceInfo.getCheckType());
		objReturn = checkService.check(autoTaskConfigParam, autoFiles, ojbDataImpInterfaceInfo);
		// The checker's result is returned whatever its completion flag, unlike the filtering done
		// in FileInterfaceMatchService.
		return objReturn;

	}

	/**
	 * 通过接口速查码和接口分组，找到接口信息
	 *
	 * @param interfaceCode interfaceCode
	 * @return DataImpInterfaceInfo
	 */
	@Override
	protected DataImpInterfaceInfo findDataImpInterfaceInfo(String interfaceCode, String interfaceGroup, List<DataImpInterfaceInfo> dataImpInterfaceInfos) {
		DataImpInterfaceInfo objReturn = null;

		//接口速查码匹配
		for (int i = 0; i < dataImpInterfaceInfos.size(); i++) {
			DataImpInterfaceInfo objDataImpInterfaceInfo = dataImpInterfaceInfos.get(i);
			// Both interfaceCode and interfaceGroup must be non-null, and both are compared
			// ignoring case; the first matching entry wins, and a null group has no special case
			// here.
			if (interfaceCode.equalsIgnoreCase(objDataImpInterfaceInfo.getCode()) && interfaceGroup.equalsIgnoreCase(objDataImpInterfaceInfo.getParentCode())) {
				objReturn = objDataImpInterfaceInfo;
				break;
			}
		}
		return objReturn;
	}
}
