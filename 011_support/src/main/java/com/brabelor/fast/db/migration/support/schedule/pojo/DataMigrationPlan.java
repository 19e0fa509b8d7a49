/*
 * Models one node of a plan tree: its code and name, its parent code, the task code and name it
 * runs, a schedule switch and trigger rule, an execution order and flags. Besides these
 * column-style fields it carries a list of task details and two maps of run parameters. All three
 * start empty, so their getters return non-null until a setter passes null. The getters hand out
 * the live collections, so callers that add entries change this plan.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataMigrationPlan extends AuditableParamPojo {
	/**
	 * Fixed serial id; changing it makes previously serialized plans fail to deserialize.
	 */
	private static final long serialVersionUID = -8207262831936684777L;
	private String c_CHILD_CODE;
	private String c_DM_PLAN_CODE;

	@NoColumnName
	public String getC_CHILD_CODE() {
		return c_CHILD_CODE;
	}

	public void setC_CHILD_CODE(String c_CHILD_CODE) {
		this.c_CHILD_CODE = c_CHILD_CODE;
	}
	//树层级结构
	private String c_DM_PLAN_CODE_P="[root]";

	private String c_DM_PLAN_NAME;

	private String c_DM_TASK_CODE;

	private String c_DM_TASK_NAME;

	/**
	 * Defaults to 0; this class gives no other value a meaning.
	 */
	private int n_SCHEDULE_ENABLE=0;
	//是否是控制台主流程，还是子流程
	private String c_TASK_TYPE;
	//分片库执行的数据清理本次，两个库各自的PORT_CODE不一样。
	private int n_DM_ALLOW_DYNAMIC=0;


	private String c_SCHEDULE_TRIGGER_RULE;
	//给分片库执行SQL清理的时候需要portcode、分页参数等。
	private Map<String, String> dataDimensionSet=new HashMap<String, String>();

	/**
	 * Values are Objects, unlike dataDimensionSet, so entries of any type fit and readers must
	 * cast them.
	 */
	private Map<String, Object> taskParam=new HashMap<String, Object>();

	public int getN_DM_ALLOW_DYNAMIC() {
		return n_DM_ALLOW_DYNAMIC;
	}

	public void setN_DM_ALLOW_DYNAMIC(int n_DM_ALLOW_DYNAMIC) {
		this.n_DM_ALLOW_DYNAMIC = n_DM_ALLOW_DYNAMIC;
	}

	public String getC_TASK_TYPE() {
		return c_TASK_TYPE;
	}

	public void setC_TASK_TYPE(String c_TASK_TYPE) {
		this.c_TASK_TYPE = c_TASK_TYPE;
	}

	@NoColumnName
	public Map<String, Object> getTaskParam() {
		return taskParam;
	}

	public void setTaskParam(Map<String, Object> taskParam) {
		this.taskParam = taskParam;
	}

	@NoColumnName
	public Map<String, String> getDataDimensionSet() {
		return dataDimensionSet;
	}

	public void setDataDimensionSet(Map<String, String> dataDimensionSet) {
		this.dataDimensionSet = dataDimensionSet;
	}

	/**
	 * Starts at -1, so a plan whose order was never set can be told apart from one set to 0.
	 */
	private int n_EXE_SEQUENCE=-1;

	public String getC_SCHEDULE_TRIGGER_RULE() {
		return c_SCHEDULE_TRIGGER_RULE;
	}

	public void setC_SCHEDULE_TRIGGER_RULE(String c_SCHEDULE_TRIGGER_RULE) {
		this.c_SCHEDULE_TRIGGER_RULE = c_SCHEDULE_TRIGGER_RULE;
	}

	/**
	 * @return the c_DM_TASK_CODE
	 */
	public String getC_DM_TASK_CODE() {

		return c_DM_TASK_CODE;
	}

 
	/**
	 * The parameter is named c_TASK_CODE, but it writes c_DM_TASK_CODE.
	 */
	public void setC_DM_TASK_CODE(String c_TASK_CODE) {
		this.c_DM_TASK_CODE = c_TASK_CODE;
	}

	public String getC_DM_TASK_NAME() {
		return c_DM_TASK_NAME;
	}

	public void setC_DM_TASK_NAME(String c_TASK_NAME) {
		this.c_DM_TASK_NAME = c_TASK_NAME;
	}

	/**
	 * Starts empty. setTaskList replaces the reference outright, so a list passed in is shared
	 * with the caller, not copied.
	 */
	private List<DataMigrationTaskInfo> taskList=new ArrayList<DataMigrationTaskInfo>();
 

	public int getN_EXE_SEQUENCE() {
		return n_EXE_SEQUENCE;
	}

	public void setN_EXE_SEQUENCE(int n_EXE_SEQUENCE) {
		this.n_EXE_SEQUENCE = n_EXE_SEQUENCE;
	}

	public String getC_DM_PLAN_CODE_P() {
		return c_DM_PLAN_CODE_P;
	}

	public void setC_DM_PLAN_CODE_P(String c_DM_PLAN_CODE_P) {
		this.c_DM_PLAN_CODE_P = c_DM_PLAN_CODE_P;
	}

	public int getN_SCHEDULE_ENABLE() {
		return n_SCHEDULE_ENABLE;
	}

	public void setN_SCHEDULE_ENABLE(int n_SCHEDULE_ENABLE) {
		this.n_SCHEDULE_ENABLE = n_SCHEDULE_ENABLE;
	}

	/**
	 * @return the c_DM_PLAN_CODE
	 */
	public String getC_DM_PLAN_CODE() {
		return c_DM_PLAN_CODE;
	}

	/**
	 * @return 数据迁移任务明细
	 */
	@NoColumnName
	public List<DataMigrationTaskInfo> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<DataMigrationTaskInfo> taskList) {
		this.taskList = taskList;
	}

	/**
	 * @param c_DM_PLAN_CODE the c_DM_PLAN_CODE to set
	 */
	public void setC_DM_PLAN_CODE(String c_DM_PLAN_CODE) {
		this.c_DM_PLAN_CODE = c_DM_PLAN_CODE;
	}

	/**
	 * @return the c_DM_PLAN_NAME
	 */
	public String getC_DM_PLAN_NAME() {
		return c_DM_PLAN_NAME;
	}

	/**
	 * @param c_DM_PLAN_NAME the c_DM_PLAN_NAME to set
	 */
	public void setC_DM_PLAN_NAME(String c_DM_PLAN_NAME) {
		this.c_DM_PLAN_NAME = c_DM_PLAN_NAME;
	}

}
