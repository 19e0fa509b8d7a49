/*
 * Passes global and process parameter queries and updates through to IAutoGloabParamValService,
 * with the base class typed on the AutoGloabParamVals pojo. Most methods forward their arguments
 * in order and return the service's value untouched. The exception is the
 * querySpecGloabParamValuesByParamCode overload taking AutoGloabParamValServiceVo, which first
 * unpacks the VO into five arguments. Several names are overloaded, so a call reaches a different
 * service method depending on the number and type of arguments passed.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoGloabParamValServiceController;
import com.brabelor.fast.task.support.automatic.vo.AutoGloabParamValServiceVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutoGloabParamValServiceControllerImpl extends AbstractBaseServiceBusController<AutoGloabParamVals,IAutoGloabParamValService> implements IAutoGloabParamValServiceController {

	/**
	 * Takes and returns the AutoGloabParamVals pojo itself. Whether the returned object is the
	 * argument or a new one is up to the service.
	 */
	public AutoGloabParamVals queryParams(AutoGloabParamVals autoGloabParamVals){
		return this.getService().queryParams(autoGloabParamVals);
	}

	/**
	 * This name has three overloads: the pojo form, the two-String form and the three-String form.
	 * Each one reaches the service overload with the same parameter list, so adding
	 * subPrcessTaskFlag selects a different service method rather than supplying a default value.
	 */
	public AutoGloabParamVals queryProcessTaskParams(AutoGloabParamVals autoGloabParamVals){
		return this.getService().queryProcessTaskParams(autoGloabParamVals);
	}

	public AutoGloabParamVals queryProcessTaskParams(String processCode,String taskId){
		return this.getService().queryProcessTaskParams(processCode,taskId);
	}

	public AutoGloabParamVals queryProcessTaskParams(String processCode,String taskId,String subPrcessTaskFlag){
		return this.getService().queryProcessTaskParams(processCode,taskId,subPrcessTaskFlag);
	}

	public AutoGloabParamVals queryProcessGlobalParams(String processCode){
		return this.getService().queryProcessGlobalParams(processCode);
	}

    /**
     * Returns the HashMap built by the service; this controller adds no keys.
     */
    public HashMap<String, String> queryProcessMsgTimerTrigger(){
        return this.getService().queryProcessMsgTimerTrigger();
    }

	/**
	 * The whole list goes to the service in one call. The returned String is whatever the service
	 * reports, with no interpretation here.
	 */
	public String insertListAutoGloabParamVals(List<AutoGloabParamVals> pojoList){
		return this.getService().insertListAutoGloabParamVals(pojoList);
	}

	/**
	 * targetProcessCode comes first and processCode second, matching the service signature. Both
	 * are plain Strings, so a swap at a call site would compile.
	 */
	public String copyAutoGloabParamVals(String targetProcessCode,String processCode) {
		return this.getService().copyAutoGloabParamVals(targetProcessCode,processCode);
	}

	public List<String> queryAutoProductStateParams(){
		return this.getService().queryAutoProductStateParams();
	}

	public AutoGloabParamVal queryGloabValidTime(){
		return this.getService().queryGloabValidTime();
	}

	// 全局参数 任务执行人员
	public String queryGloabalExeUser(){
		return this.getService().queryGloabalExeUser();
	}
	// 执行多实例时是否勾选产品
	public String isCheckedProductWhenExeMultiInstance(){
		return this.getService().isCheckedProductWhenExeMultiInstance();
	}
	// 查询审批环节是否自动跳过
	public String queryApproveSkipValue(){
		return this.getService().queryApproveSkipValue();
	}
	//检查区间查询全局参数
	public List<AutoGloabParamVal> queryIntelligentAnalysisParams() {
		return this.getService().queryIntelligentAnalysisParams();
	}
	//预测偏差度
	public String queryPredictionDeviation(){
		return this.getService().queryPredictionDeviation();
	}

	// 查询所有全局参数设置
	@Override
	public List<AutoGloabParamVal> queryGloabParamSettingParams() {
		return this.getService().queryGloabParamSettingParams();
	}

	// 查询特定全局参数设置
	@Override
	public AutoGloabParamVal queryGloabParamSettingParams(String code) {
		// The no-argument overload above returns every setting as a list, while this one takes a
		// code and returns a single AutoGloabParamVal. The argument count is what chooses between
		// them.
		return this.getService().queryGloabParamSettingParams(code);
	}

	/**
	 * The four Strings map by position to paramCode, processCode, taskCode and paramType, and the
	 * method returns one value. The VO overload below returns a list instead.
	 */
	@Override
	public AutoGloabParamVal querySpecGloabParamValuesByParamCode(String paramCode, String processCode, String taskCode, String paramType) {
		return this.getService().querySpecGloabParamValuesByParamCode(paramCode, processCode, taskCode, paramType);
	}

	/**
	 * @Description 查询特定的流程参数值列表.同时兼容查询应用服务值
	 */
	@Override
	public List<AutoGloabParamVal> querySpecGloabParamValuesByParamCode(AutoGloabParamValServiceVo autoGloabParamValService) {
		// Unpacks the VO field by field into the five-argument service overload, in this order:
		// paramCodes, processCode, taskCode, paramType, subPrcessTaskFlag. A null VO throws
		// NullPointerException here before the service is reached, and null fields are passed on
		// as null.
		return this.getService().querySpecGloabParamValuesByParamCode(autoGloabParamValService.getParamCodes(), autoGloabParamValService.getProcessCode(), autoGloabParamValService.getTaskCode(), autoGloabParamValService.getParamType(), autoGloabParamValService.getSubPrcessTaskFlag());
	}

	/**
	 * @Description 查询流程参数值
	 */
	@Override
	public String queryGloalParamValueByParamCode(String paramCode) {
		// Returns the value as a plain String, so this layer does no type conversion.
		return this.getService().queryGloalParamValueByParamCode(paramCode);
	}

    @Override
    public String queryoGloabParamValIsQuoted(String valName) {
		// valName goes through unchanged, and the String reply is passed back exactly as the
		// service returns it.
		return this.getService().queryoGloabParamValIsQuoted(valName);
    }

    @Override
    public List<AutoParamProcessUsageVO> queryGloabParamUsageDetail(String paramValue) {
		return this.getService().queryGloabParamUsageDetail(paramValue);
    }
/**
 * 根据全局变量名称更新数值表
 *
 * @param code 全局变量名称
 * @param value 全局变量数值
 */

	@Override
	public String updateByParamCode(String code, String value) {
		// code and value are forwarded in that order, and the returned String comes straight from
		// the service.
		return this.getService().updateByParamCode(code,value);
	}
}
