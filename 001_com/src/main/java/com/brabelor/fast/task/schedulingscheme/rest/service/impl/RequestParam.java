/*
 * Carries the fields of a scheduling request as plain strings, bound to XML through JAXB: business
 * date, plan code, port codes, user code, mail recipients and a mail policy.
 */
package com.brabelor.fast.task.schedulingscheme.rest.service.impl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access JAXB reads and writes the private fields directly, so each XML element takes
 * the field's name. Renaming a field changes the wire format, and the implicit no-argument
 * constructor must remain for unmarshalling.
 */
@XmlRootElement(name="RequestParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class RequestParam {
	private String bizDate;
	private String planCode;
	private String portCodes;
	private String sendTo;
	private String userCode;
	private String ccTo;
	private String mailPolicy;
	
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getSendTo() {
		return sendTo;
	}
	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}
	public String getCcTo() {
		return ccTo;
	}
	public void setCcTo(String ccTo) {
		this.ccTo = ccTo;
	}
	public String getMailPolicy() {
		return mailPolicy;
	}
	public void setMailPolicy(String mailPolicy) {
		this.mailPolicy = mailPolicy;
	}
	public String getPlanCode() {
		return planCode;
	}
	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
	public String getPortCodes() {
		return portCodes;
	}
	public void setPortCodes(String portCodes) {
		this.portCodes = portCodes;
	}
	public String getBizDate() {
		return bizDate;
	}
	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}
	
	

}
