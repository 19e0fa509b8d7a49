/*
 * Holds one business item as a bean with a getter and setter for each field: the item code
 * C_BizItem_Code, a second code C_BizItem_Code_P, the item name, the function code, and the int
 * N_Deatil.
 */
package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BasePojo;

public class BizItem extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_BizItem_Code;
	private String C_BizItem_Code_P;
	private String C_BizItem_Name;
	private String C_Fun_Code;
	/**
	 * Being an int, this reads 0 until it is set, while the String fields stay null.
	 */
	private int N_Deatil;

	public String getC_BizItem_Code() {
		return C_BizItem_Code;
	}

	public void setC_BizItem_Code(String C_BizItem_Code) {
		this.C_BizItem_Code = C_BizItem_Code;
	}

	public String getC_BizItem_Code_P() {
		return C_BizItem_Code_P;
	}

	public void setC_BizItem_Code_P(String C_BizItem_Code_P) {
		this.C_BizItem_Code_P = C_BizItem_Code_P;
	}

	public String getC_BizItem_Name() {
		return C_BizItem_Name;
	}

	public void setC_BizItem_Name(String C_BizItem_Name) {
		this.C_BizItem_Name = C_BizItem_Name;
	}

	public String getC_Fun_Code() {
		return C_Fun_Code;
	}

	public void setC_Fun_Code(String C_Fun_Code) {
		this.C_Fun_Code = C_Fun_Code;
	}

	public int getN_Deatil() {
		return N_Deatil;
	}

	public void setN_Deatil(int N_Deatil) {
		this.N_Deatil = N_Deatil;
	}


}
