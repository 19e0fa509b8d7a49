/*
 * Holds three enums of result codes and message templates for the scheduling REST operations:
 * starting a schedule, listing dispatchers and querying a run's result. Each constant pairs a
 * six-digit code string with a Chinese message. Some messages carry indexed placeholders such as
 * {0} for values supplied when the message is built.
 */
package com.brabelor.fast.task.schedulingscheme.rest.constant;

public final class ServiceResultStatusConsts {
	
	public static enum StartScheduleEnum {
		SUCCESS 										("000000","触发成功"),
		/**
		 * FAILED_INVOKE_OTHER takes three placeholders, {0} to {2}; every other message in this
		 * enum takes at most one.
		 */
		FAILED_INVOKE_OTHER 							("100000","触发失败，参数：{0},{1},{2}其他原因"),
		FAILED_INVALID_BIZDATE 							("200000", "当前输入业务日期{0}格式不正确，正确格式为：yyyyMMdd。"),
		FAILED_PLAN_NOT_EXISTED 						("200001", "触发失败，当前输入方案代码:{0}对应的方案不存在"),
        FAILED_INVOKE_EXCEPTION ("200002","触发失败，发生异常:{0}"),
	    FAILED_PARAM_NULL ("200003","参数{0}不能为空"),
	;
		private String code;
	    private String message;
		public String getCode() {
			return code;
		}
		/**
		 * A setter changes the shared enum constant itself, so a new code or message is seen by
		 * every later user of that constant in the process.
		 */
		public void setCode(String code) {
			this.code = code;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
		private StartScheduleEnum(String code, String message) {
			this.code = code;
			this.message = message;
		}
		
		
		
		
	}
	
	public static enum GetDispatchersEnum {
		SUCCESS 										("000000","成功"),
		FAILED_INVOKE_OTHER 							("100000","失败，其他原因"), 
		FAILED_INVALID_BIZDATE 							("200000", "参数验证错误"),
		FAILED_PLAN_NOT_EXISTED 						("200001", "失败，方案不存在"),
        FAILED_INVOKE_EXCEPTION ("200002","失败，发生异常:{0}"),
	    
	    
	    
	    ;
		
		
		private String code;
	    private String message;
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
		private GetDispatchersEnum(String code, String message) {
			this.code = code;
			this.message = message;
		}
	}
	
	/**
	 * Codes here form their own 00000x series, so one code string means different things across
	 * these enums: 000000 reads as completed, 000001 is the still-running message whatever its
	 * constant name says, and 000001 is not a code in the other two enums.
	 */
	public static enum QueryReusltEnum {
		COMPLETED 										("000000","完成"),
		FAILED_INVOKE_OTHER 							("000001","正在执行"),
		FAILED_EXECUTOR_NOT_EXISTED 					("000002", "执行ID{0}对应的任务不存在"),
        FAILED_INVOKE_EXCEPTION ("000003","发生异常:{0}"),
        FAILED_PARAM_NULL ("000004","参数{0}不能为空"),
	    
	    ;
		
		
	
		private String code;
	    private String message;
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
		private QueryReusltEnum(String code, String message) {
			this.code = code;
			this.message = message;
		}
		
		
		
	}
}
