/*
 * Binds an element's code and caption attributes straight to fields; with no setters, values come
 * only from unmarshalling.
 */
package com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 对应 operate 配置：操作类型编码与显示名称
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class InfoOperation {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String caption;

	public String getCode() {
		return code;
	}

	public String getCaption() {
		return caption;
	}
}
