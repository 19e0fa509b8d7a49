/*
 * Bundles a list of column ids, a function code, an AutoKjdpParam held in oriParam, and a target
 * with its targetType, each as a plain property.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import java.util.List;

public class AutomaticParamForKJDPVo {

	private List<String> columnIds;
	private String funCode;
	/**
	 * oriParam keeps the AutoKjdpParam object it is given, by reference.
	 */
	private AutoKjdpParam oriParam;
	/**
	 * target and targetType are two independent Strings; nothing here keeps them consistent with
	 * each other.
	 */
	private String target;
	private String targetType;

	public List<String> getColumnIds() {
		return columnIds;
	}

	public void setColumnIds(List<String> columnIds) {
		this.columnIds = columnIds;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public AutoKjdpParam getOriParam() {
		return oriParam;
	}

	public void setOriParam(AutoKjdpParam oriParam) {
		this.oriParam = oriParam;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}


}
