/*
 * Matches collected files against data-import interface definitions for one monitored task,
 * through two `match` overloads that run the same pipeline. Each overload first resolves the
 * process from the cache by the message's process code, then the task within that process. It then
 * builds the task's port selection, port-filter flag and parameter map, adds the task instance id
 * to that map, and fetches every interface info for the business date in a single query. Each
 * requested interface is then looked up in that list by code and group and handed to the check
 * service that the factory picks for the info's check type. Kept results are tagged `"I"`, and the
 * config-parameter overload keeps only those whose completion flag is 0.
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
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileInterfaceMatchService 文件和接口的匹配服务
 *
 */
public final class FileInterfaceMatchService implements MatchService {

	/**
	 * Eagerly created single instance; the class holds no other state, so every caller of
	 * getInstance shares this one object.
	 */
	private static FileInterfaceMatchService instance = new FileInterfaceMatchService();

	/**
	 * A private constructor leaves getInstance as the only way to reach the service.
	 */
	private FileInterfaceMatchService() {
	}

	public static FileInterfaceMatchService getInstance() {
		return instance;
	}

	/* 执行有关文件的接口的检查 */
	@Override
	public List<AutoMatchInterface> match(List<AutoFile> autoFiles, List<String> updateFiles, List<AutoMatchInterface> lstAutoMatchInterface, MonitorResponseMess message) {

		// Results follow the order of lstAutoMatchInterface, and interfaces with no info or a null
		// check result are left out.
		List<AutoMatchInterface> results = new ArrayList<AutoMatchInterface>();

		// The requested interfaces are turned into a group-to-codes map, which is passed to the
		// query as its interface filter.
		Map<String, List<String>> interfacleGroupMap = AutomaticHepler.listAutoMatchInterfaceToMap(lstAutoMatchInterface);

		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());

		IAutomaticDataImpService automaticDataImpService = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		// The task is taken from the cached process, so the process must already be cached under
		// the message's process code.
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(), message.getProcessCode());

		List<Port> selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, "");
		boolean isFilterPortStr = AutomaticHepler.isFilterPortStr(objAutoProcessTask);

		HashMap<String, String> taskParams = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		// The task instance id goes into the same parameter map that the query receives.
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());

		// The business date is passed as text in `yyyy-MM-dd` form, together with the port
		// selection and filter flag built above.
		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = automaticDataImpService.queryDataImpFileListByGroupInterface(interfacleGroupMap, DateUtil.dateToString(message.getBizDate(), "yyyy-MM-dd"), 0, selectPorts, isFilterPortStr, false, false,
				taskParams);

		// All interfaces are checked against the one list fetched above, so the query runs once
		// per call rather than once per interface.
		for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
			AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoMatchInterface, autoFiles, updateFiles, lstDataImpInterfaceInfo);
			if (ojbAutoMatchInterface != null) {
				results.add(ojbAutoMatchInterface);
			}
		}

		return results;
	}

	/**
	 * 单个接口的处理
	 *
	 * @param autoMatchInterface autoMatchInterface
	 * @return AutoMatchInterface
	 */
	private AutoMatchInterface matchOneInterface(AutoMatchInterface autoMatchInterface, List<AutoFile> autoFiles, List<String> updateFiles, List<DataImpInterfaceInfo> dataImpInterfaceInfos) {
		// The lookup uses the interface code and interface group from the requested entry; when no
		// info matches, null is returned and the caller skips the entry.
		DataImpInterfaceInfo ojbDataImpInterfaceInfo = findDataImpInterfaceInfo(autoMatchInterface.getC_INTERFACE(), autoMatchInterface.getC_INTERFACE_GROUP(), dataImpInterfaceInfos);
		if (ojbDataImpInterfaceInfo == null) {
			return null;
		}
		// This checker also receives updateFiles, which the config-parameter path never passes.
		IFileInterfaceCheckService checkService = FileInterfaceCheckFactory.getInstance().getCheckService(ojbDataImpInterfaceInfo.getCheckType());
		AutoMatchInterface ojbAutoMatchInterface = checkService.check(autoMatchInterface, autoFiles, updateFiles, ojbDataImpInterfaceInfo);
		if (ojbAutoMatchInterface != null) {
			// The type is stamped only on a non-null result, so the caller's null check still
			// drops rejected interfaces.
			ojbAutoMatchInterface.setC_TYPE("I");
		}
		return ojbAutoMatchInterface;
	}

	/* 执行匹配文件的匹配 */
	@Override
	public List<AutoMatchInterface> match(List<AutoFile> autoFiles, List<AutoTaskConfigParam> notCheckInterfaces, MonitorResponseMess message) {

		List<AutoMatchInterface> results = new ArrayList<AutoMatchInterface>();

		// Here the group map comes from the unchecked task config parameters instead of match
		// records.
		Map<String, List<String>> interfacleGroupMap = AutomaticHepler.listAutoTaskCheckToMap(notCheckInterfaces);

		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(), message.getProcessCode());

		List<Port> selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, "");
		boolean isFilterPortStr = AutomaticHepler.isFilterPortStr(objAutoProcessTask);

		HashMap<String, String> taskParams = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());

		IAutomaticDataImpService automaticDataImpService = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = automaticDataImpService.queryDataImpFileListByGroupInterface(interfacleGroupMap, DateUtil.dateToString(message.getBizDate(), "yyyy-MM-dd"), 0, selectPorts, isFilterPortStr, false,
				false, taskParams);

		// With a null or empty notCheckInterfaces the result is empty, but the query above has
		// already run by then.
		if (notCheckInterfaces != null && notCheckInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				// The helper already drops complete results, so only a non-null value needs
				// stamping and adding.
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, autoFiles, lstDataImpInterfaceInfo);
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("I");
					results.add(ojbAutoMatchInterface);
				}
			}
		}

		return results;
	}

	/**
	 * 单个接口配置的处理，只返回未完成的结果
	 *
	 * @param autoTaskConfigParam autoTaskConfigParam
	 * @return AutoMatchInterface
	 */
	private AutoMatchInterface matchOneInterface(AutoTaskConfigParam autoTaskConfigParam, List<AutoFile> autoFiles, List<DataImpInterfaceInfo> dataImpInterfaceInfos) {

		AutoMatchInterface objReturn = null;

		//匹配到接口
		DataImpInterfaceInfo ojbDataImpInterfaceInfo = findDataImpInterfaceInfo(autoTaskConfigParam.getParamValue(), autoTaskConfigParam.getParamValueP(), dataImpInterfaceInfos);
		// An interface whose code and group match no queried info yields no result.
		if (ojbDataImpInterfaceInfo == null) {
			return null;
		}

		IFileInterfaceCheckService checkService = FileInterfaceCheckFactory.getInstance().getCheckService(ojbDataImpInterfaceInfo.getCheckType());
		objReturn = checkService.check(autoTaskConfigParam, autoFiles, ojbDataImpInterfaceInfo);

		// Only a result with completion flag 0 is passed back; a null result or any other flag
		// value yields null, so completed interfaces never reach the caller.
		if(objReturn!=null&&objReturn.getN_COMPLETE_FLAG()==0) {
			return objReturn;
		}

		return null;
	}

	/**
	 * 通过接口速查码和接口分组，找到接口信息
	 *
	 * @param interfaceCode interfaceCode
	 * @return DataImpInterfaceInfo
	 */
	private DataImpInterfaceInfo findDataImpInterfaceInfo(String interfaceCode, String interfaceGroup, List<DataImpInterfaceInfo> dataImpInterfaceInfos) {
		// Returns null when nothing matches, which includes an empty info list.
		DataImpInterfaceInfo objReturn = null;

		//接口速查码匹配
		for (int i = 0; i < dataImpInterfaceInfos.size(); i++) {
			DataImpInterfaceInfo objDataImpInterfaceInfo = dataImpInterfaceInfos.get(i);
			// Both code and group must match, ignoring case, and the first hit wins, so later
			// duplicates in the list are never returned. A null interfaceCode throws
			// NullPointerException; a null interfaceGroup matches an empty parent code. A null code
			// in the list simply fails to match.
			if (interfaceCode.equalsIgnoreCase(objDataImpInterfaceInfo.getCode()) && (interfaceGroup == null ? StringUtil.IsNullOrEmpty(objDataImpInterfaceInfo.getParentCode())
					: interfaceGroup.equalsIgnoreCase(objDataImpInterfaceInfo.getParentCode()))) {
				objReturn = objDataImpInterfaceInfo;
				break;
			}
		}

		return objReturn;
	}

}
