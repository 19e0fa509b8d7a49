/*
 * Wraps a single execParam string as an ExecParams XML element bound by field; it starts as an
 * empty string, so the getter returns non-null until null is set.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 流程启动参数
 *
 */
@XmlRootElement(name="ExecParams")
@XmlAccessorType(XmlAccessType.FIELD)
public class ExecParams {
	@XmlElement(name = "execParam")
	private String execParam = new String();

	public String getExecParam() {
		return execParam;
	}

	public void setExecParam(String execParam) {
		this.execParam = execParam;
	}

	public static void main(String[] args) {
	}

}
