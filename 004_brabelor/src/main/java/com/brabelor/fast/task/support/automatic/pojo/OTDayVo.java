/*
 * Carries eight strings, among them otDayName, year, two group codes each paired with a name
 * field, selectedOtDay and isDefault, each stored and returned unchanged by plain accessors.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OTDayVo extends BasePojo {
	private static final long serialVersionUID = 3818312987551248353L;
	private String otDayName;
	/**
	 * year is text, so numeric comparison or range checks need parsing by the caller.
	 */
	private String year;
	/**
	 * Each group code and its name field are set separately; nothing keeps baseHdayGroup in step
	 * with baseHdayGroupName, or relHdayGroup with relHdayGroupName.
	 */
	private String baseHdayGroup;
	private String baseHdayGroupName;
	private String relHdayGroup;
	private String relHdayGroupName;
	private String selectedOtDay;
	/**
	 * isDefault is a String, not a boolean, so callers compare its text; getIsDefault makes the
	 * bean property name isDefault.
	 */
	private String isDefault;

	public String getBaseHdayGroupName() {
		return baseHdayGroupName;
	}

	public void setBaseHdayGroupName(String baseHdayGroupName) {
		this.baseHdayGroupName = baseHdayGroupName;
	}

	public String getRelHdayGroupName() {
		return relHdayGroupName;
	}

	public void setRelHdayGroupName(String relHdayGroupName) {
		this.relHdayGroupName = relHdayGroupName;
	}

	public String getOtDayName() {
		return otDayName;
	}

	public void setOtDayName(String otDayName) {
		this.otDayName = otDayName;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBaseHdayGroup() {
		return baseHdayGroup;
	}

	public void setBaseHdayGroup(String baseHdayGroup) {
		this.baseHdayGroup = baseHdayGroup;
	}

	public String getRelHdayGroup() {
		return relHdayGroup;
	}

	public void setRelHdayGroup(String relHdayGroup) {
		this.relHdayGroup = relHdayGroup;
	}

	public String getSelectedOtDay() {
		return selectedOtDay;
	}

	public void setSelectedOtDay(String selectedOtDay) {
		this.selectedOtDay = selectedOtDay;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

}
