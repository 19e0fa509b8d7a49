/*
 * Gathers what a log view needs in one object: rows of logged fields, a list of HeadKey entries, a
 * two-level string map and a needSort value. All of them are stored and returned as given.
 */
package com.brabelor.framework.api.common.co;

import java.util.HashMap;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import java.util.List;

/** A log row. */
public class LogbasePojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Each inner list holds LogFieldPojo entries, so the outer list can carry several rows. The
	 * lists are returned as the same objects, not copies.
	 */
	private List<List<LogFieldPojo>> pojoFields;

	public List<List<LogFieldPojo>> getPojoFields() {
		return pojoFields;
	}

	public void setPojoFields(List<List<LogFieldPojo>> pojoFields) {
		this.pojoFields = pojoFields;
	}

	private List<HeadKey> pojoHead;

	public List<HeadKey> getPojoHead() {
		return pojoHead;
	}

	public void setPojoHead(List<HeadKey> pojoHead) {
		this.pojoHead = pojoHead;
	}

	/**
	 * Maps a string key to an inner map of string to string; it is null until set.
	 */
	private HashMap<String,HashMap<String,String>> showConvertAssemble;

	public HashMap<String,HashMap<String,String>> getShowConvertAssemble() {
		return showConvertAssemble;
	}

	public void setShowConvertAssemble(HashMap<String,HashMap<String,String>> showConvertAssemble) {
		this.showConvertAssemble = showConvertAssemble;
	}

	/**
	 * needSort is held as text, not as a boolean.
	 */
	private String needSort;

	public String getNeedSort() {
		return needSort;
	}

	public void setNeedSort(String needSort) {
		this.needSort = needSort;
	}
}
