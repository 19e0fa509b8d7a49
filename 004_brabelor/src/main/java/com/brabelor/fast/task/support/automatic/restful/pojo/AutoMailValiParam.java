/*
 * Carries the parameters for a mail check call as an AutoMailValiParam XML element. It holds three
 * string lists, the mail policy codes, port codes and expInterfaceCodes, which JAXB binds by field
 * and plain accessors expose.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description:邮件校验接口传递的参数
 */
@XmlRootElement(name="AutoMailValiParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoMailValiParam{
	/**
	 * 校验邮件模板code集合
	 */
	@XmlElement(name = "mailPolicyCodes")
	private List<String> mailPolicyCodes;
	/**
	 * 运维端口编码
	 */
	@XmlElement(name = "portCodes")
	private List<String> portCodes;

	
	/**
	 * Like the other two lists, expInterfaceCodes has no initial value, so its getter returns null
	 * until it is set or is read from XML that contains this element.
	 */
	@XmlElement(name = "expInterfaceCodes")
	private List<String> expInterfaceCodes;
	
	public List<String> getMailPolicyCodes() {
		return mailPolicyCodes;
	}
	public void setMailPolicyCodes(List<String> mailPolicyCodes) {
		this.mailPolicyCodes = mailPolicyCodes;
	}
	
	public List<String> getPortCodes() {
		return portCodes;
	}
	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}
	public List<String> getExpInterfaceCodes() {
		return expInterfaceCodes;
	}
	public void setExpInterfaceCodes(List<String> expInterfaceCodes) {
		this.expInterfaceCodes = expInterfaceCodes;
	}
	
	/**
	 * Prints all three lists in declaration order; an unset list prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AutoMailValiParam [mailPolicyCodes=");
		builder.append(mailPolicyCodes);
		builder.append(", portCodes=");
		builder.append(portCodes);
		builder.append(", expInterfaceCodes=");
		builder.append(expInterfaceCodes);
		builder.append("]");
		return builder.toString();
	}
	
	public static void main(String[] args) {
	}

}
