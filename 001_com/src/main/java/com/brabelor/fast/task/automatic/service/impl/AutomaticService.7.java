package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutomaticService extends ServiceBus<AutomaticService>
		implements IAutomaticService, IWorkSpaceCustomParamDataService {
	



	private AutoProcessTaskDao taskDao = null;
	
	
	



	
	private void addAutoProcessVar(List<BasePojo> autoProcessVars, String var,
			String processCode, String lineCode, String lineName) {
		AutoProcessVar objAutoProcessVar = new AutoProcessVar();
		objAutoProcessVar.setC_PROCESS_CODE(processCode);
		objAutoProcessVar.setC_VAR_CODE(var);
		objAutoProcessVar.setC_LINE_CODE(lineCode);
		objAutoProcessVar.setC_LINE_NAME(lineName);
		autoProcessVars.add(objAutoProcessVar);
	}
	
	/**
	 * 流程条件关联到流程变量
	 * @param processInfo
	 */
	private void saveProcessConditionMap(ProcessInfo processInfo,
			List<Map<String, String>> conditionExpMaps) {
		List<BasePojo> autoProcessVars = new ArrayList<BasePojo>();
		boolean isAddcustom_productCreateDate = false;

		Set<String> conditionSet = new HashSet<String>();
		for (Map<String, String> conditionExpMap : conditionExpMaps) {
			String conditionExp = conditionExpMap.get("conditionExpression");
			String lineCode = conditionExpMap.get("lineCode");
			String lineName = conditionExpMap.get("lineName");
			// Keeps only the text between the first "{" and the first "}", e.g. "${a>1}" gives
			// "a>1". A missing "}" makes substring throw.
			conditionExp = conditionExp.substring(
					conditionExp.indexOf("{") + 1,
					conditionExp.indexOf("}"));

			// Splits on "&&" and "||" only. Parentheses and spaces stay in each piece.
			String[] conditionExpArray = conditionExp.split("\\&\\&|\\|\\|");

			for (String oneCondition : conditionExpArray) {
				if (oneCondition.startsWith("cusExpFun.evaluate(execution")) {
					String[] parts = oneCondition.split(",");
					// Needs at least four comma-separated parts. Drops the last character and all
					// quotes, e.g. cusExpFun.evaluate(execution,"v",">","5") gives var v, value 5.
					String value = parts[3].substring(0,
							parts[3].length() - 1).replace("\"", "");
					String var = parts[1].replace("\"", "");
					// A variable is stored only once per line code; conditionSet tracks what is
					// already added.
					if (!conditionSet.contains(lineCodeVar(var, lineCode))) {
						conditionSet.add(lineCodeVar(var, lineCode));
						addAutoProcessVar(autoProcessVars, var,
								processInfo.getC_PROCESS_CODE(), lineCode, lineName);
					}
					if (isProductDate(var)) {
						List<String> valueList = AutomaticHepler
						.listStringToList(value, null);
						if (valueList != null) {
							for (String code : valueList) {
								if (!conditionSet
										.contains(lineCodeVar(code, 
												lineCode))) {
									conditionSet.add(
											lineCodeVar(code, 
													lineCode));
									addAutoProcessVar(autoProcessVars, code,
											processInfo.getC_PROCESS_CODE(), lineCode, lineName);
								}
							}
						}
					}
				} else {
					String[] values = oneCondition
					.split(">=|<=|==|!=|>|<");
					String left = values[0];
					if (isProductDate(left)) {
						// The product-date left operand is recorded once per process, not once per
						// line, and bypasses conditionSet.
						if (!isAddcustom_productCreateDate) {
							addAutoProcessVar(autoProcessVars, left,
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
							isAddcustom_productCreateDate = true;
						}
						// For product-date conditions the right operand is also stored as a
						// variable of this line.
						if (!conditionSet.contains(
								lineCodeVar(values[1], 
										lineCode))) {
							conditionSet.add(
									lineCodeVar(values[1], 
											lineCode));
							addAutoProcessVar(autoProcessVars, values[1],
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
						}
					} else {
						if (!conditionSet
								.contains(lineCodeVar(left, lineCode))) {
							conditionSet.add(lineCodeVar(left, lineCode));
							addAutoProcessVar(autoProcessVars, left,
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
						}
					}
				}
			}
		}
		IAutomaticProcessVarService varService = (IAutomaticProcessVarService) YssServiceFactory
		.getInstance().createService(IAutomaticProcessVarService.class);
		//先删除原来的条件变量，重新插入
		varService.deleteAndInsert(processInfo.getC_PROCESS_CODE(),
				autoProcessVars);
		AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInfo.getC_PROCESS_CODE());
		if(null != pInfo){
			// A cached process is also refreshed under its "PROCNOV-" key for the unversioned
			// code.
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processInfo.getC_PROCESS_CODE(),"PROCNOV-"+pInfo.getC_PROCESS_CODE_NOVERSION()));
		}else{
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processInfo.getC_PROCESS_CODE()));
		}
	}
	private String validateAllUserTaskInfo(String c_PROCESS_CODE) {
		String result = taskDao.validateAllUserTaskInfo(c_PROCESS_CODE);
		// An empty DAO result means no message. Anything else is wrapped into the error text.
		return "".equals(result) ? result : "用户任务节点" + result + "[用户/岗位]未维护";
	}
	
	
	
	
	
	
	
	
}
