/*
 * Defines return codes and lookup maps for automated task results: a general success and failure
 * pair, business execution result codes and labels for file-check comparisons. RETURN_MESSAGE is
 * filled in the static block, and the other two maps in their own initializers.
 */
package com.brabelor.fast.task.support.automatic;

import java.util.HashMap;

public class AutomaticResultConstants {

	private AutomaticResultConstants() {
	}

	public static final HashMap<String, String> RETURN_MESSAGE = new HashMap<String, String>();
	
	public static final String SUCCESS_CODE = "000000";
	
	public static final String ERROR_CODE = "000001";
	
	public static final String SYNC_FLAG_1 = "1";
	
	public static final String SYNC_FLAG_2 = "2";
	
	static{
		// The static block runs after RETURN_MESSAGE is created because static initializers run in
		// textual order; SUCCESS_CODE shares "000000" with CONSTANT_BUSI_EXE_SUCCESS_CODE.
		RETURN_MESSAGE.put(SUCCESS_CODE, "执行成功");
		RETURN_MESSAGE.put(ERROR_CODE, "执行失败");
	}
	
	/*业务执行结果 尚未开始*/
	public static final String CONSTANT_BUSI_EXE_NOT_START = "-1";
	
	/*业务执行结果 停止*/
	public static final String CONSTANT_BUSI_EXE_STOP_CODE = "0";

	/*业务执行结果 成功*/
	public static final String CONSTANT_BUSI_EXE_SUCCESS_CODE = "000000";

	/*业务执行结果 执行异常*/
	public static final String CONSTANT_BUSI_EXE_ERROR_CODE = "100000";
	
	/*业务执行结果 警告*/
	public static final String CONSTANT_BUSI_EXE_WARN_CODE = "200000";
	
	/*业务执行结果 执行中*/
	public static final String CONSTANT_BUSI_EXE_EXEING_CODE = "300000";
	
	/*业务执行结果 */
	public final static HashMap<String, String> CONSTANT_BUSI_EXE_RESULT_MAP = new HashMap<String, String>() {
		{
			put(CONSTANT_BUSI_EXE_SUCCESS_CODE, "成功");
			put(CONSTANT_BUSI_EXE_ERROR_CODE, "失败");
			put(CONSTANT_BUSI_EXE_WARN_CODE, "警告");
			put(CONSTANT_BUSI_EXE_EXEING_CODE, "执行中");
		}
	};
	
	/*文件存在性检查条件*/
	public final static HashMap<String, String> FILE_SCAN_CONDITION = new HashMap<String, String>() {
		{
			// Comparison labels for file existence checks, keyed "0" to "4": greater or equal,
			// greater, equal, less or equal, less.
			put("0", "大于等于");
			put("1", "大于");
			put("2", "等于");
			put("3", "小于等于");
			put("4", "小于");
		}
	};

}
