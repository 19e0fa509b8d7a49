/*
 * Bundles the two arguments of ISummaryDataService.insertByUser: the SummaryData and the user
 * code.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
public class InsertSummaryByUserVo {
	private SummaryData summary;

	private String userCode;

	public SummaryData getSummary() {
		return summary;
	}

	public void setSummary(SummaryData summary) {
		this.summary = summary;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
