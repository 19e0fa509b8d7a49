/*
 * Groups several string-to-string maps and one string value on a BasePojo. Each map starts as an
 * empty HashMap, so a getter returns a non-null map until a setter replaces it, possibly with
 * null. The getters return the live map, so a caller that puts entries into it changes this
 * object's state directly.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;
import java.util.Map;

public class CustomerParamPojo extends BasePojo {
	private static final long serialVersionUID = -4482215804166704887L;
    private String c_PARAENT_VALUE;
    /**
     * Created at construction, so the first use can add entries without a null check.
     */
    private Map<String,String> c_PARAM_CODE=new HashMap<String,String>();
    private Map<String,String> c_USER_CODE=new HashMap<String,String>();
    private Map<String,String> c_SELECT_VALUE=new HashMap<String,String>();
    private Map<String,String> c_SYS_MODEL=new HashMap<String,String>();
    
	/**
	 * Static, returning the serialization id and no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getC_PARAENT_VALUE() {
		return c_PARAENT_VALUE;
	}
	public void setC_PARAENT_VALUE(String c_PARAENT_VALUE) {
		this.c_PARAENT_VALUE = c_PARAENT_VALUE;
	}
	public Map<String, String> getC_SYS_MODEL() {
		return c_SYS_MODEL;
	}
	/**
	 * Replaces the map reference instead of copying entries, so later changes to the passed map
	 * are seen here too. The same holds for every map setter below.
	 */
	public void setC_SYS_MODEL(Map<String, String> c_SYS_MODEL) {
		this.c_SYS_MODEL = c_SYS_MODEL;
	}
	public Map<String, String> getC_PARAM_CODE() {
		return c_PARAM_CODE;
	}
	public void setC_PARAM_CODE(Map<String, String> c_PARAM_CODE) {
		this.c_PARAM_CODE = c_PARAM_CODE;
	}
	public Map<String, String> getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(Map<String, String> c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public Map<String, String> getC_SELECT_VALUE() {
		return c_SELECT_VALUE;
	}
	public void setC_SELECT_VALUE(Map<String, String> c_SELECT_VALUE) {
		this.c_SELECT_VALUE = c_SELECT_VALUE;
	}
    
    
}
