/*
 * Same shape as BasicDefineUnDeployVo with a Readme in place of the Deploy: a Readme, a reportCode
 * and a free-form delFlag string, each null until set.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
public class BasicDefineUnReadmeVo {
	private Readme readme;

	private String reportCode;

	private String delFlag;

	public Readme getReadme() {
		return readme;
	}

	public void setReadme(Readme readme) {
		this.readme = readme;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

}
