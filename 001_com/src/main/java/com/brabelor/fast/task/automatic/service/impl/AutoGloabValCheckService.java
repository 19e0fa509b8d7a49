/*
 * Evaluates a routing condition on a workflow global variable. It reads the variable's value for
 * the process and task instance from the BPM service. If nothing is found, it falls back to the
 * variable's default setting (C_VALUE3). It then compares the given value against the variable
 * using the operator and returns the text "true" or "false".
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabValCheckService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AutoGloabValCheckService extends ServiceBus<AutoGloabValCheckService> implements IAutoGloabValCheckService{

	private Logger logger = LogManager.getLogger(this.getClass());

	@Override
	public String check(String procInstId, String taskInstId, String varName, String oper, String value) {
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		IAutoGloabParamValService gloabParamService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
		Map<String, String> varMap = bpmService.queryTaskGloabVarByProcInstIdAndTaskId(procInstId, taskInstId, varName);
		// An empty result map triggers the fallback. The default value is stored under the same
		// "gloabVarValue" key, so the lookup below works either way.
		if(varMap.size() == 0) { //取不到则取全局参数的默认值
			AutoGloabParamVal gloabDefaultSetting = gloabParamService.queryGloabParamSettingParams(varName);
			varMap.clear();
			varMap.put("gloabVarValue",gloabDefaultSetting.getC_VALUE3());
		}
		String compareVal = varMap.get("gloabVarValue"); 
		logger.log("开始对流程实例：{}，任务实例：{}，全局变量路由表达式进行计算，操作符：{}，待比较key:{},值{}，比较key：{}，比较值{}", 
				new Object[] {procInstId,taskInstId,oper,varName,value,varName,compareVal});
		//备注：此处的value只有1个值
		boolean flag = this.compare(oper, Arrays.asList(value), Arrays.asList(compareVal));
		if (flag) {
			return "true";
		}
		return "false";
	}
	
	/**
	 * Returns false for a null or empty list and for any operator not listed. Ordering operators
	 * compare two numbers by value and other strings lexicographically.
	 */
	private boolean compare(String operation,List<String> toComList,List<String> comList){
		if(toComList==null
		  || comList == null
		  || toComList.isEmpty()
		  || comList.isEmpty()) {
			return false;
		}
		//根据操作符进行不同的计算
		if ("contain".equals(operation))
		{
			// "contain" means every right-hand item is in the left list. With one item on each
			// side, this amounts to equality.
			return toComList.containsAll(comList);
		}
		if ("==".equals(operation))
		{
			// Equality here is exact and case-sensitive. "1.0" does not equal "1", although
			// compareValue treats them as the same.
			return toComList.get(0).equals(comList.get(0));
		}
		if (">".equals(operation))
		{
			return compareValue(toComList.get(0), comList.get(0))>0;
		}
		if (">=".equals(operation))
		{
			return compareValue(toComList.get(0), comList.get(0))>=0;
		}
		if ("in".equals(operation))
		{
			// "in" reverses the direction of "contain": every left-hand item must be in the right
			// list.
			return comList.containsAll(toComList);
		}
		if ("<".equals(operation))
		{
			return compareValue(toComList.get(0), comList.get(0))<0;
		}
		if ("<=".equals(operation))
		{
			return compareValue(toComList.get(0), comList.get(0))<=0;
		}
		if ("notcontain".equals(operation))
		{
			return !toComList.containsAll(comList);
		}
		if ("!=".equals(operation))
		{
			return !toComList.get(0).equals(comList.get(0));
		}
		if ("notin".equals(operation))
		{
			return !comList.containsAll(toComList);
		}
		return false;
	}

	/** Compares two numbers by value (so "10" > "9"), anything else as text. */
	private int compareValue(String toCom, String com) {
		try {
			// Both sides are trimmed before parsing, so " 10" and "9.0" are compared as numbers.
			// BigDecimal comparison ignores scale.
			return new BigDecimal(toCom.trim()).compareTo(new BigDecimal(com.trim()));
		} catch (NumberFormatException e) {
			// If either side is not a number, the raw strings are compared as text. So "abc" <
			// "abd", and "10" against "x" also compares as text.
			return toCom.compareTo(com);
		}
	}
	
}
