/*
 * Stores one sequence's settings as strings: name, bounds, start value, increment and cache size,
 * plus the cycle and order flags and the update type and id. Values are kept as given; this class
 * does not check that minValue is below maxValue or that startWith lies between them.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * One sequence definition. Cycle and order are flags "Y" or "N" and default to "N".
 */
public class SequenceInfo extends BaseObject {

	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Numbers stay text, e.g. "1" and "99"; none is parsed here, so a non-numeric value is not
	 * rejected by this class.
	 */
	private String minValue;
	private String maxValue;
	private String startWith;
	private String increment;
	private String cache;
	private String c_CYCLE = "N";
	private String c_ORDER = "N";
	private UpdateType updateType;
	private String updateId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getStartWith() {
		return startWith;
	}

	public void setStartWith(String startWith) {
		this.startWith = startWith;
	}

	public String getIncrement() {
		return increment;
	}

	public void setIncrement(String increment) {
		this.increment = increment;
	}

	public String getCache() {
		return cache;
	}

	public void setCache(String cache) {
		this.cache = cache;
	}

	public String getC_CYCLE() {
		return c_CYCLE;
	}

	public void setC_CYCLE(String c_CYCLE) {
		this.c_CYCLE = c_CYCLE;
	}

	public String getC_ORDER() {
		return c_ORDER;
	}

	public void setC_ORDER(String c_ORDER) {
		this.c_ORDER = c_ORDER;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public String getUpdateId() {
		return updateId;
	}
}
