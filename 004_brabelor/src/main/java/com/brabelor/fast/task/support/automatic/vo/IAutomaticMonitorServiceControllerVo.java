/*
 * Holds a string-to-string map and a date kept as an unparsed String. The fields are
 * package-private, so code in the same package can skip the accessors.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.HashMap;

public class IAutomaticMonitorServiceControllerVo {
	HashMap<String,String> intMap;
	String date;
	
	public HashMap<String,String> getIntMap() {
		return intMap;
	}
	public void setIntMap(HashMap<String,String> intMap) {
		this.intMap = intMap;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
