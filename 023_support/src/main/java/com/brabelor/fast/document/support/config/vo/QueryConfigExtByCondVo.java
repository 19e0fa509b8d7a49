/*
 * Holds a function code and a map from business-condition names to values, both passed through
 * unchanged by plain getters and setters.
 */
package com.brabelor.fast.document.support.config.vo;

import java.util.HashMap;

/**
 * getDocumentConfigExtByCond的参数：功能编码和业务条件（C_DT_CODE、C_MKT_CODE）
 */
public class QueryConfigExtByCondVo {

	private String funCode;
	private HashMap<String, String> buzConds;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public HashMap<String, String> getBuzConds() {
		return buzConds;
	}

	public void setBuzConds(HashMap<String, String> buzConds) {
		this.buzConds = buzConds;
	}
}
