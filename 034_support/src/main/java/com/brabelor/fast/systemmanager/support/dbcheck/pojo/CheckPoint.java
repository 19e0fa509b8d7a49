/*
 * JAXB-bound node holding a code and a name, used as the row type of the GetAllData result.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * FIELD access makes JAXB read and write the protected fields directly, so the getters and setters
 * play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckPoint extends BasePojo {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both attributes start as empty strings, so an element without code or name gives "" rather
	 * than null.
	 */
	@XmlAttribute(name="code")
	protected String c_Code="";
	@XmlAttribute(name="name")
	protected String c_Name="";
	public String getC_Code() {
		return c_Code;
	}
	public void setC_Code(String code) {
		c_Code = code;
	}
	public String getC_Name() {
		return c_Name;
	}
	public void setC_Name(String name) {
		c_Name = name;
	}

}
