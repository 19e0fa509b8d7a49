/*
 * Holds one ImportOperItem: group and configuration codes and names, c_Hday_Code, a port list, a
 * file-name prefix, an order number, nested check settings and two extra Strings. Its fields
 * overlap those of ImpCfgGroup and ImpCfg, but several differ only in letter case, such as
 * c_Hday_Code against c_HDay_Code and c_Data_Dimension against c_DATA_DIMENSION.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ImportOperItem extends BasePojo {
	private String c_Group_Code;

	private String c_Group_Name;

	private String c_Group_Code_P;

	private String c_Cfg_Name;

	private String c_Cfg_Code;

	private String c_Hday_Code;

	/**
	 * setListPort stores the caller's list itself, so later changes to that list are seen here;
	 * the field is null until set.
	 */
	private List<String> listPort;

	private String c_FN_PREFIX;

	/**
	 * A primitive int, so an item whose order was never set reads 0.
	 */
	private int n_ORDER;

	/**
	 * A shared reference to an ImportCheckInfo, which may in turn carry an ImportDynamicRule.
	 */
	private ImportCheckInfo checkInfo;

	private String c_Data_Dimension;

	/**
	 * ImpCfg spells this c_CUSTOM_PROPERTY, so the two match only when names are compared without
	 * regard to case.
	 */
	private String c_Custom_Property;

	public String getC_Group_Code() {
		return c_Group_Code;
	}

	public void setC_Group_Code(String c_Group_Code) {
		this.c_Group_Code = c_Group_Code;
	}

	public String getC_Group_Name() {
		return c_Group_Name;
	}

	public void setC_Group_Name(String c_Group_Name) {
		this.c_Group_Name = c_Group_Name;
	}

	public String getC_Group_Code_P() {
		return c_Group_Code_P;
	}

	public void setC_Group_Code_P(String c_Group_Code_P) {
		this.c_Group_Code_P = c_Group_Code_P;
	}

	public String getC_Cfg_Name() {
		return c_Cfg_Name;
	}

	public void setC_Cfg_Name(String c_Cfg_Name) {
		this.c_Cfg_Name = c_Cfg_Name;
	}

	public String getC_Cfg_Code() {
		return c_Cfg_Code;
	}

	public void setC_Cfg_Code(String c_Cfg_Code) {
		this.c_Cfg_Code = c_Cfg_Code;
	}

	public String getC_Hday_Code() {
		return c_Hday_Code;
	}

	public void setC_Hday_Code(String c_Hday_Code) {
		this.c_Hday_Code = c_Hday_Code;
	}

	public List<String> getListPort() {
		return listPort;
	}

	public void setListPort(List<String> listPort) {
		this.listPort = listPort;
	}

	public String getC_FN_PREFIX() {
		return c_FN_PREFIX;
	}

	public void setC_FN_PREFIX(String c_FN_PREFIX) {
		this.c_FN_PREFIX = c_FN_PREFIX;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public ImportCheckInfo getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(ImportCheckInfo checkInfo) {
		this.checkInfo = checkInfo;
	}

	public String getC_Data_Dimension() {
		return c_Data_Dimension;
	}

	public void setC_Data_Dimension(String c_Data_Dimension) {
		this.c_Data_Dimension = c_Data_Dimension;
	}

	public String getC_Custom_Property() {
		return c_Custom_Property;
	}

	public void setC_Custom_Property(String c_Custom_Property) {
		this.c_Custom_Property = c_Custom_Property;
	}

}
