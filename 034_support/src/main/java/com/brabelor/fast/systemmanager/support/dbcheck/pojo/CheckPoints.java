/*
 * The JAXB root of the checkpoint XML: fields are bound directly, and each checkPoint element
 * becomes one list entry.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 数据库检查点配置(checkpoint.xml)：checkPoints 下的各个 checkPoint
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "checkPoints")
public class CheckPoints {

	/**
	 * Starts as an empty list, so a file with no checkPoint elements reads back as an empty list,
	 * not null.
	 */
	@XmlElement(name = "checkPoint")
	private List<CheckPoint> checkPointList = new ArrayList<CheckPoint>();

	public List<CheckPoint> getCheckPointList() {
		return checkPointList;
	}
}
