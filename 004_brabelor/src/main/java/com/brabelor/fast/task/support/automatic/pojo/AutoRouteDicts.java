/*
 * Wraps a list of AutoRouteDict entries for JAXB, binding each one as a repeated autoRouteDict
 * element under an AutoRouteDicts root. The list starts empty, so getAutoRouteDict().add works on
 * a new instance, while setAutoRouteDict replaces the list and also accepts null.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AutoRouteDicts")
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoRouteDicts extends BasePojo {

	private static final long serialVersionUID = 1L;

	@XmlElements(@XmlElement(name = "autoRouteDict", type = AutoRouteDict.class))
	private List<AutoRouteDict> autoRouteDict = new ArrayList<>();

	public List<AutoRouteDict> getAutoRouteDict() {
		return autoRouteDict;
	}

	public void setAutoRouteDict(List<AutoRouteDict> autoRouteDict) {
		this.autoRouteDict = autoRouteDict;
	}

	/**
	 * Builds an instance holding two MonitorDict entries, Success and Fail, then returns without
	 * marshalling or printing it, so running it shows no output.
	 */
	public static void main(String[] args) {

		AutoRouteDicts objAutoRouteDicts = new AutoRouteDicts();
		AutoRouteDict autoRouteDict = new AutoRouteDict();
		autoRouteDict.setDataType("MonitorDict");
		autoRouteDict.setDataValue("Success");
		autoRouteDict.setDataName("指标执行成功");
		objAutoRouteDicts.getAutoRouteDict().add(autoRouteDict);

		AutoRouteDict autoRouteDict1 = new AutoRouteDict();
		autoRouteDict1.setDataType("MonitorDict");
		autoRouteDict1.setDataValue("Fail");
		autoRouteDict1.setDataName("指标执行失败");
		objAutoRouteDicts.getAutoRouteDict().add(autoRouteDict1);
	}
}
