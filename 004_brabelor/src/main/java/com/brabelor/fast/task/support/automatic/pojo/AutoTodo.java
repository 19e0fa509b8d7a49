/*
 * Represents a to-do item raised in a workflow: name, description, start and end times, process
 * and task instance ids, state, function code, owning module, handler, integer type, creator,
 * handling result and reasons. It also carries bound data and either a single member or a list of
 * members. Every field is plain storage behind a getter and setter pair, with no validation and no
 * JAXB annotations.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class AutoTodo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_NAME;/*名称*/
	private String c_DESC;/*描述*/
	/**
	 * Start and end times are Strings, unlike the Date fields in AutoProcessLog, so nothing here
	 * parses them or checks their format.
	 */
	private String c_START_TIME;/*开始时间*/
	private String c_END_TIME;/*结束时间*/
	private String c_INSTANCE_ID;/*实例ID*/
	private String c_TASK_INSTANCE_ID;/*任务实例ID*/
	private String c_STATE;/*代办事项状态*/
	private String c_FUN_CODE;/*功能代码*/
	private String c_BELONG_MODULE;/*归属模块*/
	private String c_HANDLER;/*处理人*/
	/**
	 * A primitive int, so an item whose type was never set reads as 0.
	 */
	private int n_TYPE;/*代办事项类型*/
	private String c_CREATE;/*创建人*/
	private String c_HANDLER_RESULT;
	private String c_REASON;
	private String c_HANDLER_REASON;
	
	private String bindData;
	/**
	 * member and members are independent fields: setting one does not change the other, and
	 * members is null until set.
	 */
	private AutoTodoMember member;
	
	private List<AutoTodoMember> members;
	
	public String getC_HANDLER_RESULT() {
		return c_HANDLER_RESULT;
	}
	public void setC_HANDLER_RESULT(String c_HANDLER_RESULT) {
		this.c_HANDLER_RESULT = c_HANDLER_RESULT;
	}
	public String getC_REASON() {
		return c_REASON;
	}
	public void setC_REASON(String c_REASON) {
		this.c_REASON = c_REASON;
	}
	public String getBindData() {
		return bindData;
	}
	public void setBindData(String bindData) {
		this.bindData = bindData;
	}
	public AutoTodoMember getMember() {
		return member;
	}
	public void setMember(AutoTodoMember member) {
		this.member = member;
	}
	public String getC_CREATE() {
		return c_CREATE;
	}
	public void setC_CREATE(String c_CREATE) {
		this.c_CREATE = c_CREATE;
	}
	public String getC_NAME() {
		return c_NAME;
	}
	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getC_START_TIME() {
		return c_START_TIME;
	}
	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}
	public String getC_END_TIME() {
		return c_END_TIME;
	}
	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}
	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}
	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}
	public String getC_TASK_INSTANCE_ID() {
		return c_TASK_INSTANCE_ID;
	}
	public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
		this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
	}
	public String getC_STATE() {
		return c_STATE;
	}
	public void setC_STATE(String c_STATE) {
		this.c_STATE = c_STATE;
	}
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
	public String getC_BELONG_MODULE() {
		return c_BELONG_MODULE;
	}
	public void setC_BELONG_MODULE(String c_BELONG_MODULE) {
		this.c_BELONG_MODULE = c_BELONG_MODULE;
	}
	public String getC_HANDLER() {
		return c_HANDLER;
	}
	public void setC_HANDLER(String c_HANDLER) {
		this.c_HANDLER = c_HANDLER;
	}
	public int getN_TYPE() {
		return n_TYPE;
	}
	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}
	public List<AutoTodoMember> getMembers() {
		return members;
	}
	public void setMembers(List<AutoTodoMember> members) {
		this.members = members;
	}
	public String getC_HANDLER_REASON() {
		return c_HANDLER_REASON;
	}
	public void setC_HANDLER_REASON(String c_HANDLER_REASON) {
		this.c_HANDLER_REASON = c_HANDLER_REASON;
	}
	
}
