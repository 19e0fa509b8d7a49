/*
 * Plain bean extending TaskMeta with a desktop task's fields: owner, executor and post codes,
 * schedule settings (start, end, repeat, cycle, count, rule), reading state, trigger strategy,
 * parameters and a TaskRelation. Every getter returns and every setter stores the value as it is,
 * with no validation, defaulting or copying. As a result, unset object fields read as null and
 * unset int fields as 0.
 */
package com.brabelor.framework.api.task.pojo;

import java.util.Date;
import java.util.List;

import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskRelation;

/** A desktop (workspace) task: a reminder, notice or to-do with its schedule, owner and readers. */
public class WSTaskInfo extends TaskMeta {
	private String C_USER_CODE;
	private String C_OPERATION;
	private String C_FUN_CODE;
	private String TypeForTree;
	private String C_BELONG_MODULE;
	private String C_EXECUTE_USER;
	/**
	 * java.util.Date is mutable and is held by reference, here and in D_RECEIVE_TIME and D_START.
	 * A caller that changes a Date after setting it also changes this task.
	 */
	private Date D_CREATE_TIME;
	private String C_END;
	/**
	 * Like every int field here, it reads 0 when never set, so 0 cannot be told from missing. The
	 * setters accept any value without a range check.
	 */
	private int N_CYCLE_TASK;
	private String C_data;
	private String C_Port_Code;
	private String TaskStateName;
	/**
	 * A String, stored apart from ReadedList and UnReadList; nothing here keeps it equal to their
	 * sizes.
	 */
	private String C_READ_NUMBER;
	/**
	 * Both reader lists are null until set and are kept by reference. Callers must check for null
	 * before iterating, and later edits to the passed list show here.
	 */
	private List<String> ReadedList;
	private List<String> UnReadList;
	private String C_POST_CODE;
	private String C_DES_INFO;
	private int N_DIRECTIONAL;
	/**
	 * A strategy name. TaskTriggerStrategyLoader.loadTriggerStrategy maps such registered marks to
	 * implementation class names, so a value with no matching mark finds no class there.
	 */
	private String TriggerStrategy;
	private String C_REMARK;
	private int N_EXECU_TYPE;
	private Date D_RECEIVE_TIME;
	private String C_OPER_TYPE;
	private int N_TRIGGER_TYPE;
	private int N_REPEAT;
	private String C_REPEAT;
	private Date D_START;
	private int N_ENDTYPE;
	private int N_CYCLE_FLAG;
	private String C_EXECUTE_Rule;
	private int N_COUNT;
	private String C_TASK_URLS;
	private String TaskParam;
	/**
	 * The field has the same simple name as its type. Under Java's obscuring rule, TaskRelation in
	 * an expression inside this class means the field, so static members of the type need its
	 * qualified name here.
	 */
	private TaskRelation TaskRelation;

	/**
	 * Fixed at 1. Under Java serialization, a stream written before fields were added still reads,
	 * and the new fields come back null or 0.
	 */
	private static final long serialVersionUID = 1L;

	public String getC_USER_CODE() {
		return C_USER_CODE;
	}

	public void setC_USER_CODE(String C_USER_CODE) {
		this.C_USER_CODE = C_USER_CODE;
	}

	public String getC_OPERATION() {
		return C_OPERATION;
	}

	public void setC_OPERATION(String C_OPERATION) {
		this.C_OPERATION = C_OPERATION;
	}

	public String getC_FUN_CODE() {
		return C_FUN_CODE;
	}

	public void setC_FUN_CODE(String C_FUN_CODE) {
		this.C_FUN_CODE = C_FUN_CODE;
	}

	public String getTypeForTree() {
		return TypeForTree;
	}

	public void setTypeForTree(String TypeForTree) {
		this.TypeForTree = TypeForTree;
	}

	public String getC_BELONG_MODULE() {
		return C_BELONG_MODULE;
	}

	public void setC_BELONG_MODULE(String C_BELONG_MODULE) {
		this.C_BELONG_MODULE = C_BELONG_MODULE;
	}

	public String getC_EXECUTE_USER() {
		return C_EXECUTE_USER;
	}

	public void setC_EXECUTE_USER(String C_EXECUTE_USER) {
		this.C_EXECUTE_USER = C_EXECUTE_USER;
	}

	public Date getD_CREATE_TIME() {
		return D_CREATE_TIME;
	}

	public void setD_CREATE_TIME(Date D_CREATE_TIME) {
		this.D_CREATE_TIME = D_CREATE_TIME;
	}

	public String getC_END() {
		return C_END;
	}

	public void setC_END(String C_END) {
		this.C_END = C_END;
	}

	public int getN_CYCLE_TASK() {
		return N_CYCLE_TASK;
	}

	public void setN_CYCLE_TASK(int N_CYCLE_TASK) {
		this.N_CYCLE_TASK = N_CYCLE_TASK;
	}

	public String getC_data() {
		return C_data;
	}

	public void setC_data(String C_data) {
		this.C_data = C_data;
	}

	public String getC_Port_Code() {
		return C_Port_Code;
	}

	public void setC_Port_Code(String C_Port_Code) {
		this.C_Port_Code = C_Port_Code;
	}

	public String getTaskStateName() {
		return TaskStateName;
	}

	public void setTaskStateName(String TaskStateName) {
		this.TaskStateName = TaskStateName;
	}

	public String getC_READ_NUMBER() {
		return C_READ_NUMBER;
	}

	public void setC_READ_NUMBER(String C_READ_NUMBER) {
		this.C_READ_NUMBER = C_READ_NUMBER;
	}

	public List<String> getReadedList() {
		return ReadedList;
	}

	public void setReadedList(List<String> ReadedList) {
		this.ReadedList = ReadedList;
	}

	public List<String> getUnReadList() {
		return UnReadList;
	}

	public void setUnReadList(List<String> UnReadList) {
		this.UnReadList = UnReadList;
	}

	public String getC_POST_CODE() {
		return C_POST_CODE;
	}

	public void setC_POST_CODE(String C_POST_CODE) {
		this.C_POST_CODE = C_POST_CODE;
	}

	public String getC_DES_INFO() {
		return C_DES_INFO;
	}

	public void setC_DES_INFO(String C_DES_INFO) {
		this.C_DES_INFO = C_DES_INFO;
	}

	public int getN_DIRECTIONAL() {
		return N_DIRECTIONAL;
	}

	public void setN_DIRECTIONAL(int N_DIRECTIONAL) {
		this.N_DIRECTIONAL = N_DIRECTIONAL;
	}

	public String getTriggerStrategy() {
		return TriggerStrategy;
	}

	public void setTriggerStrategy(String TriggerStrategy) {
		this.TriggerStrategy = TriggerStrategy;
	}

	public String getC_REMARK() {
		return C_REMARK;
	}

	public void setC_REMARK(String C_REMARK) {
		this.C_REMARK = C_REMARK;
	}

	public int getN_EXECU_TYPE() {
		return N_EXECU_TYPE;
	}

	public void setN_EXECU_TYPE(int N_EXECU_TYPE) {
		this.N_EXECU_TYPE = N_EXECU_TYPE;
	}

	public Date getD_RECEIVE_TIME() {
		return D_RECEIVE_TIME;
	}

	public void setD_RECEIVE_TIME(Date D_RECEIVE_TIME) {
		this.D_RECEIVE_TIME = D_RECEIVE_TIME;
	}

	public String getC_OPER_TYPE() {
		return C_OPER_TYPE;
	}

	public void setC_OPER_TYPE(String C_OPER_TYPE) {
		this.C_OPER_TYPE = C_OPER_TYPE;
	}

	public int getN_TRIGGER_TYPE() {
		return N_TRIGGER_TYPE;
	}

	public void setN_TRIGGER_TYPE(int N_TRIGGER_TYPE) {
		this.N_TRIGGER_TYPE = N_TRIGGER_TYPE;
	}

	public int getN_REPEAT() {
		return N_REPEAT;
	}

	public void setN_REPEAT(int N_REPEAT) {
		this.N_REPEAT = N_REPEAT;
	}

	public String getC_REPEAT() {
		return C_REPEAT;
	}

	public void setC_REPEAT(String C_REPEAT) {
		this.C_REPEAT = C_REPEAT;
	}

	public Date getD_START() {
		return D_START;
	}

	public void setD_START(Date D_START) {
		this.D_START = D_START;
	}

	public int getN_ENDTYPE() {
		return N_ENDTYPE;
	}

	public void setN_ENDTYPE(int N_ENDTYPE) {
		this.N_ENDTYPE = N_ENDTYPE;
	}

	public int getN_CYCLE_FLAG() {
		return N_CYCLE_FLAG;
	}

	public void setN_CYCLE_FLAG(int N_CYCLE_FLAG) {
		this.N_CYCLE_FLAG = N_CYCLE_FLAG;
	}

	public String getC_EXECUTE_Rule() {
		return C_EXECUTE_Rule;
	}

	public void setC_EXECUTE_Rule(String C_EXECUTE_Rule) {
		this.C_EXECUTE_Rule = C_EXECUTE_Rule;
	}

	public int getN_COUNT() {
		return N_COUNT;
	}

	public void setN_COUNT(int N_COUNT) {
		this.N_COUNT = N_COUNT;
	}

	public String getC_TASK_URLS() {
		return C_TASK_URLS;
	}

	public void setC_TASK_URLS(String C_TASK_URLS) {
		this.C_TASK_URLS = C_TASK_URLS;
	}

	public String getTaskParam() {
		return TaskParam;
	}

	public void setTaskParam(String TaskParam) {
		this.TaskParam = TaskParam;
	}

	/**
	 * Returns the stored object itself, so changes made through it alter this task's relation.
	 */
	public TaskRelation getTaskRelation() {
		return TaskRelation;
	}

	public void setTaskRelation(TaskRelation TaskRelation) {
		this.TaskRelation = TaskRelation;
	}

}
