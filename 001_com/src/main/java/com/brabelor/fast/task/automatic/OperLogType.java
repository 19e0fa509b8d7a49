/*
 * Lists the operation-log types of a process instance, each mapped to a numeric code string that
 * toString() returns instead of the constant name.
 */
package com.brabelor.fast.task.automatic;

/**
 * 流程实例操作日志类型
 * 
 * 
 */
public enum OperLogType {
	SUSPEND("1"),INVALID("2"),SKIP("3"),VALID("4"),CONTINUE("5"),RE_EXECUTE("6"),COMPLETE_USERTASK("7"),APPROVESKIP("8"),DENYSKIP("9"),REDO_SCAN("10")
	,EARLY_WARNING("11"),IMMEDIATE_SKIP("12"),SKIP_REDO("13");
	private String value;
	
	OperLogType(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value.toString();
	}
}
