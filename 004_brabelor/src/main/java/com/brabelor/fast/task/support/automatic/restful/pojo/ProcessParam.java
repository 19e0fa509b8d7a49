/*
 * Holds the parameters for starting a process and is marshalled under the root element StartParam,
 * not under the class name. Its nine string fields cover the process code, execution date and
 * user, data, a lastInst flag, the process instance id and name, a callback URL and other
 * parameters. Each field is exposed by a plain getter and setter and bound by field through JAXB.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StartParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProcessParam {

	/** 流程模板编码 **/
	@XmlElement(name = "processCode")
	private String processCode;
	/** 执行日期 **/
	@XmlElement(name = "execDate")
	private String execDate;
	/** 用户 **/
	@XmlElement(name = "execUser")
	private String execUser;
	/** 流程 **/
	@XmlElement(name = "data")
	private String data;
	/**
	 * lastInst is the only field with a default. It holds the string "true", not a boolean, so an
	 * instance carries lastInst true unless setLastInst changes it. Every other field stays null
	 * until it is set.
	 */
	@XmlElement(name = "lastInst")
	private String lastInst = "true";

	@XmlElement(name = "processInstId")
	private String processInstId;

	@XmlElement(name = "processInstName")
	private String processInstName;

	/** 回调的URL **/
	@XmlElement(name = "callBackUrl")
	private String callBackUrl;
	
	/** 其他的参数 **/
	@XmlElement(name = "otherParam")
	private String otherParam;

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getExecDate() {
		return execDate;
	}

	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}

	public String getExecUser() {
		return execUser;
	}

	public void setExecUser(String execUser) {
		this.execUser = execUser;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getLastInst() {
		return lastInst;
	}

	public void setLastInst(String lastInst) {
		this.lastInst = lastInst;
	}
	/** 流程实例ID **/
	public String getProcessInstId() {
		return processInstId;
	}

	public void setProcessInstId(String processInstId) {
		this.processInstId = processInstId;
	}
	/** 流程实例名称 **/
	public String getProcessInstName() {
		return processInstName;
	}
	public void setProcessInstName(String processInstName) {
		this.processInstName = processInstName;
	}
	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	/** 其他的参数 **/
	public String getOtherParam() {
		return otherParam;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}
	
	/**
	 * Covers all nine fields in declaration order and prints null for any unset one.
	 */
	@Override
	public String toString() {
		return "ProcessParam [processCode=" + processCode + ", execDate=" + execDate + ", execUser=" + execUser
				+ ", data=" + data + ", lastInst=" + lastInst + ", processInstId=" + processInstId
				+ ", processInstName=" + processInstName + ", callBackUrl=" + callBackUrl + ", otherParam="
				+ otherParam + "]";
	}

	public static void main(String[] args) {
		ProcessParam ojbStartParam = new ProcessParam();
		ojbStartParam.setProcessCode("P201909220222222");
		ojbStartParam.setExecDate("2019-08-11");
		ojbStartParam.setExecUser("abc");
	}

}
