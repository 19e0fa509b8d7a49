/*
 * Bundles the two arguments of IDocumentDataService.unDeploy, a Readme and a tempCode, in that
 * method's order.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
public class DocumentUnDeployVo {
	private Readme readme;

	private String tempCode;

	public Readme getReadme() {
		return readme;
	}

	public void setReadme(Readme readme) {
		this.readme = readme;
	}

	public String getTempCode() {
		return tempCode;
	}

	public void setTempCode(String tempCode) {
		this.tempCode = tempCode;
	}

}
