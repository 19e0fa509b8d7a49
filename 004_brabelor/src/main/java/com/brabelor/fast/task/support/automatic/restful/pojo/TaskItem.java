/*
 * Describes one task to be submitted, bound to XML as a TaskItem element. It holds the task's
 * name, code, protocol, sync flag, execution and result URLs, and lists of CustomParam and
 * RouteParam entries. It extends BasePojo and exposes each field through a plain getter and
 * setter.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 任务的需要提交的
 *
 */
@XmlRootElement(name = "TaskItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskItem extends BasePojo {
	/**
	 * A fixed serialVersionUID keeps the serialized version of this class the same across
	 * recompiles.
	 */
	private static final long serialVersionUID = 5936806692097085812L;
	/**
	 * The six string fields are protected and start as empty strings, so subclasses can read them
	 * directly and the getters return empty strings rather than null by default.
	 */
	@XmlElement(name = "name")
	protected String name = "";
	@XmlElement(name = "taskCode")
	protected String taskCode = "";
	@XmlElement(name = "taskProtocol")
	protected String taskProtocol = "";
	@XmlElement(name = "syncFlag")
	protected String syncFlag = "";
	@XmlElement(name = "execUrl")
	protected String execUrl = "";
	@XmlElement(name = "resultUrl")
	protected String resultUrl = "";
	/**
	 * Both lists start null and are filled only by their setters or by unmarshalling, where each
	 * entry maps to a repeated customParam or routeParam element.
	 */
	@XmlElement(name = "customParam")
	private List<CustomParam> customParam;
	@XmlElement(name = "routeParam")
	private List<RouteParam> routeParam;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskProtocol() {
		return taskProtocol;
	}

	public void setTaskProtocol(String taskProtocol) {
		this.taskProtocol = taskProtocol;
	}

	public String getSyncFlag() {
		return syncFlag;
	}

	public void setSyncFlag(String syncFlag) {
		this.syncFlag = syncFlag;
	}

	public String getExecUrl() {
		return execUrl;
	}

	public void setExecUrl(String execUrl) {
		this.execUrl = execUrl;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public List<CustomParam> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(List<CustomParam> customParam) {
		this.customParam = customParam;
	}

	public List<RouteParam> getRouteParam() {
		return routeParam;
	}

	public void setRouteParam(List<RouteParam> routeParam) {
		this.routeParam = routeParam;
	}

}
