/*
 * Plain bean that pairs a Class object with a String-keyed map of Object values.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.HashMap;

public class IProcessInstanceDimensionServiceControllerVo {

	private Class<?> clazz;
	/**
	 * The field is typed as a concrete HashMap, so callers must pass a HashMap and not just any
	 * Map.
	 */
	private HashMap<String, Object> paraMap;

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public HashMap<String, Object> getParaMap() {
		return paraMap;
	}

	public void setParaMap(HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}


}
