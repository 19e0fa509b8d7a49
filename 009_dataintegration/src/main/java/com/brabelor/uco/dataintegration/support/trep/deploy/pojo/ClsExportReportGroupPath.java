/*
 * A BasePojo holder for one path row keyed by catalog code and report code. It keeps the path and
 * its type as strings with unchecked accessors.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ClsExportReportGroupPath extends BasePojo {
	private String c_Path;

	private String c_Catalog_Code;

	private String c_Report_Code;

	/**
	 * Stored as free text; the class puts no limit on its values.
	 */
	private String c_Path_Type;

	public String getC_Path() {
		return c_Path;
	}

	public void setC_Path(String c_Path) {
		this.c_Path = c_Path;
	}

	public String getC_Catalog_Code() {
		return c_Catalog_Code;
	}

	public void setC_Catalog_Code(String c_Catalog_Code) {
		this.c_Catalog_Code = c_Catalog_Code;
	}

	public String getC_Report_Code() {
		return c_Report_Code;
	}

	public void setC_Report_Code(String c_Report_Code) {
		this.c_Report_Code = c_Report_Code;
	}

	public String getC_Path_Type() {
		return c_Path_Type;
	}

	public void setC_Path_Type(String c_Path_Type) {
		this.c_Path_Type = c_Path_Type;
	}

}
