package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {

	IAutomaticProcessService processService = (IAutomaticProcessService) YssServiceFactory.getInstance()
			.createService(IAutomaticProcessService.class);

	// 启用失败的子流程及失败信息
	private HashMap<String, String> failStartSubProcessMap = new HashMap<>();

	// 启用或停用失败的主流程及失败信息
	private HashMap<String, String> failStartOrStopMainProcessMap = new HashMap<>();

	// 校验所有子流程节点的结果,若存在子流程未启用或为空等问题
	private String validateSubProcessIsStarted(AutoProcess processInfo, List<String> checkedSupPorcess) {
		String result = "";
		// 流程服务引用
		IProcDefService procDefService = (IProcDefService) YssServiceFactory.getInstance()
				.createService(IProcDefService.class);
		if (processInfo.getProcessTaskList().size() > 0) {
			if (hasSubProcessTaskNode(processInfo)) {
				for (AutoProcessTask task : processInfo.getProcessTaskList()) {
					if ("SUB".equalsIgnoreCase(task.getAuditPostUser())
							&& !checkedSupPorcess.contains(task.getTaskCode())) {
						// Sub-processes are looked up by task code under the "PROCNOV-" cache key.
						AutoProcess subProcessTaskProc = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
						// 递推检查子流程的子流程
						if (null != subProcessTaskProc) {
							// Nested sub-processes are checked first, so their messages precede
							// this level's. The method returns at the first undeployed template.
							result += validateSubProcessIsStarted(subProcessTaskProc, checkedSupPorcess);
						}

						// 查询下子流程是否已启用
						// is_DEPLOYTYPE=0/undepoly-0;1/depoly-1
						ProcessInfo process = procDefService.getProcessSimpleInfoByCode(subProcessTaskProc.getProcessCode());
						// N_DEPLOY_STATE 0 means not deployed. When the template has a name, the
						// message uses the template's name and code. Otherwise the check below
						// falls back to the task's name and code.
						if (0 == process.getN_DEPLOY_STATE()
								&& !StringUtil.IsNullOrEmpty(process.getC_PROCESS_NAME())) {
							// 子流程模板未启用
							result += "子流程模板未启用: " + process.getC_PROCESS_NAME() + "-"
									+ process.getC_PROCESS_CODE() + ";";
							return result;
						}

						if (0 == process.getN_DEPLOY_STATE()) {
							result += "子流程模板未启用: " + task.getTaskName() + "-" + task.getTaskCode() + ";";
							return result;
						}

						// 无问题子流程合集
						checkedSupPorcess.add(task.getTaskCode());
					}
				}
			}
		}
		return result;
	}

	// 递推校验子流程,未启用的子流程先行校验并启用,返回是否全部成功
	private boolean validateAndStartedSubProcess(AutoProcess processInfo, List<String> checkedSupPorcess,
												 List<String> failStartSubProcess) {
		boolean resultFlag = true;
		String result = "";
		// 流程服务引用
		IProcDefService procDefService = (IProcDefService) YssServiceFactory.getInstance()
				.createService(IProcDefService.class);
		if (processInfo.getProcessTaskList().size() > 0) {
			// 存在子流程任务节点，校验其是否启用
			if (hasSubProcessTaskNode(processInfo)) {
				for (AutoProcessTask task : processInfo.getProcessTaskList()) {
					if ("SUB".equalsIgnoreCase(task.getAuditPostUser())
							&& !checkedSupPorcess.contains(task.getTaskCode())) {
						AutoProcess subProcessTaskProc = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
						// 递推检查子流程的子流程
						if (null != subProcessTaskProc) {
							boolean chekcFlg = validateAndStartedSubProcess(subProcessTaskProc, checkedSupPorcess,
									failStartSubProcess);
							// Once resultFlag is false, a later successful child cannot reset it.
							if (resultFlag) {
								resultFlag = chekcFlg;
							}
						}
						// failStartSubProcess holds both process codes and task codes. A task
						// whose sub-process already failed is marked failed again without another
						// deploy attempt.
						if (failStartSubProcess.contains(subProcessTaskProc.getProcessCode())) {
							resultFlag = false;
							failStartSubProcess.add(task.getTaskCode());
							// 子流程启用失败，记录失败信息
							failStartSubProcessMap.put(task.getTaskCode(),
									"[" + task.getTaskCode() + task.getTaskName() + "]" + subProcessTaskProc.getProcessCode() + "启用失败");
						} else {
							// 查询下子流程是否已启用
							// is_DEPLOYTYPE=0/undepoly-0;1/depoly-1
							ProcessInfo process = procDefService.getProcessInfo(subProcessTaskProc.getProcessCode());

							// 子流程模板不存在或不对应
							if (StringUtil.IsNullOrEmpty(process.getC_PROCESS_CODE())) {
								resultFlag = false;
								failStartSubProcess.add(subProcessTaskProc.getProcessCode());
								failStartSubProcessMap.put(subProcessTaskProc.getProcessCode(),
										"[" + subProcessTaskProc.getC_PROCESS_CODE_NOVERSION() + "]" + subProcessTaskProc.getProcessName() + " 此子流程节点对应的子流程已不存在，请检查子流程是否存在或流程号是否对应!");
							} else {
								boolean flag = true;
								if (0 == process.getN_DEPLOY_STATE()
										&& !StringUtil.IsNullOrEmpty(process.getC_PROCESS_NAME())) {
									flag = false;
								}

								if (0 == process.getN_DEPLOY_STATE()) {
									flag = false;
								}

								// 子流程未启用
								if (!flag) {
									result = validateProcess(process);
									// 校验通过则启用子流程
									if (StringUtil.IsNullOrEmpty(result)) {
										List<String> pCodeList = new ArrayList<>();
										pCodeList.add(process.getC_PROCESS_CODE());

										List<String> monitorPCodeList = new ArrayList<>();
										List<String> autoPCodeList = new ArrayList<>();

										List<AutoProcessLog> logs = new ArrayList<>();
										AutoProcess pInfo = processService
												.queryProcessByProcessCode(process.getC_PROCESS_CODE());
										if (pInfo != null) {
											// Flag "3" sends the process to robot monitoring and
											// flag "1" to timed scheduling. Other values start
											// only the overtime schedule.
											if ("3".equals(pInfo.getMsgTriggerFlag())) {
												monitorPCodeList.add(process.getC_PROCESS_CODE());
											} else if ("1".equals(pInfo.getMsgTriggerFlag())) {
												autoPCodeList.add(process.getC_PROCESS_CODE());
											}

											AutoProcessLog log = new AutoProcessLog();
											log.setC_PROCESS_CODE_NOVERSION(pInfo.getC_PROCESS_CODE_NOVERSION());
											log.setC_PROCESS_CODE(pInfo.getProcessCode());
											log.setC_NAME(pInfo.getProcessName());
											log.setC_LOG_TYPE("0");
											log.setC_PARAM(JsonUtil.toString(pInfo));
											log.setC_OPER_TIME(new Date());
											log.setC_USER_CODE(pInfo.getUserCode());
											log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
											log.setC_OPER("StartU");
											logs.add(log);
										}

										startOverTimeSchedule(pCodeList);
										if (autoPCodeList.size() > 0) {
											dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
											logger.log("定时调度启动成功" + autoPCodeList.toString());
										}
										if (monitorPCodeList.size() > 0) {
											sendMonitorMsgToRobot(monitorPCodeList, 0, null);
											logger.log("机器人启动监控成功：" + monitorPCodeList.toString());
										}

										IBPMService wfService = (IBPMService) YssServiceFactory.getInstance()
												.createService(IBPMService.class);
										try {

											// 部署前去掉模板文件中的显示布局参数
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("showDescOnLine=\"true\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("showDescOnLine=\"false\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Left\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Center\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Right\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textDirection=\"Horizontal\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textDirection=\"Vertical\"", ""));

											wfService.deployProcess(process.getC_PROCESS_CODE(),
													process.getC_PROCESS_FILE());
											this.logger.log("流程模板启用成功：" + process.getC_PROCESS_CODE());
										} catch (Exception e) {
											resultFlag = false;
											this.logger.log("流程模板启用失败：" + pCodeList.toString());
											failStartSubProcess.add(process.getC_PROCESS_CODE());
											failStartSubProcessMap.put(process.getC_PROCESS_CODE(),
													"[" + process.getC_PROCESS_CODE() + process.getC_PROCESS_NAME() + "]" + e.getMessage());
										}

									} else {
										resultFlag = false;
										failStartSubProcess.add(process.getC_PROCESS_CODE());
										failStartSubProcessMap.put(process.getC_PROCESS_CODE(),
												result);
									}
								}
							}
						}
						// 已检查的子流程合集
						checkedSupPorcess.add(task.getTaskCode());
					}
				}
			}
		}
		return resultFlag;
	}

	// 校验流程模板数据
	private String validateProcess(ProcessInfo process) {
		String result = "";
		IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
		List<Map<String, String>> conditionExps = new ArrayList<>();
		String tempResult = bpmService.validateProcessTextMap(conditionExps, process.getC_PROCESS_FILE(), true);
		// 校验通过的流程保存网关条件数据
		if ("".equals(tempResult) && CollectionUtils.isNotEmpty(conditionExps)) {
			saveProcessConditionMap(process, conditionExps);
		}

		// 工作区校验赋值校验
		AutoProcess procrssInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(process.getC_PROCESS_CODE());
		// Only the workspace and node checks feed the returned text. An empty result lets the
		// caller deploy.
		result += validateProcessInfo(procrssInfo);

		// 校验流程模板节点赋值合法性
		result += validateAllUserTaskInfo(process.getC_PROCESS_CODE());
		return result;
	}

	// 是否存在子流程任务节点
	private boolean hasSubProcessTaskNode(AutoProcess processInfo) {
		boolean flag = false;
		for (AutoProcessTask task : processInfo.getProcessTaskList()) {
			// A task is a sub-process node when its audit post user is "SUB", in any letter case.
			if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 校验流程模板并启用其子流程，失败信息记入 failStartOrStopMainProcessMap
	 *
	 * @param processCodes 流程编号
	 * @return 始终返回空串
	 */
	public String validateProcess(List<String> processCodes) {
		// Results are reported only through failStartOrStopMainProcessMap. The return value is
		// always "", including for null or empty input.
		if (processCodes == null || processCodes.size() == 0) return "";
		IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
		//流程服务引用
		IProcDefService procDefService = (IProcDefService) YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		//查询流程模板
		List<ProcessInfo> lstProcessInfo = procDefService.getProcessInfosByIds(processCodes.toArray(new String[processCodes.size()]));
		//校验所有模板数据
		for (ProcessInfo porcess : lstProcessInfo) {
			//错误信息
			String result = "";
			List<Map<String, String>> conditionExps = new ArrayList<>();
			String tempResult = bpmService.validateProcessTextMap(conditionExps, porcess.getC_PROCESS_FILE(), true);
			if (!StringUtil.IsNullOrEmpty(tempResult)) {
				// Messages are prefixed with "[code name]". The name is omitted when empty, for
				// example "[P001]" plus the text.
				result += "[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]" + tempResult;
			}

			// 校验通过的流程保存网关条件数据
			if ("".equals(tempResult) && CollectionUtils.isNotEmpty(conditionExps)) {
				saveProcessConditionMap(porcess, conditionExps);
			}

			// 工作区校验赋值校验
			AutoProcess procrssInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(porcess.getC_PROCESS_CODE());
			result += validateProcessInfo(procrssInfo);

			// 校验流程模板节点赋值合法性
			String tempStr = validateAllUserTaskInfo(porcess.getC_PROCESS_CODE());
			if (!StringUtil.IsNullOrEmpty(tempStr)) {
				result += "[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]" + tempStr;
			}

			// 校验通过后校验并启用子流程
			if (StringUtil.IsNullOrEmpty(result)) {
				// Fresh lists are passed for each main process, so shared sub-processes are
				// checked again for every main process.
				boolean resultFlag = validateAndStartedSubProcess(procrssInfo, new ArrayList<>(), new ArrayList<>());
				if (!resultFlag) {
					failStartOrStopMainProcessMap.put(porcess.getC_PROCESS_CODE(),
							"[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]启用失败");
					result = "流程模板启用失败";
				}
			} else {
				// A later failure for the same process code replaces the earlier message in this
				// map.
				failStartOrStopMainProcessMap.put(porcess.getC_PROCESS_CODE(), result);
			}
		}
		return "";
	}

	/**
	 * 保存流程网关条件中的变量到数据库
	 */
	private void saveProcessCondition(String porcessCode, List<String> conditionExps) {
		List<BasePojo> autoProcessVars = new ArrayList<>();
		//产品成立、清算、结账、终止日期只存一条
		boolean isAddcustom_productCreateDate = false;
		//最终总集合
		Set<String> conditionSet = new HashSet<>();
		//每个条件
		//util.selectCountFromRedemptionProcess==0&&cusExpFun.evaluate(execution,"custom_QdiiRedemption","3下基金赎回","<",1)&&cusExpFun.evaluate(execution,"custom_dateDiff","总产品清算<总产品结账<系统日期<=D1<=D2","<=",0)
		for (String conditionExp : conditionExps) {
			// Each expression must contain a "{" before a "}". Only the text between the first
			// such pair is parsed.
			conditionExp = conditionExp.substring(conditionExp.indexOf("{") + 1, conditionExp.indexOf("}"));
			//["util.selectCountFromRedemptionProcess==0","cusExpFun.evaluate(execution,\"custom_QdiiRedemption\",\"3下基金赎回\",\"<\",1)","cusExpFun.evaluate(execution,\"custom_dateDiff\",\"总产品清算<总产品结账<系统日期<=D1<=D2\",\"<=\",0)"]
			String[] conditionExpArray = conditionExp.split("\\&\\&|\\|\\|");

			//过滤客制化条件
			for (String oneCondition : conditionExpArray) {
				//一个普通控制: cusExpFun.evaluate(execution,"custom_QdiiRedemption","3下基金赎回","<",1)
				if (oneCondition.startsWith("cusExpFun.evaluate(execution")) {
					// Arguments are found by position after splitting on commas, so a comma inside
					// a quoted argument would shift them. In the sample, parts[1] gives the
					// variable custom_QdiiRedemption and parts[3] ("\"<\"") gives the value "<".
					String[] parts = oneCondition.split(",");
					//取按逗号拆分后的第四段作为值
					String value = parts[3].substring(0, parts[3].length() - 1).replace("\"", "");
					String var = parts[1].replace("\"", "");
					// conditionSet is shared by variable names, listed codes and right operands
					// across all expressions, so each code is stored at most once per process.
					if (!conditionSet.contains(var)) {
						conditionSet.add(var);
						AutoProcessVar objAutoProcessVar = new AutoProcessVar();
						objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
						objAutoProcessVar.setC_VAR_CODE(var);
						autoProcessVars.add(objAutoProcessVar);
					}

					if (ParamConstants.custom_productCreateDate.name().equals(var) ||
							ParamConstants.custom_productClearDate.name().equals(var) ||
							ParamConstants.custom_productCloceAccDate.name().equals(var) ||
							ParamConstants.custom_productCloseDate.name().equals(var)) {
						// Product-date variables also store each code listed in the value. A null
						// list adds nothing.
						List<String> valueList = AutomaticHepler.listStringToList(value, null);
						if (valueList != null) {
							for (String code : valueList) {
								if (!conditionSet.contains(code)) {
									conditionSet.add(code);
									AutoProcessVar objAutoProcessVar = new AutoProcessVar();
									objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
									objAutoProcessVar.setC_VAR_CODE(code);
									autoProcessVars.add(objAutoProcessVar);
								}
							}
						}
					}
				} else {
					//一个普通日期表达式 D1<=D2
					String[] values = oneCondition.split(">=|<=|==|!=|>|<");
					String left = values[0];
					if (left.equals(ParamConstants.custom_productCreateDate.name()) ||
							left.equals(ParamConstants.custom_productClearDate.name()) ||
							left.equals(ParamConstants.custom_productCloceAccDate.name()) ||
							left.equals(ParamConstants.custom_productCloseDate.name())) {
						// The flag lives for the whole call, so only the first product-date left
						// side met in any expression is stored. Later ones add only their right
						// operand.
						if (!isAddcustom_productCreateDate) {
							AutoProcessVar objAutoProcessVar = new AutoProcessVar();
							objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVar.setC_VAR_CODE(left);
							autoProcessVars.add(objAutoProcessVar);
							isAddcustom_productCreateDate = true;
						}
						if (!conditionSet.contains(values[1])) {
							conditionSet.add(values[1]);
							AutoProcessVar objAutoProcessVarRight = new AutoProcessVar();
							objAutoProcessVarRight.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVarRight.setC_VAR_CODE(values[1]);
							autoProcessVars.add(objAutoProcessVarRight);
						}
					} else {
						if (!conditionSet.contains(left)) {
							conditionSet.add(left);
							AutoProcessVar objAutoProcessVar = new AutoProcessVar();
							objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVar.setC_VAR_CODE(left);
							autoProcessVars.add(objAutoProcessVar);
						}
					}
				}
			}
		}
		IAutomaticProcessVarService varService = (IAutomaticProcessVarService) YssServiceFactory.getInstance()
				.createService(IAutomaticProcessVarService.class);
		// The stored variable set for the process is replaced as a whole. An empty list leaves it
		// with no variables.
		varService.deleteAndInsert(porcessCode, autoProcessVars);
		//刷新流程缓存（带版本号的和无版本号的）
		AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(porcessCode);
		if (null != pInfo) {
			// Sub-process lookups read the "PROCNOV-" key, so both keys must be refreshed. Without
			// it, nested checks would see stale task lists. When the process is not cached, only
			// the versioned key is refreshed.
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
					Arrays.asList(new String[]{porcessCode, "PROCNOV-" + pInfo.getC_PROCESS_CODE_NOVERSION()}));
		} else {
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
					Arrays.asList(new String[]{porcessCode}));
		}
	}

	/**
	 * 拼接变量与行代码，格式为 变量#行代码
	 */
	private String lineCodeVar(String var, String lineCode) {
		// Joins the two values with "#", for example "D1" and "001" give "D1#001".
		return var + "#" + lineCode;
	}

	// 是否为产品日期类变量
	private Boolean isProductDate(String var) {
		return ParamConstants.custom_productCreateDate.name().equals(var) ||
				ParamConstants.custom_productClearDate.name().equals(var) ||
				ParamConstants.custom_productCloceAccDate.name().equals(var) ||
				ParamConstants.custom_productCloseDate.name().equals(var);
	}

}
