/*
 * Mutable holder for two string-to-string maps and one string, marked with ControllerMixArgu;
 * every field starts null and the getters return the stored map objects themselves, so callers
 * share and can change them.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;

@ControllerMixArgu
public class CompareVo {
    
	private HashMap<String, String> para;

	private HashMap<String, String> sqlWithType;
	
	private String compWithDb;


	public HashMap<String, String> getPara() {
		return para;
	}

	public void setPara(HashMap<String, String> para) {
		this.para = para;
	}

	public HashMap<String, String> getSqlWithType() {
		return sqlWithType;
	}

	public void setSqlWithType(HashMap<String, String> sqlWithType) {
		this.sqlWithType = sqlWithType;
	}

	public String getCompWithDb() {
		return compWithDb;
	}

	public void setCompWithDb(String compWithDb) {
		this.compWithDb = compWithDb;
	}

	
}
