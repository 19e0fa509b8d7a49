/*
 * Holds one ImpCfgGroup entry: group and configuration codes and names, ordering numbers, several
 * lists (ports, ImpCfgGroupPath entries, name prefixes and names) and a nested ImportCheckInfo.
 * The setters store the caller's objects themselves and the getters return those same objects, so
 * editing a list after setting it changes this bean too. Each list and checkInfo stays null until
 * set.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ImpCfgGroup extends BasePojo {
	private String c_Group_Code;

	private String c_Group_Name;

	private String c_Cfg_Name;

	private String c_Cfg_Code;

	/**
	 * Spelled c_HDay_Code here but c_Hday_Code in ImportOperItem, so the two differ in case.
	 */
	private String c_HDay_Code;

	private String c_DV_OPER_TYPE;

	/**
	 * ImportOperItem has the same field, and ImpCfg has c_CFG_CODE_P.
	 */
	private String c_Group_Code_P;

	private String c_IS_PUBLIC;

	private String c_VIEW_USER;

	/**
	 * A primitive int, so a group that never had it set reports 0; n_Serial_Number behaves the
	 * same way.
	 */
	private int n_ORDER;

	private List<String> listPort;

	/**
	 * Each ImpCfgGroupPath element carries its own c_Group_Code and c_Cfg_Code as well as its path
	 * settings.
	 */
	private List<ImpCfgGroupPath> lstPath;

	/**
	 * ImpCfgGroupFile keeps c_FN_PREFIX and c_FN_LIST as single Strings instead of lists.
	 */
	private List<String> listCfgNamePreFix;

	private List<String> listCfgNameList;

	private String c_MATCH_REGEX;

	private String c_FILE_SORT_TYPE;

	/**
	 * Nested check settings; ImpCfg keeps c_CHECK_TYPE and c_CHECK_RULE as its own flat fields
	 * instead.
	 */
	private ImportCheckInfo checkInfo;

	private String c_DV_DIF_CODE;

	private int n_Serial_Number;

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

	public String getC_HDay_Code() {
		return c_HDay_Code;
	}

	public void setC_HDay_Code(String c_HDay_Code) {
		this.c_HDay_Code = c_HDay_Code;
	}

	public String getC_DV_OPER_TYPE() {
		return c_DV_OPER_TYPE;
	}

	public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
		this.c_DV_OPER_TYPE = c_DV_OPER_TYPE;
	}

	public String getC_Group_Code_P() {
		return c_Group_Code_P;
	}

	public void setC_Group_Code_P(String c_Group_Code_P) {
		this.c_Group_Code_P = c_Group_Code_P;
	}

	public String getC_IS_PUBLIC() {
		return c_IS_PUBLIC;
	}

	public void setC_IS_PUBLIC(String c_IS_PUBLIC) {
		this.c_IS_PUBLIC = c_IS_PUBLIC;
	}

	public String getC_VIEW_USER() {
		return c_VIEW_USER;
	}

	public void setC_VIEW_USER(String c_VIEW_USER) {
		this.c_VIEW_USER = c_VIEW_USER;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public List<String> getListPort() {
		return listPort;
	}

	/**
	 * Stores the given list itself without copying, and accepts null.
	 */
	public void setListPort(List<String> listPort) {
		this.listPort = listPort;
	}

	public List<ImpCfgGroupPath> getLstPath() {
		return lstPath;
	}

	public void setLstPath(List<ImpCfgGroupPath> lstPath) {
		this.lstPath = lstPath;
	}

	public List<String> getListCfgNamePreFix() {
		return listCfgNamePreFix;
	}

	public void setListCfgNamePreFix(List<String> listCfgNamePreFix) {
		this.listCfgNamePreFix = listCfgNamePreFix;
	}

	public List<String> getListCfgNameList() {
		return listCfgNameList;
	}

	public void setListCfgNameList(List<String> listCfgNameList) {
		this.listCfgNameList = listCfgNameList;
	}

	public String getC_MATCH_REGEX() {
		return c_MATCH_REGEX;
	}

	public void setC_MATCH_REGEX(String c_MATCH_REGEX) {
		this.c_MATCH_REGEX = c_MATCH_REGEX;
	}

	public String getC_FILE_SORT_TYPE() {
		return c_FILE_SORT_TYPE;
	}

	public void setC_FILE_SORT_TYPE(String c_FILE_SORT_TYPE) {
		this.c_FILE_SORT_TYPE = c_FILE_SORT_TYPE;
	}

	public ImportCheckInfo getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(ImportCheckInfo checkInfo) {
		this.checkInfo = checkInfo;
	}

	public String getC_DV_DIF_CODE() {
		return c_DV_DIF_CODE;
	}

	public void setC_DV_DIF_CODE(String c_DV_DIF_CODE) {
		this.c_DV_DIF_CODE = c_DV_DIF_CODE;
	}

	public int getN_Serial_Number() {
		return n_Serial_Number;
	}

	public void setN_Serial_Number(int n_Serial_Number) {
		this.n_Serial_Number = n_Serial_Number;
	}

}
