/*
 * Pairs a seal code with a function code and carries the same layout fields as ElectronicSeal:
 * c_Dis_Page, c_Position, the two margins, width and height. It also holds c_RELA_CLASS and two
 * extension maps. It is the pojo type of the generic calls on IElecSealRelaController.
 */
package com.brabelor.platform.support.seal.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The base seal rela info. */
public class BaseSealRelaInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_SEAL_CODE;

	public String getC_SEAL_CODE() {
		return c_SEAL_CODE;
	}

	public void setC_SEAL_CODE(String c_SEAL_CODE) {
		this.c_SEAL_CODE = c_SEAL_CODE;
	}

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	private String c_Dis_Page;

	public String getC_Dis_Page() {
		return c_Dis_Page;
	}

	public void setC_Dis_Page(String c_Dis_Page) {
		this.c_Dis_Page = c_Dis_Page;
	}

	private String c_Position;

	public String getC_Position() {
		return c_Position;
	}

	public void setC_Position(String c_Position) {
		this.c_Position = c_Position;
	}

	/**
	 * The four int fields default to 0 when left unset, so a stored 0 can't be told apart from a
	 * missing value.
	 */
	private int n_MarginX;

	public int getN_MarginX() {
		return n_MarginX;
	}

	public void setN_MarginX(int n_MarginX) {
		this.n_MarginX = n_MarginX;
	}

	private int n_MarginY;

	public int getN_MarginY() {
		return n_MarginY;
	}

	public void setN_MarginY(int n_MarginY) {
		this.n_MarginY = n_MarginY;
	}

	private int n_Width;

	public int getN_Width() {
		return n_Width;
	}

	public void setN_Width(int n_Width) {
		this.n_Width = n_Width;
	}

	private int n_Height;

	public int getN_Height() {
		return n_Height;
	}

	public void setN_Height(int n_Height) {
		this.n_Height = n_Height;
	}

	/**
	 * Starts as an empty HashMap, so callers can put into it at once. The setter replaces the map
	 * itself and accepts null, after which the getter answers null.
	 */
	private java.util.Map<String, String> extAttrDict = new java.util.HashMap<String, String>();

	public java.util.Map<String, String> getExtAttrDict() {
		return extAttrDict;
	}

	public void setExtAttrDict(java.util.Map<String, String> extAttrDict) {
		this.extAttrDict = extAttrDict;
	}

	/**
	 * Maps a key to a list of strings, with the same empty start and the same replacement rule as
	 * extAttrDict.
	 */
	private java.util.Map<String, java.util.List<String>> extListAttrDict = new java.util.HashMap<String, java.util.List<String>>();

	public java.util.Map<String, java.util.List<String>> getExtListAttrDict() {
		return extListAttrDict;
	}

	public void setExtListAttrDict(java.util.Map<String, java.util.List<String>> extListAttrDict) {
		this.extListAttrDict = extListAttrDict;
	}

	private String c_RELA_CLASS;

	public String getC_RELA_CLASS() {
		return c_RELA_CLASS;
	}

	public void setC_RELA_CLASS(String c_RELA_CLASS) {
		this.c_RELA_CLASS = c_RELA_CLASS;
	}
}
