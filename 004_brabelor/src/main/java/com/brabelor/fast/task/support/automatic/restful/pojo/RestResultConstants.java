/*
 * Defines the six-digit result codes returned by the REST calls, plus a RESULTS map from each code
 * to its Chinese message text.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import java.util.HashMap;
import java.util.Map;

/**
 * WebService调用常量类
 *
 */
public class RestResultConstants {

	/**
	 * RestService调用的结果返回状态
	 */
	public static final Map<String, String> RESULTS = new HashMap<String, String>();

	/**
	 * 成功
	 */
	public static final String SUCCESS_RESULT = "000000";

	/**
	 * 错误
	 */
	public static final String ERROR_ERROR = "100000";
	/**
	 * 输入参数错误时
	 */
	public static final String INPUT_PRARM_ERROR = "100001";

	/**
	 * 数据没有找到
	 */
	public static final String DATA_NOTEXIST_ERROR = "100002";

	/**
	 * APPNAME错误
	 */
	public static final String APPNEME_ERROR = "100003";

	/**
	 * 删除内置任务不允许
	 */
	public static final String DELETE_INNER_TASK_ERROR = "100004";
	/**
	 * 流程实例不存在
	 */
	public static final String PROCESSINSTANCE_NOTEXIST_ERROR = "100005";
	
	/**
	 * 任务实例状态异常
	 */
	public static final String TASKINSTANCE_NOTEXIST_ERROR = "100006";

	static {
		// The static block runs once when the class is loaded and puts all eight codes into
		// RESULTS. RESULTS.get on any other code, such as "100007", returns null.
		RESULTS.put(SUCCESS_RESULT, "成功");
		RESULTS.put(ERROR_ERROR, "发生异常");
		RESULTS.put(INPUT_PRARM_ERROR, "参数错误");
		RESULTS.put(DATA_NOTEXIST_ERROR, "任务不存在");
		RESULTS.put(APPNEME_ERROR, "APPNAME错误");
		RESULTS.put(DELETE_INNER_TASK_ERROR, "删除内置任务不允许");
		RESULTS.put(PROCESSINSTANCE_NOTEXIST_ERROR, "流程实例不存在");
		RESULTS.put(TASKINSTANCE_NOTEXIST_ERROR, "任务实例状态异常");
		
	}

}
