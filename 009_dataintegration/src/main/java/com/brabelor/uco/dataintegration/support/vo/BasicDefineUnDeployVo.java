/*
 * Carries a Deploy with a reportCode and a delFlag. delFlag is a String, not a boolean, and
 * nothing here limits its values, so whatever reads it decides which strings count as set.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Deploy;
public class BasicDefineUnDeployVo {
	private Deploy deploy;

	private String reportCode;

	private String delFlag;

	public Deploy getDeploy() {
		return deploy;
	}

	public void setDeploy(Deploy deploy) {
		this.deploy = deploy;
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
