/*
 * Describes one electronic seal with c_Rep_Type, c_Rep_Name and the file name string
 * c_Seal_File_S. It also carries the layout fields c_Dis_Page, c_Position, height, width and the
 * two margins, the same set that BaseSealRelaInfo holds.
 */
package com.brabelor.platform.support.seal.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The electronic seal. */
public class ElectronicSeal extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_Rep_Type;

	public String getC_Rep_Type() {
		return c_Rep_Type;
	}

	public void setC_Rep_Type(String c_Rep_Type) {
		this.c_Rep_Type = c_Rep_Type;
	}

	private String c_Rep_Name;

	public String getC_Rep_Name() {
		return c_Rep_Name;
	}

	public void setC_Rep_Name(String c_Rep_Name) {
		this.c_Rep_Name = c_Rep_Name;
	}

	private String c_Seal_File_S;

	public String getC_Seal_File_S() {
		return c_Seal_File_S;
	}

	public void setC_Seal_File_S(String c_Seal_File_S) {
		this.c_Seal_File_S = c_Seal_File_S;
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
	 * All four int fields default to 0 until they are set, so 0 can't be told apart from unset.
	 */
	private int n_Height;

	public int getN_Height() {
		return n_Height;
	}

	public void setN_Height(int n_Height) {
		this.n_Height = n_Height;
	}

	private int n_Width;

	public int getN_Width() {
		return n_Width;
	}

	public void setN_Width(int n_Width) {
		this.n_Width = n_Width;
	}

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
}
