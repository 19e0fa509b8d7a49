/*
 * Bundles the inputs of a monitoring query: a list of column data, a date and a portfolio code,
 * all kept exactly as given.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 说明：监控信息查询参数
 */
public class AutoRedoQueryParam extends BasePojo {

	private static final long serialVersionUID = 3648368926630881212L;

	/** 列数据 **/
	private List<AutoKjdpColData> colDatas;
	/** 日期 */
	private String date;
	/** 组合 */
	private String portCode;

	/**
	 * colDatas has no initializer, so it is null until set.
	 */
	public List<AutoKjdpColData> getColDatas() {
		return colDatas;
	}

	public void setColDatas(List<AutoKjdpColData> colDatas) {
		this.colDatas = colDatas;
	}

	/**
	 * The date is a plain String; no format is parsed or enforced here.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

}
