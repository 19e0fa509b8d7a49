/*
 * Holds one detail row of a ReportPath as three strings with plain accessors.
 * IExportPathConfigService.queryExportPathConfigDetail returns a list of these for a given c_iden
 * argument.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ReportPathDetail extends BasePojo {
	private String c_IDEN_RELA;

	private String c_VALUE;

	private String c_CODE;

	public String getC_IDEN_RELA() {
		return c_IDEN_RELA;
	}

	public void setC_IDEN_RELA(String c_IDEN_RELA) {
		this.c_IDEN_RELA = c_IDEN_RELA;
	}

	public String getC_VALUE() {
		return c_VALUE;
	}

	public void setC_VALUE(String c_VALUE) {
		this.c_VALUE = c_VALUE;
	}

	public String getC_CODE() {
		return c_CODE;
	}

	public void setC_CODE(String c_CODE) {
		this.c_CODE = c_CODE;
	}

}
