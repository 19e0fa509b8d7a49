/*
 * JAXB binding for an operations root element, where field access maps each repeated operate child
 * to an InfoOperation held in operList.
 */
package com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 对应 operations 配置
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "operations")
public class InfoOperations {
	/**
	 * The list stays null until unmarshalling or setOperList fills it, and getOperList does not
	 * create it.
	 */
	@XmlElement(name="operate")
	private List<InfoOperation> operList;

	public List<InfoOperation> getOperList() {
		return operList;
	}

	public void setOperList(List<InfoOperation> operList) {
		this.operList = operList;
	}
}
