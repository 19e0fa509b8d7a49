/*
 * Builds one row of the permission-browse grid: a function's code, name, parent code and type,
 * plus one display string per button. The constructor starts every button at "-". Twelve button
 * setters store their input after passing it through getTypeStr; the cancel and OK setters store
 * it unchanged. setAttribute takes a dash-separated list of button codes and routes each one
 * through the matching setter with "LOCK". Because getTypeStr reads c_DV_FUN_TYPE, the function
 * type must be set before those button setters if menu rows are to show blanks.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class RightBrows extends BaseBean{

	private static final long serialVersionUID = 1L;
	/**
	 * The function fields default to "", while the constructor overwrites each button field with
	 * "-".
	 */
	private String c_FUN_CODE = "";
	private String c_FUN_NAME = "";
	private String c_FUN_CODE_P = ""; 
	private String c_DV_FUN_TYPE = "";
	private String bTN_CPY = "";
	private String bTN_PNT = "";
	private String bTN_EPT = "";
	private String bTN_EXE = "";
	private String bTN_GRE = "";
	private String bTN_RCR = "";
	private String bTN_CLR = "";
	private String bTN_ADD = "";
	private String bTN_UPD = "";
	private String bTN_DEL = "";
	private String bTN_SAVE = "";
	private String bTN_CHK = "";
	private String bTN_UCHK = "";
	private String bTN_BRW = "";
	private String oPER = "";
	private String bTN_CNL = ""; 
	/**
	 * Has no initializer, but the constructor sets it to "-" like the other buttons.
	 */
	private String bTN_OK; 
	public String getbTN_CNL() {
		return bTN_CNL;
	}
	public void setbTN_CNL(String bTNCNL) {
		// Stores the value unchanged, not through getTypeStr, so setAttribute leaves the literal
		// text "LOCK" here instead of "×".
		bTN_CNL = bTNCNL;
	}
	public String getbTN_OK() {
		return bTN_OK;
	}
	public void setbTN_OK(String bTNOK) {
		bTN_OK = bTNOK;
	}
	/**
	 * Returns the same value as the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String cFUNCODE) {
		c_FUN_CODE = cFUNCODE;
	}
	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}
	public void setC_FUN_NAME(String cFUNNAME) {
		c_FUN_NAME = cFUNNAME;
	}
	public String getC_FUN_CODE_P() {
		return c_FUN_CODE_P;
	}
	public void setC_FUN_CODE_P(String cFUNCODEP) {
		c_FUN_CODE_P = cFUNCODEP;
	}
	public String getC_DV_FUN_TYPE() {
		return c_DV_FUN_TYPE;
	}
	public void setC_DV_FUN_TYPE(String cDVFUNTYPE) {
		c_DV_FUN_TYPE = cDVFUNTYPE;
	}
	public String getbTN_CPY() {
		return bTN_CPY;
	}
	public void setbTN_CPY(String bTNCPY) {
		// With c_DV_FUN_TYPE "MEU_FUN", setbTN_CPY("X") stores "". With the type still "", the
		// same call stores "-".
		bTN_CPY = getTypeStr(bTNCPY);
	}
	public String getbTN_PNT() {
		return bTN_PNT;
	}
	public void setbTN_PNT(String bTNPNT) {
		bTN_PNT =  getTypeStr(bTNPNT);
	}
	public String getbTN_EPT() { 
		return bTN_EPT;
	}
	public void setbTN_EPT(String bTNEPT) {
		bTN_EPT = getTypeStr(bTNEPT);
	}
	public String getbTN_EXE() {
		return bTN_EXE;
	}
	public void setbTN_EXE(String bTNEXE) {
		bTN_EXE = getTypeStr(bTNEXE);
	}
	public String getbTN_GRE() {
		return bTN_GRE;
	}
	public void setbTN_GRE(String bTNGRE) {
		bTN_GRE = getTypeStr(bTNGRE);
	}
	public String getbTN_RCR() {
		return bTN_RCR;
	}
	public void setbTN_RCR(String bTNRCR) {
		bTN_RCR = getTypeStr(bTNRCR);
	}
	public String getbTN_CLR() {
		return bTN_CLR;
	}
	public void setbTN_CLR(String bTNCLR) {
		bTN_CLR = getTypeStr(bTNCLR);
	}
	public String getbTN_ADD() {
		return bTN_ADD;
	}
	public void setbTN_ADD(String bTNADD) {
		bTN_ADD = getTypeStr(bTNADD);
	} 
	public String getbTN_UPD() {
		return bTN_UPD;
	}
	public void setbTN_UPD(String bTNUPD) {
		bTN_UPD = getTypeStr(bTNUPD);
	}
	public String getbTN_DEL() { 
		return bTN_DEL;
	}
	public void setbTN_DEL(String bTNDEL) {
		bTN_DEL = getTypeStr(bTNDEL);
	}
	public String getbTN_SAVE() {
		return bTN_SAVE;
	}
	public void setbTN_SAVE(String bTNSAVE) {
		bTN_SAVE = getTypeStr(bTNSAVE);
	}
	public String getbTN_CHK() { 
		return bTN_CHK;
	}
	public void setbTN_CHK(String bTNCHK) {
		bTN_CHK = getTypeStr(bTNCHK);
	}
	public String getbTN_UCHK() {
		return bTN_UCHK;
	}
	public void setbTN_UCHK(String bTNUCHK) {
		bTN_UCHK = getTypeStr(bTNUCHK);
	}
	public String getbTN_BRW() {
		return bTN_BRW;
	}
	public void setbTN_BRW(String bTNBRW) {
		bTN_BRW = getTypeStr(bTNBRW); 
	}
	public String getoPER() {
		return oPER;
	}
	public void setoPER(String oPER) {
		// Stored unchanged; setAttribute never touches this field.
		this.oPER = oPER; 
	}
	
	/**
	 * Each of the 16 button fields starts at "-", meaning no state until a setter or setAttribute
	 * changes it.
	 */
	public RightBrows() {
		super();
		bTN_CPY = "-";
		bTN_PNT = "-";
		bTN_EPT = "-";
		bTN_EXE = "-";
		bTN_GRE = "-";
		bTN_RCR = "-";
		bTN_CLR = "-";
		bTN_ADD = "-";
		bTN_UPD = "-";
		bTN_DEL = "-";
		bTN_SAVE = "-";
		bTN_CHK = "-";
		bTN_UCHK = "-";
		bTN_BRW = "-";
		bTN_CNL = "-";
		bTN_OK = "-";
	}
	
	public void setAttribute(String date) { 
		// Splits on "-". For "ADD-del-FOO", ADD and DEL become "×", because matching ignores case,
		// and FOO is skipped. A null argument throws NullPointerException, and "" matches nothing.
		String[] operDate = date.split("-"); 
		for(int i = 0; i < operDate.length; i++){
			if ("CPY".equalsIgnoreCase(operDate[i])) {
				setbTN_CPY("LOCK");
			} else if ("PNT".equalsIgnoreCase(operDate[i])) {
				setbTN_PNT("LOCK");
			} else if ("EPT".equalsIgnoreCase(operDate[i])) {
				setbTN_EPT("LOCK");
			} else if ("EXE".equalsIgnoreCase(operDate[i])) {
				setbTN_EXE("LOCK");
			} else if ("GRE".equalsIgnoreCase(operDate[i])) {
				setbTN_GRE("LOCK");
			} else if ("RCR".equalsIgnoreCase(operDate[i])) {
				setbTN_RCR("LOCK");
			} else if ("CLR".equalsIgnoreCase(operDate[i])) {
				setbTN_CLR("LOCK");
			} else if ("ADD".equalsIgnoreCase(operDate[i])) {
				setbTN_ADD("LOCK"); 
			} else if ("UPD".equalsIgnoreCase(operDate[i])) {
				setbTN_UPD("LOCK"); 
			} else if ("DEL".equalsIgnoreCase(operDate[i])) {
				setbTN_DEL("LOCK");
			} else if ("SAVE".equalsIgnoreCase(operDate[i])) {
				setbTN_SAVE("LOCK");
			} else if ("CHK".equalsIgnoreCase(operDate[i])) {
				setbTN_CHK("LOCK");
			} else if ("UCHK".equalsIgnoreCase(operDate[i])) {
				setbTN_UCHK("LOCK");
			} else if ("BRW".equalsIgnoreCase(operDate[i])) {
				setbTN_BRW("LOCK");
			} else if ("CNL".equalsIgnoreCase(operDate[i])) {
				setbTN_CNL("LOCK");
			} else if ("OK".equalsIgnoreCase(operDate[i])) {
				// Like "CNL" above, this reaches a setter that stores the raw text "LOCK".
				setbTN_OK("LOCK");
			}
		}
	}

	/**
	 * Maps "ENAB" to "√" and "LOCK" to "×", ignoring case. Any other value, null included, gives
	 * "" on MEU_FUN or MEU_AID rows and "-" on all other rows.
	 */
	public String getTypeStr(String type){
		if ("ENAB".equalsIgnoreCase(type)) {
			return "√";
		}else if ("LOCK".equalsIgnoreCase(type)) {
			return "×";
		}else if (("MEU_FUN".equalsIgnoreCase(c_DV_FUN_TYPE) || "MEU_AID".equalsIgnoreCase(c_DV_FUN_TYPE))){
			return "";
		}
		return "-";
	}
}
