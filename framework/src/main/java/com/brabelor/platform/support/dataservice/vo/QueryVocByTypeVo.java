package com.brabelor.platform.support.dataservice.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import java.util.HashMap;

/**
 * The arguments of getVocByType: the conditions and the pojo class of the rows.
 */
@ControllerMixArgu
public class QueryVocByTypeVo {

	private HashMap<String, Object> paraMap;
	private Class<?> clazz;

	public HashMap<String, Object> getParaMap() {
		return paraMap;
	}
	public void setParaMap(HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}
	public Class<?> getClazz() {
		return clazz;
	}
	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}
}
