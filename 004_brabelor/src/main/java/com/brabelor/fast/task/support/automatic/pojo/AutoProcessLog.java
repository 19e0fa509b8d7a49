/*
 * Holds one log record of a workflow operation: process code with and without version, process and
 * task instance codes, task name, operator and user codes, start and end times, parameters, log
 * type, remote address, result and port, each behind a plain getter and setter pair. It is marked
 * as a JAXB root element with field access, but every instance field declared here carries
 * @XmlTransient. When marshalled, none of these values appear in the XML, and unmarshalling leaves
 * them unset, so values reach the object only through the setters.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "AutoProcessLog")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoProcessLog extends BasePojo {

	/**
	 * Fixed at 1L; getSerialversionuid near the end returns the same literal rather than reading
	 * this field, so the two agree only while both are kept at 1L.
	 */
	private static final long serialVersionUID = 1L;

	/** 业务流程编号 */
	@XmlTransient
	private String c_PROCESS_CODE_NOVERSION;

	/** 流程版本 */
	@XmlTransient
	private String c_PROCESS_CODE;

	/** 流程实例 */
	@XmlTransient
	private String c_INSTANCE_CODE;

	/** 任务实例 */
	@XmlTransient
	private String c_TASK_CODE;

	/** 任务名称 */
	@XmlTransient
	private String c_NAME;

	/** 注释 */
	@XmlTransient
	private String c_SUBNAME;

	@XmlTransient
	private String c_OPER;

	@XmlTransient
	private String c_USER_CODE;

	/** 执行时间 */
	@XmlTransient
	private Date c_OPER_TIME;

	/** 结束时间 */
	@XmlTransient
	private Date c_END_TIME;

	/** 参数 */
	@XmlTransient
	private String c_PARAM;

	/** 1 整个流程页面操作记录日志 2 任务轨迹页面操作日志 */
	@XmlTransient
	private String c_LOG_TYPE;

	/** 外部访问地址 */
	@XmlTransient
	private String c_IP;

	/** 执行结果 */
	@XmlTransient
	private String c_RESULT;

	@XmlTransient
	private String c_PORT;

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	/**
	 * The value is kept as a free String; the setter does not check that it is one of the two
	 * codes the field comment lists.
	 */
	public String getC_LOG_TYPE() {
		return c_LOG_TYPE;
	}

	public void setC_LOG_TYPE(String c_LOG_TYPE) {
		this.c_LOG_TYPE = c_LOG_TYPE;
	}

	public String getC_PROCESS_CODE_NOVERSION() {
		return c_PROCESS_CODE_NOVERSION;
	}

	public void setC_PROCESS_CODE_NOVERSION(String c_PROCESS_CODE_NOVERSION) {
		this.c_PROCESS_CODE_NOVERSION = c_PROCESS_CODE_NOVERSION;
	}

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public String getC_INSTANCE_CODE() {
		return c_INSTANCE_CODE;
	}

	public void setC_INSTANCE_CODE(String c_INSTANCE_CODE) {
		this.c_INSTANCE_CODE = c_INSTANCE_CODE;
	}

	public String getC_TASK_CODE() {
		return c_TASK_CODE;
	}

	public void setC_TASK_CODE(String c_TASK_CODE) {
		this.c_TASK_CODE = c_TASK_CODE;
	}

	public String getC_NAME() {
		return c_NAME;
	}

	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}

	public String getC_OPER() {
		return c_OPER;
	}

	public void setC_OPER(String c_OPER) {
		this.c_OPER = c_OPER;
	}

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates the returned Date also
	 * changes this record's operation time; the same holds for getC_END_TIME.
	 */
	public Date getC_OPER_TIME() {
		return c_OPER_TIME;
	}

	public void setC_OPER_TIME(Date c_OPER_TIME) {
		this.c_OPER_TIME = c_OPER_TIME;
	}

	public String getC_PARAM() {
		return c_PARAM;
	}

	public void setC_PARAM(String c_PARAM) {
		this.c_PARAM = c_PARAM;
	}

	/**
	 * Static, so bean introspection does not treat it as a property of the record.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}

	public String getC_SUBNAME() {
		return c_SUBNAME;
	}

	public void setC_SUBNAME(String c_SUBNAME) {
		this.c_SUBNAME = c_SUBNAME;
	}

	public Date getC_END_TIME() {
		return c_END_TIME;
	}

	public void setC_END_TIME(Date c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}

}
