/*
 * Carries nine string fields describing a task, its process instance and a set of c_dp_ values,
 * each behind a plain getter and setter, on top of whatever AuditableParamPojo adds. No method
 * validates or converts anything, so every field starts as null and keeps whatever string a caller
 * stores. toString is the only method that reads all of them at once.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

public class AutoDependTaskInfoVo extends AuditableParamPojo {

	/**
	 * Explicit version for Java serialization. Without it the JVM derives one from the class
	 * shape, so changing the fields would stop older streams from being read.
	 */
	private static final long serialVersionUID = 1L;

	private String c_proc_code;
	private String c_task_code;
	private String c_task_id;
	private String c_task_inst_id;
	private String c_proc_inst_id;
	private String c_dp_proc_noversion;
	private String c_dp_task_id;
	/**
	 * The capital C in this field name carries into getC_dp_port_Code and setC_dp_port_Code, so
	 * any mapping by property name must match that exact spelling.
	 */
	private String c_dp_port_Code;
	private String c_dp_rela_date;

	public String getC_dp_port_Code() {
		return c_dp_port_Code;
	}

	public void setC_dp_port_Code(String c_dp_port_Code) {
		this.c_dp_port_Code = c_dp_port_Code;
	}

	public String getC_proc_code() {
		return c_proc_code;
	}

	public void setC_proc_code(String c_proc_code) {
		this.c_proc_code = c_proc_code;
	}

	public String getC_task_code() {
		return c_task_code;
	}

	public void setC_task_code(String c_task_code) {
		this.c_task_code = c_task_code;
	}

	public String getC_task_id() {
		return c_task_id;
	}

	public void setC_task_id(String c_task_id) {
		this.c_task_id = c_task_id;
	}

	public String getC_task_inst_id() {
		return c_task_inst_id;
	}

	public void setC_task_inst_id(String c_task_inst_id) {
		this.c_task_inst_id = c_task_inst_id;
	}

	public String getC_proc_inst_id() {
		return c_proc_inst_id;
	}

	public void setC_proc_inst_id(String c_proc_inst_id) {
		this.c_proc_inst_id = c_proc_inst_id;
	}

	public String getC_dp_proc_noversion() {
		return c_dp_proc_noversion;
	}

	public void setC_dp_proc_noversion(String c_dp_proc_noversion) {
		this.c_dp_proc_noversion = c_dp_proc_noversion;
	}

	public String getC_dp_task_id() {
		return c_dp_task_id;
	}

	public void setC_dp_task_id(String c_dp_task_id) {
		this.c_dp_task_id = c_dp_task_id;
	}

	public String getC_dp_rela_date() {
		return c_dp_rela_date;
	}

	public void setC_dp_rela_date(String c_dp_rela_date) {
		this.c_dp_rela_date = c_dp_rela_date;
	}

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so unset fields appear as the word null. It does
		// not call super.toString, so inherited fields are left out.
		return "AutoDependTaskInfoVo [c_proc_code=" + c_proc_code + ", c_task_code=" + c_task_code + ", c_task_id="
				+ c_task_id + ", c_task_inst_id=" + c_task_inst_id + ", c_proc_inst_id=" + c_proc_inst_id
				+ ", c_dp_proc_noversion=" + c_dp_proc_noversion + ", c_dp_task_id=" + c_dp_task_id
				+ ", c_dp_port_Code=" + c_dp_port_Code + ", c_dp_rela_date=" + c_dp_rela_date + "]";
	}

}
