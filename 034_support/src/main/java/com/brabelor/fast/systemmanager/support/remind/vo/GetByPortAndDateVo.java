/*
 * Request body that bundles a portfolio code and a business date, so a controller can fill the
 * port and assetStatsDate arguments of the linked service methods.
 */
package com.brabelor.fast.systemmanager.support.remind.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.Date;

@ControllerMixArgu
public class GetByPortAndDateVo {

	private String port;// 组合代码
	private java.util.Date assetStatsDate;// 业务日期

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public java.util.Date getAssetStatsDate() {
		return assetStatsDate;
	}

	public void setAssetStatsDate(java.util.Date assetStatsDate) {
		this.assetStatsDate = assetStatsDate;
	}

}
