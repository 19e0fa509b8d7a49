/*
 * Plain bean that holds a list of Strings, a String-to-String parameter map and an int startType.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.ArrayList;
import java.util.HashMap;

public class InstanceManagerMsgPushVo {

	private ArrayList<String> arrayList;
	private HashMap<String, String> paramMap;
	/**
	 * As a primitive int, startType reads 0 when it is never set, whereas the two collection
	 * fields read null.
	 */
	private int startType;

	public ArrayList<String> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<String> arrayList) {
		this.arrayList = arrayList;
	}

	public HashMap<String, String> getParamMap() {
		return paramMap;
	}

	public void setParamMap(HashMap<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	public int getStartType() {
		return startType;
	}

	public void setStartType(int startType) {
		this.startType = startType;
	}


}
