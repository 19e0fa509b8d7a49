/*
 * Reads and updates global and process/task parameter values for automatic processes, mostly by
 * delegating to AutoGloabParamValDao. Parameters arrive grouped in a map keyed by strings such as
 * "0", "4" and "8", each holding a list of AutoGloabParamVal. On top of the DAO the service adds
 * usage counts for group "8" and creates or removes the "gloabValidTimeTask" schedule after group
 * "4" is updated. It also refreshes the process cache, queues an audit log when the product handle
 * state changes, and builds usage reports from task configuration parameters and line variables.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValSqlBuilder;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamSqlBuilder;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarDao;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;

public class AutoGloabParamValService extends ServiceBus<AutoGloabParamValService>
		implements IAutoGloabParamValService {
	/**
	 * Main DAO for parameter values; the constructor also assigns it to the inherited dao field.
	 */
	private AutoGloabParamValDao autoGloabParamValDao = null;
	// 任务参数dao
	private AutoTaskConfigParamDao autoTaskConfigParamDao = null;
	// 流程变量dao，用于查询参数在连线中的使用情况
	private AutomaticProcessVarDao automaticProcessVarDao = null;

	/**
	 * All three DAOs draw on the same pool from DbPoolFactory, each with its own SQL builder.
	 */
	public AutoGloabParamValService() {
		autoGloabParamValDao = new AutoGloabParamValDao(DbPoolFactory.getInstance().getPool(),
				new AutoGloabParamValSqlBuilder());
		autoTaskConfigParamDao = new AutoTaskConfigParamDao(DbPoolFactory.getInstance().getPool(),
				new AutoTaskConfigParamSqlBuilder());
		automaticProcessVarDao = new AutomaticProcessVarDao(DbPoolFactory.getInstance().getPool(),
				new AutomaticProcessVarSqlBuilder());
		this.dao = autoGloabParamValDao;
	}

	@Override
	public AutoGloabParamVals queryParams(AutoGloabParamVals autoGloabParamVals) {

		AutoGloabParamVals resultParamVals = new AutoGloabParamVals();

		// The type comes from the argument. The fresh object created above is replaced by the DAO
		// result.
		resultParamVals = autoGloabParamValDao.queryParams(autoGloabParamVals.getN_TYPE());
		Map<String, List<AutoGloabParamVal>> autoGloabParamMap = resultParamVals.getAutoGloabParamMap();
		if (autoGloabParamMap != null) {
			// Only group "8" gets usage counts; the other groups are returned as the DAO built
			// them.
			if (autoGloabParamMap.containsKey("8")) {
				List<AutoGloabParamVal> gloabParamList = autoGloabParamMap.get("8");
				if (CollectionUtils.isNotEmpty(gloabParamList)) {
					// 批量查询参数的使用次数
					Map<String, Integer> usageMap = autoGloabParamValDao.queryGolabPramValUsageCount();
					// 遍历保存参数的使用次数
					for (AutoGloabParamVal autoGloabParamVal : gloabParamList) {
						// Counts are looked up by the parameter's C_VALUE, so with a usage map of
						// {"p1": 3}, a parameter whose value is "p1" shows "3" and one with no
						// entry shows "----".
						Integer usageCount = usageMap.get(autoGloabParamVal.getC_VALUE());
						autoGloabParamVal.setC_VALUE5(usageCount == null ? "----" : String.valueOf(usageCount));
					}
				}
			}
		}

		return resultParamVals;
	}

	@Override
	public AutoGloabParamVal queryGloabValidTime() {
		return autoGloabParamValDao.queryGloabValidTime();
	}

	@Override
	public AutoGloabParamVals queryProcessTaskParams(AutoGloabParamVals autoGloabParamVals) {

		return autoGloabParamValDao.queryProcessTaskParams(autoGloabParamVals);
	}

	@Override
	public String updateById(List<BasePojo> pojoList) {
		String retInfo = "";
		// A null or empty list counts as a successful update; nothing is written and no schedule
		// changes.
		if (pojoList == null || pojoList.isEmpty()) {
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
			return retInfo;
		}

		// Only the first pojo is used, and it must be an AutoGloabParamVals. A non-null result is
		// a check failure message that stops processing before the cache and schedule are touched.
		String result = autoGloabParamValDao.updateAutoGloabParamVals((AutoGloabParamVals)pojoList.get(0));

		if (result != null) {
			return ReturnInfoGenerator.getDataCheckFaultStr(menuId, result);
		}

		// 刷新缓存
		CacheManager.getInstance().refreshByIds("AUTOPRPCESS", new ArrayList<String>() {
			{
				add("all");
			}
		});

		AutoGloabParamVals ojbAutoGloabParamVals = (AutoGloabParamVals) pojoList.get(0);

		// Group "4" holds the valid-time parameter; its first entry decides whether the daily
		// schedule is added or removed.
		List<AutoGloabParamVal> lstAutoGloabParamVal = ojbAutoGloabParamVals.getAutoGloabParamMap().get("4");

		if (lstAutoGloabParamVal != null && lstAutoGloabParamVal.size() > 0) {
			// 参数标志　１－开启、０－关闭
			AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(0);
			if (ojbAutoGloabParamVal.getN_ENABLE() == 1) {
				creatGloabValidTimeSchedule(ojbAutoGloabParamVal);
			} else {
				// Uses the same task and unique code as creatGloabValidTimeSchedule, so this
				// removes the schedule that method registers.
				TaskObject taskObject = new TaskObject();
				taskObject.setTaskCode("gloabValidTimeTask");
				taskObject.setUniqueCode("gloabValidTimeTask");
				AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
			}
		}

		retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		return retInfo;
	}

	/**
	 * Registers a daily schedule ("[Day]" trigger, once per day, no weekday or holiday limits)
	 * that starts today and ends on 2999-12-31.
	 */
	private void creatGloabValidTimeSchedule(AutoGloabParamVal ojbAutoGloabParamVal) {

		String time = ojbAutoGloabParamVal.getC_VALUE();
		String timeStr = "[Day]{\"isRefBizEnd\":\"N\",\"beginTime\":\"##beginTime##\",\"beginDate\":\"##beginDate##\",\"disabledDate\":\"2999-12-31\",\"excuteWithWeekday\":\"False\",\"excutePerDay\":\"1\",\"isHoliDayOnly\":\"False\"}";

		// The begin date is filled through DateUtil.getCurrDate with "yyyy-MM-dd". The begin time
		// goes through the same call with the parameter's C_VALUE.
		timeStr = timeStr.replace("##beginDate##", DateUtil.getCurrDate("yyyy-MM-dd"));
		timeStr = timeStr.replace("##beginTime##", DateUtil.getCurrDate(time));
		
		TaskObject taskObject = new TaskObject();
		taskObject.setTaskCode("gloabValidTimeTask");
		taskObject.setScheduleTrigerStr(timeStr);
		taskObject.setUniqueCode("gloabValidTimeTask");
		AutomaticMessageProductor.getInstance().addScheduleByMessage(taskObject);
	
	}

	@Override
	public String insertListAutoGloabParamVals(List<AutoGloabParamVals> pojoList) {
		String retInfo = "";
		// An empty or null list returns the success string without calling the DAO.
		if (pojoList == null || pojoList.isEmpty()) {
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
			return retInfo;
		}
		autoGloabParamValDao.insertList(pojoList);

		retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		return retInfo;
	}

	@Override
	public AutoGloabParamVals queryProcessTaskParams(String processCode, String taskId) {
		// Delegates with a null sub-process flag.
		return queryProcessTaskParams(processCode, taskId, null);
	}

	/** The task's type does not narrow the parameters: the same as without it. */
	@Override
	public AutoGloabParamVals queryProcessTaskParams(String processCode, String taskId, String subProcessTaskFlag, String type) {
		return queryProcessTaskParams(processCode, taskId, subProcessTaskFlag);
	}

	@Override
	public AutoGloabParamVals queryProcessTaskParams(String processCode, String taskId, String subProcessTaskFlag) {
		AutoGloabParamVals autoGloabParamVals = new AutoGloabParamVals();
		// Type 2 selects process/task level parameters, as opposed to the global type 0 used
		// elsewhere in this class.
		autoGloabParamVals.setN_TYPE(2);
		autoGloabParamVals.setC_PROCESS_CODE(processCode);
		autoGloabParamVals.setC_TASK_ID(taskId);
		autoGloabParamVals.setSubProcessTaskFlag(subProcessTaskFlag);
		return autoGloabParamValDao.queryProcessTaskParams(autoGloabParamVals);
	}


	@Override
	public List<String> queryAutoProductStateParams() {
		List<String> params = new ArrayList<String>();
		AutoGloabParamVals temp = autoGloabParamValDao.queryProductStateParams();
		// The first entry of group "0" holds a comma-separated list; "A,B" yields ["A","B"]. The
		// list from Arrays.asList is fixed-size, and an empty ArrayList is returned when the value
		// is missing.
		List<AutoGloabParamVal> lists = temp.getAutoGloabParamMap().get("0");
		if (lists != null && lists.size() > 0) {
			if (!StringUtil.IsNullOrEmpty(lists.get(0).getC_VALUE())) {
				params = Arrays.asList(lists.get(0).getC_VALUE().split(","));
			}
		}
		return params;
	}

	@Override
	public String updateByParamCode(String code, String value) {
		autoGloabParamValDao.updateByParamCode(code, value);
		// Only the "productHandleState" code is audited, in a case-insensitive match. The log uses
		// process code "0" to stand for all instances, and the new value is stored as JSON in
		// C_PARAM.
		if ("productHandleState".equalsIgnoreCase(code)) {
			AutoGloabParamVal para = new AutoGloabParamVal();
			para.setC_VALUE(value);
			AutoProcessLog log = new AutoProcessLog();
			log.setC_PROCESS_CODE_NOVERSION("0");
			log.setC_PROCESS_CODE("0");
			log.setC_NAME("所有实例");
			log.setC_SUBNAME("组合状态筛选");
			log.setC_LOG_TYPE("3");
			log.setC_PARAM(JsonUtil.toString(para));
			log.setC_OPER_TIME(new Date());
			log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
			log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
			log.setC_OPER("UPD");
			log.setC_RESULT("所有实例的组合状态修改成功");
			AutoProcessLogFactory.getInstance().offer(log);
		}
		
		// Returns the inherited currentUser field, not a status string.
		return currentUser;
	}

	@Override
	public String queryGloabalExeUser() {
		return autoGloabParamValDao.queryGloabalExeUser();
	}

	@Override
	public String isCheckedProductWhenExeMultiInstance() {
		// Reads the runtime property and falls back to "true" when it is absent.
		String flag = "true";
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties = propertiesUtil.getRuntimeProperties();
		flag = properties.getProperty("com.brabelor.fast.task.automatic.multiplexecute.productchecked", "true");
		return flag;
	}

	/**
	 * 查询审批跳过配置值
	 */
	@Override
	public String queryApproveSkipValue() {
		return autoGloabParamValDao.queryApproveSkipValue();
	}

	@Override
	public List<AutoGloabParamVal> queryIntelligentAnalysisParams() {
		// Returns null; callers must handle a null result.
		return null;
	}

	@Override
	public String queryPredictionDeviation() {
		// Returns null; callers must handle a null result.
		return null;
	}

	@Override
	public List<AutoGloabParamVal> queryGloabParamSettingParams() {
		List<AutoGloabParamVal> resultList = null;
		// Reads the global parameters (type 0). The whole group "8" list is returned only when its
		// first entry has C_VALUE, C_VALUE1 and C_VALUE2 all non-empty; otherwise the result is
		// null.
		AutoGloabParamVals queryParams = autoGloabParamValDao.queryParams(0);
		if (queryParams != null) {
			Map<String, List<AutoGloabParamVal>> autoGloabParamMap = queryParams.getAutoGloabParamMap();
			if (autoGloabParamMap != null) {
				if (autoGloabParamMap.containsKey("8")) {
					List<AutoGloabParamVal> tempList = autoGloabParamMap.get("8");
					if (tempList != null && tempList.size() > 0) {
						AutoGloabParamVal paramVal = tempList.get(0);
						if (!StringUtil.IsNullOrEmpty(paramVal.getC_VALUE())
								&& !StringUtil.IsNullOrEmpty(paramVal.getC_VALUE1())
								&& !StringUtil.IsNullOrEmpty(paramVal.getC_VALUE2())) {
							resultList = tempList;
						}
					}
				}
			}
		}
		return resultList;
	}

	@Override
	public AutoGloabParamVal queryGloabParamSettingParams(String code) {
		return autoGloabParamValDao.queryGloabParamSettingParams(code);
	}

	@Override
	public AutoGloabParamVals queryProcessGlobalParams(String processCode) {
		AutoGloabParamVals autoGloabParamVals = new AutoGloabParamVals();
		autoGloabParamVals.setC_PROCESS_CODE(processCode);
		return autoGloabParamValDao.queryProcessGlobalParams(autoGloabParamVals);
	}

	@Override
	public HashMap<String, String> queryProcessMsgTimerTrigger() {
		return autoGloabParamValDao.queryProcessMsgTimerTrigger();
	}

	@Override
	public AutoGloabParamVal querySpecGloabParamValuesByParamCode(String paramCode, String processCode, String taskCode,
			String paramType) {
		// Uses the two-argument query, so the sub-process flag is null. Returns the first value in
		// the paramType group whose parameter code equals paramCode, or null.
		AutoGloabParamVals autoGloabParamVals = queryProcessTaskParams(processCode, taskCode);
		Map<String, List<AutoGloabParamVal>> paraMap = autoGloabParamVals.getAutoGloabParamMap();
		if (paraMap.containsKey(paramType)) {
			List<AutoGloabParamVal> paramVs = paraMap.get(paramType);
			if (paramVs == null || paramVs.isEmpty()) {
				return null;
			}
			for (AutoGloabParamVal pv : paramVs) {
				if (pv.getAutoGloabParam().getC_PARAM_CODE().equals(paramCode)) {
					return pv;
				}
			}
		}
		return null;
	}

	@Override
	public List<AutoGloabParamVal> querySpecGloabParamValuesByParamCode(List<String> paramCodes, String processCode,
			String taskCode, String paramType, String subPrcessTaskFlag) {
		AutoGloabParamVals autoGloabParamVals = queryProcessTaskParams(processCode, taskCode, subPrcessTaskFlag);
		Map<String, List<AutoGloabParamVal>> paraMap = autoGloabParamVals.getAutoGloabParamMap();
		if (paraMap.containsKey(paramType)) {
			List<AutoGloabParamVal> paramVs = paraMap.get(paramType);
			if (paramVs == null || paramVs.isEmpty()) {
				return null;
			}

			// An empty code list gives null rather than an empty list.
			if (paramCodes == null || paramCodes.isEmpty()) {
				return null;
			}

			// Created only on the first match, so null is returned when no parameter code matches.
			List<AutoGloabParamVal> result = null;
			for (AutoGloabParamVal pv : paramVs) {
				if (paramCodes.contains(pv.getAutoGloabParam().getC_PARAM_CODE())) {
					if (result == null) {
						result = new ArrayList<AutoGloabParamVal>();
					}
					result.add(pv);
				}
			}

			return result;
		}
		return null;
	}

	@Override
	public String queryGloalParamValueByParamCode(String paramCode) {
		return autoGloabParamValDao.queryGloalParamValueByParamCode(paramCode);
	}

	@Override
	public String copyAutoGloabParamVals(String targetProcessCode, String processCode) {
		return autoGloabParamValDao.copyAutoGloabParamVals(targetProcessCode, processCode);
	}

	@Override
	public String queryoGloabParamValIsQuoted(String valName) {
		IAutomaticTaskConfigParamService configParamService = YssServiceFactory
				.getInstance().createService(IAutomaticTaskConfigParamService.class);
		// Collects task config parameters whose "gloabVariableName" or "gloabVarName" entry equals
		// valName. The second name is added to the first result when that result exists, or used
		// alone when it is null.
		List<AutoTaskConfigParam> resList = configParamService
				.queryTaskParamListByParamCodeAndParamValue("gloabVariableName", valName);
		if (null != resList) {
			List<AutoTaskConfigParam> resListPatch = configParamService
					.queryTaskParamListByParamCodeAndParamValue("gloabVarName", valName);
			if (null != resListPatch && resListPatch.size() > 0) {
				resList.addAll(configParamService.queryTaskParamListByParamCodeAndParamValue("gloabVarName", valName));
			}
		} else {
			resList = configParamService.queryTaskParamListByParamCodeAndParamValue("gloabVarName", valName);
		}
		String res = "";// 需要返回的信息

		if (null != resList && resList.size() > 0) {
			IProcDefService procDefService = YssServiceFactory.getInstance()
					.createService(IProcDefService.class);
			for (AutoTaskConfigParam autoTaskConfigParam : resList) {
				// Entries missing a process code or task id are skipped, as are those whose node
				// is not found; each remaining one adds "流程:<process name>-节点:<node name>|".
				if (null != autoTaskConfigParam.getProcessCode() && null != autoTaskConfigParam.getTaskId()) {
					NodeInfo nodeInfo = procDefService.queryNodeInfoByProcessCodeAndTaskId(
							autoTaskConfigParam.getProcessCode(), autoTaskConfigParam.getTaskId());
					AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
							.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoTaskConfigParam.getProcessCode());
					if (null != nodeInfo) {
						res += "流程:" + autoProcess.getProcessName() + "-节点:" + nodeInfo.getC_NODE_NAME() + "|";
					}

				}
			}
			if (!StringUtil.IsNullOrEmpty(res)) {
				// Drops the trailing "|", so two hits give "流程:P1-节点:N1|流程:P2-节点:N2". The result
				// is an empty string when nothing references the variable.
				res = StringUtil.delLastSplitMark(res, "|");
			}
			return res;
		} else {
			return res;
		}
	}

	@Override
	public List<AutoParamProcessUsageVO> queryGloabParamUsageDetail(String paramValue) {

		// Combines task parameter usages with line variable usages, in that order; the result is
		// never null, only possibly empty.
		List<AutoParamProcessUsageVO> list = new ArrayList<AutoParamProcessUsageVO>();

		List<AutoParamProcessUsageVO> paramProcessUsageList = autoTaskConfigParamDao
				.queryTaskParamProcessUsage(paramValue);
		if (CollectionUtils.isNotEmpty(paramProcessUsageList)) {
			list.addAll(paramProcessUsageList);
		}

		List<AutoParamProcessUsageVO> paramLineUsageList = automaticProcessVarDao.queryTaskParamLineUseage(paramValue);
		if (CollectionUtils.isNotEmpty(paramLineUsageList)) {
			list.addAll(paramLineUsageList);
		}

		return list;
	}
}
