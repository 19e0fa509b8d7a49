/*
 * Carries a verification point's code and name, bound to the XML attributes "code" and "name"
 * through direct field access.
 */
package com.brabelor.fast.db.upgrade.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 验证点。
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
public class CheckPoint extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start as empty strings, so an element missing either attribute leaves that field
	 * empty rather than null.
	 */
	@XmlAttribute(name = "code")
	protected String c_Code = "";

	@XmlAttribute(name = "name")
	protected String c_Name = "";

	public String getC_Code() {
		return c_Code;
	}

	public void setC_Code(String c_Code) {
		this.c_Code = c_Code;
	}

	public String getC_Name() {
		return c_Name;
	}

	public void setC_Name(String c_Name) {
		this.c_Name = c_Name;
	}

}
