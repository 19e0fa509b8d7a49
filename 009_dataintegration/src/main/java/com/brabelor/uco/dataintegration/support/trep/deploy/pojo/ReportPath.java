/*
 * Carries one export path record as plain get/set state with no logic of its own. Unlike its
 * sibling types, it extends ParamPojo rather than BasePojo. Besides a code, name, parent code,
 * display code and int n_TYPE, it carries a list of ReportPathDetail rows.
 * IExportPathConfigService.saveExportPathConfigWithPort receives a list of these objects.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import java.util.List;
import com.brabelor.framework.api.common.co.ParamPojo;

public class ReportPath extends ParamPojo {
	private String c_CODE;

	private String c_NAME;

	private String c_PARENT_CODE;

	private String c_DISPLAY_CODE;

	/**
	 * n_TYPE is a primitive int, so it reads 0 until set and can never be null.
	 */
	private int n_TYPE;

	/**
	 * Stays null until setReportPathDetail is called; the setter stores the caller's list
	 * reference as is.
	 */
	private List<ReportPathDetail> reportPathDetail;

	public String getC_CODE() {
		return c_CODE;
	}

	public void setC_CODE(String c_CODE) {
		this.c_CODE = c_CODE;
	}

	public String getC_NAME() {
		return c_NAME;
	}

	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}

	public String getC_PARENT_CODE() {
		return c_PARENT_CODE;
	}

	public void setC_PARENT_CODE(String c_PARENT_CODE) {
		this.c_PARENT_CODE = c_PARENT_CODE;
	}

	public String getC_DISPLAY_CODE() {
		return c_DISPLAY_CODE;
	}

	public void setC_DISPLAY_CODE(String c_DISPLAY_CODE) {
		this.c_DISPLAY_CODE = c_DISPLAY_CODE;
	}

	public int getN_TYPE() {
		return n_TYPE;
	}

	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public List<ReportPathDetail> getReportPathDetail() {
		return reportPathDetail;
	}

	public void setReportPathDetail(List<ReportPathDetail> reportPathDetail) {
		this.reportPathDetail = reportPathDetail;
	}

}
