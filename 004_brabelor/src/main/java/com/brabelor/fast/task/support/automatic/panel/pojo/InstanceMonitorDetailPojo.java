/*
 * Holds one detail row of instance monitoring: business date, process, instance, node and task
 * identifiers, result code, force flag, start and end times, duration, executor and comment, bound
 * data, and task code and name. Each accessor only stores or returns its field, so how the row is
 * filled and formatted is decided by the caller.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 实例监控详细POJO
 */
public class InstanceMonitorDetailPojo extends BasePojo {
    private static final long serialVersionUID = 1L;
	/**业务日期*/
	private String c_biz_date;
	/**流程名称*/
	private String c_porcess_name;
	/**流程代码*/
	private String c_porcess_code;
	/**实例代码*/
	private String c_instance_id;
	/**实例名称*/
	private String c_instance_name;
	/**节点代码*/
	private String c_node_code;
	/**节点名称*/
	private String c_node_name;
	/**任务ID*/
	private String c_task_id;
	/**节点实例ID*/
	private String c_task_ins_id;
	/**执行状态*/
	private String c_result_code;
	/**节点是否强制执行标志*/
	private String forceExeFlg;
	/**开始时间*/
	private String start_time;
	/**结束时间*/
	private String end_time;
	/**执行总时长*/
	private long during;
	/**执行人*/
	private String c_exe_user;
	/**执行描述*/
	private String c_exe_comment;
	/**绑定数据*/
	private String bindData;
	/**任务代码*/
	private String taskCode;
	/**任务名称*/
	private String taskName;
	
	/**
	 * These task code and name fields are separate from c_task_id and c_node_code, and no setter
	 * fills one from another.
	 */
	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getBindData() {
		return bindData;
	}

	public void setBindData(String bindData) {
		this.bindData = bindData;
	}

	public String getC_task_id() {
		return c_task_id;
	}

	public void setC_task_id(String c_task_id) {
		this.c_task_id = c_task_id;
	}

	/**
	 * The node instance id and the task id are set separately. Callers that read both must set
	 * both.
	 */
	public String getC_task_ins_id() {
		return c_task_ins_id;
	}

	public void setC_task_ins_id(String c_task_ins_id) {
		this.c_task_ins_id = c_task_ins_id;
	}

	public String getForceExeFlg() {
		return forceExeFlg;
	}

	public void setForceExeFlg(String forceExeFlg) {
		this.forceExeFlg = forceExeFlg;
	}

	public String getC_biz_date() {
		return c_biz_date;
	}

	public void setC_biz_date(String c_biz_date) {
		this.c_biz_date = c_biz_date;
	}

	public String getC_exe_user() {
		return c_exe_user;
	}

	public void setC_exe_user(String c_exe_user) {
		this.c_exe_user = c_exe_user;
	}

	public String getC_exe_comment() {
		return c_exe_comment;
	}

	public void setC_exe_comment(String c_exe_comment) {
		this.c_exe_comment = c_exe_comment;
	}

	public String getC_node_name() {
		return c_node_name;
	}

	public void setC_node_name(String c_node_name) {
		this.c_node_name = c_node_name;
	}

	public String getC_porcess_name() {
		return c_porcess_name;
	}

	public void setC_porcess_name(String c_porcess_name) {
		this.c_porcess_name = c_porcess_name;
	}

	public String getC_porcess_code() {
		return c_porcess_code;
	}

	public void setC_porcess_code(String c_porcess_code) {
		this.c_porcess_code = c_porcess_code;
	}

	public String getC_instance_id() {
		return c_instance_id;
	}

	public void setC_instance_id(String c_instance_id) {
		this.c_instance_id = c_instance_id;
	}

	public String getC_instance_name() {
		return c_instance_name;
	}

	public void setC_instance_name(String c_instance_name) {
		this.c_instance_name = c_instance_name;
	}

	public String getC_node_code() {
		return c_node_code;
	}

	public void setC_node_code(String c_node_code) {
		this.c_node_code = c_node_code;
	}

	public String getC_result_code() {
		return c_result_code;
	}

	public void setC_result_code(String c_result_code) {
		this.c_result_code = c_result_code;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public long getDuring() {
		return during;
	}

	/**
	 * Negative values are not rejected.
	 */
	public void setDuring(long during) {
		this.during = during;
	}

}
