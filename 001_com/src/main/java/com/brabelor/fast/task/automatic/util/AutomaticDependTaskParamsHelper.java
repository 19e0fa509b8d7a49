/*
 * Reads dependency settings from a task's parameter list and turns them into a map from each
 * depended-on process code to the port codes an instance of that process may be bound to.
 * prepareInstDatas is the entry point. generateDepandProcList resolves the configured dependencies
 * to the latest process codes. generateProcPortMap then asks generateCheckPortList for candidate
 * ports per code, narrowed by filterSubPorts, asset-tree intersection and filterExcludePortRela,
 * and prunes the given list of successful instances in place. The other static helpers read single
 * flags or values from the same parameter list, and sendKJDPLog forwards successful log records.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.taskimp.DepandOtherProcessTask;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 设置任务依赖的过程的支持领域
 */
public class AutomaticDependTaskParamsHelper {

	/**
	 * 判断过程否关联多过程生成
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static boolean isRelaMutiProcessGenerate(AutoProcessTask objAutoProcessTask) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		
		// Only the first "relaMutiProcess" entry counts. If it is absent, the default "0" makes
		// the result false.
		String isRelaMutiProcessChecked = "0";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaMutiProcess")) {
				isRelaMutiProcessChecked = autoTaskConfigParam.getParamValue();
				break;
			}
		}
		return "1".equalsIgnoreCase(isRelaMutiProcessChecked);
	}

	/**
	 * 获取生成的指定资产树
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static List<String> getSpecAssetTree(AutoProcessTask objAutoProcessTask) {
		// Unlike the single-value getters, this collects every "relaFilterAssTree" value in list
		// order, keeping duplicates. A new list is returned each call, so callers may narrow it
		// with retainAll. An empty list means no asset-tree restriction.
		List<String> resList = new ArrayList<String>();

		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaFilterAssTree")) {
				resList.add(autoTaskConfigParam.getParamValue());
			}
		}
		return resList;
	}

	/**
	 * 获取生成的组合过滤类型
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static String generatePortFilterType(AutoProcessTask objAutoProcessTask) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();

		// Defaults to "0" when absent. generateCheckPortList treats "1", "2" and "3" specially,
		// and any other value selects the generating port itself.
		String relaPortFilterType = "0";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaPortFilterType")) {
				relaPortFilterType = autoTaskConfigParam.getParamValue();
				break;
			}
		}
		return relaPortFilterType;
	}

	/**
	 * 获取排除关联的成立日期条件
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static String generateExcludePortRela(AutoProcessTask objAutoProcessTask) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();

		// The empty default makes filterExcludePortRela keep every port.
		String excludePortRela = "";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase("excludePortRela")) {
				excludePortRela = autoTaskConfigParam.getParamValue();
				break;
			}
		}
		return excludePortRela;
	}

	/**
	 * 获取依赖的验证组合数据
	 * 
	 * @param portFilterType，组合过滤类型
	 * @param relaProcCode，关联的过程编码
	 * @param portCode，当前组合
	 * @param objAutoProcessTask
	 * @param relaExeDate，指定执行日期
	 * @param isRelaMutiProcChecked，是否生成多过程
	 * @return
	 */
	public static List<Port> generateCheckPortList(String portFilterType, String relaProcCode, String portCode, AutoProcessTask objAutoProcessTask, String relaExeDate, boolean isRelaMutiProcChecked) {
		List<Port> resList = new ArrayList<Port>();

		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(relaProcCode);
		// A process code that is not in the process cache yields an empty list, so
		// generateProcPortMap adds no entry for it.
		if (null == autoProcess) {
			return resList;
		}
		IFastPortService fastPortService = YssServiceFactory.getInstance().createService(IFastPortService.class);
		// Only in multi-process mode does the filter type choose the source. Otherwise the related
		// process's valid ports are used whatever the filter type is.
		if (isRelaMutiProcChecked) {
			if ("1".equalsIgnoreCase(portFilterType)) {
				// 生成的过程有效组合
				resList.addAll(AutomaticDimensionCacheHelper.getProcPortList(relaProcCode));
			} else if ("2".equalsIgnoreCase(portFilterType)) {
				// 生成组合的映射组合
				resList.addAll(AutomaticDimensionCacheHelper.getPortRelaMapList(portCode));
			} else if ("3".equalsIgnoreCase(portFilterType)) {
				// 生成组合的子组合
				List<Port> tempList = AutomaticDimensionCacheHelper.getPortsWithChild(portCode);
				// 筛选子组合数据,startDate < relaExeDate < endDate
				tempList = filterSubPorts(tempList, relaExeDate);
				// 需要验证的指定资产树
				List<String> specAssetTree = getSpecAssetTree(objAutoProcessTask);

				if (specAssetTree.size() > 0) {
					// 取生成组合的资产树
					List<String> queryAssetTreeByPortCode = fastPortService.queryAssetTreeByPortCode(portCode);

					// This narrows the task's own fresh list to the trees it shares with the
					// generating port. For example, spec [A,B] and generating port [B,C] give [B].
					// A child with trees [A] is then dropped, while a child with [B] is kept.
					specAssetTree.retainAll(queryAssetTreeByPortCode);
					if (specAssetTree.size() > 0) {
						// 若生成组合的资产树在指定资产树中，则视为符合条件
						List<Port> tempPortList = new ArrayList<Port>();
						for (Port port : tempList) {
							List<String> portAssetTree = fastPortService.queryAssetTreeByPortCode(port.getC_PORT_CODE());
							portAssetTree.retainAll(specAssetTree);
							if (portAssetTree.size() > 0) {
								tempPortList.add(port);
							}
						}
						// 指定资产树中存在的子组合数据才是有效的查询组合
						resList.addAll(tempPortList);
					}
				} else {
					// 无须验证指定资产树
					resList.addAll(tempList);
				}
			} else {
				// 生成组合本身
				Port port = AutomaticDimensionCacheHelper.getPortByPortCode(portCode);
				if (null != port) {
					resList.add(port);
				}
			}
			// The build-date exclusion applies to whichever source was chosen above.
			String excludePortRela = generateExcludePortRela(objAutoProcessTask);
			resList = filterExcludePortRela(excludePortRela, resList, relaExeDate);
		} else {
			String excludePortRela = generateExcludePortRela(objAutoProcessTask);
			List<Port> tempList = AutomaticDimensionCacheHelper.getProcPortList(relaProcCode);
			tempList = filterExcludePortRela(excludePortRela, tempList, relaExeDate);
			resList.addAll(tempList);
		}
		return resList;
	}

	/**
	 * 筛选掉指定成立日期的组合
	 * 
	 * @param excludePortRela，成立日期
	 * @param tempList，待筛选的数据
	 * @param relaExeDate，执行日期
	 * @return
	 */
	public static List<Port> filterExcludePortRela(String excludePortRela, List<Port> tempList, String relaExeDate) {
		List<Port> resList = new ArrayList<Port>();

		try {
			// An empty setting copies every port unchanged. If the input list is null, the outer
			// catch logs the error and an empty list is returned.
			if (StringUtil.IsNullOrEmpty(excludePortRela)) {
				resList.addAll(tempList);
			} else {
				for (Port port : tempList) {
					// A parse failure on a port is logged and that port is kept; the loop goes on
					// with the remaining ports.
					try {
						Date relaDate = YssFun.toDate(relaExeDate, "yyyy-MM-dd");
						String buildDateStr = port.getD_BUILD();
						Date buildDate = YssFun.toDate(buildDateStr, "yyyy-MM-dd");

						// 构成条件：小于执行日期，等于执行日期
						if (("0".equalsIgnoreCase(excludePortRela)) && (buildDate.getTime() > relaDate.getTime()) || "1".equalsIgnoreCase(excludePortRela) && (buildDate.getTime() >= relaDate.getTime())) {
							continue;
						}
					} catch (Exception e) {
						LogManager.getLogger(AutomaticDependTaskParamsHelper.class).error("filterExcludePortRela出错!", e);
					}
					resList.add(port);
				}
			}
		} catch (Exception e) {
			LogManager.getLogger(AutomaticDependTaskParamsHelper.class).error("filterExcludePortRela出错!", e);
		}
		return resList;
	}

	/**
	 * 检查指定组合是否在指定的资产树中
	 * 
	 * @param portCode
	 * @param objAutoProcessTask
	 * @return
	 */
	public static boolean validatePortInAssetTree(String portCode, AutoProcessTask objAutoProcessTask) {
		boolean flag = false;

		// 需要验证的指定资产树
		List<String> specAssetTree = getSpecAssetTree(objAutoProcessTask);

		// With no configured trees every port passes. Otherwise one shared tree is enough for the
		// port to pass.
		if (null == specAssetTree || specAssetTree.size() == 0) {
			// 无须验证指定资产树
			flag = true;
		} else {
			IFastPortService fastPortService = YssServiceFactory.getInstance().createService(IFastPortService.class);
			// 取生成组合的资产树
			List<String> queryAssetTreeByPortCode = fastPortService.queryAssetTreeByPortCode(portCode);

			specAssetTree.retainAll(queryAssetTreeByPortCode);
			if (specAssetTree.size() > 0) {
				// 若生成组合的资产树在指定资产树中，则视为符合条件
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 准备调用的数据
	 * 
	 * @param autoProcess，主过程
	 * @param processInstance，过程实例
	 * @param objAutoProcessTask，
	 * @param relaProcessInstances，转调到的成功过程实例
	 * @param relaExeDate，执行日期
	 * @param isRelaMutiProcChecked，是否生成多过程
	 * @return
	 */
	public static HashMap<String, List<String>> prepareInstDatas(AutoProcess autoProcess, ProcessInstance processInstance, AutoProcessTask objAutoProcessTask, List<ProcessInstance> relaProcessInstances, String relaExeDate, boolean isRelaMutiProcChecked) {
		// The resolved code set drives both modes. generateProcPortMap also removes entries from
		// relaProcessInstances in place, so the caller's list changes too.
		HashSet<String> procCodeList = generateDepandProcList(objAutoProcessTask);

		HashMap<String, List<String>> procPortMap = new HashMap<String, List<String>>();
		if (isRelaMutiProcChecked) {
			String portFilterType = generatePortFilterType(objAutoProcessTask);
			procPortMap = generateProcPortMap(autoProcess, processInstance, objAutoProcessTask, relaProcessInstances, relaExeDate, procCodeList, portFilterType, isRelaMutiProcChecked);
		} else {
			// In single-process mode a map is built only when the main process's start type is 0.
			// For any other start type an empty map is stored.
			if (0 == autoProcess.getStartType()) {
				// 主过程立即执行
				procPortMap = generateProcPortMap(autoProcess, processInstance, objAutoProcessTask, relaProcessInstances, relaExeDate, procCodeList, null, isRelaMutiProcChecked);
			}
		}

		// This runs on every path, replacing any earlier map on the process, even with an empty
		// one.
		autoProcess.setDataDimensionMap(procPortMap);

		return procPortMap;
	}

	/**
	 * 过程有效组合的映射表
	 * 
	 * @param autoProcess，主过程
	 * @param processInstance， 過程實例
	 * @param objAutoProcessTask
	 * @param relaProcessInstances，转调到的成功过程实例
	 * @param relaExeDate，执行日期
	 * @param procCodeList，关联的过程列表
	 * @param portFilterType，生成组合过滤类型
	 * @param isRelaMutiProcChecked是否 关联多过程生成
	 * @return
	 */
	public static HashMap<String, List<String>> generateProcPortMap(AutoProcess autoProcess, ProcessInstance processInstance, AutoProcessTask objAutoProcessTask, List<ProcessInstance> relaProcessInstances, String relaExeDate, HashSet<String> procCodeList, String portFilterType, boolean isRelaMutiProcChecked) {
		HashMap<String, List<String>> procPortMap = new HashMap<String, List<String>>();

		// Any exception in the loop or in the pruning is only logged. The map built up to that
		// point is returned, and pruning may be partial or not done at all.
		try {
			for (String relaProcCode : procCodeList) {
				// A null value marks a related process that needs no port check. The pruning below
				// keeps every bound instance of such a process.
				if (!(isRelaMutiProcChecked) && 0 == autoProcess.getStartType()) {
					// 主过程立即执行情况下，关联的过程同为立即执行时无需检查组合
					AutoProcess relaProcProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(relaProcCode);
					if (0 == relaProcProcess.getStartType()) {
						procPortMap.put(relaProcCode, null);
						continue;
					}
				}
				// 获取验证使用的组合列表
				List<Port> checkPortList = generateCheckPortList(portFilterType, relaProcCode, processInstance.getC_BIND_DATA(), objAutoProcessTask, relaExeDate, isRelaMutiProcChecked);
				// An empty candidate list adds no key at all. This differs from the null entry of
				// the shortcut above, and the two cases are pruned differently.
				if (null != checkPortList && checkPortList.size() > 0) {
					List<String> portCodes = new ArrayList<String>();
					for (Port port : checkPortList) {
						portCodes.add(port.getC_PORT_CODE());
					}
					procPortMap.put(relaProcCode, portCodes);
				}
			}
			if (null != relaProcessInstances) {
				// 成功的过程实例列表
				Iterator<ProcessInstance> iterator = relaProcessInstances.iterator();
				// In multi-process mode, an instance survives only if it has bind data and that
				// data is in its process's list. With map {P1:[X]}, P1/X is kept, while P1/Y, P2/X
				// and an unbound P1 instance are removed.
				if (isRelaMutiProcChecked) {
					// 生成多过程
					while (iterator.hasNext()) {
						ProcessInstance nextProcInst = iterator.next();
						List<String> portList = procPortMap.get(nextProcInst.getC_PROCESS_CODE());
						// 若过程实例无绑定组合或者合理范围组合，则根据新规则【执行依赖错误】
						if (!StringUtil.IsNullOrEmpty(nextProcInst.getC_BIND_DATA()) && null != portList && portList.size() != 0 && portList.contains(nextProcInst.getC_BIND_DATA())) {
							// 过程实例的过程存在有效依赖&&组合为本有效依赖列表中，不予处理
							continue;
						} else {
							// 对指定存在依赖过程，过程实例组合或者依赖过程指定组合不匹配的情况--过滤掉，不考虑执行条件的问题
							iterator.remove();
						}
					}
				} else {
					if (0 == autoProcess.getStartType()&&!isRelaMutiProcChecked) {
						// Instances without bind data are always kept here. Instances with bind
						// data are removed unless the bind data is in the port list or the
						// process is mapped to null at the immediate-start shortcut.
						while (iterator.hasNext()) {
							ProcessInstance nextProcInst = iterator.next();
							// 主过程立即执行
							List<String> portList = procPortMap.get(nextProcInst.getC_PROCESS_CODE());
							// 过程实例有绑定组合但不在有效依赖组合中
							if (!StringUtil.IsNullOrEmpty(nextProcInst.getC_BIND_DATA()) && (null == portList ? !procPortMap.containsKey(nextProcInst.getC_PROCESS_CODE()) : (portList.isEmpty() || !portList.contains(nextProcInst.getC_BIND_DATA())))) {
								// 对指定存在依赖过程，过程实例组合或者依赖过程指定组合不匹配的情况--过滤掉
								iterator.remove();
							}
						}

					}
				}
			}
		} catch (Exception e) {
			LogManager.getLogger(AutomaticDependTaskParamsHelper.class).error("generateProcPortMap出错!", e);
		}
		return procPortMap;

	}

	/**
	 * 依赖的过程列表（最新版过程编码）
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static HashSet<String> generateDepandProcList(AutoProcessTask objAutoProcessTask) {
		// The set removes duplicates, so two parameters that resolve to the same latest code
		// appear once. A depend type other than the three handled yields an empty set.
		IAutomaticProcessService processService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessService.class);

		HashSet<String> res = new HashSet<String>();
		if (null != objAutoProcessTask && null != objAutoProcessTask.getParamList()) {
			DepandOtherProcessTaskHandle handle = new DepandOtherProcessTaskHandle();
			String dependType = handle.dependTypeGenerate(objAutoProcessTask);
			if ("MutiTask".equals(dependType) || "Task".equals(dependType)) {
				for (AutoTaskConfigParam autoTaskConfigParam : objAutoProcessTask.getParamList()) {
					if (ParamConstants.relaMutiTask.toString().equalsIgnoreCase(autoTaskConfigParam.getParamCode()) || ParamConstants.relaTask.toString().equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
						String paramValue = autoTaskConfigParam.getParamValue();
						// Values without a comma are skipped. For "OLD,NEW" only "OLD" is looked
						// up, and the code returned by the service is added rather than the text
						// after the comma.
						if (!StringUtil.IsNullOrEmpty(paramValue) && paramValue.contains(",")) {
							// 多任务数据结构为：非最新版本号+,+最新版本号
							String[] split = paramValue.split(",");
							String relaProcessNoversionCode = split[0];
							AutoProcess objRelaProcess = processService.queryProcessByProcessCodeNoverson(relaProcessNoversionCode);
							if (objRelaProcess == null) {
								LogManager.getLogger(AutomaticDependTaskParamsHelper.class).log("generateDepandProcList根据流程NOV版本号【" + relaProcessNoversionCode + "】未查询到最新流程数据");
								continue;
							} else {
								// 关联最新的流程编号
								res.add(objRelaProcess.getProcessCode());
							}
						}
					}
				}
			} else if ("Process".equals(dependType)) {
				for (AutoTaskConfigParam autoTaskConfigParam : objAutoProcessTask.getParamList()) {
					if (ParamConstants.relaProcess.toString().equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
						// In "Process" mode the whole value is the code that is looked up. Codes
						// that cannot be resolved are logged and left out.
						String relaProcessNoversionCode = autoTaskConfigParam.getParamValue();
						AutoProcess objRelaProcess = processService.queryProcessByProcessCodeNoverson(relaProcessNoversionCode);
						if (objRelaProcess == null) {
							LogManager.getLogger(AutomaticDependTaskParamsHelper.class).log("generateDepandProcList根据流程NOV版本号【" + relaProcessNoversionCode + "】未查询到最新流程数据");
							continue;
						} else {
							// 关联最新的流程编号
							res.add(objRelaProcess.getProcessCode());
						}
					}
				}
			}
		}
		return res;
	}

	// 生成所有多过程的【非最新版流程】
	private static HashSet<String> generateDepandProcNoverList(AutoProcessTask objAutoProcessTask) {
		HashSet<String> res = new HashSet<String>();
		if (null != objAutoProcessTask && null != objAutoProcessTask.getParamList()) {
			for (AutoTaskConfigParam autoTaskConfigParam : objAutoProcessTask.getParamList()) {
				if (ParamConstants.relaMutiTask.toString().equalsIgnoreCase(autoTaskConfigParam.getParamCode()) || ParamConstants.relaTask.toString().equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
					String paramValue = autoTaskConfigParam.getParamValue();
					if (!StringUtil.IsNullOrEmpty(paramValue) && paramValue.contains(",")) {
						// 多任务数据结构为：非最新版本号+,+最新版本号
						String[] split = paramValue.split(",");
						String relaProcessNoversionCode = split[0];
						if (!StringUtil.IsNullOrEmpty(relaProcessNoversionCode)) {
							res.add(relaProcessNoversionCode);
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * 验证关联组合子组合与指定资产树交集不为空
	 * 
	 * @param c_BIND_DATA
	 * @param objAutoProcessTask
	 * @param relaExeDate
	 * @return
	 */
	public static boolean validateSubPortsInAssetTree(String c_BIND_DATA, AutoProcessTask objAutoProcessTask, String relaExeDate) {
		boolean flag = false;
		// 需要验证的指定资产树
		List<String> specAssetTree = getSpecAssetTree(objAutoProcessTask);

		if (null == specAssetTree || specAssetTree.size() == 0) {
			// 无须验证指定资产树
			flag = true;
		} else {
			// The intersection is taken on a fresh copy for each child, because retainAll would
			// otherwise shrink the configured trees for later children. The first child with any
			// shared tree ends the loop with true. If no child is valid on the date, the result is
			// false.
			List<Port> subPorts = AutomaticDimensionCacheHelper.getPortsWithChild(c_BIND_DATA);
			// 筛选在执行日期期间有效的子组合
			List<Port> filterSubPorts = filterSubPorts(subPorts, relaExeDate);
			for (Port port : filterSubPorts) {
				IFastPortService fastPortService = YssServiceFactory.getInstance().createService(IFastPortService.class);
				// 取生成组合的资产树
				List<String> queryAssetTreeByPortCode = fastPortService.queryAssetTreeByPortCode(port.getC_PORT_CODE());

				// 复制指定资产树后求交集
				List<String> specAssetTreeCopy = new ArrayList<String>();
				specAssetTreeCopy.addAll(specAssetTree);
				specAssetTreeCopy.retainAll(queryAssetTreeByPortCode);
				if (specAssetTreeCopy.size() > 0) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 筛选指定子组合有效的组合；
	 * 
	 * @param subPorts
	 * @param relaExeDate
	 * @return 条件：结构层级为组合、产品状态为估值通过、成立日期<=执行日期<=结束日期
	 */
	public static List<Port> filterSubPorts(List<Port> subPorts, String relaExeDate) {
		List<Port> resList = new ArrayList<Port>();
		try {
			Iterator<Port> iterator = subPorts.iterator();
			while (iterator.hasNext()) {
				Port port = iterator.next();
				// A port is kept only if it is at unit layer, in state "PS4", and valid on the
				// date. Both bounds are inclusive, so a port built or closed exactly on the
				// execution date is kept.
				if ("UNIT_LAYER".equalsIgnoreCase(port.getC_DV_PORT_CODE())) {
					if ("PS4".equalsIgnoreCase(port.getC_DV_PROD_STATE())) {
						// 产品状态为估值通过
						Date relaDate = YssFun.toDate(relaExeDate, "yyyy-MM-dd");
						String buildDateStr = port.getD_BUILD();
						Date buildDate = YssFun.toDate(buildDateStr, "yyyy-MM-dd");
						String expireDateStr = port.getD_CLOSE();
						Date closeDate = YssFun.toDate(expireDateStr, "yyyy-MM-dd");
						// 构成条件：成立日期小于执行日期，执行日期小于结束日期
						if (buildDate.getTime() <= relaDate.getTime() && relaDate.getTime() <= closeDate.getTime()) {
							resList.add(port);
						}
					}
				}
			}
		} catch (Exception e) {
			LogManager.getLogger(AutomaticDependTaskParamsHelper.class).error("filterSubPorts出错!", e);
		}
		return resList;
	}

	/**
	 * 判断组合是否存在子组合
	 * 
	 * @param portCode
	 * @return
	 */
	public static boolean validatePortHaveSubPorts(String portCode) {
		List<Port> portsWithChild = AutomaticDimensionCacheHelper.getPortsWithChild(portCode);
		// True when the cache helper returns any port for this code.
		return portsWithChild.size() > 0;
	}

	/**
	 * Loads the log records of one task instance and sends only those whose doing type is Success,
	 * tagged with the process and task instance ids. send is still called with an empty list when
	 * records exist but none succeeded. Any exception, including a record that is not a
	 * BEN_RECORD, is logged and not rethrown.
	 */
	public static void sendKJDPLog(AutoProcessTask objAutoProcessTask, ProcessInstance processInstance, String taskInstId) {
		try {
			DepandOtherProcessTask task = new DepandOtherProcessTask();
			List<BasePojo> ojbList = task.queryLog(processInstance.getC_INSTANCE_ID(), taskInstId);
			if (ojbList != null && ojbList.size() > 0) {
				List<BEN_RECORD> records = new ArrayList<BEN_RECORD>(ojbList.size());
				for (BasePojo obj : ojbList) {
					BEN_RECORD record = (BEN_RECORD) obj;
					if (record.getC_Doing_Type() != null) {
						if (BEN_RECORD.DoingType.Success == record.getC_Doing_Type()) {
							record.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
							record.setTaskInstanceId(taskInstId);
							records.add((BEN_RECORD) obj);
						}
					}

				}
				AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
				AutomaticKJDPLogUtils.send(objAutoProcess, objAutoProcessTask, processInstance, records);
			}

		} catch (Exception e) {
			LogManager.getLogger(AutomaticDependTaskParamsHelper.class).log("sendFronLog 失败 。 ", e);
		}
	}

	/**
	 * 判断是否导入数据配置表
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static boolean isDBdataImportConfigFlagGenerate(AutoProcessTask objAutoProcessTask) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();

		// Only the first relaTypeInfo entry counts, and only the value "1" gives true.
		String isDBdataImportConfigFlag = "0";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase(ParamConstants.relaTypeInfo.toString())) {
				isDBdataImportConfigFlag = autoTaskConfigParam.getParamValue();
				break;
			}
		}
		return "1".equalsIgnoreCase(isDBdataImportConfigFlag);
	}

	/**
	 * 关联类型的数据库连接参数
	 * 
	 * @param objAutoProcessTask
	 * @return
	 */
	public static String DBLinkGenerate(AutoProcessTask objAutoProcessTask) {
		// Returns the first dblink value, or the empty string when no such parameter exists.
		String res = "";

		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();

		String isDBdataImportConfigFlag = "0";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if (autoTaskConfigParam.getParamCode().equalsIgnoreCase(ParamConstants.dblink.toString())) {
				res = autoTaskConfigParam.getParamValue();
				break;
			}
		}
		return res;
	}
}
