/*
 * Carries the parameters for an automatic mail send call, bound to and from XML as an
 * AutoMailSendParam element: a policy code, attachment file paths, a zip file name, a port code
 * and a yyyyMMdd value.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access JAXB reads and writes the private fields directly. Each XmlElement gives its
 * name explicitly, so renaming a Java field leaves the XML element name unchanged.
 */
@XmlRootElement(name="AutoMailSendParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoMailSendParam {
	@XmlElement(name = "policyCode")
	private String policyCode;
	@XmlElement(name = "attachPathFiles")
	private List<String> attachPathFiles;
	@XmlElement(name = "zipFileName")
	private String zipFileName;
	@XmlElement(name = "portCode")
	private String portCode;
	@XmlElement(name = "yyyyMMdd")
	private String yyyyMMdd;
	
	
	
	public String getPortCode() {
		return portCode;
	}
	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}
	public String getYyyyMMdd() {
		return yyyyMMdd;
	}
	public void setYyyyMMdd(String yyyyMMdd) {
		this.yyyyMMdd = yyyyMMdd;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public List<String> getAttachPathFiles() {
		return attachPathFiles;
	}
	public void setAttachPathFiles(List<String> attachPathFiles) {
		this.attachPathFiles = attachPathFiles;
	}
	public String getZipFileName() {
		return zipFileName;
	}
	public void setZipFileName(String zipFileName) {
		this.zipFileName = zipFileName;
	}
	
	/**
	 * Lists all five fields in this order. attachPathFiles prints through the list's own toString,
	 * and a null field prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AutoMailSendParam [policyCode=");
		builder.append(policyCode);
		builder.append(", attachPathFiles=");
		builder.append(attachPathFiles);
		builder.append(", zipFileName=");
		builder.append(zipFileName);
		builder.append(", portCode=");
		builder.append(portCode);
		builder.append(", yyyyMMdd=");
		builder.append(yyyyMMdd);
		builder.append("]");
		return builder.toString();
	}


}
