/*
 * Decides, for one monitoring message about scanned files, which of a task's interfaces count as
 * matched, and returns them as AutoMatchInterface records. The three-argument match reads the
 * task's "completFlag" parameter from the cached process and picks one of five strategies: flag
 * files, file count, file check rules, a per-interface listing query, or a default per-interface
 * count. Each strategy appends to one shared results list, and match then stamps every result with
 * the message's process and task instance ids. Most strategies load DataImpInterfaceInfo rules
 * through the data import service, then call matchOneInterface, which finds the rule for an
 * interface and hands the check to a service chosen by check type.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.service.check.FileInterfaceCheckFactory;
import com.brabelor.fast.task.automatic.schedule.service.check.IFileInterfaceCheckService;
import com.brabelor.fast.task.automatic.util.AutomaticDataImpHepler;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.FileCheckUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件扫描信号的匹配器<br>
 * 文件扫描信号的监控匹配完成时，只要有文件名即可
 *
 */
public class FileScanInterfaceMatchService implements MatchService {

	/**
	 * Shared instance returned by getInstance; the class holds no per-call state in fields, only
	 * constants, so one instance can serve every caller.
	 */
	protected static FileScanInterfaceMatchService instance = new FileScanInterfaceMatchService();

	/**
	 * Protected so subclasses can extend the matcher while outside code goes through getInstance.
	 */
	protected FileScanInterfaceMatchService(){}
	
	public static FileScanInterfaceMatchService getInstance(){
		return instance;
	}
	
	/**
	 * Values of the task's completFlag parameter that match compares against; any value other than
	 * 1, 2, 3, 4, 5, 6 or 8, this one included, falls through to everyFileCheck.
	 */
	protected static final String EVERY_FILE_COUNT= "0";//任务下，每个接口的文件（同一时点）滿足數量完成
	protected static final String ANY_FILE_COUNT= "1";	//文件個數完成標志
	/**
	 * Also passed by everyFileCheck as the check type given to every interface, so the check
	 * service is chosen by this value there.
	 */
	protected static final String FLAG_FILE_ = "2";		//文件標志文件完成
	/**
	 * Also passed by anyFileCheck as the check type for every interface, with an empty rule.
	 */
	protected static final String FILE_CHECK_RULE = "3";//根据文件校验规则完成
	protected static final String FILE_ZD_LIST_RULE = "4";//自定义市场文件完成
	
	@Override
	public List<AutoMatchInterface> match(List<AutoFile> autoFiles,
			List<String> updateFiles,
			List<AutoMatchInterface> lstAutoMatchInterface,
			MonitorResponseMess message) {
		// This overload ignores all its arguments and returns a new empty list each time; matching
		// happens only in the overload that takes notCheckInterfaces.
		return new ArrayList<AutoMatchInterface>();
	}

	/**
	 * 匹配之前先获取配置，然后获取监控不到的（未完成的映射）文件迁移接口
	 */
	@Override
	public List<AutoMatchInterface> match(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message) {
		// Shared output list that the chosen strategy fills in place; it is returned empty when
		// the task or its completFlag parameter is missing.
		List<AutoMatchInterface> results =
				new ArrayList<AutoMatchInterface>();
		//对未处理的接口进行组别与接口分类
		Map<String, List<String>> interfacleGroupMap = 
				AutomaticHepler.listAutoTaskCheckToMap(notCheckInterfaces);
		// The process comes from the AUTOPRPCESS cache keyed by the message's process code, and
		// its task with item config is then looked up by task id.
		AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().
				getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask autoProcessTask = AutomaticHepler.
				queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(), autoProcess.getProcessCode());
		
		// Without a task configuration there is nothing to decide on, so no interface matches.
		if (autoProcessTask == null) {
			return results;
		}
		List<AutoTaskConfigParam> lstAutoTaskConfigParam = autoProcessTask.getParamList();
		//任务完成代码
		AutoTaskConfigParam objAutoTaskConfigParam = getParamByCode(lstAutoTaskConfigParam, "completFlag");
		
		// Without a completFlag parameter no strategy can be chosen, so the empty list is
		// returned.
		if (objAutoTaskConfigParam == null) {
			return results;
		}
		
		IProcessInstanceService instanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
		// This instance is used only by anyFileCheck, which reads its execution date to find
		// earlier matches; the other strategies load the instance again themselves.
		ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(message.getProcessInstantId());
		
		if (FLAG_FILE_.equalsIgnoreCase(objAutoTaskConfigParam.getParamValue())) {
			flagFileCheck(autoFiles, notCheckInterfaces, message, results, lstAutoTaskConfigParam);
		} else if(ANY_FILE_COUNT.equalsIgnoreCase(objAutoTaskConfigParam.getParamValue())) {  
			anyFileCheck(autoFiles, notCheckInterfaces, message, results, lstAutoTaskConfigParam, objProcessInstance);
		} else if(FILE_CHECK_RULE.equals(objAutoTaskConfigParam.getParamValue()) || "5".equals(objAutoTaskConfigParam.getParamValue()) || "6".equals(objAutoTaskConfigParam.getParamValue()) || "8".equals(objAutoTaskConfigParam.getParamValue())) {
			// Values 3, 5, 6 and 8 all take the rule-based path, where each interface keeps the
			// check type and rule loaded with it.
			fileCheckRuleCheck(autoFiles, notCheckInterfaces, message, results, interfacleGroupMap, lstAutoTaskConfigParam);	
		} else if(FILE_ZD_LIST_RULE.equals(objAutoTaskConfigParam.getParamValue())) {
			fileCheckZDListCheck(autoFiles, notCheckInterfaces, message, results, lstAutoTaskConfigParam);	
		} else {
			// Default path, reached for 0 and for every value not tested above.
			everyFileCheck(autoFiles, notCheckInterfaces, message, results, interfacleGroupMap, lstAutoTaskConfigParam);
		}
		
		// Instance ids are set here, after the strategy has run, so results from every branch
		// carry the message's process and task instance ids.
		if (results.size() > 0) {
			for (AutoMatchInterface result : results) {
				result.setC_INSTANCE_ID(message.getProcessInstantId());
				result.setC_TASK_INSTANCE_ID(message.getTaskInstantId());
			}
		}
		return results;
	}
	/**
	 * 按照文件校验规则方式进行文件校验
	 * 
	 * @param autoFiles
	 * @param notCheckInterfaces
	 * @param message
	 * @param results
	 * @param interfacleGroupMap
	 * @param lstAutoTaskConfigParam
	 */
	protected void fileCheckRuleCheck(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message,
			List<AutoMatchInterface> results,
			Map<String, List<String>> interfacleGroupMap,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		// Loads the rules for the pending interface groups on the business start date and checks
		// each pending interface using the check type and rule stored on its own rule record,
		// since null is passed for both overrides.
		IAutomaticDataImpService automaticDataImpService = 
				YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		AutoProcess autoProcess = 
				(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask objAutoProcessTask = 
				AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(),
						message.getProcessCode());
		
		// When the fund-account filter is on, the port list holds one port whose code and name are
		// both the instance's bound data; otherwise gainSelectPort derives the ports from the task
		// and that bound data.
		List<Port> selectPorts = new ArrayList<Port>();
		//过滤端口参数
		boolean isFilterPortStr = AutomaticHepler.isFilterPortStr(objAutoProcessTask);
		//过滤资金账号
		boolean isFilterZJZH = AutomaticHepler.isFilterZJZH(objAutoProcessTask);
		
		IProcessInstanceService processInstanceService =
				YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(message.getProcessInstantId());
		if (isFilterZJZH) {
			Port port = new Port();
			port.setC_PORT_CODE(processInstance.getC_BIND_DATA());
			port.setC_PORT_NAME(processInstance.getC_BIND_DATA());
			selectPorts.add(port);
		} else {
			selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, processInstance.getC_BIND_DATA());
		}
		// The multi-instance flag, the port list and both filter flags all go to the rule query,
		// which uses them to narrow the interfaces returned.
		boolean isMutiInstance = AutomaticHepler.isMutiInstance(processInstance, objAutoProcessTask);
		
		HashMap<String, String>  taskParams  = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		// The task instance id is added to the task parameters so the rule query receives it
		// alongside the configured parameters.
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());
		//文件校验规则获取时传入大类和小类，同时相关参数也一起传入
		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = 
				automaticDataImpService.queryDataImpFileListByGroupInterface(
						interfacleGroupMap,
						DateUtil.dateToString(message.getBizStartDate(), "yyyy-MM-dd"),
						0, selectPorts,
						isFilterPortStr, isFilterZJZH, isMutiInstance, taskParams);
		
		// A null from matchOneInterface, given when no rule exists for the interface or the rule
		// is not a port-private one, adds nothing to the results.
		if (notCheckInterfaces != null && notCheckInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, 
						autoFiles, lstDataImpInterfaceInfo, null, null);	
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("A");
					results.add(ojbAutoMatchInterface);
				}
			}
		}
	}
/**
 * 自定义市场文件格式 暂时用固定的文件格式 交易市场|自定义市场
 * 文件命名规则：  文件名校验表达式+"."+后缀名 |  文件名称字典+"."+后缀名
 * 文件示例：      上海|SH20221010(文件名称)||(文件名校验表达式) 则改文件的文件名称为 SH20221010.txt
 * 			    上海|SH20221010(文件名称) || (文件名称字典)则改文件的文件名称为 SH20221010.txt
 * @param autoFiles
 * @param notCheckInterfaces
 * @param message
 * @param results
 * @param lstAutoTaskConfigParam
 */
	protected void fileCheckZDListCheck(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message,
			List<AutoMatchInterface> results,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		// Unlike the other strategies, this one queries the listing rules once per pending
		// interface and does not add the task instance id to the task parameters.
		IAutomaticService automaticService = 
				YssServiceFactory.getInstance().createService(IAutomaticService.class);
		AutoProcess autoProcess = 
				(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask objAutoProcessTask = 
				AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(),
						message.getProcessCode());
		HashMap<String, String>  taskParams  = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		if (notCheckInterfaces != null && notCheckInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				
				List<String> intGroupList = new ArrayList<String>();
				// The key joins the interface code and its group with a colon: code X with group G
				// gives "X:G", and a null group gives "X:null" by Java string concatenation.
				intGroupList.add(autoTaskConfigParam.getParamValue() + ":" + autoTaskConfigParam.getParamValueP());

				List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = 
						automaticService.queryDataImpFileListZDF(
								intGroupList,
								message.getBizStartDate(), taskParams);
				
				// Each interface is checked against only the rules returned for its own key, with
				// no check type or rule override.
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, 
						autoFiles, lstDataImpInterfaceInfo, null, null);	
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("A");
					results.add(ojbAutoMatchInterface);
				}
			}
		}
	}
	protected void everyFileCheck(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message,
			List<AutoMatchInterface> results,
			Map<String, List<String>> interfacleGroupMap,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		// Reads the comparison condition and the count from the completFlagCondition and
		// completFlagValue parameters.
		String condition = getParamByCode(lstAutoTaskConfigParam, "completFlagCondition").getParamValue();
		AutoTaskConfigParam checkValue = getParamByCode(lstAutoTaskConfigParam, "completFlagValue");
		// The configured count is raised by one when the condition is 1; a value of 3 with
		// condition 1 gives a rule of "4", and with any other condition it stays "3".
		int checkRule = Integer.valueOf(checkValue.getParamValue());
		if ("1".equalsIgnoreCase(condition)) {
			checkRule ++;
		}
		
		IAutomaticDataImpService automaticDataImpService = 
				YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		AutoProcess autoProcess = 
				(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask objAutoProcessTask = 
				AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(),
						message.getProcessCode());
		
		List<Port> selectPorts = new ArrayList<Port>();
		//过滤端口参数
		boolean isFilterPortStr = AutomaticHepler.isFilterPortStr(objAutoProcessTask);
		//过滤资金账号
		boolean isFilterZJZH = AutomaticHepler.isFilterZJZH(objAutoProcessTask);
		
		IProcessInstanceService processInstanceService =
				YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(message.getProcessInstantId());
		if (isFilterZJZH) {
			Port port = new Port();
			port.setC_PORT_CODE(processInstance.getC_BIND_DATA());
			port.setC_PORT_NAME(processInstance.getC_BIND_DATA());
			selectPorts.add(port);
		} else {
			selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, processInstance.getC_BIND_DATA());
		}
		boolean isMutiInstance = AutomaticHepler.isMutiInstance(processInstance, objAutoProcessTask);
		HashMap<String, String>  taskParams  = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());
		//接口规则获取，传入大类和小类，同时也传入相关参数
		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = 
				automaticDataImpService.queryDataImpFileListByGroupInterface(
						interfacleGroupMap,
						DateUtil.dateToString(message.getBizStartDate(), "yyyy-MM-dd"),
						0, selectPorts,
						isFilterPortStr, isFilterZJZH, isMutiInstance, taskParams);
		
		// Every pending interface is checked with the FLAG_FILE_ type and the adjusted count as
		// rule, overriding whatever the loaded rule carried.
		if (notCheckInterfaces != null && notCheckInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, 
						autoFiles, lstDataImpInterfaceInfo, FLAG_FILE_, String.valueOf(checkRule));	
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("A");
					results.add(ojbAutoMatchInterface);
				}
			}
		}
	}

	protected void anyFileCheck(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message,
			List<AutoMatchInterface> results,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam, ProcessInstance objProcessInstance) {
		// The whole batch of scanned files is compared with the configured count: condition 0
		// means at least, 1 more than, 2 exactly, 3 at most, and any other value fewer than.
		String condition = getParamByCode(lstAutoTaskConfigParam, "completFlagCondition").getParamValue();
		String value = getParamByCode(lstAutoTaskConfigParam, "completFlagValue").getParamValue();
		
		boolean isMatch = false;
		// Stays empty; it becomes the file list of the interfaces added at the end when the count
		// condition holds.
		List<AutoFile> matchFiles = new ArrayList<AutoFile>();
		// Example: with 4 scanned files and a value of 3, conditions 0 and 1 match, while 2, 3 and
		// any other condition do not.
		if ("0".equalsIgnoreCase(condition)) {
			if (autoFiles.size() >= Integer.valueOf(value).intValue()) {
				isMatch = true;
			} 
		} else if ("1".equalsIgnoreCase(condition)) {
			if (autoFiles.size() > Integer.valueOf(value).intValue()) {
				isMatch = true;
			}
		} else if ("2".equalsIgnoreCase(condition)) {
			if (autoFiles.size() == Integer.valueOf(value).intValue()) {
				isMatch = true;
			}
		} else if ("3".equalsIgnoreCase(condition)) {
			if (autoFiles.size() <= Integer.valueOf(value).intValue()) {
				isMatch = true;
			}
		} else {
			if (autoFiles.size() < Integer.valueOf(value).intValue()) {
				isMatch = true;
			}
		}
		
		
		//取得所有接口的参数，包括文件名
		getParamByCode(lstAutoTaskConfigParam, "completFlagValue");
		
		// Unlike the other strategies, rules are loaded for every itemInfo parameter of the task,
		// not only the pending ones, so results can cover interfaces that are not in
		// notCheckInterfaces.
		List<AutoTaskConfigParam> allInterfaces = new  ArrayList<AutoTaskConfigParam>();
		if (lstAutoTaskConfigParam != null && !lstAutoTaskConfigParam.isEmpty()) {
			for (AutoTaskConfigParam autoTaskConfigParam : lstAutoTaskConfigParam) {
				if ("itemInfo".equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
					allInterfaces.add(autoTaskConfigParam);
				}
			}
		}
		Map<String, List<String>> interfacleGroupMap = 
				AutomaticHepler.listAutoTaskCheckToMap(allInterfaces);
		
		IAutomaticDataImpService automaticDataImpService = 
				YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		AutoProcess autoProcess = 
				(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(message.getProcessCode());
		AutoProcessTask objAutoProcessTask = 
				AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, message.getTaskId(),
						message.getProcessCode());
		
		List<Port> selectPorts = new ArrayList<Port>();
		//过滤端口参数
		boolean isFilterPortStr = AutomaticHepler.isFilterPortStr(objAutoProcessTask);
		//过滤资金账号
		boolean isFilterZJZH = AutomaticHepler.isFilterZJZH(objAutoProcessTask);
		
		IProcessInstanceService processInstanceService =
				YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(message.getProcessInstantId());
		if (isFilterZJZH) {
			Port port = new Port();
			port.setC_PORT_CODE(processInstance.getC_BIND_DATA());
			port.setC_PORT_NAME(processInstance.getC_BIND_DATA());
			selectPorts.add(port);
		} else {
			selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, processInstance.getC_BIND_DATA());
		}
		boolean isMutiInstance = AutomaticHepler.isMutiInstance(processInstance, objAutoProcessTask);
		HashMap<String, String>  taskParams  = AutomaticDataImpHepler.getTaskParamMap(objAutoProcessTask);
		taskParams.put(ParamConstants.TaskInstanceId.toString(), message.getTaskInstantId());
		//接口规则取得，传入相应大类和小类，同时相关参数也传入
		List<DataImpInterfaceInfo> lstDataImpInterfaceInfo =
				automaticDataImpService.queryDataImpFileListByGroupInterface(
						interfacleGroupMap,
						DateUtil.dateToString(message.getBizStartDate(), "yyyy-MM-dd"),
						0, selectPorts,
						isFilterPortStr, isFilterZJZH, isMutiInstance, taskParams);
		
		if (allInterfaces != null && allInterfaces.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : allInterfaces) {
				// Every interface is checked with the FILE_CHECK_RULE type and an empty rule,
				// overriding the loaded values.
				AutoMatchInterface ojbAutoMatchInterface = matchOneInterface(autoTaskConfigParam, 
						autoFiles, lstDataImpInterfaceInfo, FILE_CHECK_RULE, "");	
				if (ojbAutoMatchInterface != null) {
					ojbAutoMatchInterface.setC_TYPE("A");
					/**
					 * 用于标识当前文件迁移任务是否完成，0表示完成，1表示未完成
					 */
					if (!isMatch) {
						// A failed count condition does not drop the result; it is still added
						// with its complete flag set to 1.
						ojbAutoMatchInterface.setN_COMPLETE_FLAG(1);
					}
					results.add(ojbAutoMatchInterface);
				}
			}
		}
		//每个任务的文件的完成策略：文件个数，所以任务完成与匹配在同一方法内进行
		IAutomaticMatchInterfaceService matchInterfaceService = 
				YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
		// Matches of type "A" already recorded for this process instance and task instance on the
		// instance's execution date.
		List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.
				queryHandleInterfaceByProcInstIdAndTaskInstId(message.getProcessInstantId(), 
						message.getTaskInstantId(), objProcessInstance.getC_EXEC_DATE(), "A");
		
		IAutomaticFileReInterfaceService fileReInterfaceService = 
				YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
		HashMap<String, List<String>> autoFileReInterfaces = null;
		if (lstAutoMatchInterface != null) {
			List<String> matchInterfaceIds = new ArrayList<String>();
			for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
				matchInterfaceIds.add(autoMatchInterface.getId());
			}
			// Maps each recorded match id to the file names already linked to it; a null answer
			// becomes an empty map so the lookups below need no null check.
			autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
			if (autoFileReInterfaces == null) {
				autoFileReInterfaces = new HashMap<String, List<String>>();
			}
		} else {
			// With no recorded matches the inner loop below has nothing to compare, so new results
			// keep all their files.
			lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		}
		// For each new result, the first recorded match with the same interface code and the same
		// group is used, and file names already linked to that match are removed from the new
		// result's file list, so a file is not reported twice.
		for (AutoMatchInterface tempAutoMatchInterface : results) {
			for (AutoMatchInterface matchInterface : lstAutoMatchInterface) {
				// Groups count as equal when both are empty, or when the recorded group is set and
				// equals the new one ignoring case; a recorded empty group never equals a set new
				// group.
				if (!matchInterface.getC_INTERFACE().equalsIgnoreCase(tempAutoMatchInterface.getC_INTERFACE()) 
						|| !( (StringUtil.IsNullOrEmpty(matchInterface.getC_INTERFACE_GROUP()) && 
								StringUtil.IsNullOrEmpty(tempAutoMatchInterface.getC_INTERFACE_GROUP()))
								|| (!StringUtil.IsNullOrEmpty(matchInterface.getC_INTERFACE_GROUP()) 
										&& matchInterface.getC_INTERFACE_GROUP().
										equalsIgnoreCase(tempAutoMatchInterface.getC_INTERFACE_GROUP())))) {
					continue;
				}
				
				List<AutoFile>  tmpFiles = tempAutoMatchInterface.getMatchFile();
				if (tmpFiles == null) {
					break;	
				}
				
				// A recorded match with no linked files is skipped for that file; the outer break
				// after this loop means only the first recorded match with the same interface and
				// group is used.
				for (int i = 0; i < tmpFiles.size(); i++) {
					List<AutoFile> matchedFiles = tempAutoMatchInterface.getMatchFile();
					if (matchedFiles == null || autoFileReInterfaces == null) {
						break;
					}
					AutoFile objAutoFile = matchedFiles.get(i);
					List<String> matchFileList = autoFileReInterfaces.get(matchInterface.getId());
					if (matchFileList == null) {
						continue;
					}
					for (String matchFile : matchFileList) {
						if (objAutoFile.getC_FILENAME().
								equalsIgnoreCase(matchFile)) {
							// Decrementing i after a removal makes the next pass read the element
							// that moved into slot i.
							tempAutoMatchInterface.getMatchFile().remove(i--);
							break;
						}
					}
				}
				break;
			}
		}
		
		// When the count condition holds, every pending interface without a result gets a
		// synthesized match carrying the empty matchFiles list, so it is still reported as done.
		if (isMatch) {
			boolean isFound = false;
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				isFound = false;
				for (AutoMatchInterface tempAutoMatchInterface : results) {
					
					// A pending interface is found when its code equals the result's interface
					// ignoring case and its group equals the result's group the same way, or both
					// groups are empty.
					if (autoTaskConfigParam.getParamValue().
							equalsIgnoreCase(tempAutoMatchInterface.getC_INTERFACE()) && 
							( (StringUtil.IsNullOrEmpty(autoTaskConfigParam.getParamValueP()) && 
									StringUtil.IsNullOrEmpty(tempAutoMatchInterface.getC_INTERFACE_GROUP())) ||
							 (!StringUtil.IsNullOrEmpty(autoTaskConfigParam.getParamValueP()) && 
									autoTaskConfigParam.getParamValueP().
									equalsIgnoreCase(tempAutoMatchInterface.getC_INTERFACE_GROUP())))) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
					objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
					objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValueP());
					objAutoMatchInterface.setC_PROCESS_CODE(autoTaskConfigParam.getProcessCode());
					objAutoMatchInterface.setC_TASK_ID(autoTaskConfigParam.getTaskId());
					objAutoMatchInterface.setC_TYPE("A");
					objAutoMatchInterface.setD_DATE(message.getBizStartDate());
					objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
					objAutoMatchInterface.setD_BIZ_DATA(message.getBizStartDate());
					objAutoMatchInterface.setMatchFile(matchFiles);
					results.add(objAutoMatchInterface);
				}
			}
		}

	}
	
	protected void flagFileCheck(List<AutoFile> autoFiles,
			List<AutoTaskConfigParam> notCheckInterfaces,
			MonitorResponseMess message, List<AutoMatchInterface> results,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		// The flag-file patterns are joined by pipes; "a|b" gives two patterns, and each needs its
		// own matching file.
		String flagFiles = getParamByCode(lstAutoTaskConfigParam, "completFlagFlagFile").getParamValue();
		
		String[] flagFileArray = flagFiles.split("\\|");
		boolean isMatch = true;
		List<AutoFile> matchFiles = new ArrayList<AutoFile>();
		for (int i=0; i<flagFileArray.length; i++) {
			boolean isMatchOne = false;
			// For each pattern, only the file name without its directory part is tested, with the
			// business start date, and the first file that passes is collected.
			for (AutoFile autoFile : autoFiles) {
	    		if (FileCheckUtils.check(new File(autoFile.getC_FILENAME()).getName(), flagFileArray[i], 
						  message.getBizStartDate())) {
	    			matchFiles.add(autoFile);
	    			isMatchOne = true;
	    			break;
	    		}
	    	}
			isMatch &= isMatchOne;
			// Stops at the first pattern that no file satisfies, since one miss already fails the
			// whole check.
			if (!isMatch) {
				break;
			}
		}
		
		// When every pattern is met, each pending interface gets a result, each given the same
		// matchFiles list object holding the flag files found.
		if (isMatch) {
			for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
				AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
				objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
				objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValueP());
				objAutoMatchInterface.setC_PROCESS_CODE(autoTaskConfigParam.getProcessCode());
				objAutoMatchInterface.setC_TASK_ID(autoTaskConfigParam.getTaskId());
				objAutoMatchInterface.setC_TYPE("A");
				objAutoMatchInterface.setD_DATE(message.getBizStartDate());
				objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
				objAutoMatchInterface.setD_BIZ_DATA(message.getBizStartDate());
				objAutoMatchInterface.setMatchFile(matchFiles);
				results.add(objAutoMatchInterface);
			}
		}
	}
	
	/**
	 * Returns null when no rule exists for the interface's code and group, or when that rule is
	 * not port-private; otherwise the check service chosen by the rule's check type produces the
	 * result.
	 */
	protected AutoMatchInterface matchOneInterface(AutoTaskConfigParam autoTaskConfigParam, 
			List<AutoFile> autoFiles, List<DataImpInterfaceInfo> dataImpInterfaceInfos, String checkType, String checkRule) 
	{
		DataImpInterfaceInfo ojbDataImpInterfaceInfo = 
				findDataImpInterfaceInfo(autoTaskConfigParam.getParamValue(), autoTaskConfigParam.getParamValueP(), dataImpInterfaceInfos);
		if (ojbDataImpInterfaceInfo == null) {
			return null;
		} 
		//当接口的包月时，在此处过滤得到的专线包月接口
		if (!ojbDataImpInterfaceInfo.isPortPrivateInterface()) {
			return null;
		}
		
		// Non-null overrides are written onto the rule record taken from the list, so a later
		// lookup of that same record sees the changed check type and rule.
		if (checkType != null) {
			ojbDataImpInterfaceInfo.setCheckType(checkType);
		}
		if (checkRule != null) {
			ojbDataImpInterfaceInfo.setCheckRule(checkRule);
		}
		// The check type decides which check service the factory returns, so the type set just
		// above selects the checking logic.
		IFileInterfaceCheckService checkService = FileInterfaceCheckFactory.getInstance().getCheckService(ojbDataImpInterfaceInfo.getCheckType());
		return checkService.check(autoTaskConfigParam, autoFiles, ojbDataImpInterfaceInfo);
	}

	/**
	 * Returns the first parameter whose code equals the given code ignoring case; null for a null
	 * or empty list or when no parameter has that code.
	 */
	protected AutoTaskConfigParam getParamByCode(List<AutoTaskConfigParam> autoTaskConfigParams, String code) {
		if (autoTaskConfigParams == null || autoTaskConfigParams.isEmpty()) {
			return null;
		}
		for (AutoTaskConfigParam autoTaskConfigParam : autoTaskConfigParams) {
			if (code.equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
				return autoTaskConfigParam;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first info whose code and parent code match ignoring case, or null. The list
	 * and the code must not be null; a null group matches an empty parent code.
	 */
	protected DataImpInterfaceInfo findDataImpInterfaceInfo(String interfaceCode, String interfaceGroup,
			List<DataImpInterfaceInfo> dataImpInterfaceInfos) {
		for(int i = 0; i<dataImpInterfaceInfos.size(); i++) {
			DataImpInterfaceInfo objDataImpInterfaceInfo = dataImpInterfaceInfos.get(i);
			// A non-null group must equal the parent code ignoring case, so an empty group string
			// does not match a null parent code, while a null group does match an empty one.
			if (interfaceCode.equalsIgnoreCase(objDataImpInterfaceInfo.getCode()) && 
					(interfaceGroup == null ? StringUtil.IsNullOrEmpty(objDataImpInterfaceInfo.getParentCode())
							: interfaceGroup.equalsIgnoreCase(objDataImpInterfaceInfo.getParentCode()))) {
				return objDataImpInterfaceInfo;
			}
		}
		return null;
	}
	
}
