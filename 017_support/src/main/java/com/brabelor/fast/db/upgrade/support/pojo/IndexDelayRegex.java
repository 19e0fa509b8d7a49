/*
 * Decides whether a table's index build is deferred, using an exact-name list and a name-prefix
 * list. Both lists hold plain strings, not regular expressions, and are compared
 * case-insensitively.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	延迟索引规则
 * </pre>
 * </p>
 */
public class IndexDelayRegex {

	private String appCode = "";
	
	private List<String> fullNameRegex = new ArrayList<>();
	
	private List<String> preNameRegex = new ArrayList<>();

	public List<String> getPreNameRegex() {
		return preNameRegex;
	}

	public void setPreNameRegex(List<String> preNameRegex) {
		this.preNameRegex = preNameRegex;
	}

	public List<String> getFullNameRegex() {
		return fullNameRegex;
	}

	public void setFullNameRegex(List<String> fullNameRegex) {
		this.fullNameRegex = fullNameRegex;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	
	/**
	 * An exact match is tried before any prefix; an empty prefix matches every table.
	 */
	public boolean isDelay(IndexInfo info) {
		for (String fullName : fullNameRegex) {
			if(fullName.equalsIgnoreCase(info.getTableName())) {
				return true;
			}
		}
		for(String preName : preNameRegex) {
			if(info.getTableName().toUpperCase().startsWith(preName.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same test on a bare name; e.g. prefix t_log matches T_LOG_2023 after upper-casing.
	 */
	public boolean isDelay(String tableName) {
		tableName = tableName.toUpperCase();
		for (String fullName : fullNameRegex) {
			if(fullName.equalsIgnoreCase(tableName)) {
				return true;
			}
		}
		for(String preName : preNameRegex) {
			if(tableName.startsWith(preName.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
}
